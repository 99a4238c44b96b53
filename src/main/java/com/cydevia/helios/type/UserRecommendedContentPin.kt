/*
 * Exposes one shared Apollo ObjectType describing the GraphQL object UserRecommendedContentPin.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class UserRecommendedContentPin {
  companion object {
    val type: ObjectType = ObjectType.Builder("UserRecommendedContentPin").build()
  }
}
