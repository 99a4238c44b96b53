/*
 * Turns one season of a football player's stats into three labelled key-stat payloads (left,
 * middle and right) chosen by the player's position code, with separate pro and college sets. Each
 * builder matches the position in a single when. Within one level, the three builders accept
 * exactly the same position codes, so a position gets all three payloads or none. Values are read
 * from the season's football stat groups through safe calls, and a missing season or group falls
 * back to PlayerBioHelper's zero placeholder. The one exception is the kicker field-goal string,
 * which falls back to the dash placeholder. Labels are localized strings fetched through
 * SportCaster on every call.
 */
package com.cydevia.playerprofile.bio.builders

import com.cydevia.playerprofile.bio.ui.PlayerBioHelper
import com.cydevia.playerprofile.stats.model.PlayerProfileStats
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PlayerUtils
import com.cysario.sclib.R

/**
 * Builds the football key stats ("SIDE STATS") for the player bio, per position.
 * Unknown positions yield null.
 */
object FootballKeyStatsBuilder {
    /**
     * Left slot for pro players holds the volume stat of each group: passing yards, rushing
     * attempts, receptions, total tackles, the kicker field-goal string, or punts. A null season
     * still yields a payload for any recognised position, filled with the placeholder value.
     */
    fun buildProFootballPlayerStatLeft(
        currentSeason: PlayerProfileStats.PlayerProfileStatSeason?,
        position: String,
    ): KeyStatPayload? {
        // Matching is on the exact string, so a lowercase or padded code such as "qb" falls to
        // else and returns null. For example, buildProFootballPlayerStatRight(season, "SAF")
        // returns the PD payload, while buildCollegeFootballPlayerStatRight(season, "SAF") returns
        // null, because SAF appears only in the pro lists.
        return when (position) {
            "QB" -> {
                // If currentSeason, footballPlayerStats, footballPassingStats or yards itself is
                // null, the elvis supplies the zero placeholder, so a QB with no season data still
                // gets a yards payload rather than null.
                val yards =
                    currentSeason?.footballPlayerStats?.footballPassingStats?.yards ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                // The label is read from string resources through SportCaster.getInstance() at
                // build time and is not cached, so each payload carries the string resolved for
                // that call.
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_yds),
                    yards,
                )
            }
            "RB", "FB" -> {
                // Running backs and fullbacks take all three slots from footballRushingStats:
                // attempts here, then yards in the middle slot and touchdowns in the right slot.
                val attempts =
                    currentSeason?.footballPlayerStats?.footballRushingStats?.attempts ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_att),
                    attempts,
                )
            }
            "WR", "TE" -> {
                // Wide receivers and tight ends take all three slots from footballReceivingStats:
                // receptions here, then yards and touchdowns in the middle and right slots.
                val receptions =
                    currentSeason?.footballPlayerStats?.footballReceivingStats?.receptions ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_rec),
                    receptions,
                )
            }
            "DE", "LB", "CB", "SS", "S", "FS", "DB", "DT", "DL", "OLB", "ILB", "NT", "MLB", "SAF" -> {
                // All fourteen defensive codes share total tackles here. The middle and right pro
                // builders split the same fourteen into a front group of eight and a secondary
                // group of six. Any code added here must also be added to one of those groups in
                // both builders, or that position gets a left payload but null for the other two
                // slots.
                val tacklesTotal =
                    currentSeason?.footballPlayerStats?.footballDefenseStats?.tacklesTotal ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_tckl),
                    tacklesTotal,
                )
            }
            "K" -> {
                // Unlike the numeric branches, the kicker value comes from a helper that takes the
                // whole, possibly null, season. It falls back to the dash placeholder rather than
                // zero, so a kicker without data gets a dash, not the zero placeholder.
                val kickerFieldGoalString =
                    PlayerBioHelper.getKickerFieldGoalString(currentSeason) ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_DATA_DASH
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_fg),
                    kickerFieldGoalString,
                )
            }
            "P" -> {
                // Punters use the count of punts, labelled with the field_hash string.
                val punts =
                    currentSeason?.footballPlayerStats?.footballPuntingStats?.punts ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_hash),
                    punts,
                )
            }
            else -> null
        }
    }

    /**
     * Middle slot for pro players. Defenders are split by group: the front (DE, LB, DT, DL, OLB,
     * ILB, NT, MLB) get sacks, and the secondary (CB, SS, S, FS, DB, SAF) get interceptions.
     */
    fun buildProFootballPlayerStatMiddle(
        currentSeason: PlayerProfileStats.PlayerProfileStatSeason?,
        position: String,
    ): KeyStatPayload? {
        return when (position) {
            "QB" -> {
                val touchdowns =
                    currentSeason?.footballPlayerStats?.footballPassingStats?.touchdowns ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_td),
                    touchdowns,
                )
            }
            "RB", "FB" -> {
                // RB/FB and WR/TE share the same yards label but read different groups: rushing
                // yards here, receiving yards in the next branch.
                val yards =
                    currentSeason?.footballPlayerStats?.footballRushingStats?.yards ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_yds),
                    yards,
                )
            }
            "WR", "TE" -> {
                val yards =
                    currentSeason?.footballPlayerStats?.footballReceivingStats?.yards ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_yds),
                    yards,
                )
            }
            "DE", "LB", "DT", "DL", "OLB", "ILB", "NT", "MLB" -> {
                val sacks =
                    currentSeason?.footballPlayerStats?.footballDefenseStats?.sacks ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_sacks),
                    sacks,
                )
            }
            "CB", "SS", "S", "FS", "DB", "SAF" -> {
                // Defender interceptions come from footballInterceptionStats, a group separate
                // from footballDefenseStats. A season can therefore carry tackles and sacks yet
                // still fall back to the zero placeholder here.
                val interceptions =
                    currentSeason?.footballPlayerStats?.footballInterceptionStats?.interceptions ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_int),
                    interceptions,
                )
            }
            "K" -> {
                // Only the two kicker middle branches, pro and college, pass true as a third
                // KeyStatPayload argument. Every other payload in this object is built with two
                // arguments.
                val fieldGoalPercentage =
                    currentSeason?.footballPlayerStats?.footballKickingStats?.fieldGoalPercentage ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_percent),
                    fieldGoalPercentage,
                    true,
                )
            }
            "P" -> {
                // The punting average, or the zero placeholder when it is absent, goes through
                // PlayerUtils.convertDecimalToPercentSimple with false before it is stored. The
                // payload therefore holds that call's result, whereas the kicker percentage above
                // is stored as read.
                val average =
                    currentSeason?.footballPlayerStats?.footballPuntingStats?.average ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_average),
                    PlayerUtils.convertDecimalToPercentSimple(average, false),
                )
            }
            else -> null
        }
    }

    /**
     * Right slot for pro players holds passing interceptions, rushing or receiving touchdowns,
     * forced fumbles for the front group, passes defensed for the secondary, longest field goal
     * for kickers, and the inside20 count for punters.
     */
    fun buildProFootballPlayerStatRight(
        currentSeason: PlayerProfileStats.PlayerProfileStatSeason?,
        position: String,
    ): KeyStatPayload? {
        return when (position) {
            "QB" -> {
                // QB interceptions are read from footballPassingStats, not from the
                // footballInterceptionStats group that defenders use.
                val interceptions =
                    currentSeason?.footballPlayerStats?.footballPassingStats?.interceptions ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_int),
                    interceptions,
                )
            }
            "RB", "FB" -> {
                val touchdowns =
                    currentSeason?.footballPlayerStats?.footballRushingStats?.touchdowns ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_td),
                    touchdowns,
                )
            }
            "WR", "TE" -> {
                val touchdowns =
                    currentSeason?.footballPlayerStats?.footballReceivingStats?.touchdowns ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_td),
                    touchdowns,
                )
            }
            "DE", "LB", "DT", "DL", "OLB", "ILB", "NT", "MLB" -> {
                val forcedFumbles =
                    currentSeason?.footballPlayerStats?.footballDefenseStats?.forcedFumbles ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_ff),
                    forcedFumbles,
                )
            }
            "CB", "SS", "S", "FS", "DB", "SAF" -> {
                // Both defensive right-slot stats read footballDefenseStats, the same group as the
                // left-slot tackles. If that group is missing, tackles and this value both become
                // the zero placeholder together.
                val passesDefensed =
                    currentSeason?.footballPlayerStats?.footballDefenseStats?.passesDefensed ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_pd),
                    passesDefensed,
                )
            }
            "K" -> {
                val longestFieldGoal =
                    currentSeason?.footballPlayerStats?.footballKickingStats?.longestFieldGoal ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_lng),
                    longestFieldGoal,
                )
            }
            "P" -> {
                val inside20 =
                    currentSeason?.footballPlayerStats?.footballPuntingStats?.inside20 ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_inside),
                    inside20,
                )
            }
            else -> null
        }
    }

    /**
     * The college left slot mirrors the pro one branch for branch, except that its defensive list
     * has only eight codes. SS, FS, OLB, ILB, MLB and SAF are not matched, so a college player
     * listed as "OLB" gets null from all three college builders.
     */
    fun buildCollegeFootballPlayerStatLeft(
        currentSeason: PlayerProfileStats.PlayerProfileStatSeason?,
        position: String,
    ): KeyStatPayload? {
        return when (position) {
            "QB" -> {
                val yards =
                    currentSeason?.footballPlayerStats?.footballPassingStats?.yards ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_yds),
                    yards,
                )
            }
            "RB", "FB" -> {
                val attempts =
                    currentSeason?.footballPlayerStats?.footballRushingStats?.attempts ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_att),
                    attempts,
                )
            }
            "WR", "TE" -> {
                val receptions =
                    currentSeason?.footballPlayerStats?.footballReceivingStats?.receptions ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_rec),
                    receptions,
                )
            }
            "DE", "LB", "CB", "S", "DB", "DT", "DL", "NT" -> {
                val tacklesTotal =
                    currentSeason?.footballPlayerStats?.footballDefenseStats?.tacklesTotal ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_tckl),
                    tacklesTotal,
                )
            }
            "K" -> {
                val kickerFieldGoalString =
                    PlayerBioHelper.getKickerFieldGoalString(currentSeason) ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_DATA_DASH
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_fg),
                    kickerFieldGoalString,
                )
            }
            "P" -> {
                val punts =
                    currentSeason?.footballPlayerStats?.footballPuntingStats?.punts ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_hash),
                    punts,
                )
            }
            else -> null
        }
    }

    /**
     * In the college middle slot, both defensive groups get sacks, so a college CB gets a sacks
     * payload where a pro CB gets interceptions.
     */
    fun buildCollegeFootballPlayerStatMiddle(
        currentSeason: PlayerProfileStats.PlayerProfileStatSeason?,
        position: String,
    ): KeyStatPayload? {
        return when (position) {
            "QB" -> {
                val touchdowns =
                    currentSeason?.footballPlayerStats?.footballPassingStats?.touchdowns ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_td),
                    touchdowns,
                )
            }
            "RB", "FB" -> {
                val yards =
                    currentSeason?.footballPlayerStats?.footballRushingStats?.yards ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_yds),
                    yards,
                )
            }
            "WR", "TE" -> {
                val yards =
                    currentSeason?.footballPlayerStats?.footballReceivingStats?.yards ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_yds),
                    yards,
                )
            }
            "DE", "LB", "DT", "DL", "NT" -> {
                val sacks =
                    currentSeason?.footballPlayerStats?.footballDefenseStats?.sacks ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_sacks),
                    sacks,
                )
            }
            "CB", "S", "DB" -> {
                // This branch yields the same value and label as the front-group branch above.
                // Changing the secondary's middle stat means editing only this branch.
                val sacks =
                    currentSeason?.footballPlayerStats?.footballDefenseStats?.sacks ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_sacks),
                    sacks,
                )
            }
            "K" -> {
                val fieldGoalPercentage =
                    currentSeason?.footballPlayerStats?.footballKickingStats?.fieldGoalPercentage ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_percent),
                    fieldGoalPercentage,
                    true,
                )
            }
            "P" -> {
                val average =
                    currentSeason?.footballPlayerStats?.footballPuntingStats?.average ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_average),
                    PlayerUtils.convertDecimalToPercentSimple(average, false),
                )
            }
            else -> null
        }
    }

    /**
     * In the college right slot, both defensive groups get interceptions from
     * footballInterceptionStats, where the pro version gives forced fumbles and passes defensed.
     * College punters get their longest punt instead of the inside20 count.
     */
    fun buildCollegeFootballPlayerStatRight(
        currentSeason: PlayerProfileStats.PlayerProfileStatSeason?,
        position: String,
    ): KeyStatPayload? {
        return when (position) {
            "QB" -> {
                val interceptions =
                    currentSeason?.footballPlayerStats?.footballPassingStats?.interceptions ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_int),
                    interceptions,
                )
            }
            "RB", "FB" -> {
                val touchdowns =
                    currentSeason?.footballPlayerStats?.footballRushingStats?.touchdowns ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_td),
                    touchdowns,
                )
            }
            "WR", "TE" -> {
                val touchdowns =
                    currentSeason?.footballPlayerStats?.footballReceivingStats?.touchdowns ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_td),
                    touchdowns,
                )
            }
            "DE", "LB", "DT", "DL", "NT" -> {
                // For a college DE, LB, DT, DL or NT, the right slot is interceptions rather than
                // the forced fumbles of the pro builder. A missing interception group yields the
                // zero placeholder.
                val interceptions =
                    currentSeason?.footballPlayerStats?.footballInterceptionStats?.interceptions
                        ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_int),
                    interceptions,
                )
            }
            "CB", "S", "DB" -> {
                val interceptions =
                    currentSeason?.footballPlayerStats?.footballInterceptionStats?.interceptions
                        ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_int),
                    interceptions,
                )
            }
            "K" -> {
                // Kicker and punter both use the field_lng label here but read different groups:
                // longest field goal from footballKickingStats, and longest punt from
                // footballPuntingStats in the next branch.
                val longestFieldGoal =
                    currentSeason?.footballPlayerStats?.footballKickingStats?.longestFieldGoal ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_lng),
                    longestFieldGoal,
                )
            }
            "P" -> {
                val longestPunt =
                    currentSeason?.footballPlayerStats?.footballPuntingStats?.longestPunt ?: PlayerBioHelper.PLAYER_BIO_HELPER_EMPTY_ZERO
                KeyStatPayload(
                    SportCaster.getInstance().getString(R.string.player_bio_football_header_field_lng),
                    longestPunt,
                )
            }
            else -> null
        }
    }
}
