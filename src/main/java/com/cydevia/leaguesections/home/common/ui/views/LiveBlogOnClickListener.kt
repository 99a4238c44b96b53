/*
 * Callback for a live blog tap; only the article id and title are required, and every other
 * argument may be null.
 */
package com.cydevia.leaguesections.home.common.ui.views

import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel

interface LiveBlogOnClickListener {
    fun onLiveBlogClicked(
        articleId: String,
        articleTitle: String,
        primaryTopic: String?,
        externalUrl: String?,
        leagueInt: Int?,
        eventId: String?,
        infoModel: HomeFeedContentInfoModel?
    )
}
