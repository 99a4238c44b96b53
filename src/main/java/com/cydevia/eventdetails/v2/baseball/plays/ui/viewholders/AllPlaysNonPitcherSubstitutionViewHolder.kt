/*
 * Inflates and binds a substitution row that does not involve the pitcher, tinting the side line
 * with the model's colour and showing the substitution description. The layout resource id also
 * serves as this holder's view type, the same pattern the other all-plays holders follow.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.baseball.plays.ui.model.AllPlaysNonPitcherSubstitutionModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballAllSubstitutionItemBinding

class AllPlaysNonPitcherSubstitutionViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        @LayoutRes
        private val layout = R.layout.baseball_all_substitution_item
        @JvmField
        val type = layout
    }

    private val binding = BaseballAllSubstitutionItemBinding.bind(itemView)

    fun bind(allPlaysNonPitcherSubsitutionModel: AllPlaysNonPitcherSubstitutionModel) {
        // The model's colour int becomes one ColorStateList, so the line gets that tint whatever
        // state the view is in.
        val color = ColorStateList.valueOf(allPlaysNonPitcherSubsitutionModel.color)
        binding.substitutionLine.imageTintList = color
        binding.substitutionDescription.setText(allPlaysNonPitcherSubsitutionModel.description)
    }
}
