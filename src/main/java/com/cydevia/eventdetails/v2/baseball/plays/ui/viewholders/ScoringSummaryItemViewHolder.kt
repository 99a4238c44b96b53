/*
 * Shows one scoring play: the scoring team's logo, a description, and both team scores as integers
 * turned into text. The scoring side's score is emphasised and the other side's is greyed.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.ScoringPlayModel
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballScoringSummaryItemBinding

class ScoringSummaryItemViewHolder(
	parent: ViewGroup
) : RecyclerView.ViewHolder(
	LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
	
	companion object {
		@JvmField
		val type = R.layout.baseball_scoring_summary_item
		private val layout = R.layout.baseball_scoring_summary_item
	}
	
	private val binding = BaseballScoringSummaryItemBinding.bind(itemView)
	
	fun bind(playModel: ScoringPlayModel) {
		// The logo signature is built from the fixed league value "mlb", not from the model.
		GlideLogoWrapper.loadLogo(VersionLeagueSignature("mlb"), binding.scoringTeamLogo, playModel.scoringTeamLogoUrl)
		binding.scoringDescription.text = playModel.scoringDescription
		binding.awayTeamScore.text = playModel.awayTeamScore.toString()
		binding.homeTeamScore.text = playModel.homeTeamScore.toString()
		
		// Both scores get a color on every bind. For example, isHomeTeamScore true makes the home
		// score text_primary_light and the away score grey_two, and false swaps them, so a
		// recycled holder keeps no old emphasis.
		if (playModel.isHomeTeamScore) {
			binding.awayTeamScore.setTextColor(ContextCompat.getColor(itemView.context, R.color.grey_two))
			binding.homeTeamScore.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_primary_light))
		} else {
			binding.awayTeamScore.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_primary_light))
			binding.homeTeamScore.setTextColor(ContextCompat.getColor(itemView.context, R.color.grey_two))
		}
	}
}
