// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
// Reads a board's details from the configuration's board URL template.
package com.melmetix.comment

import com.melmetix.BaseClient
import com.melmetix.comment.models.CommentBoard
import com.melmetix.comment.models.GetCommentBoardDetailRequestOptions
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.network.NetworkApiClient
import com.melmetix.serialization.processResult
import com.melmetix.utils.Once
import kotlinx.coroutines.CoroutineScope

internal class InternalMelmeTixCommentBoardClientImpl(
    sdkConfiguration: Once<SdkConfiguration>,
    userProfileOnce: Once<MelmeTixProfile>,
    userScope: CoroutineScope,
    uiScope: CoroutineScope,
    private val networkClient: NetworkApiClient,
) : BaseClient(sdkConfiguration, userProfileOnce, userScope, uiScope), MelmeTixCommentBoardClient {

    override fun getCommentBoardDetails(
        commentBoardDetailRequestOptions: GetCommentBoardDetailRequestOptions,
        melmeTixCallback: (CommentBoard?, String?) -> Unit,
    ) {
        safeCallBack(melmeTixCallback) { (profile, configuration) ->
            networkClient.get(
                configuration.commentBoardDetailUrlTemplate.replace(
                    "{comment_board_id}",
                    commentBoardDetailRequestOptions.commentBoardId,
                ),
                profile.accessToken,
            ).processResult<CommentBoard>()
        }
    }
}
