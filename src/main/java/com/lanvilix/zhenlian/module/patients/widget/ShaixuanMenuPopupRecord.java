/*
 * Popup filter panel: two four-column grids each allow one pick, from the keshi list and the
 * doctor list, and two date labels open a shared bottom-sheet wheel picker. Confirm copies the
 * picks and dates into a ReqBodyHistoryPrescriptionState and posts it in an EventCenter with code
 * HISTORY_RECORD_CHANGE, then dismisses. Clean resets the panel and posts an empty state.
 * setKeshiList and setDoctorsList must run before confirm, since only they create the adapters
 * onClick reads. The placeholder label text doubles as the "no date" marker, so the strings in
 * initData, onClick and onSubmit must stay identical.
 */
package com.lanvilix.zhenlian.module.patients.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyHistoryPrescriptionState;
import com.lanvilix.zhenlian.module.patients.info.DoctorInfo;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.view.WheelPickerLayout;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ShaixuanMenuPopupRecord extends BasePopupWindow implements View.OnClickListener, WheelPickerLayout.PickerClickListener {
    private RecyclerView recyclerViewDoctor;
    private RecyclerView recyclerViewKeshi;
    private List<DoctorInfo> listDoctor;
    private List<TypeInfo> listKeshi;
    List<DoctorInfo> mList = new ArrayList<>();
    AdapterDoctorShaixuan docAdapter;

    /**
     * Tells onSubmit which label receives the picked time; each date-label click sets it just
     * before the picker opens.
     */
    private boolean isStart = false;
    Context mContext;
    AdapterRecordShaixuan selectAdapter;
    private TextView tv_clean, tv_confirm, tv_start_date, tv_end_date;
    private BottomSheetDialog mSheetDialog;
    private WheelPickerLayout mView;

    /**
     * Views and click listeners are wired here, but the grids get no adapter until the two list
     * setters are called.
     */
    public ShaixuanMenuPopupRecord(Context context) {
        super(context);
        setAllowDismissWhenTouchOutside(true);
        mContext = context;
        findView();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_menu_record);
    }

    /**
     * Restores the placeholder labels and sets both grid indexes to -1, which onClick reads as no
     * choice. The null checks cover lists that were never supplied.
     */
    public void initData() {
        tv_start_date.setText("开始时间");
        tv_end_date.setText("结束时间");
        if (selectAdapter != null) {
            selectAdapter.setIndex(-1);
        }
        if (docAdapter != null) {
            docAdapter.setIndex(-1);
        }
    }

    private void findView() {
        recyclerViewDoctor = findViewById(R.id.recyclerViewDoctor);
        recyclerViewKeshi = findViewById(R.id.recyclerViewKeshi);
        tv_clean = findViewById(R.id.tv_clean);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_start_date = findViewById(R.id.tv_start_date);
        tv_end_date = findViewById(R.id.tv_end_date);
        tv_start_date.setOnClickListener(this);
        tv_end_date.setOnClickListener(this);
        tv_clean.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

    }

    /**
     * Builds the doctor grid over the list given to setDoctorsList; tapping a cell root stores its
     * position as the single selected index. Only this grid binds APPUtil's empty view.
     */
    private void initRV() {
        docAdapter = new AdapterDoctorShaixuan(R.layout.item_textview_select, listDoctor);
        docAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.ll_item_root:
                        docAdapter.setIndex(position);
                        break;
                }
            }
        });
        APPUtil.onBindEmptyView(mContext, docAdapter);
        // The GridLayoutManager is held through its LinearLayoutManager supertype, so the
        // orientation call still applies: four columns, scrolling vertically.
        LinearLayoutManager manager = new GridLayoutManager(mContext, 4);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewDoctor.setLayoutManager(manager);
        recyclerViewDoctor.setAdapter(docAdapter);
        docAdapter.notifyDataSetChanged();
    }

    /**
     * Same as initRV for the keshi list; each call replaces the adapter, so an earlier selection
     * is dropped.
     */
    private void initRV1() {
        selectAdapter = new AdapterRecordShaixuan(R.layout.item_textview_select, listKeshi);
        selectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item_root:
                        selectAdapter.setIndex(position);
                        break;
                }
            }
        });
        LinearLayoutManager manager = new GridLayoutManager(mContext, 4);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewKeshi.setLayoutManager(manager);
        recyclerViewKeshi.setAdapter(selectAdapter);
        selectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clean posts a fresh, unfilled state object, so listeners receive the cleared filter
            // at once without needing confirm.
            case R.id.tv_clean:
                initData();
                ReqBodyHistoryPrescriptionState h1 = new ReqBodyHistoryPrescriptionState();
                EventCenter e1 = new EventCenter(C.CODE.HISTORY_RECORD_CHANGE, h1);
                APPUtil.post(e1);
                dismiss();
                break;
            case R.id.tv_confirm: {
                String startTime = tv_start_date.getText().toString();
                String endTime = tv_end_date.getText().toString();
                String keshi = "";
                String docId = "";
                // An index of -1 leaves keshi and docId as empty strings; the doctor id is turned
                // into text by appending "".
                if (selectAdapter.getIndex() >= 0) {
                    keshi = selectAdapter.getItem(selectAdapter.getIndex()).getOptionName();
                }
                if (docAdapter.getIndex() >= 0) {
                    docId = docAdapter.getItem(docAdapter.getIndex()).getId() + "";
                }
                ReqBodyHistoryPrescriptionState h = new ReqBodyHistoryPrescriptionState();
                // Labels still showing the placeholder mean no date was picked and are sent as
                // empty strings.
                if ("开始时间".equals(startTime)) {
                    startTime = "";
                }
                if ("结束时间".equals(endTime)) {
                    endTime = "";
                }
                h.startTime = startTime;
                h.endTime = endTime;
                h.createUserId = docId;
                h.keshi = keshi;
                EventCenter e = new EventCenter(C.CODE.HISTORY_RECORD_CHANGE, h);
                APPUtil.post(e);
                dismiss();
            }

            break;
            // Both labels open the same picker at the current time; only isStart decides which
            // label onSubmit fills.
            case R.id.tv_end_date:
                isStart = false;
                showBottomDialog(System.currentTimeMillis());
                break;
            case R.id.tv_start_date:
                isStart = true;
                showBottomDialog(System.currentTimeMillis());
                break;
            default:
                break;
        }
    }

    /**
     * The dialog and wheel view are built once and reused, with reCover called on later opens. The
     * range runs from 2015-01-01 00:00 to the minute of first creation, and that upper bound is
     * not refreshed afterwards. The wheel is then moved to the given time, which both callers pass
     * as now.
     */
    private void showBottomDialog(long l) {
        if (mSheetDialog == null) {
            //创建BottomSheetDialog实例
            mSheetDialog = new BottomSheetDialog(mContext);
            //创建用户自定义的布局View
            mView = new WheelPickerLayout(mContext);
            String maxTime = APPUtil.getFormatTime("yyyy-MM-dd HH:mm");
            mView.setPickerTime("2015-01-01 00:00", maxTime, maxTime, 0);
            mView.setTitle("请选择日期");

            //设置BottomSheetDialog的内容View
            mSheetDialog.setContentView(mView);
            mView.setWheelPickerClickListener(this);
        } else {
            mView.reCover();
        }
        mView.setTime(APPUtil.getFormatTime("yyyy-MM-dd HH:mm", l));
        mSheetDialog.show();
    }

    @Override
    public void onCancel() {
        mSheetDialog.dismiss();

    }

    @Override
    public void onSubmit(Long values) {
        // The picked millisecond value is formatted by APPUtil.formatLongStringTime into whichever
        // label isStart selects.
        if (isStart) {
            tv_start_date.setText(APPUtil.formatLongStringTime(values + ""));
        } else {
            tv_end_date.setText(APPUtil.formatLongStringTime(values + ""));
        }
        String startTime = tv_start_date.getText().toString();
        String endTime = tv_end_date.getText().toString();
        // If the start label still holds its placeholder, any end date just picked is discarded
        // and the user is asked to choose a start time first.
        if (startTime.equals("开始时间")) {
            tv_end_date.setText("结束时间");
            ToastUtils.showShort(getContext(), "请选择开始时间");
            mSheetDialog.dismiss();
            return;
        } else if (startTime.equals("开始时间") || endTime.equals("结束时间") || TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
        } else {
            // Compared at day precision, so an end date earlier than the start day is cleared.
            long startTime2 = APPUtil.getFormatTime("yyyy-MM-dd", startTime);
            long endTime2 = APPUtil.getFormatTime("yyyy-MM-dd", endTime);
            // Only a strictly earlier end day is rejected, so an end on the same day as the start,
            // even at an earlier hour, is kept; the start label is never changed here.
            if (endTime2 < startTime2) {
                tv_end_date.setText("结束时间");
                ToastUtils.showShort(getContext(), "处方结束日期不能小于开始日期");
            }
        }
        // The sheet closes on every path that reaches this line, including after the end label has
        // been reset.
        mSheetDialog.dismiss();
    }

    /**
     * Translates vertically from 1 to 0 over 500 ms; the dismiss animation below runs the reverse,
     * from 0 to 1.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 500);
    }


    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 500);
    }

    /**
     * Each call stores the list and rebuilds the keshi grid with a new adapter, discarding any
     * earlier selection.
     */
    public void setKeshiList(List<TypeInfo> listKeshi) {
        this.listKeshi = listKeshi;
        initRV1();
    }

    public void setDoctorsList(List<DoctorInfo> listDoctor) {
        this.listDoctor = listDoctor;
        initRV();
    }


}
