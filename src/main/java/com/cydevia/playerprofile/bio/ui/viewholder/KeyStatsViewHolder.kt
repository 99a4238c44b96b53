/*
 * Binds one player-profile row that shows three key stats, each with a label and a numeric value
 * that may count up. bind fills the labels and the season line from a KeyStatsModel. It then hands
 * each value view to either the baseball or the generic animation helper, depending on leagueId.
 * When animation is requested, it notifies the listener before any view changes.
 */
package com.cydevia.playerprofile.bio.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.playerprofile.bio.ui.BaseballKeyStatAnimationHelper
import com.cydevia.playerprofile.bio.ui.GenericKeyStatAnimationHelper
import com.cydevia.playerprofile.bio.ui.model.KeyStatsModel
import com.cydevia.playerprofile.bio.ui.model.OnKeyStatsAnimatedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerProfileKeystatsBinding

/**
 * The item view is inflated from the companion's layout before the binding exists, so the binding
 * below can only attach to that already-created itemView.
 */
class KeyStatsViewHolder(parent: ViewGroup, private val onKeyStatsAnimatedListener: OnKeyStatsAnimatedListener) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        /**
         * layout and type hold the same resource id, so the inflated layout and the value exposed
         * as type cannot differ.
         */
        val layout = R.layout.player_profile_keystats
        val type = R.layout.player_profile_keystats
    }

    private val binding: PlayerProfileKeystatsBinding = PlayerProfileKeystatsBinding.bind(itemView)

    /**
     * Every field is overwritten on each call, so a recycled holder keeps nothing from its
     * previous item. A missing stat gives a null label and a null value, and its percent and
     * trimLeadingZero flags fall back to false.
     */
    fun bind(stats: KeyStatsModel, leagueId: Int, animate: Boolean) {
        if (animate) {
            // This fires once per bind when animate is true, before any view is updated, so the
            // listener runs even when the model has no stats at all.
            onKeyStatsAnimatedListener.onKeyStatsAnimated()
        }
        stats.apply {

            binding.keystatsPlayerLeftLabel.text = statValueLeft?.label

            binding.keystatsPlayerMiddleLabel.text = statValueMiddle?.label

            binding.keystatsPlayerRightLabel.text = statValueRight?.label

            // Visibility is set in both branches, so a recycled holder that showed a season never
            // keeps showing it for an item without one.
            keyStatsSeasonLabel?.let {
                binding.currentSeason.visibility = View.VISIBLE
                binding.currentSeason.text = it
            } ?: run {
                binding.currentSeason.visibility = View.GONE
            }

            // League 3 uses the baseball-specific count animation
            if (leagueId == 3) {
                // The baseball helper also receives decimalPlace and trimLeadingZero for each
                // stat. For example, a null left stat passes a null value, false, animate, a null
                // decimal place and false.
                BaseballKeyStatAnimationHelper.startCountAnimationBaseball(
                    binding.keystatsPlayerStatLeft,
                    statValueLeft?.value,
                    statValueLeft?.percent ?: false,
                    animate,
                    statValueLeft?.decimalPlace,
                    statValueLeft?.trimLeadingZero ?: false
                )

                BaseballKeyStatAnimationHelper.startCountAnimationBaseball(
                    binding.keystatsPlayerStatMiddle,
                    statValueMiddle?.value,
                    statValueMiddle?.percent ?: false,
                    animate,
                    statValueMiddle?.decimalPlace,
                    statValueMiddle?.trimLeadingZero ?: false
                )

                BaseballKeyStatAnimationHelper.startCountAnimationBaseball(
                    binding.keystatsPlayerStatRight,
                    statValueRight?.value,
                    statValueRight?.percent ?: false,
                    animate,
                    statValueRight?.decimalPlace,
                    statValueRight?.trimLeadingZero ?: false
                )
            } else {
                // Every leagueId other than 3 takes this path, and these generic calls never pass
                // a trimLeadingZero flag.
                GenericKeyStatAnimationHelper.startCountAnimation(
                    binding.keystatsPlayerStatLeft,
                    statValueLeft?.value,
                    statValueLeft?.percent ?: false,
                    animate
                )

                GenericKeyStatAnimationHelper.startCountAnimation(
                    binding.keystatsPlayerStatMiddle,
                    statValueMiddle?.value,
                    statValueMiddle?.percent ?: false,
                    animate,
                    statValueMiddle?.decimalPlace,
                )

                GenericKeyStatAnimationHelper.startCountAnimation(
                    binding.keystatsPlayerStatRight,
                    statValueRight?.value,
                    statValueRight?.percent ?: false,
                    animate
                )
            }
        }

    }
}
