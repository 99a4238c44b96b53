package com.cydevia.view.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.util.List;

public class AnimationUtils {

	public static Animation loadAnimation(Context context, int animationId) {
		return android.view.animation.AnimationUtils.loadAnimation(context, animationId);
	}
	
	/**
	 * This method will slide the view out from the top of the screen. After the animation, the view will be View.gone. If you need the item to be reused, this animation will not work.
	 * @param view View to animate
	 * @param listener AnimationListener to use if you would like to do something after the animation finishes
	 */
	public static void slideOutUp(final View view, final Animation.AnimationListener listener, long offset) {
		// Arguments are fromX, toX, fromY, toY, each relative to the view's own size. Y goes from
		// 0 to -1, which is one full view height upward.
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
		// A zero or negative offset starts the animation at once.
		if (offset > 0) {
			animation.setStartOffset(offset);
		}
		animation.setInterpolator(view.getContext(), android.R.anim.accelerate_interpolator);
		animation.setDuration(300);
		if (listener != null) {
			animation.setAnimationListener(listener);
		}
		view.startAnimation(animation);
		// Visibility is set right after the animation starts, not from the listener, so the view
		// drops out of layout immediately.
		view.setVisibility(View.GONE);
	}

	/**
	 * This method will slide the view out the bottom of the screen. After the animation, the view will be View.gone. If you need the item to be reused, this animation will not work.
	 * @param view View to animate
	 * @param listener AnimationListener to use if you would like to do something after the animation finishes
	 */
	public static void slideOutDown(final View view, final Animation.AnimationListener listener, long offset) {
		// Y goes from 0 to 1, which is one view height downward.
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
		if (offset > 0) {
			animation.setStartOffset(offset);
		}
		animation.setInterpolator(view.getContext(), android.R.anim.accelerate_interpolator);
		animation.setDuration(300);
		if (listener != null) {
			animation.setAnimationListener(listener);
		}
		view.startAnimation(animation);
		view.setVisibility(View.GONE);
	}

	/**
	 * This method will slide the view in from the bottom of the screen.
	 * @param view View to animate
	 * @param listener AnimationListener to use if you would like to do something after the animation finishes
	 */
	public static void slideInUp(final View view, final Animation.AnimationListener listener, long offset) {
		// Y starts one view height below (1) and ends at the laid-out position (0).
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		if (offset > 0) {
			animation.setStartOffset(offset);
		}
		animation.setInterpolator(view.getContext(), android.R.anim.accelerate_interpolator);
		animation.setDuration(300);
		if (listener != null) {
			animation.setAnimationListener(listener);
		}
		view.startAnimation(animation);
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * This method will slide the view in from the top of the screen.
	 * @param view View to animate
	 * @param listener AnimationListener to use if you would like to do something after the animation finishes
	 */
	public static void slideInDown(final View view, final Animation.AnimationListener listener, long offset) {
		// Y starts one view height above (-1) and ends at 0.
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
		if (offset > 0) {
			animation.setStartOffset(offset);
		}
		animation.setInterpolator(view.getContext(), android.R.anim.accelerate_interpolator);
		animation.setDuration(300);
		if (listener != null) {
			animation.setAnimationListener(listener);
		}
		view.startAnimation(animation);
		view.setVisibility(View.VISIBLE);
	}
	
	/**
	 * This method will make the view visible and fade it in from complete transparency.
	 * @param view View to animate
	 * @param listener AnimationListener to use if you would like to do something after the animation finishes
	 */
	public static void fadeIn(final View view, final Animation.AnimationListener listener,
	                          long offset, int duration) {
		// Any exception is printed and swallowed, so callers never learn that the fade failed.
		try {
			final AlphaAnimation animation = new AlphaAnimation(0f, 1f);
			if (offset > 0) {
				animation.setStartOffset(offset);
			}
			animation.setDuration(duration);
			if (listener != null) {
				animation.setAnimationListener(listener);
			}
			// Unlike the slide methods, visibility is set before the animation starts.
			view.setVisibility(View.VISIBLE);
			view.startAnimation(animation);
		} catch (final Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * The same listener is attached to every view, so its callbacks fire once per view.
     */
    public static void fadeIn(List<View> views,
                              final Animation.AnimationListener listener,
                              long startOffset, int duration) {
        for (View view : views) {
            fadeIn(view, listener, startOffset, duration);
        }
    }
	
	/**
	 * This method will fade the view to complete transparency and then set the visibility to View.gone. If you need the item to be reused, this animation will not work.
	 * @param view View to animate
	 * @param listener AnimationListener to use if you would like to do something after the animation finishes
	 */
	public static void fadeOut(final View view, final Animation.AnimationListener listener,
	                           long offset, int duration) {
		final AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
		if (offset > 0) {
			animation.setStartOffset(offset);
		}
		animation.setDuration(duration);
		if (listener != null) {
			animation.setAnimationListener(listener);
		}
		view.startAnimation(animation);
		view.setVisibility(View.GONE);
	}

    /**
     * 150 ms is half the 300 ms used by the slide methods.
     */
    public static void quickFadeIn(View view, Animation.AnimationListener listener, long offset)
    {
        fadeIn(view, listener, offset, 150);
    }

    public static void quickFadeOut(View view, Animation.AnimationListener listener, long offset)
    {
        fadeOut(view, listener, offset, 150);
    }

	/**
	 * Shows the view and slides it in from one view width to the left.
	 */
	public static void slideInFromLeft(final View view, final Animation.AnimationListener listener, long offset) {
		view.setVisibility(View.VISIBLE);
		slideHorizontally(view, listener, offset, -1, 0, android.R.anim.decelerate_interpolator, false);
	}

	/**
	 * Shows the view and slides it in from one view width to the right.
	 */
	public static void slideInFromRight(final View view, final Animation.AnimationListener listener, long offset) {
		view.setVisibility(View.VISIBLE);
		slideHorizontally(view, listener, offset, 1, 0, android.R.anim.decelerate_interpolator, false);
	}

	/**
	 * Slides the view out one view width to the left; like slideOutUp, it is set View.GONE as soon as the slide starts.
	 */
	public static void slideOutToLeft(final View view, final Animation.AnimationListener listener, long offset) {
		slideHorizontally(view, listener, offset, 0, -1, android.R.anim.accelerate_interpolator, true);
	}

	/**
	 * Slides the view out one view width to the right; like slideOutUp, it is set View.GONE as soon as the slide starts.
	 */
	public static void slideOutToRight(final View view, final Animation.AnimationListener listener, long offset) {
		slideHorizontally(view, listener, offset, 0, 1, android.R.anim.accelerate_interpolator, true);
	}

	/**
	 * Spins the view clockwise about its centre, one turn a second, until view.clearAnimation().
	 */
	public static void rotateIndefinite(View view) {
		if (view == null) {
			return;
		}
		RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(1000);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setInterpolator(new LinearInterpolator());
		view.startAnimation(animation);
	}

	private static void slideHorizontally(final View view, final Animation.AnimationListener listener, long offset,
										  float fromX, float toX, int interpolator, final boolean hideView) {
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		// A zero or negative offset starts the animation at once.
		if (offset > 0) {
			animation.setStartOffset(offset);
		}
		animation.setInterpolator(view.getContext(), interpolator);
		animation.setDuration(300);
		if (listener != null) {
			animation.setAnimationListener(listener);
		}
		view.startAnimation(animation);
		if (hideView) {
			view.setVisibility(View.GONE);
		}
	}
}
