package com.handmark.view.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.util.List;

/**
 * The older screens' animations: the common ones come from com.cydevia.view.animation, this class
 * adds the horizontal slides that only these screens use.
 */
public class AnimationUtils extends com.cydevia.view.animation.AnimationUtils {

	/**
	 * Slides the view in from the right edge, one view width, and shows it.
	 */
	public static void slideInFromRight(final View view, final Animation.AnimationListener listener, long offset) {
		view.setVisibility(View.VISIBLE);
		slide(view, listener, offset, 1, 0, android.R.anim.decelerate_interpolator);
	}

	/**
	 * Slides the view out to the right edge; it is gone afterwards.
	 */
	public static void slideOutToRight(final View view, final Animation.AnimationListener listener, long offset) {
		slide(view, listener, offset, 0, 1, android.R.anim.accelerate_interpolator);
		view.setVisibility(View.GONE);
	}

	/**
	 * Slides the view out to the left edge; it is gone afterwards.
	 */
	public static void slideToLeft(final View view, final Animation.AnimationListener listener, long offset) {
		slide(view, listener, offset, 0, -1, android.R.anim.accelerate_interpolator);
		view.setVisibility(View.GONE);
	}

	/**
	 * Fades each of the views out, with the same listener on each.
	 */
	public static void fadeOut(List<View> views, final Animation.AnimationListener listener, long offset, int duration) {
		for (View view : views) {
			fadeOut(view, listener, offset, duration);
		}
	}

	private static void slide(View view, Animation.AnimationListener listener, long offset, float fromX, float toX, int interpolator) {
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		if (offset > 0) {
			animation.setStartOffset(offset);
		}
		animation.setInterpolator(view.getContext(), interpolator);
		animation.setDuration(300);
		if (listener != null) {
			animation.setAnimationListener(listener);
		}
		view.startAnimation(animation);
	}
}
