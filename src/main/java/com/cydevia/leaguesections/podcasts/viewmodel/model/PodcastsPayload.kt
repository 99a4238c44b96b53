/*
 * Merges podcast data with an order list into display models, keeping the sequence of the order
 * list.
 */
package com.cydevia.leaguesections.podcasts.viewmodel.model

import com.cydevia.leaguesections.podcasts.server.model.OrderResponse
import com.cydevia.leaguesections.podcasts.server.model.PodcastsResponse
import com.cydevia.leaguesections.podcasts.ui.model.PodcastModel

class PodcastsPayload(podcastsResponse: PodcastsResponse, private val orderResponse: OrderResponse) {

    val podcasts = ArrayList<PodcastModel>().apply {
        // With no podcast data, the list stays empty.
        val podcastsData = podcastsResponse.data ?: return@apply

        // Each order entry is matched by id to the first podcast with that id. Entries with no
        // match are skipped, and podcasts not listed are left out, so order ids [b, a] over data
        // [a, b, c] give [b, a].
        orderResponse.orderList?.forEach { order ->
            podcastsData.find { podcast -> podcast.id == order.podcastId }?.let { podcast ->
                val metaData = order.metaData
                val imageInfo = podcast.imageInfo
                add(
                    PodcastModel(
                        podcast.id,
                        podcast.category,
                        metaData?.slug,
                        imageInfo?.url,
                        podcast.title,
                        podcast.summary
                    )
                )
            }
        }
    }
}
