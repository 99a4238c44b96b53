package com.cydevia.sportcaster

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.shadows.ShadowContentResolver

/**
 * The app as a device starts it. Robolectric uses this class (Test + the manifest's Application, same package) in
 * place of [SportCaster]; as a device does when it starts the process, it starts the manifest's content providers
 * (highest initOrder first: FirebaseInitProvider, then androidx-startup's InitializationProvider, ...) before the
 * Application's onCreate, which Robolectric alone doesn't do.
 */
class TestSportCaster : SportCaster() {
    override fun onCreate() {
        val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers.orEmpty()
        for (info in providers.sortedByDescending { it.initOrder }) {
            val provider = Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider
            provider.attachInfo(this, info)
            info.authority.split(';').forEach { ShadowContentResolver.registerProviderInternal(it, provider) }
        }
        super.onCreate()
    }
}
