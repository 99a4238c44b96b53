/*
 * Exposes picks-games settings through getters that reread the stored config section on every
 * access, so promos and the entries derived from it are recomputed on each call rather than
 * cached.
 */
package com.cydevia.common.appconfig.builders.picksgames

import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.common.appconfig.server.model.configurations.picksgames.PicksGamesPromo
import com.cydevia.data.Configuration

class PicksGamesConfigDelegate(appConfig: AppConfig? = null) : IPicksGamesConfigDelegate {

    private val picksGames = appConfig?.configurations?.picksGames

    override val promosOrder: List<String?>?
        get() = picksGames?.promosOrder

    override val promosTitle: String?
        get() = picksGames?.promosTitle

    // Only promos whose version range covers the running app version
    override val promos: List<PicksGamesPromo?>?
        get() {
            // Both bounds are inclusive, and missing ones default to 0 and Int max: a promo with
            // min 100 and max 120 passes at version 110 and 120 but not at 121.
            return picksGames?.promos?.filterNotNull()?.filter {
                val versionCode = Configuration.getVersionCode()
                (it.minVersion ?: 0) <= versionCode &&
                ((it.maxVersion ?: Integer.MAX_VALUE) >= versionCode)
            }
        }

    /**
     * Takes the first filtered promo whose action contains the substring, or null if none match.
     */
    override val uclGame: PicksGamesPromo?
        get() = promos?.find { it?.action?.contains("uclgame") == true }

    override val uclPromoMpids: String?
        get() = uclGame?.mpids

    override val ufcGame: PicksGamesPromo?
        get() = promos?.find { it?.action?.contains("ufcgame") == true }

    override val ufcPromoMpids: String?
        get() = ufcGame?.mpids
}
