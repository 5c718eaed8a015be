/*
 * Runs a camera-based test-strip scan and uploads the result. onCreate turns the numeric intent
 * action into a strip type and two time limits, then counts down before the camera preview
 * appears; the start button skips that wait. Each frame is transposed, mirrored and passed with a
 * region of interest to ControlStrategy.analysis, which reports back through the ImageAnalyzer
 * callbacks. Those callbacks stop the timers, the animation and the camera, then build a JSON
 * request holding the user token, a check value, the time in seconds and the action type. PostData
 * opens NDFActivity or finishes, depending on the server reply. The static mActivity, the display
 * size fields, action and paperType are shared state that most steps rely on.
 */
package com.lanvilix.zhenlian.module.ndf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.niaodaifu.ControlStrategy;
import com.niaodaifu.ImageLocation;
import com.niaodaifu.UrineCheck;
import com.niaodaifu.core.CvType;
import com.niaodaifu.core.Mat;
import com.niaodaifu.core.Point;
import com.niaodaifu.core.Rect;
import com.niaodaifu.core.Scalar;
import com.niaodaifu.core.Utils;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.module.my.activity.NdfSelectActivity;
import com.lanvilix.zhenlian.module.patients.activity.NDFActivity;
import com.lanvilix.zhenlian.utils.CodeUtils;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.http.NetRestClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import youyoulive.sdk.CountDownTimerUtil;
import youyoulive.sdk.NDFUtils;
import youyoulive.sdk.NiaodaifuCameraBridgeViewBase;
import youyoulive.sdk.NiaodaifuCameraView;

/**
 * Plays three roles at once: it receives camera frames, acts as the strategy's result and message
 * sink, and reads the orientation sensor that drives the hold-level hint.
 */
public class ScanActivity extends BaseActivity implements NiaodaifuCameraBridgeViewBase.NiaodaifuCameraViewListener2, ControlStrategy.ImageAnalyzer, SensorEventListener {

    /**
     * Created in onCreate with this activity as its analyzer. It is started with roi when the
     * camera starts and stopped when the camera stops.
     */
    private ControlStrategy strategy;
    /**
     * Set from action in onCreate. It stays null for action values that have no case, such as 5.
     */
    private ImageLocation.PaperType paperType;
    /**
     * Passed unchanged into every analysis call.
     */
    UrineCheck urineCheck14;

    /**
     * While false, each rotated frame is also copied into mRgbaOutMat.
     */
    private boolean isLocked = false;
    /**
     * Built in onCameraViewStarted from the camera frame size. It spans the middle 90% of the
     * width, starts at 20% of the height and is 15% of the height tall.
     */
    private Rect roi; // 识别区域
    /**
     * Screen-space scan band built in setScanFan; whether it is null tells onCameraViewStarted if
     * this is the first camera start.
     */
    Rect scan_rect;//扫描区域
    /**
     * Its y places scan_layout, and its width is how far the scan-line animation travels.
     */
    Rect layoutMat; // 动画区域
    private Mat rgbMat;
    private Mat rotMat;
    private Mat resultMat;
    private ArrayList<Rect> roiRect;
    private ArrayList<Point> positionPoint; // 存放自动跟踪的位置区域
    private Mat roiMat;
    private Scalar value; // 存数数组的平均值

    /**
     * Holds a copy of the latest rotated frame, allocated at camera size in onCameraViewStarted.
     */
    private Mat mRgbaOutMat;
    private TextView exposureTextView;
    private TextView messageTextView;
    private TextView timeTextView;
    private TextView scan_desctext;
    private ImageView scanImg;
    private LinearLayout scan_layout;//扫描线
    private LinearLayout time_layout;//获取检测时间
    private Button _start;
    private Button _restart;
    private ImageView _back;
    public static WindowManager mWindow;
    private int cameraIndex = 99;
    /**
     * Tracks whether the sensor listener is registered, so onPause unregisters only once.
     */
    private boolean mRegisteredSensor;
    private SensorManager mSensorManager;
    private NiaodaifuCameraView mOpencvCameraView;

    /**
     * Display size in pixels, taken in onCreate and used to size and place the scan views.
     */
    public static int mDeWidth;
    public static int mDeHeight;

    String action;
    /**
     * Static handle on the running instance, used for dialogs, network calls and runOnUiThread.
     * onDestroy clears it only if it still points to this instance.
     */
    public static Activity mActivity;
    /**
     * True for two seconds after a HOME key press, so a second press in that window goes to the
     * superclass.
     */
    private boolean isExit = false;
    private Timer exitTimer = null;
    private TimerTask timeTask = null;
    /***************** 根据aciton计时**********************/
    private long checktime = 60000;//检测最有时间(毫秒)
    /**
     * Started when the camera preview is shown. When checktime runs out it shows a dialog, and
     * scanning may continue if the user chooses to.
     */
    CountDownTimerUtil checkTimer;
    /**
     * Length of the wait before the camera is shown. Cases 3 and 4 of the action switch change it;
     * the other cases keep 60 s.
     */
    private long tipsTime = 60000;//更换纸条提示计时

    /*************** 倒计时文件key *****************/
    public static String SP_TIME = "triggerAtTime";
    CountDownTimer timer;
    /**
     * Created in setScanFan. Each result callback cancels it to stop the scan line.
     */
    private Animation animation;



    @Override
    protected Toolbar getToolbar() {
        return null;
    }
    @Override
    protected int getView() {
        // Layout resource handed to BaseActivity.
        return R.layout.activity_scan;
    }

    @Override
    public boolean onKeyDown(int keyCode , KeyEvent event ) {
        // Only the first HOME press is consumed; isExit is reset by a task scheduled two seconds
        // later.
        if ( keyCode == KeyEvent.KEYCODE_HOME && !isExit ) {
            isExit = true ;
            timeTask = new TimerTask() {
                @Override
                public void run () {
                    isExit = false ;
                }
            };
            exitTimer.schedule( timeTask , 2000 );
            return true ;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before the content view is set, so both window calls come
        // before super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        mActivity = this;
        // Stores the WindowManager statically and reads the display height in pixels; the width is
        // read from the same display next.
        mDeHeight = (mWindow = (WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        mDeWidth = mWindow.getDefaultDisplay().getWidth();

        mSensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
        exposureTextView = (TextView) findViewById(R.id.exposureTextView);
        messageTextView = (TextView) findViewById(R.id.MessageTextView);
        timeTextView = (TextView) findViewById(R.id.timeTextView);

        scan_desctext=(TextView)findViewById(R.id.scan_desctext);

        scanImg=(ImageView)findViewById(R.id.scan_img_left);//扫描线
        scan_layout=(LinearLayout)findViewById(R.id.scan_layout);
        time_layout=(LinearLayout)findViewById(R.id.scan_tiemlayout);

        // The pivot is 20% of the display height; for a 1920 px display that is 384.
        time_layout.setPivotY((float) (mDeHeight*0.2));
        scanImg.setVisibility(View.INVISIBLE);
        // action must be a numeric string. Integer.parseInt here, and again in every upload
        // payload, throws NumberFormatException on null or non-digit text.
        action = getIntent().getAction();

        /************** 根据aciton分别赋值checktime 最有检测时间**************/
        switch (Integer.parseInt(action)) {
            case 1:
                checktime = 60000;
                paperType = ImageLocation.PaperType.Type_11i;
                break;
            case 2:
                checktime = 60000;
                paperType = ImageLocation.PaperType.Type_14i;
                break;
            case 3:
                checktime = 120000;
                paperType = ImageLocation.PaperType.Type_Ovulation_Green;
                scan_desctext.setText("试纸从尿液中取出10分钟后开始扫描，根据实际操作占用的时间，可随时扫描");

                // Picks the wait before scanning. If tipsTime is larger than the wall clock in
                // milliseconds, the clock is subtracted from it. Otherwise the wait becomes 0 when
                // the clock is within two minutes past tipsTime, and ten minutes in all other
                // cases.
                if (tipsTime > System.currentTimeMillis()) {
                    tipsTime -= System.currentTimeMillis();
                } else {
                    //大于120秒
                    if (System.currentTimeMillis() - tipsTime < 2 * 60 * 1000) {
                        tipsTime = 0;
                    } else {
                        tipsTime = 10 * 60 * 1000;
                    }
                }
                break;
            case 4:
                checktime = 120000;
                // Early-pregnancy strips wait five minutes, that is 300000 ms, before the camera
                // appears.
                tipsTime = 5 * 60 * 1000;
                paperType = ImageLocation.PaperType.Type_Early_Pregnancy;
                scan_desctext.setText("试纸从尿液中取出5分钟后开始扫描，根据实际操作占用的时间，可随时扫描");
                break;

            case 6:
                checktime = 60000;
                paperType = ImageLocation.PaperType.Type_Mau;
                break;
        }

        // The preview stays hidden until the countdown ends or start is pressed, but the view is
        // already enabled so frames can flow.
        mOpencvCameraView = (NiaodaifuCameraView) findViewById(R.id.opencvCameraView);
        mOpencvCameraView.setVisibility(View.INVISIBLE);
        mOpencvCameraView.setNiaodaifuCameraViewListener(this);
        mOpencvCameraView.setCameraIndex(cameraIndex);
        mOpencvCameraView.setKeepScreenOn(true);
        mOpencvCameraView.enableView();

        urineCheck14 = new UrineCheck();
        strategy = new ControlStrategy();
        strategy.setImageAnalyzer(this);
        positionPoint = new ArrayList<Point>();
        roiRect = new ArrayList<Rect>();
        // Starting average value, all four channels set to zero.
        value = new Scalar(0, 0, 0, 0);

        /*******************
         * 按钮显示逻辑
         **********************/

        _start = (Button) findViewById(R.id.scan_start);
        _restart = (Button) findViewById(R.id.scan_restart);
        _back = (ImageView) findViewById(R.id.scan_left);

        _start.setOnClickListener(clickListener);
        _restart.setOnClickListener(clickListener);
        _back.setOnClickListener(clickListener);

        //检测时间计时器。此时长后提示。可继续扫描
        checkTimer = new CountDownTimerUtil(checktime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                showMsg("本次最佳检测时间已结束，请更换试纸重新扫描；继续扫描可能会影响检测结果的准确性");
            }
        };

        //更换试纸计时器。更换试纸才能继续扫描
        timer = new CountDownTimer(tipsTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                timeTextView.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {//启动定时器
                _start.setVisibility(View.INVISIBLE);
                _restart.setVisibility(View.INVISIBLE);
                time_layout.setVisibility(View.GONE);
                mOpencvCameraView.setVisibility(View.VISIBLE);
                scanImg.setVisibility(View.VISIBLE);

                checkTimer.start();//检测时间计时器。此时长后提示。可继续扫描
            }
        }.start();
    }

    private void showMsg(String message) {
        // Skips the dialog once the activity is gone or finishing, since a dialog cannot be shown
        // on a finishing window.
        if (mActivity != null && !mActivity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            // Not cancelable, so the user must choose: the positive button finishes the activity,
            // and the negative button only closes the dialog while scanning goes on.
            builder.setCancelable(false);
            builder.setMessage(message);
            builder.setTitle("提示");
            builder.setPositiveButton("结束扫描", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mActivity.finish();
                }
            });
            builder.setNegativeButton("继续扫描", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create();
            builder.show();
        }
    }


    /********************* 常用点击事件 *******************************/
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            switch (viewId) {
                case R.id.scan_left:
                    finish();
                    break;
                case R.id.scan_start:
                    // Start skips the remaining wait: it cancels the countdown, shows the preview
                    // and begins the check-time limit.
                    timer.cancel();  //取消定时器
                    time_layout.setVisibility(View.GONE);
                    mOpencvCameraView.setVisibility(View.VISIBLE);
                    scanImg.setVisibility(View.VISIBLE);
                    _start.setVisibility(View.INVISIBLE);
                    _restart.setVisibility(View.INVISIBLE);
                    checkTimer.start();//开定时器
                    break;
                case R.id.scan_restart://重置
                    // Restart hides the preview again and runs another countdown. Action "3" gets
                    // a new ten-minute timer; other actions get a default of one minute.
                    tipsTime = 1 * 60 * 1000;//给个默认值
                    if (action.equals("3")) {//排卵试纸更换间隔10分钟
                        tipsTime = 10 * 60 * 1000;

                        timer.cancel();
                        timer = new CountDownTimer(tipsTime, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {//显示还有多长时间才能开始扫描
                                timeTextView.setText(millisUntilFinished / 1000 + "");
                            }

                            @Override
                            public void onFinish() {//启动定时器

                                _start.setVisibility(View.INVISIBLE);
                                _restart.setVisibility(View.INVISIBLE);
                                time_layout.setVisibility(View.GONE);
                                mOpencvCameraView.setVisibility(View.VISIBLE);
                                scanImg.setVisibility(View.VISIBLE);

                                checkTimer.start();//检测时间计时器。此时长后提示。可继续扫描
                            }
                        }.start();

                        mOpencvCameraView.setVisibility(View.INVISIBLE);

                    } else {
                        // Reusing timer restarts it with the length it was built with in onCreate.
                        // The 60000 set above only feeds the immediate onTick call, so "60" shows
                        // at once.
                        timer.cancel();
                        //需要第一时间显示结果，不然看到空白 小于1秒
                        timer.onTick(tipsTime);
                        //开启计时
                        timer.start();

                        mOpencvCameraView.setVisibility(View.INVISIBLE);
                    }

                    break;

            }

        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the camera that onPause disabled.
        mOpencvCameraView.enableView();
        mOpencvCameraView.setKeepScreenOn(true);
        // Uses the first orientation sensor if the device lists one; otherwise no hints about
        // holding the phone level appear.
        List sensors = mSensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
        if (sensors.size() > 0) {
            Sensor sensor = (Sensor) sensors.get(0);
            this.mRegisteredSensor = this.mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onPause() {
        // Unregisters before super.onPause so no sensor events arrive while paused.
        if (this.mRegisteredSensor) {
            this.mSensorManager.unregisterListener(this);
            this.mRegisteredSensor = false;
        }
        super.onPause();
        if (this.mOpencvCameraView != null) {
            this.mOpencvCameraView.disableView();
            this.mOpencvCameraView.setKeepScreenOn(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels both timers so their callbacks cannot touch views or show dialogs after destroy.
        timer.cancel();
        checkTimer.cancel();
        if (this.mOpencvCameraView != null) {
            this.mOpencvCameraView.disableView();
            this.mOpencvCameraView.setKeepScreenOn(false);
        }
        if (mActivity == this) {
            mActivity = null;
        }
    }

    @Override
    public void onCameraViewStarted(int width, int height) {
        // Example: a 1280x720 camera gives x = (1280 - 1152) / 2 = 64, y = 144, width 1152 and
        // height 108.
        roi = new Rect((int) ((width - 0.9 * width) / 2), (int) (0.2 * height), (int) (0.9 * width),
                (int) (0.15 * height));

        rgbMat = new Mat(height, width, CvType.CV_8UC4);
        resultMat = new Mat(height, width, CvType.CV_8UC4);
        roiMat = new Mat(roi.height, roi.width, CvType.CV_8UC4);
        mRgbaOutMat = new Mat(height, width, CvType.CV_8UC4);
        // Lets the strategy keep its exposure requests within what the camera supports; it sends
        // them back through setExposureCompensationCompensation.
        strategy.setMaxExposureCompensation(mOpencvCameraView.getMaxExposureCompensation());

        // Only the first camera start lays out the scan views, starts the animation and calls
        // strategy.start; later restarts after onResume only call strategy.start again.
        if (scan_rect == null) {
            int width2 = mWindow.getDefaultDisplay().getWidth();
            int height2 = mWindow.getDefaultDisplay().getHeight();
            setScanFan(width2, height2);
        } else {
            strategy.start(roi);
        }
    }
// 计算扫描框顶部到屏幕顶部的距离
    private int  computeScanTop(){
        if (mDeHeight > rgbMat.height()) {
            // 屏幕高度大于rgbMat高度时，加上两者差值的一半
            int hh = (mDeHeight - rgbMat.height()) / 2;

            int hX = (int) (rgbMat.height() * 0.15);
            return hh + hX;
        }else {
            return (int) (rgbMat.height() * 0.15);
        }
    }
    /**
     * Sizes and places the scan views from the display size, starts the scan-line animation, then
     * starts the strategy. Example: 1080x1920 gives scan_rect x = 54, width 972, height 288;
     * layoutMat y = 960 + 50 = 1010; scanImg height 672 at y 192.
     */
    private void setScanFan(int width, int height) {
        computeScanTop();
        // 扫描区域
        int rWidth = (int) (0.9 * width);
        int rHeight = (int) (0.15 * mDeHeight);

        scan_rect = new Rect((int) ((width - 0.9 * width) / 2),
                (int) (0.22 * mDeHeight), rWidth,
                rHeight);
        int moveTo = (int) (0.5 * height);
        layoutMat = new Rect((int) ((width - 0.9 * width) / 2), moveTo+50,
                (int) (0.9 * width), (int) (0.15 * height));

        ViewGroup.LayoutParams lp = scanImg.getLayoutParams();
        lp.height = (int) (mDeHeight * 0.35);
        scanImg.setLayoutParams(lp);
        scanImg.setY((float) (mDeHeight * 0.1));
        scan_layout.setY(layoutMat.y);

        // time_layout is given the very same LayoutParams object as scanImg, so both share the 35%
        // height.
        time_layout.setLayoutParams(lp);
        time_layout.setY((float) (mDeHeight * 0.1));

        // Moves the line sideways from 0 to layoutMat.width every 2.5 s, repeating until a result
        // callback cancels it.
        animation = new TranslateAnimation(0.0f, layoutMat.width, 0.0f, 0.0f);//水平移动扫描线
        animation.setDuration(2500);
        animation.setRepeatCount(Animation.INFINITE);
        scanImg.startAnimation(animation);
        animation.startNow();
        strategy.start(roi);
    }

    @Override
    public void onCameraViewStopped() {
        // Paired with strategy.start in onCameraViewStarted, which runs again after each camera
        // restart.
        strategy.stop();
    }

    @Override
    public Mat onCameraFrame(NiaodaifuCameraBridgeViewBase.NiaodaifuCameraViewFrame info) {

        // rgbMat now refers to the camera's own frame instead of the Mat allocated in
        // onCameraViewStarted.
        rgbMat = info.rgba();

        // The frame is transposed and mirrored before analysis, so roi is applied to the turned
        // image. rotMat is allocated once and reused for every frame.
        if (rotMat == null) {
            rotMat = new Mat();
        }
        Utils.transpose(rgbMat, rotMat);
        Utils.flip(rotMat, rotMat, 1);

        try {
            // If analysis throws, resultMat keeps its previous value, which is the start-up Mat or
            // the last result, and that is what the preview shows.
            resultMat = strategy.analysis(rotMat, roi, paperType, urineCheck14);
        } catch (Exception e) {
            Log.d("opencv", "onCameraView error:" + e.getMessage());
        }
        if (!isLocked) {
            rotMat.copyTo(mRgbaOutMat);
        }

		return resultMat;
    }

    @Override
    public void resultOfBitmapAndJson(Bitmap bitmap, Mat mat, JSONObject jsonObject, int i) {
        checkTimer.cancel();
        animation.cancel();
        mOpencvCameraView.releaseCamera();
        logLong(TAG + "  lll", jsonObject.toString());
        try {
            resultFor11(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the JSON result to interface_url_check. Its handler only calls the superclass methods,
     * so this path neither shows a message nor closes the activity.
     */
    private void resultFor11(JSONObject jsObj) throws JSONException {
        long currentTimeMillis2 = System.currentTimeMillis();
        // The request time is in whole seconds; 123456789 ms becomes 123456. The same value feeds
        // both check and atime.
        long nowTiem = currentTimeMillis2 / 1000;

        JSONObject PoppParam = new JSONObject();
        PoppParam.put(NetRestClient.param_usertoken, NdfSelectActivity.USERTOKEN);
        PoppParam.put("check", CodeUtils.getCheck(nowTiem, NdfSelectActivity.USERTOKEN));
        PoppParam.put("atime", nowTiem);
        PoppParam.put("type", Integer.parseInt(action));
        PoppParam.put("data", jsObj);
        PoppParam.put("appkey", CodeUtils.appKey);

        // 回调接口
        JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        };
        // 回调运行
        NetRestClient.postJson(mActivity, NetRestClient.interface_url_check, PoppParam.toString(), handler);
    }


    @Override
    public void handler14items(Bitmap bitmap, Mat mat, List<List<float[]>> list, int i) {
        checkTimer.cancel();
        animation.cancel();
        mOpencvCameraView.releaseCamera();
        JSONArray jsonArray = NDFUtils.toArray14(list);
        handlerResult(jsonArray,i);
    }

    @Override
    public void handlerOVAndhHCG(Bitmap bitmap, Mat mat, float[][] floats, int i, int i1, int j) {
        checkTimer.cancel();
        animation.cancel();
        mOpencvCameraView.releaseCamera();
        Log.e(TAG,NDFUtils.toArrayOVandPREG(floats).toString());
        handlerResult(NDFUtils.toArrayOVandPREG(floats));
    }

    /**
     * Builds the upload for ovulation and pregnancy results. papertype is 1 for ovulation, 0 for
     * early pregnancy, and left out for other types; isnegative is always 0.
     */
    private void handlerResult(JSONArray jsonArray) {
        final JSONObject PoppParam = new JSONObject();
        long currentTimeMillis = System.currentTimeMillis();
        long nowTiem = currentTimeMillis / 1000;
        try {
            PoppParam.put(NetRestClient.param_usertoken, NdfSelectActivity.USERTOKEN);
            PoppParam.put("check", CodeUtils.getCheck(nowTiem, NdfSelectActivity.USERTOKEN));
            PoppParam.put("atime", nowTiem);
            PoppParam.put("type", Integer.parseInt(action));
            PoppParam.put("isnegative", 0);
            PoppParam.put("appkey", CodeUtils.appKey);
            if(paperType==ImageLocation.PaperType.Type_Ovulation_Green){//排卵试纸
                PoppParam.put("papertype", 1);
            }else if(paperType==ImageLocation.PaperType.Type_Early_Pregnancy){//孕早期试纸
                PoppParam.put("papertype", 0);

            }
            // 添加项目
            PoppParam.put("data", jsonArray);
            // 只记录检测数据，不记录令牌
            logLong(TAG, jsonArray.toString());
            // 回调运行
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        PostData(new JSONObject(PoppParam.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same upload as the one-argument version, but check and appkey come from the SDK's CodeUtils,
     * and there is no papertype. An extend object with color_14i is added only when color14i is
     * above zero.
     */
    private void handlerResult(JSONArray jsonArray,int color14i) {
        final JSONObject PoppParam = new JSONObject();
        long currentTimeMillis = System.currentTimeMillis();
        long nowTiem = currentTimeMillis / 1000;
        try {
            PoppParam.put(NetRestClient.param_usertoken, NdfSelectActivity.USERTOKEN);
            PoppParam.put("check", youyoulive.sdk.CodeUtils.getCheck(nowTiem, NdfSelectActivity.USERTOKEN));
            PoppParam.put("atime", nowTiem);
            PoppParam.put("type", Integer.parseInt(action));
            PoppParam.put("isnegative", 0);
            PoppParam.put("appkey", youyoulive.sdk.CodeUtils.getAppKey());
            if(color14i>0){
                JSONObject extend = new JSONObject();
                extend.put("color_14i",color14i);
                PoppParam.put("extend", extend);
            }
            // 添加项目
            PoppParam.put("data", jsonArray);
            // 只记录检测数据，不记录令牌
            logLong(TAG, jsonArray.toString());
            // 回调运行
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        PostData(new JSONObject(PoppParam.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the launching intent, pointed at NDFActivity, so its action and extras travel on,
     * including the record_id added in PostData.
     */
    private void go2NDFActivity() {
        Intent intent = getIntent().setClass(this, NDFActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Posts the payload to interface_url_cloudcheck. On success or failure a toast is shown and
     * this activity ends.
     */
    private void PostData(JSONObject PoppParam) {
        JSONObject params = PoppParam;

        if (params == null) {
            return;
        }
        // 只记录检测数据，不记录令牌
        Log.e("TAG lll ", String.valueOf(params.opt("data")));
        // 回调接口
        JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                ToastUtils.showLong(ScanActivity.this, "记录上传成功，前去查看结果！");
                // The activity always finishes after success. RESULT_OK with record_id is set, and
                // the record's result opened in NDFActivity, only when the response has a data
                // object; a missing record_id is sent as 0.
                if (response != null && response.optJSONObject("data") != null) {
                    Log.e("TAG lll ", "onSuccess:"+response.toString());
                    JSONObject jsonobj=response.optJSONObject("data");
                    int record_id = jsonobj.optInt("record_id");

                    Intent intent=new Intent();
                    intent.putExtra("record_id",record_id);

                    setResult(Activity.RESULT_OK,intent);
                    // record_id goes both into the result intent and into the launching intent,
                    // which go2NDFActivity forwards.
                    getIntent().putExtra("record_id", record_id);
                    go2NDFActivity();
                    return;
                }
                finish();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Shown when the server sends no JSON error body; otherwise the whole body text is
                // shown and logged.
                String errorMsg = "未知错误";
                if (errorResponse != null) {
                    errorMsg = errorResponse.toString();
                }
                Log.e("TAG lll ", "onFailure:" + errorMsg);

                ToastUtils.showLong(ScanActivity.this, errorMsg);
                finish();
            }
        };

        // 回调运行
        NetRestClient.postJson(mActivity, NetRestClient.interface_url_cloudcheck, params.toString(), handler);
    }

    public static String TAG = "result";

    // 参数TAG:日志的ID ；message:日志内容
    private void logLong(String TAG, String message) {
        int lIndex = 0;
        int rIndex = 2000; // 要显示的最大位数
        // 循环显示
        for (int i = 0; i < 100; i++) {
            if (message.length() <= rIndex) {
                Log.e(TAG, message.substring(lIndex, message.length()));
                break;
            } else {
                Log.e(TAG + i, message.substring(lIndex, rIndex));
                lIndex = rIndex;
                rIndex = rIndex + 2000;
            }
        }

    }

    @Override
    protected void init() {

    }

    /*********************************
     * 曝光率和提示
     *********************************/
    /**
     * 曝光率
     * @param exposureCompensationCompensation
     */
    @Override
    public void setExposureCompensationCompensation(int exposureCompensationCompensation) {

        // The strategy drives exposure through this callback, and the camera view applies the
        // value.
        mOpencvCameraView.setExposureCompensation(exposureCompensationCompensation);

        messageTextView.setText("请确保图像清晰，在光线适宜、浅色背景上扫描");

    }

    /**
     * 按钮提示(11i 相关)
     * @param type
     * @param msgvalue
     */
    @Override
    public void handlerMessage(int type, int msgvalue) {
        // Maps the message code to a hint. 0 clears the hint, 2 and 3 keep the default text, and
        // unknown codes return early so the current text stays; type is only logged.
        Log.e("ScanActivity", type + " error:" + msgvalue);
        String infoMsg = " 请在光线适宜、浅色背景上扫描";
        switch (msgvalue) {
            case 0:
                infoMsg = "";
                break;
            case 1:
                infoMsg = "请确保图像清晰";
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                infoMsg = "请确保图像清晰";
                break;
            case 5:
                infoMsg = "请在光线适宜、浅色背景上扫描";
                break;
            case 6:
                infoMsg = "试纸条两端要完整扫描";
                break;
            case 96:
                infoMsg = "请放在白色背景上扫描";
                break;
            case 99:
                infoMsg = "请确保图像清晰";
                break;
            default:
                return;
        }
        messageTextView.setText(infoMsg);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Time of the last hint update, used to run the level check at most every 1.5 s.
     */
    long lastUpdate = 0;
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ORIENTATION)
            return;
        if ((event.values.length >= 3)) {
            long currentTime = System.currentTimeMillis();
            if (((currentTime - lastUpdate) > 1500)) {
                lastUpdate = currentTime;
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // Only values[2] is tested. & binds tighter than |, so the hint is cleared for z
                // in (0, 1) or (-0.9, 0). Example: z = 0.5 clears it, while z = 5 or z = 0 shows
                // it.
                if (!((z < 1) & (z > 0) | (z < 0) & (z > -0.9))) {
                    messageTextView.setText("请将手机保持水平方向 ");
                } else {
                    messageTextView.setText(" ");
                }
            }
        }
    }


}
