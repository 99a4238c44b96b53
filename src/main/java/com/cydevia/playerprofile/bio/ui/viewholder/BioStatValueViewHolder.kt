/*
 * Inflates the stat value layout as a RecyclerView item and writes a BioStatModel's stat label and
 * value into its two text views.
 */
package com.cydevia.playerprofile.bio.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.playerprofile.bio.ui.model.BioStatModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerProfileBioStatValueBinding

/**
 * attachToRoot is false because RecyclerView attaches the item view itself; parent only supplies
 * layout params.
 */
class BioStatValueViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            layout,
            parent,
            false
        )
    ) {
    /**
     * Wraps the already inflated itemView instead of inflating again.
     */
    private val binding = PlayerProfileBioStatValueBinding.bind(itemView);
    fun bind(statModel: BioStatModel) {
        binding.bioStatLabel.text = statModel.stat
        binding.bioStatValue.text = statModel.value
    }

    companion object {
        val layout = R.layout.player_profile_bio_stat_value
        /**
         * Equal to layout, so the layout id doubles as the view-type value.
         */
        val type = R.layout.player_profile_bio_stat_value
    }

}
