/*
 * Receives a view's new and previous scroll offsets on both axes.
 */
package com.handmark.widget;

import android.view.View;

public interface ScrollViewListener {
	void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy);
}
