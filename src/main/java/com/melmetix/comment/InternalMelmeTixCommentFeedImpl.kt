/*
 * Fetches comment counts for a set of comment boards. getCommentsCount first checks that one to
 * 100 board ids are given; any other count goes straight to the callback with null data and an
 * error message. Valid requests are built and run inside safeCallBack. There the first element of
 * `it` supplies the access token and the second supplies the count URL for a GET through
 * networkApiClient.
 */
package com.melmetix.comment

import com.melmetix.BaseClient
import com.melmetix.comment.models.feed.CommentFeedCountRequestOptions
import com.melmetix.comment.models.feed.CommentFeedCountResponse
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.network.NetworkApiClient
import com.melmetix.serialization.processResult
import com.melmetix.utils.Once
import kotlinx.coroutines.CoroutineScope

internal class InternalMelmeTixCommentFeedImpl(
    configurationOnce: Once<SdkConfiguration>,
    currentProfileOnce: Once<MelmeTixProfile>,
    sdkScope: CoroutineScope,
    uiScope: CoroutineScope,
    private val networkApiClient: NetworkApiClient
) : MelmeTixCommentFeed, BaseClient(
    configurationOnce,
    currentProfileOnce,
    sdkScope,
    uiScope
) {
    override fun getCommentsCount(getCommentsCountOptions: CommentFeedCountRequestOptions, melmeTixCallback: MelmeTixCallback<CommentFeedCountResponse>) {
        if (getCommentsCountOptions.commentBoardId.size < 1) {
            melmeTixCallback.invoke(null, "At least 1 commentBoardId is required")
            return
        }
        if (getCommentsCountOptions.commentBoardId.size > 100) {
            melmeTixCallback.invoke(null, "commentBoardId supports 1 to 100 values")
            return
        }
        safeCallBack(melmeTixCallback) {
            val queryParam = mutableListOf<Pair<String, Any?>>()
            // Each id adds its own comment_board_id pair, so three ids give three entries with the
            // same key.
            for (commentBoardId in getCommentsCountOptions.commentBoardId) {
                queryParam.add(Pair("comment_board_id", commentBoardId))
            }
            // Optional filters are added only when non-null, and the two relationship parameters
            // are always sent together.
            getCommentsCountOptions.relationship?.let { relationship ->
                queryParam.add(Pair("relationship_type", relationship.relationshipType))
                queryParam.add(Pair("relationship_from_profile_id", relationship.relationshipFromProfileId))
            }

            // The flag is sent in its string form, as is withoutReportedThread below.
            getCommentsCountOptions.excludeInactiveProfile?.let { flag ->
                queryParam.add(Pair("exclude_inactive_profile", flag.toString()))
            }

            getCommentsCountOptions.withoutReportedThread?.let { flag ->
                queryParam.add(Pair("without_reported_thread", flag.toString()))
            }

            val result = networkApiClient.get(
                it.second.commentCountUrl,
                it.first.accessToken,
                queryParam
            )
            result.processResult<CommentFeedCountResponse>()
        }
    }
}
