/*
 * A placeholder view for an empty list. The constructor inflates recycler_empty into this
 * RelativeLayout, shows the given text or hides the label when the text is blank, and sends clicks
 * anywhere on the root view to an OnEmptyClickListener. getTvText lets callers change the label
 * after construction.
 */
package com.movie.heaven.base.page.empty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.movie.heaven.R;

import app.util.StringUtils;

public class RecyclerEmptyView extends RelativeLayout {
    private TextView textView;

    /**
     * Makes the label visible before returning it, so text a caller sets later shows even when the
     * constructor hid the label for blank text.
     */
    public TextView getTvText() {
        textView.setVisibility(VISIBLE);
        return textView;
    }

    public RecyclerEmptyView(Context context, String text, final OnEmptyClickListener onClickListener){
        super(context);
        LayoutInflater.from(context).inflate(R.layout.recycler_empty,this);
        textView = findViewById(R.id.tv_text);
        if (StringUtils.isBlank(text)){
            textView.setVisibility(GONE);
        }else {
            textView.setText(text);
            textView.setVisibility(VISIBLE);
        }
        findViewById(R.id.root).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is allowed, and the click is then ignored.
                if (onClickListener!=null){
                    onClickListener.onClick2(view);
                }
            }
        });
    }

    public interface OnEmptyClickListener{
        void onClick2(View view);
    }
}
