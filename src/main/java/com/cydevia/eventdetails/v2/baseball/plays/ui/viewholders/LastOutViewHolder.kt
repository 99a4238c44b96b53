/*
 * Displays the batter who made the last out: batting order, stance, name and position, a play
 * description and a headshot. It only copies model fields into views and has no click handling.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.LastOutUiModel
import com.cydevia.glide.GlideWrapper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballLastOutBinding

class LastOutViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        private const val layout = R.layout.baseball_last_out

        const val type = layout
    }

    private val binding = BaseballLastOutBinding.bind(itemView)

    fun bind(out: LastOutUiModel) {
        binding.lastOutBattingOrder.text = out.battingOrder
        binding.lastOutHand.text = out.battingStance
        // The stance label is shown only for a non-empty stance. A null stance compares unequal to
        // true and hides it.
        binding.lastOutHand.isVisible = out.battingStance?.isNotEmpty() == true
        binding.lastOutNameAndPosition.text = out.nameAndPosition
        binding.lastOutPlayDescription.text = out.description
        // Sets the headshot placeholder on the load request for the player's image.
        GlideWrapper.loadWith(itemView.context, out.playerImageUrl)
            .apply(RequestOptions().placeholder(R.drawable.player_headshot))
            .into(binding.lastOutHeadshot)
    }
}
