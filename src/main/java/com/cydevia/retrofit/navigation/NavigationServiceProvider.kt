/*
 * Lazily builds and caches one NavigationService aimed at Api.host, with the shared OkHttp client
 * and a Gson converter. getService returns the cached instance or builds it. clearService forgets
 * it, so the next getService rebuilds against the current host.
 */
package com.cydevia.retrofit.navigation

import android.annotation.SuppressLint
import android.app.Application
import com.cydevia.api.Api
import com.cydevia.retrofit.OkHttpProvider
import com.cydevia.sportcaster.SportCaster
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@SuppressLint("StaticFieldLeak")
object NavigationServiceProvider {

    private var navigationService: NavigationService? = null

    fun getService(): NavigationService {
        return getNavigationService()
    }

    private fun getNavigationService(): NavigationService {
        return navigationService?: createService()
    }

    private fun createService(): NavigationService {

        navigationService = Retrofit.Builder()
            .baseUrl("${Api.host}/")
            .client(OkHttpProvider.getOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(NavigationService::class.java)

        // Returns the instance just stored in navigationService by reading it back through the
        // getter.
        return getNavigationService()
    }

    fun clearService() {
        navigationService = null
    }

}
