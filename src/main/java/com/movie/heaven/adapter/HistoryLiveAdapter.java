/*
 * Renders a watch-history entry as a row with a cover image and a title. A text block holds
 * selected detail lines followed by source, episode, player label and watch time. A progress bar
 * shows how far playback got.
 */
package com.movie.heaven.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.greendao.LiveHistoryDBBeen;

import app.util.DateUtils;
import app.util.GlideImageLoader;
import app.util.TimeFormatUtil;
import app.util.StringUtils;

import java.util.List;

public class HistoryLiveAdapter extends BaseQuickAdapter<LiveHistoryDBBeen, BaseViewHolder> {
    public HistoryLiveAdapter(@Nullable List<LiveHistoryDBBeen> data) {
        super(R.layout.item_history_live_content, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, LiveHistoryDBBeen item) {
        GlideImageLoader.loadImage(getContext(), item.getImgUrl(), helper.getView(R.id.mImgVideoPic));
        helper.setText(R.id.tvName, item.getTitle());
        TextView textView = helper.getView(R.id.tvInfo);
        // Reset before appending because recycled rows keep their earlier text. Only detail lines
        // containing one of the listed keywords are kept, each after a newline.
        textView.setText("");
        for (String data : item.getData()) {
            if (data.contains("类型") || data.contains("分类") || data.contains("更新")
                    || data.contains("语言") || data.contains("状态")
                    || data.contains("年份") || data.contains("时间") || data.contains("上映")
                    || data.contains("地区") || data.contains("长")
            )
                textView.setText(textView.getText() + "\n" + data);
        }

        // The two newlines leave a blank line between the detail lines and the playback summary.
        textView.setText(textView.getText() + "\n" + "\n");

        String playType = item.getPlayTypeString();
        // A blank player label, or the fixed default label, is shown as nothing, which leaves just
        // a space before the time.
        if (StringUtils.isBlank(playType) || playType.equals("内置播放器")) {
            playType = "";
        }

        textView.setText(textView.getText() + item.getPluginTitle() + " " + item.getItemTitle() + "\n" + playType + " " + TimeFormatUtil.formatTime(DateUtils.formatDateTimeDefault(item.getTime())));
        ProgressBar progressBarHorizontal = (ProgressBar) helper.getView(R.id.progressBarHorizontal);
        // Max is set before progress because ProgressBar clamps progress to the current max. With
        // progress 90 and an old max of 50, the reverse order would show 50.
        progressBarHorizontal.setMax(item.getDuration());
        progressBarHorizontal.setProgress(item.getProgress());
        // The bar is hidden only when duration and progress are both zero. A zero duration with
        // nonzero progress still shows it.
        if (item.getDuration() == 0 && item.getProgress() == 0) {
            progressBarHorizontal.setVisibility(View.GONE);
        } else {
            progressBarHorizontal.setVisibility(View.VISIBLE);
        }

    }
}
