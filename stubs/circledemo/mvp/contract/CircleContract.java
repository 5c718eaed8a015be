// Stand-in for the case circle module (not served by any registry): what the circle's screen does
// for its presenter.
package circledemo.mvp.contract;

import android.widget.ImageView;

import java.util.List;

import circledemo.bean.CommentConfig;
import circledemo.bean.CommentItem;
import circledemo.bean.LikeListBean;
import circledemo.bean.ListCircleItem;

public interface CircleContract {

    interface View {
        void showLoading(String message);

        void hideLoading();

        void showToast(String msg);

        void showError(String msg);

        void update2DeleteCircle(String circleId);

        void update2AddFavorite(int circlePosition, LikeListBean addItem);

        void update2DeleteFavort(int circlePosition, String favortId);

        void update2AddComment(CommentConfig commentConfig, CommentItem addItem);

        void update2DeleteComment(int circlePosition, String commentId);

        void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig);

        void update2loadData(int loadType, List<ListCircleItem> datas);

        void showImageWatcher(ImageView clickIv, List<ImageView> imageViewList, List<String> picUrlList);

        void changeCircleState(int position, String circleId, int selectedResult);
    }
}
