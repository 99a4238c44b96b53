/*
 * Gives Date a clock and an ISO formatter.
 */
package com.zalravio.avia.tracking.functions

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class AndroidDate(private val seed: Long? = null) : Date() {
  /**
   * A fixed seed makes "now" repeatable.
   */
  override fun computeNow(): Long = seed ?: System.currentTimeMillis()

  override fun computeISOString(timestamp: Long) =
    SimpleDateFormat(ISO_8601_FORMAT, Locale.US).run {
      // The pattern writes a literal 'Z', so formatting in UTC keeps the output correct.
      timeZone = TimeZone.getTimeZone("UTC")
      format(java.util.Date(timestamp))
    }
}
