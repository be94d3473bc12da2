/*
 * Receives a final value, a bare completion, or intermediate progress data.
 */
package com.cylavex.xwebview.bridge;

public interface CompletionHandler<T> {
	void complete(T retValue);
	void complete();
	void setProgressData(T value);
}
