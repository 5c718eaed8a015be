// Stand-in for the case circle module (not served by any registry): the comments under a post, one
// row each ("name: text" or "name 回复 name: text").
package circledemo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import circledemo.bean.CommentItem;

public class CommentListView extends LinearLayout {

    /**
     * Hears a tap on a comment row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener listener;

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setDatas(List<CommentItem> comments) {
        removeAllViews();
        for (int i = 0; i < comments.size(); i++) {
            CommentItem comment = comments.get(i);
            TextView row = new TextView(getContext());
            String name = comment.getUser() == null ? "" : comment.getUser().getName();
            String to = comment.getToReplyUser() == null ? "" : " 回复 " + comment.getToReplyUser().getName();
            row.setText(name + to + "：" + (comment.getContent() == null ? "" : comment.getContent()));
            row.setPadding(0, 4, 0, 4);
            final int position = i;
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
            addView(row);
        }
    }
}
