package com.cydevia.brackets.pool.hideshow.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.brackets.pool.hideshow.viewmodel.HideShowPoolsPayload
import com.cydevia.common.fantasyspoe.server.model.GetSpoeResponse
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.retrofit.QueryMapUtil
import com.cydevia.retrofit.fantasy.RetrofitFantasyMayhemServiceProvider
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends the pool list and save requests and publishes the results through LiveData. postValue is
 * used throughout, so the Retrofit callbacks may run off the main thread.
 */
class HideShowPoolsRequestManager {
    private val _spoeResponseLiveData = MutableLiveData<GetSpoeResponse?>()
    private val _poolRequestErrorLiveData = MutableLiveData<String?>()
    private val _saveRequestErrorLiveData = MutableLiveData<String?>()
    private val _saveSuccessLiveData = MutableLiveData<Boolean?>()
    private val isRequestingLiveData = MutableLiveData<Boolean?>()

    /**
     * Live data to be observed for spoe pools response
     */
    val spoeResponseLiveData: LiveData<GetSpoeResponse?>
        get() = _spoeResponseLiveData

    /**
     * Live data to be observed for spoe error pools response
     */
    val poolRequestErrorLiveData: LiveData<String?>
        get() = _poolRequestErrorLiveData

    /**
     * Live data to be observed for spoe save request pool response
     * use error response in scenario the save request failed
     */
    val saveRequestErrorLiveData: LiveData<String?>
        get() = _saveRequestErrorLiveData

    /**
     * Live data to be observed for spoe save request success
     */
    val saveSuccessLiveData: LiveData<Boolean?>
        get() = _saveSuccessLiveData

    /**
     * Live data to be observed for requesting the pools loading status
     */
    val isRequestingLoadingLiveData: LiveData<Boolean?>
        get() = isRequestingLiveData

    /**
     * Request the user's hide show pools
     * observe [spoeResponseLiveData] for response, otherwise
     * observe [poolRequestErrorLiveData] for error response
     *
     * @param mpids the mpids of the pools to request
     */
    fun requestHideShowPools(mpids: List<Int>) {
        // An empty list and a logged-out user both give the same error, and no request is sent.
        if (mpids.isNullOrEmpty() || !FantasyHelper.isLoggedIn()) {
            _poolRequestErrorLiveData.postValue("User not authorized.")
            return
        }
        isRequestingLiveData.postValue(true)
        // Clears any earlier error before the request. Null here means no error.
        _poolRequestErrorLiveData.postValue(null)
        // For mpids [12, 34] this builds "&mpids=12,34".
        val mpidParam = StringBuilder("&mpids=")
        var i = 0
        for (mpid in mpids) {
            if (i > 0) {
                mpidParam.append(",")
            }
            mpidParam.append(mpid)
            i++
        }
        RetrofitFantasyMayhemServiceProvider.getService()
            .getSpoeGroups(
                FantasyHelper.getAccessToken(),
                FantasyHelper.getClientSource(),
                QueryMapUtil.queryStringSnippetToMap(mpidParam.toString()),
            )
            .enqueue(
                object : Callback<GetSpoeResponse> {
                    override fun onResponse(call: Call<GetSpoeResponse>, response: Response<GetSpoeResponse>) {
                        // The loading flag is cleared on success, on an error response and on
                        // failure alike.
                        isRequestingLiveData.postValue(false)
                        if (response.isSuccessful && response.body() != null) {
                            _spoeResponseLiveData.postValue(response.body())
                        } else {
                            // A non-2xx status and a missing body both land here with the same
                            // message.
                            _poolRequestErrorLiveData.postValue("Received Empty response!")
                        }
                    }

                    override fun onFailure(call: Call<GetSpoeResponse>, t: Throwable) {
                        isRequestingLiveData.postValue(false)
                        // t.message can be null, which observers see the same as a cleared error.
                        _poolRequestErrorLiveData.postValue(t.message)
                    }
                },
            )
    }

    /**
     * Save the user's hidden show settings
     * observe [saveSuccessLiveData] and [saveRequestErrorLiveData] for the result
     * @param hideShowPoolsPayload payload to refer to pools to save
     */
    fun sendHideShowPools(hideShowPoolsPayload: HideShowPoolsPayload?) {
        // A null payload or no pools reports failure with no error message, and nothing is sent.
        // Saving never touches the loading flag.
        if (hideShowPoolsPayload?.pools == null || hideShowPoolsPayload.pools.isEmpty()) {
            _saveSuccessLiveData.postValue(false)
            return
        }
        _saveRequestErrorLiveData.postValue(null)
        val requestBody = buildPayload(hideShowPoolsPayload)
        RetrofitFantasyMayhemServiceProvider.getService()
            .setSpoeGroups(
                requestBody,
                FantasyHelper.getAccessToken(),
                FantasyHelper.getClientSource(),
            )
            .enqueue(
                object : Callback<GetSpoeResponse> {
                    override fun onResponse(call: Call<GetSpoeResponse>, response: Response<GetSpoeResponse>) {
                        if (response.isSuccessful && response.body() != null) {
                            _saveSuccessLiveData.postValue(true)
                        } else {
                            _saveSuccessLiveData.postValue(false)
                            _saveRequestErrorLiveData.postValue("Received Empty response!")
                        }
                    }

                    override fun onFailure(call: Call<GetSpoeResponse>, t: Throwable) {
                        _saveSuccessLiveData.postValue(false)
                        _saveRequestErrorLiveData.postValue(t.message)
                    }
                },
            )
    }

    /**
     * Builds a payload for hide show pools
     * @param hideShowPoolsPayload to build the payload from
     * @return JSONObject string of the payload to be sent for saving
     */
    private fun buildPayload(hideShowPoolsPayload: HideShowPoolsPayload): String {
        val payload = JSONObject()
        val pools = JSONArray()
        for (pool in hideShowPoolsPayload.pools) {
            val poolObj = JSONObject()
            poolObj.put("url", pool.poolUrl)
            poolObj.put("mpid", pool.gameMpid)
            // visible is the inverse of isHidden and is sent as the string "0" or "1".
            poolObj.put("visible", if (pool.isHidden) "0" else "1")
            // The keys don't mirror the field names: team_name takes poolName and league_name
            // takes userName.
            poolObj.put("team_name", pool.poolName)
            poolObj.put("league_name", pool.userName)
            pools.put(poolObj)
        }
        payload.put("entries", pools)
        // The result has the shape
        // {"entries":[{"url":…,"mpid":…,"visible":…,"team_name":…,"league_name":…}]}.
        return payload.toString()
    }
}
