/*
 * Shows one prescription order passed in through the launching intent and lets the user confirm
 * that its medicine was dispensed. open starts the screen for a result. init fills the patient
 * header and status line from that order. When the user or the order qualifies,
 * getRecordMedicineList then fetches the order's medicine details and appends one titled list per
 * medicine category to ll_root. The dispense button leads through a confirm dialog to fayao, which
 * reports the order as dispensed to the server and, on a reply of "true", returns RESULT_OK and
 * closes. The order item is the state shared by every step.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;
import com.lanvilix.zhenlian.module.patients.widget.AdapterRecordCourse2;
import com.lanvilix.zhenlian.module.patients.widget.AdapterRecordFluid;
import com.lanvilix.zhenlian.module.working.bean.ReceptionRootBean;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyPrecriptionOrderDetail;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MedDispensingDetailActivity extends BaseActivity {

    /**
     * Passes the order as a serializable extra under the same key init reads back. The screen
     * starts for a result with request code 9599, so the caller receives RESULT_OK after a
     * successful dispense.
     */
    public static void open(Activity mActivity, ReceptionRootBean.ListBean item) {
        Intent intent = new Intent(mActivity, MedDispensingDetailActivity.class);
        intent.putExtra("ReceptionRootListBean", item);
        mActivity.startActivityForResult(intent, 9599);
    }

    @BindView(R.id.headicon)
    ImageView headicon;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_order_states)
    TextView tv_order_states;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    /**
     * The order shown on this screen. It is set once in init from the intent extra and later
     * supplies the id used by both the detail request and fayao.
     */
    ReceptionRootBean.ListBean item;
    /**
     * Medicine type names of the order, split on commas and filled in init.
     */
    String[] typeArr;

    @Override
    protected int getView() {
        return R.layout.activity_med_dis_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMengUtil.onPageStart(mContext, "MedDispensingDetailActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, "MedDispensingDetailActivity");
    }

    @Override
    protected void init() {
        // The extra must be present, because every following line reads item without a null check.
        item = (ReceptionRootBean.ListBean) getIntent().getSerializableExtra("ReceptionRootListBean");
        // Only the exact male string resource picks the male icon; any other sex value, null
        // included, gets the female icon.
        if (getString(R.string.uran_male).equals(item.getSex())) {
            headicon.setBackgroundResource(R.drawable.huanzh_nan);
        } else {
            headicon.setBackgroundResource(R.drawable.toux_nvz);
        }
        username.setText(TextUtils.isEmpty(item.getUserName()) ? "佚名" : item.getUserName());
        age.setText(APPUtil.getFormatBirthday(item.getBirthday()));
        phone.setText(item.getUserPhone());
        address.setText(item.getReceiverAddress());
        // Keeps only the first ten characters of the creation time, so a non-empty value needs at
        // least that many. An empty or null value leaves the label with only its prefix.
        tv_time.setText("处方日期：" + (TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime().substring(0, 10)));
        tv_order_number.setText(item.getId());
        // Builds the pay state and then the dispense state, and only a value of 1 counts as done.
        // For example, isPay 1 with dispensStatus 0 gives 已支付（未发药）, and any other number reads as
        // not done.
        StringBuffer sb = new StringBuffer();
        if (item.getIsPay() == 1) {
            sb.append("已支付");
        } else {
            sb.append("未支付");
        }
        if (item.getDispensStatus() == 1) {
            sb.append("（已发药）");
        } else {
            sb.append("（未发药）");
        }
        tv_order_states.setText(sb);

        // The dispense button appears only for status 0. A status such as 2 still reads as not
        // dispensed in the text above, yet hides the button.
        if (item.getDispensStatus()==0){
            tv_delete.setVisibility(View.VISIBLE);
        }else {
            tv_delete.setVisibility(View.GONE);
        }

        // subSequence over the whole length yields the full string, so this is a plain comma
        // split. A value of "A,B" gives two entries, and a value without commas gives one.
        typeArr = item.getMedicineType().subSequence(0, item.getMedicineType().length()).toString().split(",");

        // Details load when any one of these holds: the user is a visiting or online doctor, the
        // order's identification is nonzero, or the order is no longer at dispense status 0.
        // Otherwise no request is made and ll_root stays empty.
        if (UserDataUtils.getInstance().isDoctorVisits() || UserDataUtils.getInstance().isDoctorOnline()
                || item.getIdentification() != 0 || item.getDispensStatus() != 0) {
            getRecordMedicineList(item.getId());
        }
    }

    /**
     * Requests the order's detail map by order id and turns each known category key in the reply
     * into a title row followed by its own list. Sections are added in the fixed order of the
     * checks below, not in the reply's key order. Each call appends, so a second call would add
     * the sections again.
     */
    private void getRecordMedicineList(String id) {
        Long orgId = null;
        if (item.getSharedOrgId() > 0) {
            orgId = Long.valueOf(item.getSharedOrgId());
        }

        HttpUtils.getInstance().loadAllOrderDetailsByEntity(new ReqBodyPrecriptionOrderDetail(id), new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String response) {
                // A null or empty reply adds nothing to the screen.
                if (response != null && response.length() > 0) {
                    try {
                        // The reply is a JSON object keyed by category name. Each value is an
                        // array of medicine records, parsed with the app's JSON helper.
                        JSONObject MedicineJsonObject = new JSONObject(response);

                        //中药颗粒
                        if (MedicineJsonObject.has("中药颗粒袋装")) {
                            List<RecordMedicineInfo> alRecordMedicine = JSON.parseArray(MedicineJsonObject.getString("中药颗粒袋装"), RecordMedicineInfo.class);
                            // Title row whose label matches the key checked above.
                            View layout = LayoutInflater.from(mContext).inflate(R.layout.view_record_detail_title, null);
                            ((TextView) layout.findViewById(R.id.medicinetype)).setText("中药颗粒袋装");
                            // Granule rows show the name, the per-dose count with its sale unit,
                            // and the total, all in the grey text colour.
                            BaseAdapter<RecordMedicineInfo, BaseViewHolder> recordMedicineAdapter = new BaseAdapter<RecordMedicineInfo, BaseViewHolder>(R.layout.item_record_medicine, alRecordMedicine) {
                                @Override
                                protected void convert(BaseViewHolder helper, RecordMedicineInfo item) {
                                    helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.text_color_666));
                                    helper.setTextColor(R.id.tv_num, mContext.getResources().getColor(R.color.text_color_666));
                                    helper.setTextColor(R.id.tv_times, mContext.getResources().getColor(R.color.text_color_666));
                                    helper.setText(R.id.tv_name, item.getMedicinalName());
                                    helper.setText(R.id.tv_num, item.getCommodityCount() + (TextUtils.isEmpty(item.getSaleUnit()) ? "" : item.getSaleUnit()));
                                    helper.setVisible(R.id.tv_times, true);
                                    // The cast applies to the product, so only the fraction of
                                    // the total is dropped. For example, 7.5 and a count of 3
                                    // give 22.
                                    helper.setText(R.id.tv_times, ((int) (item.getSaleTotal() * item.getCommodityCount())) + (!TextUtils.isEmpty(item.getSaleUnit()) ? item.getSaleUnit() : ""));
                                    helper.getView(R.id.iv_line).setVisibility(View.VISIBLE);
                                }
                            };
                            // The title is added before the list, so each category appears in
                            // ll_root as a title followed by its rows.
                            ll_root.addView(layout);
                            RecyclerView recyclerView = createRecyclerView();
                            ll_root.addView(recyclerView);
                            // A second inflation of the row layout serves as the column header.
                            // Its labels are changed to per-dose and total quantity, and its total
                            // column is made visible to match the rows.
                            View head = LayoutInflater.from(mContext).inflate(R.layout.item_record_medicine, null);
                            ((TextView) head.findViewById(R.id.tv_num)).setText("每剂数量");
                            ((TextView) head.findViewById(R.id.tv_times)).setText("总数量");
                            head.findViewById(R.id.tv_times).setVisibility(View.VISIBLE);
                            recordMedicineAdapter.addHeaderView(head);
                            recyclerView.setAdapter(recordMedicineAdapter);
                            recordMedicineAdapter.notifyDataSetChanged();
                        }

                        // The bottled granule section repeats the bagged section exactly,
                        // differing only in its key and title.
                        if (MedicineJsonObject.has("中药颗粒瓶装")) {
                            List<RecordMedicineInfo> alRecordMedicine = JSON.parseArray(MedicineJsonObject.getString("中药颗粒瓶装"), RecordMedicineInfo.class);
                            View layout = LayoutInflater.from(mContext).inflate(R.layout.view_record_detail_title, null);
                            ((TextView) layout.findViewById(R.id.medicinetype)).setText("中药颗粒瓶装");
                            BaseAdapter<RecordMedicineInfo, BaseViewHolder> recordMedicineAdapter = new BaseAdapter<RecordMedicineInfo, BaseViewHolder>(R.layout.item_record_medicine, alRecordMedicine) {
                                @Override
                                protected void convert(BaseViewHolder helper, RecordMedicineInfo item) {
                                    helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.text_color_666));
                                    helper.setTextColor(R.id.tv_num, mContext.getResources().getColor(R.color.text_color_666));
                                    helper.setTextColor(R.id.tv_times, mContext.getResources().getColor(R.color.text_color_666));
                                    helper.setText(R.id.tv_name, item.getMedicinalName());
                                    helper.setText(R.id.tv_num, item.getCommodityCount() + (TextUtils.isEmpty(item.getSaleUnit()) ? "" : item.getSaleUnit()));
                                    helper.setVisible(R.id.tv_times, true);
                                    helper.setText(R.id.tv_times, ((int) (item.getSaleTotal() * item.getCommodityCount())) + (!TextUtils.isEmpty(item.getSaleUnit()) ? item.getSaleUnit() : ""));
                                    helper.getView(R.id.iv_line).setVisibility(View.VISIBLE);
                                }
                            };
                            ll_root.addView(layout);
                            RecyclerView recyclerView = createRecyclerView();
                            ll_root.addView(recyclerView);
                            View head = LayoutInflater.from(mContext).inflate(R.layout.item_record_medicine, null);
                            ((TextView) head.findViewById(R.id.tv_num)).setText("每剂数量");
                            ((TextView) head.findViewById(R.id.tv_times)).setText("总数量");
                            head.findViewById(R.id.tv_times).setVisibility(View.VISIBLE);
                            recordMedicineAdapter.addHeaderView(head);
                            recyclerView.setAdapter(recordMedicineAdapter);
                            recordMedicineAdapter.notifyDataSetChanged();
                        }

                        // Decoction pieces use the same row layout and header as the two granule
                        // sections.
                        if (MedicineJsonObject.has("中药饮片")) {
                            List<RecordMedicineInfo> alRecordMedicine = JSON.parseArray(MedicineJsonObject.getString("中药饮片"), RecordMedicineInfo.class);
                            View layout = LayoutInflater.from(mContext).inflate(R.layout.view_record_detail_title, null);
                            ((TextView) layout.findViewById(R.id.medicinetype)).setText("中药饮片");
                            BaseAdapter<RecordMedicineInfo, BaseViewHolder> recordMedicineAdapter = new BaseAdapter<RecordMedicineInfo, BaseViewHolder>(R.layout.item_record_medicine, alRecordMedicine) {
                                @Override
                                protected void convert(BaseViewHolder helper, RecordMedicineInfo item) {
                                    helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.text_color_666));
                                    helper.setTextColor(R.id.tv_num, mContext.getResources().getColor(R.color.text_color_666));
                                    helper.setTextColor(R.id.tv_times, mContext.getResources().getColor(R.color.text_color_666));
                                    helper.setText(R.id.tv_name, item.getMedicinalName());
                                    helper.setText(R.id.tv_num, item.getCommodityCount() + (TextUtils.isEmpty(item.getSaleUnit()) ? "" : item.getSaleUnit()));
                                    helper.setVisible(R.id.tv_times, true);
                                    helper.setText(R.id.tv_times, ((int) (item.getSaleTotal() * item.getCommodityCount())) + (!TextUtils.isEmpty(item.getSaleUnit()) ? item.getSaleUnit() : ""));
                                    helper.getView(R.id.iv_line).setVisibility(View.VISIBLE);
                                }
                            };
                            ll_root.addView(layout);
                            RecyclerView recyclerView = createRecyclerView();
                            ll_root.addView(recyclerView);
                            View head = LayoutInflater.from(mContext).inflate(R.layout.item_record_medicine, null);
                            ((TextView) head.findViewById(R.id.tv_num)).setText("每剂数量");
                            ((TextView) head.findViewById(R.id.tv_times)).setText("总数量");
                            head.findViewById(R.id.tv_times).setVisibility(View.VISIBLE);
                            recordMedicineAdapter.addHeaderView(head);
                            recyclerView.setAdapter(recordMedicineAdapter);
                            recordMedicineAdapter.notifyDataSetChanged();
                        }
                        if (MedicineJsonObject.has("中西成药")) {
                            List<RecordMedicineInfo> alRecordMedicine = JSON.parseArray(MedicineJsonObject.getString("中西成药"), RecordMedicineInfo.class);
                            View layout = LayoutInflater.from(mContext).inflate(R.layout.view_record_detail_title, null);
                            ((TextView) layout.findViewById(R.id.medicinetype)).setText("中西成药");
                            // Patent medicines use their own row layout with spec, maker and
                            // total, and get no column header. Their total falls back to the pack
                            // unit when the sale unit is empty.
                            BaseAdapter<RecordMedicineInfo, BaseViewHolder> recordMedicineAdapter = new BaseAdapter<RecordMedicineInfo, BaseViewHolder>(R.layout.item_record_chengyao_medicine, alRecordMedicine) {
                                @Override
                                protected void convert(BaseViewHolder helper, RecordMedicineInfo item) {
                                    // A missing spec shows a placeholder text instead of an empty
                                    // cell.
                                    helper.setText(R.id.tv_guige, TextUtils.isEmpty(item.getSpec()) ? "规格未知" : item.getSpec());
                                    helper.setText(R.id.tv_name, item.getMedicinalName());
                                    // Same total as the granule sections: the product of sale
                                    // total and count is cast to int.
                                    helper.setText(R.id.tv_he, ((int) (item.getSaleTotal() * item.getCommodityCount())) + (TextUtils.isEmpty(item.getSaleUnit()) ? item.getPackUnit() : item.getSaleUnit()));
                                    // The three usage cells are set to empty text on every row
                                    // rather than filled from the record.
                                    helper.setText(R.id.tv_use_one, "");
                                    helper.setText(R.id.tv_use_day, "");
                                    helper.setText(R.id.tv_use_way, "");
                                    helper.setText(R.id.tv_type, item.getManufacturer());
                                }
                            };
                            ll_root.addView(layout);
                            RecyclerView recyclerView = createRecyclerView();
                            ll_root.addView(recyclerView);
                            recyclerView.setAdapter(recordMedicineAdapter);
                            recordMedicineAdapter.notifyDataSetChanged();
                        }


                        // Infusion and course sections reuse shared adapters typed on the
                        // library's own view holder. Their header is an unbound inflation of the
                        // same row layout.
                        if (MedicineJsonObject.has("输液")) {
                            List<RecordMedicineInfo> alRecordMedicine = JSON.parseArray(MedicineJsonObject.getString("输液"), RecordMedicineInfo.class);
                            View layout = LayoutInflater.from(mContext).inflate(R.layout.view_record_detail_title, null);
                            ((TextView) layout.findViewById(R.id.medicinetype)).setText("输液");
                            BaseAdapter<RecordMedicineInfo, com.chad.library.adapter.base.BaseViewHolder> recordMedicineAdapter = new AdapterRecordFluid(R.layout.item_record_detail_fluid, alRecordMedicine);
                            ll_root.addView(layout);
                            RecyclerView recyclerView = createRecyclerView();
                            ll_root.addView(recyclerView);
                            recordMedicineAdapter.addHeaderView(LayoutInflater.from(mContext).inflate(R.layout.item_record_detail_fluid, null));
                            recyclerView.setAdapter(recordMedicineAdapter);
                            recordMedicineAdapter.notifyDataSetChanged();
                        }
                        // The course section is built the same way as the infusion section, with
                        // its own row layout.
                        if (MedicineJsonObject.has("疗程")) {
                            List<RecordMedicineInfo> alRecordMedicine = JSON.parseArray(MedicineJsonObject.getString("疗程"), RecordMedicineInfo.class);
                            View layout = LayoutInflater.from(mContext).inflate(R.layout.view_record_detail_title, null);
                            ((TextView) layout.findViewById(R.id.medicinetype)).setText("疗程");
                            BaseAdapter<RecordMedicineInfo, com.chad.library.adapter.base.BaseViewHolder> recordMedicineAdapter = new AdapterRecordCourse2(R.layout.item_record_detail_course, alRecordMedicine);
                            ll_root.addView(layout);
                            RecyclerView recyclerView = createRecyclerView();
                            ll_root.addView(recyclerView);

                            recordMedicineAdapter.addHeaderView(LayoutInflater.from(mContext).inflate(R.layout.item_record_detail_course, null));
                            recyclerView.setAdapter(recordMedicineAdapter);
                            recordMedicineAdapter.notifyDataSetChanged();
                        }


                    } catch (JSONException e) {
                        // A malformed reply or value ends processing here. Any sections added
                        // before the failure stay on screen.
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Each section gets its own vertical list with a white background and full-size layout params.
     * Nested scrolling is switched off for the list before it is returned.
     */
    private RecyclerView createRecyclerView() {
        RecyclerView recyclerView = new RecyclerView(mContext);


        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setBackgroundColor(APPUtil.getColor(mContext, R.color.white));
        recyclerView.setNestedScrollingEnabled(false);

        return recyclerView;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * No toolbar is supplied; closing is handled by the back view in onViewClicked.
     */
    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    /**
     * The generated view binding routes clicks on both the back view and the dispense button to
     * this method.
     */
    @OnClick({R.id.back, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_delete:
                // Dispensing starts only after the dialog's positive button is pressed. Any other
                // action closes the dialog and does nothing.
                APPUtil.getConfirmDialog(mActivity, "提示", "是否确认发药？", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (which.equals(DialogAction.POSITIVE)) {
                            fayao();
                        }
                    }
                }).show();
                break;
        }
    }

    /**
     * Reports the order as dispensed by its id, and only a reply of exactly "true" counts as
     * success. Any other reply shows a failure toast and leaves the screen open, with the button
     * still shown, so the user can press it again.
     */
    private void fayao() {
        HttpUtils.getInstance().confirmDispensing(item.getId(), new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String s) {
                if ("true".equals(s)) {
                    ToastUtils.showLong(mContext, "发药成功！");
                    // The result is set before finish so that it reaches the caller of open.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showLong(mContext, "发药失败！");
                }
            }
        });
    }

}
