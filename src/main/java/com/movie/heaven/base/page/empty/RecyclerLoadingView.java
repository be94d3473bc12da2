/*
 * A loading placeholder that inflates recycler_loading into itself, shows the given text or hides
 * the label when that text is blank, and reports clicks on the root view through
 * OnLoadingClickListener.onClick4. The click handler calls the listener captured from the
 * constructor argument.
 */
package com.movie.heaven.base.page.empty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.movie.heaven.R;

import app.util.StringUtils;

public class RecyclerLoadingView extends RelativeLayout {
    private TextView textView;
    private RecyclerEmptyView.OnEmptyClickListener listener;

    /**
     * Returns the label after making it visible, so later setText calls show up even if the text
     * passed at construction was blank.
     */
    public TextView getTvText() {
        textView.setVisibility(VISIBLE);
        return textView;
    }

    public RecyclerLoadingView(Context context, String text, final OnLoadingClickListener onClickListener){
        super(context);
        // Inflating with this as the parent attaches the layout's views as children, so
        // findViewById on this view finds tv_text and root right after.
        LayoutInflater.from(context).inflate(R.layout.recycler_loading,this);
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
                if (onClickListener!=null){
                    onClickListener.onClick4(view);
                }
            }
        });
    }

    public void setListener(RecyclerEmptyView.OnEmptyClickListener listener) {
        this.listener = listener;
    }

    public interface OnLoadingClickListener{
        void onClick4(View v);
    }
}
