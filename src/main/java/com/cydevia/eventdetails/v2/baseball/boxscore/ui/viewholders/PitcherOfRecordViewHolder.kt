/*
 * Shows a pitcher of record and the record text, and reports taps on the row. bind stores the
 * model in player, and the click listener set up once in init reads it, so a tap refers to the
 * pitcher last bound.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.PitcherModel
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballBoxscorePitcherOfRecordItemBinding

class PitcherOfRecordViewHolder(
    parent: ViewGroup,
    private val playerClickedListener: OnPlayerClickedListener
) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(
            parent.context
        ).inflate(layout, parent, false)
    ) {

    companion object {
        const val type = R.layout.baseball_boxscore_pitcher_of_record_item
        private const val layout = R.layout.baseball_boxscore_pitcher_of_record_item
    }

    private var player: PitcherModel? = null
    private val binding = BaseballBoxscorePitcherOfRecordItemBinding.bind(itemView)

    init {
        // Here the whole row is clickable, unlike the hitter row where only the name text is; when
        // no pitcher is bound yet, or the id does not parse as an Int, no callback is made.
        itemView.setOnClickListener {
            player?.id?.toIntOrNull()?.let { playerClickedListener.onPlayerClicked(it, player?.displayName)
            }
        }
    }

    fun bind(pitcher: PitcherModel) {
        player = pitcher
        binding.pitcherText.text = pitcher.displayName
        // Both texts are overwritten on each bind, so a recycled row shows only the current
        // pitcher.
        binding.pitcherOfRecordText.text = pitcher.officalRecordInfo
    }
}
