/*
 * Full-size soccer scoreboard holder built on BaseSoccerScoreboardViewHolder, whose onBind calls
 * these overrides on a full bind or when the matching diff payload flag is set. It fills the
 * aggregate-and-penalties line and caches a lazily bound highlights thumbnail whose clicks reach
 * the highlight listener through the base click listener. It also owns the odds block, which shows
 * only a status line for finished games and, otherwise, the over/under, away moneyline and playoff
 * description.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import com.cydevia.common.events.EventStatus
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.leaguesections.scores.ui.model.ScoreboardSoccerGame
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardHighlightsThumbnailIncludeBinding

/**
 * Base class on which specializations of soccer scoreboard view holders should be based.
 */
open class BaseFullSoccerScoreboardViewHolder(parent: ViewGroup, layoutId: Int, scoreSelectedListener: IScoreSelectedListener?, onHighlightSelectedListener: OnHighlightClickedListener?) : BaseSoccerScoreboardViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false), scoreSelectedListener, onHighlightSelectedListener) {
    private val aggregateAndPenalties: TextView = itemView.findViewById(R.id.aggregate_and_penalties)
    private val thumbnailViewStub = itemView.findViewById<ViewStub>(R.id.highlight_thumbnail_viewstub)
    private var highlightsViewStubContainerBinding: ScoreboardHighlightsThumbnailIncludeBinding? = null

    override fun bindHighlights(game: ScoreboardSoccerGame) {
        ViewHolderHelper.inflateHighlightsThumbnailIfNecessary(highlightsViewStubContainerBinding, thumbnailViewStub, game)?.let {
            highlightsViewStubContainerBinding = ScoreboardHighlightsThumbnailIncludeBinding.bind(it)
        }

        highlightsViewStubContainerBinding?.let {
            // set a listener on the container view to handle touch interaction
            it.scoreboardHighlightsThumbnailContainer.setOnClickListener(highlightClickListener)
            ViewHolderHelper.setHighlightsThumbnails(itemView.context, game, it, topOddsField, bottomOddsField)
        }
    }

    override fun bindPostSeasonGameTypeDescription(game: ScoreboardSoccerGame) {
        // Delegates to bindOdds because the playoff description is written into bottomStatus
        // there. A full onBind therefore runs bindOdds twice, and a payload flagging only the
        // description redraws the whole odds block.
        bindOdds(game)
    }

    override fun bindAggregateAndPenalties(game: ScoreboardSoccerGame) {
        aggregateAndPenalties.text = game.playoffAggAndPen
    }

    override fun bindOdds(game: ScoreboardSoccerGame) {
        // Everything is cleared and hidden first so that values from the game a recycled holder
        // last showed never survive into the branch that does not set them.
        bottomStatus.text = null
        topOddsField.text = null
        bottomOddsField.text = null
        topOddsField.visibility = View.GONE
        bottomOddsField.visibility = View.GONE

        if (EventStatus.hasFinished(game.eventStatus)) {
            // Finished games show the playoff description when it has text and the bottom event
            // status otherwise; for example, a null description falls back to bottomEventStatus.
            if (game.playoffGameTypeDescription.isNullOrEmpty()) {
                bottomStatus.text = game.bottomEventStatus
            } else {
                bottomStatus.text = game.playoffGameTypeDescription
            }
        } else {
            topOddsField.visibility = ViewHolderHelper.getRightSideOddsVisibility(game, game.isFullView)
            bottomOddsField.visibility = ViewHolderHelper.getRightSideOddsVisibility(game, game.isFullView)
            topOddsField.text = game.overUnderFormatted
            bottomOddsField.text = game.awayTeamMoneyline
            bottomStatus.text = game.playoffGameTypeDescription
        }
    }
}
