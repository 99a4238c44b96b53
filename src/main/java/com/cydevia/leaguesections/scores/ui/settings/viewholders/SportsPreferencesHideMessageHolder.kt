/*
 * Static row for the hide-explanation text. It has no bind method, so the inflated layout is shown
 * as is, and type reuses the layout id as its view-type value.
 */
package com.cydevia.leaguesections.scores.ui.settings.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

// ViewHolder for text explaining hide functionality of sports layout preferences section.
class SportsPreferencesHideMessageHolder (parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.layout_sports_preferences_hide_message, parent, false)
) {
    companion object {
        private const val layout = R.layout.layout_sports_preferences_hide_message
        const val type = layout
    }
}
