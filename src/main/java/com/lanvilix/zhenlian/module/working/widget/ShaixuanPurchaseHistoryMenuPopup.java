/*
 * Collects three filters into a ReqBodyHistoryPrescriptionState. The order state is picked from a
 * four-column grid of the purchase_history_state_arr strings, the supplier from a two-column grid,
 * and the start and end dates through date dialogs that write into two TextViews. Each grid keeps
 * its choice as an index in selectState or selectSupplier, with -1 for none, and a tap sets the
 * index and rebinds that grid so only one row shows as selected. Confirm turns the indexes into
 * the request and reset clears everything through initData; both dismiss before calling the
 * listener.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyHistoryPrescriptionState;
import com.lanvilix.zhenlian.module.my.bean.SupplierBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * The purchase history's filter: an order state (status, 0-based), a supplier (orderSource, its
 * org id) and a time span. Confirm hands them to the listener; reset hands it a null.
 */
public class ShaixuanPurchaseHistoryMenuPopup extends BasePopupWindow {
    private final List<String> states;
    private final List<SupplierBean> suppliers = new ArrayList<>();
    private final BaseAdapter<String, BaseViewHolder> stateAdapter;
    private final BaseAdapter<SupplierBean, BaseViewHolder> supplierAdapter;
    /**
     * -1 means nothing chosen, and the confirm handler passes it on unchanged as -1.
     */
    private int selectState = -1, selectSupplier = -1;
    private onConfimClickListener listener;

    public interface onConfimClickListener {
        void onConfimClick(ReqBodyHistoryPrescriptionState state);
    }

    public ShaixuanPurchaseHistoryMenuPopup(Context context) {
        super(context);
        // The resource array fixes the order of the states, so a state's index in it is the status
        // value sent.
        states = Arrays.asList(context.getResources().getStringArray(R.array.purchase_history_state_arr));
        stateAdapter = new BaseAdapter<String, BaseViewHolder>(R.layout.item_select_type, states) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView name = helper.getView(R.id.tv_type_name);
                name.setText(item);
                name.setSelected(helper.getAdapterPosition() == selectState);
                name.setOnClickListener(v -> {
                    selectState = helper.getAdapterPosition();
                    notifyDataSetChanged();
                });
            }
        };
        supplierAdapter = new BaseAdapter<SupplierBean, BaseViewHolder>(R.layout.item_select_type, suppliers) {
            @Override
            protected void convert(BaseViewHolder helper, SupplierBean item) {
                TextView name = helper.getView(R.id.tv_type_name);
                name.setText(item.getSupplierOrgName());
                name.setSelected(helper.getAdapterPosition() == selectSupplier);
                name.setOnClickListener(v -> {
                    selectSupplier = helper.getAdapterPosition();
                    notifyDataSetChanged();
                });
            }
        };
        RecyclerView stateList = findViewById(R.id.rv_state);
        stateList.setLayoutManager(new GridLayoutManager(context, 4));
        stateList.setAdapter(stateAdapter);
        RecyclerView supplierList = findViewById(R.id.rv_source);
        supplierList.setLayoutManager(new GridLayoutManager(context, 2));
        supplierList.setAdapter(supplierAdapter);
        pickDate(findViewById(R.id.tv_start_date));
        pickDate(findViewById(R.id.tv_end_date));
        // Reset clears the choices first, so the next opening starts empty, and then reports null
        // instead of an empty filter.
        findViewById(R.id.tv_clean).setOnClickListener(v -> {
            initData();
            dismiss();
            if (listener != null) {
                listener.onConfimClick(null);
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            ReqBodyHistoryPrescriptionState state = new ReqBodyHistoryPrescriptionState();
            state.status = selectState;
            // The supplier index is turned into its org id here; with no supplier chosen, the
            // request gets -1 rather than an id.
            state.orderSource = selectSupplier < 0 ? -1 : suppliers.get(selectSupplier).getSupplierOrgId();
            // The dates come straight from the TextViews, so an unpicked date is sent as the empty
            // string, not null.
            state.startTime = ((TextView) findViewById(R.id.tv_start_date)).getText().toString();
            state.endTime = ((TextView) findViewById(R.id.tv_end_date)).getText().toString();
            dismiss();
            if (listener != null) {
                listener.onConfimClick(state);
            }
        });
    }

    /**
     * A tap on the view asks for a date and shows it there as yyyy-MM-dd.
     */
    static void pickDate(TextView view) {
        // DatePickerDialog counts months from 0, hence month + 1; with %02d, month 0 and day 7
        // show as 01 and 07. The dialog opens on the current date each time, not on the date
        // already shown, and String.format here uses the device's default locale.
        view.setOnClickListener(v -> {
            Calendar now = Calendar.getInstance();
            new DatePickerDialog(v.getContext(), (picker, year, month, day) ->
                    view.setText(String.format("%d-%02d-%02d", year, month + 1, day)),
                    now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_shaixuan_purchase);
    }

    public void setOnConfimClickListener(onConfimClickListener listener) {
        this.listener = listener;
    }

    /**
     * The suppliers to filter by.
     */
    public void setDate(List<SupplierBean> data) {
        suppliers.clear();
        if (data != null) {
            suppliers.addAll(data);
        }
        // The old index would point into the replaced list, possibly past its end, so the supplier
        // choice is dropped along with the data.
        selectSupplier = -1;
        supplierAdapter.notifyDataSetChanged();
    }

    /**
     * Clears every choice.
     */
    public void initData() {
        // Both grids are rebound after the indexes change, so their selected marks disappear.
        selectState = -1;
        selectSupplier = -1;
        ((TextView) findViewById(R.id.tv_start_date)).setText("");
        ((TextView) findViewById(R.id.tv_end_date)).setText("");
        stateAdapter.notifyDataSetChanged();
        supplierAdapter.notifyDataSetChanged();
    }
}
