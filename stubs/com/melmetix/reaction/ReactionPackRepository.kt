// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
// Reads reaction packs from the configuration's pack URLs.
package com.melmetix.reaction

import com.melmetix.engagementsdk.chat.chatreaction.ReactionPack
import com.melmetix.network.NetworkApiClient
import com.melmetix.serialization.processResult
import com.melmetix.utils.PaginationResponse

class ReactionPackRepository(
    private val authKey: String?,
    private val reactionPackDetailUrlTemplate: String,
    private val reactionPacksUrl: String,
    private val networkApiClient: NetworkApiClient,
) {
    /** The page at url, or the first page when url is null. */
    suspend fun getReactionPacks(url: String?): PaginationResponse<ReactionPack> =
        networkApiClient.get(url ?: reactionPacksUrl, authKey).processResult()

    suspend fun getReactionPackDetails(id: String): ReactionPack =
        networkApiClient.get(reactionPackDetailUrlTemplate.replace("{reaction_pack_id}", id), authKey).processResult()
}
