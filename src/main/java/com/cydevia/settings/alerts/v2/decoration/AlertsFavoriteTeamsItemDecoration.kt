/*
 * Same decoration as the player list, but for favorite-team alerts: dividers are drawn only when
 * the adapter is an AlertsFavoriteTeamListAdapter. Switch rows follow their top and bottom divider
 * flags, and remove-favorite rows are always boxed. One shared Drawable is re-bounded before each
 * draw. getItemOffsets relies only on the layout manager's view type.
 */
package com.cydevia.settings.alerts.v2.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.settings.alerts.adapters.AlertsFavoriteTeamListAdapter
import com.cydevia.settings.alerts.v2.model.AlertsRemoveFavoritesModel
import com.cydevia.settings.alerts.v2.model.AlertsSwitchModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class AlertsFavoriteTeamsItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Resolved once, so a missing resource throws here when the decoration is built. The intrinsic
     * height is the line thickness used in every bounds calculation below.
     */
    private val divider: Drawable = ContextCompat.getDrawable(context, R.drawable.arrowhead_app_border_divider) ?: throw IllegalStateException("Unable to find drawable")

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        // With any other adapter, or none, this is null and onDrawOver draws nothing.
        val adapter = (parent.adapter as? AlertsFavoriteTeamListAdapter)

        if (adapter != null) {
            // draw dividers around switch and remove-favorite rows
            for (i in 0 until childCount) {
                val view = parent.getChildAt(i)
                // If there is no layout manager, the position becomes NO_POSITION and the child is
                // skipped.
                val position = parent.layoutManager?.getPosition(view) ?: RecyclerView.NO_POSITION

                if (position != RecyclerView.NO_POSITION) {
                    val item = adapter.getAlertItem(position)

                    if (item != null && (item is AlertsSwitchModel || item is AlertsRemoveFavoritesModel)) {
                        if (item is AlertsSwitchModel) {
                            // draw top divider
                            if (item.showTopDivider) {
                                // Drawn inside the row: with view.top 40 and a height of 3, the
                                // line spans 40 to 43 from parent.left to parent.right.
                                divider.setBounds(parent.left, view.top, parent.right, view.top + divider.intrinsicHeight)
                                divider.draw(canvas)
                            }

                            // A false showFullBottomDivider shifts the bottom line's start right
                            // by spacing_100, read from SportCaster's resources each time.
                            val bottomDividerLeft = if (item.showFullBottomDivider) parent.left else parent.left + SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.spacing_100)

                            // draw bottom divider
                            divider.setBounds(bottomDividerLeft, view.bottom - divider.intrinsicHeight, parent.right, view.bottom)
                            divider.draw(canvas)
                        } else if (item is AlertsRemoveFavoritesModel) {
                            // draw top divider
                            divider.setBounds(parent.left, view.top, parent.right, view.top + divider.intrinsicHeight)
                            // Remove-favorite rows ignore all flags and always get both full-width
                            // lines.
                            divider.draw(canvas)

                            // draw bottom divider
                            divider.setBounds(parent.left, view.bottom - divider.intrinsicHeight, parent.right, view.bottom)
                            divider.draw(canvas)
                        }
                    }
                }
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        val position = layoutManager?.getPosition(view) ?: RecyclerView.NO_POSITION
        // A missing adapter yields -1 here, so the itemCount > 0 guard skips the offset.
        val itemCount = parent.adapter?.itemCount ?: RecyclerView.NO_ID.toInt()

        if (position != RecyclerView.NO_POSITION && itemCount > 0 && position < itemCount) {
            // This only matches when the adapter's view types are layout resource ids. Any other
            // row keeps a zero offset.
            if (layoutManager?.getItemViewType(view) == R.layout.alerts_remove_favorite2) {
                // extra space above the remove-favorite row
                outRect.top = view.context.resources.getDimensionPixelSize(R.dimen.spacing_400)
            }
        }
    }
}
