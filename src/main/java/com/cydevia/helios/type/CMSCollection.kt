/*
 * Provides the static object-type descriptor for CMSCollection, which declares no interfaces.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class CMSCollection {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "CMSCollection").build()
  }
}
