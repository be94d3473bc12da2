/*
 * Opens the results for one search keyword. The keyword becomes the toolbar title and is passed,
 * with the initiative flag and the starting tab from the intent, to a SearchTabLayoutFragment
 * placed in R.id.frame.
 */
package com.movie.heaven.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseActivity;

/**
 * 搜索结果页：标题栏显示关键词，内容是 SearchTabLayoutFragment
 */
public class SearchCmsListActivity extends BaseActivity {
    private static final String EXTRA_KEYWORD = "EXTRA_KEYWORD";
    private static final String EXTRA_INITIATIVE = "EXTRA_INITIATIVE";
    private static final String EXTRA_TAB = "EXTRA_TAB";

    /**
     * Shorthand that opens the results on tab 0.
     */
    public static void invoke(Context context, String keyword, boolean initiative) {
        invoke(context, keyword, initiative, 0);
    }

    /**
     * @param tab 0 豆瓣影视，1 资源
     */
    public static void invoke(Context context, String keyword, boolean initiative, int tab) {
        Intent intent = new Intent(context, SearchCmsListActivity.class);
        intent.putExtra(EXTRA_KEYWORD, keyword);
        intent.putExtra(EXTRA_INITIATIVE, initiative);
        intent.putExtra(EXTRA_TAB, tab);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_cms_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        String keyword = intent.getStringExtra(EXTRA_KEYWORD);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(keyword);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Missing extras fall back to false and tab 0. replace swaps out any fragment already in
        // the frame instead of stacking another on it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame, SearchTabLayoutFragment.newInstance(keyword,
                        intent.getBooleanExtra(EXTRA_INITIATIVE, false), intent.getIntExtra(EXTRA_TAB, 0)))
                .commit();
    }
}
