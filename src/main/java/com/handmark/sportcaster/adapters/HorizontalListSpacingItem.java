package com.handmark.sportcaster.adapters;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The given spacing, in pixels, between the items of a horizontal list (support RecyclerView); none after the last.
 */
public class HorizontalListSpacingItem extends RecyclerView.ItemDecoration {
    private final int spacing;

    public HorizontalListSpacingItem(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int last = (parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0) - 1;
        if (position == RecyclerView.NO_POSITION || position >= last) {
            return;
        }
        outRect.right = spacing;
    }
}
