/*
 * Inflates a row for one expert, showing a name, a headshot and a notification switch. `bind`
 * stores the model and fills the views. One click handler, set at construction, toggles the switch
 * and reports the expert's id and new state to the listener.
 */
package com.cydevia.settings.alerts.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.glide.GlideWrapper
import com.cydevia.settings.alerts.adapters.SportsLineExpertNotificationToggleListener
import com.cydevia.settings.alerts.model.AlertsSportsLineExpertModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.AlertsSportslineExpertBinding

class AlertSportsLineExpertViewHolder(
    parent: ViewGroup,
    private val switchClickListener: SportsLineExpertNotificationToggleListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = AlertsSportslineExpertBinding.bind(itemView)
    /**
     * Holds the model from the latest `bind`. It stays null until the first bind, and a click
     * before then does nothing.
     */
    private var boundModel: AlertsSportsLineExpertModel? = null

    /**
     * Registered once in `init`. Because it reads `boundModel` at click time, a recycled holder
     * reports the id of whichever expert it currently shows.
     */
    init {
        binding.root.setOnClickListener {
            val model = boundModel ?: return@setOnClickListener

            binding.alertSwitch.isChecked = !binding.alertSwitch.isChecked
            switchClickListener.onExpertNotificationToggled(model.id, binding.alertSwitch.isChecked)
        }
    }

    fun bind(model: AlertsSportsLineExpertModel) {
        boundModel = model

        binding.favoriteExpertName.text = model.name
        // When `headshotUrl` is null, the placeholder headshot drawable is set instead of loading
        // an image.
        model.headshotUrl?.let { GlideWrapper.loadInto(binding.root.context, it, binding.favoriteExpertHeadshot) }
            ?: binding.favoriteExpertHeadshot.setImageResource(R.drawable.player_headshot)


        // The switch state comes from the model on every bind and replaces whatever a recycled
        // view last showed.
        binding.alertSwitch.isChecked = model.enabled
    }

    companion object {
        private val layout = R.layout.alerts_sportsline_expert
        val type = R.layout.alerts_sportsline_expert
    }
}
