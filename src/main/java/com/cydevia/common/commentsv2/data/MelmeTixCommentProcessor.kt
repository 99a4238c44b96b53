package com.cydevia.common.commentsv2.data

import com.cydevia.livelikecomments.model.MelmeTixComment
import com.melmetix.comment.models.Comment
import com.melmetix.comment.models.CommentReport

/**
 * Shared filtering and nested reply grouping for MelmeTix SDK comment loads.
 */
object MelmeTixCommentProcessor {

    fun buildMelmeTixComments(
        page: CommentsV2Page,
        context: CommentVisibilityContext,
    ): Pair<List<MelmeTixComment>, Map<String, List<MelmeTixComment>>> {
        // Returns empty results only when both lists are empty; replies alone are still grouped
        // and returned.
        if (page.comments.isEmpty() && page.replies.isEmpty()) return emptyList<MelmeTixComment>() to emptyMap()
        val repliesByParent = LinkedHashMap<String, MutableList<Comment>>()
        for (reply in page.replies) {
            // Every reply must have a parentCommentId, since a null one throws here. This grouping
            // keeps filtered replies so counts can subtract them.
            repliesByParent.getOrPut(reply.parentCommentId!!) { mutableListOf() }.add(reply)
        }

        // Build + filter replies once, share visible replies for both count and display
        val visibleReplies = filterReplies(
            page.replies.map { reply ->
                MelmeTixComment.buildReply(
                    comment = reply,
                    isReportedByMe = isReportedByMe(reply.id, context, page.reports),
                    reportCountLimit = context.reportCountLimit,
                )
            },
            context.deletedIds,
        )
        // Grouped from visible replies only, in page order; this map is what gets returned for
        // display.
        val visibleRepliesByParent = LinkedHashMap<String, MutableList<MelmeTixComment>>()
        for (reply in visibleReplies) {
            visibleRepliesByParent.getOrPut(reply.parentCommentId!!) { mutableListOf() }.add(reply)
        }

        // A parent with no replies on this page gets empty lists and relies on the server count.
        val comments = page.comments.map { comment ->
            val repliesForComment = repliesByParent[comment.id].orEmpty()
            val visibleRepliesForComment = visibleRepliesByParent[comment.id].orEmpty()
            MelmeTixComment.build(
                comment = comment,
                replyCount = effectiveReplyCount(
                    serverReplyCount = comment.repliesCount,
                    rawReplies = repliesForComment,
                    visibleCount = visibleRepliesForComment.size,
                    context = context,
                ),
                isReportedByMe = isReportedByMe(comment.id, context, page.reports),
                reportCountLimit = context.reportCountLimit,
            )
        }

        // Duplicates are removed after building, so the first comment with a given id wins. Keys
        // in the reply map may belong to parents that this filter drops.
        return filterTopComments(comments) to visibleRepliesByParent
    }

    /**
     * Computes the effective reply count for a parent comment by subtracting
     * replies that will be client-filtered out from the server-reported count.
     * Never returns less than [visibleCount] (the number of replies that will
     * actually be displayed).
     */
    fun effectiveReplyCount(
        serverReplyCount: Int,
        rawReplies: List<Comment>,
        visibleCount: Int,
        context: CommentVisibilityContext,
    ): Int {
        // This mirrors the visibility rules but works on the raw comments. For example, a server
        // count of 5 with 2 filtered and 4 visible gives max(3, 4) = 4.
        val filteredOutCount = rawReplies.count { reply ->
            reply.id in context.deletedIds ||
                reply.isDeleted ||
                reply.id in context.reportedByMeIds ||
                reply.commentReportsCount >= context.reportCountLimit
        }
        // coerceAtLeast stops the result going negative when more replies are filtered out than
        // the server counted.
        return maxOf((serverReplyCount - filteredOutCount).coerceAtLeast(0), visibleCount)
    }

    /**
     * Builds filtered MelmeTix replies for a single parent-scoped result.
     */
    fun buildMelmeTixReplies(
        loadResult: CommentsV2RepliesLoadResult,
        context: CommentVisibilityContext,
    ): List<MelmeTixComment> = buildMelmeTixReplies(
        rawReplies = loadResult.replies,
        context = context,
        reports = loadResult.reports,
    )

    /**
     * Builds and filters replies from a raw list.
     */
    fun buildMelmeTixReplies(
        rawReplies: List<Comment>,
        context: CommentVisibilityContext,
        reports: Map<String, CommentReport> = emptyMap(),
    ): List<MelmeTixComment> {
        val mapped = rawReplies.map { reply ->
            MelmeTixComment.buildReply(
                comment = reply,
                isReportedByMe = isReportedByMe(reply.id, context, reports),
                reportCountLimit = context.reportCountLimit,
            )
        }
        // Deleted ids are removed here; reported or over-limit replies drop out through
        // isHiddenFromViewer.
        return filterReplies(mapped, context.deletedIds)
    }

    /**
     * Computes the effective reply count for a single parent-scoped result.
     * Never returns less than [visibleCount] (the number of replies that will
     * actually be displayed).
     */
    fun effectiveReplyCount(
        loadResult: CommentsV2RepliesLoadResult,
        visibleCount: Int,
        context: CommentVisibilityContext,
    ): Int = effectiveReplyCount(
        serverReplyCount = loadResult.parentComment?.repliesCount ?: 0,
        rawReplies = loadResult.replies,
        visibleCount = visibleCount,
        context = context,
    )

    /**
     * Only map keys are checked, so a report map with any value type works.
     */
    private fun isReportedByMe(
        commentId: String,
        context: CommentVisibilityContext,
        reports: Map<String, *>,
    ): Boolean = commentId in context.reportedByMeIds || reports.containsKey(commentId)

    /**
     * Top-level comments: dedupe by id and drop parents hidden from the viewer,
     * unless they have replies.
     */
    private fun filterTopComments(comments: List<MelmeTixComment>): List<MelmeTixComment> =
        comments
            .distinctBy { it.id }
            .filterNot { comment ->
                comment.isHiddenFromViewer && !comment.hasReplies
            }

    /** Drops deleted replies and replies hidden from the viewer. */
    private fun filterReplies(
        replies: List<MelmeTixComment>,
        deletedIds: Set<String>,
    ): List<MelmeTixComment> =
        replies.filter { reply ->
            reply.id !in deletedIds && !reply.isHiddenFromViewer
        }
}
