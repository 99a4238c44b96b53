/*
 * Provides a static descriptor for the object type BadRequestError, declared with no interfaces.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class BadRequestError {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "BadRequestError").build()
  }
}
