/*
 * Polls the comment count repeatedly, waiting the full interval before each poll, until the given
 * scope is cancelled.
 */
package com.cydevia.common.commentsv2.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.time.Duration.Companion.seconds

internal suspend fun CommentsV2ViewModel.pollCommentCountEvery(scope: CoroutineScope, intervalSeconds: Int) {
    while (scope.isActive) {
        delay(intervalSeconds.seconds)
        pollCommentCount()
    }
}
