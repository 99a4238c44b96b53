/*
 * Binds a list cell that shows a news headline above a full hockey scoreboard. Each bind stores
 * the headline, the watch event data and the scoreboard event in fields. The click listeners set
 * up in init read those fields later, so a tap always acts on the most recently bound item. A full
 * bind, with no payloads, redraws the headline and watch button. A bind with payloads skips both
 * and only forwards to the base scoreboard's onBind.
 */
package com.cydevia.leaguesections.news.ui.scoreboards.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.model.NewsHeadline
import com.cydevia.leaguesections.news.ui.scoreboards.model.NewsHeadlineFullScoreboardModel
import com.cydevia.leaguesections.news.ui.scoreboards.model.OnNewsScoreboardCTAClickedListener
import com.cydevia.leaguesections.news.ui.viewholders.bindHeadline
import com.cydevia.leaguesections.news.ui.viewholders.bindWatchButton
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardHockeyGame
import com.cydevia.leaguesections.scores.ui.viewholders.BaseFullHockeyScoreboardViewHolder
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsHeadlineV2IncludeBinding
import com.cysario.sclib.databinding.ScoreboardNewsHeadlineHockeyFullCellBinding

/**
 * The companion's layout id is handed to the base holder as its type argument.
 */
class NewsHeadlineFullHockeyScoreboardViewHolder(parent: ViewGroup, listItemSelectionListener: INewsListItemSelectionListener, onNewsScoreboardCTAClickedListener: OnNewsScoreboardCTAClickedListener?) : BaseFullHockeyScoreboardViewHolder(parent, type, null, null) {

    private val binding = ScoreboardNewsHeadlineHockeyFullCellBinding.bind(itemView)
    /**
     * The headline views live in an included layout, so they are bound from that layout's root,
     * which is found by id.
     */
    private val newsHeadlineIncludeBinding = NewsHeadlineV2IncludeBinding.bind(itemView.findViewById(R.id.news_headline_v2_root))
    /**
     * These three fields are null until the first bind, so a tap before any bind does nothing.
     */
    private var currentHeadline: NewsHeadline? = null
    private var currentEventData: EventData? = null
    private var scoreboardEvent: BaseScoreboardEvent? = null

    init {
        itemView.setOnClickListener {
            currentHeadline?.let { headline ->
                listItemSelectionListener.onNewsListItemSelected(itemView.context, headline, OmnitureData.buildGameTitle(scoreboardEvent))
            }
        }
        // A tap does nothing when the bound model had no watchCTA, because currentEventData is
        // then null. It also does nothing when no CTA listener was supplied.
        binding.watchButton.setOnClickListener {
            currentEventData?.let { eventData ->
                onNewsScoreboardCTAClickedListener?.onNewsScoreboardCTAClicked(eventData, OmnitureData.buildGameTitle(scoreboardEvent))
            }
        }
    }

    private val logoRequestListener = object : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            newsHeadlineIncludeBinding.headlineTeamLogo.visibility = View.VISIBLE
            // Returning false lets Glide still place the drawable into its target. This callback
            // only makes the logo visible.
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            // The logo is hidden rather than left as an empty slot. Returning false leaves the
            // rest of the failure handling to Glide.
            newsHeadlineIncludeBinding.headlineTeamLogo.visibility = View.GONE
            return false
        }
    }

    fun bind(model: NewsHeadlineFullScoreboardModel, payloads: List<Any>) {
        // The fields are updated even on payload binds, so the click handlers never act on stale
        // data.
        currentHeadline = model.headline
        currentEventData = model.watchCTA?.eventData
        scoreboardEvent = model.scoreboardEvent
        // An empty payload list means a full rebind. A non-empty list is a partial update that
        // only refreshes the scoreboard.
        if (payloads.isEmpty()) {
            bindHeadline(newsHeadlineIncludeBinding, model.headline, logoRequestListener, true, model.watchCTA != null)
            bindWatchButton(binding.watchButton, model.watchCTA)
        }
        // The cast throws if the event is not a ScoreboardHockeyGame, so this holder must only
        // receive hockey models.
        onBind(model.scoreboardEvent as ScoreboardHockeyGame, payloads)
    }

    companion object {
        private val newsLayout = R.layout.scoreboard_news_headline_hockey_full_cell

        /**
         * The view type is the layout resource id itself, so one value identifies both.
         */
        val type: Int
            get() = newsLayout
    }
}
