/*
 * Hosts the settings screen. It sets the layout, turns the bound toolbar into the action bar with
 * an up arrow and a title, and puts a new SettingFragment into the R.id.fragment container. Each
 * time the window regains focus, it asks that fragment's helper to refresh.
 */
package com.movie.heaven.ui.other.setting;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseActivity;

public class SettingActivity extends BaseActivity {
    private SettingFragment fragment;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setupToolbar();
        // The fragment is kept in a field so onWindowFocusChanged can reach it later; replace
        // swaps out any fragment already in the container.
        fragment = SettingFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just run, and
        // toolbar must already be bound by SettingActivity_ViewBinding.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("设置");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // helper is inherited from the fragment's base class, and fragment is only set in
            // initView, so this relies on initView having run before the first focus gain.
            fragment.helper.refresh();
        }
    }
}
