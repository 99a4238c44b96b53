/*
 * Wraps a safeties count kept as a nullable, unparsed string.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class Safeties(val safeties: String?)
