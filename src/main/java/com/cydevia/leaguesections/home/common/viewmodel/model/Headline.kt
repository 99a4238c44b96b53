/*
 * Builds a Headline view model from a CMS article fragment and optional versionable-content data,
 * picking fallbacks for the title, description, thumbnail and date. build returns null when the
 * article has no content id. Related league, teams and event id come from extension functions on
 * the versionable fragment, and the three feed flags read the optional HomeFeedContentInfoModel.
 */
package com.cydevia.leaguesections.home.common.viewmodel.model

import com.cydevia.helios.fragment.CMSArticleFragment
import com.cydevia.helios.fragment.CmsVersionableContentInterfaceFragment
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import com.cydevia.leaguesections.home.server.contentLabel
import com.cydevia.leaguesections.home.server.getRelatedEventId
import com.cydevia.leaguesections.home.server.getRelatedLeague
import com.cydevia.leaguesections.home.server.getRelatedTeams
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class Headline(
    val id: String,
    val titleShort: String,
    val description: String?,
    val relatedContent: RelatedContent?,
    val thumbnail: Image?,
    val publishedDate: Date?,
    val contentLabel: ContentLabel? = null,
    val infoModel: HomeFeedContentInfoModel?,
    val primaryTopic: String?
): HomeContentServerMarkerInterface {

    companion object {
        /**
         * This accepts only whole-second values followed by an ISO offset, such as T10:00:00Z. A
         * value with fractional seconds fails at the X field, and buildPublishedDate then returns
         * null.
         */
        private val publishedAtSimpleDateFormatInput = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.US).also {
            it.timeZone = TimeZone.getTimeZone("GMT")
        }

        suspend fun build(
            articleFragment: CMSArticleFragment,
            versionableContentInterface: CmsVersionableContentInterfaceFragment?,
            contentInfoModel: HomeFeedContentInfoModel?): Headline? {
            val headlineId = articleFragment.cmsContentId ?: return null
            // An empty promoHed falls back to headline, and a null or empty headline gives "", so
            // titleShort is never null.
            val titleShort = articleFragment.promoHed?.ifEmpty { null }
                ?: articleFragment.headline?.ifEmpty { null } ?: ""
            // A null or empty promoDek falls back to dek, which may itself be null or empty.
            val description = articleFragment.promoDek.orEmpty().ifEmpty { articleFragment.dek }
            return Headline(id = headlineId,
                titleShort = titleShort,
                description = description,
                relatedContent = RelatedContent(
                    league = versionableContentInterface?.getRelatedLeague(),
                    teams = versionableContentInterface?.getRelatedTeams(),
                    eventId = versionableContentInterface?.getRelatedEventId()
                ),
                thumbnail = buildThumbnail(articleFragment, contentInfoModel?.isTopStory == true),
                contentLabel = articleFragment.contentLabel,
                publishedDate = buildPublishedDate(articleFragment.displayUpdatedAt as? String
                    ?: articleFragment.displayPublishedAt as? String),
                infoModel = contentInfoModel,
                primaryTopic = versionableContentInterface?.primaryTopic?.name
            )
        }

        private fun buildThumbnail(articleFragment: CMSArticleFragment, avoidGraphicsCardUrl: Boolean): Image? {
            val graphicsCardFragment = articleFragment.graphicsCard?.graphicsCardFragment
            val cmsImageFragment = articleFragment.promoImage?.cMSImageFragment
            // The promo image is chosen when the graphics card must be avoided or is absent.
            // cmsImageFragment is passed to Image.build even when it is null.
            if (avoidGraphicsCardUrl || graphicsCardFragment == null) {
                return Image.build(cmsImageFragment)
            }
            return Image.build(graphicsCardFragment)
        }

        private fun buildPublishedDate(publishedAt: String?): Date? {
            var date: Date? = null
            if (publishedAt != null) {
                try {
                    date = publishedAtSimpleDateFormatInput.parse(publishedAt)
                } catch (e: Exception) {
                    // Empty
                }
            }
            return date
        }
    }

    /**
     * Each flag is false when infoModel is null or its property is not true.
     */
    override fun isTopStory(): Boolean {
        return infoModel?.isTopStory == true
    }

    override fun isPinned(): Boolean {
        return infoModel?.isPinned == true
    }

    override fun isTrending(): Boolean {
        return infoModel?.isTrending == true
    }
}
