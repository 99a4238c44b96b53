/*
 * A SurfaceView that behaves like the platform one, except that a window-visibility change is
 * handed to the superclass inside a guard.
 */
package com.zalravio.android.avia.player.player.core.dao;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.zalravio.android.avia.common.logging.AviaLog;

public class AviaSurfaceView extends SurfaceView {

    public AviaSurfaceView(Context context) {
        super(context);
    }

    public AviaSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AviaSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AviaSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Any Throwable the superclass throws here, Errors included, is logged as a warning rather
        // than propagated. Its work may then be only partly done.
        try {
            super.onWindowVisibilityChanged(visibility);
        } catch (Throwable t) {
            AviaLog.w("onWindowVisibilityChanged", t);
        }
    }
}
