/*
 * Holds the GraphQL object type MMAAccolade as one companion-level schema descriptor.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class MMAAccolade {
  companion object {
    /**
     * Type Name
     */
    val type: ObjectType = ObjectType.Builder("MMAAccolade")
        .build()
  }
}
