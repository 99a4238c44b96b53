/*
 * Renders a news top-headline cell with a full football scoreboard, extending the shared football
 * scoreboard holder. A bind first records the headline, the watch event data and the scoreboard
 * event. On full binds it also fills the headline section and the watch button, and it always
 * forwards the game and payloads to the base onBind. The two click listeners, set up once in init,
 * read the recorded fields, so they follow the most recent bind.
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
import com.cydevia.leaguesections.scores.ui.model.ScoreboardFootballGame
import com.cydevia.leaguesections.scores.ui.viewholders.BaseFullFootballScoreboardViewHolder
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsTopHeadlineItemBinding
import com.cysario.sclib.databinding.ScoreboardNewsTopHeadlineFootballFullCellBinding

class NewsTopHeadlineFullFootballScoreboardViewHolder(
	parent: ViewGroup,
	listItemSelectionListener: INewsListItemSelectionListener,
	onNewsScoreboardCTAClickedListener: OnNewsScoreboardCTAClickedListener?
) : BaseFullFootballScoreboardViewHolder(parent, type, null, null) {

	companion object {
		@get:LayoutRes
		private val newsLayout: Int
			get() = R.layout.scoreboard_news_top_headline_football_full_cell
		val type = newsLayout
	}

	private val binding = ScoreboardNewsTopHeadlineFootballFullCellBinding.bind(this.itemView)
	/**
	 * The headline part is a nested layout and is expected under the news_top_headline_item_root
	 * id inside this cell.
	 */
	private val headlineBinding = NewsTopHeadlineItemBinding.bind(this.itemView.findViewById(R.id.news_top_headline_item_root))
	/**
	 * These fields are overwritten on every bind, so a model without a watch CTA resets the event
	 * data to null.
	 */
	private var currentEventData: EventData? = null
	private var currentHeadline: NewsTopHeadline? = null
	private var scoreboardEvent: BaseScoreboardEvent? = null

	fun bind(model: NewsTopHeadlineFullScoreboardModel, payloads: List<Any>) {

		// State is stored before the payload check, so clicks stay current even when a partial
		// update skips the drawing below.
		this.currentHeadline = model.topHeadline
		this.currentEventData = model.watchCTA?.eventData
		this.scoreboardEvent = model.scoreboardEvent

		if (payloads.isEmpty()) {
			bindTopHeadline(headlineBinding, model.topHeadline, true, model.watchCTA != null)
			bindWatchButton(binding.watchButton, model.watchCTA)
		}

		// Passing payloads lets the base holder tell a full redraw from a partial one; the event
		// must be a ScoreboardFootballGame.
		onBind(model.scoreboardEvent as ScoreboardFootballGame, payloads)
	}

	init {

		// The whole cell opens the headline, with a game title built from the last bound
		// scoreboard event.
		this.itemView.setOnClickListener {
			currentHeadline?.let { headline ->
				listItemSelectionListener.onNewsListItemSelected(this.itemView.context, headline, OmnitureData.buildGameTitle(scoreboardEvent))
			}
		}

		binding.watchButton.setOnClickListener {
			this.currentEventData?.let { eventData ->
				onNewsScoreboardCTAClickedListener?.onNewsScoreboardCTAClicked(eventData, OmnitureData.buildGameTitle(scoreboardEvent))
			}
		}
	}
}
