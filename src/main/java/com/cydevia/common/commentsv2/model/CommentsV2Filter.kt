/*
 * Lists the two sort orders for comments, each pairing a string resource for its label with a
 * fixed tag string.
 */
package com.cydevia.common.commentsv2.model

import androidx.annotation.StringRes
import com.cysario.sclib.R

/**
 * Filter options for Comments V2 sort order.
 */
enum class CommentsV2Filter(
    @StringRes val labelRes: Int,
    val testTag: String
) {
    LATEST(
        labelRes = R.string.comments_v2_filter_latest,
        testTag = "comments-v2-filter-latest"
    ),
    OLDEST(
        labelRes = R.string.comments_v2_filter_oldest,
        testTag = "comments-v2-filter-oldest"
    )
}
