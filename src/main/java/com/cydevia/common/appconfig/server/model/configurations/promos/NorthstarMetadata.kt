package com.cydevia.common.appconfig.server.model.configurations.promos

/**
 * Data class representing metadata for a single Northstar promo
 *
 * @param arenaId optional arena id
 */
data class NorthstarMetadata(
    val arenaId: String?
)
