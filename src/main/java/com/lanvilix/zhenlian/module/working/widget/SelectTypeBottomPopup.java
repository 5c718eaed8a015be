package com.lanvilix.zhenlian.module.working.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * A bottom popup that offers dictionary options in a grid under a title. The option whose name is
 * the current choice is marked; tapping one closes the popup and reports it with its position.
 */
public class SelectTypeBottomPopup extends BasePopupWindow {
    private final List<TypeInfo> items = new ArrayList<>();
    private final BaseAdapter<TypeInfo, BaseViewHolder> adapter;
    private String selectItem;
    private onItemClickListener listener;

    /**
     * Hears the option that was tapped.
     */
    public interface onItemClickListener {
        void onPopupItemClick(int position, TypeInfo info);
    }

    /**
     * @param spanCount options per row
     */
    public SelectTypeBottomPopup(Context context, int spanCount) {
        super(context);
        adapter = new BaseAdapter<TypeInfo, BaseViewHolder>(R.layout.item_select_type, items) {
            @Override
            protected void convert(final BaseViewHolder helper, final TypeInfo item) {
                TextView name = helper.getView(R.id.tv_type_name);
                name.setText(item.getOptionName());
                name.setSelected(item.getOptionName() != null && item.getOptionName().equals(selectItem));
                name.setOnClickListener(v -> choose(helper.getAdapterPosition(), item));
            }
        };
        RecyclerView list = findViewById(R.id.rv_type);
        list.setLayoutManager(new GridLayoutManager(context, spanCount));
        list.setAdapter(adapter);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_select_type);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The options to offer; null offers none.
     */
    public void setDate(List<TypeInfo> options) {
        items.clear();
        if (options != null) {
            items.addAll(options);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks the option with this name as the current choice.
     */
    public void setSelectItem(String optionName) {
        selectItem = optionName;
        adapter.notifyDataSetChanged();
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    private void choose(int position, TypeInfo item) {
        selectItem = item.getOptionName();
        dismiss();
        if (listener != null) {
            listener.onPopupItemClick(position, item);
        }
    }

    /**
     * Three options per row.
     */
    public SelectTypeBottomPopup(Context context) {
        this(context, 3);
    }

    /**
     * Marks the option at this position as the current choice; -1 marks none.
     */
    public void setSelectItem(int position) {
        setSelectItem(position >= 0 && position < items.size() ? items.get(position).getOptionName() : null);
    }
}
