/*
 * Gives every chip except the last adapter item a right offset of margin_half pixels, looked up on
 * each call.
 */
package com.cydevia.ftue.teams.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

/**
 * Half a margin between the filter chips; none after the last.
 */
class FtueFilterItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // With 5 chips, last is 4, so positions 0 to 3 get the gap. NO_POSITION and an empty
        // adapter (last is -1) leave the rect at zero.
        if (position == RecyclerView.NO_POSITION || position >= last) return
        val space = view.resources.getDimensionPixelSize(R.dimen.margin_half)
        outRect.right = space
    }
}
