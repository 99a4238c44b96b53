/*
 * Retrofit callback for the request that resolves the current golf event. On success it stores the
 * event id on the fragment, records whether that event is on the watch list, and then initializes
 * the event. A missing id or a failed request shows an error snackbar whose retry runs the query
 * again. Both paths do their work only while the fragment's view exists.
 */
package com.cydevia.eventdetails.v2.golf.ui

import com.cydevia.data.Constants
import com.cydevia.data.persistence.watchlist.repository.WatchListManager
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.golf.model.CurrentGolfEventResponse
import com.cydevia.utils.FragmentExtensions
import com.cysario.sclib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class QueryEventIdCallback constructor(
    private val fragment: GolfEventDetailsFragment
) : Callback<CurrentGolfEventResponse?> {
    override fun onResponse(
        call: Call<CurrentGolfEventResponse?>,
        response: Response<CurrentGolfEventResponse?>
    ) {
        FragmentExtensions.runIfViewExists(fragment) {
            if (response.isSuccessful && response.body() != null) {
                // For example, a tournament id of 42 is stored as "42"; a body without a
                // tournament id sets eventId to null.
                fragment.eventId = response.body()?.tournamentCbsId?.toString()
                fragment.eventId?.let { fragment.isWatchListedOnStartup =
                        WatchListManager.isItemInWatchList(it, Constants.leagueFromCode(fragment.leagueDescription)) }
                fragment.initEvent(true)
            }
            // Reached whether or not the response succeeded, so a null id after an unsuccessful
            // response or an empty body is handled the same way as a network failure.
            if (fragment.eventId == null) {
                onFailure(call, IllegalStateException("Error response from api while getting golf event"))
            }
        }
    }

    override fun onFailure(call: Call<CurrentGolfEventResponse?>, t: Throwable) {
        FragmentExtensions.runIfViewExists(fragment) {
            Diagnostics.d(
                GolfEventDetailsFragment.TAG,
                "Could not retrieve event id"
            )
            fragment.showSnackBar(R.string.leaderboard_error_loading_current, QueryEventIdRetry(fragment))
        }
    }
}
