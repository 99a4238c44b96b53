/*
 * Declares the video settings a config delegate supplies to callers. Plain values are properties,
 * while several lookups are functions, some keyed by a league code or MVPD id. Nullable types mark
 * settings that may be absent.
 */
package com.cydevia.common.appconfig.builders.video

interface IVideoConfigDelegate {

    /**
     * These frequencies are non-null, unlike belsarioSmartCardFrequency, which may be absent.
     */
    val homeVideoPrerollFrequency: Int
    val verticalVideoPrerollFrequency: Int
    fun getVerticalVideoTitle(): String?
    val watchVerticalVideoPlaylists: String?

    val vodShareSmartlink: String?
    fun getWatchVODQueryParam(): String?

    fun getBelsarioSmartCardFrequency(): Int?
    val belsarioSmartCardMinIntervalHours: Int

    /**
     * The returned row carries its own start and end window, checked through isActive.
     */
    fun getScoreboardPromoRow(scoresContainerLeagueCode: Int): ScoreBoardPromoRow?

    fun getProvidersPriorityList(): List<String>?
    val adobeCMApplicationId: String?
    val adobeSoftwareStatement: String?

    fun getProviderBrandingClickUrl(mvpdId: String): String?
    fun getProviderBrandingLogoUrl(mvpdId: String): String?
    fun getNewsVerticalVideoPlaylists(leagueInt: Int): String?

    fun getDvrOverride(): String?
    val isLiveVideoReset: Boolean
    fun isMoreSuppressedInLivePlaylist(): Boolean
    /**
     * Nullable, like the rundown notification config below.
     */
    val id3Events: ID3Events?
    val rundownNotificationConfig: RundownNotificationConfig?
    /**
     * A feature flag for PiP
     */
    val isPictureInPictureEnabled: Boolean
}
