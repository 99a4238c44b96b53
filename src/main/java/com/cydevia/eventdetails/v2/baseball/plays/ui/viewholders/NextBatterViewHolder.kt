/*
 * Shows the upcoming batter with a headshot, batting stance, name and position, stats and a label,
 * and reports taps on the row to the listener passed in. bind stores the model in player, so the
 * click listener set once in init acts on the currently bound item.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.NextBatterUiModel
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.glide.GlideWrapper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballNextBatterBinding

class NextBatterViewHolder(
	parent: ViewGroup,
	private val onPlayerClickedListener: OnPlayerClickedListener
) : RecyclerView.ViewHolder(
	LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
	
	companion object {
		@JvmField
		val type = R.layout.baseball_next_batter
		private val layout = R.layout.baseball_next_batter
	}
	
	private val binding = BaseballNextBatterBinding.bind(itemView)
	
	private var player: NextBatterUiModel? = null
	
	init {
		itemView.setOnClickListener {
			// A tap is forwarded only when playerId parses as an Int. A null or non-numeric id
			// makes the tap do nothing.
			if(player?.playerId?.toIntOrNull() != null) onPlayerClickedListener.onPlayerClicked(player?.playerId!!.toInt(), player?.playerFullName)
		}
	}
	
	fun bind(nextBatter: NextBatterUiModel) {
		player = nextBatter
		binding.nextBatterHand.text = nextBatter.battingStance
		binding.nextBatterHand.isVisible = !nextBatter.battingStance.isNullOrEmpty()
		binding.nextBatterNameAndPosition.text = nextBatter.playerNameAndPositionSpan
		binding.nextBatterStats.text = nextBatter.stats
		binding.nextBatterLabel.text = nextBatter.label
		
		// The headshot placeholder is shown while the image loads, covering the earlier player's
		// picture on a recycled holder.
		GlideWrapper.loadWith(itemView.context, nextBatter.playerImageUrl)
			.apply(RequestOptions().placeholder(R.drawable.player_headshot))
			.into(binding.nextBatterHeadshot)
	}
}
