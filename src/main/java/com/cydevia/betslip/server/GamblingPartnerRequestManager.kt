/*
 * Fetches gambling partner settings from the fantasy service and publishes them through three
 * LiveData holders. When a debug location is forced, extra query parameters name the matching
 * state. A successful response with a partner posts its links, the legal-state flag and the
 * partner itself. Any failure is only logged and leaves earlier values in place.
 */
package com.cydevia.betslip.server

import androidx.lifecycle.MutableLiveData
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.CacheDuration
import com.cydevia.retrofit.fantasy.RetrofitFantasyServiceProvider
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GamblingPartnerRequestManager {
    /**
     * Each holder is posted separately, so an observer of one cannot assume the others already
     * hold the same response.
     */
    val gamblingLocationSupportedLiveData = MutableLiveData<Boolean?>()
    val betSlipLinksLiveData = MutableLiveData<Map<String, String>?>()
    val gamblingPartnerLiveData = MutableLiveData<GamblingPartner?>()

    /**
     * Each call starts a new asynchronous request; nothing here cancels or merges earlier ones.
     */
    fun request(){
        val params = mutableMapOf<String, String>()
        if (DebugSettingsRepository.isForceLocation) {
            params[DEBUG] = DEBUG_VALUE
            //ex. force_gambling_state=New Jersey
            val lat_longs = SportCaster.getInstance().resources.getStringArray(R.array.location_lat_long_values)
            // The two resource arrays are read as parallel: a position in the lat/long values
            // picks the display name at the same position.
            val indexOf = lat_longs.indexOf(DebugSettingsRepository.forcedLocation)
            val states = SportCaster.getInstance().resources.getStringArray(R.array.location_lat_long_display_values)
            // Skips the state parameter when the forced location is absent (-1) or the display
            // array is too short; for example, index 3 needs at least 4 names.
            if (indexOf != -1 && states.size > indexOf){
                val forcedState = states[indexOf]
                params[DEBUG_STATE_PARAM] = forcedState
            }
        }
        RetrofitFantasyServiceProvider.getService()
                .getGamblingPartner(CacheDuration.ONE_HOUR, params)
                .enqueue( object : Callback<GamblingPartnerResponse> {
                    override fun onFailure(call: Call<GamblingPartnerResponse>, t: Throwable) {
                        Diagnostics.w(TAG, t)
                        failure(t?.localizedMessage ?: t.toString())
                    }
                    override fun onResponse(call: Call<GamblingPartnerResponse>, response: Response<GamblingPartnerResponse>) {
                        if (response.isSuccessful) {
                            // A successful status with a missing body, wrapper or partner falls
                            // through to failure.
                            val gp = response?.body()?.body?.gamblingPartner
                            if (gp != null){
                                betSlipLinksLiveData.postValue(gp.links)
                                // postValue may be called from any thread; if a holder is posted
                                // twice before the main thread runs, observers see only the latest
                                // value.
                                gamblingLocationSupportedLiveData.postValue(gp.isUserInLegalBettingState)
                                gamblingPartnerLiveData.postValue(gp)
                            } else {
                                failure("Missing useful payload")
                            }
                        } else {
                            failure("Call not successful")
                        }
                    }

                    // No LiveData is reset here, so observers keep whatever they last received.
                    private fun failure(reason: String) {
                        Diagnostics.w(TAG, "Gambling partner request failure $reason")
                    }
                })
    }

}

private const val DEBUG_STATE_PARAM: String = "force_gambling_state"

/**
 * Query parameters sent when a debug location is forced.
 */
private const val DEBUG: String = "debug"
private const val DEBUG_VALUE: String = "32"
private val TAG = "GamblingPartnerRequestManager"
