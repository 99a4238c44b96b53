package com.cydevia.leaguesections.home.common.viewmodel.model

import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.model.VideoDuration
import com.cydevia.debug.Diagnostics
import com.cydevia.helios.fragment.CMSVideoFragment
import com.cydevia.helios.fragment.CmsVersionableContentInterfaceFragment
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import com.cydevia.leaguesections.home.server.contentLabel
import com.cydevia.leaguesections.home.server.getRelatedTeams
import com.cydevia.leaguesections.home.server.getRelatedEventId
import com.cydevia.leaguesections.home.server.getRelatedLeague
import java.util.Date

/**
 * Log tag for InlineVideo.build.
 */
private const val TAG = "InlineVideo"

/**
 * Hydrated view model of an Inline Video. Used to support hydrating a video for display w/ the CBS Sports base video
 * player.
 */
data class InlineVideo (
        /** Same as the underlying video fragment id */
        val contentId: String,
        val video: Video?,
        /** Related league, teams and event. Maybe null */
        val relatedContent: RelatedContent?,

        val contentLabel: ContentLabel? = null,
        /** Optional model supplying the top story, pinned and trending flags */
        val infoModel: HomeFeedContentInfoModel?
    ) : VideoOnDemandInterface, HomeContentServerMarkerInterface {

    companion object {
        /**
         * Hydrates a CmsVideoFragment graphql response into the UI Model, in a way that works with CBS base video player.
         * @param videoFragment The CmsVideoFragment to hydrate.
         * @param versionableContentInterface A CmsVersionableContentInterfaceFragment - this is manually supplied so it can be null.
         * @param contentInfoModel Supplies flag information on the main feed. May be null.
         * @return The hydrated model, or null when the fragment holds no supported video.
         */
        suspend fun build(
            videoFragment: CMSVideoFragment,
            versionableContentInterface: CmsVersionableContentInterfaceFragment?,
            contentInfoModel: HomeFeedContentInfoModel?
        ): InlineVideo? {

            // Video.build gets the fragment and true, and its null result means the fragment holds
            // nothing this model can play.
            val video = Video.build(videoFragment, true)

            // Skipping here means every InlineVideo made by build has a non-null video, even
            // though the property type allows null.
            if (video == null) {
                Diagnostics.w(TAG) { "No video supported for $videoFragment!, skipping it" }
                return null
            }

            // contentId comes from the fragment, while id reads video?.id, so the two are
            // separate values.
            val contentId = videoFragment.id


            val relatedLeagueFragment = versionableContentInterface?.getRelatedLeague()
            val relatedTeamFragments = versionableContentInterface?.getRelatedTeams()

            val relatedEventId = versionableContentInterface?.getRelatedEventId()

            // RelatedContent is always created, even when versionableContentInterface is null;
            // then league, teams and event id are all null.
            val relatedContent = RelatedContent(relatedLeagueFragment, relatedTeamFragments, relatedEventId)

            val contentLabel = videoFragment.contentLabel

            return InlineVideo(contentId, video, relatedContent, contentLabel, contentInfoModel)
        }
    }

    override fun getVideoDuration(): VideoDuration {
        // A missing video reports a zero duration because this getter's return type is non-null.
        return video?.getVideoDuration() ?: VideoDuration(0)
    }

    override fun getVideoDate(): Date? {
        return video?.getVideoDate()
    }

    override fun getContentTags(): List<String> {
        return video?.getContentTags().orEmpty()
    }

    override val id: String
        get() = video?.id.orEmpty()

    override val title: String
        get() = video?.title.orEmpty()

    override val videoDescription: String?
        get() = video?.videoDescription

    override val videoGuid: String
        get() = video?.videoGuid.orEmpty()

    override val videoThumbnailUrl: String?
        get() = video?.videoThumbnailUrl

    override val videoUrl: String?
        get() = video?.videoUrl

    override val highQualityUrl: String?
        get() = video?.highQualityUrl

    override val slug: String
        get() = video?.slug.orEmpty()

    override fun getPublishDate(): Long? {
        return video?.getPublishDate()
    }

    override fun isTopStory(): Boolean {
        // Comparing with true maps both a missing info model and a null flag to false; the pinned
        // and trending checks below do the same.
        return this.infoModel?.isTopStory == true
    }

    override fun isPinned(): Boolean {
        return this.infoModel?.isPinned == true
    }

    override fun isTrending(): Boolean {
        return this.infoModel?.isTrending == true
    }
}
