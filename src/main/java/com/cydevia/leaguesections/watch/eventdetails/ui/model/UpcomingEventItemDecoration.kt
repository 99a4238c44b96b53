/*
 * Draws a divider along the bottom of each visible row whose adapter view type equals
 * UpcomingEventInfoViewHolder.type; other rows get none. The drawable is loaded once from the
 * SportCaster instance at construction. Each drawing pass walks only the attached children and
 * maps each one to its adapter position to find its type.
 */
package com.cydevia.leaguesections.watch.eventdetails.ui.model

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.watch.eventdetails.ui.adapter.UpcomingEventRecyclerAdapter
import com.cydevia.leaguesections.watch.eventdetails.ui.viewholder.UpcomingEventInfoViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import kotlin.math.roundToInt

/**
 * An ItemDecoration for the Watch Tab items that renders the divider
 * separating each watch item.
 */
class UpcomingEventItemDecoration() : RecyclerView.ItemDecoration() {

    /**
     * Assigned in init. Construction throws IllegalStateException if the drawable cannot be
     * resolved.
     */
    private var divider: Drawable
    /**
     * Scratch rect that is reused for every child, so a drawing pass allocates nothing.
     */
    private var mBounds: Rect = Rect()

    init {
        SportCaster.getInstance().let { sportCaster ->
            divider = ContextCompat.getDrawable(sportCaster, R.drawable.watch_divider)
                ?: throw IllegalStateException("Unable to load Watch item decoration resource")
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return

        val adapter = (parent.adapter as? UpcomingEventRecyclerAdapter) ?: return

        val childCount = parent.childCount

        for (index in 0 until childCount) {
            val child: View = parent.getChildAt(index)

            // Children that are being removed or are not yet bound report NO_POSITION and are
            // skipped.
            val position = layoutManager.getPosition(child)
            if (position != RecyclerView.NO_POSITION) {
                val viewType = adapter.getItemViewType(position)

                when {
                    viewType != RecyclerView.NO_POSITION && viewType == UpcomingEventInfoViewHolder.type -> {
                        parent.getDecoratedBoundsWithMargins(child, mBounds)
                        // Adding translationY keeps the divider attached to a row while it
                        // animates. For example, a bounds bottom of 300 with translationY 12.4
                        // gives bottom 312, and a 2px divider then gives top 310.
                        val bottom: Int = mBounds.bottom + child.translationY.roundToInt()
                        val top: Int = bottom - this.divider.intrinsicHeight
                        this.divider.setBounds(parent.left, top, parent.right, bottom)
                        this.divider.draw(canvas)
                    }
                }
            }

        }
    }
}
