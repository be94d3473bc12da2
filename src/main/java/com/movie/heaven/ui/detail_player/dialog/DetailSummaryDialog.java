/*
 * Bottom popup that shows one title's name, cover image, info text and summary, filled in once
 * when the popup's content is created. One constructor takes info as a single string, the other as
 * a list of lines. onCreate looks up the views, binds the cancel view to dismiss, and writes the
 * stored values into them. The single string wins when it is not blank; otherwise the accepted
 * list entries are appended one per line.
 */
package com.movie.heaven.ui.detail_player.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.movie.heaven.R;

import app.util.GlideImageLoader;
import app.util.StringUtils;

import java.util.List;

public class DetailSummaryDialog extends BottomPopupView implements View.OnClickListener {

    /**
     * Set only by the list constructor; it stays null when the string constructor is used.
     */
    private final List<String> infoList;
    public TextView summaryView;
    public ImageView coverView;
    public TextView titleView;
    public TextView infoView;
    public TextView cancelView;
    private String title, coverUrl, info, summary;


    public DetailSummaryDialog(@NonNull Context context, String title, String coverUrl, String info, String summary) {
        super(context);
        this.title = title;
        this.coverUrl = coverUrl;
        this.info = info;
        this.summary = summary;
        // With this constructor infoList stays null, so onCreate skips the list branch when info
        // is blank.
        this.infoList = null;
    }

    /**
     * info is never assigned here, so it stays null and onCreate only reaches the list when
     * isBlank treats that null as blank.
     */
    public DetailSummaryDialog(@NonNull Context context, String title, String coverUrl, List<String> info, String summary) {
        super(context);
        this.title = title;
        this.coverUrl = coverUrl;
        this.infoList = info;
        this.summary = summary;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_detail_summary;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view is handled; clicks from any other id fall through and do nothing.
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        summaryView = findViewById(R.id.tvJianjie);
        coverView = findViewById(R.id.mImgVideoPic);
        titleView = findViewById(R.id.tvName);
        infoView = findViewById(R.id.tvInfo);
        cancelView = findViewById(R.id.cancel);
        cancelView.setOnClickListener(this);

        // The three spaces indent the first line of the summary; a null summary shows as "   null"
        // because of string concatenation.
        summaryView.setText("   " + summary);
        // A transparent placeholder fills the cover view until the image arrives.
        GlideImageLoader.loadImageWithPlaceholder(getContext(), coverUrl, coverView, R.color.color_transparent);


        titleView.setText(title);
        if (!StringUtils.isBlank(info)) {
            infoView.setText(info);
        } else if (infoList != null) {
            // Append each info line, skipping comment, introduction and tag entries
            for (String a : infoList) {
                if (!a.contains("评论") && !a.contains("介绍") && !a.contains("标签")) {
                    // Each accepted entry is prefixed with a newline, so entries "A" and "B" turn
                    // an empty view into "\nA\nB", leaving a blank first line.
                    infoView.setText(infoView.getText() + "\n" + a);
                }
            }
        }

    }

    @Override
    public void onDismiss() {
        super.onShow();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

}
