/*
 * Draws a divider line under the last team row of each league section in the add-teams list. For
 * each attached child it looks up the adapter position. When that row is a team and the next item
 * is a league header, it paints the drawable across the list width at the bottom edge of the row.
 * Drawing happens in onDrawOver, so the line sits on top of the row content.
 */
package com.cydevia.onboarding.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.onboarding.ui.viewholder.LeaguesHeaderHolder
import com.cydevia.onboarding.ui.viewholder.LeaguesTeamHolder
import com.cysario.sclib.R

class AddTeamsItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Loaded once in init; construction fails with IllegalStateException if the drawable cannot be
     * loaded.
     */
    private val divider: Drawable

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager: RecyclerView.LayoutManager = parent.getLayoutManager() ?: return
        val adapter = parent.adapter
        var nextChildViewType: Int
        var height: Int
        if (adapter != null) {
            val childCount = parent.childCount
            run {
                var i = 0
                while (i < childCount) {
                    val child = parent.getChildAt(i)
                    val currentChildPosition = layoutManager.getPosition(child)
                    // Children being removed or animated out can report NO_POSITION and are
                    // skipped.
                    if (currentChildPosition == RecyclerView.NO_POSITION) {
                        i++
                        continue
                    }
                    // -1 marks the last item and never matches the header type, so no divider is
                    // drawn under the final row.
                    nextChildViewType = if (currentChildPosition < adapter.itemCount - 1) {
                        //Get the next View type; if it is a Team Header View, a divider is added
                        adapter.getItemViewType(currentChildPosition + 1)
                    } else {
                        -1
                    }
                    if (adapter.getItemViewType(currentChildPosition) == LeaguesTeamHolder.viewType && nextChildViewType == LeaguesHeaderHolder.viewType) {
                        height = child.bottom
                        // The divider covers the bottom intrinsicHeight pixels of the row; for
                        // example, a row with bottom 400 and a 2 px drawable gets bounds from 398
                        // to 400.
                        val top = child.bottom - divider.intrinsicHeight
                        divider.setBounds(parent.getLeft(), top, parent.getRight(), height)
                        divider.draw(canvas)
                    }
                    i++
                }
            }
        }
    }

    init {
        checkNotNull(ContextCompat.getDrawable(context, R.drawable.recycler_divider_line)) { "Unable to load divider" }
            .also { divider = it }
    }
}
