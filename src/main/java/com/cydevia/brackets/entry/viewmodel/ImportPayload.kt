/*
 * Builds the list of entries that can be imported from a lobby's completed entries, leaving out
 * the entry being imported into. Completed bpc entries come first in their existing order,
 * followed by completed bpm entries sorted by parentPoolId. An entry is added only when its
 * championTeamAbbrev is non-null. Each result carries the lobby's league code.
 */
package com.cydevia.brackets.entry.viewmodel

import com.cydevia.brackets.entry.viewmodel.model.ImportEntryModel
import com.cydevia.brackets.lobby.viewmodel.LobbyPayload
import com.cydevia.brackets.lobby.viewmodel.model.LobbyEntry

/**
 * Represents list of eligible imported entries.
 */
class ImportPayload(val entries: List<ImportEntryModel>) {

    companion object {
        /**
         * Build the importable entries from the lobby's completed entries, excluding the target entry.
         */
        fun build(lobbyPayload: LobbyPayload, targetEntryId: String): ImportPayload {
            val importEntries = mutableListOf<ImportEntryModel>()
            lobbyPayload.completedBpcEntries.filter { entry ->
                entry.id != targetEntryId
            }.forEach { entry ->
                entry.championTeamAbbrev?.let { championTeamAbbrev ->
                    importEntries.add(
                        ImportEntryModel(
                            entry.id,
                            entry.name,
                            entry.parentPoolName,
                            championTeamAbbrev,
                            lobbyPayload.leagueCode
                        )
                    )
                }
            }
            // The sort applies to this group only, so every bpc entry still comes before every bpm
            // entry, whatever its pool id.
            lobbyPayload.completedBpmEntries.filter { entry ->
                entry.id != targetEntryId
            }.sortedBy {
                it.parentPoolId
            }.forEach { entry ->
                entry.championTeamAbbrev?.let { championTeamAbbrev ->
                    importEntries.add(
                        ImportEntryModel(
                            entry.id,
                            entry.name,
                            entry.parentPoolName,
                            championTeamAbbrev,
                            lobbyPayload.leagueCode
                        )
                    )
                }
            }
            // If nothing qualifies, the payload holds an empty list rather than null.
            return ImportPayload(importEntries)
        }
    }
}
