package com.cydevia.brackets.pool.viewmodel.model

import com.cydevia.brackets.PoolType
import com.cydevia.settings.debug.DebugSettingsRepository

/**
 * Represents a Pool (from the Pool home page)
 */
class StandingsPool(
    // Unique ID for the pool
    val id: String,
    // pool name
    val name: String,
    // pool password -- null for magic link pools
    val password: String?,
    // the url of the pool
    val url: String,
    // limit of entries per user to this pool
    val maxEntriesPerUser: Int,
    // BPM/challenge
    val poolType: PoolType,
    // number of total entries
    val totalEntries: Int,
    // number of total participants -- only valid for bpm pools
    val totalParticipants: Int?,
    // if the pool uses magic link
    val usesMagicLink: Boolean,
    // whether an invite email has been sent to all participants
    val inviteAllEmailSent: Boolean?,
    // set when a pool is the child of a previous pool
    private val poolParentId: String?,
    // if this is a new pool for the current season
    val isNewForThisSeason: Boolean,
    // if open invites are enabled
    val isOpenInvitesEnabled: Boolean,
    // flag to indicate if all picks are locked
    val isLocked: Boolean
) {

    /**
     * Manager pools are the ones treated as BPM.
     */
    fun isBpm(): Boolean = poolType == PoolType.MANAGER

    fun isPreviousPool(): Boolean {
        // A non-empty parent id marks a pool carried over from a previous one. The debug setting
        // can force true regardless of the data.
        return !poolParentId.isNullOrEmpty() || DebugSettingsRepository.shouldForceBracketsPreviousPoolWelcomeEntry()
    }
}
