/*
 * A callback for a tapped player row, given its id and an optional name.
 */
package com.cydevia.teampage.depthchart.ui.model

interface OnDepthChartPlayerClickedListener {
    fun onDepthChartPlayerClicked(playerId: String, playerName: String?)
}
