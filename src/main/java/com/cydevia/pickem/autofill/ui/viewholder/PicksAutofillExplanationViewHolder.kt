/*
 * Inflates the explanation row with no data to bind, and uses the layout resource id as the view
 * type so every row kind gets a distinct value.
 */
package com.cydevia.pickem.autofill.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class PicksAutofillExplanationViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.picks_autofill_explanation_item
        val type: Int = layout
    }
}
