/*
 * Collects a manager pool's details from its pool fragment, together with a password supplied by
 * the caller.
 */
package com.cydevia.brackets.pool.viewmodel.model

import com.cydevia.brackets.PoolType
import com.cydevia.brackets.rules.viewmodel.RulesPayload
import com.cydevia.picks.fragment.BracketManagerPoolFragment

class PoolCreationPayload(
    val id: String,
    val name: String,
    val password: String?,
    val url: String,
    val seasonId: String,
    val defaultEntryId: String?,
    val rulesPayload: RulesPayload?,
    val usesMagicLink: Boolean,
    val poolType: PoolType
) {
    companion object {
        fun build(
            fragment: BracketManagerPoolFragment,
            password: String?
        ): PoolCreationPayload {
            // Magic-link pools use the invite URL instead of the plain URL. The default entry is
            // the first of myEntries, or null when there are none, and the type is always MANAGER.
            return PoolCreationPayload(
                fragment.id,
                fragment.name,
                password,
                if (fragment.usesMagicLink) fragment.inviteUrl else fragment.url,
                fragment.seasonId,
                fragment.myEntries.firstOrNull()?.id,
                RulesPayload.build(fragment),
                fragment.usesMagicLink,
                PoolType.MANAGER
            )
        }
    }
}
