/*
 * Exposes an ObjectType named CMSVideoConnection; unlike CMSVideo, its builder declares no
 * interfaces.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

/**
 * Relay connection pattern
 */
class CMSVideoConnection {
  companion object {
    public val type: ObjectType = ObjectType.Builder("CMSVideoConnection")
        .build()
  }
}
