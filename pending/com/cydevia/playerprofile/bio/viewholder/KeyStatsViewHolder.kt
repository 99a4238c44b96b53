/*
 * Fills a RecyclerView row with three key stats. It sets each slot's label, shows or hides the
 * season text, and then starts a count animation for each value. The leagueId picks the animation
 * helper, and the baseball helper also receives decimal places and a leading-zero flag. The
 * constructor inflates the layout before the binding wraps itemView, so the binding always refers
 * to views that already exist.
 */
package com.cydevia.playerprofile.bio.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.playerprofile.bio.ui.BaseballKeyStatAnimationHelper
import com.cydevia.playerprofile.bio.ui.GenericKeyStatAnimationHelper
import com.cydevia.playerprofile.bio.ui.KeyStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerProfileKeystatsBinding


class KeyStatsViewHolder(parent: ViewGroup, private val animate: Boolean)
    : RecyclerView.ViewHolder(LayoutInflater
        .from(parent.context)
        .inflate(layout, parent, false)) {

    /**
     * Both constants hold the same layout resource id, so this row's view type equals its layout
     * id.
     */
    companion object {
        const val type = R.layout.player_profile_keystats
        const val layout = R.layout.player_profile_keystats
    }

    /**
     * Binds the itemView the constructor already inflated rather than inflating a second copy, so
     * the binding works on the holder's own views.
     */
    private val binding = PlayerProfileKeystatsBinding.bind(itemView)

    /**
     * A null stat slot sets null label text and passes a null value, while percent and
     * trimLeadingZero fall back to false through the elvis operators.
     */
    fun bind(stats: KeyStatsModel, leagueId:Int) {
        binding.keystatsPlayerLeftLabel.text = stats.statValueLeft?.label
        binding.keystatsPlayerMiddleLabel.text = stats.statValueMiddle?.label
        binding.keystatsPlayerRightLabel.text = stats.statValueRight?.label

        val keyStatsSeasonLabel = stats.keyStatsSeasonLabel
        // When the label is null, let is skipped and the elvis branch hides the view, so a
        // recycled holder never shows an earlier row's season.
        keyStatsSeasonLabel?.let {
            binding.currentSeason.visibility = View.VISIBLE
            binding.currentSeason.text = it
        } ?: binding.currentSeason.apply { visibility = View.GONE }

        // League 3 uses the baseball formatter
        if (leagueId != 3) {
            // Every call passes the animate flag fixed at construction, so all binds of this
            // holder either animate or don't.
            GenericKeyStatAnimationHelper.startCountAnimation(
                    binding.keystatsPlayerStatLeft,
                    stats.statValueLeft?.value,
                    stats.statValueLeft?.percent?:false,
                    animate)

            GenericKeyStatAnimationHelper.startCountAnimation(
                    binding.keystatsPlayerStatMiddle,
                    stats.statValueMiddle?.value,
                    stats.statValueMiddle?.percent?:false,
                    animate)

            GenericKeyStatAnimationHelper.startCountAnimation(
                    binding.keystatsPlayerStatRight,
                    stats.statValueRight?.value,
                    stats.statValueRight?.percent?:false,
                    animate)
        } else {
            // This path also passes decimalPlace, which may be null, and trimLeadingZero, which
            // falls back to false.
            BaseballKeyStatAnimationHelper.startCountAnimationBaseball(
                    binding.keystatsPlayerStatLeft,
                    stats.statValueLeft?.value,
                    stats.statValueLeft?.percent?:false,
                    animate, stats.statValueLeft?.decimalPlace,stats.statValueLeft?.trimLeadingZero ?: false)

            BaseballKeyStatAnimationHelper.startCountAnimationBaseball(
                    binding.keystatsPlayerStatMiddle,
                    stats.statValueMiddle?.value,
                    stats.statValueMiddle?.percent?:false,
                    animate, stats.statValueMiddle?.decimalPlace,stats.statValueMiddle?.trimLeadingZero ?: false)

            BaseballKeyStatAnimationHelper.startCountAnimationBaseball(
                    binding.keystatsPlayerStatRight,
                    stats.statValueRight?.value,
                    stats.statValueRight?.percent?:false,
                    animate, stats.statValueRight?.decimalPlace,stats.statValueRight?.trimLeadingZero ?: false)
        }

    }
}
