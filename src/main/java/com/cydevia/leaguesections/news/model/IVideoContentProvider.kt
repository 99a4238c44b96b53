/*
 * Lets each news container's content expose its related videos, possibly null.
 */
package com.cydevia.leaguesections.news.model

import com.cydevia.common.video.model.RelatableVideos

interface IVideoContentProvider {
    fun getVideos(): RelatableVideos?
}
