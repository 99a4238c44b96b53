/*
 * Gson-mapped player with nullable identity fields, injuries and depth chart entries.
 */
package com.cydevia.teampage.depthchart.server.model

class DepthChartPlayer(
        val playerId: String?,
        val firstName: String?,
        val lastName: String?,
        val injuries: List<Injury>?,
        val depthCharts: List<DepthChart>?
)
