package com.cydevia.common.appconfig.builders.video

interface IVideoConfigDelegate {

    /**
     * These frequencies are non-null, unlike belsarioSmartCardFrequency, which may be absent.
     */
    val homeVideoPrerollFrequency: Int
    val verticalVideoPrerollFrequency: Int
    val verticalVideoTitle: String?
    val watchVerticalVideoPlaylists: String?

    val vodShareSmartlink: String?
    val watchVODQueryParam: String?

    val belsarioSmartCardFrequency: Int?
    val belsarioSmartCardMinIntervalHours: Int

    /**
     * May return null, so callers must handle a missing promo row.
     */
    fun getScoreboardPromoRow(scoresContainerLeagueCode: Int): ScoreBoardPromoRow?

    val providersPriorityList: List<String>?
    val adobeCMApplicationId: String?
    val adobeSoftwareStatement: String?

    fun getProviderBrandingClickUrl(mvpdId: String?): String?
    fun getProviderBrandingLogoUrl(mvpdId: String?): String?
    fun getNewsVerticalVideoPlaylists(leagueInt: Int): String?

    val dvrOverride: String?
    val isLiveVideoReset: Boolean
    val isMoreSuppressedInLivePlaylist: Boolean
    val id3Events: ID3Events?
    val rundownNotificationConfig: RundownNotificationConfig?
    /**
     * A feature flag for PiP
     */
    val isPictureInPictureEnabled: Boolean
}
