/*
 * Walks the app from its launcher activity through splash, login, the home tabs and organisation
 * authentication, saving a PNG at each stage. Each next screen is built from the intent the
 * previous one started, with activityClass resolving the class. Before saving, the test waits with
 * BackEndRule.called for the request that screen makes. Native graphics mode makes the drawn decor
 * views real pixels rather than blank bitmaps.
 */
package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.PASSWORD;
import static com.lanvilix.zhenlian.BackEndRule.PHONE;
import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lanvilix.zhenlian.module.login.Login;
import com.lanvilix.zhenlian.module.prescription.activity.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app as a user would, on the stand-in back end: the manifest's launcher activity, its
 * splash, the login with the seed account, then the home screen's pages and the organisation's
 * authentication. Saves a PNG of each
 * screen in the folder named by -Dshot.dir (default: shots). Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    @Test
    public void start() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        save(splash, "1-splash");
        // Four seconds of main-looper time lets the splash countdown run out and start the next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Intent next = shadowOf(splash).getNextStartedActivity();
        Login login = (Login) Robolectric.buildActivity(activityClass(next), next).setup().get();
        // Typing waits until the login screen has asked for the OEM config.
        waitFor(() -> backEnd.called("getOemConfig"));
        ((EditText) login.findViewById(R.id.etlogin)).setText(PHONE);
        ((EditText) login.findViewById(R.id.etLoginPassword)).setText(PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        save(login, "2-login");
        login.findViewById(R.id.loginb).performClick();

        // The login answer arrives asynchronously, so the home intent is only peeked at until it
        // exists, and taken after that.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // Moves the main looper's clock on by 2.1 s, so anything home posts with a delay up to
        // that runs, then waits for the getByVersion request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        waitFor(() -> backEnd.called("getByVersion"));
        save(home, "3-home");
        RadioGroup bar = home.findViewById(R.id.radio_group_button);
        // Checking a tab button swaps the page; save idles the looper, so the new page is laid out
        // before it is drawn.
        bar.check(R.id.radio_uran);
        save(home, "4-patients");
        bar.check(R.id.radio_my);
        save(home, "5-my");

        // The organisation authentication entry is on the my tab selected just before.
        home.findViewById(R.id.ll_org_aut).performClick();
        Intent orgAut = shadowOf(home).getNextStartedActivity();
        Activity orgAuth = Robolectric.buildActivity(activityClass(orgAut), orgAut).setup().get();
        waitFor(() -> backEnd.called("getOrgLoadByPhone"));
        save(orgAuth, "6-org-auth");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> Class<T> activityClass(Intent intent) {
        try {
            return (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void save(Activity activity, String name) throws IOException {
        // Idling first runs pending layout and posted work, so the capture shows the settled
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; under the w360dp-h640dp-xhdpi
        // qualifier, at xhdpi's scale of 2, that is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The folder comes from the shot.dir system property and defaults to shots, relative to
        // the working directory; missing parent folders are created.
        File file = new File(System.getProperty("shot.dir", "shots"), name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + activity.getClass().getSimpleName() + ", screenshot: " + file);
    }
}
