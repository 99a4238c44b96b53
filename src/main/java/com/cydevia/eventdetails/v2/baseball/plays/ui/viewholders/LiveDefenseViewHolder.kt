/*
 * Renders one defensive alignment row: a team logo, a section label, the designated hitter and up
 * to eight fielder names. Each fielder name is shown only when it has text. bind must run for
 * every item, because recycled holders keep the previous item's text and visibility.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.LiveDefenseUiModel
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LiveDefenseViewBinding

class LiveDefenseViewHolder(
	parent: ViewGroup
) : RecyclerView.ViewHolder(
	LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
	
	companion object {
		/**
		 * type and layout hold the same layout id. type is the public value an adapter can use as
		 * the view type, while layout is used only for inflation.
		 */
		@JvmField
		val type = R.layout.live_defense_view
		private val layout = R.layout.live_defense_view
	}
	
	private val binding = LiveDefenseViewBinding.bind(itemView)
	
	fun bind(model: LiveDefenseUiModel) {
		// The logo loads only when safeLet yields a result for the URL and league. Otherwise the
		// Elvis branch clears the image, so a recycled holder shows no earlier logo.
		SafeLet.safeLet(model.teamLogoUrl, model.leagueDesc) { url, league ->
			GlideLogoWrapper.loadLogo(VersionLeagueSignature(league), binding.defenseTeamLogo, url)
		} ?: binding.defenseTeamLogo.setImageDrawable(null)
		
		binding.defenseSectionLabel.text = model.sectionLabel
		
		// Unlike the fielder names below, this view's visibility is never changed here.
		binding.defenseDesignatedHitter.text = model.designatedHitterName
		
		binding.leftFielderName.text = model.leftFielderName
		// Visibility is set on every bind, to true or false, so a name hidden for one item
		// reappears when a later item has it.
		binding.leftFielderName.isVisible = !model.leftFielderName.isNullOrEmpty()
		
		binding.centerFielderName.text = model.centerFielderName
		binding.centerFielderName.isVisible = !model.centerFielderName.isNullOrEmpty()
		
		binding.rightFielderName.text = model.rightFielderName
		binding.rightFielderName.isVisible = !model.rightFielderName.isNullOrEmpty()
		
		binding.shortStopName.text = model.shortStopName
		binding.shortStopName.isVisible = !model.shortStopName.isNullOrEmpty()
		
		binding.thirdBasemanName.text = model.thirdBasemanName
		binding.thirdBasemanName.isVisible = !model.thirdBasemanName.isNullOrEmpty()
		
		binding.secondBasemanName.text = model.secondBasemanName
		binding.secondBasemanName.isVisible = !model.secondBasemanName.isNullOrEmpty()
		
		binding.firstBasemanName.text = model.firstBasemanName
		binding.firstBasemanName.isVisible = !model.firstBasemanName.isNullOrEmpty()
		
		binding.catcherName.text = model.catcherName
		binding.catcherName.isVisible = !model.catcherName.isNullOrEmpty()
	}
}
