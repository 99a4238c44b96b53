/*
 * Shows one bullpen pitcher's description and reports taps on it to the listener. The click
 * handler is set once at construction and reads whichever BullpenModel bind stored last, so a
 * recycled holder reports its current pitcher.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.BullpenModel
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.utils.PlayerUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballBoxscoreBullpenItemBinding

class BullpenPitcherViewHolder(parent: ViewGroup, private val playerClickedListener: OnPlayerClickedListener) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = BaseballBoxscoreBullpenItemBinding.bind(itemView)
    private var player: BullpenModel? = null

    init {
        binding.pitcherText.setOnClickListener {
            // A tap does nothing before the first bind, or when the id is null or not an integer;
            // "7x", for example, gives null and no call. Otherwise the listener gets the id and a
            // name built by PlayerUtils.buildFullName from the first and last name.
            player?.id?.toIntOrNull()?.run {
                playerClickedListener.onPlayerClicked(this, player?.let { PlayerUtils.buildFullName(it.firstName, it.lastName) })
            }
        }
    }

    fun bind(pitcher: BullpenModel) {
        this.player = pitcher
        binding.pitcherText.text = pitcher.pitcherDescription
    }

    companion object {
        private val layout = R.layout.baseball_boxscore_bullpen_item
        @JvmField val type = layout
    }

}
