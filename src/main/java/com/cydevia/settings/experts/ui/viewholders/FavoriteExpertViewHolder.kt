/*
 * Shows one favorite expert as a list row. The constructor inflates the row layout into parent.
 * bind stores the model and fills in the name and the headshot. Tapping the remove button reports
 * the stored model's id to the listener.
 */
package com.cydevia.settings.experts.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideWrapper
import com.cydevia.settings.experts.ui.model.FavoriteExpertSettingItem
import com.cydevia.settings.teams.ui.ExpertRemovedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FavoriteExpertSettingItemBinding

class FavoriteExpertViewHolder(parent: ViewGroup, expertRemovedListener: ExpertRemovedListener): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(FavoriteExpertViewHolder.layout, parent,false)){

    private val binding = FavoriteExpertSettingItemBinding.bind(itemView)

    companion object {
        private val layout: Int = R.layout.favorite_expert_setting_item
        val type = layout

    }
    /**
     * Stays null until the first bind, so a tap before then does nothing; each rebind replaces it,
     * so a recycled row reports its current item.
     */
    private var boundModel: FavoriteExpertSettingItem? = null

    init {
        binding.favoriteExpertRemove.setOnClickListener {
            boundModel?.let{ expertRemovedListener.onExpertRemoved(it.id) }
        }
    }

    fun bind(model: FavoriteExpertSettingItem) {
        boundModel = model
        binding.favoriteExpertName.text = model.displayName
        // A non-null URL goes to Glide, and the return skips the placeholder.
        model.headshotUrl?.let {
            GlideWrapper.loadInto(binding.root.context, it, binding.favoriteExpertHeadshot)
            return
        }
        // Reached only when headshotUrl is null.
        binding.favoriteExpertHeadshot.setImageResource(R.drawable.player_headshot)
    }
}
