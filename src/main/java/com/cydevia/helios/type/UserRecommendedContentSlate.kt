/*
 * Exposes one shared Apollo ObjectType describing the GraphQL object UserRecommendedContentSlate.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class UserRecommendedContentSlate {
  companion object {
    val type: ObjectType = ObjectType.Builder("UserRecommendedContentSlate").build()
  }
}
