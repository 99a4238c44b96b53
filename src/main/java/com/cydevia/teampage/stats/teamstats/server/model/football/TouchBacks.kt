/*
 * Wraps a touchback count as a nullable, unparsed string.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class TouchBacks(val touchbacks: String?)
