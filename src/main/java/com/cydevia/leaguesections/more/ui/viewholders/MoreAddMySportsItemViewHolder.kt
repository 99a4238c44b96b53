/*
 * Inflates and binds one row of the add-sports list, showing the sport's name, a logo matched to
 * the theme and a selection icon. A tap flips the local selected flag, writes it into the bound
 * model and swaps the icon. bind must run first for that write-back to reach a model. The
 * selectionIcon getter derives the drawable from selected.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Configuration
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.more.ui.model.MoreSportItemModel
import com.cysario.sclib.R

import kotlinx.android.extensions.LayoutContainer
import com.cysario.sclib.databinding.MoreTabAddMySportItemBinding

class MoreAddMySportsItemViewHolder(parent: ViewGroup)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)), LayoutContainer {

    private val binding = MoreTabAddMySportItemBinding.bind(itemView)

    override val containerView: View?
        get() = itemView

    private var selected = false

    private var sportItem: MoreSportItemModel? = null

    init {
        itemView.setOnClickListener {
            selected = !selected
            sportItem?.isSelected = selected
            binding.moreTabSportsSelectionIcon.setImageResource(selectionIcon)
        }
    }

    fun bind(model: MoreSportItemModel) {
        this.sportItem = model
        selected = model.isSelected
        binding.moreTabSportName.text = model.name
        binding.moreTabSportsSelectionIcon.setImageResource(selectionIcon)
        // Picks the dark or light logo URL from the current theme. A null URL or a null result
        // from into leaves success false, and the image is cleared to transparent so a recycled
        // row does not keep the previous sport's logo.
        val logoUrl = if (Configuration.isDarkTheme()) model.logoOnDark else model.logoOnLight
        val success = logoUrl?.let {
            GlideWrapper.loadWith(itemView.context, it)
                    .into(binding.moreTabSportLogo) != null
        } ?: false
        if (!success) {
            binding.moreTabSportLogo.setImageResource(android.R.color.transparent)
        }
    }

    private val selectionIcon: Int
        get() = if (selected) R.drawable.ic_ab_favon else R.drawable.ic_ab_favoff

    companion object {
        @LayoutRes
        private val layout = R.layout.more_tab_add_my_sport_item

        @JvmField
        val type = layout
    }
}
