/*
 * Renders one due-up batter row with batting order, stance, name-and-position text, average and
 * headshot. Unlike the matchup holder, a single listener is set on the whole row once, in init.
 * That listener reads the model stored by the latest bind and reports the player only when the id
 * parses as an Int.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.BatterDueUpUiModel
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.glide.GlideWrapper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballDueUpBinding
import kotlin.text.toIntOrNull

class DueUpViewHolder(parent: ViewGroup, private val onPlayerClickedListener: OnPlayerClickedListener) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        private const val layout = R.layout.baseball_due_up

        const val type = layout
    }

    private val binding = BaseballDueUpBinding.bind(itemView)

    /**
     * Last bound model. The row listener reads it at click time, so recycled rows report their
     * current batter.
     */
    private var player: BatterDueUpUiModel? = null

    fun bind(batter: BatterDueUpUiModel) {
        player = batter
        binding.dueUpBattingOrder.text = batter.order
        binding.dueUpHand.text = batter.battingStance
        // The stance label is hidden when the stance is null or empty.
        binding.dueUpHand.isVisible = batter.battingStance?.isNotEmpty() == true
        binding.dueUpNameAndPosition.text = batter.nameAndPositionSpan
        binding.dueUpAverage.text = batter.average
        GlideWrapper.loadWith(itemView.context, batter.playerImageUrl)
            .apply(RequestOptions().placeholder(R.drawable.player_headshot))
            .into(binding.dueUpHeadshot)
    }

    /**
     * Runs once per holder, after the property initializers above. The row is clickable even when
     * the player has no usable id, but such a click does nothing.
     */
    init {
        itemView.setOnClickListener {
            // A null or non-numeric id, for example "7b", yields null, so onPlayerClicked is not
            // called.
            player?.playerId?.toIntOrNull()?.let { playerId ->
                onPlayerClickedListener.onPlayerClicked(playerId, player?.fullName)
            }
        }
    }
}
