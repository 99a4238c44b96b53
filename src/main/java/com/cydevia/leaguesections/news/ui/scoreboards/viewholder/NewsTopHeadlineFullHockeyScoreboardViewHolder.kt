/*
 * Renders a news top-headline cell that carries a full hockey scoreboard on top of the shared
 * hockey scoreboard holder. Binding saves the headline, the watch event data and the scoreboard
 * event, then draws the headline and watch button only when no payloads arrive. The game and
 * payloads always go to the base onBind. Listeners wired once in init read the saved fields at tap
 * time rather than capturing a model.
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
import com.cydevia.leaguesections.scores.ui.model.ScoreboardHockeyGame
import com.cydevia.leaguesections.scores.ui.viewholders.BaseFullHockeyScoreboardViewHolder
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsTopHeadlineItemBinding
import com.cysario.sclib.databinding.ScoreboardNewsTopHeadlineHockeyFullCellBinding

class NewsTopHeadlineFullHockeyScoreboardViewHolder(
	parent: ViewGroup,
	listItemSelectionListener: INewsListItemSelectionListener,
	onNewsScoreboardCTAClickedListener: OnNewsScoreboardCTAClickedListener?
) : BaseFullHockeyScoreboardViewHolder(parent, type, null, null) {

	companion object {
		@get:LayoutRes
		private val newsLayout: Int
			get() = R.layout.scoreboard_news_top_headline_hockey_full_cell
		/**
		 * This layout id is the view type passed to the base constructor, so adapters must create
		 * this holder for exactly this type.
		 */
		val type = newsLayout
	}

	/**
	 * Binds the whole cell, whose watch button sits outside the headline sub-layout.
	 */
	private val binding = ScoreboardNewsTopHeadlineHockeyFullCellBinding.bind(this.itemView)
	private val headlineBinding = NewsTopHeadlineItemBinding.bind(this.itemView.findViewById(R.id.news_top_headline_item_root))
	private var currentEventData: EventData? = null
	private var currentHeadline: NewsTopHeadline? = null
	private var scoreboardEvent: BaseScoreboardEvent? = null

	fun bind(model: NewsTopHeadlineFullScoreboardModel, payloads: List<Any>) {

		this.currentHeadline = model.topHeadline
		this.currentEventData = model.watchCTA?.eventData
		this.scoreboardEvent = model.scoreboardEvent

		// An empty list means a full bind, for example a new or recycled row; any payload skips
		// the headline and button.
		if (payloads.isEmpty()) {
			bindTopHeadline(headlineBinding, model.topHeadline, true, model.watchCTA != null)
			bindWatchButton(binding.watchButton, model.watchCTA)
		}

		// Fails with a cast error unless the model holds a ScoreboardHockeyGame.
		onBind(model.scoreboardEvent as ScoreboardHockeyGame, payloads)
	}

	init {

		this.itemView.setOnClickListener {
			currentHeadline?.let { headline ->
				listItemSelectionListener.onNewsListItemSelected(this.itemView.context, headline, OmnitureData.buildGameTitle(scoreboardEvent))
			}
		}

		binding.watchButton.setOnClickListener {
			// A missing watch CTA leaves the event data null, which turns this tap into a no-op.
			this.currentEventData?.let { eventData ->
				onNewsScoreboardCTAClickedListener?.onNewsScoreboardCTAClicked(eventData, OmnitureData.buildGameTitle(scoreboardEvent))
			}
		}
	}
}
