/*
 * Adds pinch detection to a ListView. It fires the listener once per gesture when the running
 * scale factor reaches the lower or upper trigger bound. Exceptions thrown during layout and touch
 * handling are logged and swallowed.
 */
package com.handmark.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ListView;

import com.cydevia.widget.OnScaleTriggerListener;
import com.handmark.debug.Diagnostics;

public class TvListView extends ListView {

	private final static String TAG = "TvListView";
	
	private ScaleGestureDetector mScaleDetector;
	private OnScaleTriggerListener mTriggerListener;
	/**
	 * Product of scale steps within one gesture, clamped to the trigger bounds and reset to 1 on
	 * up or cancel.
	 */
	private float mScaleFactor = 1.f;
	/**
	 * Limits the listener to one call per gesture.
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
		try {
			super.layoutChildren();
		} catch(IllegalStateException e) {
			Diagnostics.w(TAG, e);
		} catch (Exception e) {
			Diagnostics.w(TAG, e);
		}
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) 
	{
		boolean bReturn = false;
		try
		{
			if (mTriggerListener != null)
			{
				// The bounds are read and the detector created only on the first touch after a
				// listener exists, so later changes in the listener's bounds are ignored.
				if (mScaleDetector == null)
				{
					float value = mTriggerListener.getMinTrigger();
					// A min outside (0, 1) or a max of 1 or less keeps the defaults of 0.5 and
					// 1.5.
					if (value < 1 && value > 0)
						mMinTrigger = value;
					
					value = mTriggerListener.getMaxTrigger();
					if (value > 1)
						mMaxTrigger = value;
					
					mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
				}
				mScaleDetector.onTouchEvent(ev);
			}		
			
			final int action = ev.getAction();
			// Masking drops the pointer index, so the check also holds in multi-touch gestures.
			switch (action & MotionEvent.ACTION_MASK) 
			{
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					mScaleFactor = 1.f;
					mTriggerHit = false;
					break;
			}
			
			bReturn = super.onTouchEvent(ev);
		}
		catch (Exception ex)
		{
			// Any failure returns false, reporting the event as not handled.
			Diagnostics.e(TAG, ex);
		}
		return bReturn;
	}
	
	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            mScaleFactor *= detector.getScaleFactor();
            // Clamping yields the bound's exact value, which is why the == tests below work.
            // Example: steps 0.8, 0.7 and 0.85 give 0.8, 0.56, then 0.476, clamped to 0.5, which
            // fires onTrigger(0.5).
            mScaleFactor = Math.max(mMinTrigger,
                    Math.min(mScaleFactor, mMaxTrigger));
            
            Diagnostics.d(TAG, "onScale mScaleFactor="+mScaleFactor);
            
            if (!mTriggerHit)
            {
	            if (mScaleFactor == mMinTrigger)
	            {
	            	Diagnostics.d(TAG, "onScale mTriggerHit");
	            	mTriggerHit = true;
	            }
	            else if (mScaleFactor == mMaxTrigger)
	            {
	            	Diagnostics.d(TAG, "onScale mTriggerHit");
	            	mTriggerHit = true;
	            }
	            
	            if (mTriggerHit && mTriggerListener != null)
	            	mTriggerListener.onTrigger(mScaleFactor);
            }
            return true;
        }
    }	
}
