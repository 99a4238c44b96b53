/*
 * Converts a CMS social video fragment into a feed video item with its account and publish date.
 * The companion build hands the inner video fragment to Video.build, asking for portrait and
 * overriding its title with the social text. The flag methods return false when no info model is
 * given.
 */
package com.cydevia.leaguesections.home.common.viewmodel.model

import com.cydevia.helios.fragment.CMSSocialVideoContentFragment
import com.cydevia.helios.parseDateTime
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import java.util.Date

data class SprinklrVideo(val id: String,
                         val title: String?,
                         val video: Video?,
                         val publishedDate: Date?,
                         val infoModel: HomeFeedContentInfoModel?,
                         val accountInfo: SocialContentAccount) : HomeContentServerMarkerInterface {
    companion object {
        fun build(socialVideo: CMSSocialVideoContentFragment, contentInfoModel: HomeFeedContentInfoModel?): SprinklrVideo {
            val parsedVideo = socialVideo.video
            val accountInfo = socialVideo.account.cMSSocialContentAccountFragment
            // A null social text becomes an empty string for the video title override, while the
            // item's own title keeps the null.
            val socialVideoTitleOverride = socialVideo.socialText ?: ""

            // The publish date uses the update time, else the creation time, else null when
            // neither is a String.
            return SprinklrVideo(
                    id = socialVideo.id,
                    title = socialVideo.socialText,
                    video = Video.build(parsedVideo.cMSVideoFragment, preferPortrait = true, titleOverride = socialVideoTitleOverride),
                    publishedDate = (socialVideo.socialUpdatedAt as? String ?: socialVideo.socialCreatedAt as? String)?.parseDateTime(),
                    infoModel = contentInfoModel,
                    accountInfo = SocialContentAccount.build(accountInfo))
        }
    }
    override fun isTopStory(): Boolean = infoModel?.isTopStory ?: false

    override fun isPinned(): Boolean = infoModel?.isPinned ?: false

    override fun isTrending(): Boolean = infoModel?.isTrending ?: false
}
