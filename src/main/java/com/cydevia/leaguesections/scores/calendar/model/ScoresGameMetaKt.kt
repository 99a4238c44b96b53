/*
 * Defines the exact game type strings for the playoff rounds, conference championships, Pro Bowl
 * and Super Bowl, for matching against a game's type label.
 */
@file:JvmName("ScoresGameMetaKt")

package com.cydevia.leaguesections.scores.calendar.model

const val GAME_TYPE_FIRST_ROUND_PLAYOFFS: String = "First Round Playoffs"
const val GAME_TYPE_SECOND_ROUND_PLAYOFFS: String = "Second Round Playoffs"
const val GAME_TYPE_CONFERENCE_CHAMPIONSHIPS: String = "Conference Championships"
const val GAME_TYPE_PRO_BOWL: String = "Pro Bowl"
const val GAME_TYPE_SUPER_BOWL: String  = "Super Bowl"
