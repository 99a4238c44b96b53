/*
 * Binds an abbreviated baseball scoreboard cell. It inflates its own layout from the parent's
 * context and wires a highlights button to the inherited click listener. It fills the inherited
 * bottomStatus line for post-season games. The layout resource id also serves as the cell's view
 * type.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBaseballGame
import com.cysario.sclib.R

class AbbreviatedBaseballScoreboardViewHolder(
        parent: ViewGroup,
        scoreSelectedListener: IScoreSelectedListener?,
        onHighlightSelectedListener: OnHighlightClickedListener?,
) : BaseBaseballScoreboardViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false),
        scoreSelectedListener, onHighlightSelectedListener) {

    private val highlightsButton: TextView = itemView.findViewById(R.id.scoreboard_highlights)

    companion object {
        // As a getter it reads layout on each access, so declaring it above layout is harmless;
        // callers get the same id the constructor inflates.
        val type get() = layout

        private val layout = R.layout.scoreboard_baseball_abbrev_cell_v2
    }

    init {
        // highlightsButton is declared above this block, so it is already assigned here; moving
        // the property below init would leave it null at this point.
        highlightsButton.setOnClickListener(highlightClickListener)
        ViewHolderHelper.increaseHitArea(highlightsButton, indicatorExtraTouchSize)
    }

    override fun bindPostSeasonGameType(game: ScoreboardBaseballGame) {
        // Prefer the game meta description when there is no bottom event status, otherwise fall back to the starting pitchers
        if(game.getBottomEventStatus(true).isEmpty() && !game.gameMetaDescription.isNullOrEmpty()) {
            // If neither branch matches, bottomStatus is not touched, so it keeps whatever text
            // and visibility it already had.
            bottomStatus.apply {
                text = game.gameMetaDescription
                visibility = View.VISIBLE
            }
        } else if (!game.abbrevStartingPitchers.isNullOrEmpty()) {
            bottomStatus.apply {
                text = game.abbrevStartingPitchers
                visibility = View.VISIBLE
            }
        }
    }

    override fun bindHighlights(game: ScoreboardBaseballGame) {
        ViewHolderHelper.displayHighlightsButton(highlightsButton, game)
    }
}
