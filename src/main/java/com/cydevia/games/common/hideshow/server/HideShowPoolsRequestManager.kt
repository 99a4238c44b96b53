/*
 * Sends the requests that list and save which fantasy pools are hidden or shown, and reports each
 * outcome through LiveData. requestHideShowPools fetches groups for a list of mpids, switches a
 * loading flag on and off, and posts either the response or an error message. sendHideShowPools
 * serialises the pools to JSON, sends them with a sport value, and posts a success flag along with
 * an error text when the save fails. Each error stream is reset to null before its request starts,
 * so observers can tell results apart from errors left over by earlier calls.
 */
package com.cydevia.games.common.hideshow.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cydevia.brackets.common.FantasySportEnum
import com.cydevia.common.fantasyspoe.server.model.GetSpoeResponse
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.games.common.hideshow.viewmodel.HideShowPoolsPayload
import com.cydevia.retrofit.QueryMapUtil
import com.cydevia.retrofit.fantasy.RetrofitFantasyMayhemServiceProvider

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sport value sent only with saves; both basketball variants map to the first constant.
 */
private const val SPOE_SPORT_BASKETBALL = "MAYHEM"
private const val SPOE_SPORT_FOOTBALL = "football"

class HideShowPoolsRequestManager(val sport: FantasySportEnum) {

    private val spoeResponse = MutableLiveData<GetSpoeResponse>()
    val spoeResponseLiveData: LiveData<GetSpoeResponse>
        get() = spoeResponse

    private val poolRequestError = MutableLiveData<String?>()
    val poolRequestErrorLiveData: LiveData<String?>
        get() = poolRequestError

    private val saveRequestError = MutableLiveData<String?>()
    val saveRequestErrorLiveData: LiveData<String?>
        get() = saveRequestError

    private val saveSuccess = MutableLiveData<Boolean>()
    val saveSuccessLiveData: LiveData<Boolean>
        get() = saveSuccess

    private val isRequesting = MutableLiveData<Boolean>()
    /**
     * Without this annotation a property starting with "is" would get a Java getter with the same
     * name as the property, so this forces the get-prefixed name.
     */
    @get:JvmName("getIsRequestingLoadingLiveData")
    val isRequestingLoadingLiveData: LiveData<Boolean>
        get() = isRequesting

    fun requestHideShowPools(mpids: List<Int>) {
        // An empty id list and a logged-out user both end in the same "User not authorized."
        // error, and in both cases no request is sent and the loading flag is left unchanged.
        if (mpids.isNotEmpty() && FantasyHelper.isLoggedIn()) {

            isRequesting.postValue(true)

            // Clear error message in order to observe current request error only
            poolRequestError.postValue(null)

            // Convert mpid values to url-encoded form format
            val pidsBuilder = StringBuilder("&mpids=")
            // Joins the ids with commas after the prefix; for example, [12, 34, 56] becomes
            // "&mpids=12,34,56", which is then turned into a query map.
            mpids.forEachIndexed { index, mpid ->
                if (index > 0) {
                    pidsBuilder.append(",")
                }
                pidsBuilder.append(mpid)
            }

            // Make request
            RetrofitFantasyMayhemServiceProvider.getService().getSpoeGroups(
                FantasyHelper.getAccessToken(),
                FantasyHelper.getClientSource(),
                QueryMapUtil.queryStringSnippetToMap(pidsBuilder.toString())
            ).enqueue(object: Callback<GetSpoeResponse> {
                override fun onResponse(call: Call<GetSpoeResponse>, response: Response<GetSpoeResponse>) {
                    // The loading flag is cleared on every outcome, before the result or the error
                    // is posted.
                    isRequesting.postValue(false)
                    if (response.isSuccessful && response.body() != null) {
                        spoeResponse.postValue(response.body())
                    } else {
                        // A non-2xx status and a 2xx response with no body both produce this same
                        // message.
                        poolRequestError.postValue("Received Empty response!")
                    }
                }

                override fun onFailure(call: Call<GetSpoeResponse>, t: Throwable) {
                    isRequesting.postValue(false)
                    // Throwable.message is nullable, so a failure without a message reaches
                    // observers as null, the same value as a cleared error.
                    poolRequestError.postValue(t.message)
                }
            })

        } else {
            poolRequestError.postValue("User not authorized.")
        }
    }

    fun sendHideShowPools(hideShowPoolsPayload: HideShowPoolsPayload?) {
        // A null payload or an empty pool list reports failure without any network call and
        // without clearing or setting saveRequestError.
        if (hideShowPoolsPayload?.pools == null || hideShowPoolsPayload.pools.isEmpty()) {
            saveSuccess.postValue(false)
            return
        }

        // Clear error message in order to observe current request error only
        saveRequestError.postValue(null)

        val payload = buildPayload(hideShowPoolsPayload)

        // Unlike the fetch, this call does not check login or touch the loading flag, and it adds
        // the sport value from spoeSport.
        RetrofitFantasyMayhemServiceProvider.getService()
            .setSpoeGroups(
                payload,
                FantasyHelper.getAccessToken(),
                FantasyHelper.getClientSource(),
                spoeSport()
            ).enqueue(object: Callback<GetSpoeResponse> {
                override fun onResponse(call: Call<GetSpoeResponse>, response: Response<GetSpoeResponse>) {
                    if (response.isSuccessful && response.body() != null) {
                        saveSuccess.postValue(true)
                    } else {
                        // Failure is posted before the error text, so saveSuccess observers may
                        // run before saveRequestError is updated.
                        saveSuccess.postValue(false)
                        saveRequestError.postValue("Received Empty response!")
                    }
                }

                override fun onFailure(call: Call<GetSpoeResponse>, t: Throwable) {
                    saveSuccess.postValue(false)
                    saveRequestError.postValue(t.message)
                }
            })
    }

    /**
     * Produces {"entries":[...]} with one object per pool, in list order.
     */
    private fun buildPayload(hideShowPoolsPayload: HideShowPoolsPayload): String = JSONObject().apply {
        val jsonArray = JSONArray()
        hideShowPoolsPayload.pools.forEach { model ->
            JSONObject().apply {
                put("url", model.poolUrl)
                put("mpid", model.gameMpid)
                // Sent as a string and inverted from isHidden: a hidden pool gives "0" and a shown
                // one gives "1".
                put("visible", if (model.isHidden) {"0"} else {"1"})
                // The pool name is sent under team_name and the user name under league_name.
                put("team_name", model.poolName)
                put("league_name", model.userName)
            }.let {
                jsonArray.put(it)
            }
        }
        put("entries", jsonArray)
    }.toString()

    /**
     * This when is used as an expression with no else branch, so adding a member to
     * FantasySportEnum stops compilation until that member is mapped here.
     */
    private fun spoeSport() = when(sport) {
        FantasySportEnum.BASKETBALL_M,
        FantasySportEnum.BASKETBALL_W -> SPOE_SPORT_BASKETBALL
        FantasySportEnum.FOOTBALL -> SPOE_SPORT_FOOTBALL
    }

}
