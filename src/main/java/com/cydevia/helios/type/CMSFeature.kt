/*
 * Provides the static object-type descriptor for CMSFeature, with no interfaces.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class CMSFeature {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "CMSFeature").build()
  }
}
