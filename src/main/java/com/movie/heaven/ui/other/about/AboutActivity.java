/*
 * Shows a text page whose toolbar title and online-config key come from the launching intent.
 * initView sets up the toolbar with an up arrow and fetches the configs for that key. It then
 * fills the content view with the entry whose flag equals the key, passed through
 * ChannelHelper.replaceAppName and rendered as HTML.
 */
package com.movie.heaven.ui.other.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseActivity;
import com.movie.heaven.been.base.BaseConfigBeen;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import app.util.ChannelHelper;

import java.util.List;

/**
 * 协议、隐私政策、免责声明：标题栏显示 title，内容是在线参数 configKey 的文字
 */
public class AboutActivity extends BaseActivity {
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_CONFIG_KEY = "EXTRA_CONFIG_KEY";

    private TextView tvContent;

    public static void invoke(Context context, String title, String configKey) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONFIG_KEY, configKey);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvContent = findViewById(R.id.tv_content);
        // Makes the links in the rendered HTML tappable.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        final String configKey = getIntent().getStringExtra(EXTRA_CONFIG_KEY);
        // bindToLifecycle ties the request to this activity's lifecycle, so a late reply is
        // dropped once the activity is gone.
        ApiServiceDelegate.getInstance().getConfigs(configKey)
                .compose(this.<List<BaseConfigBeen>>bindToLifecycle())
                .subscribe(new CommonSubscriber<List<BaseConfigBeen>>(this) {
                    @Override
                    public void onNext(List<BaseConfigBeen> configBeens) {
                        super.onNext(configBeens);
                        for (BaseConfigBeen been : configBeens) {
                            // Every entry is checked. If several match, the last one wins; if none
                            // match, the content view is left unchanged.
                            if (been.getFlag().equals(configKey)) {
                                tvContent.setText(Html.fromHtml(ChannelHelper.replaceAppName(been.getValue())));
                            }
                        }
                    }
                });
    }
}
