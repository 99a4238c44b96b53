/*
 * Gson model of an account with user data, token, login errors, preferences and privacy, all
 * nullable.
 */
package com.cydevia.login.model.login

import com.google.gson.annotations.SerializedName

data class UserAccount(
    @SerializedName("user_data") val userData: UserData?,
    @SerializedName("accessToken") val accessToken: String?,
    val exceptions: List<LoginException>?,
    @SerializedName("preferences") val preferences: List<UserPreference>?,
    val privacy: Privacy?
)
