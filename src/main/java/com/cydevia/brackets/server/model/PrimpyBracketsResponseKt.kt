/*
 * Holds the team id value that getTeamsInBracket treats as invalid and skips.
 */
@file:JvmName("PrimpyBracketsResponseKt")

package com.cydevia.brackets.server.model

const val INVALID_TEAM_ID = 0
