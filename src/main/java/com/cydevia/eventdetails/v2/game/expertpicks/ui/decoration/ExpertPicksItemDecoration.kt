package com.cydevia.eventdetails.v2.game.expertpicks.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

/**
 * Spaces the expert picks list: every row but the last gets spacing_50 below it.
 */
class ExpertPicksItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        if (position != RecyclerView.NO_POSITION && position < itemCount - 1) {
            outRect.set(0, 0, 0, view.context.resources.getDimension(R.dimen.spacing_50).toInt())
        }
    }
}
