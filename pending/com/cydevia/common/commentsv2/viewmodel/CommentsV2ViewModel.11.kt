package com.cydevia.common.commentsv2.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydevia.common.commentsv2.data.CommentVisibilityContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the comments v2 screen.
 *
 * Visibility filtering is done elsewhere; the VM only builds the
 * [CommentVisibilityContext] from its state.
 */
class CommentsV2ViewModel : ViewModel() {

    companion object

    /**
     * Passed unchanged into every visibility context.
     */
    private val reportedCountLimit = 2

    // Pending local state
    private val deletedIds: MutableSet<String> = mutableSetOf()
    /**
     * Sets keep each id once, so reporting or deleting the same comment twice adds nothing.
     */
    private val reportedByMeIds: MutableSet<String> = mutableSetOf()

    /**
     * A new context is built on each call and gets these sets themselves, not copies made here, so
     * later adds or removes may show through it.
     */
    internal fun visibilityContext(): CommentVisibilityContext =
        CommentVisibilityContext(
            deletedIds,
            reportedByMeIds,
            reportedCountLimit,
        )

    /**
     * Side-effect channel for [CommentSubmitEvent]s that the View collects and
     * acts on. DROP_OLDEST keeps only the most recently buffered event.
     */
    private val submitEventsFlow = MutableSharedFlow<CommentSubmitEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /** Fire-and-forget: signal the View to clear the underlying comment draft. */
    fun emitClearDraft(): Job =
        viewModelScope.launch { submitEventsFlow.emit(CommentSubmitEvent.ClearDraft) }
}
