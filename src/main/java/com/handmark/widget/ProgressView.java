/*
 * Shows a centred refresh icon that spins while start is in effect. The rotation animation is
 * built once in the constructor; stop clears it and resets the icon's matrix to identity.
 */
package com.handmark.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cysario.sclib.R;

public class ProgressView extends RelativeLayout {

	protected final ImageView mHeaderImage;
	
	private final Matrix mHeaderImageMatrix;

	private final Animation mRotateAnimation;

	static final int ROTATION_ANIMATION_DURATION = 1200;
    
	static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();

	public ProgressView(Context context) {
		this(context, null);
	}

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeaderImage = new ImageView(context);
		mHeaderImage.setImageResource(R.drawable.ic_refresh_white);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(CENTER_IN_PARENT);
		addView(mHeaderImage, layoutParams);
		mHeaderImageMatrix = new Matrix();
		if (null != mHeaderImage) {
			// MATRIX scale type makes the icon draw through mHeaderImageMatrix, which stop resets.
			mHeaderImage.setScaleType(ImageView.ScaleType.MATRIX);
			mHeaderImage.setImageMatrix(mHeaderImageMatrix);
		}
		
		// Rotates 0 to 720 degrees about the icon's centre in 1200 ms at a linear rate, one full
		// turn per 600 ms, restarting forever until stop.
		mRotateAnimation = new RotateAnimation( 0, 720, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f );

		mRotateAnimation.setInterpolator( ANIMATION_INTERPOLATOR );
		mRotateAnimation.setDuration( ROTATION_ANIMATION_DURATION );
		mRotateAnimation.setRepeatCount( Animation.INFINITE );
		mRotateAnimation.setRepeatMode( Animation.RESTART );
	}

	public void start() {
		mHeaderImage.startAnimation(mRotateAnimation);
	}
	
	public void stop() {
		if (null != mHeaderImage) {
			mHeaderImage.clearAnimation();
		}

		if (null != mHeaderImageMatrix) {
			mHeaderImageMatrix.reset();
			if (null != mHeaderImage) {
				mHeaderImage.setImageMatrix(mHeaderImageMatrix);
			}
		}
	}
}
