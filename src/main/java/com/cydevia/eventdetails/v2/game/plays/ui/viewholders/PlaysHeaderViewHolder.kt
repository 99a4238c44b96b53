/*
 * Builds and fills the header row of the plays list. When it is constructed, it sizes both team
 * logo views to one column width, using the wider width when
 * Constants.isNativelySupportedBasketball accepts the league. Each bind sets the period label and
 * then loads or clears each logo.
 */
package com.cydevia.eventdetails.v2.game.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.plays.ui.model.PlaysHeaderModel
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GameDetailsPlaysHeaderItemBinding

/**
 * The view is inflated with attachToRoot false because RecyclerView attaches item views itself.
 */
class PlaysHeaderViewHolder(parent: ViewGroup,
                            leagueCode: Int): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)){

    companion object {
        private val layout = R.layout.game_details_plays_header_item
        @JvmField
        val type = layout
    }

    private val binding = GameDetailsPlaysHeaderItemBinding.bind(itemView);

    /**
     * This runs after binding is set, because Kotlin runs property initializers and init blocks in
     * declaration order. The league is fixed at construction, so the width is set only once per
     * holder.
     */
    init {
        val size = if (Constants.isNativelySupportedBasketball(leagueCode)) {
            Configuration.getDimenAsPx(itemView.context,
                    R.dimen.gamedetails_scoring_period_column_width_wide)
        } else {
            Configuration.getDimenAsPx(itemView.context,
                    R.dimen.gamedetails_scoring_period_column_width)
        }
        binding.awayLogo.layoutParams.width = size
        binding.homeLogo.layoutParams.width = size
    }

    fun bind(playsHeaderModel: PlaysHeaderModel) {
        binding.scoringPeriodLabel.setText(playsHeaderModel.periodLabel);

        // The else branches clear the image because holders are recycled, and a reused view would
        // otherwise keep the previous row's logo.
        if (!playsHeaderModel.homeLogoUrl.isNullOrEmpty()) {
            // A new signature is built for each logo from the model's leagueDesc and passed with
            // the URL to GlideLogoWrapper.
            val signature = VersionLeagueSignature(playsHeaderModel.leagueDesc);
            GlideLogoWrapper.loadLogo(signature, binding.homeLogo, playsHeaderModel.homeLogoUrl);
        } else {
            binding.homeLogo.setImageDrawable(null);
        }
        if (!playsHeaderModel.awayLogoUrl.isNullOrEmpty()) {
            val signature = VersionLeagueSignature(playsHeaderModel.leagueDesc);
            GlideLogoWrapper.loadLogo(signature, binding.awayLogo, playsHeaderModel.awayLogoUrl);
        } else {
            binding.awayLogo.setImageDrawable(null);
        }
    }

}
