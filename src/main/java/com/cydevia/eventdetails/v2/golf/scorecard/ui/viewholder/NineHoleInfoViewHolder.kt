/*
 * Fills one nine-hole row: bind copies ten text values from a NineHoleInfoModel into the matching
 * views, the nine hole cells in order and then the out cell.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.golf.scorecard.ui.model.NineHoleInfoModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScorecardRoundNineHoleInfoBinding

class NineHoleInfoViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)
) {
    private val binding = ScorecardRoundNineHoleInfoBinding.bind(itemView)

    /**
     * Every cell is assigned on each call, so a recycled holder keeps no values from a previous
     * row; adding a cell to the layout needs a matching model field and line here.
     */
    fun bind(holeInfoModel: NineHoleInfoModel) {
        binding.scorecardRoundNineHoleFirst.text = holeInfoModel.firstValue
        binding.scorecardRoundNineHoleSecond.text = holeInfoModel.secondValue
        binding.scorecardRoundNineHoleThird.text = holeInfoModel.thirdValue
        binding.scorecardRoundNineHoleFourth.text = holeInfoModel.fourthValue
        binding.scorecardRoundNineHoleFifth.text = holeInfoModel.fifthValue
        binding.scorecardRoundNineHoleSixth.text = holeInfoModel.sixthValue
        binding.scorecardRoundNineHoleSeventh.text = holeInfoModel.seventhValue
        binding.scorecardRoundNineHoleEighth.text = holeInfoModel.eighthValue
        binding.scorecardRoundNineHoleNineth.text = holeInfoModel.ninethValue
        // The tenth cell takes outValue as given; bind does not sum the nine hole values.
        binding.scorecardRoundNineHoleOut.text = holeInfoModel.outValue
    }

    companion object {
        val layout = R.layout.scorecard_round_nine_hole_info
        val type = R.layout.scorecard_round_nine_hole_info
    }
}
