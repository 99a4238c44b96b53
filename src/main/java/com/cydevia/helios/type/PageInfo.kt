/*
 * Exposes only the PageInfo object type descriptor, with no fields declared.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class PageInfo {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("PageInfo").build()
  }
}
