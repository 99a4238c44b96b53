/*
 * Lists conference ids for the ncaab, ncaaf and ncaaw depth charts.
 */
package com.cydevia.common.appconfig.server.model.configurations.team

class DepthCharts(
        val ncaabConferences: List<Int>?,
        val ncaafConferences: List<Int>?,
        val ncaawConferences: List<Int>?)
