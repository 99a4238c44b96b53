/*
 * Forwards each scroll-position change of a horizontal scroll view to one registered listener,
 * passing itself and the new and old offsets; a later setScrollViewListener call replaces the
 * earlier listener.
 */
package com.handmark.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view that tells its ScrollViewListener each time it scrolls.
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView {

	private ScrollViewListener scrollViewListener;

	public ObservableHorizontalScrollView(Context context) {
		super(context);
	}

	public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollViewListener(ScrollViewListener listener) {
		scrollViewListener = listener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// The base handling runs before the listener hears of the change; with no listener set, or
		// after passing null, the change is not reported.
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
