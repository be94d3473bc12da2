/*
 * Message-center screen with a fixed title and a back button that finishes the activity. Its title
 * field and click handler are wired by BoxMessageActivity_ViewBinding.
 */
package com.movie.heaven.ui.box_message;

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

public class BoxMessageActivity extends BaseActivity {


    public static void invoke(Context context) {
        Intent intent = new Intent(context, BoxMessageActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_top_title)
    public TextView tvTopTitle;


    @Override
    public int getLayoutId() {
        return R.layout.activity_box_message;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The title is set in code rather than in the layout, so the shared top bar reads the same
        // on every screen until it is replaced here.
        tvTopTitle.setText("消息中心");
    }

    @OnClick(R.id.iv_top_back)
    public void onViewClicked(View view) {
        // Only the back id is handled; any other view bound to this method would be ignored.
        switch (view.getId()) {
            case R.id.iv_top_back:
                finish();
                break;
        }
    }
}
