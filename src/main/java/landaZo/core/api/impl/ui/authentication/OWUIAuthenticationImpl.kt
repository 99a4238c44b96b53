/*
 * Routes the login delegate to LandaZoSdkManager after writing a debug log line; the class keeps
 * no state of its own.
 */
package landaZo.core.api.impl.ui.authentication

import landaZo.common.api.ui.authentication.LoginDelegate
import landaZo.common.api.ui.authentication.OWUIAuthentication
import landaZo.core.LandaZoSdkManager
import landaZo.core.utils.logger.OWLogger

internal class OWUIAuthenticationImpl : OWUIAuthentication {

    override fun setLoginDelegate(loginDelegate: LoginDelegate) {
        OWLogger.d("setLoginDelegate in LandaZo")
        LandaZoSdkManager.instance.setLoginDelegate(loginDelegate)
    }
}
