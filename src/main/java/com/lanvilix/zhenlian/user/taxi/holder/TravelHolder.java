/*
 * Shows the driver name, plate number and car type from a UserTokenBean. The values come first
 * from the bean given to the constructor, then from each WaitArriveEvent posted on the default
 * EventBus. init() registers the holder and clear() unregisters it, so the two calls must pair up.
 */
package com.lanvilix.zhenlian.user.taxi.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseHolder;
import com.lanvilix.zhenlian.user.setting.bean.UserTokenBean;
import com.lanvilix.zhenlian.user.taxi.event.WaitArriveEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 司机及车辆信息
 */

public class TravelHolder extends BaseHolder {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    private UserTokenBean userTokenBean;

    public TravelHolder(UserTokenBean bean) {
        this.userTokenBean = bean;
    }

    @Override
    protected void init() {
        // Registering again without a clear() in between makes EventBus throw, since a subscriber
        // may be registered only once.
        EventBus.getDefault().register(this);
        // With a null bean the three views keep whatever the layout set.
        if (null != userTokenBean) {
            tvName.setText(userTokenBean.getCarInfo().getDriverName());
            tvCarNumber.setText(userTokenBean.getCarInfo().getPlateNumber());
            tvCarType.setText(userTokenBean.getCarInfo().getCarType());
        }
    }

    /**
     * MAIN delivers the event on the main thread, which the setText calls need when the post comes
     * from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaitArriveEvent(WaitArriveEvent event) {
        UserTokenBean bean = event.getUserTokenBean();
        tvName.setText(bean.getCarInfo().getDriverName());
        tvCarNumber.setText(bean.getCarInfo().getPlateNumber());
        tvCarType.setText(bean.getCarInfo().getCarType());
    }

    @Override
    public View onFindView(ViewGroup root) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_holder_trave, root, false);
        return view;

    }

    @Override
    public void clear() {
        super.clear();
        // Unregistering stops later events from writing into views after the holder is cleared.
        EventBus.getDefault().unregister(this);
    }
}
