/*
 * Standalone page that shows IndexTypeFragment for one type tag. invoke passes the tag title as an
 * extra. initView wraps the title in a one-element list and places the fragment in the frame
 * container. Swipe-back is turned off, and the status bar is white with dark icons.
 */
package com.movie.heaven.ui.index_type;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseActivity;

import java.util.ArrayList;

public class IndexTypeFilterActivity extends BaseActivity {

    /**
     * Private, so only invoke in this class writes the extra that initView reads.
     */
    private static final String EXTRA_TAG = "EXTRA_TAG";

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    public static void invoke(Context context, String title) {
        Intent intent = new Intent(context, IndexTypeFilterActivity.class);
        intent.putExtra(EXTRA_TAG, title);
        context.startActivity(intent);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ArrayList<String> tags = new ArrayList<>();
        // If the activity was started without invoke, the list holds a single null element.
        tags.add(getIntent().getStringExtra(EXTRA_TAG));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment receives the one-tag list along with the fixed values true, 0 and 0;
        // replace keeps the frame to this single fragment.
        transaction.replace(R.id.frame, IndexTypeFragment.newInstance(tags, true, 0,0));
        transaction.commit();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_type_filter;
    }

    @Override
    public void setStatusBar() {
        // Dark font is needed so the status-bar icons remain visible against the white bar color.
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_white)
                .statusBarDarkFont(true)
                .init();
    }

}
