package com.lanravex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Stands in for the zoomable image view of the com.lanravex image-zoom library: shows a bitmap
 * fitted to the view, turned by a given rotation, that a pinch zooms and a drag moves.
 */
public class ImageViewTouch extends ImageView implements IDisposable {

	private final Matrix userMatrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private int bitmapRotation;
	private float lastX, lastY;

	public ImageViewTouch(Context context) {
		this(context, null);
	}

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				userMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
	}

	public void setImageBitmapReset(Bitmap bitmap, boolean reset) {
		setImageBitmapReset(bitmap, 0, reset);
	}

	/** Shows the bitmap turned by rotation degrees; reset drops any zoom and pan. */
	public void setImageBitmapReset(Bitmap bitmap, int rotation, boolean reset) {
		bitmapRotation = rotation;
		if (reset) {
			userMatrix.reset();
		}
		setScaleType(ScaleType.MATRIX);
		super.setImageBitmap(bitmap);
		applyMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		applyMatrix();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
			if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
				userMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				applyMatrix();
			}
			lastX = event.getX();
			lastY = event.getY();
		}
		return true;
	}

	/** Fits the (rotated) drawable inside the view, then applies the user's zoom and pan. */
	private void applyMatrix() {
		if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		Matrix base = new Matrix();
		RectF src = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
		base.postRotate(bitmapRotation, src.centerX(), src.centerY());
		RectF rotated = new RectF();
		base.mapRect(rotated, src);
		Matrix fit = new Matrix();
		fit.setRectToRect(rotated, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		base.postConcat(fit);
		base.postConcat(userMatrix);
		setImageMatrix(base);
	}

	@Override
	public void dispose() {
		setImageDrawable(null);
		userMatrix.reset();
	}
}
