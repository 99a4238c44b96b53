/*
 * Captures PaginationResponse<Comment> as a reusable TypeToken, keeping its type argument despite
 * erasure.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.Comment
import com.melmetix.utils.PaginationResponse

internal class  GetCommentRepliesPaginationTypeToken:TypeToken<PaginationResponse<Comment>>()
