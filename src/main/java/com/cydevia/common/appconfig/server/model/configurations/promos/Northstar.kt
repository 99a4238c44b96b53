package com.cydevia.common.appconfig.server.model.configurations.promos

import com.cydevia.common.video.VideoUtil
import com.google.gson.annotations.SerializedName

/**
 * Model representing a single Northstar promo
 *
 * @property title Northstar's app title
 * @property description Northstar's app description
 * @property action Northstar's app action
 * @property thumbnail Uri to an image of the thumbnail artwork
 * @property oneByOneThumbnailUrl Uri to an image of 1:1 cropped thumbnail artwork
 * @property imageLarge Uri to a large image of the thumbnail artwork
 * @property arenaIdList A list of arenaId that the Northstar apps supports. A null or empty list signifies support for none.
 * @property minVersion the minimum app version code for which the promo is enabled
 * @property maxVersion the maximum app version code for which the promo is enabled
 * @property cta call to action or button text
 * @property startTime epoch timestamp in seconds when the event starts. Value is optional.
 * @property endTime epoch timestamp in seconds when the event ends. Value is optional.
 * @property id Northstar app id
 * @property locale Locale restriction for showing/hiding the promos. Use "all" to skip the locale check.
 * @property suppressLivePromo When this data is true, the promo should not show on live stream screens.
 * @property placements List of placement types like "news" or "scores" where this promo should be displayed.
 * @property suppressCloseButton When this data is true, the promo should suppress the close button
 * @property metadata optional metadata for the Northstar app
 * @property gradientColor optional gradient color
 * @property homeTitle optional title that is shown under the 1:1 thumbnail in home tray
 * @property homePosition the position of the app on Home tab
 */
@SuppressWarnings("LongParameterList")
class Northstar(
    val title: String?,
    val description: String?,
    val action: String?,
    val thumbnail: String?,
    val oneByOneThumbnailUrl: String?,
    val imageLarge: String?,
    val cta: String?,
    @SerializedName("league") private val arenaIdList: List<String>?,
    private val maxVersion: Int?,
    private val minVersion: Int?,
    val startTime: Long?,
    val endTime: Long?,
    val id: String?,
    val locale: String?,
    private val suppressLivePromo: Boolean?,
    private val placements: List<String>?,
    private val suppressCloseButton: Boolean?,
    val metadata: NorthstarMetadata? = null,
    val gradientColor: String? = null,
    val homeTitle: String? = null,
    val homePosition: Int? = null
) {
    fun isSuppressLivePromo() = suppressLivePromo ?: false

    fun isAvailableInCurrentLocale(): Boolean {
        return if (locale == ALL_LOCALES) {
            true
        } else {
            // Any locale other than exactly "all", including null, falls back to live video
            // rights; the locale string is not otherwise checked.
            VideoUtil.hasLiveVideoRights()
        }
    }

    fun isScoresEnabled(): Boolean {
        // Null placements count as disabled, and the placement name must match exactly.
        return placements?.let {
            it.isNotEmpty() && it.contains("scores")
        } ?: false
    }
    fun isNewsEnabled(): Boolean {
        return placements?.let {
            it.isNotEmpty() && it.contains("news")
        } ?: false
    }

    /**
     * Elvis binds tighter than the comparisons, so each bound gets its default before comparing.
     * Both bounds are inclusive; a missing max means no upper limit and a missing min means 0.
     * With min 100 and max 200, versions 100 and 200 pass while 201 fails.
     */
    fun isVersionEnabled(versionCode: Int) = versionCode <= maxVersion ?: Int.MAX_VALUE && versionCode >= minVersion ?: 0

    /**
     * Arena ids come from the "league" JSON key. A null or empty list supports no arena, and
     * matching is exact and case-sensitive.
     */
    fun supportsArena(arenaId: String) = arenaIdList?.let { it.isNotEmpty() && it.contains(arenaId) } ?: false
    fun isCloseSuppressed(): Boolean {
        return suppressCloseButton ?: false
    }
}

@SuppressWarnings("MagicNumber")
private const val ALL_LOCALES = "all"
