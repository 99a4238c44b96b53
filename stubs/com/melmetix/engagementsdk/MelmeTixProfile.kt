// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
package com.melmetix.engagementsdk

import com.google.gson.annotations.SerializedName

/** The signed-in (or anonymous) user's profile as the server returns it, with the token that identifies it. */
data class MelmeTixProfile(
    @SerializedName("id") val id: String,
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("chat_user_pic_url") val userPic: String? = null,
    @SerializedName("custom_data") val customData: String? = null,
    @SerializedName("custom_id") val customId: String? = null,
    @SerializedName("profile_attributes") val attributes: List<ProfileAttribute>? = null,
)
