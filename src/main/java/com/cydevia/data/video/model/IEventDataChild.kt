/*
 * Lists the read-only event details that EventData casts its video or deeplink to, so it can read
 * them from either.
 */
package com.cydevia.data.video.model

interface IEventDataChild {
    val networkName: String?
    val networkFallbackName: String?
    val titleWithPrefix: String?
    val prefix: String?
    val startTimeInSeconds: Long?
    val title: String?
    val shortTitle: String?
    val isLive: Boolean
    /**
     * EventData lets the debug game info override these two values.
     */
    val isGame: Boolean
    val gameId: String?
    val videoDescription: String?
    val isUpcoming: Boolean
    val networkAbbreviation: String?
    val networkLogoUrlMediumFixed: String?
    val networkLogoUrlMedium: String?
    val videoThumbnailUrl: String?
    val league: String?
    val isScoreboard: Boolean
}
