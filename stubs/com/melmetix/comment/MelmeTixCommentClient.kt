// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
// The comment requests of one board (InternalMelmeTixCommentClientImpl in the sources implements them).
package com.melmetix.comment

import com.melmetix.comment.models.AddCommentReplyRequestOptions
import com.melmetix.comment.models.AddCommentRequestOptions
import com.melmetix.comment.models.Comment
import com.melmetix.comment.models.CommentReport
import com.melmetix.comment.models.CreateCommentReportRequestOptions
import com.melmetix.comment.models.DeleteCommentReportRequestOptions
import com.melmetix.comment.models.DeleteCommentRequestOptions
import com.melmetix.comment.models.DismissAllReports
import com.melmetix.comment.models.DismissAllReportsForACommentRequestOptions
import com.melmetix.comment.models.DismissCommentReportRequestOptions
import com.melmetix.comment.models.GetCommentRepliesRequestOptions
import com.melmetix.comment.models.GetCommentReportRequestOptions
import com.melmetix.comment.models.GetCommentReportsRequestOptions
import com.melmetix.comment.models.GetCommentRequestOptions
import com.melmetix.comment.models.GetCommentsRequestOptions
import com.melmetix.comment.models.UpdateCommentRequestOptions
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.utils.PaginationResponse

interface MelmeTixCommentClient {
    fun addComment(addCommentRequestOptions: AddCommentRequestOptions, melmeTixCallback: (Comment?, String?) -> Unit)
    fun getComments(getCommentsRequestOptions: GetCommentsRequestOptions?, melmeTixPagination: MelmeTixPagination, melmeTixCallback: (List<Comment?>?, String?) -> Unit)
    fun getCommentsPage(getCommentsRequestOptions: GetCommentsRequestOptions?, melmeTixPagination: MelmeTixPagination, melmeTixCallback: (PaginationResponse<Comment>?, String?) -> Unit)
    fun getCommentsCount(getCommentsRequestOptions: GetCommentsRequestOptions?, melmeTixCallback: (Int?, String?) -> Unit)
    fun editComment(updateCommentRequestOptions: UpdateCommentRequestOptions, melmeTixCallback: (Comment?, String?) -> Unit)
    fun deleteComment(deleteCommentRequestOptions: DeleteCommentRequestOptions, melmeTixCallback: (MelmeTixEmptyResponse?, String?) -> Unit)
    fun addCommentReply(addCommentReplyRequestOptions: AddCommentReplyRequestOptions, melmeTixCallback: (Comment?, String?) -> Unit)
    fun getCommentReplies(getCommentRepliesRequestOptions: GetCommentRepliesRequestOptions, melmeTixPagination: MelmeTixPagination, melmeTixCallback: (List<Comment?>?, String?) -> Unit)
    fun getCommentRepliesCount(getCommentRepliesRequestOptions: GetCommentRepliesRequestOptions, melmeTixCallback: (Int?, String?) -> Unit)
    fun getCommentReports(getCommentReportsRequestOptions: GetCommentReportsRequestOptions, melmeTixPagination: MelmeTixPagination, melmeTixCallback: (List<CommentReport>?, String?) -> Unit)
    fun createCommentReport(createCommentReportRequestOptions: CreateCommentReportRequestOptions, melmeTixCallback: (CommentReport?, String?) -> Unit)
    fun deleteCommentReport(deleteCommentReportRequestOptions: DeleteCommentReportRequestOptions, melmeTixCallback: (MelmeTixEmptyResponse?, String?) -> Unit)
    fun dismissAllCommentReports(dismissAllReportsForACommentRequestOptions: DismissAllReportsForACommentRequestOptions, melmeTixCallback: (DismissAllReports?, String?) -> Unit)
    fun dismissCommentReport(dismissCommentReportRequestOptions: DismissCommentReportRequestOptions, melmeTixCallback: (CommentReport?, String?) -> Unit)
    fun getComment(getCommentRequestOptions: GetCommentRequestOptions, melmeTixCallback: (Comment?, String?) -> Unit)
    fun getCommentReport(getCommentReportRequestOptions: GetCommentReportRequestOptions, melmeTixCallback: (CommentReport?, String?) -> Unit)
}
