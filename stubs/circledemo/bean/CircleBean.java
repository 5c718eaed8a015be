// Stand-in for the case circle module (not served by any registry): a bean its screens read.
package circledemo.bean;

import java.util.List;

/**
 * One page of posts and how many there are in all.
 */
public class CircleBean {
    private int total;
    private List<ListCircleItem> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListCircleItem> getList() {
        return list;
    }

    public void setList(List<ListCircleItem> list) {
        this.list = list;
    }
}
