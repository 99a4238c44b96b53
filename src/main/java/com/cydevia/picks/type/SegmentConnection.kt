/*
 * Describes the SegmentConnection object type, which declares no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class SegmentConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("SegmentConnection").build()
  }
}
