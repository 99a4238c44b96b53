package androidx.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's ViewPager for the AndroidX screens. Swiping between pages can be turned off
 * (round-by-round edit mode does so); pages then change only through setCurrentItem.
 */
public class TvViewPager extends ViewPager {

	private boolean allowSwiping = true;

	public TvViewPager(Context context) {
		super(context);
	}

	public TvViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAllowSwiping(boolean allowSwiping) {
		this.allowSwiping = allowSwiping;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return allowSwiping && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return allowSwiping && super.onTouchEvent(ev);
	}
}
