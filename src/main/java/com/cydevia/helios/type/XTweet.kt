/*
 * Holds the schema ObjectType descriptor for the XTweet object.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class XTweet {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "XTweet"
    ).build()
  }
}
