/*
 * Builds and submits a post in one of two modes, case sharing or a help request, with a topic,
 * patient age and sex, a description, and picked images or videos; it is either saved as a draft
 * or published. The picker returns media through onActivityResult, while drafts, topic choices and
 * picker choices arrive as bus events in onEventMainThread and refill the form. Submitting calls
 * getContentEditTextString twice: the first pass validates and, while upDataImageSuccess is false,
 * starts upLoadImage; when that chain has walked all of selectList it sets the flag and calls back
 * in, and the second pass builds a ReqBodyAddCircle from urlfilenames and sends it. The share, sex
 * and optType flags drive both the view styling and the request fields.
 */
package com.lanvilix.zhenlian.module.study.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import circledemo.bean.ListCircleItem;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.application.SampleApplication;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.message.bean.SubjectBean;
import com.lanvilix.zhenlian.module.message.widget.ThemePopup;
import com.lanvilix.zhenlian.module.my.activity.HistoricalPrescriptionActivity;
import com.lanvilix.zhenlian.module.patients.info.RecordInfo;
import com.lanvilix.zhenlian.module.study.adapter.GridImageAdapter;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyAddCircle;
import com.lanvilix.zhenlian.module.study.widget.PopupTakephoto;
import com.lanvilix.zhenlian.rvhelper.FullyGridLayoutManager;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.AliYunOssUploadOrDownFileConfig;
import com.lanvilix.zhenlian.utils.SelectImageUtils;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.permissions.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FaYiAnAcitivity extends BaseActivity {
    /**
     * Request code passed when go2Draft opens YiAnQuanActivity for a result.
     */
    public static final int DRAFT_CHOOSE_REQUEST = 9529;
    @BindView(R.id.et_jibingzhenduan)
    EditText et_jibingzhenduan;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.et_zhuti)
    EditText et_zhuti;
    @BindView(R.id.et_suqiu)
    EditText et_suqiu;
    @BindView(R.id.et_bingshi)
    EditText et_bingshi;
    @BindView(R.id.tv_fenxiang)
    TextView tv_fenxiang;
    @BindView(R.id.tv_qiuzhu)
    TextView tv_qiuzhu;
    @BindView(R.id.tv_nan)
    TextView tv_nan;
    @BindView(R.id.tv_nv)
    TextView tv_nv;
    @BindView(R.id.ll_suqiu)
    LinearLayout ll_suqiu;

    @BindView(R.id.ll_miaosu)
    LinearLayout ll_miaosu;

    @BindView(R.id.et_age)
    EditText et_age;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_fabiao)
    TextView tv_fabiao;
    /**
     * true is male; setNanOrNv styles the toggles from it and submit sends "男" or "女".
     */
    private boolean sex = true;
    /**
     * true selects case-share mode, which needs a topic and sends optType 0; false is help mode,
     * which clears the topic and sends optType 1.
     */
    private boolean share = false;
    /**
     * Read only at submit, where it becomes the request source: 10 for a draft, 1 for a publish.
     */
    private boolean optType = true;//true草稿 false发布

    /**
     * Starts at 1 and is shown in et_age by initViews; the +/- buttons and submit parse et_age
     * back into it before using it.
     */
    private int age = 1;
    private String zhuti = null;
    /**
     * Set only by initTheme or by a loaded draft, and sent as titleId even when zhuti is null in
     * help mode.
     */
    private String zhuti_id = null;
    private String bingshi = null;
    private String jibingzhenduan = null;
    private String content = null;
    /**
     * Holds a loaded draft's id so the submit request carries it; it stays null for a fresh post.
     */
    private String draftId = null;

    @BindView(R.id.ll_theme)
    LinearLayout ll_theme;
    @BindView(R.id.tv_theme)
    TextView tv_theme;
    @BindView(R.id.tv_add_info)
    TextView tv_add_info;

    private int themeId;
    /**
     * Shared by the grid adapter, the picker (as its preselection) and the upload chain; a picker
     * result replaces this reference, while a draft load clears and refills it in place.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Passed to the adapter as its selection cap.
     */
    private int maxSelectNum = 9;
    private int chooseMode = PictureMimeType.ofAll();
    private GridImageAdapter adapter;

    /**
     * The adapter's add tile opens the image-only picker through setAddPic.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            setAddPic();
        }
    };

    ThemePopup mThemePopup;
    /**
     * Created on the first call only; the tv_theme click calls it without a null check, so
     * initViews must have run first.
     */
    protected void initThemePopup() {
        if (mThemePopup == null) {
            mThemePopup = new ThemePopup(mContext);
        }
    }

    PopupTakephoto mpop;

    /**
     * 初始化底部拍照PopupWindow
     */
    protected void initPopupMenu() {
        // The popup is built once and reused, but it is shown on every call.
        if (mpop == null) {
            mpop = new PopupTakephoto(mContext);
        }
        mpop.showPopupWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visible stretch is
        // timed.
        UMengUtil.onPageStart(mContext, "PublishHelp");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, "PublishHelp");
    }

    /**
     * Dispatches bus events by code: the three picker codes all open the multi-select picker, a
     * circle item loads a draft into the form, and a theme selection fills the topic. A null event
     * is ignored, and each cast assumes the payload type that goes with its code.
     */
    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            if (eventCenter.getEventCode() == C.CODE.SELECTE_CAMERA) {
                commonAction(PictureMimeType.ofVideo(), true);
            } else if (eventCenter.getEventCode() == C.CODE.SELECTE_PHOTO) {
                commonAction(PictureMimeType.ofImage(), false);
            } else if (eventCenter.getEventCode() == C.CODE.SELECTE_TAKE_PHOTO) {
                commonAction(PictureMimeType.ofImage(), true);
            } else if (eventCenter.getEventCode() == C.CODE.CIRCLLE_CLICK_ITEM) {
                ListCircleItem item = (ListCircleItem) eventCenter.getData();
                initYiAnForDraft(item);
            } else if (eventCenter.getEventCode() == C.CODE.ADD_SELECT_THEME) {
                initTheme((SubjectBean.ListBean) eventCenter.getData());
            }
        }
    }

    @Override
    protected void init() {
        initViews();
        APPUtil.buriedPoint("200100200", mActivity);
    }

    /**
     * Order matters: mode and sex styling need the bound views, and initrv must create the adapter
     * before any draft load or picker result calls notifyDataSetChanged on it.
     */
    protected void initViews() {
        et_age.setText("" + age);
        setShareOrHelp();
        setNanOrNv();
        initrv();
        initThemePopup();
    }

    private void initrv() {
        themeId = R.style.picture_QQ_style;
        // Three columns in a vertical grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(mContext, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A tap previews the item by the type read from its MIME string, so images open
                // the gallery preview at that position while videos and audio open a single-item
                // player; any other type does nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getMimeType();
                    int mediaType = PictureMimeType.getMimeType(pictureType);
                    switch (mediaType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            SelectImageUtils.previewImage(mActivity, position, selectList);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            SelectImageUtils.previewVideo(mActivity, media);
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            SelectImageUtils.previewAudio(mActivity, media);
                            break;
                    }
                }
            }

        });

        // Asks for storage write permission each time the grid is set up; if it is granted, the
        // picker's cached image files are deleted, and if it is refused, a toast is shown. Errors
        // are dropped.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            // All requested permissions are granted
                            PictureFileUtils.deleteCacheDirFile(mContext, PictureMimeType.ofImage());
                        } else {
                            // At least one permission is denied
                            ToastUtils.showShort(mContext, R.string.picture_jurisdiction);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * 设置添加图片
     */
    private void setAddPic() {
        commonAction(PictureMimeType.ofImage(), false);
    }

    /**
     * Opens the multi-select picker with the current selectList preselected; the choice comes back
     * to onActivityResult under CHOOSE_REQUEST.
     */
    private void commonAction(int chooseMode, boolean isWeChatStyle) {
        SelectImageUtils.selectImageMultiple(this, chooseMode, selectList, PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the current selection and form stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    // The adapter is handed the new list because selectList now points to the
                    // picker's result list.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                case HistoricalPrescriptionActivity.HISTORY_CHOOSE_REQUEST:
                    // The history screen returns its record as a parcelable under "recordinfo";
                    // without one, the form is left alone.
                    if (data != null) {
                        RecordInfo info = data.getParcelableExtra("recordinfo");
                        if (info != null) initEditText(info);
                    }
                    break;
            }
        }

    }

    private void initEditText(RecordInfo info) {
        // The first four characters are read as the birth year, and age is counted inclusively, so
        // a birth year 30 below the current year gives 31. A birthday of five characters or fewer
        // leaves age unchanged.
        if (!TextUtils.isEmpty(info.getPatientBirthday()) && info.getPatientBirthday().length() > 5) {
            String ss = info.getPatientBirthday().substring(0, 4);
            int b = Integer.parseInt(ss);
            Calendar calendar = Calendar.getInstance();
            age = calendar.get(Calendar.YEAR) - b + 1;
        }
        et_age.setText(String.valueOf(age));
        // Any value other than exactly "男" selects female.
        sex = "男".equals(info.getPatientSex());
        setNanOrNv();
        et_bingshi.setText(info.getIllnessReason());
        et_jibingzhenduan.setText(info.getIllnessResult());
        // The description field gets the illness reason and result joined by one space.
        et_content.setText(info.getIllnessReason() + " " + info.getIllnessResult());
    }

    private void initTheme(SubjectBean.ListBean listBean) {
        zhuti_id = listBean.getId();
        et_zhuti.setText(listBean.getTitle());
    }

    /**
     * Fills the form from a draft: circleType 0 selects share mode and any other value help mode.
     * The draft id is kept for the submit request, and the comma-separated file names become
     * LocalMedia items holding only a path.
     */
    private void initYiAnForDraft(ListCircleItem item) {
        draftId = item.getId();
        sex = "男".equals(item.getSex());
        setNanOrNv();
        if (item.getCircleType() == 0) {
            share = true;
            et_content.setText(item.getContent());
        } else {
            share = false;
            et_suqiu.setText(item.getContent());
        }
        setShareOrHelp();
        zhuti_id = item.getTitleId();
        et_zhuti.setText(item.getTitle());
        et_age.setText("" + item.getAge());
        // et_content is written in both modes because it is the field that submit reads as the
        // description.
        et_content.setText(item.getContent());

        // The list is cleared and refilled in place before the adapter is notified; paths that
        // start with http are later reused by upLoadImage without being uploaded again.
        selectList.clear();
        if (!TextUtils.isEmpty(item.getFileNames())) {
            String[] ss = item.getFileNames().split(",");
            for (int i = 0; i < ss.length; i++) {
                LocalMedia media = new LocalMedia();
                media.setPath(ss[i]);
                selectList.add(media);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 自定义压缩存储地址
     */
    private String getPath() {
        // The path is returned whether or not mkdirs creates anything; mkdirs also returns false
        // when the folder already exists.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }

        return path;
    }

    /**
     * Share mode marks tv_fenxiang as selected and shows the topic row and the history link; help
     * mode hides them, hides tv_fenxiang, gives tv_qiuzhu a press selector, and changes the
     * description label and the submit button text.
     */
    private void setShareOrHelp() {
        if (share) {
            tv_fenxiang.setBackgroundResource(R.drawable.shape_nan_select);
            tv_fenxiang.setTextColor(APPUtil.getColor(mContext, R.color.white));
            tv_qiuzhu.setBackgroundResource(R.drawable.shape_nv_unselect);
            tv_qiuzhu.setTextColor(APPUtil.getColor(mContext, R.color.gray_white));
            ll_theme.setVisibility(View.VISIBLE);
            tv_theme.setVisibility(View.VISIBLE);
            tv_add_info.setVisibility(View.VISIBLE);
            tv_content.setText("病例描述：");
            tv_fabiao.setText("我要发布");
        } else {
            tv_fenxiang.setBackgroundResource(R.drawable.shape_nan_unselect);
            tv_fenxiang.setTextColor(APPUtil.getColor(mContext, R.color.gray_white));
            tv_qiuzhu.setBackgroundResource(R.drawable.shape_nv_select);
            tv_qiuzhu.setTextColor(APPUtil.getColor(mContext, R.color.white));
            ll_theme.setVisibility(View.GONE);
            tv_theme.setVisibility(View.GONE);
            tv_add_info.setVisibility(View.INVISIBLE);
            tv_content.setText("病情描述：");
            tv_fabiao.setText("我要求助");

            tv_fenxiang.setVisibility(View.GONE);
            tv_qiuzhu.setBackgroundResource(R.drawable.selector_button_mian_color_when_press);
        }
    }

    /**
     * Swaps the selected and unselected drawables and text colours between the two sex toggles.
     */
    private void setNanOrNv() {
        if (sex) {
            tv_nan.setBackgroundResource(R.drawable.shape_nan_select);
            tv_nan.setTextColor(APPUtil.getColor(mContext, R.color.white));
            tv_nv.setBackgroundResource(R.drawable.shape_nv_unselect);
            tv_nv.setTextColor(APPUtil.getColor(mContext, R.color.gray_white));
        } else {
            tv_nan.setBackgroundResource(R.drawable.shape_nan_unselect);
            tv_nan.setTextColor(APPUtil.getColor(mContext, R.color.gray_white));
            tv_nv.setBackgroundResource(R.drawable.shape_nv_select);
            tv_nv.setTextColor(APPUtil.getColor(mContext, R.color.white));
        }
    }


    /**
     * One handler for every bound click; draft saving and publishing share the same submit path
     * and differ only in optType.
     */
    @OnClick({R.id.back, R.id.tv_cuncaogao, R.id.tv_fabiao, R.id.tv_fenxiang, R.id.tv_qiuzhu, R.id.tv_nan, R.id.tv_nv, R.id.tv_add, R.id.tv_sub, R.id.tv_theme, R.id.tv_add_info, R.id.tv_caogao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_add:
                // Reparses et_age first so the step applies to what the user typed; if parsing
                // fails, age keeps its old value and a toast is shown.
                getAgeEditTextString();
                age = age + 1;
                et_age.setText("" + age);
                break;
            case R.id.tv_sub:
                getAgeEditTextString();
                // Floors at 0: a minus at 0 only rewrites 0.
                if (age == 0) et_age.setText("" + age);
                else {
                    age = age - 1;
                    et_age.setText("" + age);
                }
                break;
            case R.id.tv_fenxiang:
                share = true;
                setShareOrHelp();
                break;
            case R.id.tv_qiuzhu:
                share = false;
                setShareOrHelp();
                break;
            case R.id.tv_nan:
                sex = true;
                setNanOrNv();
                break;
            case R.id.tv_nv:
                sex = false;
                setNanOrNv();
                break;
            case R.id.tv_fabiao:
                optType = false;
                getContentEditTextString();
                break;
            case R.id.tv_theme:
                // Anchors the topic popup under tv_theme; the selected topic comes back through
                // the ADD_SELECT_THEME event.
                mThemePopup.showPopupWindow(tv_theme);
                break;
            case R.id.tv_add_info:
                go2Hitory();
                break;
            case R.id.tv_cuncaogao:
                optType = true;
                getContentEditTextString();
                break;
            case R.id.tv_caogao:
                go2Draft();
                break;
        }
    }

    private void go2Draft() {
        startActivityForResult(new Intent(mContext, YiAnQuanActivity.class), DRAFT_CHOOSE_REQUEST);
    }

    private void go2Hitory() {
        // The chosen record returns as HISTORY_CHOOSE_REQUEST and is applied by initEditText.
        HistoricalPrescriptionActivity.opan(mActivity, 0, null);
    }

    /**
     * Validates in order and stops at the first failure with a toast: topic (share mode only), age
     * that is empty, not a number or 0, then description. It runs once to start the uploads and
     * once more from upLoadImage to send the request.
     */
    private void getContentEditTextString() {
        if (share) {
            if (et_zhuti.getText() != null && !TextUtils.isEmpty(et_zhuti.getText().toString()))
                zhuti = et_zhuti.getText().toString();
            else {
                ToastUtils.showLong(mContext, "请输入主题！");
                return;
            }
        } else zhuti = null;

        String ss = et_age.getText().toString().trim();
        if ("".equals(ss)) {
            ToastUtils.showLong(mContext, "请输入年龄！");
            return;
        } else {
            try {
                age = Integer.parseInt(ss);
                if (age == 0) {
                    ToastUtils.showLong(mContext, "年龄不能为0,请输入合法年龄！");
                    return;
                }
            } catch (NumberFormatException e) {
                ToastUtils.showLong(mContext, "请输入合法年龄！");
                return;
            }
        }
        // Fixed values are sent here, not the text in et_bingshi and et_jibingzhenduan.
        bingshi = "无";
        jibingzhenduan = "无";
        if (et_content.getText() != null && !TextUtils.isEmpty(et_content.getText().toString()))
            content = et_content.getText().toString();
        else {
            ToastUtils.showLong(mContext, "请输入病情描述！");
            return;
        }
        // Only true on the second pass, after upLoadImage has walked the whole list.
        if (upDataImageSuccess) {
            Integer fileType = 1;//1图文2视频
            // The post type comes from the first item only: if its MIME maps to 2, which the
            // fileType comment marks as video, the post is sent as video.
            if (selectList.size() > 0 && PictureMimeType.getMimeType(selectList.get(0).getMimeType()) == 2) {
                fileType = 2;
            }
            // urlfilenames keeps a trailing comma, for example "u1,u2," after two files, and it is
            // empty when nothing was selected.
            ReqBodyAddCircle addCircle = new ReqBodyAddCircle(age, sex ? "男" : "女", content, bingshi, urlfilenames.toString(), UserDataUtils.getInstance().getUserInfo().getId(), UserDataUtils.getInstance().getUserInfo().getUserName(), 1, fileType);
            addCircle.title = zhuti;
            addCircle.titleId = zhuti_id;
            addCircle.disease = jibingzhenduan;
            addCircle.source = optType ? 10 : 1;
            addCircle.optType = share ? 0 : 1;
            addCircle.articleType = share ? "医案分享" : "病例求助";
            addCircle.id = draftId;
            // The next submit, after this one fails, uploads the pictures shown then.
            upDataImageSuccess = false;
            // On success the screen closes with RESULT_OK so a caller can refresh; the loading
            // dialog is also dismissed whenever the network call ends.
            HttpUtils.getInstance().faCircle(addCircle, new BaseObserver<String>(mActivity) {
                @Override
                protected void onHandleSuccess(String arg0) {
                    dismissLoadingDialog();
                    ToastUtils.showLong(mContext, "提交成功！");
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                protected void onEndNetwork() {
                    super.onEndNetwork();
                    dismissLoadingDialog();
                }
            });

        } else {
            //先上传图片
            showLoadingDialog();
            // Resets the cursor and the collected URLs so a retry after a failed upload starts
            // again from the first item and does not add to old URLs.
            imageIndex = 0;
            urlfilenames.setLength(0);
            // Posted rather than run directly, so the chain always steps on the handler's thread.
            mUiHandler.post(upLoadImage);
        }
    }

    /**
     * Parses et_age into age for the +/- buttons; on bad text it shows a toast and leaves age
     * unchanged.
     */
    private void getAgeEditTextString() {
        if (et_age.getText() != null && et_age.getText().toString() != null) {
            try {
                age = Integer.parseInt(et_age.getText().toString().toString());
            } catch (NumberFormatException e) {
                ToastUtils.showLong(mContext, "请输入合法年龄！");
            }
        } else {
            ToastUtils.showLong(mContext, "请输入年龄！");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int getView() {
        // Layout that supplies every @BindView id above.
        return R.layout.activity_fayian;
    }

    /**
     * 是否上传成功
     */
    boolean upDataImageSuccess = false;
    /**
     * 相册图片上传后的服务器地址名
     */
    StringBuffer urlfilenames = new StringBuffer();
    /**
     * Index of the next selectList item for upLoadImage; only submit sets it back to 0.
     */
    int imageIndex = 0;
    /**
     * Created while the activity is built, so it posts to the main thread's looper and each upload
     * step and the final submit run on the UI thread.
     */
    Handler mUiHandler = new Handler();
    /**
     * Uploads selectList one item at a time. Each step re-posts itself to the main-thread handler,
     * and imageIndex only moves forward after an item is handled. Uploads therefore run strictly
     * in order, and the URLs in urlfilenames follow the order of selectList. A failed upload stops
     * the chain, and the next submit starts it again from the first item.
     */
    Runnable upLoadImage = new Runnable() {
        @Override
        public void run() {
            // With an empty selection this is true on the first step, so the request is sent with
            // no files.
            if (imageIndex == selectList.size()) {
                //图片全部上传OK
                upDataImageSuccess = true;
                getContentEditTextString();//再次调用发布
                return;
            }
            LocalMedia localMedia = selectList.get(imageIndex);
            // Object key: a fixed folder prefix, the user id, "-c-", the current time in the
            // upload config's date format, then .mp4 for video or .jpg for anything else.
            StringBuffer randomNumber = new StringBuffer();
            {//自定义阿里文件名规则
                randomNumber.append("zl-circle");
                randomNumber.append("/");
                randomNumber.append(UserDataUtils.getInstance().getUserInfo().getId());
                randomNumber.append("-c-");
                randomNumber.append(AliYunOssUploadOrDownFileConfig.getInstance(mContext).getSimpleDateFormat().format(new Date(System.currentTimeMillis())));
                if (PictureMimeType.getMimeType(localMedia.getMimeType()) == 2) {
                    randomNumber.append(".mp4");
                } else {
                    randomNumber.append(".jpg");
                }
            }
            // Public address of the key, added to urlfilenames only once the upload succeeds.
            final StringBuffer url = new StringBuffer();
            url.append("http://");
            url.append("zl-circle");
            url.append(".");
            url.append("oss-cn-beijing.aliyuncs.com");//文件存储区域
            url.append("/");
            url.append(randomNumber);
            //--判断当前上传图片是哪一种--//
            String srcPath = null;
            // Chooses the source file: a cropped-only item uses its crop path, any compressed item
            // uses its compressed output, and otherwise the original path is used, with a non-file
            // path resolved to a real path through its Uri.
            if (localMedia.isCut() && !localMedia.isCompressed()) {//裁剪过
                srcPath = localMedia.getCutPath();
            } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {//压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                srcPath = localMedia.getCompressPath();
            } else {//原图
                srcPath = localMedia.getPath();
                if (!srcPath.startsWith("file")) {//localMedia.getPath() 可能返回content路径
                    srcPath = APPUtil.getRealPathFromUri(mContext, Uri.parse(localMedia.getPath()));
                }
            }
            // Items whose path is already remote, such as those loaded from a draft, keep that URL
            // and are not uploaded.
            if (localMedia.getPath().startsWith("http")) {
                urlfilenames.append(localMedia.getPath()).append(",");
                imageIndex++;
                mUiHandler.post(upLoadImage);
                return;
            }

            // Items with no local path are skipped and add no URL.
            if (TextUtils.isEmpty(srcPath)) {
                imageIndex++;
                mUiHandler.post(upLoadImage);
            } else {
                Log.e("oss", "url:" + url.toString());
                AliYunOssUploadOrDownFileConfig.getInstance(SampleApplication.getIntance()).uploadFile(srcPath, randomNumber.toString(), new AliYunOssUploadOrDownFileConfig.OnUploadFile() {
                    @Override
                    public void onUploadFileSuccess(String object) {
                        urlfilenames.append(url).append(",");
                        imageIndex++;
                        mUiHandler.post(upLoadImage);
                    }

                    @Override
                    public void onUploadFileFailed(String object) {
                        dismissLoadingDialog();
                        ToastUtils.showLong(mContext, "图片上传失败，请重新提交！");
                    }
                });
            }
        }

    };

    @Override
    protected Toolbar getToolbar() {
        // No toolbar is handed to the base activity; the layout's back view handles navigation.
        return null;
    }
}
