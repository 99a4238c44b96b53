package com.cydevia.common.ecs

/**
 * Lightweight container for persisting Momento tokens plus their expiration.
 */
data class StoredEcsToken(
    val momentoAuthToken: String,
    val expiresAtSeconds: Long,
    val recommenderId: String
)
