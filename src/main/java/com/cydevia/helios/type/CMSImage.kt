/*
 * Provides the static object-type descriptor for CMSImage, with no interfaces.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class CMSImage {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "CMSImage").build()
  }
}
