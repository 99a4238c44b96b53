/*
 * Binds one row of an expert's streak table: the league logo, a market label built from league and
 * market, an optional win percentage, the current streak and the profit. The row layout is
 * inflated in the constructor and reached through a view binding made from itemView. bind runs for
 * each model and sets every view on each call, so a recycled row keeps nothing from its last
 * model.
 */
package com.cydevia.expertprofile.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.expertprofile.ui.model.ExpertProfileStreakModel
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertProfileStreakTableItemBinding

class ExpertProfileStreakViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
    ){

    private val binding = ExpertProfileStreakTableItemBinding.bind(itemView)

    companion object {
        // type holds the same layout resource id as layout, so the view type value matches the row
        // that is inflated.
        val type: Int = R.layout.expert_profile_streak_table_item

        private val layout: Int = R.layout.expert_profile_streak_table_item
    }

    fun bind(model: ExpertProfileStreakModel) {
        val resources = itemView.context.resources
        
        binding.apply {
            // Clearing the icon when there is no URL stops a recycled row from showing the
            // previous league's logo.
            if(model.leagueLogoUrl != null) {
                GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.leagueId), expertProfileStreakLeagueIcon, model.leagueLogoUrl)
            } else {
                expertProfileStreakLeagueIcon.setImageDrawable(null)
            }

            // OVERALL uses the all-league string with the league name, or empty when there is
            // none. With no league name, the label is the market label alone. Otherwise league and
            // market are combined in one string.
            if(model.marketType == "OVERALL") {
                expertProfileStreakLeagueMarket1.text = resources.getString(R.string.expert_profile_streak_all_league, model.leagueName ?: "")
            } else if (model.leagueName == null) {
                expertProfileStreakLeagueMarket1.text = model.marketLabel ?: ""
            } else {
                expertProfileStreakLeagueMarket1.text = resources.getString(R.string.expert_profile_streak_league_market, model.leagueName, model.marketLabel ?: "")
            }

            model.winPercentage?.let { winPercent ->
                expertProfileStreakWinPercent.text = resources.getString(R.string.expert_profile_streak_win_percent, winPercent)
                // Visibility is set back explicitly because the null branch may have changed it on
                // an earlier bind of this recycled view.
                expertProfileStreakWinPercent.visibility = View.VISIBLE
            } ?: expertProfileStreakWinPercent.setTextOrGone(null)

            expertProfileStreakCurrent.text = model.currentStreak

            expertProfileStreakProfit.text = resources.getString(R.string.expert_profile_streak_profit, model.profit)

        }
    }
}
