/*
 * Descriptor for the ScheduleMetaData object type, identified only by its name.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class ScheduleMetaData {
  companion object {
    val type: ObjectType = ObjectType.Builder("ScheduleMetaData")
      .build()
  }
}
