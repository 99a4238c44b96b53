package com.melmetix.comment

import com.melmetix.comment.models.feed.CommentFeedCountRequestOptions
import com.melmetix.comment.models.feed.CommentFeedCountResponse

/**
 * The MelmeTixCommentFeed provides functionality for obtaining comment data across comment boards.
 */
interface MelmeTixCommentFeed {

    /**
     *   This method will provide no. of total comments for the given comment boards.
     *   @param getCommentsCountOptions ["at least 1, maximum 100 - Comment Board IDs". Relationship type, from profile ID, exclude_inactive_profiles, without_reported_thread Optional parameter avaliable to be set ", melmeTixCallback"]
     *   @param melmeTixCallback Get response/error in this callback
     */
    fun getCommentsCount(
        getCommentsCountOptions: CommentFeedCountRequestOptions,
        melmeTixCallback: MelmeTixCallback<CommentFeedCountResponse>
    )
}
