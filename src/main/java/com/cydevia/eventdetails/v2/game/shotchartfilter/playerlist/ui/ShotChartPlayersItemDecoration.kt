package com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.ui

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Draws a divider between the teams and players of the shot chart filter list.
 */
class ShotChartPlayersItemDecoration : RecyclerView.ItemDecoration() {

    private val divider: Drawable? = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.item_decoration_divider)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        // No divider under the last visible row
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            divider.setBounds(child.left, top, child.right, top + divider.intrinsicHeight)
            divider.draw(c)
        }
    }
}
