/*
 * Wraps one event entry that holds a live video, a deeplink or both, and reads its display details
 * from the video when present, otherwise from the deeplink. The game flag, game id and league
 * first check DebugSettingsRepository using the event's ID and fall back to the child's values. ID
 * adds a pre/post suffix when diagnostics is enabled and the video is a PrePostDebugLiveVideoItem.
 * writeToParcel and the private Parcel constructor must keep the same field order.
 */
package com.cydevia.data.video.model

import android.os.Parcel
import android.os.Parcelable
import com.cydevia.debug.Diagnostics
import com.cydevia.settings.debug.DebugSettingsRepository
import com.google.gson.annotations.SerializedName

data class EventData(val deeplink: Deeplink?, val id: String?, private val order: Int?, var video: LiveVideoData?,
                     @SerializedName("dmaStation") val callSignId: String? = null): Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EventData> = object : Parcelable.Creator<EventData> {
            override fun createFromParcel(source: Parcel): EventData = EventData(source)
            override fun newArray(size: Int): Array<EventData?> = arrayOfNulls(size)
        }

        /**
         * Only references are passed, so a later setVideo on the copy replaces its own field but
         * leaves the source's video in place.
         */
        fun buildAsShallowCopy(source: EventData): EventData {
            // new instance sharing the source's field values
            return EventData(source.deeplink, source.id, source.order, source.video, source.callSignId)
        }
    }

    // the video, when present, supplies the event details; otherwise the deeplink does
    private fun getChild(): IEventDataChild? =
        if (video != null) video as IEventDataChild else deeplink as IEventDataChild?

    val isHq: Boolean
        get() = isVideo && video?.isHq == true

    val isGolazo: Boolean
        get() = isVideo && video?.isGolazo == true

    /**
     * Deeplink-only events always yield null here.
     */
    val trackingId: String?
        get() = if (isVideo) video?.videoGuid else null

    val networkName: String?
        get() = getChild()?.networkName

    val networkFallbackName: String?
        get() = getChild()?.networkFallbackName

    val isLive: Boolean
        get() = getChild()?.isLive == true

    /**
     * The debug override wins: any non-null pair for ID makes this true whatever the child
     * reports.
     */
    val isGame: Boolean
        get() = DebugSettingsRepository.getGameInfoForLiveVideo(ID) != null || getChild()?.isGame == true

    /**
     * The override pair's second element is used as the game id; with no pair the child's gameId
     * is used.
     */
    val gameId: String?
        get() = DebugSettingsRepository.getGameInfoForLiveVideo(ID)?.second ?: getChild()?.gameId

    val isVideo
        get() = video != null

    /**
     * The override pair's first element is used as the league; a null ID is replaced by a fixed
     * literal before the lookup.
     */
    val league: String?
        get() = DebugSettingsRepository.getGameInfoForLiveVideo(ID ?: "stupid")?.first ?: getChild()?.league

    val isScoreboard
        get() = getChild()?.isScoreboard == true

    // Function forms of the video and deeplink properties (callers use both).
    @JvmName("getVideoFn")
    fun getVideo(): LiveVideoData? = video

    @JvmName("getDeeplinkFn")
    fun getDeeplink(): Deeplink? = deeplink

    /** Function form of [ID] (Kotlin callers use both). */
    @JvmName("getIDFn")
    fun getID(): String? = ID

    /**
     * The lookups above use this value, so a PrePost debug video looks them up under the suffixed
     * key, e.g. id "123" becomes "123 - PRE/POST"; a null id yields "null - PRE/POST" through the
     * string template.
     */
    val ID
        get() = if (Diagnostics.getInstance().isEnabled && video is PrePostDebugLiveVideoItem) {
            "$id - PRE/POST"
        } else {
            id
        }

    /**
     * The base event id taken from the video's identifiers.
     */
    val baseID
        get() = video?.identifiers?.baseEventId

    val titleWithPrefix: String?
        get() = getChild()?.titleWithPrefix

    val prefix: String?
        get() = getChild()?.prefix

    val startTimeInSeconds: Long?
        get() = getChild()?.startTimeInSeconds

    val title: String?
        get() = getChild()?.title

    val videoDescription: String?
        get() = getChild()?.videoDescription

    val isUpcoming: Boolean
        get() = getChild()?.isUpcoming == true

    val networkAbbreviation: String?
        get() = getChild()?.networkAbbreviation

    val networkLogoUrlMediumFixed: String?
        get() = getChild()?.networkLogoUrlMediumFixed

    val networkLogoUrlMedium: String?
        get() = getChild()?.networkLogoUrlMedium

    val videoThumbnailUrl: String?
        get() = getChild()?.videoThumbnailUrl

    /**
     * Assigning a PrePostDebugLiveVideoItem makes ID switch to the suffixed form while diagnostics
     * is on.
     */
    fun setVideo(prePostDebugLiveVideoItem: PrePostDebugLiveVideoItem) {
        video = prePostDebugLiveVideoItem
    }

    /**
     * Arguments are evaluated left to right, so for order the first readInt is the presence flag
     * and the second the value, matching writeToParcel.
     */
    private constructor(source: Parcel) : this(
    source.readInt().let { if (it == 0) null else Deeplink.CREATOR.createFromParcel(source) },
    source.readString(),
    if (source.readInt() == 0) null else source.readInt(),
    source.readParcelable<LiveVideoData>(EventData::class.java.classLoader),
    source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (deeplink == null) {
            writeInt(0)
        } else {
            writeInt(1)
            deeplink.writeToParcel(this, flags)
        }
        writeString(id)
        // The presence int keeps a null order distinct from 0 after a round trip.
        if (order == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(order)
        }
        // writeParcelable stores the class name, which is why the reader passes a class loader.
        writeParcelable(video, flags)
        writeString(callSignId)
    }
}
