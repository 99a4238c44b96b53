/*
 * Converts a challenge or manager pool fragment, together with its entry fragments, into one
 * LobbyPool tagged with its PoolType. Visibility, and for manager pools whether the user manages
 * the pool, come from the caller rather than the fragment. Challenge pools get fixed values for
 * the manager-only fields: an empty invite URL, no parent, password or constitution, no magic link
 * or open invites, and the user is not a manager. Entries are built with the pool's id and name,
 * and null results are dropped.
 */
package com.cydevia.brackets.lobby.viewmodel.model

import com.cydevia.brackets.PoolType
import com.cydevia.picks.fragment.BracketChallengeEntryFragment
import com.cydevia.picks.fragment.BracketChallengePoolFragment
import com.cydevia.picks.fragment.BracketManagerEntryFragment
import com.cydevia.picks.fragment.BracketManagerPoolFragment
import com.cydevia.picks.type.NCAABasketballBracketTiebreakerEnumType

class LobbyPool(
        val poolType: PoolType,
        val id: String,
        val parentPoolId: String?,
        val name: String,
        val url: String,
        val inviteUrl: String,
        val seasonId: String,
        val password: String?,
        val usesMagicLink: Boolean,
        val constitution: String?,
        val isVisible: Boolean,
        val isManager: Boolean,
        val hasOpenInvites: Boolean,
        val maxEntriesPerUser: Int,
        val entries: List<LobbyEntry>
) {
    companion object {

        /**
         * The entry limit is read through the challenge pool settings fragment.
         */
        fun build(isPoolVisible: Boolean, pool: BracketChallengePoolFragment, entries: List<BracketChallengeEntryFragment>): LobbyPool {
            return LobbyPool(
                    poolType = PoolType.CHALLENGE,
                    id = pool.id,
                    parentPoolId = null,
                    name = pool.name,
                    url = pool.url,
                    inviteUrl = "",
                    seasonId = pool.seasonId,
                    password = null,
                    usesMagicLink = false,
                    constitution = null,
                    isVisible = isPoolVisible,
                    isManager = false,
                    hasOpenInvites = false,
                    maxEntriesPerUser = pool.poolSettings.bracketChallengePoolSettingsFragment.maxEntriesPerUser,
                    entries = entries.mapNotNull { LobbyEntry.build(pool.id, pool.name, it) }
            )
        }

        /**
         * hasOpenInvites compares with true, so a null openInvites setting counts as false.
         */
        fun build(isPoolVisible: Boolean, isUserManager: Boolean, pool: BracketManagerPoolFragment, entries: List<BracketManagerEntryFragment>): LobbyPool {
            return LobbyPool(
                    poolType = PoolType.MANAGER,
                    id = pool.id,
                    parentPoolId = pool.parentPoolId,
                    name = pool.name,
                    url = pool.url,
                    inviteUrl = pool.inviteUrl,
                    seasonId = pool.seasonId,
                    password = pool.password,
                    usesMagicLink = pool.usesMagicLink,
                    constitution = pool.constitution,
                    isVisible = isPoolVisible,
                    isManager = isUserManager,
                    hasOpenInvites =
                    pool.poolSettings.bracketManagerPoolSettingsFragment.openInvites == true,
                    maxEntriesPerUser = pool.poolSettings.bracketManagerPoolSettingsFragment.maxEntriesPerUser,
                    entries = entries.mapNotNull {
                        // Any tiebreaker setting other than NONE marks each entry's pool as having
                        // a tiebreaker.
                        LobbyEntry.build(
                                pool.id,
                                pool.name,
                                pool.poolSettings.bracketManagerPoolSettingsFragment.tiebreaker != NCAABasketballBracketTiebreakerEnumType.NONE,
                                it
                        )
                    }
            )
        }
    }
}
