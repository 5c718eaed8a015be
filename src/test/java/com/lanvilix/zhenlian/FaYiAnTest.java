/*
 * Drives the case-publishing form under Robolectric against the back end that BackEndRule serves,
 * then reads that back end's store and the latest toast to check the results. Each test reaches
 * the form through a login and runs the main looper before every button click. The first test
 * refuses an empty description. It then fills the description from the historical-prescription
 * screen's result, attaches a picked picture and publishes. The second test makes the picture
 * upload fail, then the post fail, then the upload of a newly chosen picture fail. The picked
 * helper builds the gallery result that both tests, and LoginTest, feed back to a screen.
 */
package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static com.lanvilix.zhenlian.SystemMessageTest.logInToHome;
import static com.lanvilix.zhenlian.SystemMessageTest.open;
import static com.lanvilix.zhenlian.SystemMessageTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvilix.zhenlian.module.my.activity.HistoricalPrescriptionActivity;
import com.lanvilix.zhenlian.module.study.activity.FaYiAnAcitivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Publishing a case: started by its intent after the login, its text taken from a historical
 * prescription, with a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class FaYiAnTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own rule. Its
     * store() holds the JSON collections that the assertions read, and its server can be stopped
     * to make calls fail.
     */
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    @Test
    public void emptyTextRefusedThenCaseFromAPrescriptionPublishedWithAPicture() throws Exception {
        Activity home = logInToHome();
        FaYiAnAcitivity form = open(FaYiAnAcitivity.class, new Intent(home, FaYiAnAcitivity.class));
        JSONArray posts = backEnd.store().getJSONArray("circlePosts");
        // The count is taken before publishing, so the wait below can spot the one post appended
        // at index before.
        int before = posts.size();

        // This click is followed by an idle, so the publish click after it is not dropped.
        form.findViewById(R.id.tv_fenxiang).performClick();
        // The bound buttons drop a click until the main looper has run once since the last.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.et_zhuti)).setText("外感病");
        // Only the subject is filled, so publishing stops at the description check, and no
        // faCircle call reaches the server.
        form.findViewById(R.id.tv_fabiao).performClick();
        assertEquals("请输入病情描述！", ShadowToast.getTextOfLatestToast());
        assertFalse(backEnd.called("faCircle"));

        // Runs the looper again before the next click, for the same reason as the idle above.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.tv_add_info).performClick();
        // The chooser's intent is kept, so receiveResult can route the history screen's answer
        // back to the request the form made.
        Intent chooseIntent = shadowOf(form).getNextStartedActivity();
        HistoricalPrescriptionActivity history = open(HistoricalPrescriptionActivity.class, chooseIntent);
        RecyclerView rows = history.findViewById(R.id.rv_live);
        // Rows must be loaded before one is tapped; waitFor polls until both records are in the
        // adapter.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Sleeps past the list's tap guard, so the tap below is not dropped as too soon after an
        // earlier one.
        HistoricalPrescriptionTest.passHistoryTapGuard();
        tapRow(rows, 0, R.id.tv_function);
        // Hands the history screen's result intent to the form as if that screen had finished; the
        // form then writes the chosen record's text into et_content.
        shadowOf(form).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(history).getResultIntent());
        assertEquals("头晕三天 高血压", ((EditText) form.findViewById(R.id.et_content)).getText().toString());

        // A picture from the gallery is uploaded before the case is published.
        PurchaseTest.row(form.findViewById(R.id.recycler), 0).findViewById(R.id.fiv).performClick();
        // The picker's intent is kept so the gallery result can be returned to the same request.
        Intent pickIntent = shadowOf(form).getNextStartedActivity();
        File picture = new File(form.getCacheDir(), "case.jpg");
        // Writes three bytes so that the uploaded copy can be recognised by its length of 3.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(form).receiveResult(pickIntent, Activity.RESULT_OK, picked(picture));

        // The looper runs before the publish click, so the click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.tv_fabiao).performClick();
        // The post is appended asynchronously, so the test polls until exactly one new entry
        // exists.
        waitFor(() -> posts.size() == before + 1);
        JSONObject post = posts.getJSONObject(before);
        String url = "http://zl-circle.oss-cn-beijing.aliyuncs.com/";
        assertTrue(post.getString("fileNames").startsWith(url + "zl-circle/1-c-"));
        // The object key is the fileNames value minus the bucket prefix and minus its final
        // character, giving a path that starts with zl-circle/1-c-.
        String key = post.getString("fileNames").substring(url.length(), post.getString("fileNames").length() - 1);
        // The uploaded object is expected under the form's files directory at oss/<key>, with the
        // picture's 3 bytes.
        assertEquals(3, new File(form.getFilesDir(), "oss/" + key).length());
        assertEquals("头晕三天 高血压", post.getString("content"));
        assertEquals("医案分享", post.getString("articleType"));
        assertEquals(1, post.getIntValue("source"));
        // The form finishes once the post succeeds; the wait covers the asynchronous reply.
        waitFor(form::isFinishing);
        assertTrue(form.isFinishing());
    }

    @Test
    public void aFailedUploadStopsTheSubmitAndAfterAFailedPostTheNextSubmitUploadsThePicturesShown() throws Exception {
        // Opens the form straight from a logged-in home, without the empty-text step.
        FaYiAnAcitivity form = open(FaYiAnAcitivity.class, new Intent(logInToHome(), FaYiAnAcitivity.class));
        ((EditText) form.findViewById(R.id.et_content)).setText("头晕三天");
        PurchaseTest.row(form.findViewById(R.id.recycler), 0).findViewById(R.id.fiv).performClick();
        Intent pickIntent = shadowOf(form).getNextStartedActivity();
        // This file is never written before the first submit, so the file does not exist.
        File first = new File(form.getCacheDir(), "first.jpg");
        shadowOf(form).receiveResult(pickIntent, Activity.RESULT_OK, picked(first));

        // The picture is gone from the device, so its upload fails.
        shadowOf(Looper.getMainLooper()).idle();
        // The upload runs before any post, so its failure shows the toast, and faCircle is never
        // called.
        form.findViewById(R.id.tv_fabiao).performClick();
        waitFor(() -> "图片上传失败，请重新提交！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(backEnd.called("faCircle"));

        // The picture is back; its upload goes through and the post fails.
        Files.write(first.toPath(), new byte[]{1, 2, 3});
        // The file now exists, so the upload succeeds; with the server stopped, only the faCircle
        // post that follows fails.
        backEnd.server.stop();
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.tv_fabiao).performClick();
        waitFor(() -> "网络异常，请稍候重试".equals(ShadowToast.getTextOfLatestToast()));

        // Another picture is chosen instead: the next submit uploads it, and it is gone too.
        shadowOf(form).receiveResult(pickIntent, Activity.RESULT_OK, picked(new File(form.getCacheDir(), "second.jpg")));
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.tv_fabiao).performClick();
        // second.jpg was never written, so the same failure toast shows that this submit uploads
        // the new picture again.
        waitFor(() -> "图片上传失败，请重新提交！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The gallery's answer for one picked picture.
     */
    static Intent picked(File picture) {
        // Path and compress path both point at the file, and the item is marked compressed, so
        // whichever path the screen reads gives the same file.
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setMimeType("image/jpeg");
        media.setCompressed(true);
        media.setCompressPath(picture.getPath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The list of one item is packed into the result intent that the picture library's caller
        // reads back.
        return PictureSelector.putIntentResult(picked);
    }
}
