/*
 * Lists the latest pin variations. The lookup ignores case, so "PINNED" gives PINNED, and any
 * unmatched text gives OFF.
 */
package com.cydevia.common.optimizely

enum class LatestPinStatus(val variation: String) {
  OFF("off"),
  STANDARD("standard"),
  PINNED("pinned");

  companion object {
    fun getValueByVariation(status: String): LatestPinStatus {
      for (pinStatus in values()) {
        if (status.equals(pinStatus.variation, ignoreCase = true)) {
          return pinStatus
        }
      }
      return OFF
    }
  }
}
