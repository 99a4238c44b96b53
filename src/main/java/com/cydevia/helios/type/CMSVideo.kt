/*
 * Exposes an ObjectType named CMSVideo that declares CMSVersionableContentInterface as its one
 * interface.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

/**
 * Represents a generic video
 */
class CMSVideo {
  companion object {
    public val type: ObjectType = ObjectType.Builder("CMSVideo")
        .interfaces(listOf(CMSVersionableContentInterface.type))
        .build()
  }
}
