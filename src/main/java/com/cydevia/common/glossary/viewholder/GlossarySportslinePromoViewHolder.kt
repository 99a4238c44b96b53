/*
 * View holder that inflates the standings glossary promo layout; it has no bind method, so the row
 * shows the layout's content as inflated.
 */
package com.cydevia.common.glossary.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class GlossarySportslinePromoViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout, parent, false)) {

    companion object {
        private val layout = R.layout.standings_glossary_sportsline_promo
        @JvmStatic
        val type = layout
    }
}
