/*
 * Collects the authentication form and posts it. init fills the name from the stored organisation
 * and starts loading the areas, organisation types and treatment subjects. onViewClicked opens the
 * photo, area and type pickers, whose choices land in paths, the area ids and the text views. A
 * photo passes through showPhotoDialog, a permission check, the image selector and then
 * onActivityResult, with photoType carrying the slot across those steps. submit checks the fields
 * in form order and sends a BodyParameterPrefectInfo through HttpUtils.
 */
package com.lanvilix.zhenlian.module.login;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.patients.bean.BodyParameterPrefectInfo;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;
import com.lanvilix.zhenlian.module.working.bean.AreaBean;
import com.lanvilix.zhenlian.module.working.widget.SelectTypeBottomPopup;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.NetDataManager;
import com.lanvilix.zhenlian.utils.PermissionsHelper;
import com.lanvilix.zhenlian.utils.SelectImageUtils;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;
import com.lanvilix.zhenlian.utils.view.WheelPickerAreaLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The organisation's business pay authentication: its type, treatment subject, name, area and
 * address, and four photos (practice licence, the holder with it, storefront, waiting area). The
 * pickers and the upload are OrgAuthActivity's; photo types 0 to 3 are the ones its onClick gives
 * these views.
 */
public class BusinessPayAuthActivity extends BaseActivity implements WheelPickerAreaLayout.PickerClickListener {
    TextView mTvTitle;
    AutoToolbar mToolBar;
    ImageView ivFront;
    ImageView ivOpposite;
    ImageView iv_idcard_front;
    ImageView iv_idcard_back;
    TextView tv_area;
    EditText et_name;
    EditText et_address;
    TextView tv_jigouleibie;
    LinearLayout ll_jigouleibie;
    LinearLayout ll_zhenliaokemu;
    TextView tv_zhenliaokemu;

    /**
     * Image addresses by slot, in the same order as photoNames in submit and the four path fields
     * of the request; an empty slot blocks submit.
     */
    private final String[] paths = new String[4];
    /**
     * The slot the next chosen image goes to. showPhotoDialog sets it and onActivityResult reads
     * it, so each pick overwrites the one before.
     */
    private int photoType;
    /**
     * Ids from the area wheel; submit checks tv_area's text, not these.
     */
    private Integer provinceId;
    private Integer cityId;
    private Integer countyId;
    /**
     * The chosen type's option code; the subject is sent as its shown text instead.
     */
    private String clinicOrgTypeName;
    /**
     * Filled by the area load started in init; the area row stays closed while it is empty.
     */
    private final List<AreaBean> areaList = new ArrayList<>();
    /**
     * Both lists stay null until their loads answer; the type popup is handed whichever list
     * matches the tapped row.
     */
    private List<TypeInfo> orgTypeList;
    private List<TypeInfo> zlTypeList;
    /**
     * Both sheets are built on first use and then reused, so listeners wired at build time stay
     * attached.
     */
    private BottomSheetDialog mDlBottom;
    private BottomSheetDialog mSheetDialog;
    private SelectTypeBottomPopup selectTypeBottomPopup;
    /**
     * Which row opened the shared popup; its one listener reads this field when an item is picked,
     * so it must be set before each show.
     */
    private boolean orgTyteBool;

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected int getView() {
        return R.layout.activity_business_pay_auth;
    }

    @Override
    protected void init() {
        mTvTitle.setText(R.string.biz_pay_aut);
        et_name.setText(UserDataUtils.getInstance().getOrgInfo().getOrgName());
        // The loads fill the lists when their answers arrive; nothing here waits on them.
        NetDataManager.loadAllArea(mActivity, json -> areaList.addAll(JSON.parseArray(json, AreaBean.class)));
        NetDataManager.loadTypeInfo("clinic_type", mActivity, json -> orgTypeList = JSON.parseArray(json, TypeInfo.class));
        NetDataManager.loadTypeInfo("zltype", mActivity, json -> zlTypeList = JSON.parseArray(json, TypeInfo.class));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.photo_front:
                showPhotoDialog(0);
                break;
            case R.id.photo_opposite:
                showPhotoDialog(1);
                break;
            case R.id.iv_idcard_front:
                showPhotoDialog(2);
                break;
            case R.id.iv_idcard_back:
                showPhotoDialog(3);
                break;
            case R.id.iv_area:
            case R.id.tv_area:
                // Until the areas have arrived, a tap on the area row does nothing.
                if (areaList.size() > 0) {
                    // The wheel gets areaList once, when the sheet is first built.
                    if (mSheetDialog == null) {
                        WheelPickerAreaLayout picker = new WheelPickerAreaLayout(this);
                        picker.setWheelPickerClickListener(this);
                        picker.setData(areaList);
                        mSheetDialog = new BottomSheetDialog(this);
                        mSheetDialog.setContentView(picker);
                    }
                    mSheetDialog.show();
                }
                break;
            case R.id.tv_jigouleibie:
            case R.id.iv_jigouleibie:
                showSelectTypeBottomPopup(true);
                break;
            case R.id.tv_zhenliaokemu:
            case R.id.iv_zhenliaokemu:
                showSelectTypeBottomPopup(false);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void showPhotoDialog(int type) {
        // Stored before the sheet opens, because the chosen image only comes back later, in
        // onActivityResult.
        photoType = type;
        if (mDlBottom == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.bottom_popwindow, null);
            view.findViewById(R.id.tv_xc).setOnClickListener(v -> {
                mDlBottom.dismiss();
                // Gallery: the request code READ_EXTERNAL_STORAGE comes back in
                // onPermissionsGranted and there selects the gallery.
                PermissionsHelper.checkPermissions(this, OrgAuthActivity.READ_EXTERNAL_STORAGE, "请允许读取本地图片", this, Manifest.permission.READ_EXTERNAL_STORAGE);
            });
            view.findViewById(R.id.tv_sxt).setOnClickListener(v -> {
                mDlBottom.dismiss();
                // Camera: the request code CAMERA is what makes onPermissionsGranted open the
                // camera.
                PermissionsHelper.checkPermissions(this, OrgAuthActivity.CAMERA, "请允许使用摄像头", this, OrgAuthActivity.CAMERA_PERMISSION);
            });
            mDlBottom = new BottomSheetDialog(this);
            mDlBottom.setContentView(view);
        }
        mDlBottom.show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Both permission paths end here. The request code picks camera or gallery, and the single
        // image comes back under CHOOSE_REQUEST.
        SelectImageUtils.selectSinagleImage(this, PictureMimeType.ofImage(), requestCode == OrgAuthActivity.CAMERA, null, PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other result leaves the slot as it was.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                // Same order as paths, so photoType indexes both arrays.
                ImageView[] views = {ivFront, ivOpposite, iv_idcard_front, iv_idcard_back};
                // The value upLoadImage returns fills the slot; submit refuses it while it is
                // still in OrgAuthActivity.sUnconfirmedUrls.
                paths[photoType] = OrgAuthActivity.upLoadImage(mContext, selectList.get(0));
                // The preview is loaded from the local file path.
                APPUtil.onLoadFileImage(mContext, views[photoType], selectList.get(0).getPath());
            }
        }
    }

    private void showSelectTypeBottomPopup(boolean orgType) {
        // Kept in a field because the listener below is created once and reads the field on every
        // pick, not this call's parameter.
        orgTyteBool = orgType;
        if (selectTypeBottomPopup == null) {
            selectTypeBottomPopup = new SelectTypeBottomPopup(mContext, 3);
            selectTypeBottomPopup.setOnItemClickListener((id, info) -> {
                // As on OrgAuthActivity: the type keeps its code, the subject its name.
                if (orgTyteBool) {
                    tv_jigouleibie.setText(info.getOptionName());
                    clinicOrgTypeName = info.getOptionCode();
                } else {
                    tv_zhenliaokemu.setText(info.getOptionName());
                }
            });
        }
        APPUtil.hideSystemKeyBoard(mActivity);
        // One popup serves both rows, so the list, the current choice (the row's shown text) and
        // the title are set again on each open.
        selectTypeBottomPopup.setDate(orgType ? orgTypeList : zlTypeList);
        selectTypeBottomPopup.setSelectItem((orgType ? tv_jigouleibie : tv_zhenliaokemu).getText().toString());
        selectTypeBottomPopup.setTitle(getString(orgType ? R.string.org_aut_type_hint : R.string.org_aut_subject_hint));
        selectTypeBottomPopup.showPopupWindow();
    }

    @Override
    public void onCancel() {
        // Called back by the area wheel only, when the user closes it.
        mSheetDialog.dismiss();
    }

    @Override
    public void onSubmit(String address, Integer pid, Integer cid, Integer coid) {
        // The wheel hands back the address text and the three ids together; the text is what
        // submit checks.
        provinceId = pid;
        cityId = cid;
        countyId = coid;
        tv_area.setText(address);
        mSheetDialog.dismiss();
    }

    /**
     * Only the first missing field is told, in the form's order.
     */
    private void submit() {
        // Names of the four photo slots, in paths' order, used in the hint for a missing photo.
        int[] photoNames = {R.string.org_aut_licence, R.string.org_aut_hold_licence, R.string.org_aut_facade, R.string.org_aut_waiting_area};
        String missing = null;
        if (TextUtils.isEmpty(tv_jigouleibie.getText())) {
            missing = getString(R.string.org_aut_type_hint);
        } else if (TextUtils.isEmpty(tv_zhenliaokemu.getText())) {
            missing = getString(R.string.org_aut_subject_hint);
        } else if (TextUtils.isEmpty(et_name.getText())) {
            missing = getString(R.string.org_aut_name_hint);
        } else if (TextUtils.isEmpty(tv_area.getText())) {
            missing = getString(R.string.org_aut_area_hint);
        } else if (TextUtils.isEmpty(et_address.getText())) {
            missing = getString(R.string.org_aut_address_hint);
        } else {
            // Stops at the first slot that is empty or still unconfirmed. For example, with slots
            // 0 and 1 filled and slot 2 empty, the hint names the storefront photo.
            for (int i = 0; i < paths.length && missing == null; i++) {
                if (TextUtils.isEmpty(paths[i]) || OrgAuthActivity.sUnconfirmedUrls.contains(paths[i])) {
                    missing = "请上传" + getString(photoNames[i]);
                }
            }
        }
        if (missing != null) {
            Toast.makeText(this, missing, Toast.LENGTH_SHORT).show();
            return;
        }
        BodyParameterPrefectInfo body = new BodyParameterPrefectInfo();
        // This screen always sends orgType 1. The id and phone come from the stored organisation,
        // not from the form.
        body.orgType = 1;
        body.id = UserDataUtils.getInstance().getOrgInfo().getId();
        body.orgName = et_name.getText().toString();
        body.phone = UserDataUtils.getInstance().getOrgInfo().getPhone();
        body.provinceId = provinceId;
        body.cityId = cityId;
        body.countyId = countyId;
        body.orgAddress = et_address.getText().toString();
        body.clinicOrgTypeName = clinicOrgTypeName;
        body.subject = tv_zhenliaokemu.getText().toString();
        body.businessPath = paths[0];
        body.holdBusinessPath = paths[1];
        body.facadePath = paths[2];
        body.waitingAreaPath = paths[3];
        HttpUtils.getInstance().businessPayAuth(body, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String result) {
                // Only the answer "true" closes the screen; any other successful result leaves it
                // open with no message.
                if ("true".equals(result)) {
                    ToastUtils.showLong(mContext, getString(R.string.biz_pay_aut_submitted));
                    finish();
                }
            }
        });
    }
}
