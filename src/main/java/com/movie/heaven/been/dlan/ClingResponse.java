/*
 * Fixed pair of the Cling action that was invoked and a result value of any type T, both set only
 * in the constructor.
 */
package com.movie.heaven.been.dlan;

import org.fourthline.cling.model.action.ActionInvocation;

/**
 * 投屏控制的结果：发出的动作，以及附带的内容（失败原因、进度信息，成功时为 null）。
 */
public class ClingResponse<T> implements IResponse {

    private ActionInvocation actionInvocation;
    /**
     * T is left open so each callback can attach its own payload type without casting.
     */
    private T response;

    public ClingResponse(ActionInvocation actionInvocation, T response) {
        this.actionInvocation = actionInvocation;
        this.response = response;
    }

    public ActionInvocation getActionInvocation() {
        return actionInvocation;
    }

    public T getResponse() {
        return response;
    }
}
