package com.cydevia.common.torq

import androidx.lifecycle.LifecycleOwner

/**
 * Provides Android lifecycle and connection retry related functionality to a Torq connection.
 */
interface ITorqLifecycleOwner {
    /**
     * Provides the [LifecycleOwner] that the Torq connection tracks.
     */
    val lifeCycleOwner: LifecycleOwner

    /**
     * Invoked when the Torq connection has failed after its retries.
     */
    fun onConnectionFailedAfterRetries()

    /**
     * Indicates if the Torq connection is allowed to attempt retries or not.
     */
    val isConnectionRetryAllowed: Boolean
}
