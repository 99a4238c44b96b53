/*
 * Exposes a shared ObjectType named CMSTopic, built once with no interfaces.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class CMSTopic {
  companion object {
    public val type: ObjectType = ObjectType.Builder("CMSTopic")
        .build()
  }
}
