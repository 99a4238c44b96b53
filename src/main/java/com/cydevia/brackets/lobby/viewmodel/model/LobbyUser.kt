/*
 * Copies the current user's id, picks database id, names and preferred entry name from the lobby
 * query response into a LobbyUser, and only userId is non-null.
 */
package com.cydevia.brackets.lobby.viewmodel.model

import com.cydevia.picks.NcaaBasketballBracketLobbyQuery

class LobbyUser(val userId: String,
                val picksDbId: String?,
                val firstName: String?,
                val lastName: String?,
                val preferredEntryName: String?) {

    companion object {

        /**
         * Every field is read from response.currentUser, which is accessed without a null check.
         */
        fun build(response: NcaaBasketballBracketLobbyQuery.Data): LobbyUser {
            return LobbyUser(
                    userId = response.currentUser.id,
                    picksDbId = response.currentUser.picksDbId,
                    firstName = response.currentUser.firstName,
                    lastName = response.currentUser.lastName,
                    preferredEntryName = response.currentUser.preferredEntryName
            )
        }
    }
}
