package com.melmetix.engagementsdk.reaction

import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.chatreaction.ReactionPack
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.engagementsdk.reaction.models.ReactionSpace
import com.melmetix.engagementsdk.reaction.models.TargetUserReactionCount
import com.melmetix.engagementsdk.reaction.models.UserReaction
import com.melmetix.network.NetworkApiClient
import com.melmetix.reaction.CreateReactionSpaceRequest
import com.melmetix.reaction.GetReactionSpaceRequest
import com.melmetix.reaction.GetUserReactionsCountRequest
import com.melmetix.reaction.GetUserReactionsRequest
import com.melmetix.reaction.InternalReactionClient
import com.melmetix.reaction.UpdateReactionSpaceRequest
import com.melmetix.utils.Once
import kotlinx.coroutines.CoroutineScope

/**
 * SDK reaction related class which will help to deal with user reactions onto the post
 */
interface MelmeTixReactionClient {

    /**
     * Get reaction packs details with the provided id
     * @param reactionPackId reaction pack id
     * @param melmeTixCallback returns the ReactionPack object on success
     */
    fun getReactionPackDetails(
        reactionPackId: String,
        melmeTixCallback: (ReactionPack?, String?) -> Unit
    )

    /**
     * Get all the list of Reaction packs that are created from one place and shared across multiple programs
     * @param melmeTixPagination pagination of the list
     * @param melmeTixCallback returns the ReactionPack list on success
     */
    fun getReactionPacks(
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (List<ReactionPack>?, String?) -> Unit
    )

    /**
     * Create a new reaction space, Engineers can use this function if they have to create the
     * reaction space from the client.
     * @param createReactionSpaceRequest
     * @param melmeTixCallback returns the ReactionSpace object on success
     */
    fun createReactionSpace(
        createReactionSpaceRequest: CreateReactionSpaceRequest,
        melmeTixCallback: (ReactionSpace?, String?) -> Unit
    )

    /**
     * Kick off API call to fetch All the list of reaction spaces based the input parameters
     * @param request the Object to fetch reaction spaces
     * @param melmeTixCallback callback with ReactionSpace
     */
    fun getReactionSpaces(
        request: GetReactionSpaceRequest,
        melmeTixCallback: (List<ReactionSpace>?, String?) -> Unit
    )

    /**
     * Returns reaction space details as per provide the id
     * @param id reaction space id
     * @param melmeTixCallback returns the ReactionSpace object on success
     */
    fun getReactionSpaceDetails(id:String, melmeTixCallback: (ReactionSpace?, String?) -> Unit)

    /**
     * Delete the reaction space based on the id
     * @param id reaction space id
     * @param melmeTixCallback returns the MelmeTixEmptyResponse object on success
     */
    fun deleteReactionSpace(id: String, melmeTixCallback: (MelmeTixEmptyResponse?, String?) -> Unit)

    /**
     * Engineers can use this function to update a reaction space from the client.
     * @param updateReactionSpaceRequest
     * @param melmeTixCallback returns the ReactionSpace object on success
     */
    fun updateReactionSpace(
        updateReactionSpaceRequest: UpdateReactionSpaceRequest,
        melmeTixCallback: (ReactionSpace?, String?) -> Unit
    )

    /**
     * This function will returns the user all the reaction that they are submitted as per the input data
     * @param request getUserReactions object
     * @param melmeTixCallback user reaction list, and on error error object
     */
    fun getUserReactions(request: GetUserReactionsRequest,
                melmeTixCallback: (List<UserReaction>?, String?) -> Unit
    )

    /**
     * This function will returns the user reaction count as per the input parameter
     * @param request getUserReactionsCount request object
     * @param melmeTixCallback user reaction List, and on error error object
     */
    fun getUserReactionsCount(request: GetUserReactionsCountRequest, melmeTixCallback: (List<TargetUserReactionCount>?, String?) -> Unit)

    /**
     * Callers receive only the MelmeTixReactionClient type; the concrete class behind it is chosen
     * here and nowhere else in this interface.
     */
    companion object {
        // Each call constructs a new InternalReactionClient and nothing is cached, so two calls
        // yield two separate clients. A caller that wants one shared client must keep the returned
        // object itself.
        fun getInstance(configurationOnce: Once<SdkConfiguration>,
            currentProfileOnce: Once<MelmeTixProfile>,
            sdkScope: CoroutineScope,
            uiScope: CoroutineScope,
            networkApiClient: NetworkApiClient ):MelmeTixReactionClient {
            // Arguments here are positional, and uiScope is passed ahead of sdkScope, the opposite
            // of this function's own parameter order. Both have the type CoroutineScope, so a swap
            // would still compile without any warning. When either parameter list changes, each
            // scope must still land in the constructor slot meant for it.
            return InternalReactionClient(configurationOnce,currentProfileOnce,uiScope,sdkScope,networkApiClient )
        }
    }

}
