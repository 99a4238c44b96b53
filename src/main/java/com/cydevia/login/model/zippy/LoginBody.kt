package com.cydevia.login.model.zippy

/**
 * The email log-in request: the user's credentials and the recommender id of this install.
 */
data class LoginBody(
    val emailAddress: String,
    val password: String,
    val recommenderId: String?
)
