/*
 * Log tag for diagnostics from the football HUD layout.
 */
package com.cydevia.hud.football.model.ui

internal const val TAG = "FootballHudLayout"
