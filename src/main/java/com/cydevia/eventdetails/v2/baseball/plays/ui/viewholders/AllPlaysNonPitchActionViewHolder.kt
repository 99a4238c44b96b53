/*
 * Inflates and binds a row for an action that is not a pitch, tinting the side line with the team
 * colour and showing the description text. The layout resource id also serves as the holder's view
 * type.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.baseball.plays.ui.model.AllPlaysNonPitchActionModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballAllNonPitchActionBinding

class AllPlaysNonPitchActionViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        @LayoutRes
        private val layout = R.layout.baseball_all_non_pitch_action
        @JvmField
        val type = layout
    }

    private val binding = BaseballAllNonPitchActionBinding.bind(itemView)

    fun bind(nonPitchActionModel: AllPlaysNonPitchActionModel) {
        // The model's colour is a single colour int, and wrapping it in a ColorStateList gives the
        // line the same tint in every view state.
        binding.pitchLine.imageTintList = ColorStateList.valueOf(nonPitchActionModel.teamColor)
        binding.pitchDescription.setText(nonPitchActionModel.description)
    }
}
