/*
 * Gson model holding a user status with an optional description.
 */
package com.cydevia.paramountplus.server.model

class UserStatus(
    val description: String?
)
