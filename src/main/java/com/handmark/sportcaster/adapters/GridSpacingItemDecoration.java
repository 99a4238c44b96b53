/*
 * Item decoration that sets each cell's offsets in a grid so that every gap between cells is the
 * same width. A cell's column comes from its span index when the grid layout gives one, else from
 * its position modulo spanCount. Its first-row status comes from the span group index when the
 * layout manager is a GridLayoutManager. includeEdge decides whether the outer border gets the
 * spacing as well.
 */
package com.handmark.sportcaster.adapters;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing between the cells of a grid of spanCount columns. With includeEdge the outer edges get the spacing
 * too, otherwise only the gaps between cells. A cell that spans several columns is placed by its span index.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // An item being removed has no adapter position, and a spanCount of zero would make the
        // later divisions fail, so both cases leave the offsets at zero.
        if (position == RecyclerView.NO_POSITION || spanCount <= 0) {
            return;
        }
        int column = position % spanCount;
        boolean firstRow = position < spanCount;
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            if (lp.getSpanIndex() >= 0) {
                column = lp.getSpanIndex();
            }
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup();
                // The span group index is the row number, so a wide cell early in the list still
                // counts as being in the first row.
                firstRow = lookup.getSpanGroupIndex(position, spanCount) == 0;
            }
        }
        if (includeEdge) {
            // Each cell's right offset plus the next cell's left offset adds up to spacing. For
            // example, spanCount 3 and spacing 30 give left/right values of 30/10, 20/20 and
            // 10/30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (firstRow) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges, the same example gives 0/20, 10/10 and 20/0, so each inner gap is
            // still 30 and the outer sides get nothing.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (!firstRow) {
                outRect.top = spacing;
            }
        }
    }
}
