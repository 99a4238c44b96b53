/*
 * Converts a CMS multi-media social fragment into a feed item holding a list of mixed media, its
 * account and a publish date. The companion build parses the date like the other social items,
 * preferring update over creation time, and buildMixedMedia turns each media entry into a
 * MixedMedia. The three flag methods delegate to the optional info model and read false when it is
 * null.
 */
package com.cydevia.leaguesections.home.common.viewmodel.model

import com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragment
import com.cydevia.helios.parseDateTime
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import java.util.Date

class SprinklrMixedMedia(val id: String,
                              val title: String?,
                              val media: List<MixedMedia>,
                              val publishedDate: Date?,
                              val infoModel: HomeFeedContentInfoModel?,
                              val accountInfo: SocialContentAccount) : HomeContentServerMarkerInterface {

    override fun isTopStory(): Boolean = infoModel?.isTopStory ?: false

    override fun isPinned(): Boolean = infoModel?.isPinned ?: false

    override fun isTrending(): Boolean = infoModel?.isTrending ?: false

    companion object {
        fun build(socialMixedMedia: CMSSocialMultiMediaContentFragment, contentInfoModel: HomeFeedContentInfoModel?): SprinklrMixedMedia {
            // A null social text becomes an empty string for the per-media title override, while
            // the item's title field keeps the null.
            val mediaTitle = socialMixedMedia.socialText ?: ""
            return SprinklrMixedMedia(
                    id = socialMixedMedia.id,
                    title = socialMixedMedia.socialText,
                    media = buildMixedMedia(socialMixedMedia.medias, videoTitleOverride = mediaTitle),
                    publishedDate = (socialMixedMedia.socialUpdatedAt as? String ?: socialMixedMedia.socialCreatedAt as? String)?.parseDateTime(),
                    infoModel = contentInfoModel,
                    accountInfo = SocialContentAccount.build(socialMixedMedia.account.cMSSocialContentAccountFragment)
            )
        }

        /**
         * Builds one MixedMedia per entry in input order, all sharing the same title override; an
         * empty input list gives an empty result.
         */
        private fun buildMixedMedia(medias : List<CMSSocialMultiMediaContentFragment.Media>, videoTitleOverride: String) : List<MixedMedia> {
            val mixedMediaList: MutableList<MixedMedia> = mutableListOf()
            medias.forEach {
                mixedMediaList.add(
                    MixedMedia.build(it, videoTitleOverride)
                )
            }
            return mixedMediaList
        }
    }
}
