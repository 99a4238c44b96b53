/*
 * Describes a video notification action for either on-demand clips or sports HQ DVR segments,
 * chosen by the type string. isValidActionDetails scans the notification's sources and stores the
 * last device-matching one in videoSource. buildNavigableIntent then reads the playback URL from
 * videoSource, so it reruns validation before anything else. Valid VOD or DVR data is wrapped into
 * a player config and turned into a launch intent through VideoPlayerLaunchHelper, with alert
 * tracking and Omniture data attached.
 */
package com.cydevia.notifications.model.actiondetails

import android.content.Context
import android.content.Intent
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.VideoDuration
import com.cydevia.debug.Diagnostics
import com.cydevia.gson.GsonProvider
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.notifications.PushHqSegmentModel
import com.cydevia.notifications.PushVodModel
import com.cydevia.notifications.model.NotificationModel
import com.cydevia.notifications.model.Video
import com.cydevia.utils.OmnitureData
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper

class VideoActionDetails : BaseActionDetails(), IAssociatedTeamsDetails {

    // vod or vod-hq
    private var type: String? = null

    // VideoOnDemand
    private var videoId: String? = null

    // VideoOnDemand/HqSegment
    private var guid: String? = null

    // VideoOnDemand/HqSegment
    private var duration: Int = 0

    // VideoOnDemand
    private var playlist: String? = null

    // VideoOnDemand/HqSegment
    private var videoSource: Video? = null

    override var league: String? = null
        private set

    private var teams: ArrayList<Int>? = null

    override val cbsTeamIds: ArrayList<Int>?
        get() = teams

    private val isVod get() = TYPE_VOD == type

    private val isHqDvr get() = TYPE_DVR == type


    /**
     * A non-empty but unrecognised type such as "live" passes here whenever a source URL exists,
     * although buildNavigableIntent then returns null for it.
     */
    override fun isValidActionDetails(notificationModel: NotificationModel): Boolean {
        if (notificationModel.getSources() != null && !type.isNullOrEmpty()) {
            // Use the last source that matches this device
            notificationModel.getSources()!!.forEach { source ->
                if (source.isTypeForDevice()) {
                    // There is no break, so each later match overwrites the earlier one: with
                    // matching sources A then B, B is kept.
                    videoSource = source
                }
            }

            if (!videoSource?.url.isNullOrEmpty()) {
                if (isHqDvr && notificationModel.dvrSlug.isNullOrEmpty()) {
                    return false    // dvrSlug is required
                }
                return true
            } else {
                // Sources are serialised to JSON only for the diagnostic log, and the method then
                // falls through to false.
                val sources = GsonProvider.getGson().toJson(notificationModel.getSources())
                Diagnostics.e(TAG, "No usable video source for video with sources: $sources")
            }
        }
        return false
    }

    override fun buildNavigableIntent(context: Context, model: NotificationModel): Intent? {
        // Validation must run first because it assigns videoSource, whose URL the branches below
        // need.
        if (!isValidActionDetails(model)) return null

        val type = type ?: return null
        val league = league ?: return null
        val notificationId = model.notificationId.toString()
        val title = model.getVideoTitle()
        // This overload also receives the "video" action name in addition to type and league.
        val alertDetails = NotificationsHelper.getAlertTrackingDetailsForNotification(model, getAction(), type, league)
        val guid = guid
        val dvrSlug = model.dvrSlug

        // The section is started before any branch, so it happens even when no intent is returned.
        ViewGuidProvider.getInstance().startSection(null)
        val omniData = OmnitureData.newInstance("CBS Sports HQ", null)
        videoSource?.url?.let { url ->
            if (isVod && guid != null) {
                // A VOD launch needs a guid. Without one, a vod type moves on to the DVR check,
                // fails it, and null is returned.
                val video = PushVodModel(videoId, guid, url, title, model.getThumbnail(), VideoDuration(duration))
                val wrapper = VideoUtil.createVodConfig(video, omniData)
                // VTAG
                val customAdParams = wrapper.customAdParams.orEmpty().toMutableMap()
                // Blank vtags are skipped, and a non-empty vtag replaces any existing vtag key in
                // the copied ad params map, which is then written back.
                model.vtag?.takeIf { !it.isNullOrEmpty() }?.let {
                    customAdParams["vtag"] = it
                }
                wrapper.customAdParams = customAdParams
                return VideoPlayerLaunchHelper.getVODPlayerLaunchIntent(context, wrapper, notificationId, playlist, omniData, alertDetails)
            } else if (isHqDvr && !dvrSlug.isNullOrEmpty()) {
                // duration is widened to Long for the segment model, and guid may be null here
                // because only dvrSlug is required for DVR.
                val video = PushHqSegmentModel(dvrSlug, guid, title, model.getThumbnail(), url, duration.toLong())
                val wrapper = VideoUtil.createHqSegmentConfig(video, omniData)
                return VideoPlayerLaunchHelper.getHQDVRPlayerLaunchIntent(context, wrapper, notificationId, dvrSlug, omniData, alertDetails)
            }
        }
        // Reached when videoSource or its URL is null, or when neither branch's requirements hold.
        return null
    }

    companion object {
        /**
         * isVod and isHqDvr match these case-sensitively against type.
         */
        private const val TYPE_VOD = "vod"
        private const val TYPE_DVR = "vod-hq"
        private const val TAG = "VideoActionDetails"

        @JvmStatic
        fun getAction() = "video"
    }
}
