/*
 * Holds the schema ObjectType descriptor named XTweetConnection.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class XTweetConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "XTweetConnection"
    ).build()
  }
}
