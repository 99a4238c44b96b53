/*
 * Callback that receives the numeric id of a tapped team logo.
 */
package com.cydevia.hud.common.ui

interface TeamSelectedListener {
    fun teamSelected(cbsId: Int)
}
