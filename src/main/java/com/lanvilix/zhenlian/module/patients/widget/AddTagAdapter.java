/*
 * Shows tags held as JSONObjects, using each object's last key as the label, and tracks selection
 * as a list of selected labels rather than positions. selectedItem toggles a label and rebinds
 * that one row; delet removes a row and rebinds the whole list. Because selection is keyed by
 * label, rows with the same label highlight together.
 */
package com.lanvilix.zhenlian.module.patients.widget;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AddTagAdapter extends BaseAdapter<JSONObject, BaseViewHolder> {
    /**
     * Each selected label appears at most once, since selectedItem only adds a label that is
     * absent.
     */
    public List<String> mCBFlag = null;//保存选中项的键

    public AddTagAdapter(int layoutResId, List<JSONObject> patientsList) {
        super(layoutResId, patientsList);
        mCBFlag = new ArrayList<>();
        initCB();
    }
    private void initCB() {
    }

    //行点击选中
    public void selectedItem(int p,String key) {
        // Works as a toggle: a second call with the same key deselects it, so "A" is added and
        // then removed.
        if (mCBFlag.contains(key)) {
            mCBFlag.remove(key);
        }else{
            mCBFlag.add(key);
        }
        // Only row p is rebound; other rows sharing the key keep their old look until they rebind.
        notifyItemChanged(p);
    }
    //删除
    public void delet(int pos) {
        // pos must be within the data list, or List.remove throws IndexOutOfBoundsException. The
        // full refresh is needed because every later row shifts up one position.
        mData.remove(pos);
        initCB();
        notifyDataSetChanged();
    }

    @Override
    public void setNewData(List<JSONObject> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject resultBean) {
        Set<String> keys = resultBean.keySet();
        Iterator<String> iterator = keys.iterator();
        // 取最后一个键作为标签名
        String key="";
        // Walks every key and keeps the last one. An object with no keys leaves the label empty.
        while (iterator.hasNext()) {
            key = (String) iterator.next();
        }
        TextView textView1 =helper.getView(R.id.tv_num);
        textView1.setText(key);

        // Selected labels get the main color and the selected shape. Others get light gray and the
        // unselected shape.
        if(mCBFlag.contains(key)) {
            textView1.setTextColor(mContext.getResources().getColor(R.color.main_color));
            textView1.setBackgroundResource(R.drawable.shape_login);
        }else{
            textView1.setTextColor(mContext.getResources().getColor(R.color.text_color_999));
            textView1.setBackgroundResource(R.drawable.shape_login_no);
        }
        helper.addOnClickListener(R.id.ll_item_root);
    }




}
