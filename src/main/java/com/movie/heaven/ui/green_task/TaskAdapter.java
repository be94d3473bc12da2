/*
 * Binds task list rows from BaseAdBeen items. Items of type 0 are built-in tasks whose icon and
 * labels are chosen by their flag string. Any other type is treated as an ad: its image is loaded
 * from its URL and its coin label is hidden. How the sign row looks depends on a single
 * adapter-wide signed flag, which the owning fragment sets and then redraws with
 * notifyDataSetChanged.
 */
package com.movie.heaven.ui.green_task;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.base.BaseAdBeen;

import app.util.GlideImageLoader;

import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<BaseAdBeen, BaseViewHolder> {


    /**
     * These values are matched against BaseAdBeen.getFlag both here in convert and in the
     * fragment's click handler, so the strings here and in the item data must match exactly.
     */
    public static final String FLAG_CLICK_AD = "CLCIK_AD";
    public static final String FLAG_SHARE = "SHARE";
    public static final String FLAG_SIGN = "SIGN";

    /**
     * Holds one value for the whole adapter, not one per item, so every sign row is drawn with it.
     */
    private boolean signed;

    public TaskAdapter(@Nullable List<BaseAdBeen> data) {
        super(R.layout.item_task_list, data);


    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BaseAdBeen item) {
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_text, item.getDescriptions());

        TextView button = holder.getView(R.id.tv_jinbi);
        TextView finish = holder.getView(R.id.tv_finish);
        if (item.getType() == 0) {
            // A switch on a String compares with equals, so a null flag throws
            // NullPointerException. Flags other than these three set nothing in this branch.
            switch (item.getFlag()) {

                case FLAG_CLICK_AD:
                    button.setVisibility(View.VISIBLE);
                    button.setText("+若干金币");
                    finish.setText("去完成");
                    holder.setImageResource(R.id.iv_pic, R.mipmap.task_ad);
                    break;
                case FLAG_SHARE:
                    button.setVisibility(View.VISIBLE);
                    button.setText("+若干金币");
                    finish.setText("去分享");
                    holder.setImageResource(R.id.iv_pic, R.mipmap.ic_forward_share_wechat);
                    break;
                case FLAG_SIGN:
                    button.setVisibility(View.VISIBLE);
                    button.setText("+若干金币");
                    // One of the two branches below overwrites this text, and that branch also
                    // sets the background and text colour.
                    finish.setText("签到");
                    holder.setImageResource(R.id.iv_pic, R.mipmap.task_sign);
                    // Both branches set the background and the text colour, so a rebound sign row
                    // never keeps the look of the other state.
                    if (isSigned()) {
                        finish.setText("已签到");
                        finish.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_bg_d_5));
                        finish.setTextColor(ContextCompat.getColor(getContext(),R.color.color_white));
                    } else {
                        finish.setText("签到");
                        finish.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_frame_primary_5));
                        finish.setTextColor(ContextCompat.getColor(getContext(),R.color.colorPrimary));
                    }
                    break;
            }
        } else {
            button.setVisibility(View.GONE);
            // Ad rows take their icon from the item's image URL instead of a bundled drawable.
            GlideImageLoader.loadImage(getContext(), item.getImage(), holder.getView(R.id.iv_pic));
            finish.setText("去完成");
        }
    }

    public boolean isSigned() {
        return signed;
    }

    /**
     * Setting this doesn't redraw any rows by itself; the caller must notify the adapter, as
     * TaskFragment.returnSign does.
     */
    public void setSigned(boolean signed) {
        this.signed = signed;
    }
}
