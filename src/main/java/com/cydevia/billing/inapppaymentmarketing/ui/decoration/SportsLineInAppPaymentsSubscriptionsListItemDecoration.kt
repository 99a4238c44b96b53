/*
 * Adds equal left and right insets to every subscription card, narrower on small-screen layouts
 * (spacing_25) and wider otherwise (spacing_50); no vertical spacing is added.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Configuration

class SportsLineInAppPaymentsSubscriptionsListItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        var position = -1
        var numberOfItems = -1
        parent.layoutManager?.let { layoutManager ->
            position = layoutManager.getPosition(view)
            numberOfItems = parent.adapter?.itemCount ?: -1
            // Leaves offsets untouched for views with no adapter position, when the adapter is
            // missing or empty, or when the position is past the last item.
            if (position == RecyclerView.NO_POSITION || numberOfItems <= 0 || position > numberOfItems - 1) {
                return
            }
            if (Configuration.isSmallScreenLayout(parent.context)) {
                outRect.set(
                    view.context.resources.getDimension(com.cysario.sclib.R.dimen.spacing_25).toInt(),
                    0,
                    view.context.resources.getDimension(com.cysario.sclib.R.dimen.spacing_25).toInt(),
                    0)
            } else {
                outRect.set(
                    view.context.resources.getDimension(com.cysario.sclib.R.dimen.spacing_50).toInt(),
                    0,
                    view.context.resources.getDimension(com.cysario.sclib.R.dimen.spacing_50).toInt(),
                    0)
            }
        }
    }
}
