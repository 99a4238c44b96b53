/*
 * Binds an abbreviated soccer scoreboard cell. It inflates its layout and wires a highlights
 * button. Its odds, post-season description and aggregate hooks all feed one bottom status line.
 * One private method picks that text in a fixed priority. Odds fields show only before a game
 * starts.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.common.events.EventStatus
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.leaguesections.scores.ui.model.ScoreboardSoccerGame
import com.cysario.sclib.R

class AbbreviatedSoccerScoreboardViewHolder(
        parent: ViewGroup,
        scoreSelectedListener: IScoreSelectedListener?,
        onHighlightSelectedListener: OnHighlightClickedListener?,
) : BaseSoccerScoreboardViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false),
        scoreSelectedListener, onHighlightSelectedListener) {

    private val highlightsButton: TextView = itemView.findViewById(R.id.scoreboard_highlights)

    companion object {
        val type get() = layout

        private val layout = R.layout.scoreboard_soccer_abbrev_cell
    }

    init {
        highlightsButton.setOnClickListener(highlightClickListener)
        ViewHolderHelper.increaseHitArea(highlightsButton, indicatorExtraTouchSize)
    }

    override fun bindHighlights(game: ScoreboardSoccerGame) {
        ViewHolderHelper.displayHighlightsButton(highlightsButton, game)
    }

    /**
     * Routed to the shared status method so the priority order below decides the text.
     */
    override fun bindPostSeasonGameTypeDescription(game: ScoreboardSoccerGame) {
        bindBottomStatus(game)
    }

    override fun bindOdds(game: ScoreboardSoccerGame) {
        // Started or finished games drop both odds fields. The text is cleared so no stale odds
        // remain, and the bottom status is rebound.
        if (EventStatus.hasFinished(game.eventStatus) || EventStatus.hasStartedButNotFinished(game.eventStatus)) {
            topOddsField.text = null
            bottomOddsField.text = null
            topOddsField.visibility = View.GONE
            bottomOddsField.visibility = View.GONE
            bindBottomStatus(game)
        } else {
            // The full-view flag is passed to the helper, which sets both odds fields' visibility.
            val currentScoreboardState = game.isFullView
            topOddsField.apply {
                visibility = ViewHolderHelper.getRightSideOddsVisibility(game, currentScoreboardState)
                text = game.overUnderFormatted
            }
            bottomOddsField.apply {
                visibility = ViewHolderHelper.getRightSideOddsVisibility(game, currentScoreboardState)
                // The top field carries over/under and the bottom field the away moneyline.
                text = game.awayTeamMoneyline
            }
        }
    }

    override fun bindAggregateAndPenalties(game: ScoreboardSoccerGame) {
        bindBottomStatus(game)
    }

    /**
     * Priority is aggregate and penalties, then game type description, then bottomEventStatus. If
     * both of the first two are set, only the aggregate shows. Visibility is not changed here.
     */
    private fun bindBottomStatus(game: ScoreboardSoccerGame) {
        when {
            !game.playoffAggAndPen.isNullOrEmpty() -> {
                bottomStatus.text = game.playoffAggAndPen
            }
            !game.playoffGameTypeDescription.isNullOrEmpty() -> {
                bottomStatus.text = game.playoffGameTypeDescription
            }
            else -> {
                bottomStatus.text = game.bottomEventStatus
            }
        }
    }
}
