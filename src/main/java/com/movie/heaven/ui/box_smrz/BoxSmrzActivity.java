/*
 * Shows a screen titled "实名认证" with a back button that closes it and a submit button that shows a
 * "认证失败" tip dialog every time it is tapped.
 */
package com.movie.heaven.ui.box_smrz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseActivity;

import app.dialog.DialogHelper;

public class BoxSmrzActivity extends BaseActivity {

    /**
     * Starts the screen from the caller's context with an Intent that carries no extras.
     */
    public static void invoke(Context context) {
        context.startActivity(new Intent(context, BoxSmrzActivity.class));
    }

    @BindView(R.id.tv_top_title)
    public TextView tvTopTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_box_smrz;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvTopTitle.setText("实名认证");
    }

    @OnClick({R.id.iv_top_back, R.id.btn})
    public void onViewClicked(View view) {
        // Only the two ids bound in onViewClicked's annotation reach this switch; any other id
        // falls through and nothing happens.
        switch (view.getId()) {
            case R.id.iv_top_back:
                finish();
                break;
            case R.id.btn:
                DialogHelper.showTipDialog(this, "认证失败", "请填写完成内容", "确认");
                break;
        }
    }
}
