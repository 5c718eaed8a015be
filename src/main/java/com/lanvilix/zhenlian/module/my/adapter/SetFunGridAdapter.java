/*
 * Shows function entries in a 4-column grid, each with a name, an icon and an optional status
 * badge. A click on any registered child view is debounced. A visiting doctor who is not yet
 * authenticated gets an event that routes to user authentication. Otherwise the click runs the
 * item's own open listener. The host attaches the grid through getLayoutManager.
 */
package com.lanvilix.zhenlian.module.my.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.bean.FunctionBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;

import java.util.List;

/**
 * 功能設置
 */

public class SetFunGridAdapter extends BaseAdapter<FunctionBean, BaseViewHolder> {

    private RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 4);

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public SetFunGridAdapter(@Nullable List<FunctionBean> data) {
        super(R.layout.item_set_function, data);
        // Double clicks are dropped, and unauthenticated visiting doctors are sent to
        // authentication before any item action runs.
        setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (APPUtil.isDoubleClick()) {
                    return;
                }
                if (UserDataUtils.getInstance().isDoctorVisitsNoAuth()) {
                    APPUtil.post(new EventCenter(C.CODE.GO_TO_USER_AUTHENTICATION));
                    return;
                }
                FunctionBean item = (FunctionBean) adapter.getItem(position);
                // Items without a listener do nothing on click.
                if (null != item.getmOpanListenerr()) {
                    item.getmOpanListenerr().opan();
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setImageResource(R.id.iv_function, item.getImgSrc());

        helper.addOnClickListener(R.id.ll_item_root);
        TextView tv_message_count = helper.getView(R.id.message_count_notify);
        // Any status of 0 or more shows a yellow badge: 0 is under review, 1 is certified and 2 is
        // failed. Status 100 shows "New" on a red background, and a negative status hides the
        // badge.
        if (item.getStatus() >= 0) {
            tv_message_count.setVisibility(View.VISIBLE);
            tv_message_count.setBackgroundResource(R.drawable.shape_yellow);
            if (item.getStatus() == 0) {
                tv_message_count.setText("审核中");
            } else if (item.getStatus() == 1) {
                tv_message_count.setText("已认证");
            } else if (item.getStatus() == 2) {
                tv_message_count.setText("认证失败");
            } else if (item.getStatus() == 100) {
                tv_message_count.setText("New");
                tv_message_count.setBackgroundResource(R.drawable.shape_red);
            }
        } else {
            tv_message_count.setVisibility(View.GONE);
        }
    }
}
