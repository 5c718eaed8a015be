package com.lanvilix.zhenlian.module.my.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * A list of type names under a filter bar; the current one is marked, and tapping one closes the
 * popup and reports its position.
 */
public class TypeLocatedPopup extends BasePopupWindow {
    private final List<String> types = new ArrayList<>();
    private final BaseAdapter<String, BaseViewHolder> adapter;
    private String selectStr;
    private popUpItemListener listener;

    /**
     * Hears the position of the type that was tapped.
     */
    public interface popUpItemListener {
        void popUpItemClick(int postion);
    }

    public TypeLocatedPopup(Context context) {
        super(context);
        adapter = new BaseAdapter<String, BaseViewHolder>(R.layout.item_select_type, types) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView name = helper.getView(R.id.tv_type_name);
                name.setText(item);
                name.setSelected(item.equals(selectStr));
                name.setOnClickListener(v -> {
                    int position = helper.getAdapterPosition();
                    selectStr = item;
                    dismiss();
                    if (listener != null) {
                        listener.popUpItemClick(position);
                    }
                });
            }
        };
        RecyclerView list = findViewById(R.id.rv_type);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_select_type);
    }

    public void setPopUpItemListener(popUpItemListener listener) {
        this.listener = listener;
    }

    public void setSelectStr(String selectStr) {
        this.selectStr = selectStr;
        adapter.notifyDataSetChanged();
    }

    public void setDate(List<String> list) {
        types.clear();
        types.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the list; the popup stand-in places it at the bottom of the window, whatever the anchor.
     */
    public void showPopupWindow(View anchor) {
        showPopupWindow();
    }
}
