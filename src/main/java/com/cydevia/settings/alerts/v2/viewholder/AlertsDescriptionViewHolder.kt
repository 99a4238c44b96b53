/*
 * Inflates a RecyclerView row for the alerts description and puts the model's description text
 * into it. The holder is built from the parent `ViewGroup`, and `bind` is called each time it is
 * reused for a position.
 */
package com.cydevia.settings.alerts.v2.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.settings.alerts.v2.model.AlertsDescriptionModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.AlertsDescriptionBinding

class AlertsDescriptionViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = AlertsDescriptionBinding.bind(itemView)

    fun bind(model: AlertsDescriptionModel) {
        binding.description.text = model.description
    }

    companion object {
        private const val layout = R.layout.alerts_description
        /**
         * The view type is the layout resource id. It stays distinct from other holders' types as
         * long as each holder uses its own layout.
         */
        const val type = R.layout.alerts_description
    }
}
