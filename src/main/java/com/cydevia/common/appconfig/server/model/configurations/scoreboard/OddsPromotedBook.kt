/*
 * Wraps the optional id of one promoted odds book from app config.
 */
package com.cydevia.common.appconfig.server.model.configurations.scoreboard

class OddsPromotedBook(
    val id: Int?    // Book id
)
