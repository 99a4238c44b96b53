/*
 * Describes the GraphQL union PoolSettingsUnion, whose seven possible members are the plain
 * PoolSettings type and the six variant settings types listed after it.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.UnionType

class PoolSettingsUnion {
  companion object {
    val type: UnionType = UnionType("PoolSettingsUnion", 
        PoolSettings.type,
      PoolSettingsSurvivor.type,
      PoolSettingsOPM.type,
      PoolSettingsOPC.type,
      PoolSettingsFFBOPC.type,
      PoolSettingsNCAABasketballBracketChallenge.type,
      PoolSettingsNCAABasketballBracketManager.type)
  }
}
