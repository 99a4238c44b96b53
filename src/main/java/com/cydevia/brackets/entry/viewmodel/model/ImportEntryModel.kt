/*
 * Plain value holder for an entry's id, names and champion team, with no logic.
 */
package com.cydevia.brackets.entry.viewmodel.model

class ImportEntryModel(val entryId: String, val entryName: String, val poolName: String, val championTeamAbbrev: String, val championTeamLeagueInt: Int) {
}
