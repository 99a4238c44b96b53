/*
 * Gson wrapper whose JSON body field holds the user account, possibly null.
 */
package com.cydevia.login.model.login

import com.google.gson.annotations.SerializedName

data class UserAccountResponse (
    @SerializedName("body") val userAccount: UserAccount?,
)
