// Stand-in for the case circle module (not served by any registry): the posts of the case circle,
// under an empty head row (so a post's row is its position plus one). Each row shows the post, its
// pictures, likes and comments; its buttons go to the presenter: like or unlike, comment, reply to
// or delete a comment, delete one's own post, change the state of one's own request for help.
package circledemo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvilix.zhenlian.R;

import java.util.ArrayList;
import java.util.List;

import ch.ielse.view.imagewatcher.ImageWatcher;
import circledemo.bean.CommentConfig;
import circledemo.bean.CommentItem;
import circledemo.bean.LikeListBean;
import circledemo.bean.ListCircleItem;
import circledemo.listener.RecycleViewItemListener;
import circledemo.mvp.presenter.CirclePresenter;
import circledemo.widgets.CommentListView;

public class CircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String[] STATES = {"待解决", "已解决"};
    private final Context context;
    private final int createUserId;
    private final int source;
    private List datas = new ArrayList<>();
    private CirclePresenter presenter;
    private ImageWatcher imageWatcher;
    private RecycleViewItemListener itemListener;

    public CircleAdapter(Context context, int createUserId, int source) {
        this.context = context;
        this.createUserId = createUserId;
        this.source = source;
    }

    public void setCirclePresenter(CirclePresenter presenter) {
        this.presenter = presenter;
    }

    public void setImageWatcher(ImageWatcher imageWatcher) {
        this.imageWatcher = imageWatcher;
    }

    public void setItemListener(RecycleViewItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public List getDatas() {
        return datas;
    }

    public void setDatas(List datas) {
        this.datas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return datas.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == 0 ? new View(context) : LayoutInflater.from(context).inflate(R.layout.item_circle, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int adapterPosition) {
        if (adapterPosition == 0) {
            return;
        }
        final int position = adapterPosition - 1;
        final ListCircleItem item = (ListCircleItem) datas.get(position);
        final String me = CirclePresenter.currentUser().getId();
        final boolean mine = me.equals(String.valueOf(item.getCreateUserId()));
        View row = holder.itemView;
        text(row, R.id.tv_name, item.getCreateUserName());
        text(row, R.id.tv_time, item.getCreateTime());
        text(row, R.id.tv_title, "【" + item.getArticleType() + "】" + (item.getTitle() == null ? "" : item.getTitle()));
        text(row, R.id.tv_content, item.getSex() + " " + item.getAge() + "岁  " + item.getContent());
        TextView state = row.findViewById(R.id.tv_state);
        state.setVisibility(item.getCircleType() == 0 ? View.GONE : View.VISIBLE);
        state.setText(item.getResult() >= 0 && item.getResult() < STATES.length ? STATES[item.getResult()] : "");
        state.setOnClickListener(v -> {
            if (mine) {
                presenter.changeCircleState(position, item.getId(), item.getResult());
            }
        });
        LinearLayout photos = row.findViewById(R.id.ll_photos);
        photos.removeAllViews();
        if (!TextUtils.isEmpty(item.getFileNames())) {
            int size = (int) (72 * context.getResources().getDisplayMetrics().density);
            for (String url : item.getFileNames().split(",")) {
                ImageView photo = new ImageView(context);
                photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                photos.addView(photo, new LinearLayout.LayoutParams(size, size));
                Glide.with(context).load(url).into(photo);
            }
        }
        LikeListBean myLike = null;
        StringBuilder likes = new StringBuilder();
        List<LikeListBean> favorters = item.getFavorters() == null ? new ArrayList<>() : item.getFavorters();
        for (LikeListBean like : favorters) {
            likes.append(likes.length() > 0 ? "、" : "").append(like.getUser().getName());
            if (me.equals(like.getUser().getId())) {
                myLike = like;
            }
        }
        text(row, R.id.tv_likes, likes.length() > 0 ? "♥ " + likes : "");
        final LikeListBean liked = myLike;
        TextView like = row.findViewById(R.id.tv_like);
        like.setText(liked == null ? "赞" : "取消");
        like.setOnClickListener(v -> {
            if (liked == null) {
                presenter.addFavort(position);
            } else {
                presenter.deleteFavort(position, liked.getId());
            }
        });
        row.findViewById(R.id.tv_comment).setOnClickListener(v -> {
            CommentConfig config = new CommentConfig();
            config.circlePosition = position;
            config.commentType = CommentConfig.Type.PUBLIC;
            presenter.showEditTextBody(config);
        });
        View delete = row.findViewById(R.id.tv_delete);
        delete.setVisibility(mine ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> presenter.deleteCircle(item.getId()));
        final List<CommentItem> comments = item.getComments() == null ? new ArrayList<>() : item.getComments();
        CommentListView commentList = row.findViewById(R.id.commentList);
        commentList.setDatas(comments);
        commentList.setOnItemClickListener(commentPosition -> {
            CommentItem comment = comments.get(commentPosition);
            if (comment.getUser() != null && me.equals(comment.getUser().getId())) {
                presenter.deleteComment(position, comment.getId());
            } else {
                CommentConfig config = new CommentConfig();
                config.circlePosition = position;
                config.commentPosition = commentPosition;
                config.commentType = CommentConfig.Type.REPLY;
                config.id = comment.getId();
                config.replyUser = comment.getUser();
                presenter.showEditTextBody(config);
            }
        });
        row.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(position);
            }
        });
    }

    private static void text(View row, int id, CharSequence text) {
        ((TextView) row.findViewById(id)).setText(text);
    }
}
