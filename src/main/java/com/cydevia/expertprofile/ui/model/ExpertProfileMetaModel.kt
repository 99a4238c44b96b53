/*
 * Turns the expert-profile query result into the values the profile screen shows, along with the
 * user's login and subscription state.
 */
package com.cydevia.expertprofile.ui.model

import com.cydevia.expertprofile.ui.buildExpertDisplayName
import com.cydevia.helios.SportslineExpertProfileQuery

data class ExpertProfileMetaModel(
    val id: Int,
    val firstName: String,
    val displayName: String,
    val nickName: String?,
    val profileImageUrl: String?,
    val isUserLoggedIn: Boolean,
    val isAuthorizedForSportsLineContent: Boolean?
) {

    companion object {
        /**
         * The id always comes from expertId, not from the query data.
         */
        fun build(
            expertId: Int,
            data: SportslineExpertProfileQuery.Data,
            isUserLoggedIn: Boolean
        ): ExpertProfileMetaModel {
            val expert = data.sportslineExpertByCbsExpertId
            // A missing expert leaves the nullable fields null. firstName falls back to the
            // nickname and then to "", so firstName null with nickName "Ace" gives "Ace".
            // Logged-out users get null for the subscription flag, which is different from false.
            return ExpertProfileMetaModel(
                id = expertId,
                firstName = expert?.firstName ?: expert?.nickName ?: "",
                displayName = buildExpertDisplayName(expert?.firstName, expert?.lastName),
                nickName = expert?.nickName,
                profileImageUrl = expert?.headshotUrl,
                isUserLoggedIn = isUserLoggedIn,
                isAuthorizedForSportsLineContent = if (isUserLoggedIn) data.isSportslineSubscriber else null
            )
        }
    }
}
