/*
 * Holds a touchdown count and a percentage, both nullable strings.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class TouchDowns(val touchdowns: String?, val percentage: String?)
