/*
 * Schema descriptor for the CompetitionParentConnection object type, built from its name alone.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class CompetitionParentConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("CompetitionParentConnection").build()
  }
}
