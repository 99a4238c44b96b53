/*
 * Wraps a sack count kept as a nullable, unparsed string.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class Sacks(val sacks: String?)
