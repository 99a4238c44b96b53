/*
 * Callbacks for the previous-pool alert: a tap on send, and the alert having loaded.
 */
package com.cydevia.brackets.pool.ui.model

interface PreviousPoolAlertActionListener {
    fun onSendAlertClicked()
    fun onAlertLoaded()
}
