/*
 * Provides the static object-type descriptor for CMSAssetLabel, with no interfaces.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class CMSAssetLabel {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "CMSAssetLabel").build()
  }
}
