/*
 * A login error entry holding a type string and a message.
 */
package com.cydevia.login.model.login

const val TYPE_INVALID_LOGIN = "invalid_login"

data class LoginException(
    val type: String?,
    val message: String?
)
