/*
 * Callback with no arguments for a tap on an unlock-now control.
 */
package com.cydevia.brackets.entry.ui.model

interface OnSportsLineUnlockNowClickedListener {
    fun onUnlockNowClicked()
}
