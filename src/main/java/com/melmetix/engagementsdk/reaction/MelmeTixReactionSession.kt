package com.melmetix.engagementsdk.reaction

import com.melmetix.engagementsdk.chat.chatreaction.ReactionPack
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.engagementsdk.reaction.models.ReactionSpace
import com.melmetix.engagementsdk.reaction.models.TargetUserReactionCount
import com.melmetix.engagementsdk.reaction.models.UserReaction
import kotlinx.coroutines.flow.Flow

/**
 * Two removeUserReaction overloads share their leading parameters. Under Kotlin overload
 * resolution, a call that passes only an id and a callback binds to the overload that needs no
 * default values. The overload taking a UserReaction is reached only when that argument, or an
 * explicit null, is supplied.
 */
interface MelmeTixReactionSession {
    /**
     * This is a single mutable slot, so assigning a new lambda replaces the previous one. Keyed
     * delegate subscriptions are registered per key instead. The first argument is always Unit, so
     * only the String? carries information.
     */
    var callback: ((Unit, String?) -> Unit)
    /**
     * The element type is nullable, so collectors must handle null emissions as well as real
     * reactions. This flow offers the same kind of notification as
     * subscribeToUserReactionDelegate, without needing a key.
     */
    val addUserReactionFlow: Flow<UserReaction?>
    /**
     * Like addUserReactionFlow, this flow may emit null. Removals arrive here, separately from
     * additions, so a collector that tracks both must merge the two flows itself.
     */
    val removeUserReactionFlow: Flow<UserReaction?>
    /**
     * Elements are nullable ReactionSpace values, so read fields only after a null check.
     */
    val reactionSpaceUpdateFlow: Flow<ReactionSpace?>
    fun close()

    /**
     * Get the reaction packs of this session
     * @param melmeTixCallback returns the ReactionPack list on success
     */
    fun getReactionPacks(melmeTixCallback: (List<ReactionPack>?, String?) -> Unit)

    /**
     * Add a user reaction on the target
     * @param targetId  id of the target that are source of the user reaction
     * @param reactionId reaction id
     * @param customData customData that can be used to store some metadata of the user reaction
     * @param melmeTixCallback returns the UserReaction object on success
     */
    fun addUserReaction(
        targetId: String,
        reactionId:String,
        customData:String? = null,
        melmeTixCallback: (UserReaction?, String?) -> Unit
    )

    /**
     * Remove the user reaction with the provided id
     * @param userReactionId reaction ID
     * @param melmeTixCallback returns the MelmeTixEmptyResponse object on success
     */
    fun removeUserReaction(userReactionId:String, melmeTixCallback: (MelmeTixEmptyResponse?, String?) -> Unit)

    /**
     * Remove the user reaction with the provided id
     * @param userReactionId reaction ID
     * @param userReaction UserReaction object
     * @param melmeTixCallback returns the MelmeTixEmptyResponse object on success
     */
    fun removeUserReaction(
        userReactionId: String,
        userReaction: UserReaction? = null,
        melmeTixCallback: (MelmeTixEmptyResponse?, String?) -> Unit
    )

    /**
     * Get the user reaction counts of the provided targets
     * @param targetIds  targetIDs
     * @param melmeTixPagination pagination
     * @param reactedById reactedById
     * @param relationshipType type of the relationship like follower/followees
     * @param relationshipFromProfileId relationshipFromProfileId id of the profile
     * @param melmeTixCallback returns the TargetUserReactionCount list on success
     */
    fun getUserReactionsCount(
        targetIds: List<String>,
        melmeTixPagination: MelmeTixPagination,
        reactedById: String? = null,
        relationshipType: String? = null,
        relationshipFromProfileId: String? = null,
        melmeTixCallback: (List<TargetUserReactionCount>?, String?) -> Unit
    )

    /**
     * Get the user reactions as per the input parameters
     * @param melmeTixPagination pagination
     * @param targetId targetId
     * @param reactionId reactionId
     * @param reactionById reactionById
     * @param relationshipType type of the relationship like follower/followees
     * @param relationshipFromProfileId relationshipFromProfileId id of the profile
     * @param melmeTixCallback returns the UserReaction list on success
     */
    fun getUserReactions(
        melmeTixPagination: MelmeTixPagination,
        targetId: String? =null,
        reactionId:String? = null,
        reactionById: String? = null,
        relationshipType: String? = null,
        relationshipFromProfileId: String? = null,
        melmeTixCallback: (List<UserReaction>?, String?) -> Unit
    )

    /**
     * The session will start notifying when any reaction space are updated
     * @param key identifier for the observer
     * @param reactionSpaceDelegate ReactionSpaceDelegate call back
     */
    fun subscribeToReactionSpaceDelegate(key: String, reactionSpaceDelegate: ReactionSpaceDelegate)

    /**
     * Unsubscribe from receiving changes in reaction space, it will stop notifying when reaction spaces are updated.
     * @param key identifier for the observer
     */
    fun unSubscribeToReactionSpaceDelegate(key: String)

    /**
     * The session will start notifying when any user reaction on target item are added or removed.
     * @param key identifier for the observer
     * @param userReactionDelegate UserReactionDelegate call back
     */
    fun subscribeToUserReactionDelegate(key: String, userReactionDelegate: UserReactionDelegate)

    /**
     * Unsubscribe from receiving changes in user reactions, it will stop notifying when user reactions are added or removed.
     * @param key identifier for the observer
     */
    fun unSubscribeToUserReactionDelegate(key: String)
}
