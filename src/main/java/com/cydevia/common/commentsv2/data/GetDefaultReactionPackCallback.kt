/*
 * Resumes a suspended default-reaction-pack request with the emojis of the first returned pack as
 * MelmeTixReactionPackEntry items.
 */
package com.cydevia.common.commentsv2.data

import com.cydevia.common.commentsv2.model.toEntry
import com.cydevia.livelikecomments.model.MelmeTixReactionPackEntry
import com.melmetix.engagementsdk.chat.chatreaction.ReactionPack
import kotlinx.coroutines.CancellableContinuation

/**
 * Callback for getDefaultReactionPack that resumes a CancellableContinuation.
 */
internal class GetDefaultReactionPackCallback(
    private val continuation: CancellableContinuation<List<MelmeTixReactionPackEntry>>,
) : (List<ReactionPack>?, String?) -> Unit {
    override fun invoke(reactionPacks: List<ReactionPack>?, error: String?) {
        if (continuation.isActive) {
            // The error is ignored, and a null or empty pack list, or a pack without emojis, gives
            // an empty list, never null.
            val entries = reactionPacks?.firstOrNull()?.emojis?.map { it.toEntry() } ?: emptyList()
            continuation.resumeWith(Result.success(entries))
        }
    }
}
