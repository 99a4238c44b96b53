/*
 * Rebuilds tweet text by walking the entities in order, copying HTML-unescaped source text between
 * them and inserting each entity's replacement text colored with spanColor. A crawl index tracks
 * how far the source has been used, so the entities must be sorted by start. On a bad entity it
 * logs a non-fatal diagnostic and appends the rest of the source as plain unescaped text.
 */
package com.cydevia.common.tweets

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import com.cydevia.debug.Diagnostics

import org.apache.commons.text.StringEscapeUtils

private const val TAG = "RichTweetTextHelper"

fun buildRichTweetText(
    source: String?,
    orderedEntities: List<RichTweetEntity>?,
    spanColor: Int,
    tweetId: String? = null,
): CharSequence {
    if (source.isNullOrEmpty()) return ""
    // With no entities, the whole source is only unescaped and gets no spans.
    if (orderedEntities.isNullOrEmpty()) return StringEscapeUtils.unescapeHtml4(source)

    val rich = SpannableStringBuilder()
    var crawlIndex = 0

    for (entity in orderedEntities) {
        if (!hasValidBounds(entity, source)) {
            logInvalidEntity(source, entity, crawlIndex, tweetId)
            appendRemainingText(rich, source, crawlIndex)
            return rich
        }
        // An entity that starts before the crawl index overlaps the previous one, for example
        // crawlIndex 10 and start 8. It is skipped if its replacement is empty; otherwise output
        // stops there.
        if (crawlIndex > entity.start) {
            if (entity.replacementText.isNotEmpty()) {
                logInvalidEntity(source, entity, crawlIndex, tweetId)
                appendRemainingText(rich, source, crawlIndex)
                return rich
            }
            continue
        }

        rich.append(
            StringEscapeUtils.unescapeHtml4(source.substring(crawlIndex, entity.start))
        )
        val spannable = SpannableString(entity.replacementText)
        spannable.setSpan(
            ForegroundColorSpan(spanColor),
            0,
            entity.replacementText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        rich.append(spannable)
        // Skips the entity's source range, so start 5 and end 12 resume copying at 12.
        crawlIndex = entity.end
    }

    appendRemainingText(rich, source, crawlIndex)
    return rich
}

private fun hasValidBounds(entity: RichTweetEntity, source: String): Boolean {
    // start may equal source.length and end may equal start, so zero-length entities pass at any
    // position.
    return entity.start in 0..source.length &&
        entity.end in entity.start..source.length
}

private fun appendRemainingText(
    rich: SpannableStringBuilder,
    source: String,
    crawlIndex: Int,
) {
    // Appends nothing when crawlIndex equals source.length, meaning the last entity ended at the
    // end of the source.
    if (crawlIndex in source.indices) {
        rich.append(StringEscapeUtils.unescapeHtml4(source.substring(crawlIndex)))
    }
}

private fun logInvalidEntity(
    source: String,
    entity: RichTweetEntity,
    crawlIndex: Int,
    tweetId: String?,
) {
    // An IllegalStateException from the logger is written as a warning instead of reaching the
    // caller.
    try {
        Diagnostics.logNonFatalInFirebase(
            Throwable(
                "Invalid tweet entity bounds: tweetId=$tweetId, " +
                    "sourceLength=${source.length}, crawlIndex=$crawlIndex, " +
                    "start=${entity.start}, end=${entity.end}, " +
                    "sourceTextLength=${entity.sourceText?.length}, " +
                    "replacementTextLength=${entity.replacementText.length}"
            )
        )
    } catch (e: IllegalStateException) {
        Diagnostics.w(TAG, e)
    }
}
