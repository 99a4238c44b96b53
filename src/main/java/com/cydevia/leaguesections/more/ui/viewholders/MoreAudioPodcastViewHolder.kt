/*
 * Static More-tab row that binds no data and opens podcasts through the listener when tapped. Its
 * layout id also serves as its adapter view type.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.more.ui.model.MorePodcastsItemClickListener
import com.cysario.sclib.R

class MoreAudioPodcastViewHolder(parent: ViewGroup, morePodcastsItemClickListener: MorePodcastsItemClickListener) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private const val layout = R.layout.more_tab_audio_podcasts_item
        const val type = layout
    }

    init {
        itemView.setOnClickListener {
            morePodcastsItemClickListener.launchPodcasts()
        }
    }
}
