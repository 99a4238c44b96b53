/*
 * Promo kinds; each one chooses its own config source in PromoModel.build.
 */
package com.cydevia.common.fantasyspoe

enum class PromoType {
  BRACKETS, OPM, UCL, UFC
}
