package com.cydevia.common.appconfig.server.model.configurations.promos

/**
 * Model to hold the fubo.tv Gametracker related data
 *
 * @param frequency - The amount of times it's expected to show during the live game
 * @param previewFrequency - The amount of times it's expected to show during the game preview
 * @param displayBeforeStart - The  amount time it's expected to show before the game starts
 * @param leagueOverrides - Per-league overrides of these values
 */
class Gametracker(val frequency: Int?,
                  val previewFrequency: Int?,
                  val displayBeforeStart: Int?,
                  val leagueOverrides: List<GametrackerLeagueOverride>?)
