// Stand-in for the stickyheaders library (com.brandongogetap.stickyheaders), whose 0.6.x AAR no
// registry here serves. A small working replacement: the layout managers keep the header of the
// section at the top drawn over the list, pushed up by the next header.
package com.brandongogetap.stickyheaders;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderListener;

/** A grid whose section headers stick to the top. */
public class StickyGridLayoutManager extends GridLayoutManager {
    private final StickyHeaderPainter painter;

    public StickyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout,
            StickyHeaderHandler headerHandler) {
        super(context, spanCount, orientation, reverseLayout);
        painter = new StickyHeaderPainter(headerHandler);
    }

    /** Hears when a header starts and stops sticking. */
    public void setStickyHeaderListener(StickyHeaderListener listener) {
        painter.setListener(listener);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        painter.attach(view);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        painter.detach(view);
    }
}
