/*
 * Fills the game-details row from one PicksMatchupAnalysisGameDetailsModel: start text, location,
 * weather text, TV station text and an optional weather icon. bind writes every view on each call,
 * including the null cases, so a reused row shows nothing left over from an earlier game.
 */
package com.cydevia.pickem.matchupanalysis.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisGameDetailsModel
import com.cydevia.utils.ChannelUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksMatchupAnalysisGameDetailsBinding

class PicksMatchupAnalysisGameDetailsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PicksMatchupAnalysisGameDetailsBinding.bind(itemView)

    fun bind(model: PicksMatchupAnalysisGameDetailsModel) {
        binding.picksMatchupAnalysisGameDetailsStart.text = model.startString
        binding.picksMatchupAnalysisGameDetailsLocation.text = model.location
        binding.picksMatchupAnalysisGameDetailsTemp.text = model.weatherDescription
        // Station names arrive as one comma-separated string, and ChannelUtils turns it into a
        // spannable. A null string gives empty text instead of leaving the old value.
        binding.picksMatchupAnalysisGameDetailsStationText.text = model.tvChannelsCommaSeparated?.let { stationNames ->
            ChannelUtils.getTVStationLogoAsSpannable(stationNames, ChannelUtils.getParamountPlusNetworks(), false, true, showCbsAndParPlusIfBothAvailable = true, context = binding.root.context)
        } ?: ""
        // weatherIcon is a drawable resource id. A non-null id shows the icon, while null clears
        // the drawable and hides the view so it takes no space.
        model.weatherIcon?.let { iconResId ->
            binding.picksMatchupAnalysisGameDetailsWeather.visibility = View.VISIBLE
            binding.picksMatchupAnalysisGameDetailsWeather.setImageDrawable(ContextCompat.getDrawable(binding.root.context, iconResId))
        } ?: run {
            binding.picksMatchupAnalysisGameDetailsWeather.setImageDrawable(null)
            binding.picksMatchupAnalysisGameDetailsWeather.visibility = View.GONE
        }
    }

    companion object {
        private val layout = R.layout.picks_matchup_analysis_game_details
        /**
         * type holds the same layout id as layout, and it is the only one of the two visible
         * outside the class.
         */
        val type = R.layout.picks_matchup_analysis_game_details
    }
}
