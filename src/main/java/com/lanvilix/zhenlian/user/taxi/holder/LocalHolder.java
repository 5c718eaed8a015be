package com.lanvilix.zhenlian.user.taxi.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseHolder;

/**
 * 行程地点: a trip now or planned (the planned one with its time), from the start to the end
 * address.
 */
public class LocalHolder extends BaseHolder {
    TextView tvNow;
    TextView tvPlan;
    View stateLine;
    View nowLine;
    View planLine;
    ImageView ivTime;
    TextView tvTime;
    View timeLine;
    TextView tvStartAddress;
    View startAddress;
    TextView tvEndAddress;
    TextView tvAdverisement;

    @Override
    protected View onFindView(ViewGroup root) {
        return LayoutInflater.from(mContext).inflate(R.layout.main_holder_local, root, false);
    }

    @Override
    protected void init() {
        onViewClicked(tvNow);
    }

    /**
     * "Now" and "plan" switch the trip's kind: the chosen one is underlined and only a planned
     * trip shows its time.
     */
    public void onViewClicked(View view) {
        if (view == tvNow || view == tvPlan) {
            boolean plan = view == tvPlan;
            tvNow.setSelected(!plan);
            tvPlan.setSelected(plan);
            nowLine.setVisibility(plan ? View.INVISIBLE : View.VISIBLE);
            planLine.setVisibility(plan ? View.VISIBLE : View.INVISIBLE);
            int time = plan ? View.VISIBLE : View.GONE;
            ivTime.setVisibility(time);
            tvTime.setVisibility(time);
            timeLine.setVisibility(time);
        }
    }
}
