package com.cydevia.playerprofile.bio.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.playerprofile.bio.ui.BaseballKeyStatAnimationHelper
import com.cydevia.playerprofile.bio.ui.GenericKeyStatAnimationHelper
import com.cydevia.playerprofile.bio.ui.KeyStatsModel
import com.cysario.sclib.R

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.player_profile_keystats.*

class KeyStatsViewHolder(parent: ViewGroup, private val animate: Boolean)
    : RecyclerView.ViewHolder(LayoutInflater
        .from(parent.context)
        .inflate(layout, parent, false)), LayoutContainer {

    // Both constants hold the same layout resource id. The constructor inflates `layout`.
    companion object {
        const val type = R.layout.player_profile_keystats
        const val layout = R.layout.player_profile_keystats
    }

    // Returning itemView lets the synthetic view properties used in bind resolve, and be cached,
    // within this row's views.
    override val containerView: View?
        get() = itemView

    fun bind(stats: KeyStatsModel, leagueId:Int) {
        // A missing stat sets the label text to null, which clears any text left over from an
        // earlier bind of this recycled row.
        keystats_player_left_label.text = stats.statValueLeft?.label
        keystats_player_middle_label.text = stats.statValueMiddle?.label
        keystats_player_right_label.text = stats.statValueRight?.label

        val keyStatsSeasonLabel = stats.keyStatsSeasonLabel
        // Both branches set visibility so a recycled row never keeps a season label from a
        // previous bind. A null label hides the view.
        keyStatsSeasonLabel?.let {
            current_season.visibility = View.VISIBLE
            current_season.text = it
        } ?: current_season.apply { visibility = View.GONE }

        // League 3 uses the baseball formatter
        if (leagueId != 3) {
            // The value may be null and is passed through unchanged. A missing percent flag is
            // treated as false.
            GenericKeyStatAnimationHelper.startCountAnimation(
                    keystats_player_stat_left,
                    stats.statValueLeft?.value,
                    stats.statValueLeft?.percent?:false,
                    animate)

            GenericKeyStatAnimationHelper.startCountAnimation(
                    keystats_player_stat_middle,
                    stats.statValueMiddle?.value,
                    stats.statValueMiddle?.percent?:false,
                    animate)

            GenericKeyStatAnimationHelper.startCountAnimation(
                    keystats_player_stat_right,
                    stats.statValueRight?.value,
                    stats.statValueRight?.percent?:false,
                    animate)
        } else {
            // The baseball helper also takes decimalPlace, which may be null, and trimLeadingZero,
            // which defaults to false when the stat is missing.
            BaseballKeyStatAnimationHelper.startCountAnimationBaseball(
                    keystats_player_stat_left,
                    stats.statValueLeft?.value,
                    stats.statValueLeft?.percent?:false,
                    animate, stats.statValueLeft?.decimalPlace,stats.statValueLeft?.trimLeadingZero ?: false)

            BaseballKeyStatAnimationHelper.startCountAnimationBaseball(
                    keystats_player_stat_middle,
                    stats.statValueMiddle?.value,
                    stats.statValueMiddle?.percent?:false,
                    animate, stats.statValueMiddle?.decimalPlace,stats.statValueMiddle?.trimLeadingZero ?: false)

            BaseballKeyStatAnimationHelper.startCountAnimationBaseball(
                    keystats_player_stat_right,
                    stats.statValueRight?.value,
                    stats.statValueRight?.percent?:false,
                    animate, stats.statValueRight?.decimalPlace,stats.statValueRight?.trimLeadingZero ?: false)
        }

    }
}
