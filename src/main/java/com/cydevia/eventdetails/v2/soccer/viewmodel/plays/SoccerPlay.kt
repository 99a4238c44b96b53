/*
 * Converts a raw Play into SoccerPlay items, which hold the player, team, timing and optional
 * position data for one soccer event. The companion's build first checks the shared timing fields
 * and reads the period, and builds a display minute from localized string resources. It then
 * branches on the concrete component detail type (goal, substitution, yellow card, red card or
 * shot) to fill in one SoccerPlay, after checking the ids that branch needs. A missing required
 * value or an unhandled detail type yields null rather than a partly filled item.
 * isNonShootoutGoal groups the goal kinds other than shootout goals.
 */
package com.cydevia.eventdetails.v2.soccer.viewmodel.plays

import com.cydevia.eventdetails.v2.game.model.Play
import com.cydevia.eventdetails.v2.game.model.playcomponents.ComponentDetail
import com.cydevia.eventdetails.v2.game.model.playcomponents.PlayComponent
import com.cydevia.eventdetails.v2.game.model.playcomponents.RedCard
import com.cydevia.eventdetails.v2.game.model.playcomponents.SoccerGoal
import com.cydevia.eventdetails.v2.game.model.playcomponents.SoccerShot
import com.cydevia.eventdetails.v2.game.model.playcomponents.SoccerSubstitution
import com.cydevia.eventdetails.v2.game.model.playcomponents.YellowCard
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * The SoccerPlay is the model class of a single soccer play item
 */
data class SoccerPlay(
    val id: String,
    val primaryPlayerId: Int,
    val primaryPlayerFullName: String,
    val secondaryPlayerId: Int? = null,
    val secondaryPlayerFullName: String? = null,
    val teamId: Int,
    val playType: SoccerPlayType,
    val displayMinute: String,
    val period: Int,
    val minute: Int,
    val extra: Int,
    val x: Int? = null,
    val y: Int? = null,
    val onTarget: Boolean? = null,
) {
    // shootout goals are not included
    val isNonShootoutGoal
        get() = playType == SoccerPlayType.GOAL
            || playType == SoccerPlayType.PK_GOAL
            || playType == SoccerPlayType.OWNGOAL

    /**
     * Holds the factory and its display-minute helper, so items are built from a Play through
     * build.
     */
    companion object {
        /**
         * Maps a [Play] to a list of [SoccerPlay], or returns null when a required value is missing or the component type is not handled
         */
        fun build(nonNullPlay: Play): List<SoccerPlay>? {
            // Minute, extra and the component detail are needed by every branch, so a missing one
            // ends at the else branch below with null, before any type-specific checks.
            return if (nonNullPlay.minute != null &&
                nonNullPlay.extra != null &&
                nonNullPlay.component != null &&
                nonNullPlay.component?.componentDetail != null
            ) {
                // In addition to our parsed non-null values we can also construct the display minute
                // This is because we check to make sure all values used to build it already exists
                val minute = nonNullPlay.minute!!
                // The extra value is later read as added time: only a value above zero selects the
                // added-time minute format.
                val extra = nonNullPlay.extra!!
                val componentDetail = nonNullPlay.component!!.componentDetail!!
                val displayMinute = buildDisplayMinute(minute, extra)
                // Period arrives as text and must parse as an Int, so "2" becomes 2 while "abc" or
                // a null value makes the whole play yield null.
                if (nonNullPlay.period == null || nonNullPlay.period?.toIntOrNull() == null) return null
                val period = nonNullPlay.period!!.toInt()

                // The value of this when becomes the result of build; each handled branch yields a
                // list with exactly one element, and each early return null inside a branch exits
                // build entirely.
                when (componentDetail) {
                    is SoccerGoal -> {
                        // Each of these guards must pass before the non-null assertions in the
                        // constructor call below, which would otherwise throw.
                        if (nonNullPlay.id == null) return null // also check for play id
                        if (componentDetail.playerId == null) return null
                        if (componentDetail.teamId == null) return null
                        // Name falls back from full name to last name to an empty string, so a
                        // goal with only a last name still shows that name. The subtype picks the
                        // goal kind, and any unrecognised subtype counts as a regular goal.
                        listOf(
                            SoccerPlay(
                                id = nonNullPlay.id!!,
                                primaryPlayerId = componentDetail.playerId!!,
                                primaryPlayerFullName = componentDetail.playerFullName
                                    ?: componentDetail.playerLastName ?: "",
                                teamId = componentDetail.teamId!!,
                                playType = when (nonNullPlay.subType) {
                                    "SHOOTOUT" -> SoccerPlayType.SHOOTOUT_GOAL
                                    "PENALTYKICK" -> SoccerPlayType.PK_GOAL
                                    "OWNGOAL" -> SoccerPlayType.OWNGOAL
                                    else -> SoccerPlayType.GOAL
                                },
                                displayMinute = displayMinute,
                                period = period,
                                minute = minute,
                                extra = extra,
                                x = componentDetail.x,
                                y = componentDetail.y,
                            )
                        )
                    }

                    is SoccerSubstitution -> {
                        // A substitution needs both players' ids, not only the one who leaves,
                        // because both are stored.
                        if (nonNullPlay.id == null) return null
                        if (componentDetail.teamId == null) return null
                        if (componentDetail.playerOutId == null) return null
                        if (componentDetail.playerInId == null) return null
                        // The player going off is the primary player and the one coming on is the
                        // secondary player, and each name uses the same fallback chain. Position
                        // and onTarget stay null.
                        listOf(
                            SoccerPlay(
                                id = nonNullPlay.id!!,
                                primaryPlayerId = componentDetail.playerOutId!!,
                                primaryPlayerFullName = componentDetail.playerOutFullName
                                    ?: componentDetail.playerOutLastName ?: "",
                                secondaryPlayerId = componentDetail.playerInId!!,
                                secondaryPlayerFullName = componentDetail.playerInFullName
                                    ?: componentDetail.playerInLastName ?: "",
                                teamId = componentDetail.teamId!!,
                                playType = SoccerPlayType.SUBSTITUTION,
                                displayMinute = displayMinute,
                                period = period,
                                minute = minute,
                                extra = extra,
                            )
                        )
                    }

                    is YellowCard -> {
                        // Yellow cards need the same three ids as goals but record no position.
                        if (nonNullPlay.id == null) return null
                        if (componentDetail.playerId == null) return null
                        if (componentDetail.teamId == null) return null
                        listOf(
                            SoccerPlay(
                                id = nonNullPlay.id!!,
                                primaryPlayerId = componentDetail.playerId!!,
                                primaryPlayerFullName = componentDetail.playerFullName
                                    ?: componentDetail.playerLastName ?: "",
                                teamId = componentDetail.teamId!!,
                                playType = SoccerPlayType.YELLOW_CARD,
                                displayMinute = displayMinute,
                                period = period,
                                minute = minute,
                                extra = extra,
                            )
                        )
                    }

                    is RedCard -> {
                        // Red cards follow the same rules as yellow cards, differing only in the
                        // play type.
                        if (nonNullPlay.id == null) return null
                        if (componentDetail.playerId == null) return null
                        if (componentDetail.teamId == null) return null
                        listOf(
                            SoccerPlay(
                                id = nonNullPlay.id!!,
                                primaryPlayerId = componentDetail.playerId!!,
                                primaryPlayerFullName = componentDetail.playerFullName
                                    ?: componentDetail.playerLastName ?: "",
                                teamId = componentDetail.teamId!!,
                                playType = SoccerPlayType.RED_CARD,
                                displayMinute = displayMinute,
                                period = period,
                                minute = minute,
                                extra = extra,
                            )
                        )
                    }

                    is SoccerShot -> {
                        // A shot needs the play id, player id and team id like a goal, and it also
                        // carries a position and whether it was on goal.
                        if (nonNullPlay.id == null) return null
                        if (componentDetail.playerId == null) return null
                        if (componentDetail.teamId == null) return null
                        // A "SHOOTOUT" subtype turns the shot into SHOOTOUT_MISS, while any other
                        // subtype stays a SHOT; onTarget copies onGoal, which may be null.
                        listOf(
                            SoccerPlay(
                                id = nonNullPlay.id!!,
                                primaryPlayerId = componentDetail.playerId!!,
                                primaryPlayerFullName = componentDetail.playerFullName
                                    ?: componentDetail.playerLastName ?: "",
                                teamId = componentDetail.teamId!!,
                                playType = if (nonNullPlay.subType == "SHOOTOUT") SoccerPlayType.SHOOTOUT_MISS else SoccerPlayType.SHOT,
                                displayMinute = displayMinute,
                                period = period,
                                minute = minute,
                                extra = extra,
                                x = componentDetail.x,
                                y = componentDetail.y,
                                onTarget = componentDetail.onGoal
                            )
                        )
                    }

                    else -> null
                }
            } else {
                // Reached when minute, extra or the component detail is missing.
                null
            }
        }

        /**
         * Formats minute and extra as strings through SportCaster resources. For example, minute
         * 90 with extra 3 uses soccer_display_minute_et with "90" and "3".
         */
        private fun buildDisplayMinute(minute: Int, extra: Int): String {
            return if (extra > 0) {
                // minute with added time
                SportCaster.getInstance()
                    .getString(R.string.soccer_display_minute_et, minute.toString(), extra.toString())!!
            } else {
                // When extra is zero or negative, only the minute goes into the plain format, so
                // 45 with extra 0 passes just "45".
                SportCaster.getInstance().getString(R.string.soccer_display_minute, minute.toString())!!
            }
        }
    }
}
