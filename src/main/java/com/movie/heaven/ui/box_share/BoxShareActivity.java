/*
 * Invite-friends screen with a back arrow and two pages in a ViewPager, a friend list and a
 * sharing-rules page, switched by a sliding tab bar.
 */
package com.movie.heaven.ui.box_share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseActivity;

import java.util.ArrayList;

/**
 * 邀请好友：好友列表（领好友游戏奖励）和分享规则两页
 */
public class BoxShareActivity extends BaseActivity {

    public static void invoke(Context context) {
        context.startActivity(new Intent(context, BoxShareActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_box_share;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_top_title)).setText("邀请好友");
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragment order must match the title array below: index 0 is the friend list and
        // index 1 is the rules, because SlidingTabLayout pairs them by position.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(BoxShareListFragment.newInstance());
        fragments.add(BoxShareRuleFragment.newInstance());
        SlidingTabLayout tablayout = findViewById(R.id.tablayout);
        // This overload builds the pager adapter from the fragment list and uses this activity to
        // supply the fragment manager.
        tablayout.setViewPager((ViewPager) findViewById(R.id.viewpager), new String[]{"好友列表", "分享规则"}, this, fragments);
    }
}
