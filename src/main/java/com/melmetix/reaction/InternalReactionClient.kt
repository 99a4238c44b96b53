/*
 * Exposes reaction-space, user-reaction, reaction-count and reaction-pack operations as
 * callback-style methods. Each one runs its work inside a base-class wrapper that hands the
 * callback either a result or an error string. Two repositories are built lazily from the
 * configuration-and-profile pair on first use and are reused after that. List methods store the
 * last page response per query, so a later NEXT or PREVIOUS call follows the links stored by the
 * earlier call. With nothing stored for that query, the url is null and the request matches FIRST.
 */
package com.melmetix.reaction

import com.melmetix.BaseClient
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.chatreaction.ReactionPack
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.engagementsdk.reaction.MelmeTixReactionClient
import com.melmetix.engagementsdk.reaction.models.ReactionSpace
import com.melmetix.engagementsdk.reaction.models.TargetUserReactionCount
import com.melmetix.engagementsdk.reaction.models.UserReaction
import com.melmetix.network.NetworkApiClient
import com.melmetix.utils.Once
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.suspendLazy
import kotlinx.coroutines.CoroutineScope

/**
 * Passes both Once values and both scopes to BaseClient; networkApiClient is shared by both lazy
 * repositories and by the per-call count repository.
 */
internal class InternalReactionClient(
    configurationOnce: Once<SdkConfiguration>,
    currentProfileOnce: Once<MelmeTixProfile>,
    uiScope: CoroutineScope,
    sdkScope: CoroutineScope,
    private val networkApiClient: NetworkApiClient
) : BaseClient(configurationOnce, currentProfileOnce, sdkScope, uiScope), MelmeTixReactionClient {

    /**
     * Holds the single last pack-list response, not keyed, because getReactionPacks takes no
     * filters; each call to it replaces this value.
     */
    private var reactionPackResults: PaginationResponse<ReactionPack>? = null

    // Last page responses, keyed by the query parameters, used to resolve next/previous pages
    private var reactionSpaceListResponse = hashMapOf<String, PaginationResponse<ReactionSpace>>()
    /**
     * Keyed by all seven user-reaction filters joined with "_", so changing any filter starts a
     * separate paging chain.
     */
    private var userReactionListResponse = hashMapOf<String, PaginationResponse<UserReaction>>()
    /**
     * Keyed by the five count filters; target group ids are not part of this key.
     */
    private var userReactionCountListResponse = hashMapOf<String, PaginationResponse<TargetUserReactionCount>>()

    /**
     * Created on first invocation only: pair.first supplies the access token, and pair.second
     * supplies the client id and the reaction-space URLs. The values read then are kept for the
     * lifetime of this client.
     */
    private val reactionRepositoryOnce: Once<ReactionRepository> = suspendLazy {
        val pair = configurationProfilePairOnce()
        ReactionRepository(
            pair.first.accessToken,
            pair.second.clientId,
            pair.second.reactionSpacesUrl,
            pair.second.reactionSpaceDetailUrlTemplate,
            networkApiClient
        )
    }

    /**
     * Arguments follow the repository's constructor order, with the detail URL template placed
     * before the list URL.
     */
    private val reactionPackRepositoryOnce: Once<ReactionPackRepository> = suspendLazy {
        val pair = configurationProfilePairOnce()
        ReactionPackRepository(
            pair.first.accessToken,
            pair.second.reactionPackDetailUrlTemplate,
            pair.second.reactionPacksUrl,
            networkApiClient
        )
    }

    override fun createReactionSpace(
        createReactionSpaceRequest: CreateReactionSpaceRequest,
        melmeTixCallback: (ReactionSpace?, String?) -> Unit
    ) {
        // The space returned by the repository is the block's value, which matches the callback's
        // ReactionSpace? parameter.
        safeCallBack(melmeTixCallback) {
            with(reactionRepositoryOnce()) {
                createReactionSpace(
                    createReactionSpaceRequest.name,
                    createReactionSpaceRequest.targetGroupId,
                    createReactionSpaceRequest.reactionsPackIds
                )
            }
        }
    }

    override fun getReactionSpaceDetails(
        id: String,
        melmeTixCallback: (ReactionSpace?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            with(reactionRepositoryOnce()) {
                reactionSpaceDetail(id)
            }
        }
    }

    override fun deleteReactionSpace(
        id: String,
        melmeTixCallback: (MelmeTixEmptyResponse?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            with(reactionRepositoryOnce()) {
                deleteReactionSpace(id)
            }
        }
    }

    override fun updateReactionSpace(
        updateReactionSpaceRequest: UpdateReactionSpaceRequest,
        melmeTixCallback: (ReactionSpace?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            with(reactionRepositoryOnce()) {
                updateReactionSpace(
                    updateReactionSpaceRequest.id,
                    updateReactionSpaceRequest.reactionsPackIds
                )
            }
        }
    }

    override fun getReactionSpaces(
        request: GetReactionSpaceRequest,
        melmeTixCallback: (List<ReactionSpace>?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            with(reactionRepositoryOnce()) {
                // Example: reactionSpaceId "rs1" and targetGroupId "g1" give the key "rs1_g1".
                // NEXT then reads the next link from the response last stored under "rs1_g1".
                val key = request.reactionSpaceId + "_" + request.targetGroupId
                val url = when (request.melmeTixPagination) {
                    MelmeTixPagination.FIRST -> null
                    MelmeTixPagination.NEXT -> reactionSpaceListResponse[key]?.next
                    MelmeTixPagination.PREVIOUS -> reactionSpaceListResponse[key]?.previous
                }
                val response = getListOfReactionSpaces(url, request.targetGroupId, request.reactionSpaceId)
                // Stored after every fetch, including PREVIOUS, so the links always refer to the
                // page just returned and repeated NEXT calls move forward one page at a time.
                reactionSpaceListResponse[key] = response
                response.results
            }
        }
    }

    override fun getUserReactions(
        request: GetUserReactionsRequest,
        melmeTixCallback: (List<UserReaction>?, String?) -> Unit
    ) {
        // At least one of the two id lists must be non-empty. Otherwise the callback is invoked
        // immediately on the caller's thread with an error message, and no request is made.
        if (request.reactionSpaceIds.isNotEmpty() || request.targetGroupIds.isNotEmpty()) {
        safeCallBack(melmeTixCallback) { pair ->
            with(reactionRepositoryOnce()) {
                // Example: reactionSpaceIds ["a","b"], empty targetGroupIds and targetIds ["t"]
                // give a key starting "a,b__t_", followed by the remaining four values.
                val key = request.reactionSpaceIds.joinToString( "," ) + "_" + request.targetGroupIds.joinToString(",") + "_" + request.targetIds.joinToString(",") + "_" + request.reactionId + "_" + request.reactedById + "_" + request.relationshipType + "_" + request.relationshipFromProfileId
                val url = when (request.melmeTixPagination) {
                    MelmeTixPagination.FIRST -> null
                    MelmeTixPagination.NEXT -> userReactionListResponse[key]?.next
                    MelmeTixPagination.PREVIOUS -> userReactionListResponse[key]?.previous
                }
                // When url is null (FIRST, or no stored page), the base userReactionURL from the
                // pair is used with appendQueryParameters true. A stored link is passed as given
                // with the flag false.
                val response = getUserReactions(
                    url
                            ?: pair.second.userReactionURL,
                    request.reactionSpaceIds,
                    request.targetGroupIds,
                    request.targetIds,
                    request.reactionId,
                    request.reactedById,
                    request.relationshipType,
                    request.relationshipFromProfileId,
                    appendQueryParameters = url == null
                )
                userReactionListResponse[key] = response
                response.results
            }
        }
    } else {
        melmeTixCallback(null, "Please provide value of ReactionSpaceId or TargetGroupId")
    }
    }

    override fun getUserReactionsCount(
        request: GetUserReactionsCountRequest,
        melmeTixCallback: (List<TargetUserReactionCount>?, String?) -> Unit
    ) {
        // Uses only the configuration and builds a new repository on each call with a null access
        // token, so the lazily built repository and its token are not used here.
        safeConfigCallBack(melmeTixCallback) { configuration ->
            val  repo = ReactionRepository(null,
                configuration.clientId,
                configuration.reactionSpacesUrl,
                configuration.reactionSpaceDetailUrlTemplate,
                networkApiClient)
            repo.run {
                val key = request.reactionSpaceId + "_" + request.targetIds.joinToString(",") + "_" + request.reactedById + "_" + request.relationshipType + "_" + request.relationshipFromProfileId
                val url = when (request.melmeTixPagination) {
                    MelmeTixPagination.FIRST -> null
                    MelmeTixPagination.NEXT -> userReactionCountListResponse[key]?.next
                    MelmeTixPagination.PREVIOUS -> userReactionCountListResponse[key]?.previous
                }
                // Uses the same fallback as getUserReactions: the configured userReactionCountURL
                // with parameters appended when no stored link applies.
                val response = getReactionsCounts(
                    url
                            ?: configuration.userReactionCountURL,
                    request.reactionSpaceId,
                    request.targetIds,
                    request.reactedById,
                    request.relationshipType,
                    request.relationshipFromProfileId,
                    appendQueryParameters = url == null
                )
                // Overwrites the entry for this key, so the next NEXT or PREVIOUS call for the
                // same filters pages relative to this response.
                userReactionCountListResponse[key] = response
                response.results
            }
        }
    }

    override fun getReactionPacks(
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (List<ReactionPack>?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            with(reactionPackRepositoryOnce()) {
                // Because reactionPackResults is a single slot, NEXT follows the last pack page
                // fetched by any caller of this client.
                val url = when (melmeTixPagination) {
                    MelmeTixPagination.FIRST -> null
                    MelmeTixPagination.NEXT -> reactionPackResults?.next
                    MelmeTixPagination.PREVIOUS -> reactionPackResults?.previous
                }
                // A null url here stands for the first page, just as FIRST does.
                val response = getReactionPacks(url)
                reactionPackResults = response
                response.results
            }
        }
    }

    override fun getReactionPackDetails(
        reactionPackId: String,
        melmeTixCallback: (ReactionPack?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            with(reactionPackRepositoryOnce()) {
                // Looks up one pack by id through the pack repository; unlike the list methods,
                // nothing is stored for later paging.
                getReactionPackDetails(reactionPackId)
            }
        }
    }
}
