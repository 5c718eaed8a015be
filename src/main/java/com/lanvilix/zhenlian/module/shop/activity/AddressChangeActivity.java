/*
 * Lets the user create or edit a delivery address and save it to the server. opan passes an
 * existing ReceiveAddressBean as an extra. fillListData either fills the form from that bean or
 * starts a new one, and the same bean then collects the switch state, the region ids from the
 * wheel picker and finally the typed fields. The region list loads asynchronously, and the picker
 * opens only once the list holds data. On confirm the form is validated, the picker text is split
 * into region names, and the bean is sent; a "true" reply caches it and closes the screen.
 */
package com.lanvilix.zhenlian.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.my.bean.BodyParameterSaveAddress;
import com.lanvilix.zhenlian.module.my.bean.ReceiveAddressBean;
import com.lanvilix.zhenlian.module.working.bean.AreaBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.NetDataManager;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.cache.DiskCache;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.http.bean.BaseErrorBean;
import com.lanvilix.zhenlian.utils.view.WheelPickerAreaLayout;

import java.util.ArrayList;
import java.util.List;

import lib.itkr.comm.mvp.XActivity;

public class AddressChangeActivity extends XActivity implements View.OnClickListener, WheelPickerAreaLayout.PickerClickListener {
    private EditText mTv_name;
    private EditText mTv_phone;
    private TextView mTv_address;
    private EditText mEt_address;
    private WheelPickerAreaLayout mView;
    private BottomSheetDialog mSheetDialog;
    private TextView tv_title;
    private Switch s_default_address;
    /**
     * Filled by getArea's callback. It stays empty until the load returns, which keeps the picker
     * closed.
     */
    List<AreaBean> areaList = new ArrayList<>();
    /**
     * Last ids chosen in the picker, null until onSubmit runs.
     */
    Integer provinceId;
    Integer cityId;
    Integer countyId;
    /**
     * Shared form state. It is assigned in fillListData and then changed by the switch listener,
     * onSubmit and changeAddressInfo before being sent.
     */
    ReceiveAddressBean receiveAddressBean;

    /**
     * Passing a null addressBean opens the screen in create mode, because fillListData then reads
     * a null extra.
     */
    public static void opan(Context context, ReceiveAddressBean addressBean) {
        Intent intent = new Intent(context, AddressChangeActivity.class);
        intent.putExtra("ReceiveAddressBean", addressBean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_addrss_change;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMengUtil.onPageStart(mContext, "MallAddressChange");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, "MallAddressChange");
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        tv_title = findViewById(R.id.tv_title);
        mTv_name = findViewById(R.id.tv_name);
        mTv_phone = findViewById(R.id.tv_phone);
        mTv_address = findViewById(R.id.tv_address);
        mEt_address = findViewById(R.id.et_address);
        s_default_address = findViewById(R.id.s_default_address);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ll_change_address).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        s_default_address.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the bean's flag at 1 or 0 in step with the switch. changeAddressInfo
                // writes the same value again from the switch state.
                if (isChecked) {
                    receiveAddressBean.setIsDefault(1);
                } else {
                    receiveAddressBean.setIsDefault(0);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArea only starts the load. fillListData runs straight after, before the areas arrive.
        getArea();
        fillListData();
    }

    public void fillListData() {
        // A non-null extra puts the screen in edit mode, keeping the bean's id, names and region
        // ids. Otherwise a fresh bean is created for a new address.
        receiveAddressBean = getIntent().getParcelableExtra("ReceiveAddressBean");
        if (receiveAddressBean != null) {
            tv_title.setText("修改收货地址");
            mTv_name.setText(receiveAddressBean.getName() + "");
            mTv_phone.setText(receiveAddressBean.getPhone() + "");
            // The names are joined without spaces. If the picker is not used again and the names
            // hold no spaces, changeAddressInfo splits this text into one part and leaves the
            // names as loaded.
            mTv_address.setText(receiveAddressBean.getProvinceName() + receiveAddressBean.getCityName() + receiveAddressBean.getCountyName());
            mEt_address.setText(receiveAddressBean.getDetail());
            // Only 1 counts as default; any other value leaves the switch off.
            if (receiveAddressBean.getIsDefault() == 1) {
                s_default_address.setChecked(true);
            } else {
                s_default_address.setChecked(false);
            }
        } else {
            tv_title.setText("新建收货地址");
            receiveAddressBean = new ReceiveAddressBean();
        }
    }

    private void getArea() {
        NetDataManager.loadAllArea(mActivity, new NetDataManager.CallBack() {
            @Override
            public void onCallBack(String json_data) {
                List<AreaBean> areaBeanList = JSON.parseArray(json_data, AreaBean.class);
                // Clearing first means a repeated callback replaces the list instead of appending
                // to it.
                areaList.clear();
                areaList.addAll(areaBeanList);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_change_address:
                // Taps do nothing before the area list has loaded, or if it loaded empty.
                if (areaList.size() > 0) {
                    showBottomDialog(areaList);
                }
                break;
            case R.id.tv_confirm:
                changeAddressInfo();
                break;
        }
    }

    private void changeAddressInfo() {
        // Fields are checked in the order name, phone, region, detail. The first empty field shows
        // a toast and stops before the bean is changed.
        String name = mTv_name.getText().toString().trim();
        if ("".equals(name)) {
            Toast.makeText(this, "请输入名称", Toast.LENGTH_SHORT).show();
            return;
        }
        String phone = mTv_phone.getText().toString().trim();
        // The phone must also pass APPUtil.isMobile.
        if ("".equals(phone) || !APPUtil.isMobile(phone)) {
            Toast.makeText(this, "请输入正确手机号码！", Toast.LENGTH_SHORT).show();
            return;
        }
        String country = mTv_address.getText().toString().trim();
        if ("".equals(country)) {
            Toast.makeText(this, "请选择地址", Toast.LENGTH_SHORT).show();
            return;
        }
        String address = mEt_address.getText().toString().trim();
        if ("".equals(address)) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean isDefault = s_default_address.isChecked();
        int i;
        if (isDefault) {
            i = 1;
        } else {
            i = 0;
        }
        receiveAddressBean.setIsDefault(i);
        receiveAddressBean.setName(name);
        receiveAddressBean.setPhone(phone);

        // Picker text is space-separated, e.g. "A B C" gives province A, city B, county C. Two
        // parts clear the county. One part, or more than three, leaves all names
        // unchanged.
        String[] split = country.split(" ");
        if (split.length == 1) {
            //只有一级时不拆分
        } else if (split.length == 2) {
            //有两级
            receiveAddressBean.setProvinceName(split[0]);
            receiveAddressBean.setCityName(split[1]);
            receiveAddressBean.setCountyName("");
        } else if (split.length == 3) {
            //省市区都有
            receiveAddressBean.setProvinceName(split[0]);
            receiveAddressBean.setCityName(split[1]);
            receiveAddressBean.setCountyName(split[2]);
        }
        // The detail is set before the full address is built below, because that concatenation
        // reads getDetail().
        receiveAddressBean.setDetail(address);

        //拼接详情
        receiveAddressBean.setAddress(receiveAddressBean.getProvinceName() +
                receiveAddressBean.getCityName() +
                receiveAddressBean.getCountyName() +
                receiveAddressBean.getDetail());
        // The joined address has no separators, and after a two-part pick the empty county adds
        // nothing. It is cached locally on success but is not part of the request body.
        saveDefaultReceiveAddress();
    }

    /**
     * 保存收货地址
     */
    private void saveDefaultReceiveAddress() {
        // The request body copies the bean field by field.
        BodyParameterSaveAddress body = new BodyParameterSaveAddress();
        body.detail = receiveAddressBean.getDetail();
        body.provinceName = receiveAddressBean.getProvinceName();
        body.provinceId = receiveAddressBean.getProvinceId();
        body.cityName = receiveAddressBean.getCityName();
        body.cityId = receiveAddressBean.getCityId();
        body.countyName = receiveAddressBean.getCountyName();
        body.countyId = receiveAddressBean.getCountyId();
        body.isDefault = receiveAddressBean.getIsDefault();
        body.phone = receiveAddressBean.getPhone();
        body.name = receiveAddressBean.getName();
        // An id of zero or less is sent as null, so a new address carries no id.
        body.id = receiveAddressBean.getId() > 0 ? receiveAddressBean.getId() : null;
        HttpUtils.getInstance().saveDefaultReceiveAddress(body, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String saveSuccess) {
                // Only the exact reply "true" counts as saved. Any other reply leaves the screen
                // open with no message.
                if ("true".equals(saveSuccess)) {
                    DiskCache instance = DiskCache.getInstance(mContext);
                    // The cached copy is the whole bean, including the joined address.
                    instance.put("ReceiveAddressBean", JSON.toJSONString(receiveAddressBean));
                    Toast.makeText(mContext, "保存成功！", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
            @Override
            public void onHandleError(BaseErrorBean errorBean) {
                super.onHandleError(errorBean);
            }
        });
    }

    private void showBottomDialog(List<AreaBean> areaList) {
        // The picker view and sheet are created once and reused. Each opening reloads the current
        // list into the picker.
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

    @Override
    public void onCancel() {
        // Only reachable from the picker, which exists only after showBottomDialog has created the
        // dialog.
        mSheetDialog.dismiss();
    }

    @Override
    public void onSubmit(String address, Integer provinceId, Integer cityId, Integer countyId) {
        // Example: a pick with no county gives countyId null, which is stored as 0 on the bean.
        // cityId also becomes 0 when null, while provinceId is stored as given. The address text
        // goes to the label and is split into names only on confirm.
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.countyId = countyId;
        mTv_address.setText(address);
        receiveAddressBean.setProvinceId(this.provinceId);
        receiveAddressBean.setCityId(this.cityId == null ? 0 : this.cityId);
        receiveAddressBean.setCountyId(this.countyId != null ? this.countyId : 0);
        if (mSheetDialog != null) {
            mSheetDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
