/*
 * Inflates the bio header layout as a RecyclerView item and puts a BioHeaderModel's title into it.
 */
package com.cydevia.playerprofile.bio.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.playerprofile.bio.ui.model.BioHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerProfileBioHeaderBinding

/**
 * attachToRoot is false because RecyclerView adds the item view itself; parent only supplies the
 * layout params.
 */
class BioInfoHeaderViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            layout,
            parent,
            false
        )
    ) {
    private val binding = PlayerProfileBioHeaderBinding.bind(itemView)

    fun bind(header: BioHeaderModel) {
        binding.bioHeaderTitle.setText(header.title);
    }

    companion object {
        val layout = R.layout.player_profile_bio_header
        /**
         * type holds the same resource id as layout, so the layout id doubles as this holder's
         * view-type value.
         */
        val type = R.layout.player_profile_bio_header
    }

}
