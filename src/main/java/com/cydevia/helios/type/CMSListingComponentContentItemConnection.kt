/*
 * Holds the static object-type descriptor for CMSListingComponentContentItemConnection; no
 * interfaces are declared.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class CMSListingComponentContentItemConnection {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name =
        "CMSListingComponentContentItemConnection").build()
  }
}
