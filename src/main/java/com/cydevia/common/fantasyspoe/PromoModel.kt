/*
 * Resolves promo configuration into a PromoModel. build reads the id string for the given
 * PromoType from AppConfigManager and returns null when none is set. Otherwise it pairs that
 * string with the type's availability flag. The private constructor makes build the only way to
 * get an instance.
 */
package com.cydevia.common.fantasyspoe

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.retrofit.QueryMapUtil

private const val MPIDS = "mpids"

class PromoModel private constructor(val mpids: String, val promoType: PromoType, val isConfigured: Boolean) {
  companion object {
    /**
     * Builds the [PromoModel], if configs are available
     */
    fun build(promoType: PromoType): PromoModel? {
      // OPM and BRACKETS configs hold a query-string snippet, so it is parsed and its mpids key is
      // read; UCL and UFC values are used as they are.
      val mpids = when (promoType) {
        PromoType.OPM -> QueryMapUtil.queryStringSnippetToMap(AppConfigManager.getOpmSpoeMpids())[MPIDS] as String?
        PromoType.BRACKETS -> QueryMapUtil.queryStringSnippetToMap(AppConfigManager.getBracketsSpoeMpids())[MPIDS] as String?
        PromoType.UCL -> AppConfigManager.uclPromoMpids
        PromoType.UFC -> AppConfigManager.ufcPromoMpids
      }
      // A null or empty string ends the build with null, so the availability flag is never read
      // for it.
      if (mpids.isNullOrEmpty()) return null
      val isConfigured = when(promoType){
        PromoType.OPM -> AppConfigManager.hasMorePromoOpmConfigAvailable()
        PromoType.BRACKETS -> AppConfigManager.hasMorePromoBracketsConfigAvailable()
        PromoType.UCL -> AppConfigManager.hasUCLPromoConfigAvailable()
        PromoType.UFC -> AppConfigManager.hasUFCPromoConfigAvailable()
      }
      return PromoModel(mpids, promoType, isConfigured)
    }
  }
}
