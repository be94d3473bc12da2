/*
 * Shows the user's history of redeemed codes as a paged list and lets them submit a new code.
 * InputWatcher enables or disables the submit button as the user types, and a click sends the code
 * to the presenter's exchangeCode. Paging goes through the inherited page helper: onRefresh and
 * onLoadMore ask the presenter for a page by helper.page, and returnExchangeCodeList hands each
 * page to setPageData. A successful redemption shows its message and calls helper.refresh so the
 * new record can appear; a failed one only shows a toast.
 */
package com.movie.heaven.ui.green_task.exchange_code;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.movie.heaven.R;
import com.movie.heaven.base.page.BasePageActivity;
import com.movie.heaven.base.page.GlideRecyclerView;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.green.ExchangeCodeListBeen;

import app.movie.common.mvp.green.code.ExchangeCodeContract;
import app.movie.common.mvp.green.code.ExchangeCodePresenter;
import app.util.StringUtils;
import app.util.ToastUtils;

import java.util.List;

/**
 * 兑换码 兑换码界面
 */
public class ExchangeCodeActivity extends BasePageActivity<ExchangeCodePresenter, ExchangeCodeListBeen> implements ExchangeCodeContract.ExchangeCodeView {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.recycler)
    public GlideRecyclerView mRecycler;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout mSwipe;
    /**
     * Code input field. Its trimmed content decides, on every change, whether btnDuihuan is
     * enabled.
     */
    @BindView(R.id.et_duihuan)
    public EditText etDuihuan;
    @BindView(R.id.btn_duihuan)
    public Button btnDuihuan;

    /**
     * Only getAdapter assigns this, so it stays null until getAdapter first runs.
     */
    private ExchangeCodeAdapter adapter;

    /**
     * 设置
     */
    private void setupToolbar() {
        // setSupportActionBar must come before getSupportActionBar, which otherwise has no
        // toolbar-backed action bar to return.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("兑换码");
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        // One watcher re-checks the whole field on each change, not only the span that changed.
        InputWatcher inputWatcher = new InputWatcher();
        etDuihuan.addTextChangedListener(inputWatcher);

        btnDuihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etDuihuan.getText().toString();
                // No request is sent when StringUtils.isBlank rejects the text; otherwise the code
                // goes out exactly as typed, without trimming.
                if (StringUtils.isBlank(code)) return;

                mPresenter.exchangeCode(code);
            }
        });
    }

    /**
     * 输入框
     */
    public class InputWatcher implements TextWatcher {
        /**
         * The constructor is private, so only code inside ExchangeCodeActivity can create a
         * watcher, as initListener does.
         */
        private InputWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The trimmed length decides the state. For example, "ab" enables the button with the
            // primary background, while "   " trims to length 0 and disables it with shape_bg_d_5.
            if (etDuihuan.getText().toString().trim().length() >= 1) {
                btnDuihuan.setBackground(ContextCompat.getDrawable(ExchangeCodeActivity.this, R.drawable.shape_color_primary_circle_5));
                btnDuihuan.setEnabled(true);
            } else {
                btnDuihuan.setBackground(ContextCompat.getDrawable(ExchangeCodeActivity.this, R.drawable.shape_bg_d_5));
                btnDuihuan.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    /**
     * Static entry point. It puts no extras on the intent, so the screen needs no arguments.
     */
    public static void invoke(Context context) {
        Intent intent = new Intent(context, ExchangeCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // Pre-increments helper.page, so after page 1 has loaded this requests page 2, and
        // helper.page keeps that value for the next call.
        mPresenter.getExchangeCodeList(++helper.page);
    }

    @Override
    public void onRefresh() {
        // Refresh sends whatever helper.page currently holds, relying on refresh to have
        // reset it first.
        mPresenter.getExchangeCodeList(helper.page);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        if (adapter == null) {
            // Created lazily with null data; the base page helper fills it through setPageData.
            adapter = new ExchangeCodeAdapter(null);
        }
        return adapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setupToolbar();
        // Runs before helper.refresh so the layout manager and empty view are set before the
        // first load.
        setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        initListener();
        // The first load is started only after the toolbar, layout manager and listeners are in
        // place.
        helper.refresh();
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipe;
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // The empty-state text is set after super.setLayoutManager returns, so every
        // layout-manager change also resets the text to the no-records message.
        super.setLayoutManager(layoutManager);
        helper.emptyView.getTvText().setText("暂无兑换记录");
    }

    @Override
    public void returnExchangeCodeError(String msg) {
        // Only a toast is shown. The typed code stays in the field so the user can correct it.
        ToastUtils.showMessage(msg);
    }

    @Override
    public void returnExchangeCodeList(List<ExchangeCodeListBeen> msg) {
        // Every page, whether from a refresh or from load-more, goes through the same setPageData
        // call.
        setPageData(msg);
    }

    @Override
    public void returnExchangeCodeSuccess(String msg) {
        ToastUtils.showMessage(msg);
        // Refreshing lets the history list include the redemption just made. The input text is not
        // cleared.
        helper.refresh();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_code_exchange;
    }
}
