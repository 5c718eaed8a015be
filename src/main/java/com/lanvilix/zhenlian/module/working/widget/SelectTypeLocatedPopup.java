/*
 * Shows TypeInfo options in a three-column grid with the title hidden, and keeps one marked option
 * by its index in selectItem. Each bound row sets its selected state from that index, so marking a
 * row means changing selectItem and rebinding every row. A tap does this, dismisses the popup and
 * posts an EventCenter carrying the tapped TypeInfo through APPUtil.post, so receivers get the
 * object rather than a position. setSelectItem lets the caller restore or clear the mark before
 * showing.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.utils.APPUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * A grid of dictionary options (departments) dropped below a filter bar. The picked option is
 * marked and posted as event 528 with its TypeInfo.
 */
public class SelectTypeLocatedPopup extends BasePopupWindow {
    private final ArrayList<TypeInfo> items = new ArrayList<>();
    private final BaseAdapter<TypeInfo, BaseViewHolder> adapter;
    private int selectItem = -1;

    public SelectTypeLocatedPopup(Context context) {
        super(context);
        adapter = new BaseAdapter<TypeInfo, BaseViewHolder>(R.layout.item_select_type, items) {
            @Override
            protected void convert(final BaseViewHolder helper, TypeInfo item) {
                TextView name = helper.getView(R.id.tv_type_name);
                name.setText(item.getOptionName());
                name.setSelected(helper.getAdapterPosition() == selectItem);
                name.setOnClickListener(v -> choose(helper.getAdapterPosition()));
            }
        };
        RecyclerView list = findViewById(R.id.rv_type);
        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.setAdapter(adapter);
        findViewById(R.id.tv_title).setVisibility(View.GONE);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_select_type);
    }

    /**
     * Null is taken as no options. selectItem is kept, so after new data the mark points at
     * whatever now sits at that index, unless the caller resets it.
     */
    public void setDate(List<TypeInfo> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list behind the adapter, not a copy.
     */
    public List<TypeInfo> getList() {
        return items;
    }

    /**
     * Marks the option at this position; -1 marks none.
     */
    public void setSelectItem(int position) {
        selectItem = position;
        adapter.notifyDataSetChanged();
    }

    private void choose(int position) {
        setSelectItem(position);
        dismiss();
        APPUtil.post(new EventCenter(C.CODE.SELECT_TYPEINFO_KESHI, items.get(position)));
    }
}
