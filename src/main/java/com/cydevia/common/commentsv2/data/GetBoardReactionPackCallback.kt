/*
 * Resumes a suspended board reaction-pack request with the pack's emojis mapped to
 * MelmeTixReactionPackEntry, or null when loading fails.
 */
package com.cydevia.common.commentsv2.data

import com.cydevia.common.commentsv2.model.toEntry
import com.cydevia.livelikecomments.model.MelmeTixReactionPackEntry
import com.melmetix.engagementsdk.chat.chatreaction.ReactionPack
import kotlinx.coroutines.CancellableContinuation

/**
 * Callback for getBoardReactionPack that resumes a CancellableContinuation.
 */
internal class GetBoardReactionPackCallback(
    private val continuation: CancellableContinuation<List<MelmeTixReactionPackEntry>?>,
) : (ReactionPack?, String?) -> Unit {
    override fun invoke(reactionPack: ReactionPack?, error: String?) {
        if (continuation.isActive) {
            // Any error string yields null, even if a pack arrived.
            val entries = if (reactionPack != null && error == null) {
                // Also null when the pack has no emoji list, which the caller sees the same as a
                // failure.
                reactionPack.emojis?.map { it.toEntry() }
            } else {
                null
            }
            continuation.resumeWith(Result.success(entries))
        }
    }
}
