/*
 * Holds the schema ObjectType descriptor named XTweetMediaVariant.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class XTweetMediaVariant {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "XTweetMediaVariant"
    ).build()
  }
}
