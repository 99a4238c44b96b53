/*
 * Paints the whole view with a horizontal gradient and shifts it sideways on every animation
 * frame, so a highlight sweeps across. onSizeChanged rebuilds the shader for the new width, each
 * animator update calls invalidate, and onDraw turns the animated value into a shader shift. The
 * animator starts when the view becomes shown and is cancelled when it is hidden or detached.
 */
package com.cydevia.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading placeholder: a grey block with a lighter band sweeping across it while it is shown.
 */
public class ShimmerView extends View {

    private static final int BASE_COLOR = 0xFFDDDDDD;
    private static final int HIGHLIGHT_COLOR = 0xFFF2F2F2;
    private static final long SWEEP_DURATION_MS = 1200L;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();
    /**
     * onDraw multiplies this value by the width, so the highlight's centre, at 0.5 of the width,
     * moves from -0.5 to 1.5 widths: from fully off the left edge to fully off the right.
     */
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(-1f, 1f);

    public ShimmerView(Context context) {
        this(context, null);
    }

    public ShimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAnimator.setDuration(SWEEP_DURATION_MS);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(animation -> invalidate());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // CLAMP repeats BASE_COLOR beyond the gradient's ends, so the side left uncovered by the
        // shift stays grey.
        mPaint.setShader(new LinearGradient(0, 0, w, 0,
                new int[]{BASE_COLOR, HIGHLIGHT_COLOR, BASE_COLOR}, new float[]{0.3f, 0.5f, 0.7f},
                Shader.TileMode.CLAMP));
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (isShown()) {
            // A later visibility callback leaves a sweep that is already running alone.
            if (!mAnimator.isStarted()) mAnimator.start();
        } else {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mShaderMatrix.setTranslate(getWidth() * (float) mAnimator.getAnimatedValue(), 0);
        if (mPaint.getShader() != null) mPaint.getShader().setLocalMatrix(mShaderMatrix);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
    }
}
