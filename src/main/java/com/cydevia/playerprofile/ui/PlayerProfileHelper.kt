/*
 * Holds the player profile's shared logic. It checks the league code before launching the profile
 * screen and builds the ordered list of tab labels for a league and position. It turns a chosen
 * tab label back into a new fragment. It also formats birth dates and ages from a month-day-year
 * string, resolves a league's display label and builds a playlist parameter for a player.
 */
package com.cydevia.playerprofile.ui

import android.content.Context
import androidx.fragment.app.Fragment
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.primpy.model.player.common.PlayerTeamAssociation
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.playerprofile.bio.ui.PlayerBioFragment
import com.cydevia.playerprofile.gamelog.PlayerProfileGameLogHelper
import com.cydevia.playerprofile.gamelog.ui.PlayerGameLogFragment
import com.cydevia.playerprofile.news.ui.PlayerNewsFragment
import com.cydevia.playerprofile.stats.ui.PlayerStatsFragment
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

private const val PLAYLIST_PLAYER_PREFIX = "player"
private const val PLAYLIST_PLAYER_LEAGUE_WILD_CARD = "*"
private const val PLAYLIST_PLAYER_PART_DELIM = ":"

private val TAG = "PlayerProfileHelper"

object PlayerProfileHelper {

    fun launchPlayerProfilePage(context: Context, playerCbsId: String, playerName: String?, leagueDesc: String) {
        val competitionId = Constants.leagueFromCode(leagueDesc)
        // An unrecognised league code never reaches the activity: with diagnostics enabled it
        // crashes, otherwise the call silently does nothing.
        if (competitionId == Constants.SPORT_UNKNOWN) {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Invalid league sent as param")
            }
            return
        }

        PlayerProfileActivity.launchPlayerProfile(context, playerCbsId, playerName, leagueDesc)
    }

    fun getFragmentForSelectedTab(tabText: String) : Fragment? {
        // Labels are compared with the localized tab strings, so tabText must be one of the exact
        // labels produced by getTabNames. Each match returns a fresh fragment instance.
        if (tabText == SportCaster.getInstance().getString(R.string.player_bio_tab)) {
            return PlayerBioFragment.newInstance()
        }
        else if (tabText == SportCaster.getInstance().getString(R.string.player_news_tab)) {
            return PlayerNewsFragment.newInstance()
        }
        else if (tabText == SportCaster.getInstance().getString(R.string.player_stats_tab)) {
            return PlayerStatsFragment.newInstance()
        }
        else if (tabText == SportCaster.getInstance().getString(R.string.player_game_log_tab)) {
            return PlayerGameLogFragment.newInstance()
        }

        // Unmatched labels are logged and yield null, so callers must handle a missing fragment.
        Diagnostics.w(TAG, "Tab $tabText selected but not handled")
        return null
    }

    fun getTabNames(context: Context?, leagueId: Int?, playerPosition: String?, statsAvailable: Boolean, gameLogYearAvailable: Boolean) : ArrayList<String> {
        val tabNameList = arrayListOf<String>()

        // A null or unknown league gives an empty list; a null context also leaves it empty,
        // because the resource lookups below are safe calls.
        if (leagueId == null || leagueId == Constants.SPORT_UNKNOWN) {
            return tabNameList
        }

        val bioTabString = SportCaster.getInstance().getString(R.string.player_bio_tab)
        val gameLogTabString = SportCaster.getInstance().getString(R.string.player_game_log_tab)
        val newsTabString = SportCaster.getInstance().getString(R.string.player_news_tab)
        val statsTabString = SportCaster.getInstance().getString(R.string.player_stats_tab)

        when(leagueId) {
            // golf
            29 -> {
                // Golfer tabs are added as listed, without the stats or game-log availability
                // checks.
                context?.resources?.getStringArray(R.array.player_profile_golfer_tabs)?.let { tabNames ->
                    tabNames.forEach { tabName->
                        tabNameList.add(tabName)
                    }
                }
            }
            else -> {
                // Tab order follows the string array. An entry matching none of the four labels
                // falls through the when and is dropped.
                context?.resources?.getStringArray(R.array.player_profile_default_tabs)?.let { tabNames ->
                    tabNames.forEach { tabName ->
                        when (tabName) {
                            bioTabString -> tabNameList.add(tabName)
                            gameLogTabString -> if (PlayerProfileGameLogHelper.isGameLogEnabled(leagueId, playerPosition, gameLogYearAvailable)) {
                                tabNameList.add(tabName)
                            }
                            newsTabString -> tabNameList.add(tabName)
                            statsTabString -> if (shouldShowStatsTab(leagueId, playerPosition, statsAvailable)) {
                                tabNameList.add(tabName)
                            }
                        }
                    }
                }
            }
        }

        return tabNameList
    }

    // stats tab shows for all player positions that have stats (except o-line in leagues 0 and 1)
    private fun shouldShowStatsTab(competitionId: Int?, position: String?, hasStats: Boolean) : Boolean {
        // A null competition id means no stats tab. In leagues 0 and 1, an offensive-line position
        // gives false even when hasStats is true; every other league just returns hasStats.
        competitionId?.let { playerLeague->
            return when (playerLeague) {
                0 -> {
                    if (PlayerTeamAssociation.isOffensiveLine(position)) false else hasStats
                }
                1 -> {
                    if (PlayerTeamAssociation.isOffensiveLine(position)) false else hasStats
                }
                else -> hasStats
            }
        }
        return false
    }

    fun formatBirthDate(primpyBirthDate: String?): String? {
        // Null, empty or unparseable input returns null. Otherwise "MM-dd-yyyy" is re-rendered as
        // the full month name, the unpadded day and the four-digit year, in the default locale.
        if (!primpyBirthDate.isNullOrEmpty()) {
            val primpyBirthDateFormat = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
            (try { primpyBirthDateFormat.parse(primpyBirthDate) } catch (ex: ParseException) { null })?.let { birthDate ->
                val primpyBirthDateFinalFormat = SimpleDateFormat("MMMM d, yyyy", Locale.getDefault())
                return primpyBirthDateFinalFormat.format(birthDate)
            }
        }
        return null
    }

    @JvmOverloads
    fun calculateAge(primpyBirthDate: String?, currentTimeInMillis: Long = System.currentTimeMillis()) : String?{
        if (primpyBirthDate != null) {
            val primpyBirthDateFormat = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
            try {
                primpyBirthDateFormat.parse(primpyBirthDate)?.let { birthDate ->
                    val calendarBirth = Calendar.getInstance()
                    calendarBirth.time = birthDate

                    val calendarCurrent = Calendar.getInstance()
                    calendarCurrent.timeInMillis = currentTimeInMillis
                    // The age is the year difference, minus one if this year's birthday has not
                    // arrived. For example, with birth month 6, day 15 and a current date of month
                    // 6, day 14, a year difference of 34 becomes 33; on day 15 it stays 34.
                    var age = calendarCurrent[Calendar.YEAR] - calendarBirth[Calendar.YEAR]
                    if (calendarCurrent[Calendar.MONTH] < calendarBirth[Calendar.MONTH] ||
                        (calendarCurrent[Calendar.MONTH] == calendarBirth[Calendar.MONTH] &&
                            calendarCurrent[Calendar.DAY_OF_MONTH] < calendarBirth[Calendar.DAY_OF_MONTH])) {
                        age--
                    }
                    return age.toString()
                }
            } catch (ex: ParseException) {
                // A parse failure is logged and falls through to the null result.
                Diagnostics.e(TAG, "Error parsing birthDate: $primpyBirthDate with error: $ex")
            }
        }

        return null
    }

    fun getLeagueLabel(leagueId: Int?): String {
        // A null league id returns this empty label.
        var label: String = ""

        leagueId?.let { league ->
            label = when(league) {
                Constants.SPORT_W_WORLDCUP -> {
                    SportCaster.getInstance().getString(R.string.player_profile_women_world_cup)
                }
                Constants.SPORT_WORLDCUP -> {
                    SportCaster.getInstance().getString(R.string.player_profile_world_cup)
                }
                else -> {
                    var name = ""
                    // A missing league or display name leaves the name empty.
                    NavigationManager.getLeagueBySportCode(league)?.let {navLeague->
                        navLeague.displayName?.let { displayName ->
                            name = displayName
                        }
                    }
                    // This return exits getLeagueLabel directly from the inline lambda, so in this
                    // branch label is never assigned.
                    return name
                }
            }
        }

        return label
    }

    fun getPlaylistParamValueString(playerId: String) : String {
        // The result joins the prefix, a league wildcard and the id with colons; for id 123 it is
        // "player:*:123".
        return "$PLAYLIST_PLAYER_PREFIX$PLAYLIST_PLAYER_PART_DELIM$PLAYLIST_PLAYER_LEAGUE_WILD_CARD$PLAYLIST_PLAYER_PART_DELIM$playerId"
    }
}
