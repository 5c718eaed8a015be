/*
 * Hosts one fragment chosen at runtime by class name. open stores the name and an optional bundle
 * as extras, and init instantiates that class into fl_container. No toolbar is supplied, so the
 * page draws its own title bar.
 */
package com.lanvilix.zhenlian.utils.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;

/**
 * A screen that shows one page: the fragment of the class named in "fragment", with the extras'
 * "bundle" as its arguments. The page draws its own title bar.
 */
public class ContainerActivity extends BaseActivity {

    public static void open(Activity activity, String fragmentName) {
        open(activity, fragmentName, null);
    }

    public static void open(Activity activity, String fragmentName, Bundle bundle) {
        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtra("fragment", fragmentName);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected int getView() {
        return R.layout.activity_container;
    }

    @Override
    protected void init() {
        // After recreation the fragment manager restores the fragment itself; this check avoids
        // adding a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            // The named class must exist and have a public no-argument constructor, or instantiate
            // throws.
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra("fragment"));
            // Substitutes an empty bundle so the fragment's getArguments is never null.
            fragment.setArguments(getIntent().getBundleExtra("bundle") == null ? new Bundle() : getIntent().getBundleExtra("bundle"));
            // commitNow attaches the fragment synchronously, before init returns.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commitNow();
        }
    }
}
