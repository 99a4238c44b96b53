/*
 * Layout that shows a refresh icon centered within itself and spins it after start() is called.
 * The rotation animation is built once in the constructor and reused. stop() clears it and resets
 * the icon's image matrix to identity.
 */
package com.cydevia.widget;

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

    /**
     * With the 0-to-720 degree rotation below, one 1200 ms cycle is two turns, so each turn takes
     * 600 ms.
     */
    static final int ROTATION_ANIMATION_DURATION = 1200;
    static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();
    protected final ImageView mHeaderImage;
    private final Matrix mHeaderImageMatrix;

    private final Animation mRotateAnimation;

    public ProgressView(Context context) {
        // Delegates so that both constructors share the same child setup.
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mHeaderImage = new ImageView(context);

        mHeaderImage.setImageResource(R.drawable.ic_refresh_white);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mHeaderImage, params);

        mHeaderImageMatrix = new Matrix();
        // MATRIX scale type makes the icon draw through mHeaderImageMatrix, which stop() resets.
        mHeaderImage.setScaleType(ImageView.ScaleType.MATRIX);
        mHeaderImage.setImageMatrix(mHeaderImageMatrix);

        // Pivots at half the icon's own width and height so it spins about its centre. INFINITE
        // with RESTART loops back from 0 degrees, and the linear interpolator keeps the speed
        // constant across that loop seam.
        mRotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
        mRotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
    }

    public void start() {
        // Reuses the same animation instance on each call, which restarts it from the beginning.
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
