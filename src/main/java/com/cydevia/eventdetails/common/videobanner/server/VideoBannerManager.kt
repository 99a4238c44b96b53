package com.cydevia.eventdetails.common.videobanner.server

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoRequestManager

import java.util.concurrent.TimeUnit

object VideoBannerManager {
    private val vodRequestManager = VideoRequestManager()
    /**
     * The timestamp is volatile so that reads and writes from different threads see the latest
     * value.
     */
    @Volatile
    private var lastTimeOfRequest : Long = 0L

    fun getVideoBannerVods() : List<VideoOnDemandInterface>? {
        return vodRequestManager.getResponseLiveData().value
    }

    /**
     * Requests the sticky autoplay VODs if at least a minute has passed since the previous request.
     * Otherwise, do nothing
     * @param dateTimeOfRequest current time
     * @see com.cydevia.common.appconfig.AppConfigManager
     */
    fun requestVideos(dateTimeOfRequest: Long) {
        // The window is one minute, 60,000 ms. A call with a smaller time gap is ignored.
        if ((dateTimeOfRequest - lastTimeOfRequest) < TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES)) {
            //not time yet
            return
        }
        // The timestamp is stored before the query is checked. A missing or empty query still
        // starts a new one-minute wait.
        lastTimeOfRequest = dateTimeOfRequest

        AppConfigManager.stickyVodQueryParams?.let { query: String ->
            if (query.isNotEmpty()) {
                vodRequestManager.requestHomeNewsMutedAutoplayVods(query)
            }
        }
    }
    
}
