/*
 * Exposes optional recommender content info attached to a feed item.
 */
package com.cydevia.leaguesections.home.common.ui.model

interface IRecommenderContentItem {
    fun getHomeFeedContentInfoModel(): HomeFeedContentInfoModel?
}
