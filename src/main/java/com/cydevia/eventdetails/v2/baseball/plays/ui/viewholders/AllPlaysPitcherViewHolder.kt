/*
 * Inflates and binds the row that introduces a pitcher in the all-plays list, tinting the ball
 * outline and the line segments above and below it with the team colour and showing the pitcher
 * description.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.baseball.plays.ui.model.AllPlaysPitcherModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballAllPitcherItemBinding

class AllPlaysPitcherViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        @LayoutRes
        private val layout = R.layout.baseball_all_pitcher_item
        @JvmField
        val type = layout
    }

    private val binding = BaseballAllPitcherItemBinding.bind(itemView)

    fun bind(allPlaysPitcherModel: AllPlaysPitcherModel) {
        // One ColorStateList is built and shared by all three images, so the outline and both line
        // segments always show the same team colour.
        val color = ColorStateList.valueOf(allPlaysPitcherModel.teamColor)
        binding.baseballAllBallOutine.imageTintList = color
        binding.baseballAllTopLineSegment.imageTintList = color
        binding.baseballAllBottomLineSegment.imageTintList = color
        binding.baseballAllPitcherDescription.setText(allPlaysPitcherModel.pitcherDescription)
    }
}
