/*
 * Lists the variations of the FTUE button experiment. The two-button and three-button strings are
 * read from app string resources when the enum first initializes, so the app instance must already
 * exist by then.
 */
package com.cydevia.common.optimizely

import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.util.Objects

enum class FtueButtonsStatus(val variation: String) {
  OFF("off"),
  TWO_BUTTONS(
    Objects.requireNonNull(
      SportCaster.getInstance().getString(R.string.optimizely_ftue_two_buttons),
      "getInstance().getString(…imizely_ftue_two_buttons) must not be null"
    )
  ),
  THREE_BUTTONS(
    Objects.requireNonNull(
      SportCaster.getInstance().getString(R.string.optimizely_ftue_three_buttons),
      "getInstance().getString(…izely_ftue_three_buttons) must not be null"
    )
  );

  companion object {
    /**
     * Matches on variation ignoring case; unknown text gives OFF.
     */
    fun getValueByVariation(status: String): FtueButtonsStatus {
      for (ftueStatus in values()) {
        if (status.equals(ftueStatus.variation, ignoreCase = true)) {
          return ftueStatus
        }
      }
      return OFF // default value
    }
  }
}
