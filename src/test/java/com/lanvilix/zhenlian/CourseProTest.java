/*
 * Tests the course package and service item pages, each hosted by ContainerActivity and opened
 * through page. page empties the queue of activities home has already started, opens the fragment
 * with a "function" argument, and returns the ContainerActivity that start produced. With function
 * 0, the package page is a picker that finishes when a row is tapped. With function 1, it manages
 * packages through edit and delete. The service page filters by type through a popup, deletes with
 * a confirmation dialog, and adds through a form page. Results are checked in the back-end store
 * and in the lists' adapter counts.
 */
package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static com.lanvilix.zhenlian.SystemMessageTest.logInToHome;
import static com.lanvilix.zhenlian.SystemMessageTest.open;
import static com.lanvilix.zhenlian.SystemMessageTest.passDoubleTapGuard;
import static com.lanvilix.zhenlian.SystemMessageTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.lanvilix.zhenlian.module.working.widget.CourseProPackageFragment;
import com.lanvilix.zhenlian.module.working.widget.CourseProServiceFragment;
import com.lanvilix.zhenlian.utils.activity.ContainerActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Course packages and service items, their pages started by intent (ContainerActivity) after the
 * login.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseProTest {
    /**
     * Holds the back end whose coursePackages and courseServices the tests read.
     */
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    private static ContainerActivity page(Activity from, Class<?> fragment, int function) {
        Bundle bundle = new Bundle();
        bundle.putInt("function", function);
        // Draining the queue makes the next getNextStartedActivity return exactly the activity
        // that ContainerActivity.open starts.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // Home's own screens started before this one.
        }
        // The fragment is named by its canonical class name, and the bundle reaches it with the
        // "function" value.
        ContainerActivity.open(from, fragment.getCanonicalName(), bundle);
        return open(ContainerActivity.class, shadowOf(from).getNextStartedActivity());
    }

    private static RecyclerView rows(Activity page) {
        return page.findViewById(R.id.rv_live);
    }


    @Test
    public void packagePickedThenEditedAndDeleted() {
        Activity home = logInToHome();
        ContainerActivity pick = page(home, CourseProPackageFragment.class, 0);
        // One package is listed.
        waitFor(() -> rows(pick).getAdapter().getItemCount() == 1);
        passDoubleTapGuard();
        tapRow(rows(pick), 0, R.id.tv_function);
        // In pick mode, tapping the row's function button finishes the page.
        waitFor(pick::isFinishing);

        ContainerActivity manage = page(home, CourseProPackageFragment.class, 1);
        RecyclerView packages = rows(manage);
        waitFor(() -> packages.getAdapter().getItemCount() == 1);
        passDoubleTapGuard();
        tapRow(packages, 0, R.id.tv_edit);
        // The edit page is started by the row's edit tap and replayed from that intent.
        ContainerActivity edit = open(ContainerActivity.class, shadowOf(manage).getNextStartedActivity());
        ((EditText) edit.findViewById(R.id.et_price)).setText("700");
        edit.findViewById(R.id.tv_save).performClick();
        waitFor(edit::isFinishing);
        JSONArray stored = backEnd.store().getJSONArray("coursePackages");
        // The saved price is written to the first stored package.
        assertEquals(700, stored.getJSONObject(0).getIntValue("price"));

        // The row shows the price as a decimal with a currency sign, once the list reloads after
        // the edit.
        waitFor(() -> "￥700.0".equals(((TextView) packages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_func)).getText().toString()));
        passDoubleTapGuard();
        tapRow(packages, 0, R.id.tv_del);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // After confirming, both the list and the live store array are empty.
        waitFor(() -> packages.getAdapter().getItemCount() == 0);
        assertEquals(0, stored.size());
    }

    @Test
    public void servicesFilteredByTypeDeletedAndAdded() {
        Activity home = logInToHome();
        ContainerActivity services = page(home, CourseProServiceFragment.class, 0);
        RecyclerView items = rows(services);
        waitFor(() -> items.getAdapter().getItemCount() == 2);

        // The type filter's choices load in the background. This reads the fragment's private
        // typeList by reflection and waits for more than one entry before the filter is opened.
        waitFor(() -> ((List<?>) DispensingTest.field(services.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CourseProServiceFragment).findFirst().get(), "typeList")).size() > 1);
        services.findViewById(R.id.tv_shaixuan).performClick();
        RecyclerView types = shadowOf(services.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_list);
        // Type row 2 narrows the two services to one.
        tapRow(types, 2, R.id.ll_item_root);
        waitFor(() -> items.getAdapter().getItemCount() == 1);

        passDoubleTapGuard();
        tapRow(items, 0, R.id.tv_del);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> items.getAdapter().getItemCount() == 0);
        // The filtered service was the one deleted, so the remaining stored service is the other
        // one.
        assertEquals("肩颈理疗", backEnd.store().getJSONArray("courseServices").getJSONObject(0).getString("courseName"));

        services.findViewById(R.id.ll_add_pro_service).performClick();
        ContainerActivity add = open(ContainerActivity.class, shadowOf(services).getNextStartedActivity());
        // Form fields are given by id name and resolved at run time with getIdentifier.
        String[][] form = {{"et_name", "艾灸"}, {"et_type", "针灸"}, {"et_cost", "15"}, {"et_price", "50"}, {"et_cycle", "7"},
                {"et_nursing", "3"}};
        for (String[] field : form) {
            ((EditText) add.findViewById(add.getResources().getIdentifier(field[0], "id", add.getPackageName()))).setText(field[1]);
        }
        add.findViewById(R.id.tv_save).performClick();
        waitFor(add::isFinishing);
        // After the add page finishes, the list reloads to show the new service as its only row.
        waitFor(() -> items.getAdapter().getItemCount() == 1);
    }
}
