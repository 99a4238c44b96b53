/*
 * Shows a top-headline news item and a full baseball scoreboard in one list cell, and uses the
 * baseball base holder to draw the score. Unlike the hero cells, it makes no one-time setup call
 * on its headline binding. Click listeners set in init read three fields that bind updates on
 * every call, so taps act on the latest model. Before the first bind the fields are null and taps
 * do nothing.
 */
package com.cydevia.leaguesections.news.ui.scoreboards.viewholder

import android.view.ViewGroup
import androidx.annotation.LayoutRes

import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.model.NewsTopHeadline
import com.cydevia.leaguesections.news.ui.scoreboards.model.NewsTopHeadlineFullScoreboardModel
import com.cydevia.leaguesections.news.ui.scoreboards.model.OnNewsScoreboardCTAClickedListener
import com.cydevia.leaguesections.news.ui.viewholders.bindTopHeadline
import com.cydevia.leaguesections.news.ui.viewholders.bindWatchButton
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBaseballGame
import com.cydevia.leaguesections.scores.ui.viewholders.BaseFullBaseballScoreboardViewHolder
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsTopHeadlineItemBinding
import com.cysario.sclib.databinding.ScoreboardNewsTopHeadlineBaseballFullCellBinding

class NewsTopHeadlineFullBaseballScoreboardViewHolder(
    parent: ViewGroup,
    listItemSelectionListener: INewsListItemSelectionListener,
    onNewsScoreboardCTAClickedListener: OnNewsScoreboardCTAClickedListener?
) : BaseFullBaseballScoreboardViewHolder(parent, type, null, null) {

    private val binding = ScoreboardNewsTopHeadlineBaseballFullCellBinding.bind(itemView)
    /**
     * The layout named by type must contain a view with the id news_top_headline_item_root, since
     * the headline binding is built from that subview.
     */
    private val headlineBinding = NewsTopHeadlineItemBinding.bind(itemView.findViewById(R.id.news_top_headline_item_root))


    private var currentHeadline: NewsTopHeadline? = null
    private var currentEventData: EventData? = null
    private var scoreboardEvent: BaseScoreboardEvent? = null

    companion object {
        /**
         * This is passed to the base constructor, and the bindings above expect this layout's
         * views in itemView.
         */
        @LayoutRes
        val type = R.layout.scoreboard_news_top_headline_baseball_full_cell
    }

    init {
        itemView.setOnClickListener {
            currentHeadline?.let {
                listItemSelectionListener.onNewsListItemSelected(itemView.context, it, OmnitureData.buildGameTitle(scoreboardEvent))
            }
        }
        // Ignored when the model had no watchCTA or when no CTA listener was supplied.
        binding.watchButton.setOnClickListener {
            currentEventData?.let { eventData ->
                onNewsScoreboardCTAClickedListener?.onNewsScoreboardCTAClicked(eventData, OmnitureData.buildGameTitle(scoreboardEvent))
            }
        }
    }

    /**
     * model.scoreboardEvent must be a ScoreboardBaseballGame, or the cast at the end throws
     * ClassCastException.
     */
    fun bind(model: NewsTopHeadlineFullScoreboardModel, payloads: List<Any>) {
        currentHeadline = model.topHeadline
        currentEventData = model.watchCTA?.eventData
        scoreboardEvent = model.scoreboardEvent
        // An empty payload list is a full bind that redraws the headline and watch button. Any
        // payload means a partial update, and only the scoreboard is refreshed through onBind.
        if (payloads.isEmpty()) {
            bindTopHeadline(headlineBinding, model.topHeadline, true, model.watchCTA != null)
            bindWatchButton(binding.watchButton, model.watchCTA)
        }
        onBind(model.scoreboardEvent as ScoreboardBaseballGame, payloads)
    }
}
