/*
 * Turns an inline video feed entry into a row model for the For You, Following and Trending lists,
 * optionally tied to a scoreboard game. The companion build creates it from an InlineVideo, and
 * CREATOR with writeToParcel round-trips it through a Parcel in a fixed field order. For diffing,
 * areItemsSame matches video ids, areContentsSame compares contents, and getChangePayload flags
 * which view parts changed.
 */
package com.cydevia.leaguesections.home.common.ui.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.home.common.ui.model.payloads.InlineVideoUiModelDiffPayload
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataPayload
import com.cydevia.leaguesections.home.common.viewmodel.model.ContentLabel
import com.cydevia.leaguesections.home.common.viewmodel.model.InlineVideo
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedContent
import com.cydevia.leaguesections.home.common.viewmodel.model.Video
import com.cydevia.leaguesections.home.following.ui.adapter.IFollowingItem
import com.cydevia.leaguesections.home.foryou.ui.adapter.IForYouItem
import com.cydevia.leaguesections.home.trending.ui.adapter.ITrendingItem
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame

class InlineVideoUiModel(
    val video: Video,
    val metaData: ContentMetaDataPayload,
    val isPortrait: Boolean,
    val contentLabel: ContentLabel?,
    val infoModel: HomeFeedContentInfoModel?,
    val relatedScoreboardGame: BaseScoreboardTeamGame?,
    val isHighlightVideo: Boolean,
    val relatedContent: RelatedContent?
): IForYouItem, IFollowingItem, ITrendingItem,
    IAutoplayingVideo, IRecommenderContentItem, Parcelable {

    companion object {
        /**
         * Returns null when the entry has no video; otherwise the metadata is built from the
         * entry's related content, video date and trending flag.
         */
        fun build(video: InlineVideo, relatedTeamGame: BaseScoreboardTeamGame?): InlineVideoUiModel? {
            val videoItem = video.video ?: return null
            return InlineVideoUiModel(
                videoItem,
                ContentMetaDataPayload.build(
                    video.relatedContent,
                    video.getVideoDate(),
                    video.isTrending()
                ),
                videoItem.isPortrait,
                video.contentLabel,
                video.infoModel,
                relatedTeamGame,
                videoItem.isGameHighlightVideo(),
                video.relatedContent
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<InlineVideoUiModel> = object: Parcelable.Creator<InlineVideoUiModel> {
            override fun createFromParcel(parcel: Parcel): InlineVideoUiModel {
                // Reads fields in exactly the order writeToParcel writes them, so any change on
                // one side must be mirrored on the other.
                return InlineVideoUiModel(
                    Video.CREATOR.createFromParcel(parcel),
                    parcelableCreator<ContentMetaDataPayload>().createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readInt().let { hasContentLabel ->
                        if(hasContentLabel == 0) null else ContentLabel.valueOf(parcel.readString()!!)
                    },
                    parcel.readInt().let { hasInfoModel ->
                        if(hasInfoModel == 0) null
                        else HomeFeedContentInfoModel.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readValue(InlineVideoUiModel::class.java.classLoader) as BaseScoreboardTeamGame?,
                    parcel.readInt() != 0,
                    parcel.readInt().let { hasRelatedContent ->
                        if(hasRelatedContent == 0) null else parcelableCreator<RelatedContent>().createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<InlineVideoUiModel?> = arrayOfNulls(size)
        }
    }

    override fun getHomeFeedContentInfoModel(): HomeFeedContentInfoModel? = infoModel

    override fun areItemsSame(other: IDiffCompare): Boolean {
        // A model of any other type is never the same item; two models are the same row when their
        // video ids match.
        other as? InlineVideoUiModel ?: return false
        return video.id == other.video.id
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The unchecked cast throws for any other type, so contents may only be compared after
        // areItemsSame returned true.
        other as InlineVideoUiModel
        // A game present on one side only counts as changed; when both sides have one, the game's
        // own content comparison decides.
        if(relatedScoreboardGame != null && other.relatedScoreboardGame == null) return false
        if(relatedScoreboardGame == null && other.relatedScoreboardGame != null) return false
        if(relatedScoreboardGame != null && other.relatedScoreboardGame != null &&
            !relatedScoreboardGame.areContentsSame(other.relatedScoreboardGame)
        ) return false
        return video == other.video &&
            metaData == other.metaData &&
            contentLabel == other.contentLabel &&
            infoModel == other.infoModel &&
            isHighlightVideo == other.isHighlightVideo
    }

    override val autoplayingVideoId: String
        get() = video.id

    /**
     * Null when no game is attached, so attaching or removing a game also counts as a status
     * change.
     */
    private val eventStatus: Int?
        get() = relatedScoreboardGame?.eventStatus

    /**
     * Builds a fresh payload with the video part flagged, independent of any other model.
     */
    override val autoplayDiffPayload: Any?
        get() = InlineVideoUiModelDiffPayload().apply {
           isVideo = true
        }

    fun getChangePayload(other: InlineVideoUiModel, autoplayingVideoConfigProvider: AutoplayingVideoConfigProvider?): Any {
        val payload = InlineVideoUiModelDiffPayload()
        val homeTeam = relatedScoreboardGame?.homeTeam
        val awayTeam = relatedScoreboardGame?.awayTeam
        val otherHomeTeam = other.relatedScoreboardGame?.homeTeam
        val otherAwayTeam = other.relatedScoreboardGame?.awayTeam

        if(eventStatus != other.eventStatus) payload.isEventStatus = true
        // A score counts as changed when it appears, or when both values exist and differ, but not
        // when it disappears; for example home 3 to 3 and away null to 2 set isScore through the
        // away branch.
        if((homeTeam?.score == null && otherHomeTeam?.score != null)
            || (homeTeam?.score != null && otherHomeTeam?.score != null && homeTeam?.score != otherHomeTeam.score)) {
            payload.isScore = true
        } else if ((awayTeam?.score == null && otherAwayTeam?.score != null)
            || (awayTeam?.score != null && otherAwayTeam?.score != null && awayTeam?.score != otherAwayTeam.score)) {
            payload.isScore = true
        }
        // Unlike scores, records also count as changed when a record present here is null in
        // other.
        if((awayTeam?.record == null && otherAwayTeam?.record != null) ||
            (awayTeam?.record != null && awayTeam?.record != otherAwayTeam?.record) ||
            (homeTeam?.record == null && otherHomeTeam?.record != null) ||
            (homeTeam?.record != null && homeTeam?.record != otherHomeTeam?.record)) {
            payload.isRecords = true
        }
        // Also differs when only one side has a game, because a missing game yields null; two
        // models without games give false.
        payload.isHighlightVideo = relatedScoreboardGame?.hasHighlightVideo() != other.relatedScoreboardGame?.hasHighlightVideo()
        // Uses the same comparison as isEventStatus, so both flags are always set together.
        if (relatedScoreboardGame?.eventStatus != other.relatedScoreboardGame?.eventStatus) { payload.isEventBottomStatus = true }
        payload.isMeta = metaData != other.metaData
        // Set when the related content inside the metadata or the info model differs.
        payload.isOverflow = metaData.relatedContent != other.metaData.relatedContent
                || infoModel != other.infoModel
        payload.isTitle = video.title != other.video.title
        // Compares this model's own video id with the provider's active id rather than with
        // other's; with no provider the flag is always true.
        payload.isVideo = autoplayingVideoConfigProvider?.getActiveVideoId() != video.id
        val followingHomeTeamChanged = relatedScoreboardGame?.isHomeTeamFavorite != other.relatedScoreboardGame?.isHomeTeamFavorite
        val followingAwayTeamChanged = relatedScoreboardGame?.isAwayTeamFavorite != other.relatedScoreboardGame?.isAwayTeamFavorite
        // A favorite change on either team sets the single isFavorite flag.
        val contentsChanged = followingHomeTeamChanged || followingAwayTeamChanged
        payload.isFavorite = contentsChanged
        return payload
    }

    override fun describeContents(): Int = 0

    /**
     * Each nullable field gets a presence int first, 1 when a value follows and 0 when it is null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        video.writeToParcel(dest, flags)
        metaData.writeToParcel(dest, flags)
        dest.writeInt(if(isPortrait) 1 else 0)
        if(contentLabel == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(contentLabel?.name)
        }
        if(infoModel == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            infoModel?.writeToParcel(dest, flags)
        }
        // writeValue records the value's type and handles null itself, so no presence int is
        // written here; the reader needs a class loader to restore it.
        dest.writeValue(relatedScoreboardGame)
        dest.writeInt(if(isHighlightVideo) 1 else 0)
        if(relatedContent == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            relatedContent.writeToParcel(dest, flags)
        }
    }
}
