/*
 * Inflates the header row layout and shows a NonClickableHeader's title on each bind; no click
 * listener is set on the row.
 */
package com.cydevia.brackets.lobby.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.lobby.ui.model.NonClickableHeader
import com.cysario.sclib.R

import kotlinx.android.extensions.LayoutContainer
import com.cysario.sclib.databinding.BracketsNonClickableHeaderBinding

class NonClickableHeaderViewHolder(parent : ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout,parent,false)), LayoutContainer {

    companion object {
        private val layout = R.layout.brackets_non_clickable_header
        /**
         * The view type equals the layout resource id, following the same scheme as the other
         * lobby view holders.
         */
        val type = layout
    }

    private val binding = BracketsNonClickableHeaderBinding.bind(itemView)

    override val containerView: View?
        get() = itemView

    fun bind(model : NonClickableHeader){
        // A null title leaves the text view empty.
        binding.title.text = model.title
    }
}
