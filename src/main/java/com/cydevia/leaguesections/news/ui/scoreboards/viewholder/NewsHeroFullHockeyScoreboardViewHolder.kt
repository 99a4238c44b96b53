/*
 * Shows a news hero headline and a full hockey scoreboard in one list cell, with the hockey base
 * holder drawing the score. The click listeners are set once in init. They read fields that bind
 * overwrites on every call, so a tap always uses the latest model. If a tap comes before any bind,
 * the fields are still null and nothing happens.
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
import com.cydevia.leaguesections.scores.ui.model.ScoreboardHockeyGame
import com.cydevia.leaguesections.scores.ui.viewholders.BaseFullHockeyScoreboardViewHolder
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsHeroV2Binding
import com.cysario.sclib.databinding.ScoreboardNewsHeroHockeyFullCellBinding

class NewsHeroFullHockeyScoreboardViewHolder(
    parent: ViewGroup,
    listItemSelectionListener: INewsListItemSelectionListener,
    onNewsScoreboardCTAClickedListener: OnNewsScoreboardCTAClickedListener?
) : BaseFullHockeyScoreboardViewHolder(parent, type, null, null) {

    private val binding = ScoreboardNewsHeroHockeyFullCellBinding.bind(itemView)
    /**
     * The layout named by type must include a view with the id news_hero_v2_root, because the hero
     * binding is built from that subview.
     */
    private val headlineBinding = NewsHeroV2Binding.bind(itemView.findViewById(R.id.news_hero_v2_root))


    private var boundHeadline: NewsHero? = null
    private var currentEventData: EventData? = null
    private var scoreboardEvent: BaseScoreboardEvent? = null

    companion object {
        /**
         * This is handed to the base constructor, and the two bindings above expect this layout's
         * views.
         */
        @LayoutRes
        val type = R.layout.scoreboard_news_hero_hockey_full_cell
    }

    init {
        itemView.setOnClickListener {
            boundHeadline?.let {
                listItemSelectionListener.onNewsListItemSelected(itemView.context, it, OmnitureData.buildGameTitle(scoreboardEvent))
            }
        }
        // Skipped when the model had no watchCTA, since currentEventData is then null, or when the
        // CTA listener is null.
        binding.watchButton.setOnClickListener {
            currentEventData?.let { eventData ->
                onNewsScoreboardCTAClickedListener?.onNewsScoreboardCTAClicked(eventData, OmnitureData.buildGameTitle(scoreboardEvent))
            }
        }
        initHeroBinding(headlineBinding)
    }

    /**
     * model.scoreboardEvent must be a ScoreboardHockeyGame, or the cast passed to onBind throws
     * ClassCastException.
     */
    fun bind(model: NewsHeroFullScoreboardModel, payloads: List<Any>) {
        boundHeadline = model.headline
        currentEventData = model.watchCTA?.eventData
        scoreboardEvent = model.scoreboardEvent
        // Payloads mark a partial update: only the scoreboard is refreshed and the hero and button
        // keep their views. An empty list redraws everything.
        if (payloads.isEmpty()) {
            bindHero(headlineBinding, model.headline, true, model.watchCTA != null)
            bindWatchButton(binding.watchButton, model.watchCTA)
        }
        onBind(model.scoreboardEvent as ScoreboardHockeyGame, payloads)
    }
}
