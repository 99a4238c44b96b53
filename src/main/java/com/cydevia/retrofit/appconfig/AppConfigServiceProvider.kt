/*
 * Holds one lazily built AppConfigService aimed at Api.host, using the shared OkHttp client and
 * Gson conversion. Callers read service. clearService drops the cached instance, so the next read
 * rebuilds it against the host and client current at that moment.
 */
package com.cydevia.retrofit.appconfig

import android.annotation.SuppressLint
import android.app.Application
import com.cydevia.api.Api
import com.cydevia.retrofit.OkHttpProvider
import com.cydevia.sportcaster.SportCaster
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@SuppressLint("StaticFieldLeak")
object AppConfigServiceProvider {
    private var appConfigService: AppConfigService? = null
    private fun getAppConfigService(): AppConfigService {
        // A null field means the service was never built or was cleared.
        return appConfigService ?: createService()
    }

    private fun createService(): AppConfigService {
        appConfigService = Retrofit.Builder()
                .baseUrl("${Api.host}/")
                .client(OkHttpProvider.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AppConfigService::class.java)
        // Reads back through the getter, which now returns the instance just stored.
        return getAppConfigService()
    }

    fun clearService() {
        appConfigService = null
    }

    val service: AppConfigService
        get() {
            return getAppConfigService()
        }
}
