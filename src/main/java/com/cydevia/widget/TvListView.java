/*
 * Lets a list view fire a one-shot callback when a pinch reaches a scale bound, and logs layout
 * and touch exceptions instead of throwing them. Touch events feed a lazily built scale detector
 * whose listener clamps the running scale. Lifting or cancelling the gesture resets that state
 * before the list handles the event.
 */
package com.cydevia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ListView;

import com.cydevia.debug.Diagnostics;

public class TvListView extends ListView {
	
	private static final String TAG = "TvListView";
	private ScaleGestureDetector mScaleDetector;
    private float mScaleFactor = 1.f;
    private OnScaleTriggerListener mTriggerListener;
    /**
     * Set when a bound is reached so that onTrigger fires at most once per gesture; cleared on up
     * or cancel.
     */
    private boolean mTriggerHit = false;
    private float mMinTrigger = 0.5f;
    private float mMaxTrigger = 1.5f;
    
	public TvListView(Context context) {
		super(context, null);
	}
	public TvListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setOnScaleTriggerListener(OnScaleTriggerListener listener) {
		mTriggerListener = listener;
	}

	@Override
	protected void layoutChildren() {
		// Any exception from the standard layout pass is logged as a warning and dropped.
		try {
			super.layoutChildren();
		} catch(IllegalStateException e) {
			Diagnostics.w(TAG, e);
		} catch(Exception e) {
			Diagnostics.w(TAG, e);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		boolean result = false;
		try {
			if (mTriggerListener != null) {
				// Bounds are read only when the detector is first built, so later changes in the
				// listener are not seen. A minimum outside (0, 1) or a maximum not above 1 keeps
				// the default.
				if (mScaleDetector == null) {
					// lazy setup, taking the listener's trigger bounds when they are valid
					float f = mTriggerListener.getMinTrigger();
					if (f < 1.0f && f > 0.0f) {
						mMinTrigger = f;
					}
					f = mTriggerListener.getMaxTrigger();
					if (f > 1.0f) {
						mMaxTrigger = f;
					}
					mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
				}
				mScaleDetector.onTouchEvent(motionEvent);
			}

			int action = motionEvent.getAction();
	        switch (action & MotionEvent.ACTION_MASK) {
	            case MotionEvent.ACTION_UP:
	            case MotionEvent.ACTION_CANCEL:
	                mScaleFactor = 1.0f;
	                mTriggerHit = false;
	                break;
	        }

			// Stays false if any step above threw.
			result = super.onTouchEvent(motionEvent);
		} catch(Exception e) {
			Diagnostics.e(TAG, e);
		}
		return result;
	}

	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Scale accumulates across events: steps of 0.8, 0.7 and 0.8 give 0.448, which the
            // clamp below turns into the default minimum 0.5.
            mScaleFactor *= detector.getScaleFactor();

            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(mMinTrigger, Math.min(mScaleFactor, mMaxTrigger));

    		Diagnostics.d(TAG, "onScale mScaleFactor=" + mScaleFactor);
            // Exact float comparison holds because the clamp assigns the bound value itself.
            if (!mTriggerHit) {
            	if (mScaleFactor == mMinTrigger) {
            		Diagnostics.d(TAG, "onScale mTriggerHit");
            		mTriggerHit = true;
            	}
            	else if (mScaleFactor == mMaxTrigger) {
            		Diagnostics.d(TAG, "onScale mTriggerHit");
            		mTriggerHit = true;
            	}
            	if (mTriggerHit && mTriggerListener != null) {
            		mTriggerListener.onTrigger(mScaleFactor);
            	}
            }
            return true;
        }
    }

}
