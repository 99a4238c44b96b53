package com.cydevia.cbssn

/**
 * Kinds of change sent to listeners of the Adobe access enabler; each value names one state that
 * changed or one step that completed.
 */
enum class AdobeAccessEnablerState {
    SIGN_IN_STATE_CHANGE, // When the adobe access enabler has signed in, this should be thrown
    FAILURE_STATE_CHANGE, // When the adobe access enabler fails, this should be thrown
    USER_AUTHENTICATION_STATE_CHANGE, // Notify listeners that the user authentication has changed
    CM_USER_META_DATA_STATE_CHANGE, // Notifies listeners that the meta data has changed
    PROVIDER_STATUS_STATE_CHANGE, // Notifies listeners that the provider status has changed
    PROVIDER_LIST_STATE_CHANGE, // Notifies listeners that the provider list has changed
    AUTH_COMPLETE_START_PLAYBACK, // Notifies listeners that authentication is complete.
    LOGIN_URL_UPDATED, // Notifies listeners that the authentication login URL has updated.
    PROVIDER_SELECTED // Notifies listeners that a provider has been selected.
}
