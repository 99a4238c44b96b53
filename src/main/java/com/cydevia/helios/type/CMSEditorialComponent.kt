/*
 * Describes the object type CMSEditorialComponent and registers it as implementing
 * CMSComponentInterface.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class CMSEditorialComponent {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name =
        "CMSEditorialComponent").interfaces(listOf(CMSComponentInterface.type)).build()
  }
}
