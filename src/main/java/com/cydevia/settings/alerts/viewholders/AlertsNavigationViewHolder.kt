/*
 * Inflates the alerts navigation row, sets its text from the model and sends row taps to the
 * model's listener. The layout resource id is published as type.
 */
package com.cydevia.settings.alerts.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.settings.alerts.model.AlertsNavigationModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.AlertsNavigationBinding

class AlertsNavigationViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {

    val binding = AlertsNavigationBinding.bind(itemView)

    fun bind(navigation: AlertsNavigationModel) {
        binding.alertNavigationText.setText(navigation.text)
        // The listener is replaced on every bind, so a recycled row only calls the listener of the
        // model it was last bound to.
        itemView.setOnClickListener {
            navigation.onAlertsNavigationClickedListener.onAlertsNavigationClicked()
        }
    }

    companion object {
        private val layout = R.layout.alerts_navigation
        @JvmStatic
        val type = layout
    }
}
