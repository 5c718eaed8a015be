package com.lanvilix.zhenlian.module.my.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.my.adapter.LocatedTypeAdapter;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import android.widget.TextView;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.utils.APPUtil;

/**
 * A drop-down list of names under a filter label; the listener hears the position tapped, or,
 * with none, event 504 carries the entry and its position.
 */
public class TypeLocatedPopup extends BasePopupWindow {
    private final List<String> names = new ArrayList<>();
    private final LocatedTypeAdapter adapter;
    private String selectStr;
    private popUpItemListener listener;

    public interface popUpItemListener {
        void popUpItemClick(int position);
    }

    public TypeLocatedPopup(Context context) {
        super(context);
        adapter = new LocatedTypeAdapter(R.layout.item_located_type, names);
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> choose(position));
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_located_type);
    }

    public void setPopUpItemListener(popUpItemListener listener) {
        this.listener = listener;
    }

    /**
     * The entries: names, or options (TypeInfo) shown by their names.
     */
    public void setDate(List<?> data) {
        names.clear();
        items.clear();
        items.addAll(data);
        for (Object item : data) {
            names.add(item instanceof TypeInfo ? ((TypeInfo) item).getOptionName() : String.valueOf(item));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The entry that is the current choice.
     */
    public void setSelectStr(String selectStr) {
        this.selectStr = selectStr;
    }

    private final List<Object> items = new ArrayList<>();

    public List<Object> getList() {
        return items;
    }

    private void choose(int position) {
        selectStr = names.get(position);
        dismiss();
        if (listener != null) {
            listener.popUpItemClick(position);
        } else {
            APPUtil.post(new EventCenter(C.CODE.MEDICINE_TYPE_SELECTED, items.get(position), position));
        }
    }

    private final List<String> types = new ArrayList<>();

    /**
     * Shows the list; the popup stand-in places it at the bottom of the window, whatever the anchor.
     */
    public void showPopupWindow(View anchor) {
        showPopupWindow();
    }
}
