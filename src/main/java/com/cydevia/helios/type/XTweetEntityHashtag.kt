/*
 * Holds the schema ObjectType descriptor named XTweetEntityHashtag.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class XTweetEntityHashtag {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "XTweetEntityHashtag"
    ).build()
  }
}
