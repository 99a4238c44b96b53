/*
 * Models one live video stream parsed from JSON and presents it through LiveVideoInterface by
 * deriving titles, URLs, ad parameters, auth rules and schedule state from its nullable nested
 * sections. Network details come from EventsManager.getNetwork, the global playback config and
 * station opt-in matrix come from EventsRepo, and debug overrides come from
 * DebugSettingsRepository. eventId and callSignId are not parsed; injectEventInfoToVideoObject
 * must fill them, because id and every station check depend on them. Time-based state is
 * recomputed against the system clock on each call, so results change between calls. Parcelling
 * writes fields in a fixed order behind presence flags that Creator reads back in the same order.
 */
package com.cydevia.data.video.model

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import com.cydevia.cbssn.AdobeAccessEnablerImpl
import com.cydevia.cbssn.ui.AdobePassDelegateActivity
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.data.video.DmaDaiOptinMatrixOption
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.EventsRepo
import com.cydevia.debug.Diagnostics
import com.cydevia.paramountplus.ParamountPlusManager
import com.cydevia.paramountplus.ui.ParamountPlusDelegateActivity
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.google.gson.annotations.SerializedName
import com.cysario.sclib.R
import java.util.concurrent.TimeUnit

/**
 * Open so subclasses can override the schedule and pre/post-event accessors. The constructor
 * parameter order must match the order in which Creator.createFromParcel reads values.
 */
open class LiveVideoData(
    val about: About?,
    val ads: Ads?,
    val event: Event?,
    val flags: Flags?,
    val identifiers: Identifiers?,
    val properties: Properties?,
    val location: Boolean?,
    val network: String?,
    val playback: String?,
    // auth provider keys, e.g. "authentication": ["paramountplus", "adobe"];
    // empty or missing when the stream is not restricted
    @SerializedName("authentication")
    val authProviderKeysList: List<String?>?,
    val authenticationDetails: AuthenticationDetails?,
    val sources: Sources?,
    val schedule: Schedule?,
    var eventId: String? = null, // this is not from json object, but set manually from EventData{}
    var callSignId: String? = null // null if not a station targeted video
) : LiveVideoInterface, IEventDataChild, Parcelable {

    /**
     * Copies the parent event's id and call sign onto this video. If id is read before this runs,
     * it falls back to scanning all events, or throws when Diagnostics is enabled.
     */
    fun injectEventInfoToVideoObject(parentEventData: EventData) {
        eventId = parentEventData.id
        callSignId = parentEventData.callSignId
    }

    /**
     * Builds a Widevine license URL by filling the global fullDRM template with placeholders
     * matched case-insensitively. For example, ".../{content_ID}?t={JWT-Token}" with id "abc" and
     * token "xyz" gives ".../abc?t=xyz". It returns null for non-fullDRM playback, a missing
     * viacomContentId or a missing template.
     */
    fun getWidevineLicenseUrl(jwtToken: String): String? {
        if (playback != PLAYBACK_TYPE_FULL_DRM) return null

        val id = identifiers?.viacomContentId
        if (id == null) {
            Diagnostics.breadCrumb("FullDrm stream ${title} missing the `viacomContentId`")
            return null
        }

        // This local shadows the playback string field; it holds the app-wide playback
        // configuration, not this stream's type.
        val playback = EventsRepo.playback
        return playback?.fullDrm?.widevine?.license
            ?.replace("{content_ID}", id, ignoreCase = true)
            ?.replace("{JWT-Token}", jwtToken, ignoreCase = true)
    }

    /**
     * Unrestricted streams are always authorized. The two locals record whether each provider is
     * listed in this stream's keys; sign-in state is queried only for listed providers, and when
     * both are listed, either sign-in is enough.
     */
    val isPlaybackAuthorized: Boolean
        get() = if (isRestricted) {
            // Before starting any playback, verify whether we are signed into at least one authentication provider.
            // If either provider is true, allow playback.
            val adobeAccessEnablerSignedIn = isAuthProviderSupported(ADOBE_AUTH_PROVIDER)
            val paramountPlusSignedIn = isAuthProviderSupported(PARAMOUNT_PLUS_AUTH_PROVIDER)
            if (adobeAccessEnablerSignedIn && paramountPlusSignedIn) {
                ParamountPlusManager.isSignedIn() || AdobeAccessEnablerImpl.isSignedIn()
            } else if (adobeAccessEnablerSignedIn) {
                AdobeAccessEnablerImpl.isSignedIn()
            } else if (paramountPlusSignedIn) {
                ParamountPlusManager.isSignedIn()
            } else {
                // Reached when keys exist but none match a known provider, for example ["foo"] or
                // a list holding only null.
                Diagnostics.w(TAG, "Unknown auth provider - ${getAuthProviderKeys()}")
                if (Diagnostics.getInstance().isEnabled) {
                    // error() throws IllegalStateException, so with Diagnostics enabled this
                    // getter throws instead of returning false.
                    error("Unknown auth provider - ${getAuthProviderKeys()}")
                }
                false
            }
        } else {
            true
        }

    // This is a backup network abbreviation in case it's not available from the Global
    // list of networks.  This is what's listed under the network key in the stream object.
    override val networkAbbreviation: String get() {
        // The debug override replaces the stream's own network value for every caller of this
        // getter.
        if (DebugSettingsRepository.shouldForceParamountNetwork())
            return "PAR+"
        return this.network ?: ""
    }

    /**
     * The network getters all resolve through EventsManager.getNetwork(this) and yield null when
     * no network matches this stream.
     */
    override val networkLogoUrlMediumFixed: String? get() {
        return EventsManager.getNetwork(this)?.logoUrlMediumFixed
    }

    override val networkLogoUrlMedium: String? get() {
        return EventsManager.getNetwork(this)?.logoUrlMedium
    }

    /**
     * Used only when no network name resolves: prefix is preferred, then shortTitle. It is null
     * whenever a network name exists.
     */
    override val networkFallbackName: String? get() {
        return if (networkName == null) prefix ?: shortTitle else null
    }

    override val networkName: String? get() {
        return EventsManager.getNetwork(this)?.name
    }

    override val slug: String get() {
        return identifiers?.slug.orEmpty()
    }

    fun getResourceId(): String? {
        return EventsManager.getNetwork(this)?.resource
    }

    /**
     * Station targeting depends only on callSignId, which is set from the parent event during
     * injection.
     */
    fun isStationTargeted(): Boolean {
        return callSignId != null
    }

    /**
     * A stream counts as station opt-in only when it is both station-targeted and has playback
     * "stationOptIn".
     */
    fun isStationDaiOptIn(): Boolean {
        return isStationTargeted() && playback == PLAYBACK_TYPE_STATION_DAI
    }

    fun isStationSyncback(): Boolean {
        return isStationTargeted() && playback == PLAYBACK_TYPE_SYNCBACK
    }

    fun getStationCallSignId(): String? {
        return callSignId
    }

    /**
     * Key matching here is exact and case-sensitive, unlike isAuthProviderSupported. For example,
     * ["foo", "adobe"] gives true, ["Adobe"] gives false and [null] gives false.
     */
    fun isAuthenticationTypeSupported(): Boolean {
        // If authentication is empty or missing, the stream is not restricted, so it
        // doesn't matter what is in the AuthenticationDetails object - it defaults to true.
        if (authProviderKeysList.isNullOrEmpty())
            return true
        return authProviderKeysList.any { authProviderKey ->
            when (authProviderKey) {
                ADOBE_AUTH_PROVIDER -> {
                    true
                }

                PARAMOUNT_PLUS_AUTH_PROVIDER -> {
                    true
                }

                else -> {
                    false
                }
            }
        }
    }

    /**
     * Only an explicit essentials == false blocks playback, so missing details count as allowed.
     * The force-premium debug setting blocks playback regardless.
     */
    val isEssentialsPlanPlaybackAllowed: Boolean
        get() {
            // Defaults to true unless the stream explicitly disallows playback for Essentials plan users.
            return !(authenticationDetails?.paramountplus?.essentials == false)
                    && !DebugSettingsRepository.isForcePplusEventToPremium()
        }


    /**
     * Matches a provider case-insensitively while skipping null keys, so "Adobe" in the list
     * satisfies ADOBE_AUTH_PROVIDER.
     */
    fun isAuthProviderSupported(providerName: String): Boolean {
        val authProviders = getAuthProviderNames()
        if (authProviders.isEmpty()) return false
        return authProviders.firstOrNull { it.equals(providerName, ignoreCase = true) } != null
    }

    /**
     * True only for station opt-in streams whose global matrix option is one of the two DMA DAI
     * values.
     */
    val isDmaDaiOptInFromMatrix: Boolean
        get() {
            if (!isStationDaiOptIn())
                return false

            val option = EventsRepo.authBasedStationOptInPlaybackTypeFromMatrix
            return option == DmaDaiOptinMatrixOption.DMADAIOPTIN_AFTER_PPLUS ||
                    option == DmaDaiOptinMatrixOption.DMADAIOPTIN_AFTER_ADOBE
        }

    /**
     * This is also gated on isStationDaiOptIn, so a stream whose own playback is "syncbak" returns
     * false here. The matrix decides whether a syncbak flow applies only to opt-in streams.
     */
    val isSyncbakFromMatrix: Boolean
        get() {
            if (!isStationDaiOptIn())
                return false

            val option = EventsRepo.authBasedStationOptInPlaybackTypeFromMatrix
            return option == DmaDaiOptinMatrixOption.SYNCBAK_AFTER_PPLUS ||
                    option == DmaDaiOptinMatrixOption.SYNCBAK_AFTER_ADOBE
        }

    override val isLive get() = isActive()

    /**
     * Without an injected eventId, this throws when Diagnostics is enabled. Otherwise it returns
     * the id of the first video event whose video identifier equals this one's, or an empty string
     * if none matches.
     */
    override val id: String get() {
        return eventId ?: run {
            if (Diagnostics.getInstance().isEnabled) {
                error("eventId missing from LiveVideoData")
            }
            // Fall back to looking up the parent event by the video identifier
            val eventData = EventsManager.getAllEvents().firstOrNull {
                it.isVideo && it.video?.identifiers?.id == identifiers?.id
            }
            eventData?.id.orEmpty()
        }
    }

    override val title: String get() {
        return about?.title.orEmpty()
    }

    fun getSegmentTitle(): String {
        return about?.segmentTitle ?: ""
    }

    /**
     * When a prefix exists, the title is formatted through a string resource and the return inside
     * let exits the getter. If getString yields null, the plain title is returned.
     */
    override val titleWithPrefix: String get() {
        val title = this.title
        about?.prefix?.let { prefix ->
            return SportCaster.getInstance().getString(R.string.watch20_video_title_with_prefix, prefix, title)
                ?: title
        }

        return title
    }

    override val prefix: String? get() {
        return about?.prefix
    }

    override val shortTitle: String? get() {
        return about?.shortTitle
    }

    override val videoDescription: String? get() {
        return about?.description
    }

    override val videoGuid: String get() {
        return identifiers?.trackingId.orEmpty()
    }

    override val videoThumbnailUrl: String? get() {
        return about?.images?.large
    }

    override val isHq: Boolean get() {
        // The slug comparison ignores case, and a missing slug yields false. isGolazo below
        // follows the same rule.
        return SLUG_CBS_SPORTS_HQ.equals(identifiers?.slug ?: null, ignoreCase = true)
    }

    override val isGolazo: Boolean get() {
        return SLUG_GOLAZO.equals(identifiers?.slug ?: null, ignoreCase = true)
    }

    override val isSuppressPreroll: Boolean get() {
        return flags?.suppressPreroll ?: false
    }

    /**
     * A per-id debug override (the pair's first value) wins over properties.league. Reading id
     * here can trigger the event-scan fallback.
     */
    override val league: String? get() {
        return DebugSettingsRepository.getGameInfoForLiveVideo(id)?.first
            ?: properties?.league
    }

    override val startTimeInSeconds: Long? get() {
        return schedule?.videoStartDateInSeconds
    }

    open fun getEndTimeInSeconds(): Long? {
        return schedule?.videoEndDateInSeconds
    }

    override val autoplayUrl: String get() {
        return sources?.hls?.urlNoAd ?: ""
    }

    override val videoUrl: String? get() {
        return sources?.hls?.url
    }

    override val dvrUrl: String? get() {
        // A non-empty app-config DVR override takes precedence; an empty override is ignored in
        // favour of the program info source.
        return AppConfigManager.getDvrOverride()?.takeIf { it.isNotEmpty() }
            ?: properties?.programInfo?.source
    }

    /**
     * Falls back to 0 when no program info frequency is present.
     */
    override val dvrUrlTTL: Long get() {
        return properties?.programInfo?.frequency ?: 0L
    }

    /**
     * The DAI string getters default to an empty string when ads or DAI data is missing; only
     * daiApto stays nullable.
     */
    override val daiAssetKey: String get() {
        return ads?.dai?.daiAssetKey ?: ""
    }

    override val daiIU: String get() {
        return ads?.dai?.daiIu ?: ""
    }

    override val daiOT: String get() {
        return ads?.dai?.daiOt ?: ""
    }

    override val daiOV: String get() {
        return ads?.dai?.daiOv ?: ""
    }

    override val daiApto: String? get() {
        return ads?.dai?.daiApto
    }

    override val isDaiEnabled: Boolean get() {
        return flags?.useDai ?: false
    }

    override val highQualityUrl: String? get() {
        return videoUrl
    }

    /**
     * A debug override (the pair's second value) takes precedence over the game id from
     * properties.
     */
    override val gameId: String? get() {
        // An empty game id from properties is treated as absent, so isGame is false.
        return DebugSettingsRepository.getGameInfoForLiveVideo(id)?.second
            ?: properties?.gameId?.takeIf{ it.isNotEmpty() }
    }

    override val isGame: Boolean get() {
        return !gameId.isNullOrEmpty()
    }

    override val isScoreboard: Boolean get() {
        return flags?.isAppScoreboard ?: false
    }

    /**
     * Never returns null: a missing list becomes a new empty list. Entries may still be null.
     */
    fun getAuthProviderKeys(): List<String?> {
        return authProviderKeysList ?: ArrayList()
    }

    private fun getAuthProviderNames(): List<String> {
        return getAuthProviderKeys().filterNotNull()
    }

    /**
     * Adobe is preferred when both providers are listed; for example, ["paramountplus", "adobe"]
     * gives "adobe". The result is null when no key is present or none is recognized.
     */
    fun getPreferredAuthProvider(): String? {
        return when {
            getAuthProviderNames().isEmpty() -> null
            isAuthProviderSupported(ADOBE_AUTH_PROVIDER) -> ADOBE_AUTH_PROVIDER
            isAuthProviderSupported(PARAMOUNT_PLUS_AUTH_PROVIDER) -> PARAMOUNT_PLUS_AUTH_PROVIDER
            else -> null
        }
    }

    /**
     * Any non-empty key list marks the stream restricted, even a list made only of nulls or
     * unknown names.
     */
    override val isRestricted: Boolean get() {
        return !authProviderKeysList.isNullOrEmpty()
    }

    fun getPlaybackType(): String? {
        return playback
    }

    fun isLocationRequired(): Boolean {
        return location == true
    }

    fun isLinearStream(): Boolean {
        return "live-linear".equals(properties?.type, ignoreCase = true)
    }

    /**
     * Both start and end must be present, otherwise the result is false. An "active" event status
     * overrides the time window. Outside the window, the stream is active only once a programmed
     * pre-event has started, and that check has no upper bound. For example, with start 1000, end
     * 2000, pre-start 900 and now 950, the result is true.
     */
    fun isActive(): Boolean {
        val nowInSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        val startTimeInSeconds = schedule?.videoStartDateInSeconds ?: return false
        val endTimeInSeconds = schedule?.videoEndDateInSeconds ?: return false
        if (!isEventStatusActive() && (hasExpired() || startTimeInSeconds > nowInSeconds || nowInSeconds > endTimeInSeconds)) {
            if (hasPreEventProgrammed() && nowInSeconds >= getPreEventStartTimeInSeconds() ?: 0L) {
                return true
            }
            return false
        }

        return true
    }

    /**
     * The debug setting forces true. Otherwise a start time is required. Because hasExpired treats
     * a missing end as 0, a stream without an end time is never upcoming.
     */
    override val isUpcoming: Boolean get() {
        if (DebugSettingsRepository.areAllLiveVideosUpcoming()) {
            return true
        }

        val nowInSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        val startTimeInSeconds = schedule?.videoStartDateInSeconds ?: return false
        if (hasExpired() || isActive() || nowInSeconds >= startTimeInSeconds) {
            return false
        }

        return true
    }

    /**
     * A missing end time becomes 0, so such a stream always counts as expired.
     */
    private fun hasExpired(): Boolean {
        val nowInSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        val endTime = schedule?.videoEndDateInSeconds ?: 0L
        return nowInSeconds > endTime
    }

    /**
     * Requires both a non-empty pre-event video id and a pre-event start time. Subclasses may
     * override the accessors this uses.
     */
    open fun hasPreEventProgrammed(): Boolean {
        return !getPreEventVideoId().isNullOrEmpty()
                && getPreEventStartTimeInSeconds() != null
    }

    open fun hasPostEventProgrammed(): Boolean {
        return !getPostEventVideoId().isNullOrEmpty()
                && getPostEventStartTimeInSeconds() != null
    }

    /**
     *  If the schedule start has not hit yet, and the pre-event start time has,
     *  the pre-event begins to play
     */
    open fun getPreEventStartTimeInSeconds(): Long? {
        return schedule?.preVideoStartDateInSeconds
    }

    /**
     *  Once the post-event start time has hit and no pre-event is playing,
     *  the post-event begins to play
     */
    open fun getPostEventStartTimeInSeconds(): Long? {
        return schedule?.postVideoStartDateInSeconds
    }

    open fun getPreEventVideoId(): String? {
        return event?.preEventVideoId
    }

    open fun getPostEventVideoId(): String? {
        return event?.postEventVideoId
    }

    fun isEventStatusActive(): Boolean {
        return "active".equals(event?.status ?: null, true)
    }

    /**
     * Elvis binds tighter than the comparisons, so the window is pre-start ≤ now < start. A
     * missing main start becomes 0, and the result is then always false.
     */
    fun isPreEventPlaying(): Boolean {
        val currentTimeInSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        return hasPreEventProgrammed() && currentTimeInSeconds >= getPreEventStartTimeInSeconds() ?: 0L
                && currentTimeInSeconds < startTimeInSeconds ?: 0L
    }

    /**
     * A post-event never counts as playing while a pre-event does, and once it starts it has no
     * end bound.
     */
    fun isPostEventPlaying(): Boolean {
        val currentTimeInSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        return !isPreEventPlaying()
                && hasPostEventProgrammed()
                && currentTimeInSeconds >= getPostEventStartTimeInSeconds() ?: 0L
    }

    /**
     * Falls back to 0 when the event carries no polling frequency.
     */
    fun getEventStatusFrequency(): Int {
        return event?.frequencyInSeconds ?: 0
    }

    override fun describeContents(): Int = 0

    /**
     * Each nullable object is preceded by a 1/0 presence int. location writes a presence int and
     * then 1/0 for its value. Strings and the string list are written directly because Parcel
     * encodes null for them. The order must stay in step with Creator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (about == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            about.writeToParcel(dest, flags)
        }

        if (ads == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ads.writeToParcel(dest, flags)
        }

        if (event == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            event.writeToParcel(dest, flags)
        }

        // this.flags is the Flags field; the bare flags is the parcel write-flags parameter passed
        // down to nested objects.
        if (this.flags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.flags.writeToParcel(dest, flags)
        }

        if (identifiers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            identifiers.writeToParcel(dest, flags)
        }

        if (properties == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            properties.writeToParcel(dest, flags)
        }

        if (location == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (location) 1 else 0)
        }

        dest.writeString(network)
        dest.writeString(playback)
        // A null list is written so that createStringArrayList reads it back as null, which keeps
        // isRestricted unchanged across parcelling.
        dest.writeStringList(authProviderKeysList)

        if (authenticationDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            authenticationDetails.writeToParcel(dest, flags)
        }

        if (sources == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sources.writeToParcel(dest, flags)
        }

        if (schedule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            schedule.writeToParcel(dest, flags)
        }

        dest.writeString(eventId)
        dest.writeString(callSignId)
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Each presence int is consumed before its
     * nested object, and the two-int location encoding is restored to null, true or false.
     */
    class Creator : Parcelable.Creator<LiveVideoData> {
        override fun createFromParcel(parcel: Parcel) = LiveVideoData(
                if (parcel.readInt() == 0) null else About.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Ads.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Event.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Flags.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Identifiers.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Properties.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else AuthenticationDetails.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Sources.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Schedule.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<LiveVideoData?>(size)
    }

    companion object {
        private const val TAG = "LiveVideoData"

        const val SLUG_CBS_SPORTS_HQ = "cbs-sports-hq"
        private const val SLUG_GOLAZO = "cbs-sports-golazo-network"

        // For Adobe access enabler
        @JvmField
        val ADOBE_AUTH_PROVIDER: String = "adobe"

        @JvmField
        val PARAMOUNT_PLUS_AUTH_PROVIDER: String = "paramountplus"

        /**
         * The PLAYBACK_TYPE values are compared against the playback field to choose a playback
         * flow.
         */
        const val PLAYBACK_TYPE_OPEN_HLS = "openHLS"

        // For the encrypted HLS flow
        const val PLAYBACK_TYPE_ENCRYPTED_HLS = "hls_encryption"

        // For widevine DRM flow
        const val PLAYBACK_TYPE_FULL_DRM = "fullDRM"

        // For station opt-in type - can be either Dma DAI Opt-in or Syncback
        const val PLAYBACK_TYPE_STATION_DAI = "stationOptIn"

        // For Syncback station streams
        const val PLAYBACK_TYPE_SYNCBACK = "syncbak"

        @JvmField
        val CREATOR: Parcelable.Creator<LiveVideoData> = Creator()

        /**
         * Does nothing unless the video is a restricted LiveVideoData that is not yet authorized.
         * resultCode is passed as the request code of the launched sign-in activity.
         */
        fun signInForResultIfNotLoggedIn(
            activity: Activity,
            liveVideoInterface: LiveVideoInterface,
            omnitureData: OmnitureData,
            resultCode: Int,
        ) {
            if (liveVideoInterface is LiveVideoData &&
                liveVideoInterface.isRestricted && !liveVideoInterface.isPlaybackAuthorized) {
                val isAdobeSupported = liveVideoInterface.isAuthProviderSupported(ADOBE_AUTH_PROVIDER)
                val isParamountSupported = liveVideoInterface.isAuthProviderSupported(PARAMOUNT_PLUS_AUTH_PROVIDER)

                // For station opt-in streams, the global matrix decides the provider: only
                // SYNCBAK_AFTER_PPLUS opens Paramount+ sign-in, and every other option, including
                // DMADAIOPTIN_AFTER_PPLUS, opens Adobe sign-in.
                if (liveVideoInterface.playback == PLAYBACK_TYPE_STATION_DAI) {
                    val playbackType = EventsRepo.authBasedStationOptInPlaybackTypeFromMatrix
                    when (playbackType) {
                        DmaDaiOptinMatrixOption.SYNCBAK_AFTER_PPLUS -> {
                            activity.startActivityForResult(
                                    ParamountPlusDelegateActivity.createIntentForSignIn(activity, omnitureData),
                                    resultCode)
                        }

                        else -> {
                            AdobePassDelegateActivity.launchActivityForVideoSpecificSignIn(activity, liveVideoInterface, resultCode, omnitureData)
                        }
                    }
                } else if (isParamountSupported && !isAdobeSupported) {
                    activity.startActivityForResult(ParamountPlusDelegateActivity.createIntentForSignIn(activity, omnitureData), resultCode)
                } else {
                    AdobePassDelegateActivity.launchActivityForVideoSpecificSignIn(activity, liveVideoInterface, resultCode, omnitureData)
                }
            }
        }
    }

}
