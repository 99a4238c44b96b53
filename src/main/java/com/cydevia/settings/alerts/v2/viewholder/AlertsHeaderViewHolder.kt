/*
 * Inflates a header row for the alerts list and shows the header model's title in it. The binding
 * is created once per holder, and `bind` rewrites the title on every reuse.
 */
package com.cydevia.settings.alerts.v2.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.settings.alerts.v2.model.AlertsHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.AlertsHeader2Binding

class AlertsHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = AlertsHeader2Binding.bind(itemView)

    fun bind(header: AlertsHeaderModel) {
        binding.title.text = header.title
    }

    companion object {
        private const val layout = R.layout.alerts_header2
        /**
         * The view type equals the layout id, so it differs from the other alerts holders that
         * each use their own layout.
         */
        const val type = R.layout.alerts_header2
    }
}
