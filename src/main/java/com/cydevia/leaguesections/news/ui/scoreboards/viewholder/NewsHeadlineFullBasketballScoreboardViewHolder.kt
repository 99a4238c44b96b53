/*
 * Binds a news headline to a full basketball scoreboard inside a single list cell, and passes the
 * scoreboard half to the basketball base holder. Every bind call records the headline, the
 * optional watch event data and the scoreboard event. Listeners attached once during construction
 * consult these at click time instead of capturing a model. When payloads are present, the
 * headline and watch button keep their content and only the base scoreboard is updated.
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
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBasketballGame
import com.cydevia.leaguesections.scores.ui.viewholders.BaseFullBasketballScoreboardViewHolder
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsHeadlineV2IncludeBinding
import com.cysario.sclib.databinding.ScoreboardNewsHeadlineBasketballFullCellBinding

/**
 * The base class receives the companion's `type`, which is this cell's layout resource id, plus
 * two null arguments.
 */
class NewsHeadlineFullBasketballScoreboardViewHolder(
        parent: ViewGroup,
        listItemSelectionListener: INewsListItemSelectionListener,
        onNewsScoreboardCTAClickedListener: OnNewsScoreboardCTAClickedListener?,
) : BaseFullBasketballScoreboardViewHolder(parent, type, null, null) {

    private val binding = ScoreboardNewsHeadlineBasketballFullCellBinding.bind(itemView)
    /**
     * The headline binding wraps the included layout's root, found by its id, not itemView itself.
     */
    private val newsHeadlineIncludeBinding = NewsHeadlineV2IncludeBinding.bind(itemView.findViewById(R.id.news_headline_v2_root))

    /**
     * These remain null before the first bind, and each bind replaces all three.
     */
    private var currentHeadline: NewsHeadline? = null
    private var scoreboardEvent: BaseScoreboardEvent? = null
    private var currentEventData: EventData? = null

    init {
        itemView.setOnClickListener {
            // If nothing has been bound yet, the null headline makes the click a no-op. The title
            // passed along comes from the latest bound scoreboard event.
            currentHeadline?.let { headline ->
                listItemSelectionListener.onNewsListItemSelected(itemView.context, headline, OmnitureData.buildGameTitle(scoreboardEvent))
            }
        }

        binding.watchButton.setOnClickListener {
            // This is skipped when the model carried no watch CTA or when a null CTA listener was
            // given to the constructor.
            currentEventData?.let { eventData ->
                onNewsScoreboardCTAClickedListener?.onNewsScoreboardCTAClicked(eventData, OmnitureData.buildGameTitle(scoreboardEvent))
            }
        }
    }

    fun bind(model: NewsHeadlineFullScoreboardModel, payloads: List<Any>) {
        currentHeadline = model.headline
        currentEventData = model.watchCTA?.eventData
        scoreboardEvent = model.scoreboardEvent

        // A full rebind (no payloads) redraws the headline and watch button. A partial update
        // leaves them as they are, but the stored click state above has still changed.
        if (payloads.isEmpty()) {
            bindHeadline(newsHeadlineIncludeBinding, model.headline, logoRequestListener, true, model.watchCTA != null)
            bindWatchButton(binding.watchButton, model.watchCTA)
        }

        // The cast requires the model's scoreboardEvent to be a ScoreboardBasketballGame, and any
        // other event type throws ClassCastException. The payloads go to the base unchanged.
        super.onBind(model.scoreboardEvent as ScoreboardBasketballGame, payloads)
    }

    /**
     * Initialized after the init block, because property initializers run in declaration order.
     * Only bind may use it. Returning false keeps Glide's default placement of the loaded
     * drawable.
     */
    private val logoRequestListener = object : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            newsHeadlineIncludeBinding.headlineTeamLogo.visibility = View.VISIBLE
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            // A failed logo load collapses the logo view entirely with GONE.
            newsHeadlineIncludeBinding.headlineTeamLogo.visibility = View.GONE
            return false
        }
    }

    companion object {
        private val newsLayout = R.layout.scoreboard_news_headline_basketball_full_cell
        /**
         * Reads the layout id above, so the constructor and callers see the same value.
         */
        val type: Int
            get() = newsLayout
    }
}
