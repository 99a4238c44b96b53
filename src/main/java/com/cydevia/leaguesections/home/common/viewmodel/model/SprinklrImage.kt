/*
 * Converts a CMS social image fragment and optional feed info into an immutable image item for the
 * home feed. The companion build reads the text, date, image and account, and the three flag
 * methods report the info model's placement flags.
 */
package com.cydevia.leaguesections.home.common.viewmodel.model

import com.cydevia.helios.fragment.CMSSocialImageContentFragment
import com.cydevia.helios.parseDateTime
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import java.util.Date

data class SprinklrImage(val id: String,
                         val title: String?,
                         val publishDate: Date?,
                         val thumbnailImage: Image?,
                         val infoModel: HomeFeedContentInfoModel?,
                         val accountInfo: SocialContentAccount): HomeContentServerMarkerInterface {
    companion object {
        fun build(socialImage: CMSSocialImageContentFragment, contentInfoModel: HomeFeedContentInfoModel?): SprinklrImage {
            val id = socialImage.id
            val title  = socialImage.socialText
            // Prefers the update time over the creation time; a value that is absent or not a
            // String falls through, and if neither is a String the date is null.
            val socialDate = socialImage.socialUpdatedAt as? String ?: socialImage.socialCreatedAt as? String
            val date: Date? = socialDate?.parseDateTime()
            val image: Image? = Image.build(socialImage.socialImage.cMSImageFragment)
            val account = SocialContentAccount.build(socialImage.account.cMSSocialContentAccountFragment)
            return SprinklrImage(id = id, title = title, publishDate = date, thumbnailImage = image, infoModel = contentInfoModel, accountInfo = account)
        }
    }

    /**
     * With no info model, each flag reads as false.
     */
    override fun isTopStory(): Boolean = infoModel?.isTopStory ?: false

    override fun isPinned(): Boolean = infoModel?.isPinned ?: false

    override fun isTrending(): Boolean = infoModel?.isTrending ?: false
}
