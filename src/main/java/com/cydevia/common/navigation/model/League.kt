package com.cydevia.common.navigation.model

import android.content.Context
import androidx.core.content.ContextCompat
import com.cydevia.common.navigation.model.placements.BasePlacement
import com.cydevia.common.navigation.model.placements.NewsPlacement
import com.cydevia.common.navigation.model.placements.SchedulePlacement
import com.cydevia.common.navigation.model.placements.ScoresPlacement
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * @param id the league's CBS league string ID. eg XLIVE or home for all The Zone
 */
class League(
    /**
     * the league's CBS league string ID. eg XLIVE or home for all The Zone
     */
    val id: String,
    val cbsLeagueId: Int?,
    val displayName: String,
    val displayNameShort: String?,
    val isPriority: Boolean,
    val logoOnLight: String?,
    val logoOnDark: String?,
    val colorPrimary: Int,
    val colorSecondary: Int,
    val nativeScores: Boolean,
    val placements: List<BasePlacement>,
    private val allowStandingsShortCut: Boolean,
    val videoLeagueIds: List<String>?,
    private val scoreboardShortcutId: String?,
    private val primaryTopics: List<String>? // used for filtering headlines
) {

    /**
     * A numeric CBS ID wins over the string ID, so a "home" entry that carries a cbsLeagueId does
     * not get 97.
     */
    val sportCode = when {
        cbsLeagueId != null -> Constants.leagueFromCbsId(cbsLeagueId)
        id == "home" -> 97 // sport code of the "home" league
        else -> Constants.SPORT_UNKNOWN
    }
    /**
     * Computed once at construction from sportCode.
     */
    val leagueDesc: String = Constants.leagueDescFromId(sportCode)

    /**
     * Checked in order: without native scores even tennis and fighting leagues are ineligible.
     */
    fun isEligibleForHomeScores() = when {
            !nativeScores -> false // not native scoreboard
            Constants.isTennisLeague(sportCode) -> {
                true // special case.
            }
            Constants.isScoresNativeFightingLeague(sportCode) -> {
                true // special case.
            }
            else -> {
                // eligible when there is a scores placement,
                // or a schedule placement for sport code 29.
                placements.any { placement ->
                    when {
                        placement is ScoresPlacement -> {
                            true
                        }
                        sportCode == 29 && placement is SchedulePlacement -> {
                            true
                        }
                        else -> {
                            false
                        }
                    }
                }
            }
        }

    fun isEligibleForNews() = placements.any { placement -> placement is NewsPlacement }

    /**
     * Only the argument is lowercased, so stored topics must be lower case to match; a null topic
     * list gives false.
     */
    fun isAssociatedWithHeadlineTopic(topic: String) = primaryTopics?.contains(topic.lowercase()) ?: false

    fun isHeliosPoweredScores(): Boolean {
        return Constants.isTennisLeague(sportCode) || Constants.isScoresNativeFightingLeague(sportCode)
    }

    /**
     * forceDark returns the dark logo even in the light theme; there is no fallback to the other
     * variant when the chosen one is null.
     */
    fun getLeagueLogo(forceDark: Boolean = false): String? {
        return if (Configuration.isDarkTheme() || forceDark) {
            logoOnDark
        } else {
            logoOnLight
        }
    }

    /**
     * Case-insensitive match; an empty query never matches, and a null list gives false.
     */
    fun supportsVideoLeagueId (videoApiLeagueId: String) = videoLeagueIds != null && videoApiLeagueId.isNotEmpty() && videoLeagueIds.any { leagueId ->
        leagueId.equals(videoApiLeagueId, ignoreCase = true)
    }

    /**
     * Returns null when shortcuts are disallowed, otherwise the server-chosen placement, otherwise
     * the first placement of the fallback type, or null if there is none.
     */
    fun getHomeScoresHeaderShortcutPlacement (useRankingsForShortcut: Boolean): BasePlacement? {
        // See if the shortcut is even allowed
        if (!allowStandingsShortCut) {
            return null
        }

        // first check for a server driven shortcut
        if (!scoreboardShortcutId.isNullOrEmpty()) {
            // An ID with no matching placement falls through to the type lookup.
            placements.firstOrNull { placement -> placement.id == scoreboardShortcutId }?.let { placement ->
                return placement
            }
        }

        // rankings for sport code 29 or when requested, standings for everything else.
        val type = if (sportCode == 29 || useRankingsForShortcut) {
            "rankings"
        } else {
            "standings"
        }
        return placements.firstOrNull { placement -> placement.type == type }
    }

    fun getLeagueName(): String {
        // An empty short name is still preferred, since only null falls back.
        return displayNameShort ?: displayName
    }

    companion object {
        /**
         * Requires the SportCaster instance to be a Context.
         */
        fun getDefaultColor() = ContextCompat.getColor(SportCaster.getInstance() as Context, R.color.brand_light)

        /** Property form of getDefaultColor (callers use both). */
        val defaultColor: Int
            @JvmName("defaultColorProperty") get() = getDefaultColor()
    }
}
