/*
 * Hosts four history pages in a ViewPager linked to a SlidingTabLayout: two play-history lists
 * from HistoryPlayFragment and two web-history lists from HistoryWebFragment. invoke passes a
 * starting page index. initView reads it after the adapter is set and applies it to both the tab
 * strip and the pager.
 */
package com.movie.heaven.ui.other.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.movie.heaven.R;
import com.movie.heaven.adapter.base.BaseViewPagerAdapter;
import com.movie.heaven.base.mvp.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史观看：影视（豆瓣）、资源（插件）播放记录，VIP解析网页和普通网页的浏览记录，各占一页
 */
public class HistoryActivity extends BaseActivity {
    private static final String EXTRA_TAB = "EXTRA_TAB";

    public ViewPager viewpager;

    /**
     * tab selects a page by index in the order built in initView: 0 影视, 1 资源, 2 解析, 3 网页.
     */
    public static void invoke(Context context, int tab) {
        Intent intent = new Intent(context, HistoryActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("历史观看");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HistoryPlayFragment.newInstance(HistoryPlayFragment.TYPE_DOUBAN));
        fragments.add(HistoryPlayFragment.newInstance(HistoryPlayFragment.TYPE_CMS));
        // HistoryWebFragment：EXTRA_TYPE 1 为VIP解析网页，2 为普通网页
        for (int type = 1; type <= 2; type++) {
            Bundle args = new Bundle();
            args.putInt("EXTRA_TYPE", type);
            HistoryWebFragment webFragment = new HistoryWebFragment();
            webFragment.setArguments(args);
            fragments.add(webFragment);
        }
        viewpager = findViewById(R.id.viewpager);
        SlidingTabLayout tablayout = findViewById(R.id.tablayout);
        // Titles are matched to fragments by position, so this array must follow the add order
        // above.
        viewpager.setAdapter(new BaseViewPagerAdapter(getSupportFragmentManager(), fragments,
                new String[]{"影视", "资源", "解析", "网页"}));
        // Equal to the page count, 4, so once a page is created it stays alive while the user
        // moves between the others.
        viewpager.setOffscreenPageLimit(fragments.size());
        tablayout.setViewPager(viewpager);
        // Falls back to the first page when the extra is missing.
        int tab = getIntent().getIntExtra(EXTRA_TAB, 0);
        tablayout.setCurrentTab(tab);
        viewpager.setCurrentItem(tab);
    }
}
