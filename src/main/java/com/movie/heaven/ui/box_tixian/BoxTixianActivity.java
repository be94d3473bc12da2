/*
 * Withdrawal screen that loads the user's balance and a grid of withdrawal amounts from the API on
 * creation. It keeps single selection by setting isClick flags on the adapter's data items. The
 * submit button reads the selected item's money and sends a withdraw request. On code 200 it
 * reloads the balance and grid. Each request shows a loading dialog that is dismissed in both
 * onNext and onError before any result dialog appears. Another link opens BoxHongbaoListActivity.
 */
package com.movie.heaven.ui.box_tixian;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseActivity;
import com.movie.heaven.base.page.MyGridLayoutManager;
import com.movie.heaven.been.base.BaseCodeBeen;
import com.movie.heaven.been.box.BoxTixianBean;
import com.movie.heaven.ui.box_hongbao_list.BoxHongbaoListActivity;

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

public class BoxTixianActivity extends BaseActivity {

    public static void invoke(Context context) {
        context.startActivity(new Intent(context, BoxTixianActivity.class));
    }

    @BindView(R.id.tv_top_title)
    public TextView tvTopTitle;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.recycler)
    public RecyclerView recyclerView;

    private BoxTixianAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_box_tixian;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvTopTitle.setText("提现");
        // The font comes from an asset file; createFromAsset throws if the asset is missing.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "DIN Alternate Bold 2.ttf");
        tvMoney.setTypeface(tf);

        // Grid of 3 columns, so amounts lay out three per row.
        recyclerView.setLayoutManager(new MyGridLayoutManager(this, 3));
        // The adapter starts without data, and loadWithdrawInfo later fills it through
        // setNewInstance.
        adapter = new BoxTixianAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag before setting the tapped one, so at most one item is
                // selected; tapping position 2 after position 0 leaves only item 2 flagged.
                // notifyDataSetChanged then redraws all cells so the old one loses its highlight.
                List<BoxTixianBean.Data> list = adapter.getData();
                for (BoxTixianBean.Data d : list) {
                    d.setClick(false);
                }
                list.get(position).setClick(true);
                adapter.notifyDataSetChanged();
            }
        });

        loadWithdrawInfo();
    }

    /**
     * 重新加载提现信息
     */
    public static void reloadWithdrawInfo(BoxTixianActivity activity) {
        // Static entry used after a successful withdrawal to refresh the balance and the amount
        // grid.
        activity.loadWithdrawInfo();
    }

    /**
     * 加载提现信息 数据
     */
    private void loadWithdrawInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserSpHelper.getUserId());
        map.put("token", UserSpHelper.getToken());
        // Server timestamp in seconds; for example, 12345678 ms divided by 1000 gives "12345".
        map.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000));
        map.put("channel", ChannelHelper.getChannel());
        map.put("package", DeviceUtil.getPackageName(this));
        DialogHelper.showLoadingDialog(this);
        // The parameter map goes through ParamsSigner.sign before it is sent.
        ApiClient.getApi().getWithdrawInfo(ParamsSigner.sign(map)).subscribe(new ApiObserver<BoxTixianBean>(null) {
            @Override
            public void onNext(BoxTixianBean been) {
                super.onNext(been);
                tvMoney.setText(been.getUserMoney());
                // setNewInstance replaces the whole list, so any earlier selection flags are
                // discarded.
                adapter.setNewInstance(been.getData());
                // Dismissed only after the views are filled, so the loading dialog covers the
                // update.
                DialogHelper.dismissPopup();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The loading dialog is closed before the error tip, so the two dialogs never
                // overlap.
                DialogHelper.dismissPopup();
                DialogHelper.showTipDialog(BoxTixianActivity.this, "错误", "请求错误，请返回重试", "确定");
            }
        });
    }


    @OnClick({R.id.iv_top_back, R.id.btn, R.id.tv_hongbao_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                finish();
                break;
            case R.id.btn:
                //提现
                BoxTixianBean.Data sate = null;
                // Keeps the last flagged item; the item-click handler ensures at most one is
                // flagged.
                for (BoxTixianBean.Data d : adapter.getData()) {
                    if (d.isClick()) sate = d;
                }
                // With nothing flagged, the user is asked to pick an amount and no request is
                // sent.
                if (sate == null) {
                    DialogHelper.showTipDialog(this, "错误", "请先选中提现金额", "确定");
                    return;
                }
                // Shown only after the selection check passes, so an early return never leaves a
                // loading dialog open.
                DialogHelper.showLoadingDialog(this);

                Map<String, String> map = new HashMap<>();
                map.put("user_id", UserSpHelper.getUserId());
                map.put("token", UserSpHelper.getToken());
                map.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000));
                // The amount sent is the selected item's money string exactly as the grid shows
                // it.
                map.put("money", sate.getMoney());

                ApiClient.getApi().withdraw(ParamsSigner.sign(map)).subscribe(new ApiObserver<BaseCodeBeen>(null) {
                    @Override
                    public void onNext(BaseCodeBeen been) {
                        super.onNext(been);
                        DialogHelper.dismissPopup();
                        // Only code 200 counts as success; any other code shows the server's
                        // message in an error tip.
                        if (been.getCode() == 200) {
                            DialogHelper.showCompleteDialog(BoxTixianActivity.this, "完成", been.getMessage(), "确定");
                            // Reloading pulls the new balance and replaces the grid, which clears
                            // the current selection.
                            reloadWithdrawInfo(BoxTixianActivity.this);
                        } else {
                            DialogHelper.showTipDialog(BoxTixianActivity.this, "错误", been.getMessage(), "确定");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogHelper.dismissPopup();
                        DialogHelper.showTipDialog(BoxTixianActivity.this, "错误", "请求错误，请重试", "确定");
                    }
                });
                break;
            case R.id.tv_hongbao_list:
                BoxHongbaoListActivity.invoke(this);
                break;
        }
    }
}
