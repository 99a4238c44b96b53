/*
 * Overlays divider lines on the rows of a favorite-player alerts list and adds a gap above its
 * remove-favorite row. onDrawOver visits only the attached child views, gets each one's adapter
 * position, looks up the model through AlertsFavoritePlayerListAdapter, and chooses divider bounds
 * from the model's type and flags. All lines share one Drawable, so each setBounds must come right
 * before its own draw call.
 */
package com.cydevia.settings.alerts.v2.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.settings.alerts.adapters.AlertsFavoritePlayerListAdapter
import com.cydevia.settings.alerts.v2.model.AlertsRemoveFavoritesModel
import com.cydevia.settings.alerts.v2.model.AlertsSwitchModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class AlertsFavoritePlayerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Loaded once per decoration, so a missing resource fails at construction rather than while
     * drawing. Its intrinsic height sets the thickness of every line.
     */
    private val divider: Drawable = ContextCompat.getDrawable(context, R.drawable.arrowhead_app_border_divider) ?: throw IllegalStateException("Unable to find drawable")

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        // If the adapter is missing or of another type, the cast gives null and nothing is drawn.
        val adapter = (parent.adapter as? AlertsFavoritePlayerListAdapter)

        if (adapter != null) {
            // draw dividers around switch and remove-favorite rows
            for (i in 0 until childCount) {
                val view = parent.getChildAt(i)
                val position = parent.layoutManager?.getPosition(view) ?: RecyclerView.NO_POSITION

                if (position != RecyclerView.NO_POSITION) {
                    val item = adapter.getAlertItem(position)

                    if (item != null && (item is AlertsSwitchModel || item is AlertsRemoveFavoritesModel)) {
                        if (item is AlertsSwitchModel) {
                            // draw top divider
                            if (item.showTopDivider) {
                                // The line lies inside the row along its top edge: with view.top
                                // 100 and intrinsic height 2, the bounds run from 100 to 102.
                                divider.setBounds(parent.left, view.top, parent.right, view.top + divider.intrinsicHeight)
                                divider.draw(canvas)
                            }

                            // Without showFullBottomDivider, the bottom line starts spacing_100
                            // pixels to the right, which leaves a left inset. The dimension comes
                            // from the SportCaster instance's resources on each draw.
                            val bottomDividerLeft = if (item.showFullBottomDivider) parent.left else parent.left + SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.spacing_100)

                            // draw bottom divider
                            divider.setBounds(bottomDividerLeft, view.bottom - divider.intrinsicHeight, parent.right, view.bottom)
                            divider.draw(canvas)
                        } else if (item is AlertsRemoveFavoritesModel) {
                            // draw top divider
                            divider.setBounds(parent.left, view.top, parent.right, view.top + divider.intrinsicHeight)
                            // Remove-favorite rows always get full-width lines at the top and
                            // bottom, and no model flags are read.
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
        // With no adapter, the count falls back to NO_ID converted to -1, which fails the
        // itemCount > 0 check, so no offset is set.
        val itemCount = parent.adapter?.itemCount ?: RecyclerView.NO_ID.toInt()

        if (position != RecyclerView.NO_POSITION && itemCount > 0 && position < itemCount) {
            // This test matches only if the adapter returns layout ids as view types. Other rows
            // get no extra offset. The top divider is drawn at view.top, so it sits below this
            // gap.
            if (layoutManager?.getItemViewType(view) == R.layout.alerts_remove_favorite2) {
                // extra space above the remove-favorite row
                outRect.top = view.context.resources.getDimensionPixelSize(R.dimen.spacing_400)
            }
        }
    }
}
