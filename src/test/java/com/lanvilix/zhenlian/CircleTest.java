/*
 * Drives the case-circle screens under Robolectric against the back end held by BackEndRule, and
 * checks both what the views show and what the back end's store records. casesPage logs in and
 * opens ContainerActivity hosting YiAnFragment. circle switches the ViewPager to a tab and waits
 * until list finds that tab's RecyclerView filled. post and comments then reach into a row by post
 * index. Each list carries one extra row ahead of its posts, so child counts are compared with
 * posts + 1 and positions are shifted by one. Taps start asynchronous requests, so every check on
 * their effect goes through waitFor.
 */
package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvilix.zhenlian.module.message.widget.YiAnFragment;
import com.lanvilix.zhenlian.module.study.activity.CircleMessageListActivity;
import com.lanvilix.zhenlian.module.study.activity.YiAnQuanDetailActivity;
import com.lanvilix.zhenlian.utils.activity.ContainerActivity;
import com.luck.picture.lib.config.PictureConfig;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The case circle on the cases page (in ContainerActivity), and the circle's messages, from a login.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {
    /**
     * Supplies the back end whose store the tests read through StudyVideoTest.find and whose
     * requests backEnd.called reports.
     */
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    /**
     * The cases page, which no first-commit code places, started in ContainerActivity by its intent
     * after the login.
     */
    private static ContainerActivity casesPage() {
        // The intent is built from the home activity that logInToHome returns. It names the
        // fragment class under "fragment", which is how ContainerActivity is told to host
        // YiAnFragment.
        return StudyVideoTest.open(ContainerActivity.class, new Intent(StudyVideoTest.logInToHome(), ContainerActivity.class)
                .putExtra("fragment", YiAnFragment.class.getName()));
    }

    /**
     * The cases page's list of posts of the tab (0 shared cases, 1 requests for help) once it holds
     * that many.
     */
    private RecyclerView circle(ContainerActivity cases, int tab, int posts) {
        // fl_container holds the hosted fragment's view, and the pager is looked up inside it.
        View page = cases.findViewById(R.id.fl_container);
        ((ViewPager) page.findViewById(R.id.live_viewpager)).setCurrentItem(tab);
        // Waits until the tab's list exists and holds the posts plus the extra leading row. For
        // example, circle(cases, 1, 2) waits for 3 children.
        waitFor(() -> list(page, tab) != null && list(page, tab).getChildCount() == posts + 1);
        return list(page, tab);
    }

    /**
     * Matches a pager page to a tab by its fragment's "optType" argument instead of by child
     * index. It returns null while no page of that tab is attached, and circle's wait tolerates
     * that.
     */
    private static RecyclerView list(View page, int tab) {
        ViewPager pager = page.findViewById(R.id.live_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.rv_live);
            Fragment fragment = androidx.fragment.app.FragmentManager.findFragment(pager.getChildAt(i));
            if (fragment.getArguments().getInt("optType") == tab) {
                return list;
            }
        }
        return null;
    }

    private static View post(RecyclerView list, int position) {
        // Adds one to skip the leading row, so post(list, 0) is the view at adapter position 1.
        // The result is null while that position is not laid out.
        return list.getLayoutManager().findViewByPosition(position + 1);
    }

    private static ViewGroup comments(RecyclerView list, int position) {
        // The post's comments are child views of its commentList, one per comment, in the order
        // the assertions index them.
        return post(list, position).findViewById(R.id.commentList);
    }

    @Test
    public void aPostIsCommentedLikedAndItsCommentDeleted() {
        ContainerActivity cases = casesPage();
        RecyclerView shared = circle(cases, 0, 1);
        // The seeded comment is shown as the commenter's name and the text, joined in one
        // TextView.
        assertEquals("王医生：很有参考价值", ((TextView) comments(shared, 0).getChildAt(0)).getText().toString());

        // The comment input (circleEt, sendIv) belongs to the activity, not the row, so it is
        // looked up on cases after the row's comment button is tapped.
        post(shared, 0).findViewById(R.id.tv_comment).performClick();
        cases.findViewById(R.id.sendIv).performClick();
        // Sending with an empty input only shows a toast, synchronously, before anything reaches
        // the back end.
        assertEquals("评论内容不能为空...", ShadowToast.getTextOfLatestToast());
        post(shared, 0).findViewById(R.id.tv_comment).performClick();
        ((EditText) cases.findViewById(R.id.circleEt)).setText("学习了");
        cases.findViewById(R.id.sendIv).performClick();
        // The new comment appears as the second child, and the back end stores it under id "3".
        waitFor(() -> comments(shared, 0).getChildCount() == 2);
        assertEquals("学习了", StudyVideoTest.find(backEnd, "circleComments", "id", "3").getString("content"));

        // Tapping the user's own comment deletes it with no dialog. The wait covers both the row
        // shrinking back to 1 and the store losing id "3".
        comments(shared, 0).getChildAt(1).performClick();
        waitFor(() -> comments(shared, 0).getChildCount() == 1 && StudyVideoTest.find(backEnd, "circleComments", "id", "3") == null);

        post(shared, 0).findViewById(R.id.tv_like).performClick();
        waitFor(() -> "♥ 13800138000".equals(((TextView) post(shared, 0).findViewById(R.id.tv_likes)).getText().toString()));
        // A like is stored in the same circleComments table. It is told apart by operateType 1 and
        // points at the post through operateId "1".
        assertEquals(1, StudyVideoTest.find(backEnd, "circleComments", "operateId", "1").getIntValue("operateType"));
    }

    @Test
    public void aCommentWhosePictureFailsToUploadStaysUnsent() {
        ContainerActivity cases = casesPage();
        RecyclerView shared = circle(cases, 0, 1);
        post(shared, 0).findViewById(R.id.tv_comment).performClick();
        // The picked picture is gone from the device, so its upload fails.
        androidx.fragment.app.FragmentManager.findFragment(shared).onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                FaYiAnTest.picked(new File(cases.getCacheDir(), "gone.jpg")));
        cases.findViewById(R.id.sendIv).performClick();
        assertEquals("图片上传失败，请重新发送", ShadowToast.getTextOfLatestToast());
        // Runs any pending main-looper work, so an upload or send queued after the toast would
        // have happened before the back end is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(backEnd.called("addComment"));
    }

    @Test
    public void ownRequestsChangeStateAndOwnPostsAreDeleted() {
        // Tab 1 must show two posts. The first is the user's own request and the second is someone
        // else's.
        RecyclerView help = circle(casesPage(), 1, 2);
        TextView state = post(help, 0).findViewById(R.id.tv_state);
        assertEquals("待解决", state.getText().toString());
        state.performClick();
        ((ViewGroup) StudyVideoTest.latestPopup().getContentView()).getChildAt(1).performClick();
        waitFor(() -> "已解决".equals(((TextView) post(help, 0).findViewById(R.id.tv_state)).getText().toString()));
        assertEquals(1, StudyVideoTest.find(backEnd, "circlePosts", "id", "3").getIntValue("result"));
        // Posts not written by the user hide their delete button.
        assertEquals(View.GONE, post(help, 1).findViewById(R.id.tv_delete).getVisibility());

        post(help, 0).findViewById(R.id.tv_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> StudyVideoTest.find(backEnd, "circlePosts", "id", "3") == null);
        // Subtracts the leading row from the adapter count, leaving the one remaining post.
        assertEquals(1, help.getAdapter().getItemCount() - 1);
    }

    @Test
    public void messagesAreListedMarkedReadAndOpenTheirPost() {
        // Logging in first gives the message list a session to load with.
        StudyVideoTest.logInToHome();
        CircleMessageListActivity messages = StudyVideoTest.open(CircleMessageListActivity.class, new Intent());
        RecyclerView list = StudyVideoTest.listOf(messages, 1);
        assertEquals("王医生", StudyVideoTest.rowText(list, 0, R.id.tv_name));
        assertEquals("很有参考价值", StudyVideoTest.rowText(list, 0, R.id.tv_message));
        // Merely showing the list marks the message as read in the store, with no tap needed.
        waitFor(() -> StudyVideoTest.find(backEnd, "circleMessages", "id", "1").getIntValue("read") == 1);

        list.getLayoutManager().findViewByPosition(0).performClick();
        // The tap starts the detail screen with the post's id "1" as a string extra, and that
        // intent is replayed to open the detail.
        Intent open = StudyVideoTest.started(messages);
        assertEquals("1", open.getStringExtra("id"));
        YiAnQuanDetailActivity detail = StudyVideoTest.open(YiAnQuanDetailActivity.class, open);
        RecyclerView post = detail.findViewById(R.id.rv_live);
        // The detail list has the same leading row, so 2 children mean the single post is bound.
        waitFor(() -> post.getChildCount() == 2);
        assertEquals("【医案分享】风寒感冒一例", ((TextView) post(post, 0).findViewById(R.id.tv_title)).getText().toString());
    }
}
