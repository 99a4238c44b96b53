/*
 * Converts an optional game instance fragment into its uid plus current season's master product id
 * and season id; null fragment gives null, missing season gives null ids.
 */
package com.cydevia.brackets.lobby.viewmodel

import com.cydevia.picks.fragment.APIGameInstanceFragment

class GameInstanceData(val uid:String, val mpid:Int?, val seasonId:String?) {
  companion object {
    fun build(gameInstanceFragment: APIGameInstanceFragment?): GameInstanceData? {
      gameInstanceFragment?.let {
        val currentSeason = gameInstanceFragment?.currentSeason
        return GameInstanceData(gameInstanceFragment.uid, currentSeason?.masterProductId, currentSeason?.id)
      }

      return null
    }
  }
}
