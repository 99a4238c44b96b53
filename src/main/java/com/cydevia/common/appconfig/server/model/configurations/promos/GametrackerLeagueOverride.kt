package com.cydevia.common.appconfig.server.model.configurations.promos

/**
 * Model to hold the league specific fubo.tv Gametracker related data
 *
 * @param league - The league code
 * @param frequency - The amount of times it's expected to show during the live game
 * @param previewFrequency - The amount of times it's expected to show during the game preview
 * @param displayBeforeStart - The  amount time it's expected to show before the game starts
 */
class GametrackerLeagueOverride(val league: String?,
                                val frequency: Int?,
                                val previewFrequency: Int?,
                                val displayBeforeStart: Int?)
