/*
 * Checks user management under Robolectric with SystemMessageTest's login, open and row-tap
 * helpers. Before login, the store gains a copy of org 1 as org 2, the account's user moves to org
 * 2, and a role of org 2 is added. The test then adds a user, edits that role's menus and deletes
 * it, checking the store after each step. The user list and the role list are pages of one screen,
 * and each editor is built from the intent that screen started.
 */
package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static com.lanvilix.zhenlian.SystemMessageTest.logInToHome;
import static com.lanvilix.zhenlian.SystemMessageTest.open;
import static com.lanvilix.zhenlian.SystemMessageTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvilix.zhenlian.module.prescription.activity.HomeActivity;
import com.lanvilix.zhenlian.module.working.activity.AddPermissionsActivity;
import com.lanvilix.zhenlian.module.working.activity.AddUserActivity;
import com.lanvilix.zhenlian.module.working.activity.UserManagementActivity;
import com.lanvilix.zhenlian.module.working.widget.RoleFragment;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * 用户权限, opened by intent after the login: a user added with a role; the roles listed, one edited
 * and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class UserManagementTest {
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    @Test
    public void addUserThenEditAndDeleteTheOrganisationsRole() {
        // The account's clinic is org 2, so that its own roles are not taken for the built-in ones (org 1).
        JSONObject store = backEnd.store();
        // clone copies the first org, so org 2 has the same fields under another id.
        store.getJSONArray("orgs").add(((JSONObject) store.getJSONArray("orgs").getJSONObject(0).clone()).fluentPut("id", 2));
        store.getJSONArray("users").getJSONObject(0).fluentPut("orgId", 2).fluentPut("orgIds", new JSONArray().fluentAdd(2));
        JSONObject ownRole = new JSONObject().fluentPut("id", 10).fluentPut("orgId", 2).fluentPut("roleName", "药剂师").fluentPut("menuCodes", "stock");
        store.getJSONArray("roles").add(ownRole);
        HomeActivity home = logInToHome();
        UserManagementActivity users = open(UserManagementActivity.class, new Intent(home, UserManagementActivity.class));

        users.findViewById(R.id.tv_title_left).performClick();
        AddUserActivity addUser = open(AddUserActivity.class, shadowOf(users).getNextStartedActivity());
        RecyclerView roles = addUser.findViewById(R.id.rv_role);
        // The add screen lists four roles; the org's own role is the last, as row 3 shows later.
        waitFor(() -> roles.getAdapter().getItemCount() == 4);
        ((EditText) addUser.findViewById(R.id.et_name)).setText("李医生");
        ((EditText) addUser.findViewById(R.id.et_phone)).setText("13900139000");
        // The role tapped last is the one saved, also after another was tapped first.
        tapRow(roles, 0, R.id.ll_item_root);
        // The looper is idled 100 ms after each tap so each selection is applied before the next;
        // tapping row 1 after row 0 saves row 1's role.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tapRow(roles, 1, R.id.ll_item_root);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        addUser.findViewById(R.id.tv_save).performClick();
        waitFor(addUser::isFinishing);
        // The new user is the second stored user, index 1, after the account's own.
        JSONObject added = store.getJSONArray("users").getJSONObject(1);
        assertEquals("医生", added.getString("roleName"));
        assertEquals("13900139000", added.getString("loginName"));

        ((ViewPager) users.findViewById(R.id.live_viewpager)).setCurrentItem(1);
        // The role list sits in the RoleFragment of the pager's second page and is reached through
        // that fragment, because rv_live is also the id used for other lists.
        RecyclerView roleRows = users.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof RoleFragment)
                .findAny().get().getView().findViewById(R.id.rv_live);
        waitFor(() -> roleRows.getAdapter().getItemCount() == 4);
        // Row 0 is a built-in role; it shows no edit view even after its name is tapped.
        tapRow(roleRows, 0, R.id.tv_name);
        assertEquals(View.GONE, roleRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_bianji).getVisibility());

        // Row 3 is the org's own role; its edit screen lists three permissions, and ticking the
        // first one saves both codes, comma-joined, on the same role object the test stored.
        tapRow(roleRows, 3, R.id.tv_bianji);
        AddPermissionsActivity edit = open(AddPermissionsActivity.class, shadowOf(users).getNextStartedActivity());
        RecyclerView permissions = edit.findViewById(R.id.rv_role);
        waitFor(() -> permissions.getAdapter().getItemCount() == 3);
        tapRow(permissions, 0, R.id.ll_item_root);
        edit.findViewById(R.id.tv_save).performClick();
        waitFor(edit::isFinishing);
        assertEquals("prescription,stock", ownRole.getString("menuCodes"));

        // Deleting asks for confirmation; afterwards the list shows three rows and the server's
        // store holds no role with id 10.
        tapRow(roleRows, 3, R.id.tv_shanchu);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> roleRows.getAdapter().getItemCount() == 3);
        assertNull(backEnd.server.store().getJSONArray("roles").stream().filter(r -> ((JSONObject) r).getIntValue("id") == 10).findAny().orElse(null));
    }
}
