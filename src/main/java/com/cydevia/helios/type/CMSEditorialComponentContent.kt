/*
 * Provides the static object-type descriptor for CMSEditorialComponentContent, listing no
 * interfaces.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class CMSEditorialComponentContent {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name =
        "CMSEditorialComponentContent").build()
  }
}
