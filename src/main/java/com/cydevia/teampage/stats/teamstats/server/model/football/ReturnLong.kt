/*
 * Holds touchdowns and long as nullable strings; long is text, not Kotlin's Long type.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class ReturnLong (
        val touchdowns: String?,
        val long: String?
)
