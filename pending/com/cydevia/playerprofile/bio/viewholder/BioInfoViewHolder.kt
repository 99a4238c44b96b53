/*
 * Inflates the bio info layout and writes a BioInfoModel's label and value into its two text
 * views.
 */
package com.cydevia.playerprofile.bio.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.playerprofile.bio.ui.BioInfoModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerProfileBioInfoBinding


/**
 * ViewHolder for the player_profile_bio_info.xml layout
 */
class BioInfoViewHolder(parent: ViewGroup):
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        const val layout: Int = R.layout.player_profile_bio_info
        /**
         * The view type reuses the layout resource id, so the two share one value.
         */
        const val type: Int = layout
    }

    /**
     * The binding is created once per holder, so bind only sets text.
     */
    private val binding = PlayerProfileBioInfoBinding.bind(itemView)

    fun bind(info: BioInfoModel) {
        binding.bioInfoLabel.text = info.label
        binding.bioInfoValue.text = info.value
    }
}
