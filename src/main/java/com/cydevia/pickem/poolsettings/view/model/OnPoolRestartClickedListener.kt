/*
 * Callback the adapter hands to each restart row holder it creates.
 */
package com.cydevia.pickem.poolsettings.view.model

internal interface OnPoolRestartClickedListener
{
    fun onPoolRestartClicked()
}
