/*
 * Shows a paged three-column grid of titles filtered by a list of tags, with an optional header of
 * filter groups. tags is the shared state: it comes from the arguments, loadPage joins it into the
 * query, and the header's click callbacks edit it and then refresh the grid. Results come back
 * from the presenter through returnDoubanTags or onError. A tap on a title opens either the player
 * or the search screen, depending on a preference.
 */
package com.movie.heaven.ui.index_type;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.movie.heaven.R;
import com.movie.heaven.base.page.BasePageFragment;
import com.movie.heaven.base.page.MyGridLayoutManager;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.douban.DoubanTypeTagsDataBeen;
import com.movie.heaven.ui.detail_player.DeatilSnifferApiPlayerActivity;
import com.movie.heaven.ui.index_type.adapter.IndexTypeAdapter;
import com.movie.heaven.ui.index_type.adapter.IndexTypeHeaderFilterAdapter;
import com.movie.heaven.ui.index_type.adapter.IndexTypeHeaderListFilterAdapter;
import com.movie.heaven.ui.search_jump_green.SearchJumpGreenActivity;

import app.douban.DoubanTagsContract;
import app.douban.DoubanTagsPresenterImpl;
import app.douban.tags.DoubanTagFilters;
import app.prefs.ConstantsSpHelper;
import app.util.StringUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 筛选 / 分类：豆瓣按标签找片（movie/tag），顶部几行筛选标签（形式、地区、类型、年代、特色），点片进详情
 */
public class IndexTypeFragment extends BasePageFragment<DoubanTagsPresenterImpl, MultiItemEntity> implements DoubanTagsContract.DoubanTagsView {
    @BindView(R.id.recycler)
    public RecyclerView mRecycler;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout mSwipe;
    private IndexTypeAdapter adapter;
    private IndexTypeHeaderListFilterAdapter headerFilterAdapter;

    /**
     * The currently selected filter titles, joined with commas to form the query. The header
     * callbacks keep one entry for each group they touch.
     */
    private ArrayList<String> tags;
    private boolean showFilter;
    /**
     * styleItem is passed to IndexTypeAdapter for the grid items, and styleHeader to the filter
     * header adapter.
     */
    private int styleItem;
    private int styleHeader;

    /**
     * Only writes the arguments. initExtra reads them back in initView, so the fields stay unset
     * until then.
     */
    public static IndexTypeFragment newInstance(ArrayList<String> tags, boolean isShowFilter, int styleItem, int styleHeader) {
        Bundle args = new Bundle();
        args.putStringArrayList("tags", tags);
        args.putBoolean("isShowFilter", isShowFilter);
        args.putInt("styleItem", styleItem);
        args.putInt("styleHeader", styleHeader);
        IndexTypeFragment fragment = new IndexTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initExtra() {
        Bundle arguments = getArguments();
        // A missing list becomes an empty one, so later joins and removals never hit null.
        tags = arguments.getStringArrayList("tags");
        if (tags == null) {
            tags = new ArrayList<>();
        }
        // IndexTypeFilterActivity 没带标签时是 [null]，当作不筛选
        tags.remove(null);
        // The filter header is shown unless the caller turned it off.
        showFilter = arguments.getBoolean("isShowFilter", true);
        styleItem = arguments.getInt("styleItem", 0);
        styleHeader = arguments.getInt("styleHeader", 0);
    }

    private void loadPage(int page) {
        Map<String, String> map = new ArrayMap<>();
        // Tags are joined with commas: [Drama, Comedy] gives q=Drama,Comedy, and an empty list
        // gives an empty q.
        map.put("q", TextUtils.join(",", tags));
        // Pages hold 20 items and count from zero, so page 2 starts at 40.
        map.put("start", String.valueOf(page * 20));
        map.put("count", "20");
        map.put("sort", "U");
        map.put("score_range", "0,10");
        mPresenter.loadTags(map);
    }

    @Override
    public void returnDoubanTags(DoubanTypeTagsDataBeen been) {
        // The no-match message appears only for an empty first page while some tag is set. An
        // empty later page gets no message.
        if (been.getData().size() == 0 && helper.page == getStartPage() && tags.size() != 0) {
            ToastUtils.showMessage("没有符合筛选条件：" + tags.toString() + " 的内容");
        }
        setPageData(been.getData());
    }

    @Override
    public void onError(int errorCode, String error) {
        super.onError(errorCode, error);
        // Reports the failure to the paging state after the base class has handled the error.
        onLoadFailed();
    }

    @Override
    public void onStopLoad() {
        // Only stops the pull-to-refresh spinner, and guards against a callback before the view is
        // bound.
        if (mSwipe != null && mSwipe.isRefreshing()) {
            mSwipe.setRefreshing(false);
        }
    }

    private void initHeader() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_index_type, null, false);
        RecyclerView headerRecycler = headerView.findViewById(R.id.recycler);
        headerRecycler.setLayoutManager(new MyLinearLayoutManager(getContext(), MyLinearLayoutManager.VERTICAL, false));
        headerFilterAdapter = new IndexTypeHeaderListFilterAdapter(styleHeader, DoubanTagFilters.buildTags(tags, null));
        headerRecycler.setAdapter(headerFilterAdapter);
        // 筛选不到内容时标签仍然显示，可以改选
        adapter.setHeaderWithEmptyEnable(true);
        // adapter must already exist here, so getAdapter has to have run before initHeader.
        adapter.addHeaderView(headerView);
        headerFilterAdapter.setListener(new IndexTypeHeaderListFilterAdapter.FilterClickListener() {
            @Override
            public void onFilterItemClick(IndexTypeHeaderFilterAdapter filterAdapter, RecyclerView recyclerView, List<DoubanTypeTagsDataBeen.TagsBean> listFiltersBean, int groupIndex) {
                // 可编辑的组（特色）末尾的“添加”：输入一个自定义标签，作为这一组的选择
                DoubanTypeTagsDataBeen.TagsBean group = listFiltersBean.get(groupIndex);
                if (!group.isEditable()) {
                    return;
                }
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true)
                        .asInputConfirm("输入想找的影视标签", "标签可任意词组 例如：黑帮、热血、漫威、科幻、探险、邓超等", "漫威", new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String input) {
                                // Blank input leaves tags and the grid unchanged.
                                if (StringUtils.isBlank(input)) {
                                    ToastUtils.showMessage("请输入关键词");
                                    return;
                                }
                                // Removes every title of this group from tags, so the typed tag
                                // replaces the group's current choice. found compares without
                                // case: with titles Action and Marvel, the input marvel adds no
                                // new entry, but marvel itself still becomes the tag.
                                boolean found = false;
                                for (DoubanTypeTagsDataBeen.TagsBean.FiltersBean bean : group.getFiltersBean()) {
                                    tags.remove(bean.getTitle());
                                    found |= bean.getTitle().equalsIgnoreCase(input);
                                }
                                if (!found) {
                                    // A new entry is appended to the group's list, so later taps
                                    // treat it as a normal choice of this group.
                                    group.getFiltersBean().add(new DoubanTypeTagsDataBeen.TagsBean.FiltersBean(input, true));
                                }
                                tags.add(input);
                                // Redraws the header so it shows the new choice, then
                                // helper.refresh starts a new load with the changed tags.
                                headerFilterAdapter.notifyDataSetChanged();
                                helper.refresh();
                            }
                        }).show();
            }

            @Override
            public void onFilterChildClick(IndexTypeHeaderFilterAdapter filterAdapter, int groupIndex, int position, List<List<DoubanTypeTagsDataBeen.TagsBean.FiltersBean>> filters) {
                // 一组只选一个：先去掉这一组的标签，第 0 个（组名）表示这一组不限
                List<DoubanTypeTagsDataBeen.TagsBean.FiltersBean> group = filters.get(groupIndex);
                for (DoubanTypeTagsDataBeen.TagsBean.FiltersBean bean : group) {
                    tags.remove(bean.getTitle());
                }
                // For a group [Region, US, UK], tapping position 2 removes all three titles and
                // adds UK. Tapping position 0 leaves the group unset.
                if (position != 0) {
                    tags.add(group.get(position).getTitle());
                }
                // Redraws only the tapped group's adapter, then reloads the grid.
                filterAdapter.notifyDataSetChanged();
                helper.refresh();
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initExtra();
        setLayoutManager(new MyGridLayoutManager(getActivity(), 3));
        if (showFilter) {
            initHeader();
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Only DataBean entries open a screen; any other entry is ignored.
                Object item = adapter.getItem(position);
                if (!(item instanceof DoubanTypeTagsDataBeen.DataBean)) {
                    return;
                }
                DoubanTypeTagsDataBeen.DataBean bean = (DoubanTypeTagsDataBeen.DataBean) item;
                // When auto-search is on, the title opens in the player screen; otherwise it opens
                // in the search screen.
                if (ConstantsSpHelper.isAutoSearch()) {
                    DeatilSnifferApiPlayerActivity.invoke(getContext(), bean.getTitle(), bean.getType(), bean.getId(), bean.getPic().getNormal());
                } else {
                    SearchJumpGreenActivity.invoke(getContext(), bean.getTitle(), bean.getType(), bean.getId(), bean.getPic().getNormal());
                }
            }
        });
        helper.refresh();
    }

    @Override
    public void onRefresh() {
        loadPage(helper.page);
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before requesting it.
        loadPage(++helper.page);
    }

    @Override
    public int getStartPage() {
        // Pages start at 0. returnDoubanTags compares helper.page against this value to spot the
        // first page.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_type;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipe;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        if (adapter == null) {
            // Created lazily with styleItem, which initExtra sets. null gives an adapter with no
            // initial data.
            adapter = new IndexTypeAdapter(null, styleItem);
        }
        return adapter;
    }
}
