/*
 * Declares the suspend request that fetches a secure URL, built from six path segments plus
 * optional league and station query parameters.
 */
package com.cydevia.retrofit.secureurl

import com.cydevia.cbssn.secureurl.SyncbakReponseV3
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface SecureUrlService {
    /**
     * The path has no leading slash, so its segments are appended under the base URL. Retrofit
     * leaves out a query parameter whose value is null, so station is omitted unless given.
     */
    @GET("{userKey}/{serviceToken}/{resourceName}/{mvpd}/{deviceType}/{deviceSerialNum}")
    suspend fun getSecureUrlV3(@Header("media_app_cache_duration_header") cacheDurationHeader: Int, @Path("userKey") userKey: String, @Path("serviceToken") serviceToken: String, @Path("resourceName") resourceName: String, @Path("mvpd") mvpd: String, @Path("deviceType") deviceType: String, @Path("deviceSerialNum") deviceSerialNum: String, @Query("league") league: String?, @Query("station") station: String? = null
    ): Response<SyncbakReponseV3>?

}
