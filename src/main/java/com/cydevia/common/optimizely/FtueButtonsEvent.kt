/*
 * Maps each FTUE button event to the engagement key that is tracked.
 */
package com.cydevia.common.optimizely

enum class FtueButtonsEvent(val engagement: String) {
  SIGNUP("ftue_two_vs_three_signup_engagement"),
  REGISTRATION("ftue_two_vs_three_registration_engagement")
}
