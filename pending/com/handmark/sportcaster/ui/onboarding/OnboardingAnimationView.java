/*
 * Shows four team logos circling the view's center at different radii and speeds, over a
 * background drawable of circles. Each OrbitLogo holds an inflated logo view, its orbit settings
 * and a table of 360 precomputed x/y positions. onSizeChanged sets the shared center, fills every
 * table and starts looping x/y animators. Attaching to a window restarts them if the tables
 * already exist, and detaching cancels them. Each logo stays invisible at scale zero until its
 * image loads, then pops in.
 */
package com.handmark.sportcaster.ui.onboarding;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.handmark.data.ImageLoader;
import com.handmark.sportcaster.R;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.Utils;

public class OnboardingAnimationView extends FrameLayout {

	public OnboardingAnimationView(Context context) {
		super(context);
		init();
	}

	public OnboardingAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public OnboardingAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
	public OnboardingAnimationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	/**
	 * Built in init() in this order. The four logos are independent; only orbitLogo1's point table
	 * is checked to tell whether points have been computed.
	 */
	OrbitLogo orbitLogo1;
	OrbitLogo orbitLogo2;
	OrbitLogo orbitLogo3;
	OrbitLogo orbitLogo4;

	/**
	 * Each logo gets the time in ms for one full lap, a starting angle and an orbit radius passed
	 * through Utils.getDIP. The starting angles are 10, 95, 190 and 280, which spread the logos
	 * around the circle. Wider orbits take longer laps, from 6000 ms out to 9000 ms.
	 */
	private void init() {
		orbitLogo1 = new OrbitLogo(TeamHelper.getTeamLogoUrl(getContext(), "nfl", "331", "DAL", 90, "light"), "nfl");
		orbitLogo1.duration = 6000;
		orbitLogo1.startAtDegrees = 10;
		orbitLogo1.radius = Utils.getDIP(32);
		addView(orbitLogo1.logoView);

		orbitLogo2 = new OrbitLogo(TeamHelper.getTeamLogoUrl(getContext(), "nhl", "4957", "CHI", 90, "light"), "nhl");
		orbitLogo2.duration = 7000;
		orbitLogo2.startAtDegrees = 95;
		orbitLogo2.radius = Utils.getDIP(62);
		addView(orbitLogo2.logoView);

		orbitLogo3 = new OrbitLogo(TeamHelper.getTeamLogoUrl(getContext(), "nba", "4", "CHI", 90, "light"), "nba");
		orbitLogo3.duration = 8000;
		orbitLogo3.startAtDegrees = 190;
		orbitLogo3.radius = Utils.getDIP(88);
		addView(orbitLogo3.logoView);

		orbitLogo4 = new OrbitLogo(TeamHelper.getTeamLogoUrl(getContext(), "mlb", "234", "NYY", 90, "light"), "mlb");
		orbitLogo4.duration = 9000;
		orbitLogo4.startAtDegrees = 280;
		orbitLogo4.radius = Utils.getDIP(118);
		addView(orbitLogo4.logoView);

		setBackgroundResource(R.drawable.circles);

	}

	/**
	 * Read by calculatePoints(), so both must be set before it runs.
	 */
	int centerX;
	int centerY;

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// The points are recomputed and the animations restarted only when the width changes; a
		// change in height alone keeps the old center. Example: w=400 and h=300 give a center of
		// (200,150).
		if (w != oldw) {
			// calculate points

			centerX = w / 2;
			centerY = h / 2;

			orbitLogo1.calculatePoints();
			orbitLogo2.calculatePoints();
			orbitLogo3.calculatePoints();
			orbitLogo4.calculatePoints();

			startAnim(orbitLogo1);
			startAnim(orbitLogo2);
			startAnim(orbitLogo3);
			startAnim(orbitLogo4);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// xPoints stays null until the first onSizeChanged, so an attach before layout starts
		// nothing; the size change will start the animations later.
		if (orbitLogo1.xPoints != null) {
			startAnim(orbitLogo1);
			startAnim(orbitLogo2);
			startAnim(orbitLogo3);
			startAnim(orbitLogo4);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the endless animators so they don't keep running on a view that has left the
		// window.
		cancelAnim(orbitLogo1);
		cancelAnim(orbitLogo2);
		cancelAnim(orbitLogo3);
		cancelAnim(orbitLogo4);
		super.onDetachedFromWindow();
	}

	/**
	 * Nulling animSet makes a second call do nothing and lets startAnim build a fresh set.
	 */
	private void cancelAnim(OrbitLogo orbitLogo) {
		if (orbitLogo.animSet != null) {
			orbitLogo.animSet.cancel();
			orbitLogo.animSet = null;
		}
	}

	/**
	 * Cancels any running set first, so a restart never leaves two animators driving the same x
	 * and y. The 360 points are evenly spaced keyframes, and with a linear interpolator each
	 * degree takes duration/360 ms. Example: 6000/360 is about 16.7 ms per degree.
	 */
	private void startAnim(OrbitLogo orbitLogo) {
		orbitLogo.logoView.clearAnimation();
		cancelAnim(orbitLogo);

		AnimatorSet animSet = new AnimatorSet();
		orbitLogo.animSet = animSet;

		ObjectAnimator xAnim = ObjectAnimator.ofFloat(orbitLogo.logoView, "x", orbitLogo.xPoints);
		// Repeat is set on each child animator, so each one loops on its own after every lap.
		xAnim.setRepeatCount(ValueAnimator.INFINITE);

		ObjectAnimator yAnim = ObjectAnimator.ofFloat(orbitLogo.logoView, "y", orbitLogo.yPoints);
		yAnim.setRepeatCount(ValueAnimator.INFINITE);

		animSet.playTogether(xAnim, yAnim);

		// A duration set on the AnimatorSet is applied to both child animators.
		animSet.setDuration(orbitLogo.duration);

		animSet.setInterpolator(new LinearInterpolator());
		animSet.start();
	}


	private class OrbitLogo {
		View logoView;
		int startAtDegrees;
		float radius;
		int duration;
		/**
		 * Half the logo circle's size. It is subtracted from the center point because x and y
		 * place the view's top-left corner.
		 */
		float height;
		AnimatorSet animSet;

		// 360 points along the orbit
		float[] xPoints;
		float[] yPoints;

		OrbitLogo(String logoUrl, String league) {
			height = getContext().getResources().getDimension(R.dimen.onboarding_logo_circle) / 2;
			// Inflated without attaching, because init() adds the view itself.
			logoView = LayoutInflater.from(getContext()).inflate(R.layout.onboarding_orbit_logo, OnboardingAnimationView.this, false);

			logoView.setAlpha(0);
			logoView.setScaleX(0);
			logoView.setScaleY(0);

			ImageView logoImg = (ImageView)logoView.findViewById(R.id.logo);

			ImageLoader.displayLogo(
					new ImageCallback(logoUrl, logoImg) {
						@Override
						protected void onReady(Bitmap bmp) {
							super.onReady(bmp);

							// Pops the logo to full size and opacity over 800 ms once its bitmap
							// is ready.
							logoView.animate().alpha(1).scaleX(1).scaleY(1).setDuration(800)
									.setInterpolator(new OvershootInterpolator()).start();
						}
					}, logoImg, league);


		}

		/**
		 * Entry i is the angle startAtDegrees + i, wrapped to 0..359. Example: with startAtDegrees
		 * 10, i=355 gives 5°. With radius 100, center (200,150) and height 20, an angle of 0°
		 * gives x = 100 + 200 - 20 = 280 and y = 150 - 20 = 130. Because screen y grows downward,
		 * rising angles move clockwise.
		 */
		void calculatePoints() {
			xPoints = new float[360];
			yPoints = new float[xPoints.length];

			for (int i = 0; i < xPoints.length; i++) {
				int degrees  = (startAtDegrees + i) % xPoints.length;
				xPoints[i] = radius * (float) Math.cos(Math.toRadians(degrees)) + centerX - height;
				yPoints[i] = radius * (float) Math.sin(Math.toRadians(degrees)) + centerY - height;
			}

		}
	}

}
