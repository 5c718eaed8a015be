// Stand-in for the case circle module (not served by any registry): hears taps on a post.
package circledemo.listener;

public interface RecycleViewItemListener {
    void onItemClick(int position);

    boolean onItemLongClick(int position);
}
