/*
 * Builds the Retrofit base URL by appending a slash to Api.host.
 */
package landaZo.core.data.remote.di

import com.cydevia.api.Api
import landaZo.core.data.source.preferences.SharedPreferencesProvider

internal fun NetworkModule.getUrl(
    sharedPreferencesProvider: SharedPreferencesProvider,
): String = "${Api.host}/"
