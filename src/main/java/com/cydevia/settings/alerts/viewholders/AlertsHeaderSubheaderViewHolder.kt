/*
 * Inflates an alerts header row with an optional subheader line below it. `bind` always sets the
 * header, and it shows or hides the subheader depending on whether the model has one.
 */
package com.cydevia.settings.alerts.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.settings.alerts.model.AlertsHeaderSubheaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.AlertsHeaderWithSubheaderBinding

class AlertsHeaderSubheaderViewHolder(parent: ViewGroup)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = AlertsHeaderWithSubheaderBinding.bind(itemView)

    fun bind(model: AlertsHeaderSubheaderModel) {
        binding.alertHeader.text = model.header

        // The `let` block ends in an assignment, so it yields `Unit` and `run` executes only when
        // `subheader` is null. The subheader is then set to `GONE`, so its space collapses instead
        // of leaving an empty line.
        model.subheader?.let {
            binding.alertSubheader.text = it
            binding.alertSubheader.visibility = View.VISIBLE
        } ?: run {
            binding.alertSubheader.visibility = View.GONE
        }
    }

    companion object {
        private const val layout = R.layout.alerts_header_with_subheader
        @JvmStatic
        val type = R.layout.alerts_header_with_subheader
    }
}
