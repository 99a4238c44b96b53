/*
 * Turns a list of podcast details into the item list for the details screen. The list holds one
 * header model first, then one episode model per entry in input order. It is built once, the first
 * time items is read.
 */
package com.cydevia.leaguesections.podcasts.podcastdetails.ui.models

import com.cydevia.leaguesections.podcasts.podcastdetails.models.PodcastDetails
import java.util.ArrayList

/**
 * The full set of items to be loaded for podcast details screen
 */
class DetailsDataList(private val podcastDetailsList: List<PodcastDetails>) {
    val items: ArrayList<IEpisodeListItem> by lazy { buildList() }

    private fun buildList(): ArrayList<IEpisodeListItem> {
        val list = arrayListOf<IEpisodeListItem>()
        list.add(PodcastDetailsHeaderModel())
        podcastDetailsList.forEach {
            list.add(PodcastDetailsEpisodeModel(it))
        }
        return list
    }
}
