package com.melmetix.comment

import com.melmetix.comment.models.Comment
import com.melmetix.comment.models.CommentAttribute
import com.melmetix.comment.models.CommentBoard
import com.melmetix.comment.models.CommentReport
import com.melmetix.comment.models.CommentSortingOptions
import com.melmetix.comment.models.GetCommentRepliesRequestOptions
import com.melmetix.comment.models.MentionRequestOption
import com.melmetix.common.model.BlockedInfo
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import kotlinx.coroutines.flow.StateFlow

/**
 * Results come back two ways. Single operations report through a MelmeTixCallback, and session
 * state is exposed as StateFlows. A StateFlow always holds a current value, so a new collector
 * gets the latest state at once. Equal values are not emitted again, and fast updates may be
 * merged, so observers should not count emissions. In sendComment the defaulted parameters come
 * before melmeTixCallback, so a caller that omits them cannot pass the callback by position.
 */
interface MelmeTixCommentSession {

    /**
     * Close the Comments Session.
     */
    fun close()

    /**
     * Get the comment replies for the given comment and loads to replyFlow
     * @param getCommentRepliesRequestOptions [laatestRepliesCount,commentID,parentCommentID]
     * @param melmeTixPagination [NEXT, PREVIOUS,COUNT]
     * @param melmeTixCallback Callback to get replies
     */
    fun getCommentReplies(
        getCommentRepliesRequestOptions: GetCommentRepliesRequestOptions,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: MelmeTixCallback<List<Comment>>
    )

    /**
     * @return MutableStateFlow<List<Comment>> Get states and comments are emitted.
     */
    val commentListFlow: StateFlow<List<Comment>>

    /**
     * @return when sessionReachMaximum its observable
     */
    val commentsLoadedFlow: StateFlow<Boolean>

    /**
     * @return Get reply data
     */
    val commentsReplyCountFlow: StateFlow<Int>

    /**
     * @return Get total counts where sessionReachMaximum
     */
    val commentCountFlow: StateFlow<Int>
    /**
     * @param pagination [NEXT,PREVIOUS]
     * when paginations is null then we request for same page again
     *
     */
    fun loadHistory(pagination: MelmeTixPagination)
    /**
     * Call this method only when the onNext is set
     */
    fun loadNextHistory()
    /**
     * Call this method only when the onPrevious is set
     */
    fun loadPreviousHistory()

    /**
     * @param profileId to be blocked
     * @param callback to get the blocked info or error
     */
    fun blockUser(profileId: String, callback: MelmeTixCallback<BlockedInfo?>)

    /**
     * Loads the block profile list in getCommentsBlockedListFlow()
     */
    fun getBlockedProfileList()

    /**
     * @param profileId to unBlock profile
     * @param callback to remove profile label from list
     */
    fun unBlockUser(profileId: String, callback: MelmeTixCallback<MelmeTixEmptyResponse?>)

    /**
     * @param text to send comment
     * @param profileImageUrl for comment
     * @param melmeTixCallback callback to get comment or error
     * @param mentions to get list of things that to be highlited
     * @param attributes to get info
     * @param customData for comment
     * Send comment and add it to state list
     */
    fun sendComment(
        text: String,
        profileImageUrl: String?,
        mentions: List<MentionRequestOption>? = null,
        customData: String? = null,
        attributes: List<CommentAttribute>? = null,
        melmeTixCallback: MelmeTixCallback<Comment>
    )

    /**
     *  @param comment to check top or not
     *  @return true when this comment is on top
     *
     */
    fun isTopComment(comment: Comment): Boolean

    /**
     * @return when comment is on top in row
     *
     */
    val topCommentFlow: StateFlow<Comment?>

    /**
     * Open replies for the given comment
     *
     */
    fun openCommentReplies(comment: Comment?)

    /**
     * Close the last Comment replies
     *
     */
    fun closeLastCommentReplies()

    /**
     * Close all comment replies
     *
     */

    fun closeAllCommentReplies()

    /**
     * @param sortingOption in the filter of the comment
     * sortingOption for [Best,Latest,Oldest]
     * use getCommentSortFlow() to observe the option at running time
     */
    fun setCommentSortingOption(sortingOption: CommentSortingOptions)

    /**
     *
     *  @param reactionId to be set
     */
    fun setCommentSortingReactionIDOption(reactionId: String)

    /**
     * @return MutableStateFlow<CommentSortingOptions>
     *  return CommentSortingOptions flow
     * use setCommentSortingOption() to specify the option at running time
     */

    val commentSortFlow: StateFlow<CommentSortingOptions>

    /**
     *  @return MutableStateFlow<String> Reaction ID flow
     *  use setCommentSortingReactionIDOption() to set the reaction id
     */
    val commentSortByReactionIDFlow: StateFlow<String?>

    /**
     * Gets the comment report list see getCommentsReportsListFlow for flow of reports
     */
    fun getCommentReports()

    /**
     * @param commentReportId to un report the comment
     * @param callback
     * UnReport the comment taken ID as a parameter
     */

    fun unReportComment(commentReportId: String, callback: MelmeTixCallback<MelmeTixEmptyResponse?>)

    /**
     * @return List<CommentReport> flow get list Report on the comment
     */

    val commentsReportsListFlow: StateFlow<List<CommentReport>>

    /**
     * @return List<BlockedInfo> flow
     */

    val commentsBlockedListFlow: StateFlow<List<BlockedInfo>>

    /**
     * @param commentId to report the comment
     * @param callback get CommentReport
     */

    fun reportComment(commentId: String, callback: MelmeTixCallback<CommentReport?>)

    /**
     * @param commentId to delete the comment from the state list.
     *
     */
    fun deleteComment(commentId: String, callback: MelmeTixCallback<MelmeTixEmptyResponse?>)

    /**
     * @param repliesLimit to get limited data    *
     * get replies of comment 0 - Returns without replies data, Default Nil - Returns without replies data Max Limit allowed
     *
     */

    fun setRepliesLimit(repliesLimit: Int?)

    /**
     * @return true when replies are showned/loading
     *
     */

    fun isReplyAllowed(): Boolean

    /**
     * Preprocessed the comment/response
     *
     */

    val profaneComment: ProfaneComment

    /**
     * @param commentId returns number of replies with total replies
     */
    fun getCommentReplyCount(commentId: String, callback: MelmeTixCallback<Int?>)

    /**
     * Reload the comments state flow
     */

    fun reloadComments()

    /**
     * @return CommentBoard invoke when any change get in comment Board
     */
    fun getCommentBoard(callback: MelmeTixCallback<CommentBoard>)
}
