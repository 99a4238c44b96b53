/*
 * Image view that, in MATRIX scale type, scales its drawable to cover the view like a center crop
 * but places the overflowing axis by a configurable fraction instead of always centering. It also
 * clips its drawing to a rounded rectangle with per-corner radii. The image matrix is recomputed
 * whenever the frame or the image changes. The clip path is rebuilt whenever the size or radii
 * change, and onDraw applies it before the image is drawn.
 */
package com.cydevia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.cydevia.utils.Utils;
import com.cysario.sclib.R;

/**
 * This class is used to display an image (ImageView) in a desired crop percentage.
 */
public class PercentageCropImageView extends AppCompatImageView {

    /**
     * These are null only when the context-only constructor is used and no setter has run.
     * myConfigureBounds then falls back to 0.5 for X (centered) and 0.0 for Y (top edge).
     */
    private Float mCropXCenterOffsetPct;
    private Float mCropYCenterOffsetPct;

    /**
     * For Canvas clipping
     */
    private int intTopLeftCornerRadius;
    private int intTopRightCornerRadius;
    private int intBottomLeftCornerRadius;
    private int intBottomRightCornerRadius;
    /**
     * Rounded-rectangle clip, rebuilt by generateMaskPath from the four pixel radii and the
     * current size.
     */
    private Path mMaskPath = new Path();

    public PercentageCropImageView(Context context) {
        super(context);
    }

    public PercentageCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomAttributes(context, attrs);
    }

    public PercentageCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setCustomAttributes(context, attrs);
    }

    private void setCustomAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by index in the order of the PercentageCropImageView styleable: X
        // offset, Y offset, then corner radius in dp. Each defaults to 0, so views built from XML
        // never have null offsets and start left and top aligned unless set.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PercentageCropImageView, 0, 0);

        final float xOffsetPct = a.getFloat(0, 0);
        setCropXCenterOffsetPct(xOffsetPct);

        final float yOffsetPct = a.getFloat(1, 0);
        setCropYCenterOffsetPct(yOffsetPct);

        final int cornerRadius = a.getInt(2, 0);
        setCornerRadius(cornerRadius);

        a.recycle(); //Release array memory
    }

    /**
     * Sets the corner radii.  All four corners will have the same <code>radius</code>.<br/>
     * Values are first converted from dp to pixels.
     *
     * @param radius the corner radii in dp
     *
     * @see #setCornerRadius(int, int, int, int)
     */
    public void setCornerRadius(final int radius) {
        // Utils.getDIP turns the dp value into pixels, and the other three corners reuse that
        // converted value.
        intTopLeftCornerRadius = Utils.getDIP(radius);
        intTopRightCornerRadius = intTopLeftCornerRadius;
        intBottomLeftCornerRadius = intTopLeftCornerRadius;
        intBottomRightCornerRadius = intTopLeftCornerRadius;

        // During construction the size is still 0; onSizeChanged rebuilds the path once the real
        // size is known.
        generateMaskPath(getWidth(), getHeight());
        invalidate();
    }

    /**
     * Sets the radius for all four corners.<br/>
     * Values are first converted from dp to pixels.
     *
     * @param topLeftRadius     the top left corner radius in dp
     * @param topRightRadius    the top right corner radius in dp
     * @param bottomLeftRadius  the bottom left corner radius in dp
     * @param bottomRightRadius the bottom right corner radius in dp
     */
    public void setCornerRadius(final int topLeftRadius, final int topRightRadius,
                                final int bottomLeftRadius, final int bottomRightRadius) {
        intTopLeftCornerRadius = Utils.getDIP(topLeftRadius);
        intTopRightCornerRadius = Utils.getDIP(topRightRadius);
        intBottomLeftCornerRadius = Utils.getDIP(bottomLeftRadius);
        intBottomRightCornerRadius = Utils.getDIP(bottomRightRadius);

        generateMaskPath(getWidth(), getHeight());
        invalidate();
    }

    public void setCropYCenterOffsetPct(final float pct) {
        // Only values above 1 are rejected. The new offset is not applied until the next frame
        // change or image set calls myConfigureBounds.
        if (pct > 1) {
            throw new IllegalArgumentException("Value too large: Must be <= 1.0");
        }
        mCropYCenterOffsetPct = pct;
    }

    public void setCropXCenterOffsetPct(final float pct) {
        if (pct > 1) {
            throw new IllegalArgumentException("Value too large: Must be <= 1.0");
        }
        mCropXCenterOffsetPct = pct;
    }


    /**
     * Scales the drawable to fill the view and offsets it along the cropped axis
     * by the configured center offset percentage.
     */
    private void myConfigureBounds() {
        // Nothing is computed for other scale types, so the superclass's own positioning stays in
        // effect.
        if (ScaleType.MATRIX == getScaleType()) {
            Drawable d = getDrawable();
            if (d == null) {
                return;
            }

            int dwidth = d.getIntrinsicWidth();
            int dheight = d.getIntrinsicHeight();

            Matrix matrix = new Matrix();
            int vwidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int vheight = getHeight() - getPaddingTop() - getPaddingBottom();

            float scale;
            float dx = 0, dy = 0;

            // Cross-multiplied aspect comparison: it is true when the drawable is wider relative
            // to its height than the padded view, so height fills and width overflows. Example: a
            // 200x100 drawable in a 100x100 view with no padding gives 20000 > 10000, scale
            // 100/100 = 1.0, and dx = (100 - 200) * 0.5 = -50.
            if (dwidth * vheight > vwidth * dheight) {
                scale = (float) vheight / (float) dheight;
                float offsetFactor = (mCropXCenterOffsetPct != null ? mCropXCenterOffsetPct : 0.5f);
                // dx is zero or negative when the drawable overflows, so an offset of 0 shows the
                // left edge, 1 the right edge and 0.5 the middle.
                dx = (vwidth - dwidth * scale) * offsetFactor;
            } else {
                scale = (float) vwidth / (float) dwidth;
                float offsetFactor = (mCropYCenterOffsetPct != null ? mCropYCenterOffsetPct : 0.0f);
                dy = (vheight - dheight * scale) * offsetFactor;
            }
            matrix.setScale(scale, scale);
            // Adding 0.5 and casting rounds positive values but truncates negative ones toward
            // zero: the -50 from the example becomes (int)(-49.5) = -49.
            matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
            setImageMatrix(matrix);
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);

        // Runs after super has stored the new frame, because myConfigureBounds reads getWidth and
        // getHeight.
        myConfigureBounds();

        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Recomputed after super installs the image because the matrix depends on the new
        // intrinsic size; the bitmap and resource overloads below do the same.
        myConfigureBounds();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        myConfigureBounds();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        myConfigureBounds();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Clipping is skipped when the path has no outline, so an unsized path does not clip the
        // image to nothing.
        if (!mMaskPath.isEmpty())
        {
            canvas.clipPath(mMaskPath);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        generateMaskPath(w, h);
    }

    private void generateMaskPath(final int w, final int h) {
        if (null != mMaskPath) {
            // rewind clears the outline but keeps the path's internal storage for reuse across
            // repeated rebuilds.
            mMaskPath.rewind();
        }

        // Path.addRoundRect expects x,y radius pairs in the order top-left, top-right,
        // bottom-right, bottom-left, so the bottom corners appear here in reverse of the field
        // order.
        final float[] cornerArray = {
                intTopLeftCornerRadius, intTopLeftCornerRadius,
                intTopRightCornerRadius, intTopRightCornerRadius,
                intBottomRightCornerRadius, intBottomRightCornerRadius,
                intBottomLeftCornerRadius, intBottomLeftCornerRadius
        };

        final RectF rectF = new RectF(0, 0, w, h);
        mMaskPath.addRoundRect(rectF, cornerArray, Path.Direction.CW);
        mMaskPath.setFillType(Path.FillType.WINDING);
    }
}
