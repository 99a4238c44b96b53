package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

/**
 * The market type a streak is tied to
 * (e.g. spread, moneyline, etc)
 */
class ExpertStreakMarketType {
  companion object {
    /**
     * Object type descriptor; the name must equal the schema's type name.
     */
    val type: ObjectType = ObjectType.Builder(
        name = "ExpertStreakMarketType"
    ).build()
  }
}
