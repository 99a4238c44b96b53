/*
 * Holds a takeaway count and its points, both as nullable strings.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class TakeAways(val takeaways: String?, val points: String?)
