/*
 * Shows stored web-history records in a pull-to-refresh vertical list and opens or deletes them on
 * tap or long press. fragmentType, read from the "EXTRA_TYPE" argument, decides both which record
 * type onRefresh queries and how a tap opens a record: type 1 goes to the sniffer screen with
 * parsing settings, type 2 to the plain browser, and other types ignore taps. The long-press
 * dialog works the same for every type: it reopens the page in the browser or deletes the record
 * from both the database and the adapter. initView reads the arguments before the first refresh so
 * that the first query already uses the right type.
 */
package com.movie.heaven.ui.other.history;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.movie.heaven.R;
import com.movie.heaven.adapter.HistoryWebAdapter;
import com.movie.heaven.base.page.BasePageFragment;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.MyWebSetting;
import com.movie.heaven.been.greendao.WebHistoryDBBeen;
import com.movie.heaven.ui.browser.BrowserActivity;
import com.movie.heaven.ui.browser.sniffer_pro.SnifferProActivity;
import com.cylavex.xwebview.util.webutil.XWebSetting;

import app.movie.core.util.db.WebHistoryDbUtil;

public class HistoryWebFragment extends BasePageFragment {

    @BindView(R.id.recycler)
    public RecyclerView mRecycler;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout mSwipe;

    /**
     * Stays 0 when no arguments are supplied; it is read on every tap and every refresh.
     */
    private int fragmentType = 0;
    /**
     * Null until getAdapter first runs, and bindListeners dereferences it, so getAdapter must have
     * been called before bindListeners.
     */
    public HistoryWebAdapter historyAdapter;


    /**
     * Attaches tap and long-press handlers to historyAdapter; the handlers read fragmentType at
     * click time, not at bind time.
     */
    private void bindListeners() {
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The instanceof check guards the cast; the adapter passed in is the one these
                // listeners were set on.
                if (adapter instanceof HistoryWebAdapter) {
                    HistoryWebAdapter tempAdapter = (HistoryWebAdapter) adapter;
                    WebHistoryDBBeen been = tempAdapter.getItem(position);
                    // Only types 1 and 2 have a case, so with the default type 0 or any other
                    // value a tap does nothing.
                    switch (fragmentType) {
                        case 1: {
                            // Type 1 filters downloads, custom schemes, images and JS alerts, and
                            // passes the record's VIP API and its title on to the sniffer screen.
                            XWebSetting setting = new XWebSetting();
                            setting.setFilterDownLoad(true);
                            setting.setFilterScheme(true);
                            setting.setFilterImage(true);
                            setting.setFilterJsAlert(true);
                            MyWebSetting webSetting = new MyWebSetting();
                            // Unlike type 2, this ignores any user agent stored in the record and
                            // always sends this fixed desktop browser string.
                            webSetting.setUserAgent("Mozilla/5.0 (Windows; U; Windows NT 5.2; en-US) AppleWebKit/537.36(KHTML, like Gecko) Chrome/40.0.2214.89 Safari/537.36");
                            webSetting.setVipJiexi(true);
                            webSetting.setVipApi(been.getVipApi());
                            webSetting.setVipApiTitle(been.getVipApiTitle());
                            webSetting.setWebViewTitle(been.getTitle());
                            webSetting.setShowAd(true);
                            SnifferProActivity.invoke(getContext(), been.getUrl(), setting, webSetting);
                            break;
                        }
                        // Type 2 filters only downloads and schemes, and reopens the page with the
                        // title and user agent saved in the record.
                        case 2: {
                            XWebSetting setting = new XWebSetting();
                            setting.setFilterDownLoad(true);
                            setting.setFilterScheme(true);
                            MyWebSetting webSetting = new MyWebSetting();
                            webSetting.setWebViewTitle(been.getTitle());
                            webSetting.setUserAgent(been.getUserAgent());
                            BrowserActivity.invoke(getContext(), been.getUrl(), setting, webSetting);
                            break;
                        }
                    }
                }
            }
        });
        historyAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter instanceof HistoryWebAdapter) {
                    HistoryWebAdapter tempAdapter = (HistoryWebAdapter) adapter;
                    WebHistoryDBBeen been = tempAdapter.getItem(position);
                    // Index 0 opens the original page and index 1 deletes the entry; this order
                    // must match the switch on which below.
                    String[] item = new String[]{"跳转原网页", "删除此条目"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setItems(item, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                // Same browser launch as a type-2 tap, but offered here whatever
                                // fragmentType is.
                                case 0: {
                                    XWebSetting setting = new XWebSetting();
                                    setting.setFilterDownLoad(true);
                                    setting.setFilterScheme(true);
                                    MyWebSetting webSetting = new MyWebSetting();
                                    webSetting.setWebViewTitle(been.getTitle());
                                    webSetting.setUserAgent(been.getUserAgent());
                                    BrowserActivity.invoke(getContext(), been.getUrl(), setting, webSetting);
                                    break;
                                }
                                case 1: {
                                    // The database row is deleted first, so the next refresh will
                                    // not bring the entry back; position is the one captured when
                                    // the long press happened.
                                    WebHistoryDbUtil.delete(been);
                                    historyAdapter.remove(position);
                                    historyAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    });
                    builder.show();
                }
                // Returning true reports the long press as consumed, so no item click follows it.
                return true;
            }
        });
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so a bundle without EXTRA_TYPE also leaves the
     * type at 0.
     */
    private void initExtra() {
        Bundle extras = getArguments();
        if (extras != null) {
            fragmentType = extras.getInt("EXTRA_TYPE");
        }
    }

    /**
     * Created once with no data and then reused, so the listeners bound to it stay attached across
     * refreshes.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        if (historyAdapter == null)
            historyAdapter = new HistoryWebAdapter(null);
        return historyAdapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipe;
    }

    /**
     * The base setup runs first; the helper's empty view text is then replaced, so "暂无记录" (no
     * records) shows when a query returns nothing.
     */
    @Override
    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        super.setLayoutManager(manager);
        this.helper.emptyView.getTvText().setText("暂无记录");
    }

    /**
     * Each refresh loads every record of the chosen type as one page; for example, types 0 and 1
     * both end up in queryByType(4).
     */
    @Override
    public void onRefresh() {
        // 类型2读取类型3的记录，其余读取类型4的记录
        switch (fragmentType) {
            case 2: {
                setPageData(WebHistoryDbUtil.queryByType(3));
                break;
            }
            default: {
                setPageData(WebHistoryDbUtil.queryByType(4));
                break;
            }
        }
    }

    /**
     * initExtra must come before helper.refresh, otherwise the first query would run with type 0
     * and load type-4 records.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initExtra();
        setLayoutManager(new MyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        bindListeners();
        helper.refresh();
    }

    /**
     * Left empty because onRefresh already loads the whole history at once.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recyclerview_swipe;
    }
}
