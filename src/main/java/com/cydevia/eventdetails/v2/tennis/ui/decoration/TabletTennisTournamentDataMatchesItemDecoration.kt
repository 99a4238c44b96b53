package com.cydevia.eventdetails.v2.tennis.ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

/**
 * Tablet layout of a tournament day: the matches sit in a grid, so each cell gets spacing_50 on
 * every side and the cards never touch.
 */
class TabletTennisTournamentDataMatchesItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val space = context.resources.getDimension(R.dimen.spacing_50).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) != RecyclerView.NO_POSITION) {
            outRect.set(space, space, space, space)
        }
    }
}
