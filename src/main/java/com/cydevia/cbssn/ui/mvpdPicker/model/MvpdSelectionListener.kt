/*
 * Callbacks from provider rows: one provider picked, or the full list requested.
 */
package com.cydevia.cbssn.ui.mvpdPicker.model

interface MvpdSelectionListener {
    fun onMvpdPicked(mvpd: MvpdItem)
    fun showAllProviders()
}
