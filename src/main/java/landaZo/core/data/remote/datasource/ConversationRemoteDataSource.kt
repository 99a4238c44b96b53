/*
 * Forwards conversation requests for a post to ConversationService and either converts the replies
 * to domain types through RemoteMapper or returns them as they come. The postId goes in with each
 * call. The class keeps no state beyond the injected service, so its methods can be called in any
 * order.
 */
package landaZo.core.data.remote.datasource

import javax.inject.Inject
import landaZo.common.api.model.ConversationCounters
import landaZo.core.data.api.service.ConversationService
import landaZo.core.data.mappers.RemoteMapper
import landaZo.core.data.remote.model.requests.AsyncRequest
import landaZo.core.data.remote.model.requests.ConversationCountersRequest
import landaZo.core.data.remote.model.requests.ReadConversationRequest
import landaZo.core.data.remote.model.requests.RealtimeRequest
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.data.remote.model.responses.StarRatingSummaryRemote
import landaZo.core.domain.appenum.Tab
import landaZo.core.domain.model.Conversation
import landaZo.core.domain.model.RealtimeData

/**
 * Wraps ConversationService calls. readConversation, readRealtimeData and async let service
 * exceptions reach the caller, while the other calls turn any Exception into LandaZoResponse.Error.
 */
internal class ConversationRemoteDataSource
@Inject constructor(private val conversationService: ConversationService) {
    // The request's tabId also goes to the mapper, so the resulting Conversation is built for the
    // tab that was asked for.
    suspend fun readConversation(
        postId: String,
        readConversationRequest: ReadConversationRequest
    ): Conversation = conversationService.readConversationAsync(postId, readConversationRequest).run { RemoteMapper.ConversationMapper.toDomain(this, readConversationRequest.tabId) }

    suspend fun readRealtimeData(
        postId: String,
        conversationId: String,
        timestamp: Long,
        myUserId: String
    ): RealtimeData {
        // The conversation id and the caller's timestamp form the body of the realtime request
        // sent for this post.
        val request = RealtimeRequest(
            conversationId = conversationId,
            timestamp = timestamp
        )

        return conversationService.readRealtimeDataAsync(postId, request).run {
            // myUserId is used only by the mapper and is never sent to the server.
            RemoteMapper.RealtimeMapper.toDomain(this, conversationId, myUserId)
        }
    }

    // The service result is discarded, so callers learn of success only by the absence of an
    // exception.
    suspend fun async(
        postId: String,
        asyncRequest: AsyncRequest
    ) {
        conversationService.async(postId, asyncRequest)
    }

    suspend fun conversationCounters(
        postId: String,
        postIds: List<String>
    ): LandaZoResponse<Map<String, ConversationCounters>> = try {
        // All postIds travel in one request. The response's counts map is returned unchanged as
        // the Success value.
        val response =
            ConversationCountersRequest(
                postIds = postIds
            ).let { request ->
                conversationService.commentsCountersAsync(postId, request)
            }.counts
        LandaZoResponse.Success(response)
    } catch (exp: Exception) {
        LandaZoResponse.Error(exp)
    }

    suspend fun conversationFilterTabsMetadata(
        postId: String
    ): LandaZoResponse<List<Tab>> = try {
        // Each tab is mapped to a domain Tab in response order. A failure while mapping ends in
        // the same Error as a failed network call.
        val response = conversationService.conversationFilterTabsMetadataAsync(postId)
            .tabs.map { with(RemoteMapper) { it.toDomain() } }
        LandaZoResponse.Success(response)
    } catch (exp: Exception) {
        LandaZoResponse.Error(exp)
    }

    suspend fun getConversationSummary(
        conversationId: String
    ): LandaZoResponse<StarRatingSummaryRemote> = try {
        // The remote summary model is returned as is, without mapping to a domain type.
        val response = conversationService.getConversationSummary(conversationId)
        LandaZoResponse.Success(response)
    } catch (exp: Exception) {
        LandaZoResponse.Error(exp)
    }
}
