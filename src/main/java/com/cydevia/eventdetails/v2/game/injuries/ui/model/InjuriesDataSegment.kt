/*
 * Builds per-team lists of injured-player rows from the server's injury map, then serves one
 * team's list on request, so addInjuries must run before getInjuriesForTeam returns anything.
 * Players lacking team associations or injuries are dropped, and each remaining player's first
 * injury and first team association supply the description and position. Rows are sorted by last
 * name, then first name, and a key whose list ends up empty gets no entry.
 */
package com.cydevia.eventdetails.v2.game.injuries.ui.model

import android.util.SparseArray
import com.cydevia.common.primpy.model.player.common.PlayerTeamAssociation
import com.cydevia.eventdetails.v2.game.injuries.server.PlayerInjuries
import com.cydevia.utils.url.PlayerImageHelper

/***
 *  Injury models used in adapter
 */
class InjuriesDataSegment {

    /**
     * Uses the same Int keys as the input map and holds only non-empty lists. A repeated
     * addInjuries call replaces lists for keys that yield rows again, but keeps entries for keys
     * it no longer covers.
     */
    private val injuriesMap = SparseArray<ArrayList<PlayerInjuryRow>>()

    fun addInjuries(gameInjuries: HashMap<Int, PlayerInjuries>, leagueId: Int) {
        for (entry in gameInjuries.keys) {
            val playerInjuries = ArrayList<PlayerInjuryRow>()

            gameInjuries[entry]?.injuryData
                    ?.filterNotNull()
                    ?.filter { !it.playerTeamAssociations.isNullOrEmpty() }
                    ?.filter { !it.injuries.isNullOrEmpty() }
                    ?.forEach {
                        val headshotUrl = PlayerImageHelper.getPlayerImageUrl(leagueId, "${it.playerId}")

                        // only the first injury entry is shown
                        val injury = it.injuries!![0]

                        // Example: injuryType "Knee" and customInjuryString "Sprained ACL" give
                        // "Knee, sprained ACL". Only one present gives that value alone, and
                        // neither gives "".
                        val injuryDesc = when {
                            !injury?.injuryType.isNullOrEmpty() && !injury?.customInjuryString.isNullOrEmpty() -> {
                                "${injury?.injuryType}, ${injury?.customInjuryString?.decapitalize()}"
                            }
                            !injury?.injuryType.isNullOrEmpty() -> injury?.injuryType
                            !injury?.customInjuryString.isNullOrEmpty() -> injury?.customInjuryString
                            else -> ""
                        } ?: ""

                        //get the position
                        val primyTeamLeagueHisto: PlayerTeamAssociation? = it.playerTeamAssociations!!.first()
                        val position = primyTeamLeagueHisto?.position

                        playerInjuries.add(PlayerInjuryRow(
                                it.firstName,
                                it.lastName,
                                headshotUrl,
                                position,
                                it.playerId,
                                injuryDesc)
                        )
                    }

            // Null names compare as "", so they sort first. String comparison here is
            // case-sensitive. Example: "Smith, Ann" comes before "Smith, Bob" because equal last
            // names fall back to first names.
            playerInjuries.sortWith { p0, p1 ->
                val p0Fn = p0?.firstName ?: ""
                val p0Ln = p0?.lastName ?: ""
                val p1Fn = p1?.firstName ?: ""
                val p1Ln = p1?.lastName ?: ""

                // sort by last name, then by first name
                if (p0Ln != p1Ln) p0Ln.compareTo(p1Ln) else p0Fn.compareTo(p1Fn)
            }
            // A key whose players were all filtered out is skipped, so lookups for it fall through
            // to an empty result.
            if (playerInjuries.isNotEmpty()) {
                injuriesMap.put(entry, playerInjuries)
            }
        }
    }

    /**
     * Always returns a new list, so callers can change it without touching stored data. A null id
     * or an unknown key gives an empty list.
     */
    fun getInjuriesForTeam(teamCbsId: Int?) = ArrayList<PlayerInjuryRow>().apply {
        teamCbsId?.let { cbsId -> injuriesMap.get(cbsId)?.let { injuryRows -> addAll(injuryRows) } }
    }
}
