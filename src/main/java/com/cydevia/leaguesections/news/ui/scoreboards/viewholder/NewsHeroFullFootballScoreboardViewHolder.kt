/*
 * Shows a news hero headline and a full football scoreboard in one list cell, with the football
 * base holder drawing the score. The click listeners are attached once at construction. They read
 * three mutable fields that bind refreshes from each model, so a tap acts on the most recently
 * bound item. Before the first bind those fields are null, so taps do nothing.
 */
package com.cydevia.leaguesections.news.ui.scoreboards.viewholder

import android.view.ViewGroup
import androidx.annotation.LayoutRes

import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.model.NewsHero
import com.cydevia.leaguesections.news.ui.scoreboards.model.NewsHeroFullScoreboardModel
import com.cydevia.leaguesections.news.ui.scoreboards.model.OnNewsScoreboardCTAClickedListener
import com.cydevia.leaguesections.news.ui.viewholders.initHeroBinding
import com.cydevia.leaguesections.news.ui.viewholders.bindHero
import com.cydevia.leaguesections.news.ui.viewholders.bindWatchButton
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardFootballGame
import com.cydevia.leaguesections.scores.ui.viewholders.BaseFullFootballScoreboardViewHolder
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsHeroV2Binding
import com.cysario.sclib.databinding.ScoreboardNewsHeroFootballFullCellBinding

class NewsHeroFullFootballScoreboardViewHolder(
    parent: ViewGroup,
    listItemSelectionListener: INewsListItemSelectionListener,
    onNewsScoreboardCTAClickedListener: OnNewsScoreboardCTAClickedListener?
) : BaseFullFootballScoreboardViewHolder(parent, type, null, null) {

    private val binding = ScoreboardNewsHeroFootballFullCellBinding.bind(itemView)
    /**
     * The hero views sit inside this cell's layout, so the layout named by type must contain a
     * view with the id news_hero_v2_root.
     */
    private val headlineBinding = NewsHeroV2Binding.bind(itemView.findViewById(R.id.news_hero_v2_root))


    private var boundHeadline: NewsHero? = null
    private var currentEventData: EventData? = null
    private var scoreboardEvent: BaseScoreboardEvent? = null

    companion object {
        /**
         * This is passed to the base constructor, and both bindings above expect this layout's
         * views in itemView.
         */
        @LayoutRes
        val type = R.layout.scoreboard_news_hero_football_full_cell
    }

    init {
        itemView.setOnClickListener {
            boundHeadline?.let {
                listItemSelectionListener.onNewsListItemSelected(itemView.context, it, OmnitureData.buildGameTitle(scoreboardEvent))
            }
        }
        // Does nothing when the bound model had no watchCTA or when no CTA listener was given.
        binding.watchButton.setOnClickListener {
            currentEventData?.let { eventData ->
                onNewsScoreboardCTAClickedListener?.onNewsScoreboardCTAClicked(eventData, OmnitureData.buildGameTitle(scoreboardEvent))
            }
        }
        initHeroBinding(headlineBinding)
    }

    /**
     * model.scoreboardEvent must be a ScoreboardFootballGame, or the cast at the end throws
     * ClassCastException.
     */
    fun bind(model: NewsHeroFullScoreboardModel, payloads: List<Any>) {
        boundHeadline = model.headline
        currentEventData = model.watchCTA?.eventData
        scoreboardEvent = model.scoreboardEvent
        // An empty payload list is a full rebind, so the headline and watch button are redrawn. A
        // non-empty list is a partial update, and only the scoreboard is touched, through onBind.
        if (payloads.isEmpty()) {
            bindHero(headlineBinding, model.headline, true, model.watchCTA != null)
            bindWatchButton(binding.watchButton, model.watchCTA)
        }
        onBind(model.scoreboardEvent as ScoreboardFootballGame, payloads)
    }
}
