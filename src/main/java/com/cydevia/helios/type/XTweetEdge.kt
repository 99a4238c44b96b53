/*
 * Holds the schema ObjectType descriptor for the XTweetEdge object.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class XTweetEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "XTweetEdge"
    ).build()
  }
}
