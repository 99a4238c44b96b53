/*
 * Exposes one shared Apollo ObjectType describing the GraphQL object
 * UserRecommendedContentComposition.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class UserRecommendedContentComposition {
  companion object {
    val type: ObjectType = ObjectType.Builder("UserRecommendedContentComposition").build()
  }
}
