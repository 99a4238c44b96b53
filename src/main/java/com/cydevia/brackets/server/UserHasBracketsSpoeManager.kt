/*
 * Tracks whether the logged-in fantasy user has brackets in the configured spoe groups. The answer
 * is kept both in a LiveData for observers and in a persisted boolean preference.
 * requestUserHasBracketsIfNeeded chooses between an asynchronous server request and an immediate
 * local answer. Every path ends in setUserHasBrackets, which posts the value and stores the
 * preference. Only a stored true counts as confirmed; a stored false reads the same as a missing
 * key, so the check stays eligible to run on the next request.
 */
package com.cydevia.brackets.server

import androidx.lifecycle.MutableLiveData
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.common.fantasyspoe.server.model.GetSpoeResponse
import com.cydevia.retrofit.QueryMapUtil
import com.cydevia.retrofit.fantasy.RetrofitFantasyMayhemServiceProvider
import com.cydevia.utils.Preferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object UserHasBracketsSpoeManager {
    private const val SPOE_CHECK_PREFS_KEY = "spoe_response_check_key"
    /**
     * Updated with postValue, so the setters may run on any thread and observers receive the value
     * on the main thread.
     */
    private val userHasBracketsConfirmedLiveData = MutableLiveData<Boolean>()

    // returns true if the user is confirmed to have brackets in spoe groups, null otherwise
    fun isUserConfirmedBracketsAvailable(): Boolean? {
        return if (Preferences.getSimplePref(SPOE_CHECK_PREFS_KEY, false)) true else null
    }

    fun setUserHasBrackets(hasTeams: Boolean) {
        userHasBracketsConfirmedLiveData.postValue(hasTeams)
        Preferences.setSimplePref(SPOE_CHECK_PREFS_KEY, hasTeams)
    }

    fun clearUserHasBrackets() {
        // Removing the key instead of storing false has the same effect on
        // isUserConfirmedBracketsAvailable: both then return null.
        userHasBracketsConfirmedLiveData.postValue(false)
        Preferences.removeSimplePref(SPOE_CHECK_PREFS_KEY)
    }

    fun getUserHasBracketsLiveData(): MutableLiveData<Boolean> {
        return userHasBracketsConfirmedLiveData
    }

    fun requestUserHasBracketsIfNeeded() {
        val userHasBracketsChecked = isUserConfirmedBracketsAvailable() == true
        val spoeMpids = AppConfigManager.spoeMpids ?: ""
        val spoeParams: Map<String, String> = QueryMapUtil.queryStringSnippetToMap(spoeMpids)
        // Once a true has been stored the request is skipped. It is also skipped when the user is
        // logged out, when no more promo config is available or when the query parameters are
        // empty.
        val shouldRequestServer = FantasyHelper.isLoggedIn()
                && AppConfigManager.hasMorePromoConfigAvailable()
                && (userHasBracketsChecked == false)
                && spoeParams.isNotEmpty()
        if (shouldRequestServer) {
            RetrofitFantasyMayhemServiceProvider.getService()
                .getSpoeGroups(FantasyHelper.getAccessToken(), FantasyHelper.getClientSource(), spoeParams)
                .enqueue(object : Callback<GetSpoeResponse> {
                    override fun onResponse(call: Call<GetSpoeResponse>, response: Response<GetSpoeResponse>) {
                        // An unsuccessful HTTP status and a missing body are handled alike: both
                        // record false.
                        val spoeResponse = if (response.isSuccessful) response.body() else null
                        if (spoeResponse != null) {
                            setUserHasBrackets(spoeResponse.hasTeams())
                        } else {
                            Diagnostics.w(TAG, "Received Empty response!")
                            setUserHasBrackets(false)
                        }
                    }

                    override fun onFailure(call: Call<GetSpoeResponse>, t: Throwable) {
                        Diagnostics.w(TAG, t.message ?: "SpoeResponse Generic Error!")
                        setUserHasBrackets(false)
                    }
                })
        } else if (FantasyHelper.isLoggedIn()) {
            setUserHasBrackets(userHasBracketsChecked)
        } else {
            // A logged-out user always records false, which also overwrites any stored value.
            setUserHasBrackets(false)
        }
    }
}

private val TAG = UserHasBracketsSpoeManager::class.java.simpleName
