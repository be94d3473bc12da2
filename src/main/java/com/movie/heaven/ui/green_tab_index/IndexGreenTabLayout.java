/*
 * Shows a row of tabs over a ViewPager, with one page for each comma-separated tag in the ad show
 * config, and a search icon that opens a search dialog. Page setup does not run in initView. It
 * waits for a sticky event: when entry 7 of the event's message list is non-null and no tabs exist
 * yet, initViewPager builds the pages. A non-null entry 8 hides the search icon. A search
 * submitted from the dialog opens SearchCmsListActivity with the typed keyword.
 */
package com.movie.heaven.ui.green_tab_index;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.movie.heaven.R;
import com.movie.heaven.adapter.base.BaseViewPagerAdapter;
import com.movie.heaven.base.mvp.base.BaseFragment;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.ui.index_type.IndexTypeFragment;
import com.movie.heaven.ui.search.SearchCmsListActivity;
import com.movie.heaven.widget.search.SearchFragmentDialog;
import com.movie.heaven.widget.search.custom.IOnSearchClickListener;

import ad.mediation.sdk.AdUtil;

import java.util.ArrayList;
import java.util.List;

public class IndexGreenTabLayout extends BaseFragment implements IOnSearchClickListener {
    @BindView(R.id.iv_search)
    public View ivSearch;
    @BindView(R.id.tablayout)
    public SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    private SearchFragmentDialog searchDialog = SearchFragmentDialog.newInstance();
    private List<Fragment> fragments = new ArrayList<>();
    private int styleItem;
    private String[] tabTags = null;

    private void initViewPager() {
        // Falls back to 0 when the arguments Bundle has no styleItem key, which happens when the
        // fragment is not created through newInstance.
        styleItem = getArguments().getInt("styleItem", 0);
        // For example, a config value of "a,b,c" gives three tabs titled a, b and c, and each page
        // gets a one-element tag list holding its own tag. Assigning tabTags is also what
        // onReceiveStickyEvent checks to avoid building the tabs twice.
        tabTags = AdUtil.getAdShowConfig().getTab_rec_tag().split(",");
        for (int i = 0; i < tabTags.length; i++) {
            String tag = tabTags[i];
            ArrayList<String> tags = new ArrayList<>();
            tags.add(tag);
            fragments.add(IndexTypeFragment.newInstance(tags, false, styleItem, 0));
        }
        // Uses the child fragment manager because the pages are nested inside this fragment. The
        // same tag array supplies the tab titles.
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getChildFragmentManager(), fragments, tabTags);
        viewpager.setAdapter(adapter);
        // Keeps one page on each side of the visible one alive, so moving one step doesn't
        // recreate the neighbouring page.
        viewpager.setOffscreenPageLimit(1);
        // Must come after setAdapter, because the tab layout takes its tab count and titles from
        // the pager's adapter.
        tablayout.setViewPager(viewpager);

        // The dialog's search callback is connected only here, so it becomes active once the tabs
        // have been built.
        searchDialog.setOnSearchClickListener(this);
    }


    public static IndexGreenTabLayout newInstance(int styleItem) {
        Bundle args = new Bundle();
        args.putInt("styleItem", styleItem);
        IndexGreenTabLayout fragment = new IndexGreenTabLayout();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_green_tablayout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void OnSearchClick(String k) {
        SearchCmsListActivity.invoke(getContext(), k, true);
    }

    @Override
    public void onReceiveStickyEvent(EventMessage data) {
        // the tabs are built only once
        if (data.getMsgList().get(7) != null) {
            if (tabTags == null) {
                initViewPager();
            }
        }
        if (data.getMsgList().get(8) != null) {
            // Only hides the icon; nothing in this class shows it again after an event with entry
            // 8 has arrived.
            ivSearch.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_search})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_search) {
            // Shown on the fragment manager that hosts this fragment, not on the child manager
            // used by the pager.
            searchDialog.show(getFragmentManager(), 1);
        }
    }
}
