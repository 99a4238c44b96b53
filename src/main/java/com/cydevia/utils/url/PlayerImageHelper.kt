package com.cydevia.utils.url

import com.cydevia.api.Api
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.events.ufc.MMAFightGender
import com.cydevia.common.events.ufc.ui.FightCorner
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cysario.sclib.R

object PlayerImageHelper {
    /**
     * @param leagueId League id.
     * @param playerId Player id.
     * @param ignoreCollege Disables headshot for college leagues.
     * @param size Image size.
     * @return Complete URL, or null if the league is not supported.
     */
    @JvmStatic
    fun getPlayerImageUrl(leagueId: Int, playerId: String?, ignoreCollege: Boolean = false, size: Int = 250): String? {
        // A null playerId is inserted into the path as the text "null", not rejected.
        if (isLeagueSupportedForPlayerImage(leagueId, ignoreCollege)) {
            // Width and height both use size, so the headshot is requested square. The default is
            // 250x250.
            return "${Api.host}/i/sports/player/headshot/$playerId.png?width=$size&height=$size"
        }
        return null
    }

    fun isLeagueSupportedForPlayerImage(leagueId: Int, ignoreCollege: Boolean): Boolean {
        return when (leagueId) {
            // These leagues are supported whatever ignoreCollege says.
            0, 2, 3, 4, 29, 34 -> true
            // These are the only leagues that ignoreCollege affects. They are supported unless it
            // is set.
            1, 5, 6 -> {
                !ignoreCollege
            }
            else -> {
                // Soccer support is decided per league by AppConfigManager, not by this list.
                if (Constants.isSoccerLeague(leagueId)) {
                    AppConfigManager.doesSoccerLeagueSupportHeadshots(leagueId)
                } else {
                    // Unlisted leagues fail loudly while diagnostics are enabled
                    check(!Diagnostics.getInstance().isEnabled) {
                        "League $leagueId (${Constants.leagueDescFromId(leagueId)})" +
                                " is not explicitly listed as supported or unsupported for player images in PlayerImageUrl"
                    }
                    // With diagnostics off, the check passes and an unlisted league quietly
                    // reports unsupported instead of throwing IllegalStateException.
                    false
                }
            }
        }
    }

    /**
     * @param leagueAbbrev Player league abbreviation.
     * @param playerId Player id.
     * @return See above.
     */
    @JvmStatic
    fun getPlayerImageUrl(leagueAbbrev: String?, playerId: String?): String? {
        // An abbreviation goes through leagueFromCode, and the defaults apply: ignoreCollege false
        // and size 250.
        return getPlayerImageUrl(Constants.leagueFromCode(leagueAbbrev), playerId)
    }

    /**
     * @param weightClassGender [MMAFightGender]
     * @param corner [FightCorner]
     * @return int to resource identifier of default placeholder image for fighter half body
     */
    fun getFighterTorsoDefaultImage(weightClassGender: MMAFightGender?, corner: FightCorner): Int {
        // Any gender other than FEMALE gets the men's placeholder. RED_CORNER maps to the left
        // image, and every other corner maps to the right.
        return if (weightClassGender == MMAFightGender.FEMALE) {
            if (corner == FightCorner.RED_CORNER) R.drawable.ufc_left_womens_half_body_placeholder
            else R.drawable.ufc_right_womens_half_body_placeholder
        } else {
            if (corner == FightCorner.RED_CORNER) R.drawable.ufc_left_mens_half_body_placeholder
            else R.drawable.ufc_right_mens_half_body_placeholder
        }
    }

    fun getFighterFullBodyImage(weightClassGender: MMAFightGender?, corner: FightCorner): Int {
        // This uses the same gender and corner mapping as getFighterTorsoDefaultImage, with
        // full-body drawables.
        return if (weightClassGender == MMAFightGender.FEMALE) {
            if (corner == FightCorner.RED_CORNER) R.drawable.ufc_left_womens_full_placeholder
            else R.drawable.ufc_right_womens_full_placeholder
        } else {
            if (corner == FightCorner.RED_CORNER) R.drawable.ufc_left_mens_full_placeholder
            else R.drawable.ufc_right_mens_full_placeholder
        }
    }

    /** Property form of getHeadshotDefaultImage (callers use both). */
    val headshotDefaultImage: Int
        @JvmName("headshotDefaultImageProperty") get() = getHeadshotDefaultImage()

    fun getHeadshotDefaultImage(): Int {
        return R.drawable.player_headshot
    }
}
