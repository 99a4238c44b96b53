/*
 * Declares the contract for recording an analytics event tied to a post.
 */
package landaZo.core.analytics

import landaZo.core.data.remote.model.analytics.AnalyticEvent

internal interface AnalyticsManager {
    suspend fun trySendEvent(postId: String, event: AnalyticEvent)
}
