/*
 * Creates the nearby-teams promo row, whose only behavior is reporting a tap on its find-me button
 * to the listener; it has no per-item binding.
 */
package com.cydevia.onboarding.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.onboarding.ui.model.NearbyTeamsClickListener
import com.cysario.sclib.R

class NearbyTeamsPromoHolder(parent: ViewGroup, nearbyTeamsClickListener: NearbyTeamsClickListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    init {
        // Wired once at creation and only on the button, so this holder handles no taps elsewhere
        // on the row.
        itemView.findViewById<TextView>(R.id.nearby_teams_promo_button)
                .setOnClickListener { nearbyTeamsClickListener.onPromoFindMeClicked() }
    }

    companion object {
        val viewType: Int
            get() = layout

        private val layout: Int
            get() = R.layout.nearby_teams_promo_item
    }
}
