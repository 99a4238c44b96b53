/*
 * Holds the row model for one key-moment video in a playlist and the ways to create, compare and
 * parcel it. The first build turns a KeyMoment plus game meta into a row and gives null when the
 * moment has no video. The second build copies a row with a new watch status. The diff checks
 * identify a row by its video URL and then compare every shown field. writeToParcel writes the
 * fields in a fixed order, and CREATOR reads them back in that same order.
 */
package com.cydevia.videoplayer.playlists.keymoments.ui.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.soccer.common.keymoments.model.KeyMoment
import com.cydevia.eventdetails.v2.soccer.common.keymoments.model.KeyMomentVod
import com.cydevia.eventdetails.v2.soccer.common.keymoments.model.MomentTypeEnum
import com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.KeyMomentsUiHelper
import com.cydevia.eventdetails.v2.soccer.common.ui.SoccerHelper
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.videoplayer.playlists.keymoments.ui.adapter.IKeyMomentsItem

data class KeyMomentListVideoModel(
    val thumbnailUrl: String,
    val actionType: MomentTypeEnum,
    val minute: String?,
    val playerName: String?,
    val playerTeamName: String? = null,
    val playerTeamLogoUrl: String? = null,
    val video: KeyMomentVod,
    val videoSubtitle: String?,
    val videoWatchStatusEnum: VideoWatchStatusEnum
) : Parcelable, IDiffCompare, IKeyMomentsItem {

    /**
     * Two rows are the same item when both are this type and share a video URL, so the list keeps
     * one row per clip even if its other fields change.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return (other is KeyMomentListVideoModel) && (this.video.videoUrl == other.video.videoUrl)
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Expects the other item to be a KeyMomentListVideoModel, as areItemsSame checks first;
        // any other type makes this cast throw ClassCastException.
        val otherModel = other as KeyMomentListVideoModel
        // Every shown field is compared, including watch status, so changing only the status (for
        // example UNWATCHED_VIDEO to CURRENT_VIDEO) counts as a content change; the durations are
        // compared as strings.
        return (this.thumbnailUrl == otherModel.thumbnailUrl &&
                this.actionType == otherModel.actionType &&
                this.minute == otherModel.minute &&
                this.playerName == otherModel.playerName &&
                this.playerTeamName == otherModel.playerTeamName &&
                this.playerTeamLogoUrl == otherModel.playerTeamLogoUrl &&
                this.video.videoUrl == otherModel.video.videoUrl &&
                this.video.getVideoDuration().toString() == otherModel.video.getVideoDuration().toString() &&
                this.videoSubtitle == otherModel.videoSubtitle &&
                this.videoWatchStatusEnum == otherModel.videoWatchStatusEnum
                )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel exactly; a new field has to go
     * at the same position on both sides. Enums are written by name so valueOf can restore them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(thumbnailUrl)
        dest.writeString(actionType.name)
        dest.writeString(minute)
        dest.writeString(playerName)
        dest.writeString(playerTeamName)
        dest.writeString(playerTeamLogoUrl)
        video.writeToParcel(dest, flags)
        dest.writeString(videoSubtitle)
        dest.writeString(videoWatchStatusEnum.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KeyMomentListVideoModel> =
            object : Parcelable.Creator<KeyMomentListVideoModel> {
                override fun createFromParcel(parcel: Parcel): KeyMomentListVideoModel {
                    // Reads fields in the write order. The thumbnail and both enum names are read
                    // with !! because writeToParcel always writes non-null values for them. The
                    // nested video is read with KeyMomentVod's parcelize creator from the bytes
                    // that its own writeToParcel wrote.
                    return KeyMomentListVideoModel(
                        parcel.readString()!!,
                        MomentTypeEnum.valueOf(parcel.readString()!!),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcelableCreator<KeyMomentVod>().createFromParcel(parcel),
                        parcel.readString(),
                        VideoWatchStatusEnum.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<KeyMomentListVideoModel?> {
                    return arrayOfNulls(size)
                }
            }

        fun build(
            payloadMoment: KeyMoment,
            meta: GameTrackerMetaModel
        ): KeyMomentListVideoModel? {
            // A moment without a video gives null, so it gets no row; a missing thumbnail becomes
            // an empty string.
            return payloadMoment.video?.let { video ->
                val thumbnailUrl = video.videoThumbnailUrl ?: ""
                val actionType = payloadMoment.type
                val minute = payloadMoment.displayMinute
                val playerName = payloadMoment.playerFullName
                var teamName: String? = null
                // A null isHomeTeam leaves the team name null. True picks the home team's medium
                // name and false picks the away team's.
                payloadMoment.isHomeTeam?.let {
                    if (it) {
                        teamName = meta.homeTeam.mediumName
                    } else if (!it) {
                        teamName = meta.awayTeam.mediumName
                    }
                }
                var teamLogoUrl: String? = null
                // The logo follows the same home, away or null branching. It is looked up
                // synchronously from the league description for meta.leagueId and the chosen team
                // id as text.
                payloadMoment.isHomeTeam?.let {
                    if (it) {
                        teamLogoUrl = TeamLogoHelper.getSoccerTeamLogoUrlSync(
                            Constants.leagueDescFromId(meta.leagueId),
                            "${meta.homeTeam.id}"
                        )
                    } else if (!it) {
                        teamLogoUrl = TeamLogoHelper.getSoccerTeamLogoUrlSync(
                            Constants.leagueDescFromId(meta.leagueId),
                            "${meta.awayTeam.id}"
                        )
                    }
                }
                // The subtitle joins the league display name, which is null when no league matches
                // meta.leagueId, with the key-moment network for this game.
                val title = SoccerHelper.buildSoccerPrefixTitleWithNetwork(
                    NavigationManager.getLeagueBySportCode(meta.leagueId)?.displayName,
                    KeyMomentsUiHelper.getKeyMomentNetwork(meta)
                )
                KeyMomentListVideoModel(
                    thumbnailUrl,
                    actionType,
                    minute,
                    playerName,
                    playerTeamName = teamName,
                    playerTeamLogoUrl = teamLogoUrl,
                    video,
                    title,
                    VideoWatchStatusEnum.UNWATCHED_VIDEO // by default we set it as unwatched
                )
            }
        }

        /**
         * Copies every field except the watch status, which is replaced. The thumbnail is read
         * again from video.videoThumbnailUrl rather than the stored thumbnailUrl, so a null value
         * there becomes an empty string.
         */
        fun build(
            keyMomentListVideoModel: KeyMomentListVideoModel,
            videoWatchStatusEnum: VideoWatchStatusEnum
        ) : KeyMomentListVideoModel {
            return KeyMomentListVideoModel(
                keyMomentListVideoModel.video.videoThumbnailUrl ?: "",
                keyMomentListVideoModel.actionType,
                keyMomentListVideoModel.minute,
                keyMomentListVideoModel.playerName,
                keyMomentListVideoModel.playerTeamName,
                keyMomentListVideoModel.playerTeamLogoUrl,
                keyMomentListVideoModel.video,
                keyMomentListVideoModel.videoSubtitle,
                videoWatchStatusEnum
            )
        }


    }
}
