/*
 * Builds the ad unit id from the configured prefix plus "myteams/news".
 */
package com.cydevia.leaguesections.news

import com.cydevia.common.appconfig.AppConfigManager

internal val AD_UNIT_ID = "${AppConfigManager.getDisplayAdSiteIdPrefix()}myteams/news"
