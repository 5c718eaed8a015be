/*
 * Shows the detail screen of one reception order and its actions. The order arrives either as a
 * serialized ReceptionRootBean.ListBean extra or, when that extra is absent, is fetched by its
 * orderNo. initViewData then fills the summary fields and chooses which action buttons show from
 * the "function" extra. initData starts two requests: one totals the additional costs, and one
 * builds a title plus a list per medicine group inside ll_root_med. The buttons either post an
 * EventCenter and close the screen, or open the refund screen, and this screen closes when that
 * screen returns RESULT_OK.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.bean.PrescriptionInfo;
import com.lanvilix.zhenlian.module.patients.bean.ProcessRecordBean;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;
import com.lanvilix.zhenlian.module.patients.info.SharmacyOrderMedicineBean;
import com.lanvilix.zhenlian.module.patients.widget.AdapterRecordChengyaoMedicine;
import com.lanvilix.zhenlian.module.patients.widget.AdapterRecordMedicine;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.adapter.ProcessDetailAdapter;
import com.lanvilix.zhenlian.module.working.bean.ReceptionRootBean;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyPrecriptionOrderDetail;
import com.lanvilix.zhenlian.rvhelper.DeflateItemDecoration;
import com.lanvilix.zhenlian.rvhelper.FlowLayoutManager;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.StringUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceptionDetilAcitivity extends BaseActivity{
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_name)
    TextView tv_name;//姓名
    @BindView(R.id.tv_func)
    TextView tv_func;//应收
    @BindView(R.id.tv_jianmianjine)
    TextView tv_jianmianjine;//减免金额
    @BindView(R.id.tv_yifu)
    TextView tv_yifu;
    @BindView(R.id.tv_order)
    TextView tv_order;
    /**
     * Medicine type names split from mBean.getMedicineType(); stays null when that value is empty,
     * and only ininTypeView reads it.
     */
    String [] typeArr;
    @BindView(R.id.tv_caozuoren)
    TextView tv_caozuoren;
    @BindView(R.id.tv_yingfujine)
    TextView tv_yingfujine;//应付
    @BindView(R.id.tv_zongjishu)
    TextView tv_zongjishu;//总剂数
    @BindView(R.id.tv_dingdanshijian)
    TextView tv_dingdanshijian;//订单时间
    @BindView(R.id.tv_zhifushijian)
    TextView tv_zhifushijian;//支付时间
    @BindView(R.id.tv_tuikuan)
    TextView tv_tuikuan;
    @BindView(R.id.tv_shoukuan)
    TextView tv_shoukuan;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.zongjishu)
    TextView zongjishu;
    @BindView(R.id.tv_fujiafeiyong)
    TextView tv_fujiafeiyong;//附加费用

    /**
     * Container filled by ininTypeView; the groups built by refreshData go into ll_root_med
     * instead.
     */
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_root_med)
    LinearLayout ll_root_med;

    int pageNum = 1;
    /**
     * The order being shown; it is null until the extra is read or getOrderDetail succeeds, and
     * every later step reads it.
     */
    ReceptionRootBean.ListBean mBean;
    /**
     * Running sum of the additional costs returned for the patient; it is added to, never reset,
     * and the refund screen receives this sum without the processing price.
     */
    double fujiafeiyong = 0;
    /**
     * Mode from the "function" extra: it picks the visible buttons and whether an amount due is
     * computed, and it is sent back in posted events.
     */
    int function = 0;

    /**
     * Starts the screen with only function and orderNo extras, so initView finds no bean extra and
     * loads the order through getOrderDetail.
     */
    public static void opan(Activity context, int function, String orderNo) {
        Intent data = new Intent();
        data.putExtra("function", function);
        data.putExtra("orderNo", orderNo);
        data.setClass(context, ReceptionDetilAcitivity.class);
        context.startActivity(data);
    }
    @Override
    protected int getView() {
        return R.layout.activity_reception_detil;
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void init() {
        // Hides all three action buttons up front, so none shows while the order loads over the
        // network; initViewData makes the relevant ones visible again.
        tv_delete.setVisibility(View.GONE);
        tv_tuikuan.setVisibility(View.GONE);
        tv_shoukuan.setVisibility(View.GONE);
        initView();
    }
    private void initView() {
        mTvTitle.setText("订单详情");
        mBean = (ReceptionRootBean.ListBean) getIntent().getSerializableExtra("ReceptionListBean");
        function = getIntent().getIntExtra("function", 0);
        // The bean path fills the screen at once; otherwise both fill steps wait for the network
        // callback in getOrderDetail.
        if (mBean!=null) {
            initViewData();
            initData();
        }
        else {
            getOrderDetail(getIntent().getStringExtra("orderNo"));
        }

    }

    private void initViewData() {
        // Drops the last character before splitting, e.g. "A,B," becomes "A,B" and then {"A","B"}.
        if (!TextUtils.isEmpty(mBean.getMedicineType()))
            typeArr = mBean.getMedicineType().substring(0, mBean.getMedicineType().length() - 1).split(",");
        // An empty user name shows "佚名" (anonymous).
        tv_name.setText(TextUtils.isEmpty(mBean.getUserName()) ? "佚名" : mBean.getUserName());
        tv_func.setText("￥" + mBean.getTotalMoney());
        tv_jianmianjine.setText("￥" + mBean.getDerateMoney());
        tv_yifu.setText("￥" + mBean.getPayMoney());//已付
        tv_caozuoren.setText( mBean.getCreateUserName());
        tv_order.setText(mBean.getId());
        double yingfujine = 0;
        // Modes 1 and 3 show an amount due of 0; any other mode shows total minus paid minus
        // derated, e.g. 100 - 30 - 10 = 60 before formatting.
        if (function == 1||function == 3){

        }else {
            yingfujine = mBean.getTotalMoney() - mBean.getPayMoney() - mBean.getDerateMoney();
        }
        tv_yingfujine.setText("￥" + APPUtil.formatDouble(yingfujine, 2));//应付
        tv_zongjishu.setText("" + (mBean.getSaleTotal()));//剂数
        // The total dose row and its label are hidden in every mode, although the value is still
        // set.
        zongjishu.setVisibility(View.GONE);
        tv_zongjishu.setVisibility(View.GONE);
        tv_dingdanshijian.setText(mBean.getCreateTime());
        tv_zhifushijian.setText(mBean.getPayTime());
        function = getIntent().getIntExtra("function", 0);
        // Each branch only turns buttons on, so any button not set VISIBLE keeps the GONE state
        // from init. Mode -2 shows none, 0 shows delete and collect, 1 shows refund, 2 shows all
        // three, and any other value (such as 3) shows delete and refund.
        if (function == -2){//不显示 删除 收款 退款
            tv_delete.setVisibility(View.GONE);
            tv_shoukuan.setVisibility(View.GONE);
            tv_tuikuan.setVisibility(View.GONE);
        }else
        if (function == 0){
            tv_delete.setVisibility(View.VISIBLE);
            tv_shoukuan.setVisibility(View.VISIBLE);
        }else
        if (function == 1){
            tv_tuikuan.setVisibility(View.VISIBLE);
            // Refund stays hidden for shared-store orders (sharedOrgId not 0) or orders whose
            // identification is 0.
            if (mBean.getSharedOrgId()!=0 || mBean.getIdentification()==0)// sharedOrgId！=0表示是共享门店订单，或者线上门店，不允许在app上退款
                tv_tuikuan.setVisibility(View.GONE);
        }else
        if (function == 2){
            tv_delete.setVisibility(View.VISIBLE);
            tv_shoukuan.setVisibility(View.VISIBLE);
            tv_tuikuan.setVisibility(View.VISIBLE);
            if (mBean.getSharedOrgId()!=0)// sharedOrgId！=0表示是共享门店订单，不允许在app上退款
                tv_tuikuan.setVisibility(View.GONE);
        }else {
            tv_delete.setVisibility(View.VISIBLE);
            tv_tuikuan.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a loading dialog that onEndNetwork dismisses. On a non-null result it stores the bean
     * and runs the same two fill steps as the bean-extra path.
     */
    protected void getOrderDetail(String orderNo) {
        showLoadingDialog();
        HttpUtils.getInstance().loadOrderStateById(orderNo, new BaseObserver<ReceptionRootBean.ListBean>(mActivity) {
            @Override
            protected void onHandleSuccess(ReceptionRootBean.ListBean mBean) {
                if (mBean != null) {
                    // The callback parameter shadows the field, so the qualified this is needed to
                    // store the bean into the activity.
                    ReceptionDetilAcitivity.this.mBean = mBean;
                    initViewData();
                    initData();
                }
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Starts two independent requests, with no fixed order in which they complete; both need mBean
     * to be set already.
     */
    private void initData() {
        getAdditionalCost();
        refreshData(true);
    }
    /**
     * 查询 附加费用
     */
    protected void getAdditionalCost() {
        // The request is built with a null order id, and only the patient id is filled in.
        ReqBodyPrecriptionOrderDetail bean = new ReqBodyPrecriptionOrderDetail(null);
        bean.patientId = mBean.getPatientId();//患者
        HttpUtils.getInstance().getAdditionalCost(bean, new BaseObserver<List<PrescriptionInfo.TadditionalCostListBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<PrescriptionInfo.TadditionalCostListBean> mList) {

                // Adds each returned cost to the field, then shows that sum plus the order's
                // processing price. For example, costs of 5 and 3 with a processing price of 2
                // show 10.
                if (mList != null && mList.size()>0) {
                    for (PrescriptionInfo.TadditionalCostListBean bean:
                         mList) {
                        fujiafeiyong += bean.getCost();

                    }
                }
                tv_fujiafeiyong.setText("￥" + APPUtil.formatDouble(fujiafeiyong+mBean.getProcessMedicinePrice(), 2));//加工费用
            }
        });
    }
    /**
     * 刷新数据
     */
    protected void refreshData(boolean clearSel) {
        // Skips the detail request only when all four hold: the user is neither a visiting nor an
        // online doctor, identification is 0, and function is 0.
        if (!UserDataUtils.getInstance().isDoctorVisits() && !UserDataUtils.getInstance().isDoctorOnline() && mBean.getIdentification()==0 && function==0)
            return;

        HttpUtils.getInstance().loadGroupOrderDetailsByEntity(new ReqBodyPrecriptionOrderDetail(mBean.getId()),
                new BaseObserver<List<SharmacyOrderMedicineBean>>(mActivity){
            @Override
            protected void onHandleSuccess(List<SharmacyOrderMedicineBean> list) {

                // Builds one block per returned group. The group's type comes from its first
                // medicine, or is empty when the group has no items, and that type is shown in the
                // inflated title.
                for (SharmacyOrderMedicineBean sharmacyOrderMedicineBean:
                     list) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.view_purchase_record_med_detail_title, null);
                    String medicinetype = sharmacyOrderMedicineBean.getDataList().isEmpty()?"":sharmacyOrderMedicineBean.getDataList().get(0).getMedicinalType();
                    ((TextView)view.findViewById(R.id.medicinetype)).setText(medicinetype);

                    // All four branches add the title and then a fresh list holding the group's
                    // medicines; only the last branch adds anything more.
                    if (mContext.getResources().getString(R.string.string77).equals(medicinetype)) {
                        BaseAdapter adapter = createRecyclerAdapter(sharmacyOrderMedicineBean.getDataList());
                        ll_root_med.addView(view);
                        RecyclerView rv = createRecyclerView();
                        ll_root_med.addView(rv);
                        rv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else if ("疗程".equals(medicinetype)) {
                        BaseAdapter adapter = createRecyclerAdapter(sharmacyOrderMedicineBean.getDataList());
                        ll_root_med.addView(view);
                        RecyclerView rv = createRecyclerView();
                        ll_root_med.addView(rv);
                        rv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else if ("输液".equals(medicinetype)) {
                        BaseAdapter adapter = createRecyclerAdapter(sharmacyOrderMedicineBean.getDataList());
                        ll_root_med.addView(view);
                        RecyclerView rv = createRecyclerView();
                        ll_root_med.addView(rv);
                        rv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        BaseAdapter adapter = createRecyclerAdapter(sharmacyOrderMedicineBean.getDataList());
                        ll_root_med.addView(view);
                        RecyclerView rv = createRecyclerView();
                        ll_root_med.addView(rv);
                        rv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // For groups of any other type that carry process records, appends a
                        // footer with the first record's process type and all records in a flow
                        // layout.
                        if(!sharmacyOrderMedicineBean.getProcessDetail().isEmpty()){
                            View bottomView = LayoutInflater.from(mContext).inflate(R.layout.view_purchase_record_med_detail_bottom, null);
                            ProcessRecordBean processRecordBean = sharmacyOrderMedicineBean.getProcessDetail().get(0);
                            ((TextView)bottomView.findViewById(R.id.tv_content)).setText(processRecordBean.getAppShowProcessType());
                            RecyclerView rv1 = bottomView.findViewById(R.id.rv_process_detail);
                            ProcessDetailAdapter adapter1 = new ProcessDetailAdapter(sharmacyOrderMedicineBean.getProcessDetail());
                            FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
                            rv1.setLayoutManager(flowLayoutManager);
                            rv1.setAdapter(adapter1);
                            ll_root_med.addView(bottomView);
                        }

                    }
                }
            }

            @Override
            public void onEndNetwork() {
                super.onEndNetwork();
                endRefreshList();
            }
        });
    }
    /**
     * Builds the row adapter for one group. The name column shows the course name for "疗程"
     * (course) items and the medicine name otherwise. Quantity is commodityCount times saleTotal,
     * rounded to 4 places. Total is quantity times price: count 2, sale total 3 and price 1.5 give
     * quantity 6 and total 9.
     */
    private BaseAdapter createRecyclerAdapter(List<RecordMedicineInfo> mList) {
        return new BaseAdapter<RecordMedicineInfo, BaseViewHolder>(R.layout.item_share_history_med, mList) {
            @Override
            protected void convert(BaseViewHolder helper, RecordMedicineInfo item) {
                helper.setText(R.id.tv_data, "疗程".equals(item.getMedicinalType()) ? item.getCourseName() : item.getMedicinalName());
                helper.setText(R.id.tv_danjia, "￥"+APPUtil.formatDouble4Lenth(item.getPrice()));
                double jine = APPUtil.formatDouble4Down5Up(item.getCommodityCount()*item.getSaleTotal(), 4);
                // Unit selection: the item unit or "袋" by default. It is blank when a course name
                // exists. For the string77 type or "输液" it is the pack unit or "盒", or the item
                // unit or "盒" when split status is 1. For the m_tepy_pingzuang type it is the unit
                // or "克".
                String unit = TextUtils.isEmpty(item.getUnit()) ? "袋" : item.getUnit();
                if (!TextUtils.isEmpty(item.getCourseName())) {
                    unit = "";
                } else if (APPUtil.getString(mContext, R.string.string77).equals(item.getMedicinalType()) || "输液".equals(item.getMedicinalType())) {
                    unit = TextUtils.isEmpty(item.getPackUnit()) ? "盒" : item.getPackUnit();
                    if (item.getSplitStatus() == 1) {
                        unit = TextUtils.isEmpty(item.getUnit()) ? "盒" : item.getUnit();
                    }
                } else if (APPUtil.getString(mContext, R.string.m_tepy_pingzuang).equals(item.getMedicinalType())) {
                    unit = TextUtils.isEmpty(item.getUnit()) ? "克" : item.getUnit();
                }
                helper.setText(R.id.tv_jine, StringUtil.getString(jine)+unit);
                helper.setText(R.id.tv_caozuo, "￥"+APPUtil.formatDouble4Lenth(jine*item.getPrice()));
            }
        };
    }
    /**
     * Each medicine group gets its own new list: full-size layout params, a vertical linear
     * layout, a white background, nested scrolling off, and a 1-pixel divider in the gray_bg_t
     * color.
     */
    private RecyclerView createRecyclerView() {
        RecyclerView mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setBackgroundColor(APPUtil.getColor(mContext, R.color.white));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new DeflateItemDecoration(1, 1, APPUtil.getColor(mContext, R.color.gray_bg_t)));
        return mRecyclerView;
    }
    /**
     * Reads each name in typeArr as a key of the JSON object and adds a title and list to ll_root,
     * with the adapter and row layout chosen by type. typeArr must be non-null, and a
     * JSONException thrown by the JSONObject constructor only prints its stack trace, adding
     * nothing.
     */
    private void ininTypeView(String json) {
        try {
            JSONObject o = new JSONObject(json);
            for (String s : typeArr) {
                if (mContext.getResources().getString(R.string.string77).equals(s)) {
                    List<RecordMedicineInfo> mList = JSON.parseArray(o.optString(s), RecordMedicineInfo.class);
                    BaseAdapter<RecordMedicineInfo, com.chad.library.adapter.base.BaseViewHolder> adapter = new AdapterRecordChengyaoMedicine(R.layout.item_record_chengyao_medicine, mList);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.view_record_detail_title, null);
                    ll_root.addView(view);
                    RecyclerView rv = createRecyclerView();
                    ll_root.addView(rv);
                    rv.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else if ("疗程".equals(s)) {
                    List<RecordMedicineInfo> mList = JSON.parseArray(o.optString(s), RecordMedicineInfo.class);
                    BaseAdapter<RecordMedicineInfo, com.chad.library.adapter.base.BaseViewHolder> adapter = new AdapterRecordMedicine(R.layout.item_record_detail_course, mList);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.view_record_detail_title, null);
                    ll_root.addView(view);
                    RecyclerView rv = createRecyclerView();
                    ll_root.addView(rv);
                    rv.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    List<RecordMedicineInfo> mList = JSON.parseArray(o.optString(s), RecordMedicineInfo.class);
                    BaseAdapter<RecordMedicineInfo, com.chad.library.adapter.base.BaseViewHolder> adapter = new AdapterRecordMedicine(R.layout.item_record_medicine, mList);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.view_record_detail_title, null);
                    ll_root.addView(view);
                    RecyclerView rv = createRecyclerView();
                    ll_root.addView(rv);
                    rv.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventMainThread(EventCenter center) {
        // A null event is ignored; otherwise only the event code is read.
        if (center == null)return;
        center.getEventCode();
    }

    /**
     * Delete asks for confirmation first. Collect posts a PAY_RECEPTION_FRAGMENT_ITME event
     * carrying the bean and mode, then closes. Refund opens SelectRefundAcitivity with the bean
     * and the additional cost sum, under request code 9530.
     */
    @OnClick({R.id.tv_shoukuan, R.id.tv_tuikuan, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                delete();
                break;
            case R.id.tv_shoukuan:
                APPUtil.post(new EventCenter(C.CODE.PAY_RECEPTION_FRAGMENT_ITME, mBean, function));
            	finish();
                break;
            case R.id.tv_tuikuan:
                Intent data = new Intent(this, SelectRefundAcitivity.class);
                data.putExtra("ReceptionListBean", mBean);
                data.putExtra("fujiafeiyong", fujiafeiyong);
                startActivityForResult(data, 9530);
                break;
            default:
                break;
        }
    }

    /**
     * Only the positive button posts the DELET_RECEPTION_FRAGMENT_ITME event with the bean and
     * mode and closes the screen; any other button leaves it open.
     */
    private void delete() {
        APPUtil.getConfirmDialog(mActivity, "删除", "确认删除这条订单嘛？", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                if (which.equals(DialogAction.POSITIVE)) {
                    APPUtil.post(new EventCenter(C.CODE.DELET_RECEPTION_FRAGMENT_ITME, mBean, function));
                    finish();
                }
            }
        }).show();
    }
    /**
     * Closes this screen only when the refund screen started with 9530 returns RESULT_OK; a
     * cancelled refund keeps the detail open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 9530) {
            finish();
        }
    }

    private void endRefreshList() {

    }
}
