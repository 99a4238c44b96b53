package com.cyratra.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's older widget view: it stays empty, and fetchContent loads nothing.
 */
public class TaboolaWidget extends FrameLayout {
    public TaboolaWidget(Context context) {
        super(context);
    }

    public TaboolaWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void fetchContent() {
    }
}
