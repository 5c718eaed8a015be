package com.lanvilix.zhenlian.module.my.widget;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.module.login.OrgAuthActivity;
import com.lanvilix.zhenlian.module.my.activity.MyWalletActivity;
import com.lanvilix.zhenlian.module.my.activity.OpenVipActivity;
import com.lanvilix.zhenlian.module.my.activity.SetActivity;
import com.lanvilix.zhenlian.module.my.adapter.SetFunGridAdapter;
import com.lanvilix.zhenlian.module.my.bean.OrgInfo;
import com.lanvilix.zhenlian.module.working.bean.FunctionBean;
import com.lanvilix.zhenlian.user.setting.bean.UserInfo;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's "my" page: the user, the organisation, its version and its authentication, and
 * the grid of the user's functions.
 */
public class MyFragment extends BaseFragment {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView() {
        getView().findViewById(R.id.ll_org_aut).setOnClickListener(v -> go2OrgAut(0));
        List<FunctionBean> functions = new ArrayList<>();
        functions.add(new FunctionBean("我的钱包", R.drawable.ic_fun_wallet, () -> startActivity(new Intent(mContext, MyWalletActivity.class))));
        functions.add(new FunctionBean("开通会员", R.drawable.ic_fun_vip, () -> OpenVipActivity.opan(getActivity(), 0)));
        functions.add(new FunctionBean("设置", R.drawable.ic_fun_set, () -> startActivity(new Intent(mContext, SetActivity.class))));
        SetFunGridAdapter adapter = new SetFunGridAdapter(functions);
        RecyclerView rvFunction = getView().findViewById(R.id.rv_function);
        rvFunction.setLayoutManager(adapter.getLayoutManager());
        rvFunction.setAdapter(adapter);
    }

    /**
     * The page shows the session as it is when it comes into view.
     */
    @Override
    public void onResume() {
        super.onResume();
        UserInfo userInfo = UserDataUtils.getInstance().getUserInfo();
        if (userInfo != null) {
            ((TextView) getView().findViewById(R.id.tv_name)).setText(userInfo.getLoginName());
            ((TextView) getView().findViewById(R.id.tv_org_name)).setText(userInfo.getOrgName());
        }
        loadOrgVersion();
        getDoctorAutState();
    }

    /**
     * Opens the organisation's authentication; function is handed on to it.
     */
    public void go2OrgAut(int function) {
        Intent intent = new Intent(mContext, OrgAuthActivity.class);
        intent.putExtra("function", function);
        startActivity(intent);
    }

    /**
     * The doctor is authenticated with the organisation, on the same screen.
     */
    public void go2DoctorAut() {
        go2OrgAut(0);
    }

    /**
     * Shows the version the organisation runs.
     */
    public void loadOrgVersion() {
        OrgInfo orgInfo = UserDataUtils.getInstance().getOrgInfo();
        if (getView() != null && orgInfo != null && orgInfo.getVersionInfo() != null) {
            ((TextView) getView().findViewById(R.id.tv_version)).setText(orgInfo.getVersionInfo().getName());
        }
    }

    /**
     * Shows how far the organisation's authentication is.
     */
    public void getDoctorAutState() {
        if (getView() == null) {
            return;
        }
        String[] states = getResources().getStringArray(R.array.org_approval_status);
        int status = UserDataUtils.getInstance().getStatus();
        // The array holds the states -2 to 2 in order.
        ((TextView) getView().findViewById(R.id.tv_aut_state)).setText(status >= -2 && status <= 2 ? states[status + 2] : "");
    }
}
