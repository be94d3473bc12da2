/*
 * Opens a screen that hosts one IndexFindVideoTabFragment in its R.id.frame container. The
 * fragment is set up from a position and a tag carried in the launching Intent: invoke writes both
 * extras, and initView reads them back and installs the fragment.
 */
package com.movie.heaven.ui.douban_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseActivity;
import com.movie.heaven.ui.index_find_video_tags.IndexFindVideoTabFragment;

public class DoubanMovieActivity extends BaseActivity {

    public static final String EXTRA_POSITION = "EXTRA_POSITION";
    public static final String EXTRA_TAG = "EXTRA_TAG";

    /**
     * Launches the screen with a plain Intent and adds no flags, so a Context that is not an
     * Activity may need a new-task flag to start it.
     */
    public static void invoke(Context context, int position, String tag) {
        Intent intent = new Intent(context, DoubanMovieActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_TAG, tag);
        context.startActivity(intent);
    }

    private int position;
    private String tag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_douban_more;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = this.getIntent();
        // A missing position extra falls back to 0, and a missing tag leaves tag null; both are
        // passed to the fragment unchanged.
        position = intent.getIntExtra(EXTRA_POSITION, 0);
        tag = intent.getStringExtra(EXTRA_TAG);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame, IndexFindVideoTabFragment.newInstance(position, tag));
        transaction.commit();
    }
}
