/*
 * Shows today's and this month's earnings from saved preferences, and loads the rule text from
 * online config. A user not yet marked as agent can apply. applyAgent posts the saved token, and
 * on the success code it stores the agent flag and hides the button. That keeps this screen and
 * later visits in line with the server reply.
 */
package com.movie.heaven.ui.other.agent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseActivity;
import com.movie.heaven.been.base.BaseCodeBeen;
import com.movie.heaven.been.base.BaseConfigBeen;

import app.api.ApiServiceDelegate;
import app.config3.ConfigKeys;
import app.net.rx.CommonSubscriber;
import app.prefs.UserSpHelper;
import app.util.ChannelHelper;
import app.util.ToastUtils;

import java.util.List;

/**
 * 分成详情：今日、本月收益，代理规则（在线参数 agent_rule），不是代理时可申请
 */
public class AgentActivity extends BaseActivity {

    private TextView tvRule;
    private Button btnApply;

    public static void invoke(Context context) {
        context.startActivity(new Intent(context, AgentActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("分成详情");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tvMoney = findViewById(R.id.tv_money);
        // Both values come from preferences, not the network, so they show whatever was last
        // saved.
        tvMoney.setText("今日收益：" + UserSpHelper.getKeyTodayMoney() + "\n本月收益：" + UserSpHelper.getKeyMonthMoney());
        tvRule = findViewById(R.id.tv_rule);
        btnApply = findViewById(R.id.btn_apply);
        // Only the string "1" counts as agent. Any other value, including none, shows the apply
        // button.
        btnApply.setVisibility("1".equals(UserSpHelper.getIsAgent()) ? View.GONE : View.VISIBLE);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyAgent();
            }
        });

        ApiServiceDelegate.getInstance().getConfigs(ConfigKeys.AGENT_RULE)
                .compose(this.<List<BaseConfigBeen>>bindToLifecycle())
                .subscribe(new CommonSubscriber<List<BaseConfigBeen>>(null) {
                    @Override
                    public void onNext(List<BaseConfigBeen> configBeens) {
                        super.onNext(configBeens);
                        for (BaseConfigBeen been : configBeens) {
                            // Only the entry whose flag equals AGENT_RULE is shown, rendered as
                            // HTML after replaceAppName. If several entries match, the last one
                            // wins.
                            if (been.getFlag().equals(ConfigKeys.AGENT_RULE)) {
                                tvRule.setText(Html.fromHtml(ChannelHelper.replaceAppName(been.getValue())));
                            }
                        }
                    }
                });
    }

    private void applyAgent() {
        ApiServiceDelegate.getInstance().setAgent(UserSpHelper.getToken())
                .compose(this.<BaseCodeBeen>bindToLifecycle())
                .subscribe(new CommonSubscriber<BaseCodeBeen>(this) {
                    @Override
                    public void onNext(BaseCodeBeen been) {
                        super.onNext(been);
                        // The server message is shown for success and failure alike.
                        ToastUtils.showMessage(been.getMessage());
                        if (been.getCode() == CommonSubscriber.RESULT_CODE_SUCCEED) {
                            // Saving "1" keeps the button hidden on the next visit, because
                            // initView checks the same flag.
                            UserSpHelper.setIsAgent("1");
                            btnApply.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
