/*
 * Row holder for the preferences screen header. It inflates the header layout and, on bind, copies
 * a SportsPreferencesHeader's title and subtitle into two text views.
 */
package com.cydevia.leaguesections.scores.ui.settings.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.scores.ui.settings.model.SportsPreferencesHeader
import com.cysario.sclib.R

import kotlinx.android.extensions.LayoutContainer

class SportsPreferencesHeaderHolder (parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.layout_sports_preferences_header, parent, false)
), LayoutContainer {

    companion object {
        private const val layout = R.layout.layout_sports_preferences_header
        /**
         * Uses the layout id as the view-type value.
         */
        const val type = layout
    }

    override val containerView: View
        get() = itemView

    /**
     * Both views are looked up on every call and both texts are overwritten, so a recycled holder
     * shows only the latest header.
     */
    fun bind(sportsPreferencesHeader: SportsPreferencesHeader) {
        containerView.findViewById<TextView>(R.id.home_scores_sports_preferences_header).text = sportsPreferencesHeader.title
        containerView.findViewById<TextView>(R.id.home_scores_sports_preferences_header_desc).text = sportsPreferencesHeader.subTitle
    }
}
