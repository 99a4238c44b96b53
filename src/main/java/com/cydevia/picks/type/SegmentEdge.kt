/*
 * Describes the SegmentEdge object type, which declares no interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class SegmentEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("SegmentEdge").build()
  }
}
