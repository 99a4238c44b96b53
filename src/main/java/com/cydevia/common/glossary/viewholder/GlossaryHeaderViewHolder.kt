/*
 * View holder that inflates the glossary header layout and binds no data to it.
 */
package com.cydevia.common.glossary.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class GlossaryHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout, parent, false)) {

    companion object {
        private val layout = R.layout.standings_glossary_header
        /**
         * The layout resource id doubles as the adapter view type.
         */
        @JvmStatic
        val type = layout
    }
}
