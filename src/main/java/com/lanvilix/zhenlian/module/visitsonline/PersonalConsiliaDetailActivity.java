/*
 * Shows the detail of one consultation order read-only: initData builds the prescription-type
 * markers, the image viewer, the photo grid and the patent-medicine list, then fetches the order
 * named by the "orderId" intent extra. When the order arrives, reInitMedData2 fills the patient
 * fields, splits the comma-separated photo URLs into imgUrlList, requests the patient's medicine
 * records and fills the price rows. initMedData2 matches each medicine record against the markers'
 * getPrescription values to reveal and fill one of four sections. imgUrlList and cMedList are
 * shared by the adapters and the network callbacks, so both adapters are created before
 * fillListData starts the request.
 */
package com.lanvilix.zhenlian.module.visitsonline;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.bean.TitlePrescriptionBean;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineResultBean;
import com.lanvilix.zhenlian.module.study.utils.GlideSimpleTarget;
import com.lanvilix.zhenlian.module.working.bean.ReceptionRootBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.CommonUtils;
import com.lanvilix.zhenlian.utils.StringUtil;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.glideHelper.GlideUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import lib.itkr.comm.mvp.XActivity;

/**
 * 个人接诊-问诊详情
 */
public class PersonalConsiliaDetailActivity extends XActivity implements View.OnClickListener{
    /**
     * Full-screen picture viewer, assigned in initImageWatcher; thumbnail taps open it and
     * onBackPressed lets it consume the back key.
     */
    ImageWatcher mImageWatcher;
    /**
     * initTabRV fills this with the bagged, bottled, decoction-piece and patent-medicine markers,
     * in that order.
     */
    List<TitlePrescriptionBean> titlePrescriptionBeanList = new ArrayList<>();
    /**
     * Adapter over imgUrlList itself, so clearing and refilling that list and then calling
     * notifyDataSetChanged redraws the grid.
     */
    BaseAdapter mImgAdapter;

    LinearLayout back;
    TextView tv_title;
    ImageView iv_avatar;
    TextView tv_name;
    TextView tv_phone;
    TextView tv_address;
    TextView tv_chuzhen;
    TextView tv_describe;
    RecyclerView rv_pic;
    TextView tv_diagnosis;
    /**
     * Each ConstraintLayout section here is made visible by initMedData2 when a record of its
     * matching prescription type arrives.
     */
    ConstraintLayout cl_zykldz;
    TextView tv_zykldz_way;
    TextView tv_zykldz_med;
    ConstraintLayout cl_zyklpz;
    TextView tv_zyklpz_way;
    TextView tv_zyklpz_med;
    ConstraintLayout cl_zyyp;
    TextView tv_zyyp_way;
    TextView tv_zyyp_med;
    ConstraintLayout cl_zxcy;
    RecyclerView rv_zxcy;


    BaseAdapter mCMedAdapter;
    /**
     * Kept so initPrice2 can read the order's amounts after reInitMedData2 stores it.
     */
    ReceptionRootBean.ListBean rootBean;
    /**
     * Bound to tv_yufei_money; shows the postage amount.
     */
    private TextView postAge;
    /**
     * Backing list of mCMedAdapter; replaced in full whenever a patent-medicine record arrives.
     */
    List<RecordMedicineInfo> cMedList = new ArrayList<>();


    /**
     * initMedData2 compares record types against getPrescription of dPrescriptionBean,
     * pPrescriptionBean, yPrescriptionBean and cPrescriptionBean.
     */
    TitlePrescriptionBean dPrescriptionBean;
    TitlePrescriptionBean fPrescriptionBean;
    TitlePrescriptionBean pPrescriptionBean;
    TitlePrescriptionBean yPrescriptionBean;
    TitlePrescriptionBean cPrescriptionBean;
    TitlePrescriptionBean sPrescriptionBean;

    TitlePrescriptionBean lPrescriptionBean;
    TextView tv_chufangfeiyong;
    TextView tv_zhenjin;
    TextView tv_zongji;
    List<String> imgUrlList = new ArrayList<>();


    @Override
    protected void onResume() {
        super.onResume();
        UMengUtil.onPageStart(mContext,"PersonalConsiliaDetailActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext,"PersonalConsiliaDetailActivity");
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        back = findViewById(R.id.back);
        tv_title = findViewById(R.id.tv_title);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_address = findViewById(R.id.tv_address);
        tv_chuzhen = findViewById(R.id.tv_chuzhen);
        tv_describe = findViewById(R.id.tv_describe);
        rv_pic = findViewById(R.id.rv_pic);
        tv_diagnosis = findViewById(R.id.tv_diagnosis);
        cl_zykldz = findViewById(R.id.cl_zykldz);
        tv_zykldz_way = findViewById(R.id.tv_zykldz_way);
        tv_zykldz_med = findViewById(R.id.tv_zykldz_med);
        cl_zyklpz = findViewById(R.id.cl_zyklpz);
        tv_zyklpz_way = findViewById(R.id.tv_zyklpz_way);
        tv_zyklpz_med = findViewById(R.id.tv_zyklpz_med);
        cl_zyyp = findViewById(R.id.cl_zyyp);
        tv_zyyp_way = findViewById(R.id.tv_zyyp_way);
        tv_zyyp_med = findViewById(R.id.tv_zyyp_med);
        cl_zxcy = findViewById(R.id.cl_zxcy);
        rv_zxcy = findViewById(R.id.rv_zxcy);
        tv_chufangfeiyong = (TextView) findViewById(R.id.tv_chufangfeiyong);
        tv_zhenjin = (TextView) findViewById(R.id.tv_zhenjin);
        postAge = (TextView) findViewById(R.id.tv_yufei_money);
        tv_zongji = (TextView) findViewById(R.id.tv_zongji);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        back.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTabRV();
        initImageWatcher();
        initImgRv();
        initCyMed();
        fillListData();
    }


    /**
     * Offsets the viewer by the status bar height, sets a fallback image for failed loads, and
     * loads each URL as a bitmap through Glide, handing the result to the viewer's LoadCallback
     * via GlideSimpleTarget.
     */
    private void initImageWatcher() {
        mImageWatcher = findViewById(R.id.image_watcher);
        mImageWatcher.setTranslucentStatus(CommonUtils.calcStatusBarHeight(mContext));
        mImageWatcher.setErrorImageRes(R.mipmap.error_picture);

        mImageWatcher.setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() {
            @Override
            public void onPictureLongPress(ImageView pictureView, String url, int pos) {
            }
        });
        mImageWatcher.setLoader(new ImageWatcher.Loader() {
            @Override
            public void load(Context context, String url, final ImageWatcher.LoadCallback lc) {
                Glide.with(context).asBitmap()
                        .load(url)
                        .into(new GlideSimpleTarget(lc));
            }
        });
    }


    private void initImgRv() {
        // Five thumbnails per row; nested scrolling is off so the grid scrolls with its parent
        // instead of on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false);
        rv_pic.setLayoutManager(layoutManager);
        rv_pic.setNestedScrollingEnabled(false);
        (mImgAdapter = new BaseAdapter<String, BaseViewHolder>(R.layout.item_image_view,imgUrlList ) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Centre-cropped thumbnails with a plain colour placeholder; DiskCacheStrategy.ALL
                // caches both the source and the transformed image.
                RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(mContext).load(item).apply(options)
                        .into((ImageView) helper.getView(R.id.iv_picture));
                // Registers the picture as a child-click target so the listener below receives
                // taps on it.
                helper.addOnClickListener(R.id.iv_picture);
            }

        }).setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A fresh ImageView per URL is built on each tap, with indices matching
                // imgUrlList, so list.get(position) pairs with the tapped thumbnail; tapping the
                // third picture (position 2) opens the viewer on URL index 2.
                ArrayList<ImageView> list = new ArrayList<>();
                for (String ss : imgUrlList) {
                    ImageView iv = new ImageView(mContext);
                    GlideUtils.onLoadImg(iv, ss);
                    list.add(iv);
                }
                if (mImageWatcher != null) {
                    mImageWatcher.show(list.get(position), list, imgUrlList);
                }
            }
        });
        rv_pic.setAdapter(mImgAdapter);
    }

    private void initTabRV() {
        // The bagged, bottled, decoction-piece and patent-medicine markers take their third
        // argument from string resources; the infusion, course and plaster markers use literals.
        dPrescriptionBean = new TitlePrescriptionBean("袋装", "袋装", getResources().getString(R.string.string76));
        pPrescriptionBean = new TitlePrescriptionBean("瓶装", "瓶装", getResources().getString(R.string.string93));
        yPrescriptionBean = new TitlePrescriptionBean("饮片", "饮片", getResources().getString(R.string.string92));
        cPrescriptionBean = new TitlePrescriptionBean("成药", "成药", getResources().getString(R.string.string77));

        sPrescriptionBean = new TitlePrescriptionBean("输液", "输液", "输液");
        lPrescriptionBean = new TitlePrescriptionBean("疗程", "疗程", "疗程");
        fPrescriptionBean = new TitlePrescriptionBean("敷贴", "敷贴处方", "中药敷贴");

        // Only these four markers are put in titlePrescriptionBeanList.
        titlePrescriptionBeanList.add(dPrescriptionBean);
        titlePrescriptionBeanList.add(pPrescriptionBean);
        titlePrescriptionBeanList.add(yPrescriptionBean);
        titlePrescriptionBeanList.add(cPrescriptionBean);
    }

    private void initCyMed() {
        mCMedAdapter = new BaseAdapter<RecordMedicineInfo, BaseViewHolder>(R.layout.item_chengyao_medicine_online, cMedList) {
            @Override
            protected void convert(BaseViewHolder helper, RecordMedicineInfo item) {
                // A missing spec shows 规格未知; the medicine name is shown as given.
                helper.setText(R.id.tv_guige, TextUtils.isEmpty(item.getSpec()) ? "规格未知" : item.getSpec())
                        .setText(R.id.tv_name, item.getMedicinalName());
                String packunit = "";
                if (!TextUtils.isEmpty(item.getPackUnit())) {
                    packunit = item.getPackUnit();
                }
                String unit = "";
                // The per-dose unit is appended only when getSplitStatus is 1: with equivalent 2
                // and unit 粒, status 1 gives 一次2粒, while any other status gives just 一次2.
                if (item.getSplitStatus() == 1) {
                    if (!TextUtils.isEmpty(item.getUnit())) {
                        unit = item.getUnit();
                    }
                }
                // The leading "" forces string concatenation, so the sale total is printed
                // directly followed by the sale unit with no space.
                helper.setText(R.id.tv_use_way, "" + item.getSaleTotal() + item.getSaleUnit());
                helper.setText(R.id.tv_use_day,(TextUtils.isEmpty(item.getUsage()) ? "未知":item.getUsage()));
                // Cleared explicitly so a recycled row never keeps stale text in this field.
                helper.setText(R.id.tv_use_one, "");
                helper.setText(R.id.tv_he, "一次" + item.getEquivalent() + unit);
                helper.setText(R.id.tv_type, item.getManufacturer());
            }
        };
        // Vertical list with nested scrolling off, so it scrolls with the page.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        rv_zxcy.setLayoutManager(mLayoutManager);
        rv_zxcy.setNestedScrollingEnabled(false);
        rv_zxcy.setAdapter(mCMedAdapter);
    }

    /**
     * Loads the order by the "orderId" extra; on success the data goes to reInitMedData2.
     */
    public void fillListData() {
        String orderId = getIntent().getStringExtra("orderId");
        HttpUtils.getInstance().loadOrderStateById(orderId,
                new BaseObserver<ReceptionRootBean.ListBean>(mActivity) {
                    @Override
                    protected void onHandleSuccess(ReceptionRootBean.ListBean listBean) {
                        reInitMedData2(listBean);
                    }
                });
    }


    /**
     * Stores the order for initPrice2, fills patient and diagnosis fields, then starts the
     * medicine request and fills prices without waiting for it.
     */
    public void reInitMedData2(ReceptionRootBean.ListBean rootBean) {
        this.rootBean = rootBean;
        tv_describe.setText(rootBean.getConditionDesc());
        tv_name.setText(rootBean.getUserName());
        // The phone field is hidden for every order.
        tv_phone.setVisibility(View.GONE);
        // Formatted birthday, three spaces, then the sex text.
        tv_address.setText(APPUtil.getFormatBirthday(rootBean.getBirthday()) + "   " + rootBean.getSex());
        tv_chuzhen.setText(rootBean.getCreateTime());
        tv_describe.setText(rootBean.getConditionDesc());

        tv_diagnosis.setText(rootBean.getIllnessResult());
        // "男".equals is null-safe; any other value, including null, gets the female default
        // avatar.
        if ("男".equals(rootBean.getSex())) {
            Bitmap myPhoto = BitmapFactory.decodeResource(getResources(), R.drawable.headmale);
            iv_avatar.setImageBitmap(myPhoto);
        } else {
            Bitmap myPhoto = BitmapFactory.decodeResource(getResources(), R.drawable.headfemale);
            iv_avatar.setImageBitmap(myPhoto);
        }
        // Photos are rebuilt only when the field is non-empty; clear() prevents duplicates if this
        // runs again. String.split keeps inner empty segments but drops trailing ones: "a,,b,"
        // gives three entries, the middle one empty.
        if (!TextUtils.isEmpty(rootBean.getConditionPic())) {
            imgUrlList.clear();
            String[] split = rootBean.getConditionPic().split(",");
            for (int i = 0; i < split.length; i++) {
                imgUrlList.add(split[i]);
            }
            mImgAdapter.notifyDataSetChanged();
        }
        getMedDetail(rootBean.getPatientId(), rootBean.getSharedOrgId());
        initPrice2();
    }


    /**
     * A sharedOrgId of 0 is sent as a null organisation id; any other value, such as 12, becomes
     * Long 12 through a string round-trip.
     */
    public void getMedDetail(String patientId, int sharedOrgId) {
        Long orgiId = null;
        if (sharedOrgId != 0) {
            orgiId = Long.valueOf(sharedOrgId + "");
        }
        HttpUtils.getInstance().getRecordMedicineInstitution(patientId, orgiId,
                new BaseObserver<List<RecordMedicineResultBean>>(mActivity) {
                    @Override
                    protected void onHandleSuccess(List<RecordMedicineResultBean> listBean) {
                        // A null result is ignored, leaving all medicine sections as they were.
                        if (listBean != null) {
                            initMedData2(listBean);
                        }
                    }
                });
    }


    /**
     * Each record goes to the first branch whose marker matches its medicine type; other types are
     * skipped. When several records share a type, the last one's text replaces the earlier ones.
     */
    private void initMedData2(List<RecordMedicineResultBean> recordMedicineResultBeans) {
        for (RecordMedicineResultBean p : recordMedicineResultBeans) {
            if (dPrescriptionBean.getPrescription().equals(p.getMedicineType())) {
                cl_zykldz.setVisibility(View.VISIBLE);
                StringBuffer stringBuffer = new StringBuffer();
                for (RecordMedicineInfo info : p.getDetailList()) {
                    // Each medicine is its name, the total formatted by StringUtil.getString, a
                    // space and the unit, then three spaces; an empty unit falls back to 袋 in this
                    // bagged section.
                    stringBuffer.append(info.getMedicinalName()).append(StringUtil.getString(info.getSaleTotal())+" "+(TextUtils.isEmpty(info.getUnit()) ? "袋":info.getUnit())).append("   ");
                }
                // Processing details are added only when an auxiliary material is named: process
                // type 1 is labelled 膏方 and any other value 丸剂, followed by the material and " x "
                // with its count.
                if (!TextUtils.isEmpty(p.getProcessMedicine())) {
                    stringBuffer.append("\n\n");
                    if (p.getProcessType() == 1) {
                        stringBuffer.append("膏方 | 辅料: ");
                    } else {
                        stringBuffer.append("丸剂 | 辅料: ");
                    }
                    stringBuffer.append(p.getProcessMedicine());
                    stringBuffer.append(" x ").append(p.getProcessMedicineCount()).append(" ");
                }
                tv_zykldz_med.setText(stringBuffer);
                // An empty use-day string defaults to 一日一次; the line reads the dose count, 剂, two
                // spaces and the use-day text.
                String useDay = TextUtils.isEmpty(p.getUseDay()) ? "一日一次" : p.getUseDay();
                tv_zykldz_way.setText(p.getSaleTotal() + "剂  " + useDay);
            } else if (pPrescriptionBean.getPrescription().equals(p.getMedicineType())) {
                cl_zyklpz.setVisibility(View.VISIBLE);
                StringBuffer stringBuffer = new StringBuffer();
                for (RecordMedicineInfo info : p.getDetailList()) {
                    // Bottled entries fall back to 克 when the unit is empty.
                    stringBuffer.append(info.getMedicinalName()).append(StringUtil.getString(info.getSaleTotal())+" "+(TextUtils.isEmpty(info.getUnit()) ? "克":info.getUnit())).append("   ");
                }
                if (!TextUtils.isEmpty(p.getProcessMedicine())) {
                    stringBuffer.append("\n\n");
                    if (p.getProcessType() == 1) {
                        stringBuffer.append("膏方 | 辅料: ");
                    } else {
                        stringBuffer.append("丸剂 | 辅料: ");
                    }
                    stringBuffer.append(p.getProcessMedicine());
                    stringBuffer.append(" x ").append(p.getProcessMedicineCount()).append(" ");
                }
                tv_zyklpz_med.setText(stringBuffer);
                String useDay = TextUtils.isEmpty(p.getUseDay()) ? "一日一次" : p.getUseDay();
                tv_zyklpz_way.setText(p.getSaleTotal() + "剂  " + useDay);
            } else if (yPrescriptionBean.getPrescription().equals(p.getMedicineType())) {
                cl_zyyp.setVisibility(View.VISIBLE);
                StringBuffer stringBuffer = new StringBuffer();
                for (RecordMedicineInfo info : p.getDetailList()) {
                    // Decoction-piece entries also fall back to 克 when the unit is empty.
                    stringBuffer.append(info.getMedicinalName()).append(StringUtil.getString(info.getSaleTotal())+" "+(TextUtils.isEmpty(info.getUnit()) ? "克":info.getUnit())).append("   ");
                }
                if (!TextUtils.isEmpty(p.getProcessMedicine())) {
                    stringBuffer.append("\n\n");
                    if (p.getProcessType() == 1) {
                        stringBuffer.append("膏方 | 辅料: ");
                    } else {
                        stringBuffer.append("丸剂 | 辅料: ");
                    }
                    stringBuffer.append(p.getProcessMedicine());
                    stringBuffer.append(" x ").append(p.getProcessMedicineCount()).append(" ");
                }
                tv_zyyp_med.setText(stringBuffer);
                String useDay = TextUtils.isEmpty(p.getUseDay()) ? "一日一次" : p.getUseDay();
                tv_zyyp_way.setText(p.getSaleTotal() + "剂  " + useDay);
            } else if (cPrescriptionBean.getPrescription().equals(p.getMedicineType())) {
                cl_zxcy.setVisibility(View.VISIBLE);
                // Patent medicines are listed row by row in rv_zxcy rather than joined into text.
                cMedList.clear();
                cMedList.addAll(p.getDetailList());
                mCMedAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initPrice2() {
        // Each amount is shown with a ￥ prefix and formatted by APPUtil.formatDouble to 2 places.
        tv_chufangfeiyong.setText("￥"+ APPUtil.formatDouble(rootBean.getTotalMoney(),2));
        tv_zhenjin.setText("￥"+ APPUtil.formatDouble(rootBean.getConsultation(),2));
        postAge.setText("￥"+ APPUtil.formatDouble(rootBean.getPostage(),2));
        // The total adds the raw amounts before formatting, so 120.5 + 20 + 8 is formatted once as
        // 148.5 and not rebuilt from the rounded parts.
        tv_zongji.setText("￥"+ APPUtil.formatDouble(rootBean.getTotalMoney()+rootBean.getConsultation()+rootBean.getPostage(),2));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The viewer gets the back key first (for example to close an open picture); only when it
        // does not consume it does the activity go back.
        if (!mImageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_visits_online_personal_detail;
    }
}
