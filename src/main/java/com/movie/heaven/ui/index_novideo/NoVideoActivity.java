/*
 * Hosts an IndexNoVideoFragment for a URL that arrives as an Intent extra. Callers start it
 * through invoke, which stores the string under EXTRA_URL. initView reads that string back, turns
 * the bound toolbar into the action bar with an up arrow and a title, and puts the fragment in the
 * frame container.
 */
package com.movie.heaven.ui.index_novideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseActivity;

public class NoVideoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public  Toolbar toolbar;

    private void initToolbar() {
        // setSupportActionBar must come first, otherwise getSupportActionBar on the next line has
        // no bar to return; toolbar must already be bound at this point.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("更多");
    }

    public static final String EXTRA_URL = "EXTRA_URL";

    public static void invoke(Context context, String video) {
        Intent intent = new Intent(context, NoVideoActivity.class);
        intent.putExtra(EXTRA_URL, video);
        context.startActivity(intent);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // This is null when the activity was started without invoke; it is passed on unchanged to
        // newInstance.
        String url = getIntent().getStringExtra(EXTRA_URL);
        initToolbar();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace, not add, so the frame holds exactly one fragment.
        transaction.replace(R.id.frame, IndexNoVideoFragment.newInstance(url));
        transaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_no_video;
    }
}
