/*
 * Exposes a single Apollo ObjectType descriptor named SuccessResult.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class SuccessResult {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("SuccessResult").build()
  }
}
