/*
 * Binds an abbreviated hockey scoreboard cell. It inflates its layout, wires a highlights button
 * and, for post-season games, shows the game type in the inherited bottomStatus line. It does this
 * only when no bottom event status is present.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.leaguesections.scores.ui.model.ScoreboardHockeyGame
import com.cysario.sclib.R

class AbbreviatedHockeyScoreboardViewHolder(
        parent: ViewGroup,
        scoreSelectedListener: IScoreSelectedListener?,
        onHighlightSelectedListener: OnHighlightClickedListener?,
) : BaseHockeyScoreboardViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false),
        scoreSelectedListener, onHighlightSelectedListener) {

    companion object {
        /**
         * A getter, so it reads layout on each access and returns the same id the constructor
         * inflates.
         */
        val type get() = layout

        private val layout = R.layout.scoreboard_hockey_abbrev_cell
    }

    /**
     * This sits after the companion but still above init, so the button is assigned before the
     * click listener is set.
     */
    private val highlightsButton: TextView = itemView.findViewById(R.id.scoreboard_highlights)

    init {
        highlightsButton.setOnClickListener(highlightClickListener)
        ViewHolderHelper.increaseHitArea(highlightsButton, indicatorExtraTouchSize)
    }

    override fun bindPostSeasonGameType(game: ScoreboardHockeyGame) {
        // Only show the post-season game type when there is no bottom event status
        val bottomEventStatus = game.getBottomEventStatus(true)
        val hasBottomEventStatus = !bottomEventStatus.isNullOrEmpty()
        if (hasBottomEventStatus) return

        // When there is no post-season type either, bottomStatus keeps its current text and
        // visibility.
        val hasPostSeasonGameType = !game.postSeasonGameType.isNullOrEmpty()
        if (hasPostSeasonGameType) {
            bottomStatus.apply {
                text = game.postSeasonGameType
                visibility = View.VISIBLE
            }
        }
    }

    override fun bindHighlights(game: ScoreboardHockeyGame) {
        // Same helper call as the other sports' abbreviated cells.
        ViewHolderHelper.displayHighlightsButton(highlightsButton, game)
    }
}
