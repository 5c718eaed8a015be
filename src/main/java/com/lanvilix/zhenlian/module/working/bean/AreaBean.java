package com.lanvilix.zhenlian.module.working.bean;

import java.util.Collections;
import java.util.List;

/**
 * A province of the area tree, with its cities (ChildrenBeanX) and their counties (ChildrenBean).
 * On every level value is the area id and label its name; a level without children gives an empty
 * list.
 */
public class AreaBean {
    private int value;
    private String label;
    private List<ChildrenBeanX> children;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<ChildrenBeanX> getChildren() {
        return children == null ? Collections.<ChildrenBeanX>emptyList() : children;
    }

    public void setChildren(List<ChildrenBeanX> children) {
        this.children = children;
    }

    /**
     * A city and its counties.
     */
    public static class ChildrenBeanX {
        private int value;
        private String label;
        private List<ChildrenBean> children;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public List<ChildrenBean> getChildren() {
            return children == null ? Collections.<ChildrenBean>emptyList() : children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * A county.
         */
        public static class ChildrenBean {
            private int value;
            private String label;

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }
        }
    }
}
