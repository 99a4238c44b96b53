/*
 * Inflates the bio info layout as a RecyclerView item and shows a BioInfoModel's label and value
 * in it.
 */
package com.cydevia.playerprofile.bio.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.playerprofile.bio.ui.model.BioInfoModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerProfileBioInfoBinding

/**
 * attachToRoot is false because RecyclerView adds the item view itself; parent only gives the
 * layout params.
 */
class BioInfoViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            layout,
            parent,
            false
        )
    ) {
    private val binding = PlayerProfileBioInfoBinding.bind(itemView)

    fun bind(info: BioInfoModel) {
        binding.bioInfoLabel.setText(info.label)
        binding.bioInfoValue.setText(info.value)
    }

    companion object {
        val layout = R.layout.player_profile_bio_info
        /**
         * Equal to layout, so the layout id doubles as this holder's view-type value.
         */
        val type = R.layout.player_profile_bio_info
    }

}
