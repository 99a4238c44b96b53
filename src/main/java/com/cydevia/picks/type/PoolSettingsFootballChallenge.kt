/*
 * Declares the GraphQL union PoolSettingsFootballChallenge, whose members are the PoolSettingsOPC
 * and PoolSettingsFFBOPC types.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.UnionType

class PoolSettingsFootballChallenge {
  companion object {
    val type: UnionType = UnionType("PoolSettingsFootballChallenge", PoolSettingsOPC.type, PoolSettingsFFBOPC.type)
  }
}
