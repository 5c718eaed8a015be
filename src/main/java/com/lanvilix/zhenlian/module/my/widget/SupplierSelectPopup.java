/*
 * Shows the suppliers set through setDate. A tap closes the popup and passes the tapped supplier
 * to the listener. With no listener set, the tap only closes the popup.
 */
package com.lanvilix.zhenlian.module.my.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.my.adapter.LocatedMenuAdapter;
import com.lanvilix.zhenlian.module.my.bean.SupplierBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * A drop-down list of the clinic's suppliers; the listener hears the supplier tapped.
 */
public class SupplierSelectPopup extends BasePopupWindow {
    private final List<SupplierBean> suppliers = new ArrayList<>();
    private final LocatedMenuAdapter adapter;
    private supplierSelectListener listener;

    public interface supplierSelectListener {
        void supplierSelectClick(SupplierBean bean);
    }

    public SupplierSelectPopup(Context context) {
        super(context);
        adapter = new LocatedMenuAdapter(R.layout.item_located_type, suppliers);
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // The child-click listener fires for the views the adapter registers as clickable.
        // position indexes suppliers, the list the adapter was built on.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            dismiss();
            if (listener != null) {
                listener.supplierSelectClick(suppliers.get(position));
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_located_type);
    }

    public void setSupplierSelectListener(supplierSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given entries into the adapter's list and replaces all earlier ones. data must be
     * non-null, and an empty list leaves the popup with no rows.
     */
    public void setDate(List<SupplierBean> data) {
        suppliers.clear();
        suppliers.addAll(data);
        adapter.notifyDataSetChanged();
    }
}
