/*
 * Describes the pool an entry belongs to, built from a challenge or manager pool fragment and
 * later adjusted from an updated entry. The pool type set at build time drives isBpm, which is
 * true only for manager pools, while poolSettings holds the main tiebreaker kind.
 */
package com.cydevia.brackets.entry.viewmodel.model

import com.cydevia.brackets.PoolType
import com.cydevia.brackets.entry.server.model.BracketCommonUpdatedEntry
import com.cydevia.picks.fragment.BracketChallengePoolFragment
import com.cydevia.picks.fragment.BracketManagerPoolFragment
import com.cydevia.picks.type.NCAABasketballBracketTiebreakerEnumType

data class BracketPoolDetails(
    val id: String,
    val name: String,
    val poolType: PoolType,
    val poolSettings: BracketPoolSettings
) {
    val isBpm: Boolean
        get() = poolType == PoolType.MANAGER

    companion object {
        fun build(pool: BracketChallengePoolFragment): BracketPoolDetails {
            // Challenge pools get a NONE main tiebreaker, which matches challenge entries being
            // built with a null tiebreaker value.
            return BracketPoolDetails(
                id = pool.id,
                name = pool.name,
                poolType = PoolType.CHALLENGE,
                poolSettings = BracketPoolSettings(
                    mainTiebreaker = NCAABasketballBracketTiebreakerEnumType.NONE
                )
            )
        }

        fun build(pool: BracketManagerPoolFragment): BracketPoolDetails {
            return BracketPoolDetails(
                id = pool.id,
                name = pool.name,
                poolType = PoolType.MANAGER,
                poolSettings = BracketPoolSettings(
                    mainTiebreaker = pool.poolSettings.bracketManagerPoolSettingsFragment.tiebreaker
                )
            )
        }
    }

    /**
     * Only the id and type come from the server entry, and the name and settings stay as built, so
     * a type change does not refresh the tiebreaker setting.
     */
    fun updatePoolFromEntry(commonEntry: BracketCommonUpdatedEntry): BracketPoolDetails {
        return this.copy(
            id = commonEntry.pool.id,
            poolType = commonEntry.pool.type
        )
    }
}
