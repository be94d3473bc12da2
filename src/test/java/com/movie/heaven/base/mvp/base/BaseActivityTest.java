/*
 * Checks under Robolectric that a screen run through its full setup becomes the top entry of the
 * ActivityStack singleton and leaves that stack once it is paused, stopped and destroyed, using
 * BoxMessageActivity as the screen.
 */
package com.movie.heaven.base.mvp.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.movie.heaven.ui.box_message.BoxMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.presenter.base.ActivityStack;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void aScreenIsOnTheActivityStackFromCreateUntilDestroy() {
        ActivityController<BoxMessageActivity> controller = Robolectric.buildActivity(BoxMessageActivity.class).setup();
        BoxMessageActivity activity = controller.get();

        assertEquals("消息中心", activity.tvTopTitle.getText().toString());
        // assertSame compares identity, so the stack must hold this very activity instance, not
        // just an equal one.
        assertSame(activity, ActivityStack.getInstance().getTopActivity());

        // The controller drives the lifecycle in its legal order, and the stack is checked only
        // after destroy has run.
        controller.pause().stop().destroy();
        assertFalse(ActivityStack.getInstance().getStack().contains(activity));
    }
}
