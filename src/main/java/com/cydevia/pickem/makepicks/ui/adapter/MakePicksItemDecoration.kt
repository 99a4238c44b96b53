package com.cydevia.pickem.makepicks.ui.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

/**
 * Sets the make picks cards apart by the standard gap.
 */
class MakePicksItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // The first row keeps its own top; every other row is set apart by the standard gap.
        if (position != RecyclerView.NO_POSITION && position > 0) {
            outRect.set(0, view.context.resources.getDimensionPixelSize(R.dimen.spacing_50), 0, 0)
        }
    }
}
