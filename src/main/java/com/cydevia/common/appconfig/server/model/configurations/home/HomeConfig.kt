/*
 * Holds home config values from server JSON; an absent key leaves its field null, not zero.
 */
package com.cydevia.common.appconfig.server.model.configurations.home

import androidx.annotation.Keep

@Keep
class HomeConfig(val fastChannelVideoId: String?,
                 val fastChannelPosition: Int?,
                 val topGamesPosition: Int?,
                 val forYouAdIndex: Int?,
                 val trendingAdIndex: Int?
)
