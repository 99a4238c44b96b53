/*
 * Builds the lobby's game summary from one query result, pairing the BPC and BPM game instances
 * with the BPC season's challenge pool id and the BPM tiebreaker question id.
 */
package com.cydevia.brackets.lobby.viewmodel

import com.cydevia.brackets.entry.viewmodel.getBpmTiebreakerQuestionId
import com.cydevia.picks.GameInstancesQuery
import com.cydevia.picks.fragment.APIGameInstanceFragment

class GameInstancesPayload(val bpcGame:GameInstanceData?, val bpmGame:GameInstanceData?, val bpcPoolId:String?, val bpmTiebreakerQuestionId:String?) {
  companion object {
    fun build(gameData: GameInstancesQuery.Data): GameInstancesPayload {
      // Both fragments are typed non-null, so GameInstanceData.build gets a fragment here and both
      // games in the payload are non-null.
      val apiGameInstanceFragmentBpc : APIGameInstanceFragment = gameData.bpc.aPIGameInstanceFragment
      val apiGameInstanceFragmentBpm : APIGameInstanceFragment = gameData.bpm.aPIGameInstanceFragment

      val gameInstanceData_bpc = GameInstanceData.build(apiGameInstanceFragmentBpc)
      val gameInstanceData_bpm = GameInstanceData.build(apiGameInstanceFragmentBpm)
      return GameInstancesPayload(gameInstanceData_bpc, gameInstanceData_bpm, apiGameInstanceFragmentBpc.currentSeason?.challengePoolId, apiGameInstanceFragmentBpm.getBpmTiebreakerQuestionId())
    }
  }
}
