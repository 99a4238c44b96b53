/*
 * Converts a tweet's raw text and ordered entities into styled text for TweetInfo. It maps each
 * TweetEntity to a RichTweetEntity and passes them to a shared helper along with the theme's link
 * color.
 */
package com.cydevia.tweets.ui.model

import android.content.Context
import com.cydevia.common.tweets.RichTweetEntity
import com.cydevia.common.tweets.buildRichTweetText as buildRichTweetTextHelper
import com.cydevia.tweets.server.model.TweetEntity
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R

class TweetTextHelper {

    companion object {
        fun buildRichTweetText(
            context: Context,
            source: String?,
            orderedEntities: List<TweetEntity>?
        ): CharSequence {
            // A null entity list stays null instead of becoming an empty list.
            val richEntities = orderedEntities?.map { entity ->
                RichTweetEntity(entity.startIndex, entity.endIndex, entity.replacementText, entity.sourceText)
            }
            return buildRichTweetTextHelper(source, richEntities, ArrowheadThemeUtils.getColor(context, R.attr.action_link_primary))
        }
    }
}
