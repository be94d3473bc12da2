/*
 * Gives list items an entry effect: two animators scale the view from 95% to full size, one
 * vertically and one horizontally.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.chad.library.adapter.base.animation.BaseAnimation;

import org.jetbrains.annotations.NotNull;

public class ScaleAnimationProvider implements BaseAnimation {
	@Override
	@NotNull
	public Animator[] animators(@NotNull View view) {
		ObjectAnimator oa1 = ObjectAnimator.ofFloat(view, "scaleY", 0.95f, 1f);
		ObjectAnimator oa2 = ObjectAnimator.ofFloat(view, "scaleX", 0.95f, 1f);
		return new Animator[]{oa1, oa2};
	}
}
