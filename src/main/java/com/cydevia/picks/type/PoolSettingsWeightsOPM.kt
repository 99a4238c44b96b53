/*
 * Exposes one Apollo ObjectType descriptor named PoolSettingsWeightsOPM through its companion
 * object.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class PoolSettingsWeightsOPM {
  companion object {
    val type: ObjectType = ObjectType.Builder("PoolSettingsWeightsOPM").build()
  }
}
