/*
 * Turns a pool query response into a flat list of players with names and ids for player search.
 * The work runs on the default dispatcher. Entries are taken from whichever pool type the response
 * holds. Entries without both a name and an id are dropped. When the response has no usable pool
 * or entries, the result is an empty payload rather than null.
 */
package com.cydevia.pickem.playersearch.model

import com.cydevia.picks.PoolQuery
import com.cydevia.picks.fragment.CommonPlayerSearchName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlayerSearchPayload(
    val playerPayload: List<PlayerSearchPlayer>
) {
    companion object {
        suspend fun buildWithPlayerList(
            response: PoolQuery.Data
        ): PlayerSearchPayload {
            return withContext(Dispatchers.Default) {
                val playersList = mutableListOf<PlayerSearchPlayer>()
                // A null entry list from getAllEntries skips the loop, so the payload is simply
                // empty.
                response.getAllEntries()?.forEach { playerEntry ->
                    if (playerEntry.name.isNotEmpty() && playerEntry.id.isNotEmpty()) {
                        playersList.add(
                            PlayerSearchPlayer(playerEntry.name, playerEntry.id)
                        )
                    }
                }

                PlayerSearchPayload(playersList)
            }
        }

        /**
         * Entries can come from either the manager pool or the survivor pool
         */
        private fun PoolQuery.Data.getAllEntries(): List<CommonPlayerSearchName>? {
            // The manager pool is checked first. If it is present, its entries are returned even
            // when they are null, and the survivor pool is never looked at.
            commonPool.onFootballPickemManagerPool?.let { managerPool ->
                return managerPool.allEntries?.mapNotNull { playerSearchName ->
                    playerSearchName.commonPlayerSearchName
                }
            }
            commonPool.onFootballSurvivorPool?.let { survivorPool ->
                return survivorPool.allEntries?.mapNotNull { playerSearchName ->
                    playerSearchName.commonPlayerSearchName
                }
            }

            // Neither pool type matched, so the builder ends up with an empty list.
            return null
        }
    }
}
