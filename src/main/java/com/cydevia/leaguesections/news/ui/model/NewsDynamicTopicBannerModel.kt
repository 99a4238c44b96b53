/*
 * Turns a configured news topic into a banner row for the news list, picking the tablet or mobile
 * image and passing it through size limiting.
 */
package com.cydevia.leaguesections.news.ui.model

import android.content.Context
import com.cydevia.common.appconfig.server.model.configurations.news.NewsDynamicTopic
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Configuration
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.utils.url.ImageHelper

data class NewsDynamicTopicBannerModel(
        val imageUrl: String,
        val deepLink: String?,
        val draftArena: String?
) : INewsListItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean = other is NewsDynamicTopicBannerModel
    /**
     * Content is judged by image and deep link only, while any two banners count as the same list
     * item.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return other is NewsDynamicTopicBannerModel
                && imageUrl == other.imageUrl
                && deepLink == other.deepLink
    }

    companion object {

        /**
         * Returns null when the banner for the current layout is null or empty, so a tablet with
         * only a mobile banner gets no row.
         */
        fun build(topic: NewsDynamicTopic, context: Context): NewsDynamicTopicBannerModel? {
            val imageUrl = if (Configuration.isTabletLayout(context)) {
                topic.bannerTablet
            } else {
                topic.bannerMobile
            }
            return if(imageUrl.isNullOrEmpty()) {
                null
            } else {
                NewsDynamicTopicBannerModel(ImageHelper.getImageUrlLimitingSize(context, imageUrl), topic.bannerLink, topic.draftComponent)
            }

        }
    }

}
