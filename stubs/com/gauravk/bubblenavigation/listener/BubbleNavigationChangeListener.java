// Stand-in for BubbleNavigation (com.gauravk.bubblenavigation), not served here: told which item was tapped.
package com.gauravk.bubblenavigation.listener;

import android.view.View;

public interface BubbleNavigationChangeListener {
    void onNavigationChanged(View view, int position);
}
