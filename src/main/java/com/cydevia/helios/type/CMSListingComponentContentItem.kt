/*
 * Holds the static object-type descriptor for CMSListingComponentContentItem, which lists no
 * interfaces.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class CMSListingComponentContentItem {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name =
        "CMSListingComponentContentItem").build()
  }
}
