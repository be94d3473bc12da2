/*
 * Shows a browsing-history entry as a row: its title tagged PC or Mobile, its URL, and optional
 * lines for the VIP site title and VIP API. Each optional line is hidden when its value is blank.
 */
package com.movie.heaven.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.greendao.WebHistoryDBBeen;

import app.util.StringUtils;

import java.util.List;

public class HistoryWebAdapter extends BaseQuickAdapter<WebHistoryDBBeen, BaseViewHolder> {
    public HistoryWebAdapter(@Nullable List<WebHistoryDBBeen> data) {
        super(R.layout.item_history_web_content, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WebHistoryDBBeen item) {
        // PC is shown only when the stored user agent exactly equals the fixed desktop string. Any
        // other agent, including a slight variant of it, reads as Mobile.
        helper.setText(R.id.tvTitle, item.getTitle()+" ("+(item.getUserAgent().equals("Mozilla/5.0 (Windows; U; Windows NT 5.2; en-US) AppleWebKit/537.36(KHTML, like Gecko) Chrome/40.0.2214.89 Safari/537.36")?"PC":"Mobile")+")");
        helper.setText(R.id.tvUrl, item.getUrl());
        helper.setText(R.id.tvVipTitle, item.getVipVipWebTitle());
        helper.setText(R.id.tvVipApi, item.getVipApiTitle()+"："+item.getVipApi());
        // Visibility is set both ways on each bind because a recycled row may have been hidden for
        // an earlier entry.
        if (StringUtils.isBlank(item.getVipVipWebTitle())){
            helper.getView(R.id.tvVipTitle).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.tvVipTitle).setVisibility(View.VISIBLE);
        }

        // The API line is hidden when the API value is blank, even if its title is present.
        if (StringUtils.isBlank(item.getVipApi()) || StringUtils.isBlank(item.getVipApi())){
            helper.getView(R.id.tvVipApi).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.tvVipApi).setVisibility(View.VISIBLE);
        }



    }
}
