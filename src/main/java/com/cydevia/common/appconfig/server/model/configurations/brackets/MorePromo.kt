package com.cydevia.common.appconfig.server.model.configurations.brackets

import com.cydevia.data.Configuration

/** More tab promotional content for Bracketology. */
class MorePromo(
  private val noBrackets: MorePromoConfig?,
  private val hasBrackets: MorePromoConfig?,
  private val minVersion: Int?,
  private val maxVersion: Int?
) {
  /**
   * Block showing promotional content when user has active brackets.
   */
  val hasBracketsPromo: MorePromoConfig?
    get() = validateElseNull(hasBrackets)

  /**
   * Block showing promotional content when user has no active brackets.
   */
  val noBracketsPromo: MorePromoConfig?
    get() = validateElseNull(noBrackets)

  private fun validateElseNull(promo: MorePromoConfig?): MorePromoConfig? {
    if (promo == null) {
      return null
    }
    // The version is checked on every getter access.
    val versionCode = Configuration.getVersionCode()
    // Both bounds are inclusive. A missing min counts as 0 and a missing max as Int.MAX_VALUE.
    // With min 100 and max 120, version 120 still gets the promo.
    if ((minVersion ?: 0) > versionCode) {
      return null
    }
    if ((maxVersion ?: Int.MAX_VALUE) < versionCode) {
      return null
    }
    return promo
  }
}
