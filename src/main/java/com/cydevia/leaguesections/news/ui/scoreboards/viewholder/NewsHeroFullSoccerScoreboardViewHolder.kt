/*
 * Shows a news hero headline and a full soccer scoreboard in one list cell, and uses the soccer
 * base holder for the score. The listeners are attached in init and read three fields that bind
 * replaces on each call, so taps follow the currently bound model. Until the first bind those
 * fields are null and taps are ignored.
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
import com.cydevia.leaguesections.scores.ui.model.ScoreboardSoccerGame
import com.cydevia.leaguesections.scores.ui.viewholders.BaseFullSoccerScoreboardViewHolder
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsHeroV2Binding
import com.cysario.sclib.databinding.ScoreboardNewsHeroSoccerFullCellBinding

class NewsHeroFullSoccerScoreboardViewHolder(
    parent: ViewGroup,
    listItemSelectionListener: INewsListItemSelectionListener,
    onNewsScoreboardCTAClickedListener: OnNewsScoreboardCTAClickedListener?
) : BaseFullSoccerScoreboardViewHolder(parent, type, null, null) {

    private val binding = ScoreboardNewsHeroSoccerFullCellBinding.bind(itemView)
    /**
     * The hero binding wraps a subview, so the layout named by type must contain a view with the
     * id news_hero_v2_root.
     */
    private val headlineBinding = NewsHeroV2Binding.bind(itemView.findViewById(R.id.news_hero_v2_root))


    private var boundHeadline: NewsHero? = null
    private var currentEventData: EventData? = null
    private var scoreboardEvent: BaseScoreboardEvent? = null

    companion object {
        /**
         * This is given to the base constructor, and both bindings above rely on this layout's
         * views.
         */
        @LayoutRes
        val type = R.layout.scoreboard_news_hero_soccer_full_cell
    }

    init {
        itemView.setOnClickListener {
            boundHeadline?.let {
                listItemSelectionListener.onNewsListItemSelected(itemView.context, it, OmnitureData.buildGameTitle(scoreboardEvent))
            }
        }
        // A no-op when the bound model has no watchCTA or when onNewsScoreboardCTAClickedListener
        // is null.
        binding.watchButton.setOnClickListener {
            currentEventData?.let { eventData ->
                onNewsScoreboardCTAClickedListener?.onNewsScoreboardCTAClicked(eventData, OmnitureData.buildGameTitle(scoreboardEvent))
            }
        }
        initHeroBinding(headlineBinding)
    }

    /**
     * model.scoreboardEvent must be a ScoreboardSoccerGame, or the final cast throws
     * ClassCastException.
     */
    fun bind(model: NewsHeroFullScoreboardModel, payloads: List<Any>) {
        boundHeadline = model.headline
        currentEventData = model.watchCTA?.eventData
        scoreboardEvent = model.scoreboardEvent
        // With no payloads the whole cell is rebound. With payloads, only onBind runs, so the
        // headline and watch button keep their earlier state.
        if (payloads.isEmpty()) {
            bindHero(headlineBinding, model.headline, true, model.watchCTA != null)
            bindWatchButton(binding.watchButton, model.watchCTA)
        }
        onBind(model.scoreboardEvent as ScoreboardSoccerGame, payloads)
    }
}
