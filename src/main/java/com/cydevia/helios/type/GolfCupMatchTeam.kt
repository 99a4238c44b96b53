/*
 * Apollo ObjectType descriptor for GolfCupMatchTeam, built with no interfaces declared.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class GolfCupMatchTeam {
  companion object {
    val type: ObjectType = ObjectType.Builder(
        name = "GolfCupMatchTeam"
    ).build()
  }
}
