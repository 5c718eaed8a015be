package com.lanvilix.zhenlian.module.patients.activity;

import androidx.fragment.app.FragmentManager;

import com.lanvilix.zhenlian.module.patients.bean.TitlePrescriptionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The prescription confirmation screen: here only its pager of prescription kinds, which the refund
 * screen uses too.
 */
public class ComfirmPerscriptionInfoAcitivity {

    /**
     * One empty page per prescription kind, titled with the kind's title.
     */
    public static class NullPagerAdapter extends com.lanvilix.zhenlian.module.patients.widget.NullPagerAdapter {
        public NullPagerAdapter(FragmentManager fm, List<TitlePrescriptionBean> titles) {
            super(fm, titlesOf(titles));
        }

        private static List<String> titlesOf(List<TitlePrescriptionBean> titles) {
            List<String> list = new ArrayList<>();
            for (TitlePrescriptionBean bean : titles) {
                list.add(bean.getTitle());
            }
            return list;
        }
    }
}
