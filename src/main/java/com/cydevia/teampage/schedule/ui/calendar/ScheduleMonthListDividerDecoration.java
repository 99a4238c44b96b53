/*
 * Draws a divider line across the bottom of each visible row whose tag is Boolean TRUE, inset on
 * both sides by the month list padding; ScheduleMonthListMonthViewHolder.bind sets that tag. The
 * drawable and padding are looked up again on every draw pass.
 */
package com.cydevia.teampage.schedule.ui.calendar;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cysario.sclib.R;

public class ScheduleMonthListDividerDecoration extends RecyclerView.ItemDecoration {
    public ScheduleMonthListDividerDecoration() {
        super();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int horizontalPadding = parent.getResources().getDimensionPixelOffset(R.dimen.schedule_month_list_padding);
        final Drawable divider = ContextCompat.getDrawable(parent.getContext(), R.drawable.schedule_month_divider);

        final int children = parent.getChildCount();
        // The loop walks the views on screen, not adapter positions, so each row's own tag carries
        // the decision.
        for (int i = 0; i < children - 1; i++) { // the last child is immediately before the end of the list, so skip that
            final View child = parent.getChildAt(i);
            // Header rows never set a tag, so for them the cast gives null and the equals check
            // fails.
            final Boolean drawDivider = (Boolean) child.getTag();
            if (Boolean.TRUE.equals(drawDivider)) {
                // The bounds run from the padding to the right edge minus the padding and cover
                // the bottom intrinsic-height pixels of the row, so the line sits inside the row's
                // bottom edge.
                divider.setBounds(horizontalPadding, (child.getBottom() - divider.getIntrinsicHeight()), (child.getRight() - horizontalPadding), child.getBottom());
            }
            divider.draw(c);
        }
    }
}
