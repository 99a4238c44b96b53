/*
 * Paints full-width dividers over a RecyclerView that lists the latest-preferences rows, choosing
 * rows by their adapter view type. For each attached child it finds the adapter position through
 * the layout manager and looks up that position's view type. It then draws the shared divider
 * drawable flush with the bottom of the child's decorated bounds, but only for default and
 * favorite-teams rows.
 */
package com.cydevia.leaguesections.news.ui.latestpreferences.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.ui.latestpreferences.viewholders.LatestPreferenceDefaultViewHolder
import com.cydevia.leaguesections.news.ui.latestpreferences.viewholders.LatestPreferenceFavoriteTeamsViewHolder
import com.cydevia.leaguesections.news.ui.latestpreferences.viewholders.LatestPreferenceFilterViewHolder
import com.cydevia.leaguesections.news.ui.latestpreferences.viewholders.LatestPreferenceLeaguePreferencesViewHolder
import com.cysario.sclib.R

class LatestPreferencesItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Resolved once at construction, so a missing drawable fails at once with
     * IllegalStateException instead of leaving nothing to draw later.
     */
    private val divider: Drawable = ContextCompat.getDrawable(context, R.drawable.item_decoration_divider)
            ?: throw IllegalStateException("Unable to find drawable")

    /**
     * Scratch rect that getDecoratedBoundsWithMargins refills for each child, so a draw pass
     * allocates no new Rect per row.
     */
    private val mBounds = Rect()

    /**
     * Draws a horizontal divider at the bottom of default and favorite teams items
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val childCount = parent.childCount
        val adapter = parent.adapter
        if (adapter != null) {
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                // Children that have no adapter position, or a parent with no layout manager, map
                // to NO_POSITION and are skipped.
                val position = parent.layoutManager?.getPosition(child) ?: RecyclerView.NO_POSITION
                if (position != RecyclerView.NO_POSITION) {
                    val viewType = adapter.getItemViewType(position)
                    if (viewType != RecyclerView.INVALID_TYPE &&
                            viewType != LatestPreferenceLeaguePreferencesViewHolder.type &&
                            viewType != LatestPreferenceFilterViewHolder.type) {
                        // These bounds include decoration insets and margins, so the divider lines
                        // up with the outer bottom edge of the item.
                        parent.getDecoratedBoundsWithMargins(child, mBounds)
                        if (viewType == LatestPreferenceDefaultViewHolder.type || viewType == LatestPreferenceFavoriteTeamsViewHolder.type) {
                            val bottom = mBounds.bottom
                            // The divider sits inside the row's bottom edge: with a bottom of 300
                            // and an intrinsic height of 2, it spans 298 to 300 across the
                            // parent's full width.
                            val top = bottom - divider.intrinsicHeight
                            divider.setBounds(0, top, parent.width, bottom)
                            divider.draw(canvas)
                        }
                    }
                }
            }
        }
    }

}
