/*
 * Fetches a golf event's comment info with a GraphQL query on the IO dispatcher. Error responses
 * are logged and yield null; otherwise the golf-event fragment goes through
 * mapGolfEventCommentInfoFromResponse.
 */
package com.cydevia.eventdetails.v2.golf.server

import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.helios.GolfEventCommentInfoQuery
import com.cydevia.helios.HeliosClientProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GolfEventCommentInfoRequestManager {
    private companion object {
        const val TAG = "GolfEventCommentInfoRequestManager"
    }

    suspend fun request(eventId: String): GolfEventCommentInfo? = withContext(Dispatchers.IO) {
        val response = HeliosClientProvider.apolloClient.query(GolfEventCommentInfoQuery(eventId = eventId)).execute()

        // Any reported error discards the whole result, even partial data.
        if (response.hasErrors()) {
            val errorMessage = response.getErrorText() ?: "Failed to request golf comment info. eventId: $eventId"
            Diagnostics.w(TAG, errorMessage)
            return@withContext null
        }

        // Null when data is absent or the event is not a golf event, giving a null result.
        val golfEvent = response.data?.sportsEvent?.onGolfEvent
        return@withContext mapGolfEventCommentInfoFromResponse(golfEvent)
    }
}
