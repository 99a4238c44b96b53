/*
 * Renders one runner row of the baseball all-plays list. The holder inflates its own layout into
 * the parent without attaching it and binds the views through the generated binding. Each bind
 * tints the runner line with the team color, then picks the description's text color and font
 * depending on whether the runner scored on the action.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.AllPlaysRunnerModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballAllRunnerItemBinding

class AllPlaysRunnerViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        private const val layout = R.layout.baseball_all_runner_item

        /**
         * Exposes the layout resource id as the public type value, so the id doubles as this row's
         * view type.
         */
        const val type = layout
    }

    private val binding = BaseballAllRunnerItemBinding.bind(itemView)

    fun bind(allPlaysRunnerModel: AllPlaysRunnerModel) {
        // ColorStateList.valueOf applies the single team color to every view state.
        binding.runnerLine.imageTintList = ColorStateList.valueOf(allPlaysRunnerModel.teamColor)
        // Both branches set the color and the font, because a recycled holder keeps the styling of
        // its previous row. Setting them in only one branch would leak that styling into the next
        // row.
        if (allPlaysRunnerModel.scoreOnAction) {
            binding.runnerDescription.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.text_primary_light)
            )
            binding.runnerDescription.typeface = ResourcesCompat
                .getFont(itemView.context, R.font.proximanova_semibold)
        } else {
            binding.runnerDescription.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.grey_one)
            )
            binding.runnerDescription.typeface = ResourcesCompat
                .getFont(itemView.context, R.font.proximanova_reg)
        }
        binding.runnerDescription.text = allPlaysRunnerModel.description
    }
}
