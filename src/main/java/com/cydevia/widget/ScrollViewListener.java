/*
 * Callback interface that receives a scrolled view with its new and previous x and y offsets.
 */
package com.cydevia.widget;

import android.view.View;

public interface ScrollViewListener {

    void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy);

}
