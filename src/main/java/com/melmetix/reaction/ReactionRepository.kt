/*
 * Builds the HTTP requests for reaction spaces, user reactions and reaction counts, sends each one
 * through NetworkApiClient with the stored authKey, and decodes the reply with processResult into
 * the method's declared return type. Create and list requests use reactionSpacesUrl. Detail,
 * update and delete requests build their URL from reactionSpaceDetailUrlTemplate. The list and
 * count methods collect query pairs, starting with client_id, and skip filters that are null or
 * empty. The repository keeps only its constructor values, so its methods need no particular call
 * order.
 */
package com.melmetix.reaction

import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.engagementsdk.reaction.models.ReactionSpace
import com.melmetix.engagementsdk.reaction.models.TargetUserReactionCount
import com.melmetix.engagementsdk.reaction.models.UserReaction
import com.melmetix.network.NetworkApiClient
import com.melmetix.serialization.processResult
import com.melmetix.serialization.toJsonString
import com.melmetix.utils.PaginationResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * authKey is nullable and is passed unchanged to every network call. clientId is the client_id
 * query value, or a body field in addUserReaction.
 */
class ReactionRepository(
    private val authKey: String?,
    private val clientId: String,
    private val reactionSpacesUrl: String,
    private val reactionSpaceDetailUrlTemplate: String,
    private val networkApiClient: NetworkApiClient
) {

    // ------------------------------------------------------------------
    // Reaction Spaces
    // ------------------------------------------------------------------

    suspend fun createReactionSpace(
        name: String? = null,
        targetGroupId: String,
        reactionPackIds: List<String>
    ): ReactionSpace {
        // Typed as Any? so the optional name can be added after construction. The body mixes a
        // string with a list of strings.
        val body = hashMapOf<String, Any?>(
            "target_group_id" to targetGroupId,
            "reaction_pack_ids" to reactionPackIds
        )
        // When name is null, the key is left out of the JSON entirely rather than sent as a null
        // value.
        if (name != null) body["name"] = name
        return networkApiClient.post(
            reactionSpacesUrl,
            body.toJsonString(),
            authKey
        ).processResult()
    }

    suspend fun reactionSpaceDetail(id: String): ReactionSpace {
        // replace swaps every occurrence of the placeholder. For example,
        // "/spaces/{reaction_space_id}/" with id "abc" gives "/spaces/abc/". A template without
        // the placeholder is returned unchanged.
        val url = reactionSpaceDetailUrlTemplate.replace("{reaction_space_id}", id)
        return networkApiClient.get(
            url,
            authKey
        ).processResult()
    }

    suspend fun deleteReactionSpace(id: String): MelmeTixEmptyResponse {
        val url = reactionSpaceDetailUrlTemplate.replace("{reaction_space_id}", id)
        return networkApiClient.delete(
            url,
            authKey
        ).processResult()
    }

    /**
     * When a url is passed, the method uses it as given, and targetGroupId and reactionSpaceId are
     * ignored.
     */
    suspend fun getListOfReactionSpaces(
        url: String? = null,
        targetGroupId: String? = null,
        reactionSpaceId: String? = null
    ): PaginationResponse<ReactionSpace> {
        val filteredQueryParameters: MutableList<Pair<String, String>> = mutableListOf()
        var queryUrl = url
        // Filters are added only on the default URL. With a caller-supplied url the list stays
        // empty, so that URL is requested with no extra query pairs.
        if (queryUrl == null) {
            queryUrl = reactionSpacesUrl
            filteredQueryParameters.add("client_id" to clientId)
            // Unlike the user-reaction queries, these filters are checked only for null, so an
            // empty string is still sent as a parameter.
            if (targetGroupId != null) {
                filteredQueryParameters.add("target_group_id" to targetGroupId)
            }
            if (reactionSpaceId != null) {
                filteredQueryParameters.add("reaction_space_id" to reactionSpaceId)
            }
        }
        return networkApiClient.get(
            queryUrl,
            authKey,
            filteredQueryParameters
        ).processResult()
    }

    suspend fun updateReactionSpace(
        id: String,
        reactionPackIds: List<String>
    ): ReactionSpace {
        val url = reactionSpaceDetailUrlTemplate.replace("{reaction_space_id}", id)
        // The PATCH body carries only reaction_pack_ids. No other field of the space is sent.
        return networkApiClient.patch(
            url,
            mapOf("reaction_pack_ids" to reactionPackIds).toJsonString(),
            authKey
        ).processResult()
    }

    // ------------------------------------------------------------------
    // User Reactions
    // ------------------------------------------------------------------

    suspend fun addUserReaction(
        url: String,
        reactionSpaceId: String,
        targetId: String,
        reactionId: String,
        customData: String? = null
    ): UserReaction {
        // The body always holds target_id, client_id, reaction_id and reaction_space_id, and
        // custom_data is added only when it is non-null.
        return networkApiClient.post(
            url,
            hashMapOf<String, String?>(
                    "target_id" to targetId,
                    "client_id" to clientId,
                    "reaction_id" to reactionId,
                    "reaction_space_id" to reactionSpaceId,
                ).apply {
                    customData?.let {
                        put("custom_data", customData)
                    }
                }.toJsonString(),
            authKey
        ).processResult()
    }

    /**
     * Each filter that is non-null and non-empty adds one query pair.
     */
    suspend fun getListOfUserReactions(
        url: String,
        reactionSpaceId: String?,
        targetGroupId: String?,
        targetId: String?,
        reactionId: String?,
        reactedById: String?,
        relationshipType: String?,
        relationshipFromProfileId: String?,
        appendQueryParameters: Boolean = true
    ): PaginationResponse<UserReaction> {
        val filteredQueryParameters: MutableList<Pair<String, String>> = mutableListOf()
        // When appendQueryParameters is false, none of the filters are applied and the list stays
        // empty, which selects the plain get below.
        if (appendQueryParameters) {
            filteredQueryParameters += "client_id" to clientId
            // takeIf treats an empty string like null, so passing "" for any filter leaves it out
            // of the query.
            reactionSpaceId?.takeIf { it.isNotEmpty() }?.let {
                filteredQueryParameters += "reaction_space_id" to it
            }
            targetGroupId?.takeIf { it.isNotEmpty() }?.let {
                filteredQueryParameters += "target_group_id" to it
            }
            targetId?.takeIf { it.isNotEmpty() }?.let {
                filteredQueryParameters += "target_id" to it
            }
            reactionId?.takeIf { it.isNotEmpty() }?.let {
                filteredQueryParameters += "reaction_id" to it
            }
            reactedById?.takeIf { it.isNotEmpty() }?.let {
                filteredQueryParameters += "reacted_by_id" to it
            }
            // relationship_from_profile_id is nested inside the relationship_type check. With
            // relationshipType null and a profile id "p1", neither pair is sent. With
            // relationshipType "follow" and "p1", both pairs are sent.
            relationshipType?.takeIf { it.isNotEmpty() }?.let {
                filteredQueryParameters += "relationship_type" to it
                relationshipFromProfileId?.takeIf { id -> id.isNotEmpty() }?.let { id ->
                    filteredQueryParameters += "relationship_from_profile_id" to id
                }
            }
        }
        // client_id is always added when appendQueryParameters is true, so the list is non-empty
        // exactly in that case. The else branch runs only when appendQueryParameters is false.
        return if (filteredQueryParameters.isNotEmpty()) {
            networkApiClient.get(
                url,
                authKey,
                filteredQueryParameters
            ).processResult()
        } else {
            networkApiClient.get(
                url,
                authKey
            ).processResult()
        }
    }

    /**
     * This does the same as getListOfUserReactions, but the space, group and target filters take
     * lists of ids.
     */
    suspend fun getUserReactions(
        url: String,
        reactionSpaceIds: List<String>,
        targetGroupIds: List<String>,
        targetIds: List<String>,
        reactionId: String?,
        reactedById: String?,
        relationshipType: String?,
        relationshipFromProfileId: String?,
        appendQueryParameters: Boolean = true
    ): PaginationResponse<UserReaction> {
        val filteredQueryParameters: MutableList<Pair<String, String>> = mutableListOf()
        if (appendQueryParameters) {
            filteredQueryParameters += "client_id" to clientId
            // Each element becomes its own repeated pair. For example, ["a", "b"] yields
            // reaction_space_id=a and reaction_space_id=b. An empty list adds nothing, and empty
            // strings inside a list are not filtered out.
            reactionSpaceIds.forEach {
                filteredQueryParameters += "reaction_space_id" to it
            }
            targetGroupIds.forEach {
                filteredQueryParameters += "target_group_id" to it
            }
            targetIds.forEach {
                filteredQueryParameters += "target_id" to it
            }
            reactionId?.takeIf { it.isNotEmpty() }?.let {
                filteredQueryParameters += "reaction_id" to it
            }
            reactedById?.takeIf { it.isNotEmpty() }?.let {
                filteredQueryParameters += "reacted_by_id" to it
            }
            relationshipType?.takeIf { it.isNotEmpty() }?.let {
                filteredQueryParameters += "relationship_type" to it
                relationshipFromProfileId?.takeIf { id -> id.isNotEmpty() }?.let { id ->
                    filteredQueryParameters += "relationship_from_profile_id" to id
                }
            }
        }
        // As in getListOfUserReactions, the parameterised get runs exactly when
        // appendQueryParameters is true.
        return if (filteredQueryParameters.isNotEmpty()) {
            networkApiClient.get(
                url,
                authKey,
                filteredQueryParameters
            ).processResult()
        } else {
            networkApiClient.get(
                url,
                authKey
            ).processResult()
        }
    }

    /**
     * This is the only method that switches to Dispatchers.IO itself. The others run the network
     * call on the caller's coroutine context.
     */
    suspend fun deleteUserReaction(url: String): MelmeTixEmptyResponse =
        withContext(Dispatchers.IO) {
            networkApiClient.delete(
                url,
                authKey
            ).processResult()
        }

    // ------------------------------------------------------------------
    // Reaction Counts
    // ------------------------------------------------------------------

    suspend fun getReactionsCounts(
        url: String,
        reactionSpaceId: String,
        targetIds: List<String>,
        reactedById: String?,
        relationshipType: String?,
        relationshipFromProfileId: String?,
        appendQueryParameters: Boolean = true
    ): PaginationResponse<TargetUserReactionCount> {
        // Counts are requested for one reaction space at a time. Each target id adds a repeated
        // target_id pair.
        val filteredQueryParameters: MutableList<Pair<String, String>> = mutableListOf()
        if (appendQueryParameters) {
            filteredQueryParameters += "client_id" to clientId
            // reaction_space_id is added without an emptiness check, so an empty reactionSpaceId
            // is still sent as an empty value.
            filteredQueryParameters += "reaction_space_id" to reactionSpaceId
            targetIds.forEach {
                filteredQueryParameters += "target_id" to it
            }
            reactedById?.takeIf { it.isNotEmpty() }?.let {
                filteredQueryParameters += "reacted_by_id" to it
            }
            // As in the user-reaction queries, the profile id is sent only alongside a non-empty
            // relationship_type.
            relationshipType?.takeIf { it.isNotEmpty() }?.let {
                filteredQueryParameters += "relationship_type" to it
                relationshipFromProfileId?.takeIf { id -> id.isNotEmpty() }?.let { id ->
                    filteredQueryParameters += "relationship_from_profile_id" to id
                }
            }
        }
        // The list always holds client_id and reaction_space_id when appendQueryParameters is
        // true, so the else branch covers only the case where it is false.
        return if (filteredQueryParameters.isNotEmpty()) {
            networkApiClient.get(
                url,
                authKey,
                filteredQueryParameters
            ).processResult()
        } else {
            networkApiClient.get(
                url,
                authKey
            ).processResult()
        }
    }
}
