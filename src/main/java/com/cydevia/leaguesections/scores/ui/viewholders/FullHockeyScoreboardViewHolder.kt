/*
 * Full hockey scoreboard cell that passes the hockey full layout to the base hockey holder and
 * colors the item background with the theme's surface color.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R

class FullHockeyScoreboardViewHolder(parent: ViewGroup, scoreSelectedListener: IScoreSelectedListener?,
                                     onHighlightSelectedListener: OnHighlightClickedListener?)
    : BaseFullHockeyScoreboardViewHolder(parent, type, scoreSelectedListener, onHighlightSelectedListener) {

    init {
        // The base class inflated itemView before this block runs, so the background can be set
        // here.
        itemView.setBackgroundColor(ArrowheadThemeUtils.getSurfaceColor(itemView.context))
    }

    companion object {

        /**
         * Used by the superclass constructor call, so it is kept in the companion where it is
         * reachable before construction.
         */
        @get:LayoutRes
        val type: Int
            get() = R.layout.scoreboard_hockey_full_cell
    }
}
