/*
 * Inflates a header row for the older alerts list and puts the header model's text into it. The
 * binding is created once, and `bind` replaces the text on each reuse.
 */
package com.cydevia.settings.alerts.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.settings.alerts.model.AlertsHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.AlertsHeaderBinding

class AlertsHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = AlertsHeaderBinding.bind(itemView)

    fun bind(header: AlertsHeaderModel) {
        binding.alertHeaderText.text = header.text
    }

    companion object {
        private val layout = R.layout.alerts_header
        /**
         * The view type equals the layout id, so this holder's type differs from the v2 header,
         * which inflates another layout.
         */
        val type = R.layout.alerts_header
    }
}
