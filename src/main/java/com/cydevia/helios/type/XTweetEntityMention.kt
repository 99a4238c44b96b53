/*
 * Holds the schema ObjectType descriptor named XTweetEntityMention.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class XTweetEntityMention {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "XTweetEntityMention"
    ).build()
  }
}
