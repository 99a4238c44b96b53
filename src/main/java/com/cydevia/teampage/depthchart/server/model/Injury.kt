/*
 * Gson-mapped injury of a player; both fields may be null.
 */
package com.cydevia.teampage.depthchart.server.model

class Injury(
        val injuryType: String?,
        val customInjuryString: String?
)
