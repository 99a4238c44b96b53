package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

/**
 * Pagination edge for expert picks
 */
class ExpertPicksEdge {
  companion object {
    /**
     * Object type descriptor; the name must equal the schema's type name exactly.
     */
    val type: ObjectType = ObjectType.Builder(
        name = "ExpertPicksEdge"
    ).build()
  }
}
