/*
 * Provides the static object-type descriptor for CMSLiveBlogConnection, with no interfaces
 * declared.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class CMSLiveBlogConnection {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "CMSLiveBlogConnection").build()
  }
}
