/*
 * An error placeholder built the same way as the empty view. It inflates recycler_error into
 * itself, shows or hides the label depending on whether the text is blank, and forwards clicks on
 * the root to an OnErrorClickListener through onClick3. The click handler calls the listener
 * captured from the constructor argument.
 */
package com.movie.heaven.base.page.empty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.movie.heaven.R;

import app.util.StringUtils;

public class RecyclerErrorView extends RelativeLayout {
    private TextView textView;
    private OnErrorClickListener listener;

    /**
     * Makes the label visible before handing it out, which undoes the GONE state set for blank
     * text.
     */
    public TextView getTvText() {
        textView.setVisibility(VISIBLE);
        return textView;
    }

    public RecyclerErrorView(Context context, String text, final OnErrorClickListener onClickListener){
        super(context);
        LayoutInflater.from(context).inflate(R.layout.recycler_error,this);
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
                // With a null listener, clicks on the error view do nothing.
                if (onClickListener!=null){
                    onClickListener.onClick3(view);
                }
            }
        });
    }

    public void setListener(OnErrorClickListener listener) {
        this.listener = listener;
    }

    public interface OnErrorClickListener{
        void onClick3(View v);
    }
}
