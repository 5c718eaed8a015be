/*
 * Shows a white vertical list anchored to a view and fetches its topics each time it opens. The
 * request starts after the popup is shown, so the popup opens empty and gains rows when the
 * response arrives. Tapping a row closes the popup and posts the chosen SubjectBean.ListBean on
 * the event bus.
 */
package com.lanvilix.zhenlian.module.message.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.message.bean.SubjectBean;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * The case circle's topics under the topic field; the one picked is posted as event 525.
 */
public class ThemePopup extends BasePopupWindow {
    /**
     * Created in onCreateContentView; the response handler adds rows to it.
     */
    private LinearLayout content;

    public ThemePopup(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(APPUtil.getColor(getContext(), R.color.white));
        return content;
    }

    @Override
    public void showPopupWindow(View anchor) {
        super.showPopupWindow(anchor);
        // The context is cast to Activity for BaseObserver, so this popup must be built with an
        // Activity.
        HttpUtils.getInstance().getSubjectList(1, new BaseObserver<SubjectBean>((Activity) getContext()) {
            @Override
            protected void onHandleSuccess(SubjectBean subjects) {
                // Cleared first so that reopening does not stack a second set of rows. A null
                // response or list leaves the popup empty.
                content.removeAllViews();
                if (subjects == null || subjects.getList() == null) {
                    return;
                }
                int padding = APPUtil.dip2px(getContext(), 12);
                for (SubjectBean.ListBean subject : subjects.getList()) {
                    TextView row = new TextView(getContext());
                    row.setText(subject.getTitle());
                    row.setTextColor(APPUtil.getColor(getContext(), R.color.text_dark));
                    row.setPadding(padding, padding, padding, padding);
                    row.setOnClickListener(v -> {
                        // Dismissed before posting, so the subscriber gets the topic once the
                        // popup has begun closing.
                        dismiss();
                        APPUtil.post(new EventCenter(C.CODE.ADD_SELECT_THEME, subject));
                    });
                    content.addView(row);
                }
            }
        });
    }
}
