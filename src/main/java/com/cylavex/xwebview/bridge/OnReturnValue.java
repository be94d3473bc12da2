/*
 * Single-method callback that receives one returned value of type T.
 */
package com.cylavex.xwebview.bridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
