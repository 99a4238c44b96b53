/*
 * Shows a hero news headline above a full baseball scoreboard in one list cell. The constructor
 * binds the cell layout, finds the nested hero view and sets click listeners once. Each bind call
 * stores the headline, the CTA event data and the scoreboard event in fields, and those listeners
 * read the fields when tapped, so they act on the latest bound row. Scoreboard rendering,
 * including payload updates, is handed to the base class's onBind.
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
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBaseballGame
import com.cydevia.leaguesections.scores.ui.viewholders.BaseFullBaseballScoreboardViewHolder
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsHeroV2Binding
import com.cysario.sclib.databinding.ScoreboardNewsHeroBaseballFullCellBinding

/**
 * The layout id from the companion is passed to the base constructor as the view type.
 */
class NewsHeroFullBaseballScoreboardViewHolder(parent: ViewGroup, listItemSelectionListener: INewsListItemSelectionListener, onNewsScoreboardCTAClickedListener: OnNewsScoreboardCTAClickedListener?) : BaseFullBaseballScoreboardViewHolder(parent, type, null, null) {
    private val binding: ScoreboardNewsHeroBaseballFullCellBinding
    private val headlineBinding: NewsHeroV2Binding
    /**
     * These three fields are null until the first bind, and the click handlers do nothing useful
     * before then.
     */
    private var boundHeadline: NewsHero? = null
    private var currentEventData: EventData? = null
    private var scoreboardEvent: BaseScoreboardEvent? = null

    init {
        binding = ScoreboardNewsHeroBaseballFullCellBinding.bind(itemView)
        headlineBinding = NewsHeroV2Binding.bind(itemView.findViewById(R.id.news_hero_v2_root))
        itemView.setOnClickListener {
            // A tap before any headline is bound is ignored.
            boundHeadline?.let {
                listItemSelectionListener.onNewsListItemSelected(itemView.context, it as INewsListItem, OmnitureData.buildGameTitle(scoreboardEvent))
            }
        }
        binding.watchButton.setOnClickListener {
            // The watch tap fires only when the bound model had a CTA with event data; the
            // listener itself may also be null.
            currentEventData?.let { eventData ->
                onNewsScoreboardCTAClickedListener?.onNewsScoreboardCTAClicked(eventData, OmnitureData.buildGameTitle(scoreboardEvent))
            }
        }
        initHeroBinding(headlineBinding)
    }

    /**
     * The fields are updated on every call, partial ones included, so taps always use the current
     * model.
     */
    fun bind(model: NewsHeroFullScoreboardModel, payloads: List<Any>) {
        boundHeadline = model.headline
        currentEventData = model.watchCTA?.eventData
        scoreboardEvent = model.scoreboardEvent
        // An empty payload list means a full rebind, so the hero and watch button are redrawn. A
        // non-empty list skips them and only refreshes the scoreboard.
        if (payloads.isEmpty()) {
            bindHero(headlineBinding, model.headline, true, model.watchCTA != null)
            bindWatchButton(binding.watchButton, model.watchCTA)
        }
        // The model's scoreboard event must be a ScoreboardBaseballGame, or this cast throws.
        onBind(model.scoreboardEvent as ScoreboardBaseballGame, payloads)
    }

    companion object {
        private val newsLayout = R.layout.scoreboard_news_hero_baseball_full_cell
        val type = newsLayout
    }
}
