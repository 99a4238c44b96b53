package com.cydevia.eventdetails.v2.game.expertpicks.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

/**
 * Spaces the value highlights inside the value card: every item but the last gets spacing_50
 * after it, so the items never touch.
 */
class ExpertPicksValueHighlightsItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        if (position != RecyclerView.NO_POSITION && position < itemCount - 1) {
            val space = view.context.resources.getDimension(R.dimen.spacing_50).toInt()
            if ((parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) {
                outRect.set(0, 0, space, 0)
            } else {
                outRect.set(0, 0, 0, space)
            }
        }
    }
}
