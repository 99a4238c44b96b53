/*
 * Fetches nearby teams from the Hera service, either by device location or by zip code, and
 * fetches a team's home venue zip code from the Primpy service. Each callback method reports its
 * outcome only through a pair of LiveData, one for success and one for an error message, and the
 * suspend variants return the body or null instead. All updates use postValue, so callbacks may
 * finish on any thread and observers receive values later. The zip code posted by
 * requestTeamZipCode is the kind of input requestNearbyTeamsByZipCode takes. Overlapping requests
 * of the same kind post to the same LiveData, so the last response to arrive wins.
 */
package com.cydevia.ftue.teams.server

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.debug.Diagnostics
import com.cydevia.ftue.recommended.server.HomeVenueResponse
import com.cydevia.ftue.teams.server.model.NearbyTeamsResponse
import com.cydevia.retrofit.hera.HeraServiceProvider
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import java.io.IOException
import java.text.DecimalFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Used as the log tag in every Diagnostics call in this class.
 */
private val TAG = NearbyTeamsRequestManager::class.java.simpleName

class NearbyTeamsRequestManager {

    private val _nearbyTeamsListLiveData = MutableLiveData<NearbyTeamsResponse>()
    /**
     * Nullable so clearError can reset it to null between location requests.
     */
    private val _errorLiveData = MutableLiveData<String?>()
    /**
     * Starts false so observers see an idle state before any request; only the location flow sets
     * it true and then false again.
     */
    private val _isRequestingTeamsLiveData = MutableLiveData(false)

    /**
     * Nullable so clearTeamZipLiveData can reset it.
     */
    private val _teamZipRequestLiveData = MutableLiveData<String?>()
    private val _teamZipRequestErrorLiveData = MutableLiveData<String>()

    private val _nearbyTeamsByZipLiveData = MutableLiveData<NearbyTeamsResponse>()
    private val _nearbyTeamsByZipErrorLiveData = MutableLiveData<String>()

    val nearbyTeamsListLiveData: LiveData<NearbyTeamsResponse>
        get() = _nearbyTeamsListLiveData

    val errorLiveData: LiveData<String?>
        get() = _errorLiveData

    val isRequestingTeamsLiveData: LiveData<Boolean>
        get() = _isRequestingTeamsLiveData

    val teamZipLiveData: LiveData<String?>
        get() = _teamZipRequestLiveData

    val teamZipErrorLiveData: LiveData<String>
        get() = _teamZipRequestErrorLiveData

    val nearbyTeamsByZipLiveData: LiveData<NearbyTeamsResponse>
        get() = _nearbyTeamsByZipLiveData

    val nearbyTeamsByZipErrorLiveData: LiveData<String>
        get() = _nearbyTeamsByZipErrorLiveData

    fun requestNearbyTeams(location: Location) {
        _isRequestingTeamsLiveData.postValue(true)
        // Posting null before the request means an error observer sees the old message cleared
        // before the new outcome arrives.
        clearError()

        val formattedLocation = formatLocation(location)
        HeraServiceProvider.getHeraService()
                .getFtueNearbyTeams(formattedLocation.first, formattedLocation.second)
                .enqueue(object : Callback<NearbyTeamsResponse> {
                    override fun onFailure(call: Call<NearbyTeamsResponse>, t: Throwable) {
                        _isRequestingTeamsLiveData.postValue(false)
                        _errorLiveData.postValue(t.message ?: "Hera service nearby teams failure")
                    }

                    override fun onResponse(call: Call<NearbyTeamsResponse>?, response: Response<NearbyTeamsResponse>?) {
                        _isRequestingTeamsLiveData.postValue(false)
                        // A successful HTTP status is not enough, because the body must also carry
                        // a location; a 200 response with a null location falls through to the
                        // error path.
                        if (response != null && response.isSuccessful && response.body()?.location != null) {
                            _nearbyTeamsListLiveData.postValue(response.body())
                            return
                        }

                        if (response?.body()?.error != null) {
                            Diagnostics.w(TAG, "Nearby teams request failed: ${response.body()?.error}")
                        }

                        // Uses the body's error field when there is one, otherwise a fixed
                        // message; a non-2xx response usually has a null body, so it gets the
                        // fixed message.
                        _errorLiveData.postValue(response?.body()?.error?.toString() ?: "onResponse called but response not successful")
                    }
                })
    }

    suspend fun requestNearbyTeamsSuspend(location: Location): NearbyTeamsResponse? {
        try {
            // The call runs on the IO dispatcher, and only IOException is caught below, so other
            // exceptions reach the caller.
            return withContext(Dispatchers.IO) {
                val formattedLocation = formatLocation(location)
                val response = HeraServiceProvider.getHeraService()
                        .getFtueNearbyTeamsSuspend(formattedLocation.first, formattedLocation.second)

                return@withContext if (response.isSuccessful && response.body() != null) {
                    response.body()
                } else {
                    // errorBody().string() reads the raw error payload on the IO thread; it logs
                    // null when there is no error body.
                    Diagnostics.w(TAG, "Nearby teams request failed: ${response.errorBody()?.string()}")
                    null
                }
            }
        } catch (e: IOException) {
            Diagnostics.e(TAG, "Nearby teams request failed: ${e.message}")
            return null
        }
    }

    fun requestTeamZipCode(teamCbsId: String) {
        // If getHomeTeamInfo returns null, nothing is enqueued and neither zip LiveData changes.
        PrimpyServiceProvider.getService().getHomeTeamInfo(-3, teamCbsId)?.enqueue(object : Callback<HomeVenueResponse?> {
            override fun onFailure(call: Call<HomeVenueResponse?>, t: Throwable) {
                _teamZipRequestErrorLiveData.postValue(t.message ?: "Hera service request team zip failure")
            }

            override fun onResponse(call: Call<HomeVenueResponse?>?, response: Response<HomeVenueResponse?>?) {
                if (response != null && response.isSuccessful && response.body()?.homeVenuData?.homeVenue?.zipCode != null) {
                    // The !! holds because the condition above has just checked the same chain for
                    // null.
                    _teamZipRequestLiveData.postValue(response.body()?.homeVenuData?.homeVenue?.zipCode!!)
                } else {
                    Diagnostics.d(TAG, "Failed requesting zip code for selected team")
                    _teamZipRequestErrorLiveData.postValue("onResponse called but response not successful")
                }
            }
        })
    }

    fun requestNearbyTeamsByZipCode(teamZip: String) {
        // Keeps the part before the first dash, so "12345-6789" becomes "12345"; a zip without a
        // dash is kept whole.
        val formattedZip = teamZip.substringBefore("-")
        formattedZip?.let {
            HeraServiceProvider.getHeraService().getNearbyTeamsByZip(formattedZip).enqueue(object: Callback<NearbyTeamsResponse> {
                override fun onFailure(call: Call<NearbyTeamsResponse>, t: Throwable) {
                    _nearbyTeamsByZipErrorLiveData.postValue(t.message ?: "Hera service nearby teams by zip code failure")
                }

                override fun onResponse(call: Call<NearbyTeamsResponse>?, response: Response<NearbyTeamsResponse>?) {
                    // Stricter than the location flow: besides a location, the teams list must be
                    // non-empty, so an empty result is reported as an error.
                    if (response != null && response.isSuccessful && response.body()?.location != null && response.body()?.teams?.isNotEmpty() == true) {
                        _nearbyTeamsByZipLiveData.postValue(response.body())
                    } else {
                        if (response?.body()?.error != null) {
                            Diagnostics.w(TAG, "Nearby teams request by zip code failed: ${response.body()?.error}")
                        } else if (response?.body()?.teams?.isEmpty() == true) {
                            Diagnostics.w(TAG, "Nearby teams request by zip code returned empty.")
                        }

                        _nearbyTeamsByZipErrorLiveData.postValue(response?.body()?.error?.toString() ?: "onResponse called but response not successful")
                    }
                }
            })
        } ?: run {
            _nearbyTeamsByZipErrorLiveData.postValue("Nearby teams request by zip code error parsing team zip from api")
        }
    }

    suspend fun requestNearbyTeamsByZipCodeSuspend(zipCode: String) : NearbyTeamsResponse? {
        try {
            return withContext(Dispatchers.IO) {
                // Trims the zip the same way as the callback version, so "12345-6789" is sent as
                // "12345".
                val formattedZip = zipCode.substringBefore("-")
                val response = HeraServiceProvider.getHeraService()
                        .getNearbyTeamsByZipSuspend(formattedZip)

                // Unlike the callback flows, any non-null body is returned without checking for a
                // location or teams.
                return@withContext if (response.isSuccessful && response.body() != null) {
                    response.body()
                } else {
                    Diagnostics.w(TAG, "Nearby teams request by zip code failed: ${response.errorBody()?.string()}")
                    null
                }
            }
        } catch (e: IOException) {
            Diagnostics.e(TAG, "Nearby teams request by zip code failed: ${e.message}")
            return null
        }
    }

    /**
     * Formats with the US locale's DecimalFormat, rounding each coordinate to exactly two
     * decimals, so 40.7128 becomes "40.71" and -74.0060 becomes "-74.01". The separator is a dot
     * and the digits are ASCII, whatever the device locale.
     */
    private fun formatLocation(location: Location): Pair<String, String> {
        // A new formatter on each call means no DecimalFormat state is shared between threads; the
        // default HALF_EVEN rounding turns 0.125 into "0.12".
        val decimalFormatter = DecimalFormat.getInstance(Locale.US).apply {
            maximumFractionDigits = 2
            minimumFractionDigits = 2
            // Keeps a leading zero, so 0.5 becomes "0.50" and not ".50".
            minimumIntegerDigits = 1
        }

        return Pair(decimalFormatter.format(location.latitude), decimalFormatter.format(location.longitude))
    }

    fun clearError() {
        // Clears only the location flow's error; the zip error LiveData are never cleared by this
        // class.
        _errorLiveData.postValue(null)
    }

    fun clearTeamZipLiveData() {
        // Resetting to null lets a later observer tell that no zip code is pending.
        _teamZipRequestLiveData.postValue(null)
    }
}
