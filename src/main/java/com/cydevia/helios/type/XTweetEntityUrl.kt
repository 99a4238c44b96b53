/*
 * Holds the schema ObjectType descriptor named XTweetEntityUrl.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class XTweetEntityUrl {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "XTweetEntityUrl"
    ).build()
  }
}
