/*
 * Wraps an existing LiveVideoData for debug use so that one event appears to have a pre-event,
 * main and post-event feed on a short timeline. Title, ID and video guid get a fixed suffix so the
 * copy can be told apart from the wrapped item. The pre feed starts at preVideoStartDateInSec, the
 * main feed one debug interval later by default, and the post feed one interval after the main
 * start. Pre and post video IDs both come from the live video manager's hqLiveVideoInterface.
 */
package com.cydevia.data.livevideo.model

import android.os.Parcel
import android.os.Parcelable
import com.cydevia.data.livevideo.LiveVideoManager
import com.cydevia.settings.debug.DebugSettingsRepository
import java.util.concurrent.TimeUnit

/**
 * PrePostDebugLiveVideoItem - Tech to test Games that do have Pre and Post Game Feed associated
 * it will reutilize the current video with Mid Feed
 * to define the pre/post start date time
 */
class PrePostDebugLiveVideoItem(
        private val liveVideoData:LiveVideoData,
        private val preVideoStartDateInSec:Long = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()),
        private val midEventVideoStartDataInSec:Long = TimeUnit.MINUTES.toSeconds(DebugSettingsRepository.debugTimeIntervalInMinutes) + TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
):
        LiveVideoData(
                liveVideoData.isFeatured,
                liveVideoData.getID(),
                liveVideoData.order,
                liveVideoData.video
        ),
        Parcelable
{

    companion object {

        private const val SUFFIX_CONST = " - PRE/POST"

        @JvmField
        val CREATOR: Parcelable.Creator<PrePostDebugLiveVideoItem> = object : Parcelable.Creator<PrePostDebugLiveVideoItem> {
            override fun createFromParcel(source: Parcel): PrePostDebugLiveVideoItem {
                return PrePostDebugLiveVideoItem(source.readParcelable(PrePostDebugLiveVideoItem::class.java.classLoader), source.readLong(), source.readLong())
            }

            override fun newArray(size: Int): Array<PrePostDebugLiveVideoItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun getTitle(): String {
        return super.title + SUFFIX_CONST
    }

    override fun getID(): String {
        return super.getID() + SUFFIX_CONST
    }

    override fun getVideoGuid(): String? {
        return super.videoGuid + SUFFIX_CONST
    }

    override fun hasPreEventProgrammed(): Boolean {
        return !preEventVideoId.isNullOrEmpty()
    }

    override fun hasPostEventProgrammed(): Boolean {
        return !postEventVideoId.isNullOrEmpty()
    }

    override fun getPreEventStartTimeInSeconds(): Int {
        return preVideoStartDateInSec.toInt()
    }

    // The interval is read again on each call, so a changed debug setting moves the post start;
    // for example, now at 1000 s with a 5 minute interval gives pre 1000, main 1300 and post 1600.
    override fun getPostEventStartTimeInSeconds(): Int {
        return (midEventVideoStartDataInSec + TimeUnit.MINUTES.toSeconds(DebugSettingsRepository.debugTimeIntervalInMinutes)).toInt()
    }

    override fun getStartTimeInSeconds(): Int {
        return midEventVideoStartDataInSec.toInt()
    }

    // Returns null when hqLiveVideoInterface is null, which makes hasPreEventProgrammed return
    // false.
    override fun getPreEventVideoId(): String? {
        return LiveVideoManager.getInstance().hqLiveVideoInterface?.getID()
    }

    override fun getPostEventVideoId(): String? {
        return LiveVideoManager.getInstance().hqLiveVideoInterface?.getID()
    }

    // The order must match createFromParcel: the wrapped item first, then the pre start, then the
    // main start.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(liveVideoData, flags)
        dest.writeLong(preVideoStartDateInSec)
        dest.writeLong(midEventVideoStartDataInSec)
    }
}
