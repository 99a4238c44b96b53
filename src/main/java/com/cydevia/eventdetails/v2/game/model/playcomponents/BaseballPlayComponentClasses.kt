/*
 * Defines exact string codes for baseball pitch results, play component types, batter outcomes and
 * runner actions, plus two arrays that group pitch results into strikes and balls.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

/**
 * Pitch result codes; Foul, FoulTip and InPlay appear in neither of the grouping arrays below.
 */
const val PITCH_RESULT_BALL = "Ball"
const val PITCH_RESULT_BUNT_FOUL = "BuntFoul"
const val PITCH_RESULT_STRIKE_LOOKING = "StrikeLooking"
const val PITCH_RESULT_STRIKE_SWINGING = "StrikeSwinging"
const val PITCH_RESULT_INPLAY = "InPlay"
const val PITCH_RESULT_INTENTIONAL_BALL = "IntentionalBall"
const val PITCH_RESULT_FOUL = "Foul"
const val PITCH_RESULT_PITCH_OUT = "PitchOut"
const val PITCH_RESULT_BALK_BALL = "BalkBall"
const val PITCH_RESULT_FOUL_TIP = "FoulTip"
const val PITCH_RESULT_MISSED_BUNT = "MissedBunt"

/**
 * Pitch results grouped as strikes, including bunt fouls and missed bunts.
 */
val STRIKE_TYPES: Array<String> = arrayOf(PITCH_RESULT_STRIKE_LOOKING, PITCH_RESULT_STRIKE_SWINGING, PITCH_RESULT_BUNT_FOUL, PITCH_RESULT_MISSED_BUNT)
/**
 * Pitch results grouped as balls, including intentional balls, balk balls and pitchouts.
 */
val BALL_TYPES: Array<String> = arrayOf(PITCH_RESULT_BALL, PITCH_RESULT_INTENTIONAL_BALL, PITCH_RESULT_BALK_BALL, PITCH_RESULT_PITCH_OUT)

/**
 * Type names for baseball play components.
 */
const val TYPE_PITCH = "Pitch"
const val TYPE_BATTER_END = "BatterEnd"
const val TYPE_BATTER_UP = "BatterUp"
const val TYPE_INNING = "Inning"
const val TYPE_SUBSTITUTION = "Substitution"
const val TYPE_RUNNER = "Runner"

/**
 * BatterEnd.isOut treats all eight of these results as outs, sacrifices included.
 */
const val BATTER_END_ACTION_STRUCK_OUT_SWINGING = "StruckOutSwinging"
const val BATTER_END_ACTION_STRUCK_OUT_LOOKING = "StruckOutLooking"
const val BATTER_END_ACTION_FOUL_OUT = "FoulOut"
const val BATTER_END_ACTION_GROUND_OUT = "GroundOut"
const val BATTER_END_ACTION_FLY_OUT = "FlyOut"
const val BATTER_END_ACTION_LINE_OUT = "LineOut"
const val BATTER_END_ACTION_POPUP_OUT = "PopupOut"
const val BATTER_END_ACTION_SACRIFICE = "Sacrifice"

/**
 * Codes naming runner actions, with an Unknown value among them.
 */
const val RUN_ACTION_STOLEN_BASE = "StolenBase"
const val RUN_ACTION_CAUGHT_STEALING = "CaughtStealing"
const val RUN_ACTION_WILD_PITCH = "WildPitch"
const val RUN_ACTION_PASSED_BALL = "PassedBall"
const val RUN_ACTION_ERROR_ON_PLAY = "ErrorOnPlay"
const val RUN_ACTION_BALK = "Balk"
const val RUN_ACTION_PICKOFF = "PickOff"
const val RUN_ACTION_UNKNOWN = "Unknown"
