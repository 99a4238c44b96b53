// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.api.impl

import landaZo.common.api.OWAuthentication
import landaZo.common.api.OWManager
import landaZo.common.api.OWUI
import landaZo.common.api.authentication.OWSsoAuthenticator
import landaZo.common.api.callbacks.SpotCallback
import landaZo.common.api.callbacks.SpotVoidCallback
import landaZo.common.api.helpers.OWHelpers
import landaZo.common.api.model.StartSSOResponse
import landaZo.common.api.model.UserStatus
import landaZo.common.api.ui.authentication.OWUIAuthentication
import landaZo.common.api.ui.customizations.OWCustomizations
import landaZo.common.api.ui.flows.OWUIFlowFragment
import landaZo.common.api.ui.flows.OWUIFlowIntent
import landaZo.common.api.ui.flows.OWUIFlows
import landaZo.common.api.ui.views.OWUIViews
import landaZo.core.LandaZoSdkManager
import landaZo.core.api.extras.toSpotException
import landaZo.core.api.impl.helpers.OWHelpersImpl
import landaZo.core.api.impl.ui.authentication.OWUIAuthenticationImpl
import landaZo.core.api.impl.ui.cusomizations.OWCustomizationsImpl
import landaZo.core.api.impl.ui.flows.OWUIFlowFragmentImpl
import landaZo.core.api.impl.ui.flows.OWUIFlowIntentImpl
import landaZo.core.api.impl.ui.views.OWUIViewsImpl
import landaZo.core.data.remote.model.responses.LandaZoResponse

/**
 * The SDK's OWManager: holds the host app's settings and forwards calls to LandaZoSdkManager.
 */
internal class OWManagerImpl : OWManager {

    /** Setting a new spot id starts the SDK for that spot (config, session). */
    override var spotId: String? = null
        set(value) {
            field = value
            if (!value.isNullOrEmpty()) LandaZoSdkManager.instance.initSDK(value)
        }

    override val ui: OWUI = OWUIImpl()

    override val authentication: OWAuthentication = OWAuthenticationImpl()

    override val helpers: OWHelpers = OWHelpersImpl()

    private class OWUIImpl : OWUI {
        override val authentication: OWUIAuthentication = OWUIAuthenticationImpl()
        override val customizations: OWCustomizations = OWCustomizationsImpl()
        override val flows: OWUIFlows = object : OWUIFlows {
            override val fragments: OWUIFlowFragment = OWUIFlowFragmentImpl()
            override val intents: OWUIFlowIntent = OWUIFlowIntentImpl()
        }
        override val views: OWUIViews = OWUIViewsImpl()
    }

    private class OWAuthenticationImpl : OWAuthentication {
        override var shouldDisplayLoginPromptForGuests: Boolean = false

        override var renewSSOAuthentication: OWSsoAuthenticator? = null
            private set

        override fun setRenewSSOAuthentication(authenticator: OWSsoAuthenticator?) {
            renewSSOAuthentication = authenticator
        }

        override fun getUserLoginStatus(callback: SpotCallback<UserStatus>) {
            LandaZoSdkManager.instance.userStatus { response ->
                when (response) {
                    is LandaZoResponse.Success -> callback.onSuccess(response.data.userStatus)
                    is LandaZoResponse.Error -> callback.onFailure(response.error.toSpotException())
                }
            }
        }

        override fun startSSO(callback: SpotCallback<StartSSOResponse>) {
            LandaZoSdkManager.instance.startSSO { response ->
                when (response) {
                    is LandaZoResponse.Success -> callback.onSuccess(response.data)
                    is LandaZoResponse.Error -> callback.onFailure(response.error.toSpotException())
                }
            }
        }

        override fun completeSSO(codeB: String, callback: SpotCallback<String>) {
            LandaZoSdkManager.instance.completeSSO(codeB) { response ->
                when (response) {
                    is LandaZoResponse.Success -> callback.onSuccess(response.data)
                    is LandaZoResponse.Error -> callback.onFailure(response.error.toSpotException())
                }
            }
        }

        override fun logout(callback: SpotVoidCallback) {
            LandaZoSdkManager.instance.logout { response ->
                when (response) {
                    is LandaZoResponse.Success -> callback.onSuccess()
                    is LandaZoResponse.Error -> callback.onFailure(response.error.toSpotException())
                }
            }
        }
    }
}
