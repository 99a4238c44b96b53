/*
 * Callback for a tap on the depth chart button row in the roster list.
 */
package com.cydevia.teampage.roster.ui.model

interface OnDepthChartButtonClickedListener {
    fun onDepthChartButtonClicked()
}
