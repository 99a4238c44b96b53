/*
 * Reads promo settings once from the app config at construction and answers queries from those
 * snapshots. The Fubo getters first map the sport code to a league ID through the navigation
 * manager and look for a matching per-league override. Failing that, they use the global value or
 * an app resource. The Northstar and watch promo getters drop null entries and filter by the
 * running app's version code.
 */
package com.cydevia.common.appconfig.builders.promo

import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.common.appconfig.server.model.configurations.promos.GametrackerLeagueOverride
import com.cydevia.common.appconfig.server.model.configurations.promos.Northstar
import com.cydevia.common.appconfig.server.model.configurations.promos.WatchPromo
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class PromoConfigDelegate(appConfig: AppConfig? = null) : IPromoDelegate
{
    // -1 marks a missing frequency, so getFuboPromoFrequencyPlaysTab uses the resource default,
    // which it also does for a configured -1.
    private val fuboPromoFrequency : Int = appConfig?.configurations?.promos?.fubo?.gametracker?.frequency ?: -1
    private val fuboPromoPreviewFrequency : Int? = appConfig?.configurations?.promos?.fubo?.gametracker?.previewFrequency

    private val fuboPromoUrlParams : String = appConfig?.configurations?.promos?.fubo?.urlParams ?: ""
    private val fuboDisplayBeforeStart : Int? = appConfig?.configurations?.promos?.fubo?.gametracker?.displayBeforeStart

    private val fuboLeagueOverrides : List<GametrackerLeagueOverride>? = appConfig?.configurations?.promos?.fubo?.gametracker?.leagueOverrides

    // Absent lists become empty, so the getters below never null-check the list itself.
    private val northStarsList: List<Northstar?> = appConfig?.configurations?.promos?.northstar ?: listOf()
    private val watchPromsList: List<WatchPromo?> = appConfig?.configurations?.promos?.watchPromos ?: listOf()

    override fun getFuboPromoFrequencyPlaysTab(leagueInt : Int): Int {
        // Check for override by league
        if (leagueInt != Constants.SPORT_UNKNOWN) {
            // The first override whose league equals the mapped ID wins. An unmapped code, no
            // match or a null frequency falls through to the default.
            NavigationManager.getLeagueBySportCode(leagueInt)?.id?.let { league ->
                fuboLeagueOverrides?.firstOrNull { league == it.league }?.frequency?.let { return it }
            }
        }

        // Use default frequency
        return if (fuboPromoFrequency == -1) {
            SportCaster.getInstance().resources.getInteger(R.integer.default_gametracker_fubo_frequency_setting_config)
        } else {
            fuboPromoFrequency
        }
    }

    override fun getFuboPromoFrequencyPreviewTab(leagueInt: Int) : Int? {
        // Check for override by league
        if (leagueInt != Constants.SPORT_UNKNOWN) {
            // Unlike the plays tab, a matching override returns its previewFrequency even when
            // null, without falling back to the global value.
            NavigationManager.getLeagueBySportCode(leagueInt)?.id?.let { league ->
                fuboLeagueOverrides?.firstOrNull { league == it.league }?.let { return it.previewFrequency }
            }
        }
        return fuboPromoPreviewFrequency
    }

    override fun getFuboClickUrlParams(): String {
        // A missing or empty configured value falls back to the string resource.
        return if (fuboPromoUrlParams.isEmpty()) {
            SportCaster.getInstance().getString(R.string.default_gametracker_fubo_url_params_setting_config)
        } else {
            fuboPromoUrlParams
        }
    }

    override fun getNorthStarsInNews(arenaId: String) : List<Northstar> {
        // The null check inside the predicate guards the member calls, and filterNotNull then only
        // narrows the element type.
        return northStarsList.filter { it != null && it.isVersionEnabled(Configuration.getVersionCode()) && it.isNewsEnabled() && it.supportsArena(arenaId) }.filterNotNull()
    }

    override fun getNorthStarsInScores(arenaId: String) : List<Northstar> {
        return northStarsList.filter { it != null && it.isVersionEnabled(Configuration.getVersionCode()) && it.isScoresEnabled() && it.supportsArena(arenaId) }.filterNotNull()
    }

    override fun getNorthStarsInHomeFeed(arenaId: String) : List<Northstar> {
        // Home feed entries are the news-enabled ones that also carry a homePosition.
        return getNorthStarsInNews(arenaId).filter { it.homePosition != null }
    }

    override fun getWatchPromos() : List<WatchPromo> {
        val appVersionNumber : Int = Configuration.getVersionCode()
        // Bounds are inclusive and a missing bound is open. With minVersion 100 and no maxVersion,
        // version 120 keeps the promo and 90 drops it.
        return watchPromsList.filterNotNull().filter {
            (it.maxVersion ?: Integer.MAX_VALUE) >= appVersionNumber
            && (it.minVersion ?: 0) <= appVersionNumber
        }
    }

    override fun getFuboDisplayBeforeStart(leagueInt: Int) : Int? {
        // Check for override by league
        if (leagueInt != Constants.SPORT_UNKNOWN) {
            // As with the preview tab, a matching override's displayBeforeStart is returned as is,
            // even null.
            NavigationManager.getLeagueBySportCode(leagueInt)?.id?.let { league ->
                fuboLeagueOverrides?.firstOrNull { league == it.league }?.let { return it.displayBeforeStart }
            }
        }

        // Use default value
        return fuboDisplayBeforeStart
    }
}
