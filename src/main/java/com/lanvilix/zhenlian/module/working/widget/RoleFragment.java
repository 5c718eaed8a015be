/*
 * Shows the user roles fetched from the server in a pull-to-refresh list and lets the user open a
 * role or delete it after confirmation. Setup waits for lazyInitData, which builds the adapter
 * over the shared list, wires the child-click and refresh listeners and starts the first fetch.
 * onResume fetches again when the inherited hasFetchData flag is set. refreshData loads all roles
 * in one request: a refresh replaces the list and marks loading as finished, while a load-more
 * only redraws. deleteUser sends a delete and reloads the list when the server answers "true".
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.study.bean.UserRoleBean;
import com.lanvilix.zhenlian.module.working.activity.AddPermissionsActivity;
import com.lanvilix.zhenlian.rvhelper.DeflateItemDecoration;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class RoleFragment extends BaseFragment {

    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Raw-typed adapter created in initLazyView. Code that touches it assumes lazyInitData has
     * already run.
     */
    BaseAdapter mListAdapter;
    int pageNum=1;
    /**
     * Backing list shared with the adapter. refreshData changes it in place and then calls
     * notifyDataSetChanged, so it must never be replaced by a new instance.
     */
    List<UserRoleBean> list=new ArrayList<>();
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void lazyInitData() {
        initLazyView();
        APPUtil.buriedPoint("201302700",mActivity);
    }
    public void initLazyView() {
        mListAdapter = new BaseAdapter<UserRoleBean, BaseViewHolder>(R.layout.item_role_info, list) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(BaseViewHolder holder, UserRoleBean item) {
                // The "" prefix turns a null role name into the text "null" instead of passing
                // null to setText.
                holder.setText(R.id.tv_name,""+item.getRoleName());
                TextView tv_toast = holder.getView(R.id.tv_toast);
                TextView tv_bianji = holder.getView(R.id.tv_bianji);
                TextView tv_shanchu = holder.getView(R.id.tv_shanchu);
                // Built-in roles: the clinic owner cannot be changed, others can be edited but not deleted
                if (item.getOrgId()==1 ){
                    // For this one built-in role both action views are GONE and tv_toast shows a
                    // fixed message. Other built-in roles make tv_shanchu INVISIBLE rather than
                    // GONE, so the row keeps its space.
                    if ("诊所老板".equals(item.getRoleName())){
                        tv_shanchu.setVisibility(View.GONE);
                        tv_bianji.setVisibility(View.GONE);
                        tv_toast.setVisibility(View.VISIBLE);
                        tv_toast.setText("诊所老板包含所有权限");
                    }else {
                        tv_bianji.setVisibility(View.VISIBLE);
                        tv_shanchu.setVisibility(View.INVISIBLE);
                        tv_toast.setVisibility(View.GONE);
                    }
                }else {
                    // Each branch sets all three visibilities because rows are recycled. Without
                    // this, a view hidden for a built-in role would stay hidden when the holder is
                    // reused for another role.
                    tv_bianji.setVisibility(View.VISIBLE);
                    tv_shanchu.setVisibility(View.VISIBLE);
                    tv_toast.setVisibility(View.GONE);
                }
                // Registering both views makes their taps arrive in onItemChildClick below, with
                // the view's id, instead of as whole-row clicks.
                holder.addOnClickListener(R.id.tv_bianji);
                holder.addOnClickListener(R.id.tv_shanchu);

            }
        };

        APPUtil.onBindEmptyView(mContext, mListAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DeflateItemDecoration(1, 1, APPUtil.getColor(mContext, R.color.gray_bg_t)));
        mRecyclerView.setAdapter(mListAdapter);
        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data, which is list. The role is read before the
                // switch so that both branches act on the tapped row.
                UserRoleBean userRoleBean= (UserRoleBean) mListAdapter.getItem(position);
                switch (view.getId()){
                    case R.id.tv_bianji:
                        // Opens AddPermissionsActivity for the tapped role, passing false.
                        AddPermissionsActivity.opan(mActivity,false,userRoleBean);
                        break;
                    case R.id.tv_shanchu:
                        // deleteUser runs only for the positive button; any other button triggers
                        // nothing here.
                        APPUtil.getConfirmDialog(mActivity,"删除","确认删除这个用户嘛？", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (which.equals(DialogAction.POSITIVE)){
                                    deleteUser(userRoleBean);
                                }
                            }
                        }).show();
                        break;

                }
            }
        });
        mListAdapter.notifyDataSetChanged();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData(true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more also goes through refreshData, but with false: the roles are fetched
                // again, yet the list is left unchanged and only redrawn.
                refreshData(false);

            }
        });

        refresh.setEnableAutoLoadMore(true);
        // First fetch, which replaces the empty list with the server result.
        refreshData(true);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Refetches on return to this fragment only when hasFetchData is set, so a resume before
        // that makes no request.
        if (hasFetchData) {
            refreshData(true);
        }
    }
    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_role;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }

    private void deleteUser(UserRoleBean userRoleBean) {
        // Sends the role's id. The list is reloaded only when the reply equals "true"; any other
        // reply leaves the row in place.
        HttpUtils.getInstance().roleDelete(userRoleBean.getId(), new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String result) {
               if ("true".equals(result)){
                   refreshData(true);
               }
            }
            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
            }
        });
    }
    protected void refreshData(boolean bool) {
       HttpUtils.getInstance().loadByUser(new BaseObserver<List<UserRoleBean>>(mActivity) {
           @Override
           protected void onHandleSuccess(List<UserRoleBean> result) {
               // Non-empty result with bool true: the list is replaced and load-more is closed
               // with no more data. The request carries no page number, so one response is treated
               // as the whole set.
               if (result!=null&&result.size()>0){
                   if (bool){
                       pageNum=1;
                       list.clear();
                       list.addAll(result);
                       mListAdapter.loadMoreEnd();
                       if (refresh != null) {
                           refresh.finishLoadMoreWithNoMoreData();
                       }
                   }

                   mListAdapter.notifyDataSetChanged();
               }else {
                   list.clear();
                   mListAdapter.notifyDataSetChanged();
                   ToastUtils.showLong(mContext,"没有查询到相关信息！");
               }
           }

           @Override
           public void onEndNetwork() {
               super.onEndNetwork();
               // Stops the refresh and load-more indicators once the network call ends.
               endRefreshList();
           }
       });
    }

    private void endRefreshList() {
        // After unbind, refresh is null, so a response arriving once the views are gone returns
        // here.
        if (refresh == null) {
            return;
        }
        // The argument is the delay in milliseconds before each indicator closes.
        refresh.finishRefresh(1);
        refresh.finishLoadMore(1);
    }
}
