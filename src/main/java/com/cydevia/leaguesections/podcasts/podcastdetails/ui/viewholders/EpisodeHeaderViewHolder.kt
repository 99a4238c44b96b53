/*
 * Inflates the episode header layout into a row with no binding logic. The layout resource ID also
 * serves as its view type.
 */
package com.cydevia.leaguesections.podcasts.podcastdetails.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

class EpisodeHeaderViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
    ) {
    companion object {
        @JvmField
        val layout = R.layout.podcast_episode_header
        @JvmField
        val type = layout
    }
}
