/*
 * Forwards destroy, pause and resume lifecycle events to an implementing object.
 */
package com.cylavex.xwebview.bridge;

public interface WebLifeCycle {
    void onDestroy();
    void onPause();
    void onResume();
}
