/*
 * Game instance ids for GameInstanceQuery, where each simulated id is its real id prefixed with
 * TESTING_.
 */
package com.cydevia.pickem.lobby.server

const val PICKEM_GAME_INSTANCE_ID = "cbs-football-pickem-manager"
const val SURVIVOR_GAME_INSTANCE_ID = "cbs-nfl-survivor-manager"
const val SIM_PICKEM_GAME_INSTANCE_ID = "TESTING_cbs-football-pickem-manager"
const val SIM_SURVIVOR_GAME_INSTANCE_ID = "TESTING_cbs-nfl-survivor-manager"
