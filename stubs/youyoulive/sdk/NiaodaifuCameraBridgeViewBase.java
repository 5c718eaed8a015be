// Stand-in for the urine-test SDK's (youyoulive.sdk) camera view base: the camera is a device, so
// the frames come from NiaodaifuCameraView's own making.
package youyoulive.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.niaodaifu.core.Mat;

public abstract class NiaodaifuCameraBridgeViewBase extends View {

    public interface NiaodaifuCameraViewFrame {
        Mat rgba();
    }

    public interface NiaodaifuCameraViewListener2 {
        void onCameraViewStarted(int width, int height);

        void onCameraViewStopped();

        Mat onCameraFrame(NiaodaifuCameraViewFrame frame);
    }

    public NiaodaifuCameraBridgeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
