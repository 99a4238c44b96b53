/*
 * Carries the gamelog list, which is null when the key is absent.
 */
package com.cydevia.playerprofile.gamelog.server

class FantasyPlayerGameLogBody constructor(val gamelog: List<FantasyPlayerGameLogGame>?)
