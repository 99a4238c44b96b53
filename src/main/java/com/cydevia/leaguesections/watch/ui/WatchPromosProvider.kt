/*
 * Builds promo UI models from the app config, keeping only promos active at the current time and
 * choosing the phone or tablet image to match the layout.
 */
package com.cydevia.leaguesections.watch.ui

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.appconfig.server.model.configurations.promos.WatchPromo
import com.cydevia.data.Configuration
import com.cydevia.leaguesections.watch.ui.model.WatchPromoUiModel

fun getScoresWatchPromos(): List<WatchPromoUiModel> =
    AppConfigManager.getWatchPromos()
        .filter { it.isActiveOnGivenDate(System.currentTimeMillis()) }
        .map {
            // Phone layouts take image, while tablet layouts take imageTablet.
            if (!Configuration.isTabletLayout()) {
                WatchPromoUiModel(it.action, it.image, it.startTime, it.endTime)
            } else {
                WatchPromoUiModel(it.action, it.imageTablet, it.startTime, it.endTime)
            }
        }
