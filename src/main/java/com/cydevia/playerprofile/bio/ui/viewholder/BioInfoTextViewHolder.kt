/*
 * Inflates the bio text layout as a RecyclerView item and fills its header and body from a
 * BioTextModel.
 */
package com.cydevia.playerprofile.bio.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.playerprofile.bio.ui.model.BioTextModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerProfileBioTextViewholderBinding

/**
 * attachToRoot is false because RecyclerView attaches the item view itself; parent only supplies
 * the layout params.
 */
class BioInfoTextViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            layout,
            parent,
            false
        )
    ) {
    /**
     * Binds to the already inflated itemView rather than inflating a second copy.
     */
    private val binding = PlayerProfileBioTextViewholderBinding.bind(itemView)

    fun bind(model: BioTextModel) {
        binding.bioTextHeader.setText(model.header)
        binding.bioTextBody.setText(model.text)
    }

    companion object {
        val layout = R.layout.player_profile_bio_text_viewholder
        /**
         * Equal to layout, so the layout id also serves as this holder's view-type value.
         */
        val type = R.layout.player_profile_bio_text_viewholder
    }

}
