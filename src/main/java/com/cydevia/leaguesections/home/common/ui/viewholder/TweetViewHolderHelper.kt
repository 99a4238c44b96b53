package com.cydevia.leaguesections.home.common.ui.viewholder

import android.view.View
import android.widget.TextView

private const val NON_EXPANDED_MAX_LINES = 5

/**
 * Makes sure the richTweetText is always seen up to a max of 5 lines are rendered.
 * If the user has expanded the tweet, it wont need the "see more" btn.
 * If the tweet text has exactly 5 lines, and the 5th line doesnt have an ellipsis,
 * we also dont want to show the "see more" button
 */
internal fun bindTweetText(
        tweetTextTextView: TextView,
        seeMoreTextView: TextView,
        tweetId: String,
        richTweetText: CharSequence?,
        hasUserExpandedTweetText: Boolean,
        checkSameModelIsBound: (tweetId: String) -> Boolean
) {
    // Null or empty text hides both views. A stale "see more" from a recycled item never shows for
    // a textless tweet.
    if (richTweetText.isNullOrEmpty()) {
        tweetTextTextView.text = null
        tweetTextTextView.visibility = View.GONE
        seeMoreTextView.visibility = View.GONE
        return
    }

    tweetTextTextView.text = richTweetText
    tweetTextTextView.visibility = View.VISIBLE

    if (hasUserExpandedTweetText) {
        // Expanded text has no line cap, so "see more" is never needed.
        tweetTextTextView.maxLines = Integer.MAX_VALUE
        seeMoreTextView.visibility = View.GONE
        return
    }

    tweetTextTextView.maxLines = NON_EXPANDED_MAX_LINES

    // lineCount and layout are only valid after a layout pass, so the check is posted. By then the
    // view may hold another tweet, hence the bound-model check.
    tweetTextTextView.post {
        if (checkSameModelIsBound(tweetId)) {
            // For example, 6 lines shows "see more". Exactly 5 lines shows it only if line index 4
            // was ellipsized, so text that fits in 5 lines hides it.
            val shouldHaveVisibleSeeMore = tweetTextTextView.lineCount > NON_EXPANDED_MAX_LINES ||
                    (tweetTextTextView.lineCount == NON_EXPANDED_MAX_LINES && tweetTextTextView.layout.getEllipsisCount(NON_EXPANDED_MAX_LINES - 1) > 0)

            seeMoreTextView.visibility =
                    if (shouldHaveVisibleSeeMore) View.VISIBLE else View.GONE
        }
    }
}
