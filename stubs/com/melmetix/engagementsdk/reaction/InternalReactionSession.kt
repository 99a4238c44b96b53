// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
// A session on one reaction space: packs, the user's reactions and reaction counts by REST. Reactions this session
// adds or removes are told to its flows and delegates; other users' live updates come over the real-time channel,
// which the PubNub stand-in never delivers.
package com.melmetix.engagementsdk.reaction

import com.melmetix.BaseClient
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.chatreaction.ReactionPack
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.engagementsdk.reaction.models.ReactionSpace
import com.melmetix.engagementsdk.reaction.models.TargetUserReactionCount
import com.melmetix.engagementsdk.reaction.models.UserReaction
import com.melmetix.network.NetworkApiClient
import com.melmetix.reaction.ReactionPackRepository
import com.melmetix.reaction.ReactionRepository
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.Once
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.suspendLazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.util.concurrent.ConcurrentHashMap

internal class InternalReactionSession(
    configurationOnce: Once<SdkConfiguration>,
    currentProfileOnce: Once<MelmeTixProfile>,
    sdkScope: CoroutineScope,
    uiScope: CoroutineScope,
    private val networkApiClient: NetworkApiClient,
    private val reactionSpaceId: String?,
    private val targetGroupId: String?,
) : BaseClient(configurationOnce, currentProfileOnce, sdkScope, uiScope), MelmeTixReactionSession {

    override var callback: ((Unit, String?) -> Unit) = { _, _ -> }

    private val addFlow = MutableSharedFlow<UserReaction?>(extraBufferCapacity = 16)
    private val removeFlow = MutableSharedFlow<UserReaction?>(extraBufferCapacity = 16)
    private val spaceFlow = MutableSharedFlow<ReactionSpace?>(replay = 1)
    override val addUserReactionFlow: Flow<UserReaction?> = addFlow.asSharedFlow()
    override val removeUserReactionFlow: Flow<UserReaction?> = removeFlow.asSharedFlow()
    override val reactionSpaceUpdateFlow: Flow<ReactionSpace?> = spaceFlow.asSharedFlow()

    private val spaceDelegates = ConcurrentHashMap<String, ReactionSpaceDelegate>()
    private val userReactionDelegates = ConcurrentHashMap<String, UserReactionDelegate>()
    private val lastPages = ConcurrentHashMap<String, PaginationResponse<*>>()

    private val repositoryOnce: Once<ReactionRepository> = suspendLazy {
        val (profile, configuration) = configurationProfilePairOnce()
        ReactionRepository(
            profile.accessToken,
            configuration.clientId,
            configuration.reactionSpacesUrl,
            configuration.reactionSpaceDetailUrlTemplate,
            networkApiClient,
        )
    }

    private val packRepositoryOnce: Once<ReactionPackRepository> = suspendLazy {
        val (profile, configuration) = configurationProfilePairOnce()
        ReactionPackRepository(
            profile.accessToken,
            configuration.reactionPackDetailUrlTemplate,
            configuration.reactionPacksUrl,
            networkApiClient,
        )
    }

    private val spaceOnce: Once<ReactionSpace> = suspendLazy {
        val repository = repositoryOnce()
        val space = if (reactionSpaceId != null) {
            repository.reactionSpaceDetail(reactionSpaceId)
        } else {
            repository.getListOfReactionSpaces(targetGroupId = targetGroupId).results?.firstOrNull()
                ?: throw MelmeTixException("No reaction space for target group $targetGroupId")
        }
        spaceFlow.tryEmit(space)
        spaceDelegates.values.forEach { it.onReactionSpaceUpdated(space) }
        space
    }

    override fun close() {
        spaceDelegates.clear()
        userReactionDelegates.clear()
        lastPages.clear()
    }

    override fun getReactionPacks(melmeTixCallback: (List<ReactionPack>?, String?) -> Unit) {
        safeCallBack(melmeTixCallback) {
            val packRepository = packRepositoryOnce()
            spaceOnce().reactionPackIds.map { packRepository.getReactionPackDetails(it) }
        }
    }

    override fun addUserReaction(
        targetId: String,
        reactionId: String,
        customData: String?,
        melmeTixCallback: (UserReaction?, String?) -> Unit,
    ) {
        safeCallBack(melmeTixCallback) { (_, configuration) ->
            val userReaction = repositoryOnce().addUserReaction(
                configuration.userReactionURL, spaceOnce().id, targetId, reactionId, customData,
            )
            addFlow.tryEmit(userReaction)
            userReactionDelegates.values.forEach { it.onUserReactionAdded(userReaction) }
            userReaction
        }
    }

    override fun removeUserReaction(userReactionId: String, melmeTixCallback: (MelmeTixEmptyResponse?, String?) -> Unit) {
        removeUserReaction(userReactionId, null, melmeTixCallback)
    }

    override fun removeUserReaction(
        userReactionId: String,
        userReaction: UserReaction?,
        melmeTixCallback: (MelmeTixEmptyResponse?, String?) -> Unit,
    ) {
        safeCallBack(melmeTixCallback) { (_, configuration) ->
            val response = repositoryOnce().deleteUserReaction(
                configuration.userReactionDetailUrlTemplate.replace("{user_reaction_id}", userReactionId),
            )
            userReaction?.let { removed ->
                removeFlow.tryEmit(removed)
                userReactionDelegates.values.forEach { it.onUserReactionRemoved(removed) }
            }
            response
        }
    }

    override fun getUserReactionsCount(
        targetIds: List<String>,
        melmeTixPagination: MelmeTixPagination,
        reactedById: String?,
        relationshipType: String?,
        relationshipFromProfileId: String?,
        melmeTixCallback: (List<TargetUserReactionCount>?, String?) -> Unit,
    ) {
        safeCallBack(melmeTixCallback) { (_, configuration) ->
            val key = "counts_" + listOf(targetIds.joinToString(","), reactedById, relationshipType, relationshipFromProfileId).joinToString("_")
            val pageUrl = pageUrl(key, melmeTixPagination)
            val page = repositoryOnce().getReactionsCounts(
                pageUrl ?: configuration.userReactionCountURL, spaceOnce().id, targetIds, reactedById,
                relationshipType, relationshipFromProfileId, appendQueryParameters = pageUrl == null,
            )
            lastPages[key] = page
            page.results
        }
    }

    override fun getUserReactions(
        melmeTixPagination: MelmeTixPagination,
        targetId: String?,
        reactionId: String?,
        reactionById: String?,
        relationshipType: String?,
        relationshipFromProfileId: String?,
        melmeTixCallback: (List<UserReaction>?, String?) -> Unit,
    ) {
        safeCallBack(melmeTixCallback) { (_, configuration) ->
            val key = "reactions_" + listOf(targetId, reactionId, reactionById, relationshipType, relationshipFromProfileId).joinToString("_")
            val pageUrl = pageUrl(key, melmeTixPagination)
            val page = repositoryOnce().getListOfUserReactions(
                pageUrl ?: configuration.userReactionURL, spaceOnce().id, null, targetId, reactionId, reactionById,
                relationshipType, relationshipFromProfileId, appendQueryParameters = pageUrl == null,
            )
            lastPages[key] = page
            page.results
        }
    }

    /** The URL of the next or previous page of the last answer under key; null for the first page. */
    private fun pageUrl(key: String, pagination: MelmeTixPagination): String? = when (pagination) {
        MelmeTixPagination.FIRST -> null
        MelmeTixPagination.NEXT -> lastPages[key]?.next ?: throw MelmeTixException("No more data to load")
        MelmeTixPagination.PREVIOUS -> lastPages[key]?.previous ?: throw MelmeTixException("No previous data")
    }

    override fun subscribeToReactionSpaceDelegate(key: String, reactionSpaceDelegate: ReactionSpaceDelegate) {
        spaceDelegates[key] = reactionSpaceDelegate
    }

    override fun unSubscribeToReactionSpaceDelegate(key: String) {
        spaceDelegates.remove(key)
    }

    override fun subscribeToUserReactionDelegate(key: String, userReactionDelegate: UserReactionDelegate) {
        userReactionDelegates[key] = userReactionDelegate
    }

    override fun unSubscribeToUserReactionDelegate(key: String) {
        userReactionDelegates.remove(key)
    }
}
