/*
 * Shows the users of the logged-in user's organisation in a list, each row with name and phone and
 * a role, with its edit and delete controls hidden. initView builds the adapter over the
 * fragment's own list and attaches it. onResume requests the users for the organisation id from
 * UserDataUtils and, on success, replaces the list and rebinds, so the callback depends on
 * mListAdapter having been set in initView.
 */
package com.lanvilix.zhenlian.module.working.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.info.DoctorInfo;
import com.lanvilix.zhenlian.module.patients.info.ParseDoctorsList;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The organisation's users with their roles; reloaded each time the page shows, so an added user
 * appears.
 */
public class UserFragment extends BaseFragment {
    private final List<DoctorInfo> list = new ArrayList<>();
    private BaseAdapter<DoctorInfo, BaseViewHolder> mListAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_role;
    }

    @Override
    public void initView() {
        mListAdapter = new BaseAdapter<DoctorInfo, BaseViewHolder>(R.layout.item_role_info, list) {
            @Override
            protected void convert(BaseViewHolder holder, DoctorInfo item) {
                holder.setText(R.id.tv_name, item.getUserName() + "  " + item.getPhone());
                holder.setText(R.id.tv_toast, item.getRoleName());
                // Edit and delete are hidden in every row, so this list only displays users.
                holder.getView(R.id.tv_bianji).setVisibility(android.view.View.GONE);
                holder.getView(R.id.tv_shanchu).setVisibility(android.view.View.GONE);
            }
        };
        APPUtil.onBindEmptyView(mContext, mListAdapter);
        RecyclerView recyclerView = getView().findViewById(R.id.rv_live);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request runs on every resume, not once, so the list picks up changes made on other
        // screens.
        HttpUtils.getInstance().getDoctorsInfo(1, 999999, UserDataUtils.getInstance().getUserInfo().getOrgId(),
                new BaseObserver<ParseDoctorsList>(mActivity) {
                    @Override
                    protected void onHandleSuccess(ParseDoctorsList result) {
                        // The list is cleared before adding so repeated loads don't duplicate
                        // users; a null result or null list leaves it empty.
                        list.clear();
                        if (result != null && result.getList() != null) {
                            list.addAll(result.getList());
                        }
                        mListAdapter.notifyDataSetChanged();
                    }
                });
    }
}
