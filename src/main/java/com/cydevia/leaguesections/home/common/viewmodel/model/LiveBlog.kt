package com.cydevia.leaguesections.home.common.viewmodel.model

import com.cydevia.api.Api
import com.cydevia.data.Constants
import com.cydevia.helios.fragment.CMSLiveBlogFragment
import com.cydevia.helios.fragment.CmsVersionableContentInterfaceFragment
import com.cydevia.helios.parseDateTime
import com.cydevia.leaguesections.home.common.ui.model.BlogPost
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import com.cydevia.leaguesections.home.common.ui.model.IBlogItem
import com.cydevia.leaguesections.home.common.ui.model.LatestBlogPost
import com.cydevia.leaguesections.home.common.ui.viewholder.HomeViewHolderHelper
import com.cydevia.leaguesections.home.server.contentLabel
import com.cydevia.leaguesections.home.server.isUpdatingLiveLiveBlog
import com.cydevia.leaguesections.home.server.getRelatedEventId
import com.cydevia.leaguesections.home.server.getRelatedLeague
import com.cydevia.utils.SafeLet
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * View model of representing a live blog meant to be used when we have lots of metadata describing the live blog
 */
class LiveBlog(
        /** Same as the underlying [CMSLiveBlogFragment] */
        val id: String,
        /** The promo headline, or the headline when no promo headline is set */
        val headlineShort: String?,
        /** The related content of this live blog */
        val relatedContent: RelatedContent?,
        /** The list of blog post items that are associated with this live blog */
        val blogPosts: List<IBlogItem>,
        /** True if the live blog is still updating */
        val updatingLive: Boolean,
        /** When the live event ends */
        val eventEnd: Date?,
        val contentLabel: ContentLabel? = null,
        val externalUrl: String?,
        /** The associated game's event id */
        val eventId: String?,
        /** The Sport Enum value */
        val leagueInt: Int?,

        /** Supplies the top story, pinned and trending flags */
        val infoModel: HomeFeedContentInfoModel?,

        /** The date of when this live blog was published */
        val publishedDate: Date?,

        val thumbnail: Image?,

        /** Name of the content's primary topic */
        val primaryTopic: String?,
): HomeContentServerMarkerInterface {

    override fun isTopStory(): Boolean {
        return this.infoModel?.isTopStory == true
    }

    override fun isPinned(): Boolean {
        return this.infoModel?.isPinned == true
    }

    override fun isTrending(): Boolean {
        return this.infoModel?.isTrending == true
    }

    companion object {

        /**
         * XXX reads offsets written as "Z" or "-05:00". Locale.US keeps parsing the same on every
         * device locale.
         */
        private const val LIVE_BLOG_DATE_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX"
        private val sdf = SimpleDateFormat(LIVE_BLOG_DATE_FORMAT_PATTERN, Locale.US)

        fun build(cmsLiveBlog: CMSLiveBlogFragment,
                  versionableContentInterface: CmsVersionableContentInterfaceFragment?,
                  contentInfoModel: HomeFeedContentInfoModel?): LiveBlog {

            //First we need to get the league associated with this
            val relatedLeague = versionableContentInterface?.getRelatedLeague()
            val eventId = cmsLiveBlog.getRelatedEventId()
            // An empty promo headline is treated like a missing one and falls back to the
            // headline.
            val headlineShort = if (!cmsLiveBlog.promoHed.isNullOrEmpty()) cmsLiveBlog.promoHed else cmsLiveBlog.headline
            val contentLabel = cmsLiveBlog.contentLabel

            // Only a String eventEnd is parsed, and any other type leaves the end date null. Text
            // that does not match the pattern makes parse throw a ParseException out of build.
            val eventEndDate = (cmsLiveBlog.eventEnd as? String)?.let {
                sdf.parse(it)
            }
            val updatingLive = cmsLiveBlog.isUpdatingLiveLiveBlog(eventEndDate)

            //Construct the blog items: the first valid item becomes the latest blog post, the rest regular blog posts
            var topBlogPostCreated = false
            // Built without teams and with the blog's own event id. The constructor's eventId
            // comes from versionableContentInterface instead.
            var relatedContent = RelatedContent(relatedLeague, null, eventId)
            var blogItems = buildList<IBlogItem> {
                for (edge in cmsLiveBlog.items.edges) {
                    // Parsed for every edge, including edges that are skipped below.
                    val publishedDate = (edge.node.publishedAt as? String)?.let { sdf.parse(it) }
                    // Edges with a null or empty headline or an empty id are skipped and can never
                    // become the latest post. Edge order alone picks the LatestBlogPost, not
                    // publish date.
                    SafeLet.safeLet(edge.node.headline?.takeIf { it.isNotEmpty() }, edge.node.id.takeIf { it.isNotEmpty() }) { headline, id ->
                        if (!topBlogPostCreated) {
                            topBlogPostCreated = true
                            add(LatestBlogPost(
                                    id,
                                    headline,
                                    relatedLeague?.leagueColorInt
                            ))
                        } else {
                            add(BlogPost(
                                    id,
                                    headline,
                                    // The content age is the publish date of the blog at this time
                                    HomeViewHolderHelper.getContentAge(publishedDate, true),
                                    // The color of the dot in the blog post
                                    relatedLeague?.leagueColorInt
                            ))
                        }
                    }
                }
            }

            val deepLink = cmsLiveBlog.deepLink?.cydevia
            // A deep link takes precedence over the slug-based URL, and both get the same query
            // suffix. Without a deep link the result may be null.
            val webUrl = if (deepLink != null) "$deepLink?c=sc&app=android" else buildExternalUrl(cmsLiveBlog.slug, relatedLeague)
            val leagueInt = relatedLeague?.leagueInt
            val relatedEventId = versionableContentInterface?.getRelatedEventId()
            // The updated time is preferred over the published time. A value that is not a String
            // counts as missing.
            val displayDate = (cmsLiveBlog.displayUpdatedAt as? String)
                    ?: (cmsLiveBlog.displayPublishedAt as? String)

            val publishedDate = displayDate?.parseDateTime()

            val thumbnail = buildThumbnail(cmsLiveBlog)

            val primaryTopic = versionableContentInterface?.primaryTopic?.name

            return LiveBlog(cmsLiveBlog.id, headlineShort, relatedContent, blogItems, updatingLive, eventEndDate, contentLabel, webUrl, relatedEventId, leagueInt, contentInfoModel, publishedDate, thumbnail, primaryTopic)
        }


        private fun buildThumbnail(cmsLiveBlog: CMSLiveBlogFragment): Image? {
            val csmImage = cmsLiveBlog.promoImage?.cMSImageFragment
            return if (csmImage != null) {
                Image.build(csmImage)
            } else null
        }

        private fun buildExternalUrl(cbsSlug: String?, relatedLeague: RelatedLeague?): String? {
            // A missing league becomes SPORT_UNKNOWN, which then falls through to the arenaId
            // branches.
            val league = relatedLeague?.leagueInt ?: Constants.SPORT_UNKNOWN
            val cbsSport = if (Constants.isSoccerLeague(league)) {
                "soccer"
            } else if (relatedLeague?.arenaId == "pga") {
                // The golf arena id is "pga" but the url path uses "golf"
                "golf"
            } else {
                relatedLeague?.arenaId
            }
            // Returns null when the slug or sport is null. For example, arenaId "pga" with slug
            // "day-one" gives "<web auth url>/golf/news/day-one/live/?c=sc&app=android".
            return SafeLet.safeLet(
                    cbsSlug,
                    cbsSport
            ) { slug, sport ->
                "${Api.getApiCbsWebAuthUrl()}/$sport/news/$slug/live/?c=sc&app=android"
            }
        }
    }
}
