// Stand-in for the case circle module (not served by any registry): turns the taps on a post into
// what its screen does; the screen talks to the server.
package circledemo.mvp.presenter;

import com.lanvilix.zhenlian.utils.data.UserDataUtils;

import circledemo.bean.CommentConfig;
import circledemo.bean.CommentItem;
import circledemo.bean.LikeListBean;
import circledemo.bean.User;
import circledemo.mvp.contract.CircleContract;

public class CirclePresenter {
    private CircleContract.View view;

    public CirclePresenter(CircleContract.View view) {
        this.view = view;
    }

    /**
     * The user now, as the circle names people.
     */
    public static User currentUser() {
        User user = new User();
        user.setId(String.valueOf(UserDataUtils.getInstance().getUserInfo().getId()));
        String name = UserDataUtils.getInstance().getUserInfo().getUserName();
        user.setName(name != null ? name : UserDataUtils.getInstance().getUserInfo().getLoginName());
        return user;
    }

    public void deleteCircle(String circleId) {
        if (view != null) {
            view.update2DeleteCircle(circleId);
        }
    }

    public void addFavort(int circlePosition) {
        if (view != null) {
            LikeListBean like = new LikeListBean();
            like.setUser(currentUser());
            view.update2AddFavorite(circlePosition, like);
        }
    }

    public void deleteFavort(int circlePosition, String favortId) {
        if (view != null) {
            view.update2DeleteFavort(circlePosition, favortId);
        }
    }

    /**
     * @param url the pictures' addresses, comma-separated
     */
    public void addComment(String content, String url, CommentConfig config, int commentType) {
        if (config == null || view == null) {
            return;
        }
        CommentItem item = new CommentItem();
        item.setContent(content);
        item.setPicComment(url);
        item.setUser(currentUser());
        if (config.commentType == CommentConfig.Type.REPLY) {
            item.setToReplyUser(config.replyUser);
        }
        view.update2AddComment(config, item);
    }

    public void deleteComment(int circlePosition, String commentId) {
        if (view != null) {
            view.update2DeleteComment(circlePosition, commentId);
        }
    }

    public void showEditTextBody(CommentConfig commentConfig) {
        if (view != null) {
            view.updateEditTextBodyVisible(android.view.View.VISIBLE, commentConfig);
        }
    }

    public void changeCircleState(int position, String circleId, int result) {
        if (view != null) {
            view.changeCircleState(position, circleId, result);
        }
    }

    public void recycle() {
        view = null;
    }
}
