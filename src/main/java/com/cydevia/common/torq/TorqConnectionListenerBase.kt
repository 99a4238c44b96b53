package com.cydevia.common.torq

import com.cydevia.retrofit.ContractCallAdapterFactory

/**
 * Base interface for Torq connection listeners.
 */
interface TorqConnectionListenerBase {

    /**
     * Invoked when the Torq connection has been authorized.
     */
    fun onConnectionAuthorized()

    /**
     * Invoked when the Torq connection has been closed.
     *
     * @param maxRetriesExceeded if true, the max number of retries has been exceeded
     */
    fun onConnectionClosed(maxRetriesExceeded: Boolean)

    /**
     * Invoked when the Torq connection receives a [message] with [eventType] on [topic].
     */
    @Throws(ContractCallAdapterFactory.DataContractException::class) fun onMessage(topic: String, eventType: String?, message: String)
}
