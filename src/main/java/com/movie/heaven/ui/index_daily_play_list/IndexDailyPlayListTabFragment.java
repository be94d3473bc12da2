/*
 * Builds the tabbed screen of daily play lists, with one IndexDailyPlayListFragment per tag.
 * initView fetches remote configs, finds the entry flagged for this screen and splits its tab
 * value on the pipe character. If the fetch or the parse fails, a built-in tab list is used
 * instead. setTabs shuffles the tags, creates the child fragments and wires up the pager and tab
 * strip. A search icon opens a dialog whose queries go to the search results screen, and a sticky
 * event can hide that icon.
 */
package com.movie.heaven.ui.index_daily_play_list;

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
import com.movie.heaven.been.base.BaseConfigBeen;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.been.myconfig.IndexDailyPlaylistTabFragmentBeen;
import com.movie.heaven.ui.search.SearchCmsListActivity;
import com.movie.heaven.widget.search.SearchFragmentDialog;
import com.movie.heaven.widget.search.custom.IOnSearchClickListener;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import app.util.JsonHelper;
import app.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class IndexDailyPlayListTabFragment extends BaseFragment implements IOnSearchClickListener {

    @BindView(R.id.tablayout)
    public SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    /**
     * Created along with the fragment and reused; setTabs registers this fragment as its search
     * listener.
     */
    private SearchFragmentDialog searchDialog = new SearchFragmentDialog();

    @BindView(R.id.iv_search)
    public View ivSearch;
    /**
     * Child pages, kept in the same order as the tab titles handed to the pager adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private static final String TAG="IndexDailyPlayListTabFragment";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_daily_play_list_tab;
    }

    public static IndexDailyPlayListTabFragment newInstance() {
        Bundle args = new Bundle();
        IndexDailyPlayListTabFragment fragment = new IndexDailyPlayListTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void OnSearchClick(String query) {
        SearchCmsListActivity.invoke(getContext(), query,true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ApiServiceDelegate.getInstance()
                .getConfigs("index_daily_play_list_fragment")
                .subscribeWith(new CommonSubscriber<List<BaseConfigBeen>>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Built-in tab names, used when the config request fails or onNext cannot
                        // parse the reply.
                        String[] tabs ={"","","","","","","","","","","","","","",
                                "","","","","","",};
                        setTabs(tabs);
                    }

                    @Override
                    public void onNext(List<BaseConfigBeen> list) {
                        super.onNext(list);
                        try {
                            // Every entry with the matching flag rebuilds the tabs, so a later
                            // match replaces an earlier one.
                            for(BaseConfigBeen item:list){
                                if(item.getFlag().equals("index_daily_play_list_fragment")){
                                    LogUtil.logErrorWithTag(TAG,"onNext: "+item.getValue());
                                    // The value is JSON whose tab field holds names separated by
                                    // the pipe character. split takes a regex, so the pipe has to
                                    // be escaped.
                                    String[] tabs = JsonHelper.fromJson(item.getValue(), IndexDailyPlaylistTabFragmentBeen.class).getTab().split("\\|");
                                    setTabs(tabs);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            // Routing parse failures through onError makes them fall back to the
                            // built-in tabs as well.
                            onError(e);
                        }
                    }
                });
    }

    private void setTabs(String[] tabs) {
        // shuffles the array in place through its list view
        List<String> tabsList= Arrays.asList(tabs);
        Collections.shuffle(tabsList);
        // Clearing first keeps repeated calls from appending a second set of pages.
        fragments.clear();
        // Iterating the array after the shuffle yields the new order, so fragments and titles stay
        // matched by index.
        for(String item:tabs){
            fragments.add(
                    IndexDailyPlayListFragment.newInstance(item));
        }
        BaseViewPagerAdapter viewPagerAdapter = new BaseViewPagerAdapter(getChildFragmentManager(), fragments, tabs);
        viewpager.setAdapter(viewPagerAdapter);
        // Keeps two pages on each side alive, so their loaded lists survive short swipes.
        viewpager.setOffscreenPageLimit(2);
        tablayout.setViewPager(viewpager);
        searchDialog.setOnSearchClickListener(this);
    }
    @Override
    public boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onReceiveStickyEvent(EventMessage eventMessage) {
        // Any non-null entry at this position of the message list hides the search icon.
        if(eventMessage.getMsgList().get(8)!=null){
            ivSearch.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                searchDialog.show(getFragmentManager(), 0x1);
                break;
        }
    }
}
