/*
 * Immutable holders for a login result, with token groups and user details nested under
 * authentication beside a legacy token and preferences; every property is nullable, so each level
 * needs a null check.
 */
package com.cydevia.login.model.zippy

data class LoginModel(
    val authentication: Authentication?,
    val legacyAccessToken: String?,
    val userPreferences: UserPreferences?
) {
    data class UserPreferences(
        val teamPreferencesById: List<String>?
    )
    data class Authentication(

        val jwts: Jwts?,
        val userDetails: UserDetails?
    ) {
        /**
         * Three independent token sets; any one may be null while the others are present.
         */
        data class Jwts(
            val privacy: Privacy?,
            val ureg: Ureg?,
            val momento: Momento?
        ){
            data class Ureg(
                val accessToken: String?,
                val refreshToken: String?
            )

            data class Momento(
                val contentFeed: ContentFeed?
            ) {
                /**
                 * A token and its expiry value, either of which may be missing on its own.
                 */
                data class ContentFeed(
                    val authToken: String?,
                    val expiresAt: Long?
                )
            }
            data class Privacy(
                val id: String?
            )
        }
        data class UserDetails(
            val custId: Int?,
            val emailAddress: String?,
            val birthDate: String?,
            val screenName: String?
        )
    }
}
