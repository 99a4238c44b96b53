/*
 * Carries the launch settings for the video player as one mutable, Parcelable object. Callers fill
 * it through the nested Builder, which starts from a chosen video type. writeToParcel and
 * CREATOR.createFromParcel must stay in lockstep: each field is written and read at the same
 * position, and moving or adding a field on one side only shifts every later read. Nullable
 * objects, lists, maps and nullable booleans are each preceded by an int flag, with 0 meaning
 * null. Plain strings and Parcelables rely on the Parcel's own null handling.
 */
package com.cydevia.videoplayer.player.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.cydevia.adobecm.AdobeCMUserData
import com.cydevia.common.video.VideoType
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.common.video.model.VodModel
import com.cydevia.data.video.model.LiveVideoData
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import com.cydevia.videoplayer.playlists.keymoments.ui.model.KeyMomentListVideoModel

/**
 * Every field is a var with a default, so a bare instance has video type NONE, casting allowed,
 * seek position 0 and all else null or false.
 */
class VideoPlayerExtras(
        var omnitureData: OmnitureData? = null,
        var extraTrackingParams: Map<String, String>? = null,
        var playVideoConfig: PlayVideoConfigWrapper? = null,
        var shouldAttemptCasting: Boolean = true,
        var vodPlaylistSpec: String? = null,
        var videoType: VideoType = VideoType.NONE,
        var launchHqSegmentSlug: String? = null,
        var alertTrackingDetails: AlertTrackingDetails? = null,
        var vodPlaylist: List<VodModel>? = null,
        var adobeCMUserData: AdobeCMUserData? = null,
        var playerSeekPos: Int = 0,
        var launchedPlayerFromNotification: Boolean = false,
        var previousViewGuid: String? = null,
        var notificationId: String? = null,
        var midEventVideoData: LiveVideoData? = null,
        var networkAbbreviation: String? = null,
        var vodId: String? = null,
        var fromEventTracker : Boolean? = null,
        var relatedLiveGameId: String? = null,
        var keyMoments: List<KeyMomentListVideoModel>? = null,
        var keyMomentsGoalsOnly: Boolean? = null,
        var vodSlug: String? = null,
        var liveLeague: String? = null
) : Parcelable {


    companion object {
        /**
         * Key under which an instance of this class can be stored and looked up.
         */
        const val EXTRA_VIDEO_PLAYER_EXTRAS = "EXTRA_VIDEO_PLAYER_EXTRAS"

        @JvmField
        val CREATOR: Parcelable.Creator<VideoPlayerExtras> = object : Parcelable.Creator<VideoPlayerExtras> {

            // Reads fields strictly in writeToParcel's order, so the named arguments here must
            // follow that sequence, not the constructor's.
            override fun createFromParcel(source: Parcel) = VideoPlayerExtras(
                    omnitureData = when (source.readInt()) {
                        0 -> null
                        else -> OmnitureData.CREATOR.createFromParcel(source)
                    },
                    extraTrackingParams = when (source.readInt()) {
                        0 -> null
                        else -> {
                            (source.readInt()).run {
                                (LinkedHashMap<String, String>(this)).apply {
                                    repeat(this@run) {
                                        put(source.readString(), source.readString())
                                    }
                                }
                            }
                        }
                    },
                    playVideoConfig = source.readParcelable<PlayVideoConfigWrapper>(VideoPlayerExtras::class.java.classLoader),
                    shouldAttemptCasting = source.readInt() != 0,
                    vodPlaylistSpec = source.readString(),
                    videoType = VideoType.valueOf(source.readString()),
                    launchHqSegmentSlug = source.readString(),
                    alertTrackingDetails = source.readParcelable<AlertTrackingDetails>(VideoPlayerExtras::class.java.classLoader),
                    vodPlaylist = when (source.readInt()) {
                        0 -> null
                        else -> {
                            (source.readInt()).run {
                                (ArrayList<VodModel>(this)).apply {
                                    repeat(this@run) { add(VodModel.CREATOR.createFromParcel(source)) }
                                }
                            }
                        }
                    },
                    adobeCMUserData = when (source.readInt()) {
                        0 -> null
                        else -> AdobeCMUserData.CREATOR.createFromParcel(source)
                    },
                    playerSeekPos = source.readInt(),
                    launchedPlayerFromNotification = source.readInt() != 0,
                    previousViewGuid = source.readString(),
                    notificationId = source.readString(),
                    midEventVideoData = source.readParcelable<LiveVideoData>(VideoPlayerExtras::class.java.classLoader),
                    networkAbbreviation = source.readString(),
                    vodId = source.readString(),
                    fromEventTracker = when (source.readInt()) {
                        0 -> null
                        else -> source.readInt() != 0
                    },
                    relatedLiveGameId = source.readString(),
                    keyMoments =  when (source.readInt()) {
                        0 -> null
                        else -> {
                            (source.readInt()).run {
                                (ArrayList<KeyMomentListVideoModel>(this)).apply {
                                    repeat(this@run) { add(KeyMomentListVideoModel.CREATOR.createFromParcel(source)) }
                                }
                            }
                        }
                    },
                    keyMomentsGoalsOnly = when (source.readInt()) {
                        0 -> null
                        else -> source.readInt() != 0
                    },
                    vodSlug = source.readString(),
                    liveLeague = source.readString()
            )

            override fun newArray(size: Int): Array<VideoPlayerExtras?> = kotlin.arrayOfNulls(size)
        }

        /**
         * The no-argument constructor is private, so every builder starts from an explicit video
         * type. Each setter mutates one shared instance and returns the builder through apply.
         */
        class Builder private constructor() {
            private val extras = VideoPlayerExtras()

            constructor(videoType: VideoType) : this() {
                extras.videoType = videoType
            }

            fun setOmnitureData(omnitureData: OmnitureData) = apply {
                extras.omnitureData = omnitureData
            }

            fun setExtraTrackingParams(trackingParams: Map<String, String>?) = apply {
                extras.extraTrackingParams = trackingParams
            }

            fun setShouldAttemptCasting(shouldAllowCastingPrompt: Boolean) = apply {
                extras.shouldAttemptCasting = shouldAllowCastingPrompt
            }

            fun setPlayConfig(playVideoConfig: PlayVideoConfigWrapper) = apply {
                extras.playVideoConfig = playVideoConfig
            }

            fun setVodPlaylistSpec(vodPlaylistSpec: String?) = apply {
                extras.vodPlaylistSpec = vodPlaylistSpec
            }

            fun setLaunchHQSlug(launchHqSegmentSlug: String) = apply {
                extras.launchHqSegmentSlug = launchHqSegmentSlug
            }

            fun setAlertTrackingDetails(alertTrackingDetails: AlertTrackingDetails) = apply {
                extras.alertTrackingDetails = alertTrackingDetails
            }

            fun setVodPlaylist(playlist: List<VodModel>) = apply {
                extras.vodPlaylist = playlist
            }

            fun setVodSlug(slug: String?) = apply {
                extras.vodSlug = slug
            }

            // An empty league is stored as null
            fun setLiveLeague(league: String?) = apply {
                extras.liveLeague = league.takeUnless{it.isNullOrEmpty()}
            }

            fun setAdobeCMUserData(adobeCMUserData: AdobeCMUserData?) = apply {
                extras.adobeCMUserData = adobeCMUserData
            }

            fun setSeekPosition(seekPosition: Int) = apply {
                extras.playerSeekPos = seekPosition
            }

            /**
             * Can only switch the flag on; the builder offers no way to set it back to false.
             */
            fun setLaunchedFromNotification() = apply {
                extras.launchedPlayerFromNotification = true
            }

            fun setPreviousViewGuid(prevViewGuid: String?) = apply {
                extras.previousViewGuid = prevViewGuid
            }

            fun setNotificationId(notificationId: String?) = apply {
                extras.notificationId = notificationId
            }

            fun setMidEventVideoData(videoData: LiveVideoData?) = apply {
                extras.midEventVideoData = videoData
            }

            fun setNetworkAbbreviation(abbrv: String?) = apply {
                extras.networkAbbreviation = abbrv
            }

            fun setVODId(vodId: String?) = apply{
                extras.vodId = vodId
            }

            /**
             * fromEventTracker stays null unless this is called, and the builder never sets it to
             * false.
             */
            fun setFromEventTracker() = apply {
                extras.fromEventTracker = true
            }

            fun setKeyMoments(keyMoments: List<KeyMomentListVideoModel>?) = apply {
                extras.keyMoments = keyMoments
            }

            /**
             * Leaves keyMomentsGoalsOnly null unless called, so readers see three possible values.
             */
            fun setKeyMomentsGoalsOnly(goalsOnly: Boolean) = apply {
                extras.keyMomentsGoalsOnly = goalsOnly
            }

            fun setRelatedLiveGameId(gameId: String?) = apply {
                extras.relatedLiveGameId = gameId
            }

            /**
             * Returns the builder's own instance rather than a copy, so later setter calls on the
             * same builder also change extras already returned.
             */
            fun build(): VideoPlayerExtras {
                return extras
            }
        }
    }

    /**
     * Returns 0 because no special contents, such as file descriptors, are flagged.
     */
    override fun describeContents() = 0

    /**
     * Write order here defines the parcel layout that createFromParcel reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Copying the var property into a local lets Kotlin smart-cast it to non-null, which it
        // will not do for a mutable property.
        val omnitureData = omnitureData
        if (omnitureData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            omnitureData.writeToParcel(dest, flags)
        }
        val extraTrackingParams = extraTrackingParams
        if (extraTrackingParams == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Count before pairs, so the reader can size the map and loop the right number of
            // times.
            writeInt(extraTrackingParams.size)
            extraTrackingParams.entries.forEach {
                writeString(it.key)
                writeString(it.value)
            }
        }
        // writeParcelable writes its own null marker, matching readParcelable on the reading side.
        writeParcelable(playVideoConfig, flags)
        writeInt((if (shouldAttemptCasting) 1 else 0))
        writeString(vodPlaylistSpec)
        // Stored by name so the reader can rebuild it with VideoType.valueOf.
        writeString(videoType.name)
        writeString(launchHqSegmentSlug)
        writeParcelable(alertTrackingDetails,flags)
        val vodPlaylist = vodPlaylist
        if (vodPlaylist == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Inside run the receiver is the list, so size refers to the list, while this@with is
            // needed to pass the Parcel to each item.
            vodPlaylist.run {
                writeInt(size)
                forEach { it.writeToParcel(this@with, flags) }
            }
        }
        val adobeCMUserData = adobeCMUserData
        if (adobeCMUserData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            adobeCMUserData.writeToParcel(this@with, flags)
        }
        // Written as a raw int with no flag because the field is non-null.
        writeInt(playerSeekPos)
        writeInt(if (launchedPlayerFromNotification) 1 else 0)
        writeString(previousViewGuid)
        writeString(notificationId)
        writeParcelable(midEventVideoData, flags)
        writeString(networkAbbreviation)
        writeString(vodId)
        // Tri-state encoding: 0 for null, otherwise 1 followed by 1 or 0 for the value.
        val fromEventTracker = fromEventTracker
        if (fromEventTracker == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (fromEventTracker) 1 else 0)
        }
        writeString(relatedLiveGameId)
        val keyMoments = keyMoments
        if (keyMoments == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Same layout as vodPlaylist: flag, size, then each item written by itself.
            keyMoments.run {
                writeInt(size)
                forEach { it.writeToParcel(this@with, flags) }
            }
        }

        // Same tri-state encoding as fromEventTracker.
        val keyMomentsGoalsOnly = keyMomentsGoalsOnly
        if (keyMomentsGoalsOnly == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (keyMomentsGoalsOnly) 1 else 0)
        }
        // These two strings are the last values in the layout and are read last by
        // createFromParcel.
        writeString(vodSlug)
        writeString(liveLeague)
    }
}
