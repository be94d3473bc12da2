/*
 * Checks ActivityStack's bookkeeping with two plain activities. The last one pushed is the top,
 * finishActivityByClass finishes only the earliest pushed activity of that class, and finishAll
 * finishes the rest and empties the stack.
 */
package app.presenter.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    @Test
    public void finishAllEmptiesTheStackAndFinishesEveryActivity() {
        ActivityStack stack = ActivityStack.getInstance();
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        stack.pushActivity(first);
        stack.pushActivity(second);
        assertEquals(second, stack.getTopActivity());

        stack.finishActivityByClass(Activity.class);
        assertTrue(first.isFinishing());
        assertFalse(second.isFinishing());

        stack.finishAll();
        assertTrue(second.isFinishing());
        // ActivityStack is shared through getInstance, so ending with an empty stack also keeps
        // these activities out of later tests.
        assertTrue(stack.getStack().isEmpty());
    }
}
