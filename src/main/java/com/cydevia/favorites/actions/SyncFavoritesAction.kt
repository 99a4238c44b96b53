/*
 * Sends the logged-in user's favorite team ids to the remote preferences service and tracks the
 * result through FavoritesManager's pending-sync flag. If an upgrade merge is still pending, the
 * action only marks the team sync as pending and returns without sending anything. Otherwise it
 * marks the sync pending, enqueues the request asynchronously, and reports success only when the
 * response is successful and the same customer is still logged in. A logged-out user causes no
 * work at all.
 */
package com.cydevia.favorites.actions

import com.cydevia.data.persistence.common.Action
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.debug.Diagnostics
import com.cydevia.login.model.zippy.UserPrefsResponse
import com.cydevia.login.repository.UserManager
import com.cydevia.retrofit.zippy.ZippyServiceProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private val TAG = SyncFavoritesAction::class.java.name

class SyncFavoritesAction : Action() {
    override fun performAction() {
        Diagnostics.v(TAG) { "performing action" }

        if (UserManager.isUserLoggedIn) {
            if (FavoritesManager.hasPendingUpgradeTeamMerge()) {
                Diagnostics.i(TAG) { "Deferring team sync until pending upgrade merge completes" }
                FavoritesManager.markTeamFavoritesSyncPending()
                return
            }

            // Ids that do not parse as integers are dropped without a warning, so ["12", "abc",
            // "7"] sends [12, 7], and only "12" and "7" are reported back on success.
            val listOfTeamsToSave = FavoritesManager.teamIds.mapNotNull { it.toIntOrNull() }
            // Captured before the request so the callback can detect a logout or a switch to
            // another customer while the call was in flight.
            val custIdAtRequest = UserManager.getLoggedInCustId()

            // Set before enqueueing because the failure and non-success paths never touch the
            // flag, so any failed attempt leaves the sync marked pending.
            FavoritesManager.markTeamFavoritesSyncPending()

            // When saveUserPreferences returns null, nothing is enqueued and the flag set above
            // stays pending.
            ZippyServiceProvider.service.saveUserPreferences(listOfTeamsToSave)?.apply {
                enqueue(object : Callback<UserPrefsResponse?> {
                    override fun onFailure(call: Call<UserPrefsResponse?>, t: Throwable) {
                        Diagnostics.w(TAG, "Unable to sync teams ${t.message}")
                    }

                    override fun onResponse(call: Call<UserPrefsResponse?>, response: Response<UserPrefsResponse?>) {
                        if (!response.isSuccessful) {
                            Diagnostics.w(TAG) { "Unable to sync teams ${response.message()}" }
                            return
                        }

                        // Only mark the sync as done if the same user is still logged in
                        if (UserManager.isUserLoggedIn &&
                            UserManager.getLoggedInCustId() == custIdAtRequest
                        ) {
                            // Reports the list that was sent, converted back to strings, not the
                            // list the server returned.
                            FavoritesManager.onTeamFavoritesSyncSucceeded(listOfTeamsToSave.map { it.toString() })
                        }

                        val returnedTeamFavorites = response.body()?.teamPreferencesById
                        // This check only logs. A null body gives a null size, which never equals
                        // the sent count, so sending 3 teams and getting no body still logs the
                        // warning.
                        if (returnedTeamFavorites?.size != listOfTeamsToSave.size) {
                            Diagnostics.w(TAG) { "returned team list size mismatch!" }
                        }
                    }
                })
            }
        }
    }
}
