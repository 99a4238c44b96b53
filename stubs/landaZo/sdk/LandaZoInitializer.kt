// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.sdk

import android.content.Context
import androidx.startup.Initializer
import landaZo.core.LandaZoSdkManager

/**
 * Gives the SDK the application context at app start, before OpenWeb.manager is used. Registered
 * through androidx.startup's InitializationProvider in the app manifest.
 */
class LandaZoInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        LandaZoSdkManager.instance.initContext(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
