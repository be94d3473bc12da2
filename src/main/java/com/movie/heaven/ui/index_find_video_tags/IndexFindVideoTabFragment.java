/*
 * Hosts a two-tab pager, for movies and for TV, of IndexFindVideoFragment pages, both started with
 * the same optional keyword and opened at a tab the caller chooses. newInstance stores the start
 * tab and keyword as arguments, and initView reads them back, builds both pages and links the
 * pager, tab strip and page listener. The search icon opens a dialog whose submitted key launches
 * SearchCmsListActivity, and a sticky event can hide that icon.
 */
package com.movie.heaven.ui.index_find_video_tags;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.movie.heaven.R;
import com.movie.heaven.adapter.base.BaseViewPagerAdapter;
import com.movie.heaven.base.mvp.base.BaseActivity;
import com.movie.heaven.base.mvp.base.BaseFragment;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.ui.search.SearchCmsListActivity;
import com.movie.heaven.widget.search.SearchFragmentDialog;
import com.movie.heaven.widget.search.custom.IOnSearchClickListener;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexFindVideoTabFragment extends BaseFragment implements IOnSearchClickListener {
    public static final String extraPosition = "EXTRA_POSITION";
    public static final String extraTag = "EXTRA_TAG";

    /**
     * One dialog instance is kept for the fragment's life; initView registers this fragment as its
     * search listener.
     */
    private SearchFragmentDialog searchDialog = new SearchFragmentDialog();
    @BindView(R.id.tablayout)
    public SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.iv_search)
    public View ivSearch;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * A blank or null keyword yields null instead of a list, so the pages get no keyword filter;
     * otherwise the list holds just that one keyword.
     */
    private ArrayList<String> toKeywordList(String keyword) {
        if (StringUtils.isBlank(keyword)) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        list.add(keyword);
        return list;
    }

    /**
     * The position should be 0 or 1, the two tabs that initView creates.
     */
    public static IndexFindVideoTabFragment newInstance(int defaultPosition, String keyword) {
        Bundle args = new Bundle();
        IndexFindVideoTabFragment fragment = new IndexFindVideoTabFragment();
        args.putInt(extraPosition, defaultPosition);
        args.putString(extraTag, keyword);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void OnSearchClick(String key) {
        SearchCmsListActivity.invoke(getContext(), key, true);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_find_video_tab;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments the pager opens on the first tab with no keyword.
        int defaultPosition = 0;
        String keyword = null;
        if (arguments != null) {
            defaultPosition = arguments.getInt(extraPosition);
            keyword = arguments.getString(extraTag);
        }
        String[] titles = new String[]{"电影", "电视"};

        // Clearing first keeps a repeated initView from adding the pages twice.
        fragments.clear();
        // The two pages differ only in the boolean second argument; both get their own copy of the
        // keyword list.
        fragments.add(IndexFindVideoFragment.newInstance(toKeywordList(keyword), true, true, 1));
        fragments.add(IndexFindVideoFragment.newInstance(toKeywordList(keyword), false, true, 1));
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewpager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild either one.
        viewpager.setOffscreenPageLimit(2);
        tablayout.setViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                FragmentActivity activity = getActivity();
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).mSwipeBackHelper.setSwipeBackEnable(position == 0);
                }
            }
        });
        // Both the tab strip and the pager are moved, so the selected tab and the visible page
        // start in step.
        tablayout.setCurrentTab(defaultPosition);
        viewpager.setCurrentItem(defaultPosition);
        searchDialog.setOnSearchClickListener(this);
    }


    @OnClick(R.id.iv_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:  //搜索
                // The dialog is shown with the host's fragment manager, not the child fragment
                // manager used for the pages.
                searchDialog.show(getFragmentManager(), 1);
                break;
        }
    }

    @Override
    public boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onReceiveStickyEvent(EventMessage event) {
        // Index 8 of the message list is read directly, so the list must hold at least nine
        // entries; a null there leaves the button as it is.
        if (event.getMsgList().get(8) != null) {// 收到该消息时隐藏搜索按钮
            ivSearch.setVisibility(View.INVISIBLE);
        }
    }
}
