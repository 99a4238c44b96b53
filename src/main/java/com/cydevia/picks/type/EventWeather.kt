/*
 * Exposes, through its companion, an Apollo ObjectType descriptor named EventWeather.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class EventWeather {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "EventWeather")
        .build()
  }
}
