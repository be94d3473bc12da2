/*
 * Renders a sniffer-history entry as a row with a cover image, a title, and a text block. The
 * block holds the subtitle, a blank line, and then the episode title, player label and formatted
 * watch time.
 */
package com.movie.heaven.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.greendao.SnifferHistoryDBBeen;

import app.util.DateUtils;
import app.util.GlideImageLoader;
import app.util.TimeFormatUtil;
import app.util.StringUtils;

import java.util.List;

public class HistorySnifferAdapter extends BaseQuickAdapter<SnifferHistoryDBBeen, BaseViewHolder> {
    public HistorySnifferAdapter(@Nullable List<SnifferHistoryDBBeen> data) {
        super(R.layout.item_history_sniffer_content, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SnifferHistoryDBBeen item) {
        GlideImageLoader.loadImage(getContext(), item.getImgUrl(), helper.getView(R.id.mImgVideoPic));
        helper.setText(R.id.tvName, item.getTitle());
        TextView textView = helper.getView(R.id.tvInfo);
        // Cleared first because the lines below append to whatever the recycled view held. The
        // result therefore starts with a newline before the subtitle.
        textView.setText("");

        textView.setText(textView.getText() + "\n" + item.getSubtitle());

        textView.setText(textView.getText() + "\n" + "\n");

        String playType = item.getPlayTypeString();
        // A blank label or the fixed default label becomes empty, so the last line reads as the
        // item title, two spaces, then the time.
        if (StringUtils.isBlank(playType) || playType.equals("内置播放器")) {
            playType = "";
        }
        textView.setText(textView.getText() +  item.getItemTitle() + " " + playType + " " + TimeFormatUtil.formatTime(DateUtils.formatDateTimeDefault(item.getTime())));
    }
}
