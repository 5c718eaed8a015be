package com.lanvilix.zhenlian.module.my.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.utils.APPUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * A list dropped below a filter bar: each entry shows as its text (toString), the one equal to the
 * current choice marked. A tap closes the list and goes to the listener, or, with none set, is
 * posted as event 504 with the entry's position.
 */
public class TypeLocatedPopup extends BasePopupWindow {
    private final List<Object> items = new ArrayList<>();
    private final BaseAdapter<Object, BaseViewHolder> adapter;
    private String selectStr;
    private popUpItemListener listener;

    public interface popUpItemListener {
        void popUpItemClick(int selectItemPosition);
    }

    public TypeLocatedPopup(Context context) {
        super(context);
        adapter = new BaseAdapter<Object, BaseViewHolder>(R.layout.item_select_type, items) {
            @Override
            protected void convert(final BaseViewHolder helper, Object item) {
                TextView name = helper.getView(R.id.tv_type_name);
                name.setText(String.valueOf(item));
                name.setSelected(String.valueOf(item).equals(selectStr));
                name.setOnClickListener(v -> choose(helper.getAdapterPosition()));
            }
        };
        RecyclerView list = findViewById(R.id.rv_type);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        findViewById(R.id.tv_title).setVisibility(View.GONE);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_select_type);
    }

    public void setPopUpItemListener(popUpItemListener listener) {
        this.listener = listener;
    }

    public void setDate(List<?> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    public List<Object> getList() {
        return items;
    }

    public void setSelectStr(String selectStr) {
        this.selectStr = selectStr;
        adapter.notifyDataSetChanged();
    }

    private void choose(int position) {
        selectStr = String.valueOf(items.get(position));
        dismiss();
        if (listener != null) {
            listener.popUpItemClick(position);
        } else {
            APPUtil.post(new EventCenter(504, items.get(position), position));
        }
    }
}
