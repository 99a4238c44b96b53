package com.cydevia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cysario.sclib.R;

/**
 * A simple view to display a colored horizontal bar representing a percentage
 */
public class PercentFillPillView extends View {

    /* Attribute values */
    private int mStartColor;
    private int mEndColor;
    private int mEmptyColor;
    private int mBorderColor;
    private boolean mDrawBorder;

    /* Paint Objects */
    private final Paint mOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOutline = new RectF();
    private final RectF mFill = new RectF();
    private final Path mClipPath = new Path();

    private static final float CORNER_RADIUS = 50f;
    private float mFillRatio;

    /**
     * This constructor reads no attributes, so all colors stay 0 (transparent) and no border is
     * drawn.
     */
    public PercentFillPillView(Context context) {
        super(context);
        init();
    }

    public PercentFillPillView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PercentFillPillView, 0 , 0);
        try {
            // The indices refer to positions within R.styleable.PercentFillPillView and must
            // follow that array's order.
            mStartColor = array.getColor(4, ContextCompat.getColor(context, R.color.opm_matchup_green_gradient_light));
            mEndColor = array.getColor(3, ContextCompat.getColor(context, R.color.opm_matchup_green_gradient_dark));
            mEmptyColor = array.getColor(2, ContextCompat.getColor(context, R.color.grey_95));
            mBorderColor = array.getColor(0, ContextCompat.getColor(context, R.color.grey_80));
            mDrawBorder = array.getBoolean(1, true);
        } finally {
            array.recycle();
        }
        init();
    }

    /**
     * Initialize this custom view
     */
    private void init() {
        //Draw outline paint
        mOutlinePaint.setStyle(Paint.Style.STROKE);
        // The stroke is centered on the outline edge, so the clip path in onDraw cuts off its
        // outer half.
        mOutlinePaint.setStrokeWidth(3);
        mOutlinePaint.setColor(mBorderColor);
        mOutlinePaint.setAntiAlias(true);

        //Draw empty paint
        mEmptyPaint.setStyle(Paint.Style.FILL);
        mEmptyPaint.setColor(mEmptyColor);
        mEmptyPaint.setAntiAlias(true);
    }

    /**
     * Set the fill as a percentage; values outside 0-100 are ignored
     * @param percentage The percentage value (100 is full)
     */
    public void setFillPercentage(int percentage) {
        if(percentage >= 0 && percentage <= 100) {
            // For example, 45 becomes a ratio of 0.45.
            setFillRatio(percentage/100f);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans the full view width, so a partial fill shows only the start of the
        // color range. It is rebuilt here because it depends on the width.
        final LinearGradient shader = new LinearGradient(0, 0, getWidth(), 0, mStartColor, mEndColor, Shader.TileMode.CLAMP);
        mFillPaint.setShader(shader);
        // Gives elevation shadows and view clipping the same rounded shape as the pill.
        setOutlineProvider(new CustomOutline(w, h));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //Set outline points
        mOutline.set(0, 0, getWidth(), getHeight());

        //Set fill points
        final int fillAmount = Math.round(getWidth() * mFillRatio);
        mFill.set(0, 0, fillAmount, getHeight());

        /* Draw pill */
        //Set the clipping path
        mClipPath.reset();
        mClipPath.addRoundRect(mOutline, CORNER_RADIUS, CORNER_RADIUS, Path.Direction.CW);
        // The square-cornered empty and fill rectangles get their rounded ends from this clip.
        canvas.clipPath(mClipPath);
        //Draw empty paint
        canvas.drawRoundRect(mOutline, 0, 0, mEmptyPaint);
        //Draw the fill paint
        canvas.drawRoundRect(mFill, 0, 0, mFillPaint);
        //Draw the border if necessary
        if(mDrawBorder) {
            canvas.drawRoundRect(mOutline, CORNER_RADIUS, CORNER_RADIUS, mOutlinePaint);
        }
    }

    /**
     * Set the fill amount as a ratio
     * Will be clamped between 0-1
     *
     * @param ratio The ratio value (1 is 100%)
     */
    public void setFillRatio(float ratio) {
        if(ratio < 0) {
            ratio = 0;
        } else if(ratio > 1) {
            ratio = 1;
        }
        // Redraw so the new ratio shows right away.
        mFillRatio = ratio;
        invalidate();
    }

    /**
     * Custom outline class for the outline to be rounded
     */
    private class CustomOutline extends ViewOutlineProvider {

        int width;
        int height;

        CustomOutline(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, width, height, CORNER_RADIUS);
        }
    }
}
