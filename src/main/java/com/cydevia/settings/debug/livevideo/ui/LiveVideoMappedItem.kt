/*
 * Pairs one event with its list of mapped sites. The title joins the event's title and description
 * with " : " and is computed once, at construction.
 */
package com.cydevia.settings.debug.livevideo.ui

import com.cydevia.data.video.model.EventData
import com.cydevia.settings.debug.livevideo.LiveVideoSite

class LiveVideoMappedItem(
    val liveVideo: EventData,
    val mappedSitesList: ArrayList<LiveVideoSite>
) {
    val title = "${liveVideo.title} : ${liveVideo.videoDescription}"
}
