/*
 * Shows a saved collection entry as a row: a cover image loaded through GlideImageLoader, the
 * title, and a block of detail lines taken from the entry's data list.
 */
package com.movie.heaven.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.greendao.CollectionDBBeen;

import app.util.GlideImageLoader;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<CollectionDBBeen, BaseViewHolder> {
    public CollectAdapter(@Nullable List<CollectionDBBeen> data) {
        super(R.layout.item_collect_content, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CollectionDBBeen item) {
        GlideImageLoader.loadImage(getContext(), item.getImgUrl(), helper.getView(R.id.mImgVideoPic));
        helper.setText(R.id.tvName, item.getTitle());
        TextView textView = helper.getView(R.id.tvInfo);
        // Cleared first because a recycled row still holds the previous entry's text, and the loop
        // below only appends.
        textView.setText("");
        for (String data : item.getData()) {
            // Lines containing either of the two filtered keywords are dropped. Each kept line is
            // preceded by a newline, so ["A","B"] becomes "\nA\nB".
            if (!data.contains("演") && !data.contains("标签"))
                textView.setText(textView.getText() + "\n" + data);
        }


    }
}
