/*
 * Runs a four-page wizard for submitting a clinic's certification. Page one takes the treatment
 * subject, name, region and address, and pages two to four each take one photo: practice license,
 * ID card front and storefront. The last page submits everything. On start it reads the stored org
 * info, pre-fills the form from a server lookup by the user's phone, loads the region and option
 * lists, and shows the current approval status in a banner. Each picked photo is shown from its
 * local file and passed to upLoadImage, which returns the remote URL at once and keeps it in
 * sUnconfirmedUrls until the upload succeeds; submit refuses while any chosen URL is still there.
 */
package com.lanvilix.zhenlian.module.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.application.SampleApplication;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.driver.working.event.ExitEvent;
import com.lanvilix.zhenlian.module.login.bean.OemConfigBean;
import com.lanvilix.zhenlian.module.patients.bean.BodyParameterPrefectInfo;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;
import com.lanvilix.zhenlian.module.working.bean.AreaBean;
import com.lanvilix.zhenlian.module.working.widget.SelectTypeBottomPopup;
import com.lanvilix.zhenlian.user.setting.bean.AutUserInfo;
import com.lanvilix.zhenlian.user.setting.bean.OrgResultBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.AliYunOssUploadOrDownFileConfig;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.NetDataManager;
import com.lanvilix.zhenlian.utils.PermissionsHelper;
import com.lanvilix.zhenlian.utils.SelectImageUtils;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.cache.DiskCache;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.http.bean.BaseErrorBean;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;
import com.lanvilix.zhenlian.utils.view.BaseViewPager;
import com.lanvilix.zhenlian.utils.view.WheelPickerAreaLayout;
import com.lanvilix.zhenlian.utils.view.WheelPickerDepartLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lib.itkr.comm.base.BaseViewPagerAdapter;

import pub.devrel.easypermissions.EasyPermissions;

public class OrgAuthActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, WheelPickerAreaLayout.PickerClickListener, View.OnClickListener {

    public static final int SUCCESSFUL = 0X1000;
    public static final int ERROR = 0X10000;
    public static final int UPLOAD = 0X100;
    /**
     * CAMERA and READ_EXTERNAL_STORAGE serve both as the selector passed to onCheckPerms and as
     * permission request codes, which onPermissionsGranted switches on to open the camera or the
     * gallery.
     */
    public static final int CAMERA = 0x10;
    public static final int READ_EXTERNAL_STORAGE = 1;
    public static final String TITLE = "title";
    public static final String FILE = "file";
    public static final String TAG = "tag";


    /**
     * Permission list handed to PermissionsHelper when the camera option is chosen.
     */
    public static final String[] CAMERA_PERMISSION = new String[]{
            Manifest.permission.CAMERA
    };
    /**
     * Area wheel picker and the sheet that hosts it, both created once in showBottomDialog and
     * reused on later taps.
     */
    private WheelPickerAreaLayout mView;
    private BottomSheetDialog mSheetDialog;
    @BindView(R.id.bvp_content)
    BaseViewPager bvp_content;
    @BindView(R.id.rv_star)
    RecyclerView rv_star;
    @BindView(R.id.ll_logo_bg)
    LinearLayout ll_logo_bg;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    /**
     * These views live inside the pager pages, not the activity layout, so they are looked up in
     * the initTab methods rather than bound, and stay null until initViewPager has run.
     */
    LinearLayout ll_zhenliaokemu;
    LinearLayout ll_jigouleibie;
    TextView tv_jigouleibie;
    TextView tv_zhenliaokemu;
    EditText et_name;
    TextView tv_area;
    TextView tv_next_step0;
    TextView tv_next_step1;
    TextView tv_next_step2;
    TextView tv_next_step3;
    EditText et_address;
    ImageView iv_avatar_yljgzyxkz;
    ImageView iv_avatar_sfz;
    ImageView iv_avatar_mendian;
    @BindView(R.id.ll_org_auth_step)
    LinearLayout ll_org_auth_step;
    @BindView(R.id.ll_org_auth_success)
    LinearLayout ll_org_auth_success;
    BaseAdapter mStarAdapter;
    @BindView(R.id.tv_next_step)
    TextView tv_next_step;
    @BindView(R.id.rl_identification)
    LinearLayout rl_identification;
    @BindView(R.id.disconnect_text)
    TextView disconnect_text;
    @BindView(R.id.v_bottom)
    View v_bottom;


    private ArrayList<String> mList = new ArrayList<>();
    // URLs returned by upLoadImage whose upload has not yet been confirmed as finished.
    static final Set<String> sUnconfirmedUrls = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Written by the photo taps and read later in onActivityResult to decide which field, preview
     * and button the picked image belongs to; onClick can also set 1 and 3, which route to
     * ivOpposite/setHoldBusinessPath and iv_idcard_back/setWaitingAreaPath.
     */
    public int photoType = 0; //0-医疗机构执业许可证 2-门店门口照片 4-身份证正面照

    /**
     * Filled by getArea; the area picker only opens once this is non-empty.
     */
    List<AreaBean> areaList = new ArrayList<>();

    /**
     * Filled from the server record in initData or from the picker in onSubmit, and sent unchanged
     * by submit; setArea turns them back into a label.
     */
    Integer provinceId;
    Integer countyId;
    Integer cityId;
    boolean depareBool = false;
    AutoToolbar mToolBar;
    /**
     * Holds two placeholder entries from init so onActivityResult can set slot 0 (license) or slot
     * 1 (photoType 1) without an index error.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    ImageView iv_idcard_front;
    ImageView iv_idcard_back;
    ImageView ivFront;
    ImageView ivOpposite;
    private String frontString;
    private String oppositeString;
    private File mFile;
    private String mTag;

    private String zlTypeName;//诊疗科目
    private String clinicOrgTypeName;//机构类别
    /**
     * True while the popup is choosing the institution category, false while choosing the subject;
     * the single popup listener reads it at click time.
     */
    private boolean orgTyteBool;//诊疗科目 和机构类别 选择框

    /**
     * Applies the status bar colour, dark status icons and keyboard adjustment for this screen.
     */
    @Override
    protected boolean onImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.main_color_soft)
                .statusBarDarkFont(true).keyboardEnable(true).init();
        return false;
    }


    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    /**
     * Attached to the name and address fields, so each edit re-checks whether page one's button
     * may be enabled.
     */
    TextWatcher tab0TextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            changeButtonEnable();
        }
    };

    /**
     * Pages in pager order; their indices match selectIndex and the four dots in starData.
     */
    private List<View> mViews = new ArrayList<>();

    /**
     * Pages two to four inflate the same layout, so each initTab method searches only inside its
     * own page root to get distinct views with the same ids.
     */
    private void initViewPager() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view0 = inflater.inflate(R.layout.view_org_auth_step_one, null);
        View view1 = inflater.inflate(R.layout.view_org_auth_step_two, null);
        View view2 = inflater.inflate(R.layout.view_org_auth_step_two, null);
        View view3 = inflater.inflate(R.layout.view_org_auth_step_two, null);
        mViews.add(view0);
        mViews.add(view1);
        mViews.add(view2);
        mViews.add(view3);
        bvp_content.setAdapter(new BaseViewPagerAdapter(mViews));
        bvp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Keeps selectIndex in step with the shown page and redraws the dots so the current
            // one is highlighted.
            @Override
            public void onPageSelected(int i) {
                selectIndex = i;
                mStarAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Starts on page one without animation.
        bvp_content.setCurrentItem(0, false);


        initTab0View(view0);
        initTab1View(view1);
        initTab2View(view2);
        initTab3View(view3);
    }

    /**
     * Final page: its button calls submit instead of advancing.
     */
    private void initTab3View(View view3) {
        TextView tv_updata_tips = view3.findViewById(R.id.tv_updata_tips);
        tv_updata_tips.setText("请上传门店门口照片");
        iv_avatar_mendian = view3.findViewById(R.id.iv_avatar);
        iv_avatar_mendian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog only opens the chooser; photoType is read later in onActivityResult,
                // so setting it after showDialog still routes the result here.
                showDialog();
                photoType = 2;
            }
        });
        tv_next_step3 = view3.findViewById(R.id.tv_next_step);
        tv_next_step3.setText("提交");
        tv_next_step3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    private void initTab2View(View view2) {
        TextView tv_updata_tips = view2.findViewById(R.id.tv_updata_tips);
        tv_updata_tips.setText("请上传身份证正面照");
        iv_avatar_sfz = view2.findViewById(R.id.iv_avatar);
        iv_avatar_sfz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
                photoType = 4;
            }
        });
        // Enabled by initData when a stored ID photo exists, or by onActivityResult after one is
        // picked.
        tv_next_step2 = view2.findViewById(R.id.tv_next_step);
        tv_next_step2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextStep();
            }
        });
    }

    private void initTab1View(View view1) {
        TextView tv_updata_tips = view1.findViewById(R.id.tv_updata_tips);
        tv_updata_tips.setText("请上传医疗机构执业许可证");
        iv_avatar_yljgzyxkz = view1.findViewById(R.id.iv_avatar);
        iv_avatar_yljgzyxkz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
                photoType = 0;
            }
        });
        tv_next_step1 = view1.findViewById(R.id.tv_next_step);
        tv_next_step1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextStep();
            }
        });
    }

    /**
     * Index of the visible page; nextStep increments it and the page listener writes it back.
     */
    int selectIndex = 0;

    /**
     * Wires page one: the button advances, the area views and the subject row open pickers, and
     * text changes re-run changeButtonEnable.
     */
    private void initTab0View(View view0) {

        ll_zhenliaokemu = view0.findViewById(R.id.ll_zhenliaokemu);
        tv_zhenliaokemu = view0.findViewById(R.id.tv_zhenliaokemu);

        et_name = view0.findViewById(R.id.et_name);
        View area_edit = view0.findViewById(R.id.iv_area);
        tv_area = view0.findViewById(R.id.tv_area);
        tv_next_step0 = view0.findViewById(R.id.tv_next_step);
        et_address = view0.findViewById(R.id.et_address);
        tv_next_step0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextStep();
            }
        });

        // The icon and the text both open the area picker through onClick.
        area_edit.setOnClickListener(this);
        tv_area.setOnClickListener(this);
        ll_zhenliaokemu.setOnClickListener(this);

        et_name.addTextChangedListener(tab0TextWatcher);
        et_address.addTextChangedListener(tab0TextWatcher);
    }

    /**
     * Enables page one's button only when subject, name, address and area are all non-empty.
     * tv_zhenliaokemu and tv_area have no watcher, so every place that sets them calls this
     * explicitly: initData, setArea, onSubmit and the popup listener.
     */
    private void changeButtonEnable() {
        if (tv_zhenliaokemu.getText().toString().length() > 0
                && et_name.getText().toString().length() > 0
                && et_address.getText().toString().length() > 0
                && tv_area.getText().toString().length() > 0
        ) {
            tv_next_step0.setEnabled(true);
        } else {
            tv_next_step0.setEnabled(false);
        }
    }

    /**
     * Hides the wizard container and shows the success container.
     */
    private void submitSuccess() {
        ll_org_auth_step.setVisibility(View.GONE);
        ll_org_auth_success.setVisibility(View.VISIBLE);
    }

    /**
     * orgName pre-fills the name field; orgId and phone come from the stored org info and are sent
     * as-is in submit.
     */
    private String orgName;
    private String phone;
    private Integer function;
    private Long orgId;

    /**
     * Filled asynchronously by getRateList and getZlList and stay null until their callbacks
     * arrive; the popup receives whatever is present at the time.
     */
    List<TypeInfo> orgTypeList;
    List<TypeInfo> zlTypeList;

    /**
     * Builds four dots, values 0 to 3, one per page. convert draws the main-colour dot where the
     * value equals selectIndex and gray dots elsewhere, so with selectIndex 2 only the third dot
     * is coloured.
     */
    private void initRv() {
        starData.add(0);
        starData.add(1);
        starData.add(2);
        starData.add(3);
        mStarAdapter = new BaseAdapter<Integer, BaseViewHolder>(R.layout.item_org_auth_star, starData) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                ImageView iv_star = helper.getView(R.id.iv_star);
                if (selectIndex == item) {
                    iv_star.setImageResource(R.drawable.point_main_color);
                } else {
                    iv_star.setImageResource(R.drawable.gray_point);

                }


            }
        };

        rv_star.setAdapter(mStarAdapter);
        // Laid out horizontally so the dots form a row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // item宽度占满，高度自适应
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_star.setLayoutManager(linearLayoutManager);
    }

    List<Integer> starData = new ArrayList<>();

    /**
     * Order matters here: initRv creates mStarAdapter before the pager listener can use it, and
     * initViewPager finds et_name and the page views before setText and the initData callback
     * write into them.
     */
    @Override
    protected void init() {
        // Placeholder slots for the set(0) and set(1) calls in onActivityResult.
        selectList.add(new LocalMedia());
        selectList.add(new LocalMedia());

        orgName = UserDataUtils.getInstance().getOrgInfo().getOrgName();
        orgId = UserDataUtils.getInstance().getOrgInfo().getId();
        phone = UserDataUtils.getInstance().getOrgInfo().getPhone();

        // Read with a default of 0 when the extra is absent.
        function = getIntent().getIntExtra("function", 0);
        tv_next_step.setOnClickListener(this);
        initRv();
        initViewPager();
        et_name.setText(orgName);
        initData();
        getRateList("clinic_type");
        getZlList("zltype");

        APPUtil.buriedPoint("202905400", mActivity);

        // The banner is hidden, but its text and colour are still set below; yellow is the default
        // for states without their own colour.
        rl_identification.setVisibility(View.GONE);
        rl_identification.setBackgroundResource(R.color.yellow_deep_t);
        // Status 0 reads under review, 1 passed with green, 2 rejected with red plus the audit
        // reason (nothing appended when empty), -1 not certified, -2 license expired, and any
        // other value unknown.
        if (UserDataUtils.getInstance().getOrgInfo().getApprovalStatus() == 0) {
            //审核中
            disconnect_text.setText("审核中...");
        } else if (UserDataUtils.getInstance().getOrgInfo().getApprovalStatus() == 1) {
            //已认证
            disconnect_text.setText("认证已通过");
            rl_identification.setBackgroundResource(R.color.color_green);
        } else if (UserDataUtils.getInstance().getOrgInfo().getApprovalStatus() == 2) {
            //未认证审核未通过
            rl_identification.setBackgroundResource(R.color.red);
            disconnect_text.setText("认证未通过：" + (TextUtils.isEmpty(UserDataUtils.getInstance().getOrgInfo().getAuditResult()) ? "" : UserDataUtils.getInstance().getOrgInfo().getAuditResult()));
        } else if (UserDataUtils.getInstance().getOrgInfo().getApprovalStatus() == -1) {
            //未认证
            disconnect_text.setText("未认证");
        } else if (UserDataUtils.getInstance().getOrgInfo().getApprovalStatus() == -2) {
            //医疗许可证已到期
            disconnect_text.setText("医疗许可证已到期");
        } else {
            disconnect_text.setText("未知状态");
        }

        loadOemConfig();
    }


    /**
     * Applies the cached JSON stored under "OemConfig" if present; when it is empty the screen
     * keeps its defaults.
     */
    private void loadOemConfig() {
        String oemConfig = DiskCache.getInstance(mContext).get("OemConfig");
        if (!TextUtils.isEmpty(oemConfig)) {
            setOemConfig(JSON.parseObject(oemConfig, OemConfigBean.class));
        }
    }

    /**
     * Loads the configured logo URL into iv_logo, sets the logo background and shows the bottom
     * view.
     */
    private void setOemConfig(OemConfigBean bean) {
        APPUtil.onLoadUrlImage(iv_logo, bean.getLogo());
        ll_logo_bg.setBackgroundResource(R.color.main_color_soft);
        v_bottom.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the org by the logged-in user's phone. A non-null result fills the region ids, type
     * names, address and the three photo URLs, shows any existing photos and enables their page
     * buttons, then calls getArea to turn the ids into a label. A null result leaves the form as
     * it is, and an error shows a retry toast.
     */
    private void initData() {
        HttpUtils.getInstance().getOrgLoadByPhone(UserDataUtils.getInstance().getUserInfo().getPhone(), new BaseObserver<OrgResultBean>(mActivity) {
            @Override
            protected void onHandleSuccess(OrgResultBean mOrgResultBean) {
                if (mOrgResultBean != null) {
                    provinceId = mOrgResultBean.getProvinceId();
                    countyId = mOrgResultBean.getCountyId();
                    cityId = mOrgResultBean.getCityId();
                    clinicOrgTypeName = mOrgResultBean.getClinicOrgTypeName();
                    zlTypeName = mOrgResultBean.getSubject();
                    tv_zhenliaokemu.setText(zlTypeName);
                    et_address.setText(mOrgResultBean.getOrgAddress());
                    // Existing URLs go straight into autUserInfo so submit can resend them without
                    // a new upload; they were never added to sUnconfirmedUrls, so they pass its
                    // check.
                    autUserInfo.setBusinessPath(mOrgResultBean.getBusinessPath());
                    if (!TextUtils.isEmpty(autUserInfo.getBusinessPath())) {
                        APPUtil.onLoadUrlImage(mContext, iv_avatar_yljgzyxkz, autUserInfo.getBusinessPath());
                        tv_next_step1.setEnabled(true);
                    }
                    autUserInfo.setIdCardPath(mOrgResultBean.getIdCardPath());
                    if (!TextUtils.isEmpty(autUserInfo.getIdCardPath())) {
                        APPUtil.onLoadUrlImage(mContext, iv_avatar_sfz, autUserInfo.getIdCardPath());
                        tv_next_step2.setEnabled(true);
                    }
                    autUserInfo.setFacadePath(mOrgResultBean.getFacadePath());
                    if (!TextUtils.isEmpty(autUserInfo.getFacadePath())) {
                        APPUtil.onLoadUrlImage(mContext, iv_avatar_mendian, autUserInfo.getFacadePath());
                        tv_next_step3.setEnabled(true);
                    }
                    // Runs only after the ids are set, because setArea inside the getArea callback
                    // needs them to build the label.
                    getArea();
                    changeButtonEnable();
                }


            }

            @Override
            public void onHandleError(BaseErrorBean errorBean) {
                super.onHandleError(errorBean);
                ToastUtils.showLong(mContext, "网络异常请重试");
            }
        });
    }

    /**
     * Replaces autUserInfo with the JSON cached under the user id plus "-AuthOrgInfo", when such
     * an entry exists.
     */
    private void initAuthInfo() {
        String s = DiskCache.getInstance(mContext).get(UserDataUtils.getInstance().getUserInfo().getId() + "-AuthOrgInfo");
        if (!TextUtils.isEmpty(s)) {
            autUserInfo = JSON.parseObject(s, AutUserInfo.class);
        }
    }


    @Override
    public void onExitEvent(ExitEvent event) {

    }


    private BottomSheetDialog mDepartSheetDialog;
    private WheelPickerDepartLayout mDepartView;


    /**
     * Collects the photo URLs for submit and the bank area fields from getArea;
     * go2AuthenticationConfirmActivity also passes it on.
     */
    AutUserInfo autUserInfo = new AutUserInfo();


    //提交
    private void submit() {

        // Checks run in form order, and the first empty item shows a toast and stops submission.
        zlTypeName = tv_zhenliaokemu.getText().toString();
        if (TextUtils.isEmpty(zlTypeName)) {
            Toast.makeText(this, "请选择机构类别", Toast.LENGTH_SHORT).show();
            return;
        }
        String name = et_name.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入您机构的名称", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(tv_area.getText().toString())) {
            Toast.makeText(this, "请选择您所在的区域", Toast.LENGTH_SHORT).show();
            return;
        }
        String address = et_address.getText().toString();
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "请输入医疗机构详细地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(autUserInfo.getBusinessPath())) {
            Toast.makeText(this, "请上传您的医疗机构执业许可证照片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(autUserInfo.getIdCardPath())) {
            Toast.makeText(this, "请上传您的身份证正面照片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(autUserInfo.getFacadePath())) {
            Toast.makeText(this, "请上传您的机构的门店门口照片", Toast.LENGTH_SHORT).show();
            return;
        }
        // Blocks submission while any of the three chosen URLs still waits for its upload success
        // callback, including failed uploads, which never leave the set.
        if (sUnconfirmedUrls.contains(autUserInfo.getBusinessPath())
                || sUnconfirmedUrls.contains(autUserInfo.getIdCardPath())
                || sUnconfirmedUrls.contains(autUserInfo.getFacadePath())) {
            Toast.makeText(this, "图片上传未完成或失败，请稍后重试或重新上传", Toast.LENGTH_SHORT).show();
            return;
        }
        // Dismissed in onEndNetwork, which runs however the request ends.
        MaterialDialog dialog = APPUtil.getLoadingDialog(((Activity) mContext), "请稍等", "加载中...");
        dialog.show();
        BodyParameterPrefectInfo mParameter = new BodyParameterPrefectInfo();
        // orgType 1 and approvalStatus 0 are fixed values; the region ids are whatever initData or
        // the picker left, possibly null.
        mParameter.orgType = 1;
        mParameter.id = orgId;
        mParameter.orgName = name;
        mParameter.provinceId = provinceId;
        mParameter.countyId = countyId;
        mParameter.cityId = cityId;
        mParameter.phone = phone;
        mParameter.orgAddress = address;
        //身份证 & 执业许可证
        mParameter.businessPath = autUserInfo.getBusinessPath();
        mParameter.idCardPath = autUserInfo.getIdCardPath();
        mParameter.facadePath = autUserInfo.getFacadePath();
        mParameter.clinicOrgTypeName = clinicOrgTypeName;
        mParameter.subject = zlTypeName;//诊疗科目
        mParameter.approvalStatus = 0;
        HttpUtils.getInstance().perfectClinicInfo(mParameter, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String aBoolean) {
                // Only the exact string "true" counts as success. Any other reply leaves the
                // wizard visible without a message, though the loading dialog still closes.
                if ("true".equals(aBoolean)) {
                    submitSuccess();
                    ToastUtils.showLong(mContext, "认证资料已提交，请等待审核结果！");
                    // The local status is set to 0 (under review) so the rest of the app sees the
                    // new state without reloading.
                    UserDataUtils.getInstance().setStatus(0);
                    UserDataUtils.getInstance().getOrgInfo().setApprovalStatus(0);
                }
            }

            @Override
            protected void onEndNetwork() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the confirm screen with request code 0X3E4; a RESULT_CANCELED result for that code
     * makes onActivityResult finish this activity.
     */
    private void go2AuthenticationConfirmActivity() {//用户认证
        Intent intent = new Intent();
        intent.putExtra("AutUserInfo", autUserInfo);
        intent.setClass(mContext, UserAuthenticationConfirmActivity.class);
        startActivityForResult(intent, 0X3E4);
    }

    /**
     * 上传图片
     */
    static String upLoadImage(Context mContext, LocalMedia media) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("zl-circle");
        stringBuffer.append("/");
        stringBuffer.append(UserDataUtils.getInstance().getUserInfo().getId());
        stringBuffer.append("-a-");
        stringBuffer.append(AliYunOssUploadOrDownFileConfig.getInstance(mContext).getSimpleDateFormat().format(new Date(System.currentTimeMillis())));
        // 2 为视频类型
        if (PictureMimeType.getMimeType(media.getMimeType()) == 2) {
            stringBuffer.append(".mp4");
        } else {
            stringBuffer.append(".jpg");
        }
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append("http://");
        urlBuffer.append("zl-circle");
        urlBuffer.append(".");
        urlBuffer.append("oss-cn-beijing.aliyuncs.com");
        urlBuffer.append("/");
        urlBuffer.append(stringBuffer);

        String localFile;
        // Picks the file to upload the same way onActivityResult picks the preview: a cut path
        // when only cropped, the compress path whenever compressed, otherwise the original path
        // converted from a URI when it does not start with "file".
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            localFile = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            // 压缩过
            localFile = media.getCompressPath();
        } else {
            localFile = media.getPath();
            if (!localFile.startsWith("file")) {
                localFile = APPUtil.getRealPathFromUri(mContext, Uri.parse(media.getPath()));
            }
            // 原图
        }


        Log.e("oss", "url:" + urlBuffer.toString());

        final String remoteUrl = urlBuffer.toString();
        // Added before uploadFile starts, so a success callback cannot run before the add and
        // leave the URL stuck in the set.
        sUnconfirmedUrls.add(remoteUrl);
        // Uses the application context, so the upload does not depend on this activity's lifetime.
        AliYunOssUploadOrDownFileConfig.getInstance(SampleApplication.getIntance()).uploadFile(localFile, stringBuffer.toString(), new AliYunOssUploadOrDownFileConfig.OnUploadFile() {
            @Override
            public void onUploadFileSuccess(String url) {
                // Only success removes the URL; on failure it stays, and submit keeps rejecting
                // that photo until a new pick uploads.
                sUnconfirmedUrls.remove(remoteUrl);
            }

            @Override
            public void onUploadFileFailed(String msg) {

            }
        });

        return urlBuffer.toString();
    }

    /**
     * Loads the "clinic_type" options used when the popup picks an institution category.
     */
    private void getRateList(String subjectCode) {
        NetDataManager.loadTypeInfo(subjectCode, mActivity, new NetDataManager.CallBack() {
            @Override
            public void onCallBack(String json) {
                List<TypeInfo> typeInfo = JSON.parseArray(json, TypeInfo.class);
                orgTypeList = typeInfo;
            }
        });
    }

    /**
     * Loads the "zltype" options used when the popup picks a treatment subject.
     */
    private void getZlList(String subjectCode) {
        NetDataManager.loadTypeInfo(subjectCode, mActivity, new NetDataManager.CallBack() {
            @Override
            public void onCallBack(String json) {
                List<TypeInfo> typeInfo = JSON.parseArray(json, TypeInfo.class);
                zlTypeList = typeInfo;
            }
        });
    }

    /**
     * Walks province, then city, then county, appending each matching label followed by a space
     * and stopping at the first match on each level. Ids matching "A", "B" and "C" give "A B C";
     * if only the province matches the text is "A ". It does nothing without a province id or a
     * loaded list.
     */
    private void setArea() {
        if (provinceId != null && areaList != null && areaList.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < areaList.size(); i++) {
                AreaBean areaBean = areaList.get(i);
                if (areaBean.getValue() == provinceId) {
                    sb.append(areaBean.getLabel()).append(" ");
                    List<AreaBean.ChildrenBeanX> children = areaBean.getChildren();
                    for (int j = 0; j < children.size(); j++) {
                        AreaBean.ChildrenBeanX childrenBeanX = children.get(j);
                        if (childrenBeanX.getValue() == cityId) {
                            sb.append(childrenBeanX.getLabel()).append(" ");
                            List<AreaBean.ChildrenBeanX.ChildrenBean> children1 = childrenBeanX.getChildren();
                            for (int k = 0; k < children1.size(); k++) {
                                AreaBean.ChildrenBeanX.ChildrenBean childrenBean = children1.get(k);
                                if (childrenBean.getValue() == countyId) {
                                    sb.append(childrenBean.getLabel());
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    break;
                }
            }
            tv_area.setText(sb);
            changeButtonEnable();
        }
    }

    /**
     * Replaces areaList with the full tree, fills the area label, then, when a bank county id is
     * set, searches all counties for it and fills the bank province, city and address label from
     * the first match.
     */
    private void getArea() {
        NetDataManager.loadAllArea(mActivity, new NetDataManager.CallBack() {
            @Override
            public void onCallBack(String json) {
                List<AreaBean> areaBeans = JSON.parseArray(json, AreaBean.class);
                areaList.clear();
                areaList.addAll(areaBeans);
                setArea();
                if (autUserInfo.getBankCountyId() != 0) {
                    for (AreaBean areaBean : areaList) {

                        for (AreaBean.ChildrenBeanX childrenBeanX : areaBean.getChildren()) {
                            for (AreaBean.ChildrenBeanX.ChildrenBean childrenBean : childrenBeanX.getChildren()) {
                                if (childrenBean.getValue() == autUserInfo.getBankCountyId()) {
                                    autUserInfo.setBankProvinceId(areaBean.getValue());
                                    autUserInfo.setCityId(childrenBeanX.getValue());
                                    autUserInfo.setBankAddress(areaBean.getLabel() + " " + childrenBeanX.getLabel() + " " + childrenBean.getLabel());
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        });

    }


    @Override
    protected int getView() {
        return R.layout.activity_institutional_org_auth;
    }


    /**
     * Creates the picker view, with this activity as its listener, and its sheet only once; each
     * call reloads the data before showing.
     */
    private void showBottomDialog(List areaList) {
        if (mView == null) {
            mView = new WheelPickerAreaLayout(this);
            mView.setWheelPickerClickListener(this);
        }
        if (mSheetDialog == null) {
            mSheetDialog = new BottomSheetDialog(this);
            mSheetDialog.setContentView(mView);
        }
        mView.setData(areaList);
        mSheetDialog.show();
    }

    private BottomSheetDialog mDlBottom;

    /**
     * Builds the gallery/camera choice sheet once and reuses it.
     */
    private void showDialog() {
        if (mDlBottom == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.bottom_popwindow, null);
            view.findViewById(R.id.tv_xc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCheckPerms(READ_EXTERNAL_STORAGE);
                }
            });
            view.findViewById(R.id.tv_sxt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCheckPerms(CAMERA);
                }
            });
            mDlBottom = new BottomSheetDialog(this);
            mDlBottom.setContentView(view);
        }
        mDlBottom.show();
    }

    /**
     * Closes the choice sheet before the permission request; the chooser itself opens from
     * onPermissionsGranted.
     */
    private void onCheckPerms(int camera) {
        mDlBottom.dismiss();
        if (camera == CAMERA) {
            PermissionsHelper.checkPermissions(this, CAMERA, "请允许使用摄像头", this, CAMERA_PERMISSION);
        } else {
            PermissionsHelper.checkPermissions(this, READ_EXTERNAL_STORAGE, "请允许读取本地图片", this, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * The camera code opens the camera and the storage code opens the gallery, both limited to
     * images.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        switch (requestCode) {
            case CAMERA:
                commonAction(PictureMimeType.ofImage(), true);
                break;
            case READ_EXTERNAL_STORAGE:
                commonAction(PictureMimeType.ofImage(), false);
                break;
            default:
                break;
        }

    }

    /**
     * PictureConfig.CHOOSE_REQUEST is the request code that onActivityResult matches to read the
     * picked media.
     */
    private void commonAction(int i, boolean b) {
        // Forwards the media type and camera flag unchanged from onPermissionsGranted.
        SelectImageUtils.selectSinagleImage(this, i, b, null, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * For the chooser result it uses the first picked item, works out its display path, routes it
     * by photoType to the matching field, preview and button, starts its upload and stores the
     * returned URL. An empty selection returns without changes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        for (LocalMedia string : selectList) {
                            Log.i("图片-----》", string.getPath());
                        }
                    } else {
                        return;
                    }
                    LocalMedia lm = selectList.get(0);
                    String finalPath;
                    if (lm.isCut() && !lm.isCompressed()) {
                        finalPath = lm.getCutPath();
                    } else if (lm.isCompressed() || (lm.isCut() && lm.isCompressed())) {
                        finalPath = lm.getCompressPath();
                    } else {
                        finalPath = lm.getPath();
                        if (!finalPath.startsWith("file")) {
                            finalPath = APPUtil.getRealPathFromUri(mContext, Uri.parse(lm.getPath()));
                        }
                    }
                    ImageView imageView = null;
                    if (photoType == 0) {
                        this.selectList.set(0, lm);
                        imageView = iv_avatar_yljgzyxkz;
                        tv_next_step1.setEnabled(true);//医疗执业许可

                        // The URL is stored at once while the upload is still pending; submit's
                        // sUnconfirmedUrls check prevents sending it too early.
                        autUserInfo.setBusinessPath(upLoadImage(mContext, lm));
                    } else if (photoType == 1) {
                        this.selectList.set(1, lm);
                        imageView = ivOpposite;
                        autUserInfo.setHoldBusinessPath(upLoadImage(mContext, lm));
                    } else if (photoType == 2) {
                        imageView = iv_avatar_mendian;
                        tv_next_step3.setEnabled(true);//门店照片

                        autUserInfo.setFacadePath(upLoadImage(mContext, lm));
                    } else if (photoType == 3) {
                        imageView = iv_idcard_back;

                        autUserInfo.setWaitingAreaPath(upLoadImage(mContext, lm));
                    } else if (photoType == 4) {
                        imageView = iv_avatar_sfz;//身份证
                        tv_next_step2.setEnabled(true);

                        autUserInfo.setIdCardPath(upLoadImage(mContext, lm));
                    }

                    // 显示所选图片
                    APPUtil.onLoadFileImage(mContext, imageView, finalPath);
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case 0X3E4:
                    finish();
                    break;
                default:
                    break;
            }
        }


    }

    /**
     * The picker's cancel closes both area and department sheets.
     */
    @Override
    public void onCancel() {
        dismissDialog();
    }

    /**
     * Each sheet is dismissed only if it was ever created.
     */
    public void dismissDialog() {
        if (mSheetDialog != null) {
            mSheetDialog.dismiss();
        }
        if (mDepartSheetDialog != null) {
            mDepartSheetDialog.dismiss();
        }

    }

    /**
     * Stores the picked province, city and county ids for submit, shows the picked label and
     * re-checks page one's button.
     */
    @Override
    public void onSubmit(String address, Integer pid, Integer cid, Integer coid) {
        provinceId = pid;
        cityId = cid;
        countyId = coid;
        tv_area.setText(address);
        changeButtonEnable();
        dismissDialog();
    }

    /**
     * Starts the analytics page timing under this class's canonical name; onPause ends it with the
     * same name.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UMengUtil.onPageStart(mContext, OrgAuthActivity.class.getCanonicalName());
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, OrgAuthActivity.class.getCanonicalName());
    }

    /**
     * Advances one page without animation; the page listener then writes the same index back and
     * redraws the dots. Page four submits instead, so this is never called from the last page.
     */
    private void nextStep() {
        selectIndex++;
        bvp_content.setCurrentItem(selectIndex, false);
    }

    /**
     * The page buttons share the id tv_next_step but have their own listeners, so only the
     * activity's bound button reaches this case and it closes the screen. Area taps do nothing
     * until the area list has loaded.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next_step:
                finish();
                break;
            case R.id.photo_front://正面
                showDialog();
                photoType = 0;
                break;
            case R.id.photo_opposite://反面
                showDialog();
                photoType = 1;
                break;
            case R.id.iv_idcard_front:
                photoType = 2;
                showDialog();
                break;
            case R.id.iv_idcard_back:
                photoType = 3;
                showDialog();
                break;

            case R.id.iv_area:
            case R.id.tv_area:
                if (areaList.size() > 0) {
                    depareBool = false;
                    showBottomDialog(areaList);
                }
                break;
            case R.id.tv_jigouleibie:
            case R.id.iv_jigouleibie:
                orgTyteBool = true;
                showSelectTypeBottomPopup();
                break;
            case R.id.ll_zhenliaokemu: //选择诊疗科目
                orgTyteBool = false;
                showSelectTypeBottomPopup();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Created once and reused for both option lists.
     */
    SelectTypeBottomPopup selectTypeBottomPopup;

    private void showSelectTypeBottomPopup() {
        if (selectTypeBottomPopup == null) {

            // The listener stores the category's option code in clinicOrgTypeName but the
            // subject's option name in zlTypeName, and only the subject branch re-checks the
            // button.
            selectTypeBottomPopup = new SelectTypeBottomPopup(mContext, 3);
            selectTypeBottomPopup.setOnItemClickListener(new SelectTypeBottomPopup.onItemClickListener() {
                @Override
                public void onPopupItemClick(int id, TypeInfo info) {
                    if (orgTyteBool) {
                        tv_jigouleibie.setText(info.getOptionName());
                        clinicOrgTypeName = info.getOptionCode();
                    } else {
                        tv_zhenliaokemu.setText(info.getOptionName());
                        zlTypeName = info.getOptionName();
                        changeButtonEnable();
                    }

                }
            });
        }
        // Closes any soft keyboard left open by the name or address fields before the popup
        // appears.
        APPUtil.hideSystemKeyBoard(mActivity);
        // Data, preselected item and title are reset on every show, since one popup serves both
        // lists.
        if (orgTyteBool) {
            selectTypeBottomPopup.setDate(orgTypeList);
            selectTypeBottomPopup.setSelectItem(tv_jigouleibie.getText().toString());
            selectTypeBottomPopup.setTitle("请选择机构类别");
        } else {
            selectTypeBottomPopup.setDate(zlTypeList);
            selectTypeBottomPopup.setSelectItem(tv_zhenliaokemu.getText().toString());
            selectTypeBottomPopup.setTitle("请选择诊疗科目");
        }
        selectTypeBottomPopup.showPopupWindow();
    }
}
