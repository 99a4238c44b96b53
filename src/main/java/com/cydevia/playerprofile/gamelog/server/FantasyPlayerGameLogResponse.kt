/*
 * Wraps the parsed reply; body is null when the key is missing.
 */
package com.cydevia.playerprofile.gamelog.server

class FantasyPlayerGameLogResponse constructor(val body: FantasyPlayerGameLogBody?)
