/*
 * Draws a divider below each attached child when both it and the next attached child have the view
 * type given to the constructor. The drawable is looked up on every draw pass, and its style
 * depends on that view type.
 */
package com.cydevia.common.recyclerview.decorators;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.teampage.transactions.ui.viewholders.TransactionsContentViewHolder;
import com.cysario.sclib.R;

public class RecyclerItemCardViewDivider extends RecyclerView.ItemDecoration {

    private final int viewType;

    public RecyclerItemCardViewDivider(int type) {
        this.viewType = type;
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        Drawable divider ;

        // Only the transactions content view type gets the darker line; every other type gets the
        // light line.
        if( this.viewType == TransactionsContentViewHolder.Companion.getType() ) {
            divider = ContextCompat.getDrawable(parent.getContext(), R.drawable.recycler_divider_line);
        } else {
            divider = ContextCompat.getDrawable(parent.getContext(), R.drawable.light_recycler_divider_line);
        }

        int childNum = parent.getChildCount();
        // nextChildIndex stays one ahead, so each child is paired with the view after it.
        for (int childIndex = 0, nextChildIndex = 1; childIndex < childNum; childIndex++, nextChildIndex++) {

            View child = parent.getChildAt(childIndex);
            View next = parent.getChildAt(nextChildIndex);

            int position = parent.getChildAdapterPosition(child);
            int nextPostion = parent.getChildAdapterPosition(next);

            RecyclerView.Adapter adapter = parent.getAdapter();

            // Positions of at least 1 leave adapter item 0 without a divider and reject
            // RecyclerView.NO_POSITION (-1).
            if (position >= 1
                    && adapter.getItemViewType(position) == this.viewType
                    && nextPostion >= 1
                    && adapter.getItemViewType(nextPostion) == this.viewType
                    && divider != null) {
                int dividerLeft = parent.getPaddingLeft();
                int dividerRight = parent.getWidth() - parent.getPaddingRight();

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The divider starts just past the bottom margin: a child ending at 300 with an 8
                // px margin and a 2 px drawable gets bounds 308 to 310.
                int dividerTop = child.getBottom() + params.bottomMargin;
                int dividerBottom = divider.getIntrinsicHeight() + dividerTop;

                divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                divider.draw(c);

            }
        }

    }
}
