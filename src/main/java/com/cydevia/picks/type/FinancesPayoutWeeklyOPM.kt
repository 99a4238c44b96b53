/*
 * Exposes, through its companion object, an Apollo ObjectType descriptor named
 * FinancesPayoutWeeklyOPM.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class FinancesPayoutWeeklyOPM {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "FinancesPayoutWeeklyOPM")
        .build()
  }
}
