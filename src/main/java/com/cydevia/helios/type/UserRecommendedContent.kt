/*
 * Exposes a single Apollo ObjectType descriptor named UserRecommendedContent, without interfaces.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

public class UserRecommendedContent {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("UserRecommendedContent").build()
  }
}
