/*
 * Shows a header strip with a loading view and an end-of-results view, both taken from an inflated
 * layout, and switches between them through setLoadMoreStatus. Each status calls showLoading first
 * and showLoadEnd second, so the second call decides the final state of the end view.
 */
package com.movie.heaven.ui.search.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.movie.heaven.R;

public class HeaderSearchTipView extends RelativeLayout {
    public static final int STATUS_IDLE = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_GONE = 3;
    public static final int STATUS_END = 4;
    private View loadingView;
    private View loadEndView;

    public HeaderSearchTipView(Context context) {
        super(context);
        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so findViewById searches the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_header_tip_search, this);
        loadingView = view.findViewById(R.id.load_more_loading_view);
        loadEndView = view.findViewById(R.id.load_more_load_end_view);
    }

    /**
     * showLoading sets the two views together, while showLoadEnd(false) only hides the end view and
     * leaves the loading view as it is.
     */
    private void showLoadEnd(boolean b) {
        loadingView.setVisibility(b ? GONE : loadingView.getVisibility());
        loadEndView.setVisibility(b ? VISIBLE : GONE);
    }

    private void showLoading(boolean b) {
        loadingView.setVisibility(b ? VISIBLE : GONE);
        loadEndView.setVisibility(b ? GONE : VISIBLE);
    }

    /**
     * Traced results: LOADING leaves the loading view visible and the end view gone; IDLE and GONE
     * leave both views gone; END leaves only the end view visible. Any other value changes
     * nothing.
     */
    public void setLoadMoreStatus(int loadMoreStatus) {
        switch (loadMoreStatus) {
            case STATUS_LOADING: {
                showLoading(true);
                showLoadEnd(false);
                break;
            }
            case STATUS_GONE: {
                showLoading(false);
                showLoadEnd(false);
                break;
            }
            case STATUS_IDLE: {
                showLoading(false);
                showLoadEnd(false);
                break;
            }
            case STATUS_END: {
                showLoading(false);
                showLoadEnd(true);
                break;
            }
        }
    }
}
