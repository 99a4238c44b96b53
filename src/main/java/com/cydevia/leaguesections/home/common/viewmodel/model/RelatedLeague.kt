/*
 * Holds a league's id, numeric code, names, dark and light logo URLs and color as a parcelable
 * value. The single-argument constructor derives the code through PrimpyConst and Constants,
 * turning SPORT_UNKNOWN into null, and takes the other fields from NavigationManager's league with
 * that id. getLeagueLogoUrl then picks one of the two logos by theme.
 */
package com.cydevia.leaguesections.home.common.viewmodel.model

import android.os.Parcelable
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.utils.PrimpyConst
import kotlinx.parcelize.Parcelize

@Parcelize
data class RelatedLeague(
    val arenaId: String,
    val leagueInt: Int?,
    val displayName: String?,
    val displayNameShort: String?,
    private val leagueLogoDarkUrl: String?,
    private val leagueLogoLightUrl: String?,
    val leagueColorInt: Int?
) : Parcelable {

    /**
     * Builds a league from its arena id, resolving the rest from the navigation leagues.
     */
    constructor(arenaId: String) : this(
        arenaId,
        Constants.leagueFromCode(PrimpyConst.getInternalLeagueFromPrimpyLeague(arenaId))
            .takeIf { it != Constants.SPORT_UNKNOWN },
        NavigationManager.getLeagueById(arenaId)?.displayName,
        NavigationManager.getLeagueById(arenaId)?.displayNameShort,
        NavigationManager.getLeagueById(arenaId)?.logoOnDark,
        NavigationManager.getLeagueById(arenaId)?.logoOnLight,
        NavigationManager.getLeagueById(arenaId)?.colorPrimary
    )

    fun getLeagueLogoUrl(forceDark: Boolean = false): String? {
        // Dark is chosen when either the app theme is dark or forceDark is set, so forceDark can
        // force the dark logo but never the light one.
        return when (Configuration.isDarkTheme() || forceDark) {
            true -> leagueLogoDarkUrl
            false -> leagueLogoLightUrl
        }
    }
}
