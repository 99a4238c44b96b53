/*
 * Exposes a single Apollo ObjectType descriptor named UserDetails.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class UserDetails {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("UserDetails").build()
  }
}
