/*
 * Exposes the GraphQL object type CMSSocialContentAccount, built with no fields.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class CMSSocialContentAccount {
  companion object {
    val type: ObjectType = ObjectType.Builder("CMSSocialContentAccount").build()
  }
}
