/*
 * Exposes one ObjectType named CMSUser, built with no interfaces or other settings.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

/**
 * Current user's information
 */
class CMSUser {
  companion object {
    public val type: ObjectType = ObjectType.Builder("CMSUser")
        .build()
  }
}
