/*
 * Loads the user's friend list for box sharing and lets the user share one of each friend's three
 * entries with that friend. initView creates the list and binds the click handler, then calls
 * refreshData. refreshData sends one signed request for the whole list and hands it to the paging
 * base class. A tap on one of a row's three slots goes to submitShare, which posts that entry's
 * data id with the friend id and shows the server's reply in a dialog. A loading dialog is open
 * for the duration of each request.
 */
package com.movie.heaven.ui.box_share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.movie.heaven.R;
import com.movie.heaven.base.page.fragment.BasePageingFragment;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.base.BaseCodeBeen;
import com.movie.heaven.been.box.BoxShareBean;

import app.api.ApiClient;
import app.net.rx.ApiObserver;
import app.net.rx.ParamsSigner;
import app.prefs.UserSpHelper;
import app.dialog.DialogHelper;
import app.util.ChannelHelper;
import app.util.DateUtils;
import app.util.DeviceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoxShareListFragment extends BasePageingFragment<BoxShareBean> {
    @BindView(R.id.recycler)
    public RecyclerView recyclerView;
    /**
     * Only getAdapter assigns this field, and it does so lazily; bindChildClickListener and the
     * header logic in refreshData read the field directly.
     */
    private BoxShareAdapter adapter;

    /**
     * Takes no arguments; the empty bundle only gives the fragment an arguments object.
     */
    public static BoxShareListFragment newInstance() {
        BoxShareListFragment fragment = new BoxShareListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the adapter field directly, so getAdapter must have run first or
     * setOnItemChildClickListener throws a NullPointerException. Each row offers three slots, each
     * made of an icon, a time label and a bridge layout.
     */
    private void bindChildClickListener() {
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BoxShareBean boxShareBean = (BoxShareBean) adapter.getItem(position);
                // Rows with fewer than three entries ignore every click, the first slot included,
                // so the fixed indexes 0 to 2 below cannot go out of range.
                if (boxShareBean.getGameDurationLists().size() < 3) {
                    return;
                }
                BoxShareBean.GameDurationLists gameDurationLists;
                // Any of the three views of a slot selects the same entry: tapping tv_time_2 sends
                // the data id of entry 1 together with the row's friend id.
                switch (view.getId()) {
                    case R.id.iv_ico_1:
                    case R.id.tv_time_1:
                    case R.id.rl_bridge_1:
                        gameDurationLists = boxShareBean.getGameDurationLists().get(0);
                        submitShare(gameDurationLists.getDataId(), boxShareBean.getFriendId());
                        break;

                    case R.id.iv_ico_2:
                    case R.id.tv_time_2:
                    case R.id.rl_bridge_2:
                        gameDurationLists = boxShareBean.getGameDurationLists().get(1);
                        submitShare(gameDurationLists.getDataId(), boxShareBean.getFriendId());
                        break;
                    case R.id.iv_ico_3:
                    case R.id.tv_time_3:
                    case R.id.rl_bridge_3:
                        gameDurationLists = boxShareBean.getGameDurationLists().get(2);
                        submitShare(gameDurationLists.getDataId(), boxShareBean.getFriendId());
                        break;
                }
            }
        });
    }

    @Override
    public void refreshData() {
        // Each request carries the user id, token, a timestamp in whole seconds, channel and
        // package name, and the map goes through ParamsSigner.sign before sending; the loading
        // dialog shown here is closed in both onNext and onError.
        DialogHelper.showLoadingDialog(getContext());
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserSpHelper.getUserId());
        map.put("token", UserSpHelper.getToken());
        // Integer division drops the milliseconds, so 12,345 ms becomes "12".
        map.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000));
        map.put("channel", ChannelHelper.getChannel());
        map.put("package", DeviceUtil.getPackageName(getContext()));
        Map<String, String> baseSign = ParamsSigner.sign(map);
        ApiClient.getInstance().getBoxShareList(baseSign)
                .subscribe(new ApiObserver<List<BoxShareBean>>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Reports the failure to the paging base class before closing the dialog.
                        onLoadDataError(true);
                        DialogHelper.dismissPopup();
                    }

                    @Override
                    public void onNext(List<BoxShareBean> date) {
                        super.onNext(date);
                        // The title shows the number of rows in full-width parentheses, so four
                        // friends give 好友列表（4）.
                        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_box_share, null, false);
                        TextView mTitleView = header.findViewById(R.id.tv_title);
                        mTitleView.setText("好友列表（" + date.size() + "）");
                        // The header is added only for a non-empty list and only while the adapter
                        // has none, so repeated refreshes keep a single header; the null check
                        // covers a reply that arrives before getAdapter has created the adapter.
                        if (date.size() != 0) {
                            if (adapter != null && adapter.getHeaderLayoutCount() == 0) {
                                adapter.addHeaderView(header);
                            }
                        }
                        // Hands the whole list to the paging base class in one call.
                        setData(date);
                        DialogHelper.dismissPopup();
                    }
                });
    }

    /**
     * Left empty because refreshData fetches the full list in one request, so there is no further
     * page to load.
     */
    @Override
    public void loadMoreData() {

    }

    /**
     * Sends the same signed base parameters as refreshData plus the chosen entry's data_id and the
     * friend_id. A reply code of 200 shows a completion dialog with the server message. Any other
     * code shows that message in a tip dialog. A failed request shows a generic retry message.
     */
    private void submitShare(final String data_id, final String friend_id) {
        DialogHelper.showLoadingDialog(getContext());
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserSpHelper.getUserId());
        map.put("token", UserSpHelper.getToken());
        map.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000));
        map.put("channel", ChannelHelper.getChannel());
        map.put("package", DeviceUtil.getPackageName(getContext()));
        map.put("data_id", data_id);
        map.put("friend_id", friend_id);
        Map<String, String> baseSign = ParamsSigner.sign(map);
        ApiClient.getInstance().submitBoxShare(baseSign)
                .subscribe(new ApiObserver<BaseCodeBeen>(null) {
                    @Override
                    public void onNext(BaseCodeBeen date) {
                        super.onNext(date);
                        // Closes the loading dialog before the result dialog opens.
                        DialogHelper.dismissPopup();
                        if (date.getCode() == 200) {
                            DialogHelper.showCompleteDialog(getContext(), "提示", date.getMessage(), "确定");
                        } else {
                            DialogHelper.showTipDialog(getContext(), "提示", date.getMessage(), "确定");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogHelper.dismissPopup();
                        DialogHelper.showTipDialog(getContext(), "错误", "请求错误,请重试", "确定");
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_box_share_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // bindChildClickListener needs the adapter field set, which only getAdapter does, and
        // refreshData runs last so the list view and listener are in place when data arrives.
        setupRecycler(new MyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        bindChildClickListener();
        refreshData();
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // No swipe-to-refresh view is supplied; the list is loaded once from initView.
        return null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Builds the adapter on the first call with no data and reuses it afterwards, so every
        // caller shares one instance.
        if (adapter == null) {
            adapter = new BoxShareAdapter(null);
        }
        return adapter;
    }
}
