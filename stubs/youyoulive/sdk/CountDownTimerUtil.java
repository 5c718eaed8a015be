// Stand-in for the urine-test SDK's (youyoulive.sdk) count-down timer: Android's own does the work.
package youyoulive.sdk;

import android.os.CountDownTimer;

public abstract class CountDownTimerUtil extends CountDownTimer {
    public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
