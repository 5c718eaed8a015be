/*
 * Shows one patient's header and a paged, filterable list of that patient's medical records. init
 * reads the patient from the launching intent and fills the header. It then sets up the list and
 * pull-to-refresh, starts a refresh, and loads the keshi and doctor choices into the filter popup.
 * refreshData sends userid plus the current filter fields and either replaces listRecord or
 * appends a page to it, tracking progress in pageNum. A filter event stores new criteria and
 * refreshes again, and a delete event removes the row at clickPosition.
 */
package com.lanvilix.zhenlian.module.patients.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyHistoryPrescriptionState;
import com.lanvilix.zhenlian.module.patients.bean.BodyParameterRecordList;
import com.lanvilix.zhenlian.module.patients.info.ParseDoctorsList;
import com.lanvilix.zhenlian.module.patients.info.ParseRecordList;
import com.lanvilix.zhenlian.module.patients.info.PatientsInfo;
import com.lanvilix.zhenlian.module.patients.info.RecordInfo;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;
import com.lanvilix.zhenlian.module.patients.widget.AdapterRecord;
import com.lanvilix.zhenlian.module.patients.widget.ShaixuanMenuPopupRecord;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.rvhelper.DeflateItemDecoration;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.NetDataManager;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MedicalRecord extends BaseActivity {

    @Override
    protected int getView() {
        return R.layout.activity_medicalrecord;
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @BindView(R.id.headicon)
    ImageView ivHeadicon;
    @BindView(R.id.name)
    TextView tvName;
    @BindView(R.id.age)
    TextView tvAge;
    @BindView(R.id.time)
    TextView tvTime;
    @BindView(R.id.record)
    RecyclerView recyclerView;//病例列表
    @BindView(R.id.shaixuan)
    TextView shaixuan;//筛选
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Patient id taken from the intent; every record-list request is filtered by it.
     */
    int userid;
    private int pageNum;   //第几页
    /**
     * Handed to adapterRecord at construction and changed in place by refreshData, which passes it
     * back with setNewData and notifies the adapter after each change.
     */
    private List<RecordInfo> listRecord = new ArrayList<>();//病例列表
    private AdapterRecord adapterRecord;//病例列表的适配器

    /**
     * These four filter fields start null and are set only by a HISTORY_RECORD_CHANGE event;
     * refreshData reads all four each time it builds a request.
     */
    private String timeStart;//开始时间
    private String timeEnd;//结束时间
    private String keshi;//科室
    private String createUserId;//创建者ID
    /**
     * Built in init before initData, because the doctor and keshi responses write their lists into
     * it; the shaixuan button displays it.
     */
    ShaixuanMenuPopupRecord menuPopup;
    @Override
    protected void init() {
        getIntent();
        // The launching screen must supply a PatientsInfo under "patientinfo", since its id, sex,
        // name, birthday and register time are read straight away.
        final PatientsInfo patientsInfo =
                getIntent().getParcelableExtra("patientinfo");
        userid = patientsInfo.getId();
        // Only an exact match with the uran_male string selects huanzh_nan; any other sex value,
        // null included, selects toux_nvz.
        if (getString(R.string.uran_male).equals(patientsInfo.getSex())){
            ivHeadicon.setBackgroundResource(R.drawable.huanzh_nan);
        }else {
            ivHeadicon.setBackgroundResource(R.drawable.toux_nvz);
        }
        tvName.setText(patientsInfo.getUserName());
        tvAge.setText(APPUtil.getFormatBirthday(patientsInfo.getBirthday()));
        String registerTime = patientsInfo.getRegisterTime();
        String registerDate = "未知";
        // Only the first 10 characters are kept, so a 19-character timestamp shows as its date
        // part. Null, empty or shorter than 10-character values show "未知".
        if(!TextUtils.isEmpty(registerTime) && registerTime.length()>=10){
            registerDate = registerTime.substring(0,10);
        }
        tvTime.setText(registerDate);

        LinearLayoutManager layoutManager=new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        adapterRecord=new AdapterRecord(R.layout.item_record,listRecord);
        APPUtil.onBindEmptyView(mContext, adapterRecord);
        recyclerView.addItemDecoration(new DeflateItemDecoration(1, 8,
                        APPUtil.getColor(mActivity,R.color.gray_bg_t)));
        recyclerView.setAdapter(adapterRecord);
        // Stores the tapped position for a later delete event. It then opens MedicalRecordDetail
        // with the record under "recordinfo", unless identification and status are both 0 and the
        // user is neither isDoctorVisits nor isDoctorOnline, in which case the tap does nothing.
        adapterRecord.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickPosition = position;
                RecordInfo recordInfo = listRecord.get(position);
                if((recordInfo.getIdentification() == 0) && (recordInfo.getStatus() == 0) && !UserDataUtils.getInstance().isDoctorVisits() && !UserDataUtils.getInstance().isDoctorOnline()){

                }else {
                    Intent intent2 = new Intent(mActivity, MedicalRecordDetail.class);
                    intent2.putExtra("recordinfo", recordInfo);
                    startActivity(intent2);
                }
            }
        });

        // Pulling down reloads page 1 and pulling up asks for the page after pageNum; both go
        // through refreshData, which stops whichever indicator is running.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData(true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                refreshData(false);
            }
        });
        // autoRefresh triggers the refresh listener above, so the first page arrives through
        // refreshData(true) rather than a direct call.
        refresh.autoRefresh();
        menuPopup = new ShaixuanMenuPopupRecord(mContext);
        // Runs after menuPopup is created because both responses it starts are stored in the
        // popup.
        initData();
    }

    private void initData() {
        // getListDoctor sends pageNum as its page, so it is set to 1 before that request.
        pageNum = 1;
        getListKeshi("prescription_keshi");//获取科室
        getListDoctor();//获取医生列表
    }

    private void getListDoctor(){
        long orgId = UserDataUtils.getInstance().getUserInfo().getOrgId();

        // A page size of 99999 fetches the whole doctor list for the user's orgId in one request.
        int pSize = 99999;

        HttpUtils.getInstance().getDoctorsInfo(pageNum, pSize, orgId, new BaseObserver<ParseDoctorsList>(mActivity) {
            @Override
            protected void onHandleSuccess(ParseDoctorsList data) {
                menuPopup.setDoctorsList(data.getList());
            }
        });
    }

    private void getListKeshi(final String key) {
        NetDataManager.loadTypeInfo(key, mActivity, new NetDataManager.CallBack() {
            @Override
            public void onCallBack(String str) {
                // The callback string is parsed as a JSON array of TypeInfo and becomes the
                // popup's keshi choices.
                List<TypeInfo> keshilist = JSON.parseArray(str, TypeInfo.class);
                menuPopup.setKeshiList(keshilist);
            }
        });
    }

    private void showMenuPopup() {
        // The popup is anchored to shaixuan's parent view, not to the button itself.
        menuPopup.showPopupWindow(((View) shaixuan.getParent()));
    }

    /**
     * When refreshBool is true the list is reloaded from page 1 and replaced; when false the next
     * page is fetched and appended. The filter fields are read at call time, so autoRefresh after
     * a filter change already uses the new values.
     */
    protected void refreshData(final boolean refreshBool) {
        BodyParameterRecordList recordListData = new BodyParameterRecordList(userid, createUserId, timeStart, timeEnd, keshi);
        // pageNum + 1 is requested, e.g. pageNum 2 asks for page 3; pageNum advances once that
        // page arrives.
        HttpUtils.getInstance().getRecordList(refreshBool ? 1 : pageNum + 1, recordListData, new BaseObserver<ParseRecordList>(mActivity) {
            @Override
            protected void onHandleSuccess(ParseRecordList data) {
                if (data != null && data.getList() != null) {
                    if (refreshBool) {
                        pageNum = 1;
                        listRecord.clear();
                        listRecord.addAll(data.getList());
                        // Clears the no-more-data state so that loading more works again after a
                        // refresh that follows an exhausted list.
                        refresh.setNoMoreData(false);
                    } else {
                        // pageNum advances whether or not the page is appended. The check uses the
                        // count before this page: with a total of 25 and 20 rows loaded, the page
                        // is appended; with 25 loaded, both adapter and layout are told no more
                        // data remain and the page is not added.
                        pageNum++;
                        int curSize = listRecord.size();
                        if (curSize >= data.getTotal()) {
                            adapterRecord.loadMoreEnd();
                            refresh.finishLoadMoreWithNoMoreData();
                        } else {
                            listRecord.addAll(data.getList());
                        }
                    }
                    adapterRecord.setNewData(listRecord);
                    adapterRecord.notifyDataSetChanged();
                } else {
                    listRecord.clear();
                    adapterRecord.notifyDataSetChanged();
                    ToastUtils.showLong(mContext, "没有查询到相关信息！");
                }
            }

            // The same observer serves refresh and load more, so endRefreshList stops both
            // indicators here.
            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                endRefreshList();
            }
        });
    }

    private void endRefreshList() {
        // unbind in the view binding sets refresh to null, so a request that ends after teardown
        // stops here.
        if (refresh == null) return;
        // The argument to both calls is a delay in milliseconds before the indicator closes.
        refresh.finishRefresh(1);
        refresh.finishLoadMore(1);
    }

    /**
     * Stays -1 until a row is tapped, and goes back to -1 after a delete event removes that row.
     */
    int clickPosition = -1;
    /**
     * back closes the screen and shaixuan opens the filter popup.
     */
    @OnClick({R.id.shaixuan,R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.shaixuan:
                showMenuPopup();
                break;
        }
    }

    /**
     * HISTORY_RECORD_CHANGE carries a ReqBodyHistoryPrescriptionState whose four values replace
     * the filter fields, and autoRefresh then reloads page 1 with them.
     * DELE_PRESCRIPTION_RECORD_ITEM removes the row last tapped in this list.
     */
    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            if(eventCenter.getEventCode() == C.CODE.HISTORY_RECORD_CHANGE){//筛选条件已更改
                ReqBodyHistoryPrescriptionState data = (ReqBodyHistoryPrescriptionState) eventCenter.getData();
                timeStart = data.startTime;
                timeEnd = data.endTime;
                keshi = data.keshi;
                createUserId = data.createUserId;
                refresh.autoRefresh();
            }else if(eventCenter.getEventCode() == C.CODE.DELE_PRESCRIPTION_RECORD_ITEM){
                adapterRecord.remove(clickPosition);
                clickPosition = -1;
            }
        }
    }
}
