/*
 * Shows a hero news headline above a full basketball scoreboard in one list cell. It mirrors the
 * baseball holder, differing only in the cell layout and the expected game type. Bind stores the
 * headline, the CTA event data and the scoreboard event. The item and watch-button listeners, set
 * once in the constructor, read those fields at tap time. Full binds redraw the hero and the watch
 * button. Payload binds leave them alone and only forward the payloads to onBind.
 */
package com.cydevia.leaguesections.news.ui.scoreboards.viewholder

import android.view.ViewGroup

import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.model.NewsHero
import com.cydevia.leaguesections.news.ui.scoreboards.model.NewsHeroFullScoreboardModel
import com.cydevia.leaguesections.news.ui.scoreboards.model.OnNewsScoreboardCTAClickedListener
import com.cydevia.leaguesections.news.ui.viewholders.bindHero
import com.cydevia.leaguesections.news.ui.viewholders.bindWatchButton
import com.cydevia.leaguesections.news.ui.viewholders.initHeroBinding
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBasketballGame
import com.cydevia.leaguesections.scores.ui.viewholders.BaseFullBasketballScoreboardViewHolder
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsHeroV2Binding
import com.cysario.sclib.databinding.ScoreboardNewsHeroBasketballFullCellBinding

/**
 * The base view holder receives the companion's layout id as the view type.
 */
class NewsHeroFullBasketballScoreboardViewHolder(parent: ViewGroup, listItemSelectionListener: INewsListItemSelectionListener, onNewsScoreboardCTAClickedListener: OnNewsScoreboardCTAClickedListener?) : BaseFullBasketballScoreboardViewHolder(parent, type, null, null) {
    private val binding: ScoreboardNewsHeroBasketballFullCellBinding
    private val headlineBinding: NewsHeroV2Binding
    /**
     * These stay null until bind runs, and each tap handler checks them before calling a listener.
     */
    private var boundHeadline: NewsHero? = null
    private var currentEventData: EventData? = null
    private var scoreboardEvent: BaseScoreboardEvent? = null

    init {
        binding = ScoreboardNewsHeroBasketballFullCellBinding.bind(itemView)
        headlineBinding = NewsHeroV2Binding.bind(itemView.findViewById(R.id.news_hero_v2_root))
        itemView.setOnClickListener {
            // The selection callback gets the bound headline and a game title built from the
            // current scoreboard event.
            boundHeadline?.let {
                listItemSelectionListener.onNewsListItemSelected(itemView.context, it as INewsListItem, OmnitureData.buildGameTitle(scoreboardEvent))
            }
        }
        binding.watchButton.setOnClickListener {
            // Nothing happens on a watch tap if the model had no CTA event data or no CTA listener
            // was given.
            currentEventData?.let { eventData ->
                onNewsScoreboardCTAClickedListener?.onNewsScoreboardCTAClicked(eventData, OmnitureData.buildGameTitle(scoreboardEvent))
            }
        }
        initHeroBinding(headlineBinding)
    }

    /**
     * State is refreshed before the payload check, so even partial rebinds keep the tap targets
     * current.
     */
    fun bind(model: NewsHeroFullScoreboardModel, payloads: List<Any>) {
        boundHeadline = model.headline
        currentEventData = model.watchCTA?.eventData
        scoreboardEvent = model.scoreboardEvent
        // The hero and watch button are rebuilt only on a full bind, when payloads is empty.
        if (payloads.isEmpty()) {
            bindHero(headlineBinding, model.headline, true, model.watchCTA != null)
            bindWatchButton(binding.watchButton, model.watchCTA)
        }
        // Throws if the model's scoreboard event is not a ScoreboardBasketballGame.
        onBind(model.scoreboardEvent as ScoreboardBasketballGame, payloads)
    }

    companion object {
        /**
         * The view type equals this layout id, so each cell layout maps to exactly one holder.
         */
        private val newsLayout = R.layout.scoreboard_news_hero_basketball_full_cell
        val type = newsLayout
    }
}
