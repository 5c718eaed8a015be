/*
 * Lets the user choose tags for one patient from the organisation's tag list and save them. init
 * parses the patient's comma-separated tags into the lower grid. It wires the upper grid so that
 * tapping a tag passes its name to both adapters' selectedItem, and it loads the organisation's
 * tags from the server, reloading them on pull-to-refresh. Saving sends the lower grid's tags to
 * the server and, when the server answers "true", returns RESULT_OK and closes. New tags are added
 * in TagSave and existing ones opened in TagEdit; both are started for a result.
 */
package com.lanvilix.zhenlian.module.patients.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.patients.bean.SaveTags;
import com.lanvilix.zhenlian.module.patients.info.PatientsInfo;
import com.lanvilix.zhenlian.module.patients.info.TagInfo;
import com.lanvilix.zhenlian.module.patients.widget.AddTagAdapter;
import com.lanvilix.zhenlian.module.patients.widget.ShowTagAdapter;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PatientAddTagActivity extends BaseActivity {
    @BindView(R.id.taglist)
    RecyclerView tagList;
    @BindView(R.id.my_taglist)
    RecyclerView my_taglist;
    /**
     * Request and result codes for the tag screens. Here EDITTAG and ENDTAG are used as request
     * codes, and ENDTAG is also the result code that triggers a reload.
     */
    public static final int EDITTAG = 101;
    public static final int ADDTAG = 102;
    public static final int ENDTAG = 103;
    public static final int DELTAG = 104;
    public static final int EDIT2NEW = 105;
    /**
     * The patient being tagged, read from the Intent extra 'patientinfo' in init; saveUserTags
     * rewrites its tags string.
     */
    PatientsInfo pi;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private int pageNum;

    @Override
    protected int getView() {
        return R.layout.activity_patient_add_tag;
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected void init() {
        pi = getIntent().getParcelableExtra("patientinfo");
        // Both grids use three columns.
        final LinearLayoutManager linearLayoutManager = new GridLayoutManager(mActivity, 3);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tagList.setLayoutManager(linearLayoutManager);
        atl = new AddTagAdapter(R.layout.item_textview_select,
                new ArrayList<JSONObject>());
        // The tag name is read from the tapped child's tv_num text and stays empty when the child
        // is not a LinearLayout. addTagAdapter is assigned later in init, but it exists by the
        // time a tap can arrive.
        atl.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adpt, View v, int pos) {
                String name = "";
                if (v instanceof LinearLayout) {
                    TextView tv = ((LinearLayout) v).findViewById(R.id.tv_num);
                    name = tv.getText().toString().trim();
                }
                atl.selectedItem(pos, name);
                addTagAdapter.selectedItem(name);


            }
        });
        APPUtil.onBindEmptyView(mContext, atl);
        tagList.setAdapter(atl);


        final LinearLayoutManager my_linearLayoutManager = new GridLayoutManager(mActivity, 3);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        my_taglist.setLayoutManager(my_linearLayoutManager);

        // Parses the stored tags. For example, "a,,b," splits into "a", "" and "b", because split
        // drops the trailing empty piece; the blank entry is then skipped below.
        String mytags = pi.getTags();


        List<String> tags = new ArrayList<>();
        if (!TextUtils.isEmpty(mytags)) {
            String[] tlist = mytags.split(",");
            tags.addAll(Arrays.asList(tlist));
        }

        List<String> added = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            String tagname = tags.get(i);
            if (!TextUtils.isEmpty(tagname) && tagname.trim().length() > 0) {
                // The index passed is the position in the split list, counting skipped blanks, so
                // for "a,,b" tag b is passed index 2.
                atl.selectedItem(i, tagname);
                added.add(tagname);
            }
        }

        // The lower grid starts with only the non-blank saved tags.
        addTagAdapter = new ShowTagAdapter(R.layout.item_textview_select,
                added);
        my_taglist.setAdapter(addTagAdapter);
        // A tag of the patient's opens that tag's patients.
        addTagAdapter.setOnItemChildClickListener((adapter, v, pos) -> go2TagEdit(v, pos));

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getTagList();

            }
        });


        // First load; later loads come from pull-to-refresh and from a screen returning with the
        // ENDTAG result code.
        getTagList();
    }

    ShowTagAdapter addTagAdapter;

    private void getTagList() {
        // Tags are fetched for the signed-in user's organisation, not for this patient.
        long orgId = UserDataUtils.getInstance().getUserInfo().getOrgId();

        HttpUtils.getInstance().getTagList(orgId, new BaseObserver<JSONArray>(mActivity) {
            @Override
            protected void onHandleSuccess(JSONArray result) {
                List<JSONObject> list = new ArrayList<>(1);
                // A null result leaves the upper grid as it was; otherwise its data is replaced by
                // the received objects in server order.
                if (result != null) {
                    int size = result.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject jb = result.getJSONObject(i);
                        list.add(jb);
                    }
                    refreshList(list);
                }
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                endRefreshList();
            }
        });
    }

    AddTagAdapter atl;
    List<TagInfo> list;

    private void endRefreshList() {
        // refresh is null once the view binding has been unbound, so a response that arrives after
        // the screen closes does nothing here.
        if (refresh == null) return;

        refresh.finishRefresh(1);
        refresh.finishLoadMore(1);
    }

    @OnClick({R.id.back, R.id.newtag, R.id.tv_add_tag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.newtag:
                saveUserTags();
                break;
            case R.id.tv_add_tag:
                // TagSave receives this patient alone, as a one-element list under
                // 'selectedPatients'. The ArrayList is cast to Serializable so that putExtra
                // stores it as a single serializable value.
                Intent tagSave = new Intent(this, TagSave.class);
                tagSave.putExtra("add_tag", true);
                List<PatientsInfo> lst = new ArrayList<>();
                lst.add(pi);
                tagSave.putExtra("selectedPatients", (Serializable) lst);
                startActivityForResult(tagSave, ENDTAG);
                break;
        }
    }

    private void refreshList(List<JSONObject> list) {
        atl.setNewData(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch tests resultCode, so the list reloads only when the returning screen sets
        // ENDTAG as its result code, whichever request started that screen.
        switch (resultCode) {
            case ENDTAG://刷新标签列表
                getTagList();
                break;
        }
    }

    private void saveUserTags() {
        // Builds both forms from the lower grid's tags: for tags a and b, the array is [a, b] and
        // the string is "a,b," with a trailing comma, which the parsing in init accepts.
        String alltags = "";
        int size = addTagAdapter.getData().size();
        String tags[] = new String[size];
        for (int i = 0; i < size; i++) {
            tags[i] = addTagAdapter.getData().get(i);
            alltags += (addTagAdapter.getData().get(i) + ",");
        }
        // The patient's tags are changed locally before the server replies, and they stay changed
        // even if the save is rejected.
        pi.setTags(alltags);
        SaveTags userTags = new SaveTags(tags);
        HttpUtils.getInstance().saveUserTags(pi.getId(), userTags, new BaseObserver<String>(this) {
            @Override
            protected void onHandleSuccess(String result) {
                // Only the exact body "true" closes the screen; any other answer keeps it open.
                if (result.equals("true")) {
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            }
        });
    }


    private void go2TagEdit(View v, int pos) {
        String name = "";
        // Only a LinearLayout child yields a name; for any other child, nothing is opened.
        if (v instanceof LinearLayout) {
            TextView tv = ((LinearLayout) v).findViewById(R.id.tv_num);
            name = tv.getText().toString().trim();
            Intent tagSave = new Intent(this, TagEdit.class);
            tagSave.putExtra("nameTag", name);
            startActivityForResult(tagSave, EDITTAG);
        }

    }
}
