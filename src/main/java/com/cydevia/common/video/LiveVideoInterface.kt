package com.cydevia.common.video

/**
 * Interface for shared live video properties across our models.
 */
interface LiveVideoInterface : CommonVideoInterface {
    /**
     * League, start time and network fields may be absent, and consumers must handle null.
     */
    val league: String?

    val startTimeInSeconds: Long?

    val networkName: String?

    val networkAbbreviation: String?

    /**
     * Used for loading DVR video.
     */
    val dvrUrl: String?

    /**
     * Time to live. Used for calculation when to request a new dvr url.
     */
    val dvrUrlTTL: Long

    val isLive: Boolean

    /**
     * Autoplay stream
     */
    val autoplayUrl: String?

    val isHq: Boolean

    /**
     * Title that is prefixed with a text like "NOW: ".
     */
    val titleWithPrefix: String

    /**
     * Whether or not golazo segments are enabled
     */
    val isGolazo: Boolean

    /**
     * This one uses as param to check wether do we should or not request the daiUrls
     */
    val isDaiEnabled: Boolean

    val isSuppressPreroll: Boolean

    val isRestricted: Boolean

    // DAI params
    val daiAssetKey: String?

    val daiApto: String?

    val daiIU: String?

    val daiOV: String?

    val daiOT: String?
}
