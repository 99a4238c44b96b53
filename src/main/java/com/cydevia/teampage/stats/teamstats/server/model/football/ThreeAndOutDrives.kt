/*
 * Wraps a three-and-out drive count as a nullable, unparsed string.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class ThreeAndOutDrives(val drives: String?)
