// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api

import landaZo.common.api.authentication.OWSsoAuthenticator
import landaZo.common.api.callbacks.SpotCallback
import landaZo.common.api.callbacks.SpotVoidCallback
import landaZo.common.api.helpers.OWHelpers
import landaZo.common.api.model.StartSSOResponse
import landaZo.common.api.model.UserStatus
import landaZo.common.api.ui.authentication.OWUIAuthentication
import landaZo.common.api.ui.customizations.OWCustomizations
import landaZo.common.api.ui.flows.OWUIFlows
import landaZo.common.api.ui.views.OWUIViews

/** Entry point of the comment SDK for the host app. */
interface OWManager {
    /** The publisher's spot id; setting it initializes the SDK for that spot. */
    var spotId: String?
    val ui: OWUI
    val authentication: OWAuthentication
    val helpers: OWHelpers
}

/** The SDK's screens and their looks. */
interface OWUI {
    val authentication: OWUIAuthentication
    val customizations: OWCustomizations
    val flows: OWUIFlows
    val views: OWUIViews
}

/** SSO login of the host app's user into the comment service. */
interface OWAuthentication {
    /** Whether guests see a prompt to log in. */
    var shouldDisplayLoginPromptForGuests: Boolean
    /** The host app's renewer, asked when a user's session expires. */
    val renewSSOAuthentication: OWSsoAuthenticator?
    fun setRenewSSOAuthentication(authenticator: OWSsoAuthenticator?)
    fun getUserLoginStatus(callback: SpotCallback<UserStatus>)
    fun startSSO(callback: SpotCallback<StartSSOResponse>)
    fun completeSSO(codeB: String, callback: SpotCallback<String>)
    fun logout(callback: SpotVoidCallback)
}
