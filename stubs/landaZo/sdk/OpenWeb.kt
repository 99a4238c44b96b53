// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.sdk

import landaZo.common.api.OWManager
import landaZo.core.LandaZoSdkManager

/** The host app's handle on the comment SDK. */
object OpenWeb {
    /** The SDK's manager; needs LandaZoSdkManager.initContext to have run. */
    val manager: OWManager
        get() = LandaZoSdkManager.instance.owManager
}
