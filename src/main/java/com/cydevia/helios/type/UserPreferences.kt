/*
 * Exposes a single Apollo ObjectType descriptor named UserPreferences.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class UserPreferences {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("UserPreferences").build()
  }
}
