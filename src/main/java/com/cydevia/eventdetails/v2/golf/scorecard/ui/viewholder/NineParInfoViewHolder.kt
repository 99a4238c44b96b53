/*
 * Fills one nine-par row: bind copies ten strings from a NineParInfoModel into the layout's views,
 * one per hole from first to ninth and then the total.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.golf.scorecard.ui.model.NineParInfoModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScorecardRoundNineParInfoBinding

class NineParInfoViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)
) {
    private val binding = ScorecardRoundNineParInfoBinding.bind(itemView)

    /**
     * All ten views are written on every call, so a recycled holder shows nothing left from its
     * previous row; each model field maps to exactly one view.
     */
    fun bind(parInfoModel: NineParInfoModel) {
        binding.scorecardRoundNineParFirst.text = parInfoModel.firstValue
        binding.scorecardRoundNineParSecond.text = parInfoModel.secondValue
        binding.scorecardRoundNineParThird.text = parInfoModel.thirdValue
        binding.scorecardRoundNineParFourth.text = parInfoModel.fourthValue
        binding.scorecardRoundNineParFifth.text = parInfoModel.fifthValue
        binding.scorecardRoundNineParSixth.text = parInfoModel.sixthValue
        binding.scorecardRoundNineParSeventh.text = parInfoModel.seventhValue
        binding.scorecardRoundNineParEighth.text = parInfoModel.eighthValue
        binding.scorecardRoundNineParNineth.text = parInfoModel.ninethValue
        // totalValue is shown as supplied; bind does not add up the nine hole values.
        binding.scorecardRoundNineParTotal.text = parInfoModel.totalValue
    }

    companion object {
        val layout = R.layout.scorecard_round_nine_par_info
        val type = R.layout.scorecard_round_nine_par_info
    }
}
