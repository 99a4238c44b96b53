/*
 * Copies the id, display name and isMine flag of a CommonSurvivorEntry into a plain data class, in
 * which only the name may be null.
 */
package com.cydevia.pickem.standings.survivor.ui.model

import com.cydevia.picks.fragment.CommonSurvivorEntry

data class SurvivorStandingsUser(
    val entryId: String,
    val playerName: String?,
    val isMine: Boolean,
) {

    companion object {
        fun build(entry: CommonSurvivorEntry): SurvivorStandingsUser {
            val entryId = entry.id
            val playerName: String? = entry.name
            val isMine = entry.isMine
            return SurvivorStandingsUser(
                entryId,
                playerName,
                isMine
            )
        }
    }
}
