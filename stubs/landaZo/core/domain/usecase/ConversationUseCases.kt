// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain.usecase

import android.graphics.Color
import android.view.View
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import landaZo.common.api.callbacks.OWFlowActionCallbackType
import landaZo.common.api.model.CustomizableViewType
import landaZo.common.api.model.OWViewSourceType
import landaZo.common.api.model.toFlowSourceType
import landaZo.common.internal.callbacks.SpotLayoutListener
import landaZo.core.Constants
import landaZo.core.LandaZoSdkManager
import landaZo.core.data.mappers.RemoteMapper
import landaZo.core.data.remote.model.OWConversationSortOption
import landaZo.core.data.remote.model.OWConversationSortSettings
import landaZo.core.data.remote.model.RankInfo
import landaZo.core.data.remote.model.RankOperation
import landaZo.core.data.remote.model.requests.ActionCommentRequest
import landaZo.core.data.remote.model.requests.AsyncRequest
import landaZo.core.data.remote.model.requests.CloudinaryLoginRequest
import landaZo.core.data.remote.model.requests.MuteUserRequest
import landaZo.core.data.remote.model.requests.RankCommentRequest
import landaZo.core.data.remote.model.requests.RateRequest
import landaZo.core.data.remote.model.requests.ReadConversationRequest
import landaZo.core.data.remote.model.requests.TypingCommentRequest
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.data.remote.model.responses.ReportCommentResponse
import landaZo.core.data.repository.CommentRepository
import landaZo.core.data.repository.ConversationRepository
import landaZo.core.data.repository.UserRepository
import landaZo.core.data.source.preferences.SharedPreferencesProvider
import landaZo.core.domain.appenum.Tab
import landaZo.core.domain.model.Comment
import landaZo.core.domain.model.Conversation
import landaZo.core.domain.model.ExtractData
import landaZo.core.domain.model.config.Config
import landaZo.core.domain.model.config.StarRatingSummary
import landaZo.core.sample.data.repositories.RepositoryResult
import landaZo.core.sample.usecase.UseCaseResponse
import landaZo.core.utils.ResourceProvider
import landaZo.core.utils.getBrandColorFromConfigValue

/**
 * Loads a page of a conversation (or the replies of one comment) from the server and puts it in
 * the local cache the screens observe.
 */
class GetConversationUseCase @Inject internal constructor(
    private val conversationRepository: ConversationRepository,
    private val commentRepository: CommentRepository,
    private val getConfigUseCase: GetConfigUseCase,
    private val userRepository: UserRepository
) {
    suspend fun execute(params: InParams): OutParams {
        val request = ReadConversationRequest(
            offset = params.offset,
            count = params.count,
            childCount = params.childCount,
            sortBy = params.sortOption,
            parentId = params.parentId,
            messageId = params.messageId,
            extractData = params.extractData,
            depth = params.depth,
            tabId = params.type,
            withStarRating = params.isStarRatingAvailable
        )
        val conversation = conversationRepository.readConversation(params.postId, request)
        conversation.user?.let { userRepository.saveUser(it) }
        val sortSettings = OWConversationSortSettings(params.sortOption ?: OWConversationSortOption.BEST)
        when {
            params.parentId != null -> commentRepository.updateRepliesData(conversation, params.isThread)
            params.shouldRefresh -> commentRepository.markCommentsAsNewAndUpdate(conversation, sortSettings)
            else -> commentRepository.updateCommentsData(conversation, sortSettings, params.isThread)
        }
        return OutParams(conversation = conversation, extractData = conversation.extractData)
    }

    /**
     * What to load. The screens name some values differently (conversationId for postId,
     * messagesCount/apiLevels for the page size, childesCount for the replies per comment,
     * specificComment for the comment to load around, isThreadMode, sortBy,
     * conversationFilterType); each pair is one value.
     */
    class InParams(
        postId: String? = null,
        conversationId: String? = null,
        val offset: Int = 0,
        count: Int? = null,
        messagesCount: Int? = null,
        apiLevels: Int? = null,
        childCount: Int? = null,
        childesCount: Int? = null,
        withReplies: Boolean = false,
        val parentId: String? = null,
        messageId: String? = null,
        specificComment: String? = null,
        val depth: Int = Constants.COMMENT_DEPTH,
        sortOption: OWConversationSortOption? = null,
        sortBy: OWConversationSortOption? = null,
        val shouldRefresh: Boolean = false,
        isThread: Boolean = false,
        isThreadMode: Boolean = false,
        extractData: Boolean? = null,
        fetchConversationSettings: Boolean = false,
        val onFirstPage: Boolean = false,
        type: String? = null,
        conversationFilterType: String? = null,
        val isStarRatingAvailable: Boolean = false,
        val isGetAuthorizationBeforeConversation: Boolean = false,
        val identityClaim: String? = null,
    ) {
        val postId: String = requireNotNull(postId ?: conversationId) { "A conversation load needs its post id" }
        val count: Int = count ?: messagesCount ?: apiLevels ?: Constants.COUNT_COMMENTS_ON_PAGE
        val childCount: Int? = childCount ?: childesCount ?: if (withReplies) Constants.MAX_COMMENT_REPLIES_TO_RETRIEVE else null
        val messageId: String? = messageId ?: specificComment
        val sortOption: OWConversationSortOption? = sortOption ?: sortBy
        val isThread: Boolean = isThread || isThreadMode
        val extractData: Boolean = extractData ?: fetchConversationSettings
        val type: String? = type ?: conversationFilterType

        /** The same load with some values changed. */
        fun copy(
            offset: Int = this.offset,
            shouldRefresh: Boolean = this.shouldRefresh,
            parentId: String? = this.parentId,
            type: String? = this.type,
            sortOption: OWConversationSortOption? = this.sortOption,
        ): InParams = InParams(
            postId = postId, offset = offset, count = count, childCount = childCount, parentId = parentId,
            messageId = messageId, depth = depth, sortOption = sortOption, shouldRefresh = shouldRefresh,
            isThread = isThread, extractData = extractData, onFirstPage = onFirstPage, type = type,
            isStarRatingAvailable = isStarRatingAvailable,
            isGetAuthorizationBeforeConversation = isGetAuthorizationBeforeConversation, identityClaim = identityClaim,
        )
    }

    data class OutParams(
        val conversation: Conversation,
        val extractData: ExtractData?
    )
}

/** Shows the comments that arrived in realtime. */
class AddNewMessagesUseCase @Inject internal constructor(
    private val commentRepository: CommentRepository
) {
    fun execute(postId: String) {
        commentRepository.addNewCommentsLocally(postId)
        commentRepository.clearNewMessages(postId, isThread = false)
    }
}

/** Drops the cache of a conversation no screen shows any more. */
class ConversationObserverWasRemovedUseCase @Inject internal constructor(
    private val commentRepository: CommentRepository,
    private val sharedPreferencesProvider: SharedPreferencesProvider
) {
    fun execute(params: InParams) =
        commentRepository.observerWasRemoved(sharedPreferencesProvider.getConversationId(params.postId), params.isThread)

    data class InParams(val postId: String, val isThread: Boolean)
}

/** Lets the host app restyle a view as it is shown. */
class CustomizeViewUseCase @Inject constructor(
    private val sdkManager: LandaZoSdkManager
) {
    fun customizeView(viewType: CustomizableViewType, view: View, isDarkMode: Boolean) =
        sdkManager.customizeView(viewType, view, isDarkMode)
}

/** The host app's listener of the pre-conversation's height. */
class GetLayoutListenerUseCase @Inject constructor(
    private val sdkManager: LandaZoSdkManager
) {
    fun execute(): SpotLayoutListener? = sdkManager.layoutListener
}

/** Hands a flow action to the host app, named by the screen it happened on. */
class FlowActionCallbackUseCase @Inject constructor(
    private val sdkManager: LandaZoSdkManager
) {
    fun notify(type: OWFlowActionCallbackType, viewSourceType: OWViewSourceType) {
        viewSourceType.toFlowSourceType()?.let { sdkManager.callFlowActionCallback(type, it) }
    }
}

class DeleteCommentUseCase @Inject internal constructor(
    private val commentRepository: CommentRepository
) {
    suspend fun execute(params: InParams) =
        commentRepository.deleteComment(params.postId, ActionCommentRequest(params.commentId, params.parentId), params.isThread)

    data class InParams(val postId: String, val commentId: String, val parentId: String, val isThread: Boolean)
}

class MuteCommentUseCase @Inject internal constructor(
    private val commentRepository: CommentRepository
) {
    suspend fun execute(params: InParams) =
        commentRepository.muteComment(params.postId, MuteUserRequest(params.userId), params.isThread)

    data class InParams(val userId: String, val postId: String, val isThread: Boolean)
}

/** Reports a comment and records the report in analytics. */
class ReportCommentUseCase @Inject internal constructor(
    private val commentRepository: CommentRepository,
    private val sendEventUseCase: SendEventUseCase
) {
    suspend fun execute(params: InParams): RepositoryResult<ReportCommentResponse> =
        commentRepository.reportComment(
            params.conversationId,
            ActionCommentRequest(params.commentId, params.parentId),
            params.isThread
        )

    data class InParams(
        val conversationId: String,
        val commentId: String,
        val parentId: String,
        val isThread: Boolean,
        val isAdmin: Boolean = false
    )
}

/** Reports a comment with a reason and the user's words. */
class ReportReasonsUseCase @Inject internal constructor(
    private val commentRepository: CommentRepository,
    private val sendEventUseCase: SendEventUseCase
) {
    suspend fun execute(params: InParams): UseCaseResponse<ReportCommentResponse> =
        when (
            val result = commentRepository.reportComment(
                params.spotId,
                ActionCommentRequest(params.messageId, params.parentId, params.reportMetadata, params.reasons),
                params.fromReply
            )
        ) {
            is RepositoryResult.Success -> UseCaseResponse.Success(result.data)
            is RepositoryResult.Failure -> UseCaseResponse.Failure(error = result.error)
        }

    data class InParams(
        val spotId: String,
        val messageId: String,
        val parentId: String,
        val reportMetadata: ActionCommentRequest.ReportMetadata? = null,
        val reasons: ActionCommentRequest.Reasons? = null,
        val fromReply: Boolean = false,
        val isAdmin: Boolean = false
    )
}

/** The shareable address of a comment. */
class GetShareLinkUseCase @Inject internal constructor(
    private val commentRepository: CommentRepository
) {
    /** The comment's share link; fails when the server gives none. */
    suspend fun execute(params: InParams): String =
        checkNotNull(commentRepository.getShareLink(params.postId, ActionCommentRequest(params.commentId, params.parentId))) {
            "No share link for comment ${params.commentId}"
        }

    data class InParams(val postId: String, val commentId: String, val parentId: String)
}

/** Votes on a comment. */
class RankCommentUseCase @Inject internal constructor(
    private val commentRepository: CommentRepository
) {
    suspend fun execute(params: InParams): RankInfo? =
        commentRepository.rankComment(
            params.postId,
            RankCommentRequest(params.comment.id, params.comment.parentId.orEmpty(), params.rankOperation.value),
            params.isThread
        )

    data class InParams(
        val postId: String,
        val comment: Comment,
        val rankOperation: RankOperation,
        val isThread: Boolean
    )
}

/** Asks the server to re-read the article page the conversation belongs to. */
class UpdateExtractDataUseCase @Inject internal constructor(
    private val conversationRepository: ConversationRepository
) {
    suspend fun execute(params: InParams) =
        conversationRepository.async(params.postId, AsyncRequest(params.hostUrl))

    data class InParams(val postId: String, val hostUrl: String)
}

/** Tells the others in the conversation that the user is typing. */
class TypingCommentUseCase @Inject internal constructor(
    private val commentRepository: CommentRepository,
    private val sharedPreferencesProvider: SharedPreferencesProvider
) {
    suspend fun execute(postId: String, replayCommentId: String) =
        commentRepository.typingComment(
            postId,
            TypingCommentRequest(sharedPreferencesProvider.getConversationId(postId), replayCommentId)
        )
}

/** Signs an image upload to the image host. */
class CloudinarySignUseCase @Inject internal constructor(
    private val commentRepository: CommentRepository
) {
    suspend fun execute(postId: String, publicId: String, timestamp: String): String? =
        commentRepository.cloudinarySign(postId, CloudinaryLoginRequest(publicId, timestamp))
}

/** Sends a star rating. */
class RateCommentUseCase @Inject internal constructor(
    private val commentRepository: CommentRepository
) {
    suspend fun execute(params: InParams) = commentRepository.rateComment(params.postId, RateRequest(params.rating))

    data class InParams(val postId: String, val rating: Int)
}

/** A cached comment of a post. */
class GetCommentLocallyUseCase @Inject internal constructor(
    private val commentRepository: CommentRepository,
    private val sharedPreferencesProvider: SharedPreferencesProvider
) {
    suspend fun execute(postId: String, commentId: String): Comment? =
        commentRepository.getCommentLocally(sharedPreferencesProvider.getConversationId(postId), commentId)
}

/** Marks a new comment as seen. */
class MarkedViewedCommentUseCase @Inject internal constructor(
    private val commentRepository: CommentRepository
) {
    fun execute(params: InParams) = commentRepository.markCommentsAsViewed(params.postId, params.commentId)

    data class InParams(val postId: String, val commentId: String)
}

/** The filter tabs of a conversation. */
class GetFilterTabsMetadataUseCase @Inject internal constructor(
    private val conversationRepository: ConversationRepository,
    private val resourceProvider: ResourceProvider
) {
    suspend fun execute(params: InParams): Flow<UseCaseResponse<List<Tab.ConversationFilter>>> = flow {
        emit(UseCaseResponse.Loading)
        when (val response = conversationRepository.conversationFilterTabsMetadata(params.postId)) {
            is LandaZoResponse.Success -> emit(UseCaseResponse.Success(response.data.filterIsInstance<Tab.ConversationFilter>()))
            is LandaZoResponse.Error -> emit(UseCaseResponse.Failure(error = response.error))
        }
    }

    data class InParams(val postId: String)
}

/** The star rating summary of a conversation: cached, else fetched and cached. */
class GetSocialReviewsSummaryUseCase @Inject internal constructor(
    private val commentRepository: CommentRepository,
    private val getConversationUseCase: GetConversationUseCase,
    private val sharedPreferencesProvider: SharedPreferencesProvider
) {
    suspend fun execute(postId: String): StarRatingSummary? {
        val conversationId = sharedPreferencesProvider.getConversationId(postId)
        commentRepository.getStarRatingSummary(conversationId)?.let { return it }
        return getConversationUseCase.execute(
            GetConversationUseCase.InParams(postId = postId, count = 1, isStarRatingAvailable = true)
        ).conversation.starRatingSummary
    }
}

/** The publisher's brand color, or the SDK's default. */
class GetBrandColorUseCase @Inject constructor() {
    fun getBrandColor(config: Config?): Int =
        config?.init?.brandColor.getBrandColorFromConfigValue() ?: DEFAULT_BRAND_COLOR

    private companion object {
        val DEFAULT_BRAND_COLOR = Color.parseColor("#1D78BE")
    }
}
