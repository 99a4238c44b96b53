/*
 * Closed set of events in an Adobe Pass sign-in flow, from the provider list and selection through
 * the login URL, authentication and authorization to sign-in or failure, so a when over it can be
 * exhaustive.
 */
package com.cydevia.adobepass

import com.cydevia.adobecm.AdobeCMUserData
import com.cydevia.cbssn.ui.mvpdPicker.model.MvpdItem
import java.util.ArrayList

sealed interface AdobePassFlowEvent {
    data class ProviderListReady(val providers: ArrayList<MvpdItem>) : AdobePassFlowEvent
    data class ProviderAutoSelectResult(val supported: Boolean) : AdobePassFlowEvent
    data class LoginUrlReady(val url: String) : AdobePassFlowEvent
    data object ProviderSelected : AdobePassFlowEvent
    data class UserAuthenticated(val authenticated: Boolean) : AdobePassFlowEvent
    data class AuthorizationComplete(val resourceId: String) : AdobePassFlowEvent
    data class AuthorizationDenied(val message: String) : AdobePassFlowEvent
    /**
     * Carries whether this is the first sign-in along with the user's data.
     */
    data class SignedIn(
        val firstSignIn: Boolean,
        val userMetaData: AdobeCMUserData,
    ) : AdobePassFlowEvent

    /**
     * The message may be null, unlike the one in AuthorizationDenied.
     */
    data class Failed(val message: String?) : AdobePassFlowEvent
}
