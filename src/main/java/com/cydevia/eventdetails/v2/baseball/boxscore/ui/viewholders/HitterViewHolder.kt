/*
 * Shows a hitter's name and position in a box score row and reports taps on that name. bind stores
 * the model in player, and the click listener set up once in init reads it later, so a tap refers
 * to the hitter last bound to this holder. The row's left indent marks pinch hitters and its
 * background marks the hitter at bat.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.HitterModel
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballBoxscoreHitterItemBinding

class HitterViewHolder(
    parent: ViewGroup, private val playerClickedListener: OnPlayerClickedListener
) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(
            parent.context
        ).inflate(layout, parent, false)
    ) {

    companion object {
        const val type = R.layout.baseball_boxscore_hitter_item
        private const val layout = R.layout.baseball_boxscore_hitter_item
    }

    /**
     * Null until the first bind, so a tap before then does nothing.
     */
    private var player: HitterModel? = null
    private val binding = BaseballBoxscoreHitterItemBinding.bind(itemView)

    init {
        binding.hitterText.setOnClickListener {
            // A tap is forwarded only when the id parses as an Int; a null id or one such as "abc"
            // is dropped without a callback.
            player?.id?.toIntOrNull()?.let {
                playerClickedListener.onPlayerClicked(it, player?.fullName)
            }
        }
    }

    fun bind(batter: HitterModel) {
        player = batter
        // Only the left padding changes: pinch hitters get the pinch-hitter margin and all others
        // the regular box score margin, and this is set on every bind so a recycled row is
        // re-indented.
        binding.hitterText.setPadding(
            (if (batter.isPinchHitter()) itemView.resources.getDimensionPixelSize(R.dimen.boxscore_pinch_hitter_margin) else itemView.resources.getDimensionPixelSize(
                R.dimen.box_score_margin
            )),
            binding.hitterText.paddingTop,
            binding.hitterText.paddingRight, binding.hitterText.paddingBottom
        )

        binding.hitterText.text = batter.nameAndPositionSpan

        // Both branches set a drawable, so a recycled row loses the at-bat background when it is
        // rebound to another hitter.
        itemView.background = ContextCompat.getDrawable(
            itemView.context,
            if (batter.atBat) {
                R.drawable.background_ripple_on_favorite_light
            } else {
                R.drawable.background_ripple_on_surface
            }
        )
    }
}
