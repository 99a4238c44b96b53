/*
 * Gives the rest of the code one entry point for conversation data: reading a conversation,
 * polling realtime data, sending async requests, and fetching counters, filter tab metadata and
 * star rating summaries. readConversation and readRealtimeData return plain models rather than a
 * LandaZoResponse, so callers get no Error case from them here. The other queries wrap their
 * results in LandaZoResponse, and async returns nothing.
 */
package landaZo.core.data.repository

import javax.inject.Inject
import landaZo.common.api.model.ConversationCounters
import landaZo.core.data.remote.datasource.ConversationRemoteDataSource
import landaZo.core.data.remote.model.requests.AsyncRequest
import landaZo.core.data.remote.model.requests.ReadConversationRequest
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.data.remote.model.responses.StarRatingSummaryRemote
import landaZo.core.domain.appenum.Tab
import landaZo.core.domain.model.Conversation
import landaZo.core.domain.model.RealtimeData

/**
 * Each method forwards its arguments unchanged to the remote data source. Nothing is cached here,
 * and the ids are passed through as given.
 */
internal class ConversationRepository @Inject constructor(
    private val conversationRemoteDataSource: ConversationRemoteDataSource
) {

    suspend fun readConversation(postId: String, readConversationRequest: ReadConversationRequest): Conversation =
        conversationRemoteDataSource.readConversation(postId, readConversationRequest)

    /**
     * The timestamp and myUserId go to the data source alongside the post and conversation ids.
     * What they filter is decided there.
     */
    suspend fun readRealtimeData(
        postId: String,
        conversationId: String,
        timestamp: Long,
        myUserId: String
    ): RealtimeData =
        conversationRemoteDataSource.readRealtimeData(postId, conversationId, timestamp, myUserId)

    /**
     * Any result of the request is discarded. Callers only learn that the call returned.
     */
    suspend fun async(postId: String, asyncRequest: AsyncRequest) {
        conversationRemoteDataSource.async(postId, asyncRequest)
    }

    /**
     * Takes a single postId plus a list of postIds. It returns a string-keyed map of counters
     * wrapped in a LandaZoResponse.
     */
    suspend fun conversationCounters(
        postId: String,
        postIds: List<String>
    ): LandaZoResponse<Map<String, ConversationCounters>> =
        conversationRemoteDataSource.conversationCounters(postId, postIds)

    suspend fun conversationFilterTabsMetadata(postId: String): LandaZoResponse<List<Tab>> =
        conversationRemoteDataSource.conversationFilterTabsMetadata(postId)

    suspend fun getConversationSummary(conversationId: String): LandaZoResponse<StarRatingSummaryRemote> =
        conversationRemoteDataSource.getConversationSummary(conversationId)
}
