package com.cydevia.common.commentsv2.data

import com.melmetix.comment.MelmeTixCommentSession
import kotlinx.coroutines.flow.first

/** Suspends until the session's comments-loaded flow emits true. */
private suspend fun awaitCommentsLoaded(session: MelmeTixCommentSession): Boolean =
    session.commentsLoadedFlow.first { it }
