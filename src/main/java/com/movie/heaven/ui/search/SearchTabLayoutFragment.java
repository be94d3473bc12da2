/*
 * Builds a two-page pager for one keyword from its arguments: page 0 is a SearchDoubanFragment,
 * and page 1 is a SearchCmsListFragment that also receives the initiative flag. The pager uses the
 * child fragment manager, so both pages belong to this fragment. The tab strip and the pager are
 * then set to the requested starting page.
 */
package com.movie.heaven.ui.search;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.movie.heaven.R;
import com.movie.heaven.adapter.base.BaseViewPagerAdapter;
import com.movie.heaven.base.mvp.base.BaseFragment;
import com.movie.heaven.ui.search.cms.SearchCmsListFragment;
import com.movie.heaven.ui.search.douban.SearchDoubanFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个关键词的搜索结果：第 0 页豆瓣影视搜索，第 1 页各 CMS 插件的资源搜索
 */
public class SearchTabLayoutFragment extends BaseFragment {
    private static final String EXTRA_KEYWORD = "EXTRA_KEYWORD";
    private static final String EXTRA_INITIATIVE = "EXTRA_INITIATIVE";
    private static final String EXTRA_TAB = "EXTRA_TAB";
    /**
     * Rebuilt on each initView; its order must match titles.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * @param initiative 用户主动输入的搜索（影响资源页的条目样式和敏感词拦截）
     * @param tab        打开时显示的页
     */
    public static SearchTabLayoutFragment newInstance(String keyword, boolean initiative, int tab) {
        Bundle args = new Bundle();
        args.putString(EXTRA_KEYWORD, keyword);
        args.putBoolean(EXTRA_INITIATIVE, initiative);
        args.putInt(EXTRA_TAB, tab);
        SearchTabLayoutFragment fragment = new SearchTabLayoutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_tab_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String keyword = getArguments().getString(EXTRA_KEYWORD);
        int tab = getArguments().getInt(EXTRA_TAB);
        SlidingTabLayout tablayout = mRootView.findViewById(R.id.tablayout);
        ViewPager viewpager = mRootView.findViewById(R.id.viewpager);
        String[] titles = new String[]{"影视", "资源"};
        // Cleared first so a repeated initView on the same instance does not append a second pair
        // of pages.
        fragments.clear();
        fragments.add(SearchDoubanFragment.newInstance(keyword));
        fragments.add(SearchCmsListFragment.newInstance(keyword, getArguments().getBoolean(EXTRA_INITIATIVE)));
        viewpager.setAdapter(new BaseViewPagerAdapter(getChildFragmentManager(), fragments, titles));
        // 两页同时加载
        viewpager.setOffscreenPageLimit(2);
        tablayout.setViewPager(viewpager);
        // Both the strip and the pager are pointed at tab: 0 shows 影视, 1 shows 资源.
        tablayout.setCurrentTab(tab);
        viewpager.setCurrentItem(tab);
    }
}
