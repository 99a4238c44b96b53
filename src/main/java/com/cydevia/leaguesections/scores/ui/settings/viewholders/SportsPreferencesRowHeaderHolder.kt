/*
 * Holder for section header rows. It inflates the row header layout and shows the text of a
 * SportsPreferencesRowHeader.
 */
package com.cydevia.leaguesections.scores.ui.settings.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.scores.ui.settings.model.SportsPreferencesRowHeader
import com.cysario.sclib.R

import kotlinx.android.extensions.LayoutContainer

class SportsPreferencesRowHeaderHolder (parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.layout_sports_preferences_row_header, parent, false)
), LayoutContainer {

    companion object {
        private const val layout = R.layout.layout_sports_preferences_row_header
        /**
         * type equals the layout id, like the other holders.
         */
        const val type = layout
    }

    override val containerView: View
        get() = itemView

    /**
     * Sets only the header text, replacing any text left from a previous bind when the holder is
     * recycled.
     */
    fun bind(sportsPreferencesRowHeader: SportsPreferencesRowHeader) {
        containerView.findViewById<TextView>(R.id.preferences_row_header_text).text = sportsPreferencesRowHeader.headerText
    }
}
