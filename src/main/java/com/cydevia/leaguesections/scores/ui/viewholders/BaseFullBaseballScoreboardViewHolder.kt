/*
 * Binds a full-size baseball scoreboard row on top of the parent holder's binding. The constructor
 * inflates the given layout into the parent without attaching it. The overrides add a
 * starting-pitchers fallback for the bottom status line, a post-season label, and a highlights
 * thumbnail whose binding is created lazily and then cached.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBaseballGame
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardHighlightsThumbnailIncludeBinding

/**
 * Base class on which specializations of baseball scoreboard view holders should be based.
 */
open class BaseFullBaseballScoreboardViewHolder(parent: ViewGroup, layoutId: Int, scoreSelectedListener: IScoreSelectedListener?, onHighlightSelectedListener: OnHighlightClickedListener?) : BaseBaseballScoreboardViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false), scoreSelectedListener, onHighlightSelectedListener) {
    /**
     * Each layout passed as layoutId must contain this id, because a null from findViewById cannot
     * be stored in this non-null field and construction fails.
     */
    private val postSeasonGameType: TextView = itemView.findViewById(R.id.post_season_game_type)
    private val thumbnailViewStub = itemView.findViewById<ViewStub>(R.id.highlight_thumbnail_viewstub)
    private var highlightsViewStubContainerBinding: ScoreboardHighlightsThumbnailIncludeBinding? = null

    override fun bindBottomStatus(game: ScoreboardBaseballGame) {
        super.bindBottomStatus(game)
        // This check runs after super, so the pitchers text only replaces the bottom status when
        // the game has no bottom event status, and a null value keeps the parent's text.
        if (game.getBottomEventStatus().isEmpty()) {
            game.fullStartingPitchers?.let { bottomStatus.text = it }
        }
    }

    override fun bindPostSeasonGameType(game: ScoreboardBaseballGame) {
        game.gameMetaDescription?.let {
            postSeasonGameType.text = it
            postSeasonGameType.visibility = View.VISIBLE
        } ?: run { postSeasonGameType.visibility = View.GONE }
    }

    override fun bindHighlights(game: ScoreboardBaseballGame) {
        ViewHolderHelper.inflateHighlightsThumbnailIfNecessary(highlightsViewStubContainerBinding, thumbnailViewStub, game)?.let {
            highlightsViewStubContainerBinding = ScoreboardHighlightsThumbnailIncludeBinding.bind(it)
        }

        highlightsViewStubContainerBinding?.let {
            // set a listener on the container view to handle touch interaction
            it.scoreboardHighlightsThumbnailContainer.setOnClickListener(highlightClickListener)
            ViewHolderHelper.setHighlightsThumbnails(itemView.context, game, it, topOddsField, bottomOddsField)
        }
    }
}
