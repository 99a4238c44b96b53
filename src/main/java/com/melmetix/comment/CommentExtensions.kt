/*
 * Extension functions on MelmeTixKotlin build comment clients, the feed and sessions from the
 * SDK's shared configuration, current-profile handle, coroutine scopes and network client. Each
 * call constructs new instances rather than returning a stored one. The builders nest: comment()
 * calls commentBoard(), and createCommentSession() calls both comment() and commentBoard(). A
 * session therefore receives two separate board clients, one inside its comment client and one
 * passed directly.
 */
package com.melmetix.comment

import com.melmetix.comment.models.Comment
import com.melmetix.comment.models.InlineRepliesSorting
import com.melmetix.common.MelmeTixKotlin
import com.melmetix.common.profile
import kotlinx.coroutines.Dispatchers

/**
 * The board client takes its configuration, scopes and network client straight from the receiver,
 * and profile() is called again on every invocation.
 */
fun MelmeTixKotlin.commentBoard(): MelmeTixCommentBoardClient {
    return InternalMelmeTixCommentBoardClientImpl(
        sdkConfiguration = this.sdkConfigurationOnce,
        userProfileOnce = profile().getCurrentProfileOnce(),
        userScope = this.sdkScope,
        uiScope = this.uiScope,
        networkClient = this.networkClient
    )
}

/**
 * The commentBoardId is fixed into the returned client, which is also given a freshly built board
 * client.
 */
fun MelmeTixKotlin.comment(commentBoardId: String): MelmeTixCommentClient {
    return InternalMelmeTixCommentClientImpl(
        configurationOnce = this.sdkConfigurationOnce,
        currentProfileOnce = profile().getCurrentProfileOnce(),
        sdkScope = this.sdkScope,
        uiScope = this.uiScope,
        networkApiClient = this.networkClient,
        commentClient = commentBoard(),
        commentBoardId = commentBoardId
    )
}

/**
 * Unlike the comment client, the feed takes no board id and builds no board client.
 */
fun MelmeTixKotlin.commentFeed(): MelmeTixCommentFeed {
    return InternalMelmeTixCommentFeedImpl(
        configurationOnce = this.sdkConfigurationOnce,
        currentProfileOnce = profile().getCurrentProfileOnce(),
        sdkScope = this.sdkScope,
        uiScope = this.uiScope,
        networkApiClient = this.networkClient
    )
}

fun MelmeTixKotlin.createCommentSession(
    commentBoardId: String,
    profaneComment: ProfaneComment = ProfaneComment.FILTERED,
    filteredTextForComment: ((comment: Comment) -> String)? = null,
    delegate: CommentLocalCacheDelegate? = null,
    excludeInactiveProfile: Boolean = false,
    repliesLimit: Int? = null,
    withoutReportedThread: Boolean? = null,
    inlineRepliesOrdering: InlineRepliesSorting? = null
): MelmeTixCommentSession {
    // sessionDispatcher is Dispatchers.Default and uiDispatcher is Dispatchers.Main, so the
    // session needs a main dispatcher on the platform. The nullable options default to null and
    // are passed through unchanged. Profanity handling defaults to ProfaneComment.FILTERED.
    return CommentSession(
        configurationOnce = this.sdkConfigurationOnce,
        melmeTixUserOnce = profile().getCurrentProfileOnce(),
        commentClient = comment(commentBoardId),
        sessionDispatcher = Dispatchers.Default,
        uiDispatcher = Dispatchers.Main,
        errorDelegate = this.errorDelegate,
        commentBoardClient = commentBoard(),
        commentBoardId = commentBoardId,
        user = profile(),
        commentLocalCacheDelegate = delegate,
        profaneComment = profaneComment,
        filteredTextForComment = filteredTextForComment,
        excludeInactiveProfile = excludeInactiveProfile,
        repliesLimit = repliesLimit,
        withoutReportedThread = withoutReportedThread,
        inlineRepliesOrdering = inlineRepliesOrdering
    )
}
