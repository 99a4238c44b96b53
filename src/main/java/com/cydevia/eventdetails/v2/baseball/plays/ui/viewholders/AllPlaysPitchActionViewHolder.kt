/*
 * Inflates and binds a single pitch row, with a team-coloured line, the pitch number, an optional
 * background behind that number and the pitch description. The layout resource id also serves as
 * the view type, and every bind sets all of these views again, since the view may be recycled from
 * another pitch.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.baseball.plays.ui.model.AllPlaysPitchActionModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballAllPitchActionBinding

class AllPlaysPitchActionViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        @LayoutRes
        private val layout = R.layout.baseball_all_pitch_action
        @JvmField
        val type = layout
    }

    private val binding = BaseballAllPitchActionBinding.bind(itemView)

    fun bind(pitchActionModel: AllPlaysPitchActionModel) {
        binding.pitchLine.imageTintList = ColorStateList.valueOf(pitchActionModel.teamColor)
        binding.pitchNumberWithBackground.setText(pitchActionModel.pitchNumber)

        // apply returns the non-null resource id, so the elvis branch runs only when the model has
        // no drawable, and it then clears any background a recycled view kept from an earlier
        // pitch.
        pitchActionModel.backgroundDrawable?.apply { binding.pitchNumberWithBackground.setBackgroundResource(this) }
            ?: binding.pitchNumberWithBackground.setBackground(null)
        binding.pitchDescription.setText(pitchActionModel.pitchDescription)
    }
}
