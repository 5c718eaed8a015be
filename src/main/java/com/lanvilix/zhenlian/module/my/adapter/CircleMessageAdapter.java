/*
 * Binds circle notification rows. Name and message come from the attached comment, with 未知 for
 * both when it is missing. An operate type of 2 shows the comment text, or 图片评论 for comment type
 * 1, and any other type shows a like message. Each row also shows the creation time, picks an
 * avatar drawable, loads the first listed file as an image and registers a click on the row root.
 */
package com.lanvilix.zhenlian.module.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.study.bean.CircleMessageBean;
import com.lanvilix.zhenlian.utils.APPUtil;

import java.util.List;

public class CircleMessageAdapter extends BaseAdapter<CircleMessageBean, BaseViewHolder> {

    public CircleMessageAdapter(final int layoutResId, final List<CircleMessageBean> dataList) {
        super(layoutResId, dataList);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CircleMessageBean bean) {
        if(bean.getTcomment()==null){
            helper.setText(R.id.tv_name, "未知"+ "" );
            helper.setText(R.id.tv_message, "未知"+ "" );
        }else{
            helper.setText(R.id.tv_name, bean.getTcomment().getOperateName()+ "" );
            if(bean.getTcomment().getOperateType()==2){
                if(bean.getTcomment().getCommentType()==1){
                    helper.setText(R.id.tv_message, "图片评论");
                }else{
                    helper.setText(R.id.tv_message, bean.getTcomment().getContent()+ "" );
                }}else{
                helper.setText(R.id.tv_message, "赞了你的医案" );
            }

        }
        helper.setText(R.id.tv_time, bean.getCreateTime()+ "" );
        ImageView iv_avatar=helper.getView(R.id.iv_avatar);
        // The avatar test compares getId with 男; any other value, including null, gets the second
        // drawable.
        if("男".equals(bean.getId())){
            iv_avatar.setImageResource(R.drawable.huanzh_nan);
        }else{
            iv_avatar.setImageResource(R.drawable.toux_nvz);
        }

        ImageView iv=helper.getView(R.id.iv_content);
        if(!TextUtils.isEmpty(bean.getFileNames())){
            iv.setVisibility(View.VISIBLE);
            // Only the first comma-separated name is loaded, so a.jpg,b.jpg loads a.jpg.
            String s=bean.getFileNames().split(",")[0];
            APPUtil.onLoadUrlImage(mContext,iv,s);
        }else{
            // INVISIBLE rather than GONE keeps the image's space in the row.
            iv.setVisibility(View.INVISIBLE);
        }

        helper.addOnClickListener(R.id.ll_item_root);//item
    }
}
