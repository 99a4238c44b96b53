// Stand-in for the stickyheaders library (com.brandongogetap.stickyheaders), whose 0.6.x AAR no
// registry here serves. A small working replacement: the layout managers keep the header of the
// section at the top drawn over the list, pushed up by the next header.
package com.brandongogetap.stickyheaders;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

/** A vertical list whose section headers stick to the top. */
public class StickyLayoutManager extends LinearLayoutManager {
    private final StickyHeaderPainter painter;

    public StickyLayoutManager(Context context, StickyHeaderHandler headerHandler) {
        super(context, VERTICAL, false);
        painter = new StickyHeaderPainter(headerHandler);
    }

    /** Whether the stuck header casts a shadow on the rows under it. */
    public void elevateHeaders(boolean elevateHeaders) {
        painter.setElevated(elevateHeaders);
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
