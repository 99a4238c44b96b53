/*
 * Exposes an ObjectType named CMSVideoFile, built once without any interfaces.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class CMSVideoFile {
  companion object {
    public val type: ObjectType = ObjectType.Builder("CMSVideoFile")
        .build()
  }
}
