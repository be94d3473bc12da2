/*
 * Shows the user's list of VIP parsing endpoints loaded through the presenter, and lets the user
 * add, edit and delete entries. Each presenter result callback shows a toast and reloads the list.
 * The reloaded list arrives in returnVipJieXiList, which also closes any open dialog. Add and edit
 * share one AlertDialog built by showUrlDialog and kept in the dialog field. The static nested
 * listeners reach the activity, its presenter and that field through the static helpers at the end
 * of the class.
 */
package com.movie.heaven.ui.browser.vip_activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseActivity;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.VipJiexiUrlBeen;
import com.movie.heaven.ui.browser.vip_dialog.VipJiexiBottomDialogAdapter;
import com.cylavex.xwebview.util.webutil.ShouldOverrideUrlUtil;

import app.message.MessageContract;
import app.message.VipMessagePresenter;
import app.util.KeyboardUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import java.util.List;

/**
 * 编辑 vip 解析接口 列表
 */
public class VipJiexiEditUrlActivity extends BaseActivity<VipMessagePresenter> implements MessageContract.MessageView, Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout mSwipe;
    private VipJiexiBottomDialogAdapter adapter;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecycler;
    private AlertDialog dialog;

    /**
     * ConfirmClickListener compares against the literals 1 and 2 instead of these fields, so these
     * values must stay 1 and 2.
     */
    private final int addType = 1;
    private final int editType = 2;

    /**
     * Starts the screen with no extras, because the list comes from the presenter.
     */
    public static void invoke(Context context) {
        Intent intent = new Intent(context, VipJiexiEditUrlActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_jiexi_edit_url;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // setupRecycler must run before initListener, because initListener registers on the
        // adapter that setupRecycler creates.
        refreshList();
        setupToolbar();
        setupRecycler();
        initListener();
    }

    /**
     * 刷新url列表
     */
    private void refreshList() {
        mPresenter.loadVipUrls();
    }

    private void initListener() {
        // On a long press, an entry whose user_id is 0 is refused with a toast. Any other entry
        // gets a confirmation dialog, and deleting it goes through the presenter, whose
        // deleteMessage callback reloads the list.
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                VipJiexiUrlBeen item = (VipJiexiUrlBeen) adapter.getItem(position);
                if (item.getUser_id() == 0) {
                    ToastUtils.showMessage("官方接口不允许操作");
                    return false;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(VipJiexiEditUrlActivity.this);

                builder.setMessage("是否删除" + item.getTitle() + "？" );
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.deleteVipUrl(item.getId());
                    }
                });
                builder.create().show();

                return false;
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View pView, int position) {
                VipJiexiUrlBeen item = (VipJiexiUrlBeen) adapter.getItem(position);
                // Only a tap on the ivUpdata child opens the dialog, in edit mode and prefilled
                // with the entry's id, title and url. Other child views are ignored.
                if (pView.getId() == R.id.ivUpdata) {
                    //修改
                    openUrlDialog(VipJiexiEditUrlActivity.this, editType, item.getId(), item.getTitle(), item.getUrl());
                }
            }
        });
    }

    /**
     * 初始化 recycler
     */
    private void setupRecycler() {
        mSwipe.setColorSchemeResources(R.color.colorAccent);
        mSwipe.setOnRefreshListener(this);
        mRecycler.setLayoutManager(new MyLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with no data and is filled later by setNewInstance when the presenter
        // returns the list.
        adapter = new VipJiexiBottomDialogAdapter(null,2);
        mRecycler.setAdapter(adapter);
    }

    /**
     * 初始化toolbar
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("自定义接口");
        toolbar.setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_toolbar_menu_vip_jiexi_edit_url, menu);
        return true;
    }

    @Override
    public void onRefresh() {
        refreshList();
        if (mSwipe != null && mSwipe.isRefreshing()) {
            mSwipe.setRefreshing(false);
        }
    }

    @Override
    public void returnVipJieXiList(List<VipJiexiUrlBeen> vipJiexiList) {
        // The whole list is replaced. A successful add or update reloads the list, and that reload
        // is what closes the still-open edit dialog.
        adapter.setNewInstance(vipJiexiList);
        // the first load happens before any dialog has been created
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void addMessage(String message) {
        ToastUtils.showMessage(message);
        refreshList();
    }

    @Override
    public void updataMessage(String message) {
        ToastUtils.showMessage(message);
        refreshList();
    }

    @Override
    public void deleteMessage(String message) {
        ToastUtils.showMessage(message);
        refreshList();
    }

    @Override
    public void onError(int code, String errorMsg) {
        super.onError(code, errorMsg);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only menu_add does anything, but every item click reports as handled.
        if (item.getItemId() == R.id.menu_add) {
            showAddDialog();
        }
        return true;
    }

    private void showAddDialog() {
        // In add mode showUrlDialog does not fill the fields, and the confirm path ignores id for
        // type 1. So these arguments never reach the presenter.
        showUrlDialog(addType, -1,"-1", "-1");
    }

    private void showUrlDialog(int type, int id, String title, String url) {
        // Each call inflates fresh input fields and overwrites the dialog field. The static
        // helpers therefore always act on the most recently opened dialog.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_url, null);
        EditText titleEdit = view.findViewById(R.id.et_title);
        EditText urlEdit = view.findViewById(R.id.et_url);
        if (type == editType) {
            titleEdit.setText(title);
            urlEdit.setText(url);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The buttons get null listeners here because the real ones are installed in onShow, once
        // the buttons exist.
        dialog = builder
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.setTitle(type == addType ? "添加" : "修改");
        // Not cancelable, so the back key and outside taps do not close the dialog. Only Cancel,
        // or a successful list reload, closes it.
        dialog.setCancelable(false);
        dialog.setView(view);
        // The listener is set before show() so that it runs for this showing.
        dialog.setOnShowListener(new DialogShowListener(this, titleEdit, urlEdit, type, id));
        dialog.show();
        KeyboardUtils.showKeyboard(mContext, titleEdit);
    }

    /**
     * Carries the input fields, the mode and the entry id from showUrlDialog to the two button
     * listeners.
     */
    private static class DialogShowListener implements DialogInterface.OnShowListener {
        private final VipJiexiEditUrlActivity activity;
        private final EditText titleEdit;
        private final EditText urlEdit;
        private final int type;
        private final int id;

        private DialogShowListener(VipJiexiEditUrlActivity activity, EditText titleEdit, EditText urlEdit, int type, int id) {
            this.activity = activity;
            this.titleEdit = titleEdit;
            this.urlEdit = urlEdit;
            this.type = type;
            this.id = id;
        }

        @Override
        public void onShow(DialogInterface dialog) {
            // The buttons are read from the activity's current dialog field, not from the
            // DialogInterface argument.
            Button positiveButton = getDialog(activity).getButton(AlertDialog.BUTTON_POSITIVE);
            Button negativeButton = getDialog(activity).getButton(AlertDialog.BUTTON_NEGATIVE);
            // Replacing the button's own click listener stops the dialog from closing by itself. A
            // failed check therefore leaves the dialog open with its input intact.
            positiveButton.setOnClickListener(new ConfirmClickListener(this));
            negativeButton.setOnClickListener(new CancelClickListener(this));
        }
    }

    private static class ConfirmClickListener implements View.OnClickListener {
        private final DialogShowListener listener;

        private ConfirmClickListener(DialogShowListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            String title = listener.titleEdit.getText().toString();
            String url = listener.urlEdit.getText().toString();

            // Blank fields are checked first, then the url must pass isHttp. Each failure shows a
            // toast and returns without sending anything.
            if (StringUtils.isBlank(title) || StringUtils.isBlank(url)) {
                ToastUtils.showMessage("请填写完整信息");
                return;
            } else if (!ShouldOverrideUrlUtil.isHttp(url)) {
                ToastUtils.showMessage("请输入正确的接口");
                return;
            }

            // Type 1 adds and type 2 updates the entry with the stored id. Any other type only
            // shows a toast.
            if (listener.type == 1) listener.activity.mPresenter.addVipUrl(title, url);
            else if (listener.type == 2)
                listener.activity.mPresenter.updateVipUrl(listener.id, title, url);
            else {
                ToastUtils.showMessage("type错误");
                return;
            }

            // The keyboard is hidden only after a request has been sent. The dialog itself stays
            // open until the reload closes it.
            KeyboardUtils.hideKeyboard(getHostContext(listener.activity), listener.titleEdit);
        }
    }

    private static class CancelClickListener implements View.OnClickListener {

        private final DialogShowListener listener;

        private CancelClickListener(DialogShowListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // Hides the keyboard before dismissing, while the title field is still attached to the
            // window.
            KeyboardUtils.hideKeyboard(getWindowContext(listener.activity), listener.titleEdit);
            getDialog(listener.activity).dismiss();
        }
    }

    /**
     * Returns the same mContext as getHostContext.
     */
    private static Context getWindowContext(VipJiexiEditUrlActivity activity) {
        return activity.mContext;
    }

    private static Context getHostContext(VipJiexiEditUrlActivity activity) {
        return activity.mContext;
    }

    /**
     * Returns whichever dialog showUrlDialog created last, or null if none has been opened.
     */
    private static AlertDialog getDialog(VipJiexiEditUrlActivity activity) {
        return activity.dialog;
    }

    /**
     * Static entry point used by the child-click listener to open the edit dialog.
     */
    private static void openUrlDialog(VipJiexiEditUrlActivity activity, int type, int id, String title, String url) {
        activity.showUrlDialog(type, id, title, url);
    }
}
