/*
 * Describes one scoreboard promo unit with light and dark logos and its promoted events.
 */
package com.cydevia.common.appconfig.server.model.configurations.scoreboard

/**
 * Every field is nullable, so each may be absent.
 */
class PromoUnit(val logoDark: String?,
                val logoLight: String?,
                val startTime: String?,
                val endTime: String?,
                val position: Int?,
                val id: String?,
                val title: String?,
                val events: List<PromotedEvent>?,
                val league: String?,
                val leagueEnabled: Boolean?)
