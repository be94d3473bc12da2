/*
 * Shows the static fragment_box_share_rule layout; it loads no data and takes no arguments, so
 * initView has nothing to set up and newInstance passes an empty bundle.
 */
package com.movie.heaven.ui.box_share;

import android.os.Bundle;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseFragment;

public class BoxShareRuleFragment extends BaseFragment{
    @Override
    public int getLayoutId() {
        return R.layout.fragment_box_share_rule;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    public static BoxShareRuleFragment newInstance() {
        BoxShareRuleFragment fragment = new BoxShareRuleFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
}
