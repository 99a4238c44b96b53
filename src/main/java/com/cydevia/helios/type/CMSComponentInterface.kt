/*
 * Provides the static descriptor for the interface type CMSComponentInterface, which
 * CMSEditorialComponent implements.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.InterfaceType

public class CMSComponentInterface {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder(name = "CMSComponentInterface").build()
  }
}
