/*
 * Shows one nine-hole row of a golf scorecard in a RecyclerView. The holder inflates its own
 * layout. `bind` copies the nine hole values and the total from a `NineScoreInfoModel` into text
 * views. A private helper turns each hole's result code into an icon or clears it.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.golf.scorecard.ui.model.NineScoreInfoModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScorecardRoundNineScoreInfoBinding

/**
 * Inflates the layout from the parent's context without attaching it, so an adapter only has to
 * pass the parent.
 */
class NineScoreInfoViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        val layout = R.layout.scorecard_round_nine_score_info
        /**
         * The layout resource id also serves as the adapter view type, which keeps view types
         * distinct across holders that follow this pattern.
         */
        val type = layout
    }

    /**
     * Binds to the `itemView` that is already inflated rather than inflating a second time.
     */
    private val binding = ScorecardRoundNineScoreInfoBinding.bind(itemView)

    /**
     * Every bind writes each hole's text and its icon together, so a recycled row never keeps an
     * icon from an earlier model. A result of 0 or 3, for example, clears the icon.
     */
    fun bind(scoreInfoModel: NineScoreInfoModel) {
        with(scoreInfoModel) {
            binding.scorecardRoundNineScoreFirst.text = firstValue
            bindResult(firstResult, binding.scorecardRoundNineScoreFirstResult)
            binding.scorecardRoundNineScoreSecond.text = secondValue
            bindResult(secondResult, binding.scorecardRoundNineScoreSecondResult)
            binding.scorecardRoundNineScoreThird.text = thirdValue
            bindResult(thirdResult, binding.scorecardRoundNineScoreThirdResult)
            binding.scorecardRoundNineScoreFourth.text = fourthValue
            bindResult(fourthResult, binding.scorecardRoundNineScoreFourthResult)
            binding.scorecardRoundNineScoreFifth.text = fifthValue
            bindResult(fifthResult, binding.scorecardRoundNineScoreFifthResult)
            binding.scorecardRoundNineScoreSixth.text = sixthValue
            bindResult(sixthResult, binding.scorecardRoundNineScoreSixthResult)
            binding.scorecardRoundNineScoreSeventh.text = seventhValue
            bindResult(seventhResult, binding.scorecardRoundNineScoreSeventhResult)
            binding.scorecardRoundNineScoreEighth.text = eighthValue
            bindResult(eighthResult, binding.scorecardRoundNineScoreEighthResult)
            binding.scorecardRoundNineScoreNineth.text = ninethValue
            bindResult(ninethResult, binding.scorecardRoundNineScoreNinethResult)
            binding.scorecardRoundNineScoreTotal.text = totalValue
        }
    }

    // Result codes: 1 eagle, 2 birdie, 4 bogey, 5 double bogey; any other value clears the icon
    private fun bindResult(result: Int, view: ImageView) =
            when (result) {
                1 -> view.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.scorecard_eagle))
                2 -> view.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.scorecard_birdie))
                4 -> view.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.scorecard_bogey))
                5 -> view.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.scorecard_double_bogey))
                else -> view.setImageDrawable(null)
            }
}
