/*
 * Inflates the bio row layout and, on each bind, writes the model's bio text into it.
 */
package com.cydevia.expertprofile.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.expertprofile.ui.model.ExpertProfileBioModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertProfileBioItemBinding

class ExpertProfileBioViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private val binding = ExpertProfileBioItemBinding.bind(itemView)

    fun bind(model: ExpertProfileBioModel) {
        binding.expertProfileBioText.text = model.bio
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.expert_profile_bio_item

        /**
         * The layout id also serves as this row's view type, so one constant names both what to
         * inflate and which holder to create.
         */
        @LayoutRes
        val type = layout
    }
}
