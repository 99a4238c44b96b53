/*
 * Holds the schema ObjectType descriptor for the XTweetMedia object.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class XTweetMedia {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "XTweetMedia"
    ).build()
  }
}
