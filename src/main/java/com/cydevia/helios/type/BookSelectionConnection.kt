/*
 * Holds a shared static descriptor for the object type BookSelectionConnection; it lists no
 * interfaces.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class BookSelectionConnection {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "BookSelectionConnection").build()
  }
}
