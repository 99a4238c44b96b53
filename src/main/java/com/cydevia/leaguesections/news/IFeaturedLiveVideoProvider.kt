/*
 * Receives a featured live video model through its one setter.
 */
package com.cydevia.leaguesections.news

import com.cydevia.leaguesections.news.ui.model.FeaturedLiveVideoModel

interface IFeaturedLiveVideoProvider {

    fun setLiveVideo(featuredLiveVideoModel: FeaturedLiveVideoModel)

}
