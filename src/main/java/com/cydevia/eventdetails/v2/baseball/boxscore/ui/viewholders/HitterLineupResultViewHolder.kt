/*
 * Inflates one row of a hitter's lineup results and shows a single result code in it. bind sets
 * the text, then adds top padding only to the first result and bottom padding only to the last, so
 * a run of result rows reads as one padded block.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.HitterLineupResultModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballBoxscoreHitterResultItemBinding

class HitterLineupResultViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(
            parent.context
        ).inflate(layout, parent, false)
    ) {

    companion object {
        /**
         * The view type is the layout resource id itself, so it always matches the layout this
         * holder inflates.
         */
        const val type = R.layout.baseball_boxscore_hitter_result_item
        private const val layout = R.layout.baseball_boxscore_hitter_result_item
    }

    private val binding = BaseballBoxscoreHitterResultItemBinding.bind(itemView)
    /**
     * Read once per holder from resources and used as the top or bottom padding in bind.
     */
    val padding = parent.context.resources.getDimensionPixelSize(R.dimen.lineup_result_list_padding)

    fun bind(headerModel: HitterLineupResultModel) {
        binding.hitterResultCode.text = headerModel.lineupResult
        // Left and right padding are kept, while top and bottom are reset to 0 when a flag is
        // false, because a recycled holder may still carry padding from an earlier bind; a result
        // that is both first and last gets padding on both sides.
        binding.hitterResultCode.setPadding(
            binding.hitterResultCode.paddingLeft,
            if (headerModel.isFirstResult) padding else 0,
            binding.hitterResultCode.paddingRight,
            if (headerModel.isLastResult) padding else 0
        )

    }

}
