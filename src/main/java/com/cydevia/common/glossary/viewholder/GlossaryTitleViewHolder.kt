/*
 * View holder that inflates the glossary title layout and copies a GlossaryTitle's title into its
 * single text view.
 */
package com.cydevia.common.glossary.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.glossary.model.GlossaryTitle
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsGlossaryTitleBinding

class GlossaryTitleViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout, parent, false)) {

    /**
     * Created once per holder from itemView; bind() reuses it each time the holder is bound to a
     * new item.
     */
    val binding: StandingsGlossaryTitleBinding = StandingsGlossaryTitleBinding.bind(itemView)

    fun bind(item: GlossaryTitle) {
        itemView.apply {
            binding.glossaryTitle.text = item.title
        }
    }

    companion object {
        private val layout = R.layout.standings_glossary_title
        /**
         * The layout resource id is reused as the adapter view type.
         */
        @JvmStatic
        val type = layout
    }
}
