/*
 * Wraps an existing LiveVideoData and reports debug-chosen times for its pre-event, main and
 * post-event phases, taking both the pre and the post video id from
 * EventsManager.hqLiveVideoInterface. The superclass is built from the wrapped item's fields,
 * while the overridden getters compute times from the two stored start seconds plus
 * DebugSettingsRepository.debugTimeIntervalInMinutes. Only the wrapped item and the two start
 * seconds go into a Parcel, and everything else is rebuilt when it is read.
 */
package com.cydevia.data.video.model

import android.os.Parcel
import android.os.Parcelable

import com.cydevia.data.video.EventsManager
import com.cydevia.settings.debug.DebugSettingsRepository

import java.util.concurrent.TimeUnit

/**
 * This class is used to override the pre-, mid-, and post-game live videos.
 * The user can supply a [preVideoStartDateInSec] and [midEventVideoStartDataInSec] to override those
 * pre, mid events. The start and end dates will be updated to reflect that time.
 */
class PrePostDebugLiveVideoItem constructor(
    private val liveVideoData: LiveVideoData,
    private val preVideoStartDateInSec: Long = getCurrTimeSeconds(),
    private val midEventVideoStartDataInSec: Long = getCurrTimeSeconds() + TimeUnit.MINUTES.toSeconds(
        DebugSettingsRepository.debugTimeIntervalInMinutes
    )
) : LiveVideoData(liveVideoData.about, liveVideoData.ads, liveVideoData.event, liveVideoData.flags,
    liveVideoData.identifiers, liveVideoData.properties, liveVideoData.location, liveVideoData.network,
    liveVideoData.playback, liveVideoData.authProviderKeysList, liveVideoData.authenticationDetails,
    liveVideoData.sources, liveVideoData.schedule
), Parcelable {

    /**
     * Appends " - PRE/POST" to title, id and videoGuid, so this copy never shares an id or guid
     * with the item it wraps.
     */
    override val title: String get() = super.title + SUFFIX_CONST
    override val id: String get() = super.id + SUFFIX_CONST
    override val videoGuid: String get() = super.videoGuid + SUFFIX_CONST

    override fun hasPreEventProgrammed(): Boolean {
        return !getPreEventVideoId().isNullOrEmpty()
    }

    override fun hasPostEventProgrammed(): Boolean {
        return !getPostEventVideoId().isNullOrEmpty()
    }

    override fun getPreEventStartTimeInSeconds(): Long {
        return preVideoStartDateInSec
    }

    override fun getPostEventStartTimeInSeconds(): Long? {
        // Example with a 5-minute interval and construction at 1000 s: pre starts at 1000, main at
        // 1300 and post at 1600. The interval is read again here, so a setting changed after
        // construction moves this value but not the stored starts.
        return midEventVideoStartDataInSec +
                TimeUnit.MINUTES.toSeconds(DebugSettingsRepository.debugTimeIntervalInMinutes)
    }

    override val startTimeInSeconds: Long? get() {
        return midEventVideoStartDataInSec
    }

    /**
     * Recomputed from the current clock on every call, so the end stays one interval ahead of now
     * instead of being fixed.
     */
    override fun getEndTimeInSeconds(): Long? =
        getCurrTimeSeconds() + TimeUnit.MINUTES.toSeconds(DebugSettingsRepository.debugTimeIntervalInMinutes)

    override fun getPreEventVideoId(): String? = EventsManager.hqLiveVideoInterface?.id

    override fun getPostEventVideoId(): String? = EventsManager.hqLiveVideoInterface?.id

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            it.writeParcelable(liveVideoData, flags)
            it.writeLong(preVideoStartDateInSec)
            it.writeLong(midEventVideoStartDataInSec)
        }
    }

    class Creator : Parcelable.Creator<PrePostDebugLiveVideoItem> {
        override fun createFromParcel(parcel: Parcel): PrePostDebugLiveVideoItem {
            return PrePostDebugLiveVideoItem(
                parcel.readParcelable<LiveVideoData>(PrePostDebugLiveVideoItem::class.java.classLoader)!!,
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<PrePostDebugLiveVideoItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        const val SUFFIX_CONST = " - PRE/POST"

        @JvmField
        val CREATOR: Parcelable.Creator<PrePostDebugLiveVideoItem> = Creator()

        private fun getCurrTimeSeconds(): Long = System.currentTimeMillis() / 1000
    }

    init {
        // eventId is not among the superclass constructor arguments, so it is copied from the
        // wrapped item here.
        eventId = liveVideoData.eventId
    }

}
