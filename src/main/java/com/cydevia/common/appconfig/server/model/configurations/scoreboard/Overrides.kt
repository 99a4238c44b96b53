package com.cydevia.common.appconfig.server.model.configurations.scoreboard

/**
 * @param daily List of [Daily] objects that specify scoreboard league override
 * @param weekly List of [Weekly] objects that specify a scoreboard league override
 */
class Overrides(val daily : List<Daily>?,
                val weekly : List<Weekly>?)
