/*
 * Retrofit API that fetches a fixed JSON file, relative to the client's base URL, as a
 * TestIrisResponse.
 */
package com.cydevia.settings.debug.retrofit

import com.cydevia.settings.debug.model.TestIrisResponse

import retrofit2.Call
import retrofit2.http.GET

interface IrisService {
    @GET(
        "test/iris-test-notifications-android.json"
    )
    fun irisTestNotifications(
    ): Call<TestIrisResponse?>
}
