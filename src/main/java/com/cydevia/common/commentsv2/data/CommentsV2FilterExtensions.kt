package com.cydevia.common.commentsv2.data

import com.cydevia.common.commentsv2.model.CommentsV2Filter
import com.melmetix.comment.models.CommentSortingOptions

/**
 * Maps the UI-level comment ordering preference to the SDK's sorting enum.
 */
fun CommentsV2Filter.sdkSorting(): CommentSortingOptions = when (this) {
    // This when is exhaustive, so a new filter value must be mapped here before it compiles.
    CommentsV2Filter.LATEST -> CommentSortingOptions.NEWEST
    CommentsV2Filter.OLDEST -> CommentSortingOptions.OLDEST
}
