/*
 * Fills Adobe Analytics context data with the user's current sign-in state, read from the user,
 * MVPD and Paramount Plus managers at call time. addTrackingInfo runs three setters in turn on the
 * same map: common user fields first, then the SportsLine registration level, then the Paramount
 * Plus subscription fields. Each value goes through putValue from the interface. putValue
 * lowercases the value and, unless empty strings are allowed, removes the key when the value is
 * null or empty. As a result, a field whose source has gone away is dropped rather than left from
 * an earlier call.
 */
package com.cydevia.tracking

import com.cydevia.cbssn.AdobeAccessEnablerImpl
import com.cydevia.livelikecomments.MelmeTixManager
import com.cydevia.login.repository.UserManager
import com.cydevia.paramountplus.ParamountPlusManager
import com.cydevia.utils.OmnitureData

/**
 * A helper class for adding/updating the login info data in a Tracker (Adobe Analytics).
 *
 * The methods in this class do not take an argument for the tracker object.  That is assumed to be
 * Omniture.
 */
object LoginInfoTrackingHelper : ITrackingHelper {
    /**
     * These are the values written to userType, userState and registeredSportsline. "anon" is used
     * both for no sign-in at all in userType and for a logged-out user in registeredSportsline.
     */
    private const val ANONYMOUS: String = "anon"
    private const val NOT_AUTHENTICATED: String = "not authenticated"
    private const val AUTHENTICATED: String = "authenticated"
    private const val REGISTERED_ONLY: String = "registered"
    private const val ALL_ACCESS_SIGNED_IN: String = "all access"
    private const val SUBSCRIBED: String = "subscribed"
    private const val MVPD_SIGNED_IN: String = "mvpd"
    private const val MELMETIX: String = "melmetix"

    /**
     * This numeric flag mirrors userState: "1" when authenticated, "0" otherwise.
     */
    private const val AUTH_STATE: String = "1"
    private const val NOT_AUTH_STATE: String = "0"

    private const val FIELD_USER_TYPE: String = "userType"
    private const val FIELD_MVPD_PARTNER: String = "mvpdPartner"
    private const val FIELD_USER_STATE: String = "userState"
    private const val FIELD_USER_STATE_IS_AUTHENTICATED: String = "userStateIsAuthenticated"
    private const val FIELD_USER_ID: String = "userId"
    private const val FIELD_REGISTERED_SPORTSLINE: String = "registeredSportsline"

    /**
     * These keys are written only while Paramount Plus is signed in, and all three are removed
     * otherwise.
     */
    private const val FIELD_AA_SUB_TYPE = "aaSubType"
    private const val FIELD_AA_USER_STATE = "aaUserState"
    private const val FIELD_ALL_USER_REG_ID = "aaUserRegId"

    // Note that this has a space before and after the plus sign.
    private const val APPEND_DELIMITER: String = " + "

    /**
     * Mutates the map returned by omnitureData.contextData in place; nothing is returned.
     */
    override fun addTrackingInfo(omnitureData: OmnitureData) {
        val contextData: MutableMap<String, String> = omnitureData.contextData

        setCommonUserInfo(contextData)
        setSportsLineUserInfo(contextData)
        setParamountPlusUserInfo(contextData)
    }

    /**
     * Even when signed in, each of the three fields is removed on its own if userTrackingInfo is
     * null or that field is null or empty.
     */
    private fun setParamountPlusUserInfo(contextData: MutableMap<String, String>) {
        if (ParamountPlusManager.isSignedIn()) {
            putValue(contextData, FIELD_AA_SUB_TYPE, ParamountPlusManager.userTrackingInfo?.subType, false)
            putValue(contextData, FIELD_AA_USER_STATE, ParamountPlusManager.userTrackingInfo?.statusDescription, false)
            putValue(contextData, FIELD_ALL_USER_REG_ID, ParamountPlusManager.userTrackingInfo?.userId, false)
        } else {
            contextData.remove(FIELD_AA_SUB_TYPE)
            contextData.remove(FIELD_AA_USER_STATE)
            contextData.remove(FIELD_ALL_USER_REG_ID)
        }
    }

    /**
     * The sign-in flags are read once at the start, so userType, userState and
     * userStateIsAuthenticated are all derived from the same snapshot.
     */
    private fun setCommonUserInfo(contextData: MutableMap<String, String>) {
        val isRegistered = UserManager.isUserLoggedIn()
        val isMvpdSignedIn = AdobeAccessEnablerImpl.isSignedIn()
        val isAllAccessSignedIn = ParamountPlusManager.isSignedIn()
        // MelmeTix only counts for a registered user, so "melmetix" never appears without
        // "registered".
        val isMelmeTixSignedIn = isRegistered && MelmeTixManager.isSignedIn()

        // Any kind of sign-in counts as authenticated.
        val isAuthenticated = isRegistered || isMvpdSignedIn || isAllAccessSignedIn

        // Order is fixed as registered, melmetix, mvpd, all access. For example, registered plus
        // MVPD gives "registered + mvpd", and no sign-in at all gives "anon".
        val userTypeString: String = listOfNotNull(
            if (isRegistered) REGISTERED_ONLY else null,
            if (isMelmeTixSignedIn) MELMETIX else null,
            if (isMvpdSignedIn) MVPD_SIGNED_IN else null,
            if (isAllAccessSignedIn) ALL_ACCESS_SIGNED_IN else null,
        )
            .joinToString(APPEND_DELIMITER)
            .ifEmpty { ANONYMOUS }

        putValue(contextData, FIELD_USER_TYPE, userTypeString)

        // This is null unless MVPD sign-in holds, which makes putValue drop mvpdPartner even if
        // selectedMvpdId still has a value.
        val mvpdSelectedId = if (isMvpdSignedIn) {
            AdobeAccessEnablerImpl.selectedMvpdId
        } else {
            null
        }

        putValue(contextData, FIELD_MVPD_PARTNER, mvpdSelectedId)

        // For example, only MVPD signed in gives "authenticated" and "1"; nothing signed in gives
        // "not authenticated" and "0".
        val userStateString: String = if (isAuthenticated) AUTHENTICATED else NOT_AUTHENTICATED
        putValue(contextData, FIELD_USER_STATE, userStateString)

        val userStateIsAuthenticated: String = if (isAuthenticated) AUTH_STATE else NOT_AUTH_STATE
        putValue(contextData, FIELD_USER_STATE_IS_AUTHENTICATED, userStateIsAuthenticated)

        // With allowEmpty true, a missing customer id writes userId as an empty string instead of
        // removing the key.
        val custID: String? = UserManager.loggedInCustId
        putValue(contextData, FIELD_USER_ID, custID ?: "", true)
    }

    /**
     * A logged-out user gives "anon", a SportsLine subscriber "subscribed", and any other
     * logged-in user "registered". The subscriber check is reached only after login is confirmed.
     */
    private fun setSportsLineUserInfo(contextData: MutableMap<String, String>) {
        val registeredSportsline: String = when {
            !UserManager.isUserLoggedIn() -> ANONYMOUS
            UserManager.isAuthenticatedUserSportslineSubscriber() -> SUBSCRIBED
            else -> REGISTERED_ONLY
        }

        putValue(contextData, FIELD_REGISTERED_SPORTSLINE, registeredSportsline, true)
    }
}
