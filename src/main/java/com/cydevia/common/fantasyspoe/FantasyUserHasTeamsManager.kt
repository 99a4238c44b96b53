/*
 * Tracks, for each MPID string, whether the logged-in fantasy user has teams. Results are kept in
 * three places: an in-memory map, shared preferences and a LiveData that observers watch.
 * requestUserHasTeamsIfNeeded is the entry point. It answers false at once for an empty,
 * logged-out or unconfigured promo, answers true from a stored positive result, and otherwise
 * queries the SPOE groups endpoint asynchronously. Every outcome goes through setUserHasTeams, so
 * the map, the posted value and the stored preference stay in step.
 */
package com.cydevia.common.fantasyspoe

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cydevia.fantasy.FantasyHelper
import com.cydevia.retrofit.QueryMapUtil
import com.cydevia.retrofit.fantasy.RetrofitFantasyMayhemServiceProvider
import com.cydevia.utils.Preferences
import com.cydevia.common.fantasyspoe.server.model.GetSpoeResponse
import com.cydevia.debug.Diagnostics

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal const val TAG = "FantasyUserHasTeamsManager"

object FantasyUserHasTeamsManager {
    private const val USER_HAS_TEAMS_CONFIRMED_PREF_PREFIX = "spoe_response_check_key"
    private val userHasTeamsConfirmedLiveData = MutableLiveData<Map<String, Boolean>>()
    private val userHasTeamsConfirmedMap = HashMap<String, Boolean>()

    // The SPOE response is cached in shared prefs per set of MPIDs, so a confirmed
    // result can be reused without calling the endpoint again.
    private fun isUserConfirmedHavingTeamsAvailable(mpids: String): Boolean {
        return Preferences.getSimplePref(USER_HAS_TEAMS_CONFIRMED_PREF_PREFIX + mpids, false)
    }

    fun setUserHasTeams(promoModel: PromoModel, hasTeams: Boolean) {
        userHasTeamsConfirmedMap[promoModel.mpids] = hasTeams
        // The map object itself is posted, not a copy, so observers see every later entry that is
        // added to it.
        userHasTeamsConfirmedLiveData.postValue(userHasTeamsConfirmedMap)

        // Also store back to shared prefs, so we don't need to check again when SportCaster
        // is launched again.
        Preferences.setSimplePref(USER_HAS_TEAMS_CONFIRMED_PREF_PREFIX + promoModel.mpids, hasTeams)
    }

    fun clearUserHasTeams() {
        // Clear all cached values we have
        for (mpids in userHasTeamsConfirmedMap.keys) {
            Preferences.removeSimplePref(USER_HAS_TEAMS_CONFIRMED_PREF_PREFIX + mpids)
        }
        userHasTeamsConfirmedMap.clear()
        userHasTeamsConfirmedLiveData.postValue(userHasTeamsConfirmedMap)
    }

    fun getUserHasTeamsLiveData(): LiveData<Map<String, Boolean>> {
        return userHasTeamsConfirmedLiveData
    }

    fun requestUserHasTeamsIfNeeded(promoModel: PromoModel) {
        if (promoModel.mpids.isEmpty() ||
            !FantasyHelper.isLoggedIn() ||
            !promoModel.isConfigured) {

            // Nothing to request, but observers still need to be told the user has no teams.
            setUserHasTeams(promoModel, false)
            return
        }

        // Only a stored true skips the request. A stored false reads the same as the default, so
        // the endpoint is called again.
        if (isUserConfirmedHavingTeamsAvailable(promoModel.mpids)) {
            setUserHasTeams(promoModel, true)
            return
        }

        val call = RetrofitFantasyMayhemServiceProvider.getService().getSpoeGroups(
            FantasyHelper.getAccessToken(),
            FantasyHelper.getClientSource(),
            QueryMapUtil.queryStringSnippetToMap(promoModel.mpids)
        )

        val callback = object : Callback<GetSpoeResponse> {
            override fun onResponse(
                call: Call<GetSpoeResponse>,
                response: Response<GetSpoeResponse>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    // The body was checked for null in the condition above, so the non-null
                    // assertion cannot throw here.
                    setUserHasTeams(promoModel, response.body()!!.hasTeams())
                } else {
                    Diagnostics.w(TAG, "Received Empty response!")
                    setUserHasTeams(promoModel, false)
                }
            }

            override fun onFailure(call: Call<GetSpoeResponse>, t: Throwable) {
                // A network failure is recorded, and persisted, as "no teams", exactly like an
                // empty response.
                setUserHasTeams(promoModel, false)
            }
        }

        call.enqueue(callback)
    }
}
