/*
 * Full-size football scoreboard holder: it inflates the layout given by layoutId into the parent
 * without attaching it and shows the game's post-season game type when present. It also binds a
 * highlights thumbnail lazily through ViewHolderHelper, caching the binding so repeated binds
 * reuse it.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.leaguesections.scores.ui.model.ScoreboardFootballGame
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardHighlightsThumbnailIncludeBinding

/**
 * Base class on which specializations of football scoreboard view holders should be based.
 */
open class BaseFullFootballScoreboardViewHolder(parent: ViewGroup, layoutId: Int, scoreSelectedListener: IScoreSelectedListener?, onHighlightSelectedListener: OnHighlightClickedListener?) : BaseFootballScoreboardViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false), scoreSelectedListener, onHighlightSelectedListener) {
    /**
     * Looked up once at construction; the layout must contain post_season_game_type, since a
     * missing view yields null and this non-null property cannot hold it.
     */
    private val postSeasonGameType: TextView = itemView.findViewById(R.id.post_season_game_type)
    private val thumbnailViewStub = itemView.findViewById<ViewStub>(R.id.highlight_thumbnail_viewstub)
    private var highlightsViewStubContainerBinding: ScoreboardHighlightsThumbnailIncludeBinding? = null

    override fun bindPostSeasonGameType(game: ScoreboardFootballGame) {
        // Visibility is set on both paths so a recycled row never keeps the label of a previous
        // post-season game.
        game.postSeasonGameType?.let {
            postSeasonGameType.text = it
            postSeasonGameType.visibility = View.VISIBLE
        } ?: run {
            postSeasonGameType.visibility = View.GONE
        }
    }

    override fun bindHighlights(game: ScoreboardFootballGame) {
        ViewHolderHelper.inflateHighlightsThumbnailIfNecessary(highlightsViewStubContainerBinding, thumbnailViewStub, game)?.let {
            highlightsViewStubContainerBinding = ScoreboardHighlightsThumbnailIncludeBinding.bind(it)
        }

        // Skipped entirely while no thumbnail binding exists, so in that case neither the click
        // listener nor the thumbnails are set.
        highlightsViewStubContainerBinding?.let {
            // set a listener on the container view to handle touch interaction
            it.scoreboardHighlightsThumbnailContainer.setOnClickListener(highlightClickListener)
            ViewHolderHelper.setHighlightsThumbnails(itemView.context, game, it, topOddsField, bottomOddsField)
        }
    }
}
