/*
 * Login request fields: client credentials plus the user's id and password.
 */
package com.cydevia.login.model.login

data class LoginRequestPayload(
    val clientId: String?,
    val clientSecret: String?,
    val password: String?,
    val userId: String?,
)
