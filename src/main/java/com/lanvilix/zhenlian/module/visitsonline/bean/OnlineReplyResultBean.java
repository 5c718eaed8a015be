/*
 * Holds the quick-reply list parsed from a response. Each ListBean's content is both shown on the
 * consultation screen and sent to the patient.
 */
package com.lanvilix.zhenlian.module.visitsonline.bean;

import java.util.List;

/**
 * The doctor's quick replies for online consultations.
 */
public class OnlineReplyResultBean {
    /**
     * Null until set.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One quick reply.
     */
    public static class ListBean {
        private String id;
        /**
         * The same text is shown in the reply row and sent as the IM message.
         */
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
