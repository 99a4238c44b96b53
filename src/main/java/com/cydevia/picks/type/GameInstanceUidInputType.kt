package com.cydevia.picks.type

/**
 * Names a game instance by its uid, e.g. "cbs-football-pickem-manager".
 */
data class GameInstanceUidInputType(
  val id: String
)
