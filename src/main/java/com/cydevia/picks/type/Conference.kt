/*
 * Schema object type Conference, registered by name with no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class Conference {
  companion object {
    val type: ObjectType = ObjectType.Builder("Conference")
      .build()
  }
}
