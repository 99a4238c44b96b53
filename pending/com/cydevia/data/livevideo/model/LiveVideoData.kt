/*
 * Wraps one live video entry (a featured flag, an id, an order and a nested LiveVideo) and serves
 * it through LiveVideoInterface. Most getters read the nested fields and fall back to an empty
 * string, false or 0 when anything is missing. Network and syncback values come from the
 * LiveVideoManager singleton instead. Time-based state (active, upcoming, pre- and post-event
 * playing) is recomputed from the clock, in seconds, on every read, so two reads can differ. The
 * companion uses the auth-provider keys and the sign-in state of ParamountPlusManager and
 * AdobeAccessEnablerImpl to decide whether a restricted item plays or a sign-in activity is
 * started.
 */
package com.cydevia.data.livevideo.model

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import com.cydevia.cbssn.AdobeAccessEnablerImpl
import com.cydevia.cbssn.ui.AdobePassDelegateActivity
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.data.livevideo.LiveVideoManager
import com.cydevia.debug.Diagnostics
import com.cydevia.paramountplus.ParamountPlusManager
import com.cydevia.paramountplus.ui.ParamountPlusDelegateActivity
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import java.util.concurrent.TimeUnit

open class LiveVideoData(private val featured: Boolean?, private val id: String?, val order: Int?, val video: LiveVideo?) :
    LiveVideoInterface, Parcelable {
    /**
     * A debug setting forces "PAR+". Otherwise this is the video's network, or an empty string
     * when the video or network is null.
     */
    override val networkAbbreviation: String?
        get() = if (DebugSettingsRepository.shouldForceParamountNetwork()) "PAR+" else video?.network ?: ""
    /**
     * Each network getter calls getNetwork(this) again and yields null when the manager resolves
     * no network.
     */
    val networkLogoUrlMediumFixed: String?
        get() = LiveVideoManager.getInstance().getNetwork(this)?.logoUrlMediumFixed
    val networkLogoUrlMedium: String?
        get() = LiveVideoManager.getInstance().getNetwork(this)?.logoUrlMedium
    override val networkName: String?
        get() = LiveVideoManager.getInstance().getNetwork(this)?.name
    val resourceId: String?
        get() = LiveVideoManager.getInstance().getNetwork(this)?.resource
    /**
     * Syncback host and key belong to the manager, not to this entry, so every item returns the
     * same values.
     */
    val syncBackUrl: String?
        get() = LiveVideoManager.getInstance().getSyncBack()?.host
    val syncBackKey: String?
        get() = LiveVideoManager.getInstance().getSyncBack()?.key

    /**
     * The comparison ignores case, so "ADOBE" matches a key of "adobe". An empty key list gives
     * false.
     */
    fun isAuthProviderSupported(providerName: String): Boolean {
        val authProviderNames = authProviderNames
        return if (authProviderNames.isEmpty()) {
            false
        } else {
            authProviderNames.any { providerName.equals(it, ignoreCase = true) }
        }
    }

    /**
     * Null keys are dropped. The list is rebuilt from authProviderKeys on each access.
     */
    private val authProviderNames: List<String>
        get() = authProviderKeys.filterNotNull()

    /**
     * When both providers are listed, "AllAccess" takes priority over "adobe". Keys naming neither
     * provider give null.
     */
    val preferredAuthProvider: String?
        get() = if (authProviderNames.isEmpty()) {
            null
        } else if (isAuthProviderSupported(PARAMOUNT_PLUS_AUTH_PROVIDER)) {
            PARAMOUNT_PLUS_AUTH_PROVIDER
        } else if (isAuthProviderSupported(ADOBE_AUTH_PROVIDER)) {
            ADOBE_AUTH_PROVIDER
        } else {
            null
        }
    override val isLive: Boolean
        get() = isActive
    override val iD: String
        get() = if (id != null) id else ""
    override val title: String
        get() = video?.about?.title ?: ""
    override val titleWithPrefix: String
        get() {
            // With a prefix, the title is built from a string resource. If getString returns null,
            // the plain title is used.
            val prefix = video?.about?.prefix
            return if (prefix != null) {
                SportCaster.getInstance()
                    .getString(R.string.watch20_video_title_with_prefix, prefix, title)
                    ?: title
            } else title
        }
    override val videoDescription: String
        get() = video?.about?.description ?: ""
    override val videoGuid: String
        get() = video?.identifiers?.mpxRefId ?: ""
    override val videoThumbnailUrl: String
        get() = video?.about?.images?.large ?: ""
    override val isHq: Boolean
        get() {
            val slug = video?.identifiers?.slug
            // A null slug gives false, because equals on the constant accepts a null argument.
            return SLUG_CBS_SPORTS_HQ.equals(slug, ignoreCase = true)
        }

    override fun useExternalBrowser(): Boolean {
        return video?.flags?.isPlaybackBrowser ?: false
    }

    override val isSuppressPreroll: Boolean
        get() = video?.flags?.suppressPreroll ?: false
    override val league: String?
        get() = video?.properties?.league ?: ""
    override val miniStreamUrl: String?
        get() = video?.sources?.urlMini ?: ""
    override val startTimeInSeconds: Int?
        get() = video?.schedule?.videoStartDateInSeconds
    override val autoplayUrl: String?
        get() = video?.sources?.urlNoAd ?: ""
    /**
     * A non-empty DVR override from AppConfigManager replaces the program source for every video.
     * It is read twice: once for the test and once for the value.
     */
    override val dVRUrl: String?
        get() = if (!AppConfigManager.getDvrOverride().isNullOrEmpty()) AppConfigManager.getDvrOverride()
                    else video?.properties?.programInfo?.source
    /**
     * Returns 0 when no program frequency is present.
     */
    override val dVRUrlTTL: Long
        get() = video?.properties?.programInfo?.frequency ?: 0L
    override val daiAssetKey: String?
        get() = video?.ads?.dai?.daiAssetKey ?: ""
    override val daiIU: String?
        get() = video?.ads?.dai?.daiIu ?: ""
    override val daiOT: String?
        get() = video?.ads?.dai?.daiOt ?: ""
    override val daiOV: String?
        get() = video?.ads?.dai?.daiOv ?: ""
    override val isDaiEnabled: Boolean
        get() = video?.flags?.useDai ?: false
    override val videoUrl: String?
        get() = video?.sources?.url ?: ""
    /**
     * Prefers defaultOttUrl when it is non-empty, then url, then an empty string.
     */
    override val highQualityUrl: String?
        get() = if (!video?.sources?.defaultOttUrl.isNullOrEmpty()) {
            video?.sources?.defaultOttUrl ?: ""
        } else {
            video?.sources?.url ?: ""
        }
    val isFeatured: Boolean
        get() = featured ?: false
    /**
     * Any non-empty gameId makes the entry a game.
     */
    val isGame: Boolean
        get() = gameId.isNotEmpty()
    val gameId: String
        get() = video?.properties?.gameId ?: ""
    val isScoreboard: Boolean
        get() = video?.flags?.isAppScoreboard ?: false
    /**
     * Returns a new empty list when the video or its keys are null. The list may contain nulls.
     */
    val authProviderKeys: List<String?>
        get() = video?.authProviderKeys ?: ArrayList()
    override val isRestricted: Boolean
        get() {
            // Reads the raw keys, so a list holding only nulls counts as restricted even though
            // authProviderNames is empty for it.
            val authProviderKeys = video?.authProviderKeys
            return authProviderKeys != null && !authProviderKeys.isEmpty()
        }
    val playbackType: String?
        get() = video?.playback
    val isLocationRequired: Boolean
        get() = video?.location == true
    /**
     * Only a type of "live-linear" matches, ignoring case. A null video or type gives false.
     */
    val isLinearStream: Boolean
        get() = "live-linear".equals(if (video == null) null else video.properties?.type, ignoreCase = true)
    val isActive: Boolean
        get() {
            val currentDate = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
            // A missing schedule, start or end returns false before the event status is checked,
            // even if that status is "active".
            val schedule = video?.schedule ?: return false
            val longStartDate = schedule.videoStartDateInSeconds ?: return false
            val longEndDate = schedule.videoEndDateInSeconds ?: return false
            // A status of "active" alone makes the item active. Otherwise the item is active only
            // while start <= now <= end. Example: with start 1000, end 2000 and now 900, the item
            // falls into the pre-event check.
            if (!isEventStatusActive && (hasExpired() || currentDate < longStartDate || currentDate > longEndDate)) {
                // Outside the event window, a programmed pre-event still counts as active once it has started
                val preEventProgrammed = hasPreEventProgrammed()
                if (preEventProgrammed) {
                    val preEventStartTime = preEventStartTimeInSeconds
                    // hasPreEventProgrammed already ensures the start time is non-null. Continuing
                    // the example, a pre-event starting at 800 makes the item active at 900.
                    return currentDate >= (preEventStartTime ?: 0)
                }
                return false
            }
            return true
        }
    val isUpcoming: Boolean
        get() {
            // A debug setting marks every live video as upcoming.
            if (DebugSettingsRepository.areAllLiveVideosUpcoming()) {
                return true
            }
            val currentDate = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
            val schedule = video?.schedule ?: return false
            val longStartDate = schedule.videoStartDateInSeconds ?: return false
            // Upcoming means before the start, not expired and not active. Example: start 1000 and
            // now 900 gives true. A pre-event starting at 800 makes isActive true, so the result
            // is false.
            return if (hasExpired() || isActive || currentDate >= longStartDate) {
                false
            } else {
                true
            }
        }

    private fun hasExpired(): Boolean {
        val currentDate = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        // A missing end date counts as 0, so any present time counts as expired.
        val endDate = video?.schedule?.videoEndDateInSeconds ?: 0
        return currentDate > endDate
    }

    /**
     * Needs both a non-empty pre-event video id and a start time. The member is open, so
     * subclasses can supply these values.
     */
    open fun hasPreEventProgrammed(): Boolean {
        return (!(preEventVideoId.isNullOrEmpty() || preEventStartTimeInSeconds == null))
    }

    open fun hasPostEventProgrammed(): Boolean {
        return (!(postEventVideoId.isNullOrEmpty() || postEventStartTimeInSeconds == null))
    }

    open val preEventStartTimeInSeconds: Int?
        get() = video?.schedule?.preVideoStartDateInSeconds

    open val postEventStartTimeInSeconds: Int?
        get() = video?.schedule?.postVideoStartDateInSeconds

    open val preEventVideoId: String?
        get() = video?.event?.preEventVideoId

    open val postEventVideoId: String?
        get() = video?.event?.postEventVideoId

    val isEventStatusActive: Boolean
        get() = "active".equals(video?.event?.status, ignoreCase = true)

    val isPreEventPlaying: Boolean
        get() {
            // The pre-event plays in the window from its start up to, but not including,
            // startTimeInSeconds. A missing event start becomes 0, which makes the result false.
            val currentTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
            if (hasPreEventProgrammed()) {
                val preEventStartTime = preEventStartTimeInSeconds
                return currentTime >= (preEventStartTime ?: 0)
                        && currentTime < (startTimeInSeconds ?: 0)
            }
            return false
        }

    val isPostEventPlaying: Boolean
        get() {
            val currentTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
            // The post-event applies only while the pre-event is not playing. It has no upper time
            // bound once its start has passed.
            return if (!isPreEventPlaying) {
                hasPostEventProgrammed()
                        && currentTime >= (postEventStartTimeInSeconds ?: 0)
            } else {
                false
            }
        }

    /**
     * Returns 0 when the event has no frequency.
     */
    val eventStatusFrequency: Int
        get() = video?.event?.frequencyInSeconds ?: 0

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable field is written as a presence int (1 or 0), followed by its value when
     * present. The id is written as a nullable string. Creator must read in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (featured != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (featured) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(id)
        if (order != null) {
            parcel.writeInt(1)
            parcel.writeInt(order)
        } else {
            parcel.writeInt(0)
        }
        if (video != null) {
            parcel.writeInt(1)
            video.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<LiveVideoData> {
        override fun createFromParcel(input: Parcel): LiveVideoData {
            // Kotlin evaluates arguments left to right, so each presence int is read before its
            // value, in the same order writeToParcel wrote them.
            return LiveVideoData(
                if (input.readInt() != 0) input.readInt() != 0 else null,
                input.readString(),
                if (input.readInt() != 0) input.readInt() else null,
                if (input.readInt() != 0) LiveVideo.CREATOR.createFromParcel(input) else null
            )
        }

        override fun newArray(size: Int): Array<LiveVideoData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveVideoData> = Creator()
        const val PLAYBACK_TYPE_SYNCBACK = "syncbak"
        private val TAG = LiveVideoData::class.java.simpleName
        private const val SLUG_CBS_SPORTS_HQ = "cbs-sports-hq"
        const val ADOBE_AUTH_PROVIDER = "adobe"
        const val PARAMOUNT_PLUS_AUTH_PROVIDER = "AllAccess"

        /**
         * Anything that is not a LiveVideoData, or is not restricted, counts as playable. When
         * both providers are listed, being signed in to either one is enough.
         */
        fun isRestrictedItemPlayable(liveVideoInterface: LiveVideoInterface): Boolean {
            if (liveVideoInterface is LiveVideoData) {
                if (liveVideoInterface.isRestricted) {
                    val adobeSupported = liveVideoInterface.isAuthProviderSupported(ADOBE_AUTH_PROVIDER)
                    val paramountSupported = liveVideoInterface.isAuthProviderSupported(
                        PARAMOUNT_PLUS_AUTH_PROVIDER
                    )
                    if (adobeSupported && paramountSupported) {
                        return ParamountPlusManager.isSignedIn() || AdobeAccessEnablerImpl.isSignedIn()
                    }
                    return if (adobeSupported) {
                        AdobeAccessEnablerImpl.isSignedIn()
                    } else if (paramountSupported) {
                        ParamountPlusManager.isSignedIn()
                    } else {
                        // When neither known provider is listed, a warning is logged. If
                        // Diagnostics is enabled, an IllegalStateException is thrown; otherwise
                        // the item is not playable.
                        Diagnostics.w(TAG, "Unknown auth provider - " + liveVideoInterface.authProviderKeys)
                        if (Diagnostics.getInstance().isEnabled) {
                            throw IllegalStateException("Unknown auth provider - " + liveVideoInterface.authProviderKeys)
                        }
                        false
                    }
                }
            }
            return true
        }

        /**
         * Does nothing for items that are not LiveVideoData, are unrestricted or are already
         * playable. Because it calls isRestrictedItemPlayable first, it can throw when no known
         * provider is listed and Diagnostics is enabled.
         */
        fun signInForResultIfNotLoggedIn(
            activity: Activity,
            liveVideoInterface: LiveVideoInterface,
            omnitureData: OmnitureData,
            resultCode: Int
        ) {
            val isLoggedIn: Boolean
            if (liveVideoInterface is LiveVideoData) {
                if (liveVideoInterface.isRestricted) {
                    isLoggedIn = isRestrictedItemPlayable(liveVideoInterface)
                    if (isLoggedIn) {
                        return
                    }
                    val hasAdobeSupport = liveVideoInterface.isAuthProviderSupported(ADOBE_AUTH_PROVIDER)
                    val hasParamountPlusSupport = liveVideoInterface.isAuthProviderSupported(PARAMOUNT_PLUS_AUTH_PROVIDER)
                    // The ParamountPlusDelegateActivity sign-in starts only when "AllAccess" is
                    // listed without "adobe". Every other case, including both providers, goes to
                    // the Adobe sign-in with the same resultCode.
                    if (hasParamountPlusSupport && !hasAdobeSupport) {
                        activity.startActivityForResult(ParamountPlusDelegateActivity.createIntentForSignIn(activity, omnitureData), resultCode)
                    } else {
                        AdobePassDelegateActivity.launchActivityForVideoSpecificSignIn(activity, liveVideoInterface, resultCode, omnitureData)
                    }
                }
            }
        }
    }
}
