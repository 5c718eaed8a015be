// Stand-in for the itkr common MVP base activity (not served by any registry): only the members this
// app's screens override or call. onCreate shows getLayoutId(), then runs bindUI, bindEvent and
// initData in that order; a screen whose useEventBus() is true is registered with the event bus
// while it lives; getP() gives the presenter from newP(), attached to this screen.
package lib.itkr.comm.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.afollestad.materialdialogs.MaterialDialog;

public abstract class XActivity<P> extends AppCompatActivity {
    protected Context mContext;
    private P p;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        bindUI(null);
        bindEvent();
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract P newP();

    public abstract void initData(Bundle savedInstanceState);

    public void bindUI(View rootView) {
    }

    public void bindEvent() {
    }

    public boolean useEventBus() {
        return false;
    }

    @SuppressWarnings("unchecked")
    protected P getP() {
        if (p == null) {
            p = newP();
            if (p instanceof XPresent) {
                ((XPresent<XActivity<P>>) p).attachV(this);
            }
        }
        return p;
    }

    @Override
    protected void onDestroy() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (p instanceof XPresent) {
            ((XPresent<?>) p).detachV();
        }
        super.onDestroy();
    }

    /** This screen, as the app's screens name it. */
    protected Activity mActivity;

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    private MaterialDialog mLoadingDialog;

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new MaterialDialog.Builder(this).content("加载中...").progress(true, 0).build();
        }
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The screen's helper for short messages.
     */
    public VDelegate getvDelegate() {
        return new VDelegate(this);
    }
}
