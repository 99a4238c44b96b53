/*
 * Maps the server's numeric tier to a pill style: 3 is top, 2 middle, 1 bottom, and any other
 * value, including null, is UNKNOWN.
 */
package com.cydevia.leaguesections.picks.ui

enum class PillTier(val primpyTier: Int?) {
   TOP_TIER(3),
   MIDDLE_TIER(2),
   BOTTOM_TIER(1),
   UNKNOWN(null);

   companion object {
      fun fromPrimpyTier(value: Int?): PillTier {
         return if (value == 3 || value == 2 || value == 1) {
            entries.first { it.primpyTier == value }
         } else UNKNOWN
      }
   }
}
