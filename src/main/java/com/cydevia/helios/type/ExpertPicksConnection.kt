/*
 * Exposes the Apollo ObjectType for ExpertPicksConnection, declared with no fields or interfaces.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

/**
 * Pagination results for expert picks
 */
class ExpertPicksConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder(
        name = "ExpertPicksConnection"
    ).build()
  }
}
