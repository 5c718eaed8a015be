/*
 * Shows the given doctors by user name in a one-column list under a fixed title. setDate replaces
 * the list and redraws it, and a tap closes the popup before passing that doctor to the listener.
 * No choice is marked or remembered between openings.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.info.DoctorInfo;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * A bottom sheet of the organisation's doctors; a tap closes it and hands on the doctor.
 */
public class SelectDoctorBottomPopup extends BasePopupWindow {
    private final List<DoctorInfo> items = new ArrayList<>();
    private final BaseAdapter<DoctorInfo, BaseViewHolder> adapter;
    private onItemSelectListener listener;

    public interface onItemSelectListener {
        void onPopupItemSelect(DoctorInfo item_info);
    }

    public SelectDoctorBottomPopup(Context context) {
        super(context);
        adapter = new BaseAdapter<DoctorInfo, BaseViewHolder>(R.layout.item_select_type, items) {
            @Override
            protected void convert(BaseViewHolder helper, DoctorInfo item) {
                TextView name = helper.getView(R.id.tv_type_name);
                name.setText(item.getUserName());
                name.setOnClickListener(v -> {
                    // Dismiss comes first, so the listener runs with the popup already closing;
                    // with no listener the tap only closes it.
                    dismiss();
                    if (listener != null) {
                        listener.onPopupItemSelect(item);
                    }
                });
            }
        };
        // The list lives in popup_select_type, the layout onCreateContentView supplies.
        RecyclerView list = findViewById(R.id.rv_type);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        ((TextView) findViewById(R.id.tv_title)).setText("选择医生");
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_select_type);
    }

    /**
     * data must not be null, since addAll would throw; an empty list shows no rows.
     */
    public void setDate(List<DoctorInfo> data) {
        items.clear();
        items.addAll(data);
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(onItemSelectListener listener) {
        this.listener = listener;
    }
}
