/*
 * Holds the schema ObjectType descriptor named XTweetEntities.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class XTweetEntities {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "XTweetEntities"
    ).build()
  }
}
