/*
 * Turns a GraphicsCardFragment into a GraphicsCard view model, and takes its three feed flags from
 * the optional HomeFeedContentInfoModel. The companion's build adds a query parameter to the
 * click-through URL and trims the timestamp's fraction before parsing it. If either step fails,
 * the raw URL or a null date is used instead, and no exception is raised.
 */
package com.cydevia.leaguesections.home.common.viewmodel.model

import android.net.Uri
import com.cydevia.helios.fragment.GraphicsCardFragment
import com.cydevia.helios.type.GraphicsCardType
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GraphicsCard(
    val id: String,
    val title: String,
    val subTitle: String?,
    val type: GraphicsCardType,
    val thumbnail: Image?,
    val clickThroughUrl: String?,
    val publishedDate: Date?,
    val relatedContent: RelatedContent?,
    val infoModel: HomeFeedContentInfoModel?): HomeContentServerMarkerInterface {
    companion object {
        /**
         * This formatter is shared by every build call. SimpleDateFormat reads the fraction as a
         * count of milliseconds, so seven digits would add whole seconds or minutes. That is why
         * buildCreatedAtDate cuts the fraction to three digits first.
         */
        private val createdAtSimpleDateFormatInput = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSX", Locale.US)

        suspend fun build(
            fragmentGraphicsCard: GraphicsCardFragment,
            contentInfoModel: HomeFeedContentInfoModel?): GraphicsCard {
            return GraphicsCard(id = fragmentGraphicsCard.id,
                title = fragmentGraphicsCard.title,
                subTitle = fragmentGraphicsCard.subTitle,
                type = fragmentGraphicsCard.type,
                thumbnail = Image(url = fragmentGraphicsCard.url,
                    height = fragmentGraphicsCard.height,
                    width = fragmentGraphicsCard.width),
                clickThroughUrl = buildClickThroughUrl(fragmentGraphicsCard.clickThroughURL),
                publishedDate = buildCreatedAtDate(
                    fragmentGraphicsCard.updatedAt as? String ?: fragmentGraphicsCard.createdAt as? String
                ),
                relatedContent = RelatedContent.buildFromGraphicsCard(fragmentGraphicsCard.associations),
                infoModel = contentInfoModel
            )
        }

        private fun buildClickThroughUrl(url: String?): String? {
            return try {
                // A null url skips let and returns null.
                url?.let { clickThroughUrlString ->
                    val clickThroughUri = Uri.parse(clickThroughUrlString)
                    // The c=sc pair is appended after any existing query, so a?b=1 becomes
                    // a?b=1&c=sc.
                    clickThroughUri.buildUpon()
                        .appendQueryParameter("c", "sc")
                        .build()
                        .toString()
                        ?: clickThroughUrlString
                }
            } catch (e: RuntimeException) { url }

        }

        private fun buildCreatedAtDate(publishedAt: String?): Date? {
            var date: Date? = null
            if (publishedAt != null) {
                try {
                    // The regex keeps the first three fraction digits and drops the next four, so
                    // 12:30:05.1234567Z becomes 12:30:05.123Z. Fractions of any other length pass
                    // through unchanged, and a ParseException leaves date null.
                    date = createdAtSimpleDateFormatInput.parse(publishedAt.replace(Regex("(\\.\\d{3})\\d{4}"), "\$1"))
                } catch (e: ParseException) {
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
