/*
 * Declares a top-level constant that Java reaches through the ExpertPicksServerModelKt class.
 */
@file:JvmName("ExpertPicksServerModelKt")

package com.cydevia.pickem.matchupanalysis.server.model

/**
 * Its text matches the game model's awayTeam property name.
 */
const val PICK_SIDE_AWAY = "awayTeam"
