/*
 * Normalizes the results of the three add or join entry mutations into one payload of game
 * instance uid, entry id and pool type, so one observer type covers whichever mutation ran.
 */
package com.cydevia.brackets.lobby.viewmodel

import com.cydevia.brackets.PoolType
import com.cydevia.picks.AddBracketChallengeEntryMutation
import com.cydevia.picks.AddBracketManagerEntryMutation
import com.cydevia.picks.JoinBracketChallengePoolMutation

class AddEntryResponsePayload(val gameUid: String, val entryId: String, val poolType: PoolType) {
  companion object {
    fun build(addBracketChallengeEntry: AddBracketChallengeEntryMutation.AddBracketChallengeEntry): AddEntryResponsePayload =
        AddEntryResponsePayload(addBracketChallengeEntry.gameInstanceUid, addBracketChallengeEntry.id, PoolType.CHALLENGE)

    fun build(addBracketManagerEntry: AddBracketManagerEntryMutation.AddBracketManagerEntry): AddEntryResponsePayload =
        AddEntryResponsePayload(addBracketManagerEntry.gameInstanceUid, addBracketManagerEntry.id, PoolType.MANAGER)

    /**
     * Joining a challenge pool yields the same CHALLENGE pool type as adding a challenge entry;
     * only manager entries map to MANAGER.
     */
    fun build(joinBracketChallengePool: JoinBracketChallengePoolMutation.JoinBracketChallengePool): AddEntryResponsePayload =
        AddEntryResponsePayload(joinBracketChallengePool.gameInstanceUid, joinBracketChallengePool.id, PoolType.CHALLENGE)
  }
}
