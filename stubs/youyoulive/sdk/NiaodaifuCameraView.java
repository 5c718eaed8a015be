// Stand-in for the urine-test SDK's (youyoulive.sdk) camera view. No camera is opened: while the
// view is enabled and visible it delivers, every 100 ms on the main thread, a small frame of one
// colour (a test strip's pad seen up close) to its listener.
package youyoulive.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.niaodaifu.core.CvType;
import com.niaodaifu.core.Mat;

/**
 * While enabled, the frame runnable reposts itself on the main looper every 100 ms and skips
 * delivery when the view is hidden or has no listener. The listener hears started once, before the
 * first frame. disableView cancels the loop and reports stopped only if a start was reported.
 */
public class NiaodaifuCameraView extends NiaodaifuCameraBridgeViewBase {
    static final int WIDTH = 64;
    static final int HEIGHT = 48;
    static final int PAD_COLOUR = 0xFFE3B96A;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NiaodaifuCameraViewListener2 listener;
    private boolean enabled;
    private boolean started;
    private int exposure;

    private final Runnable frameLoop = new Runnable() {
        @Override
        public void run() {
            if (!enabled) {
                return;
            }
            if (getVisibility() == VISIBLE && listener != null) {
                if (!started) {
                    started = true;
                    listener.onCameraViewStarted(WIDTH, HEIGHT);
                }
                final Mat frame = new Mat(HEIGHT, WIDTH, CvType.CV_8UC4);
                for (int r = 0; r < HEIGHT; r++) {
                    for (int c = 0; c < WIDTH; c++) {
                        frame.put(r, c, PAD_COLOUR);
                    }
                }
                listener.onCameraFrame(new NiaodaifuCameraViewFrame() {
                    @Override
                    public Mat rgba() {
                        return frame;
                    }
                });
            }
            handler.postDelayed(this, 100);
        }
    };

    public NiaodaifuCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNiaodaifuCameraViewListener(NiaodaifuCameraViewListener2 listener) {
        this.listener = listener;
    }

    public void setCameraIndex(int cameraIndex) {
    }

    public void enableView() {
        if (!enabled) {
            enabled = true;
            handler.post(frameLoop);
        }
    }

    public void disableView() {
        enabled = false;
        handler.removeCallbacks(frameLoop);
        if (started && listener != null) {
            started = false;
            listener.onCameraViewStopped();
        }
    }

    public void releaseCamera() {
        disableView();
    }

    public int getMaxExposureCompensation() {
        return 12;
    }

    public void setExposureCompensation(int exposure) {
        this.exposure = exposure;
    }
}
