/*
 * Gson model of the JSON user_data object, holding a numeric id, user id and email.
 */
package com.cydevia.login.model.login

import com.google.gson.annotations.SerializedName

data class UserData(
    @SerializedName("mi_id") val miId: Int,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("email") val email: String?
)
