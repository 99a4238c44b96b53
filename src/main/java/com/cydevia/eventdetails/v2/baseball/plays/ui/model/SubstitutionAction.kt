/*
 * Adds an optional team id to an at-bat action built from the description.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

class SubstitutionAction(val teamId: String?,
                         description: String?) : AtBatAction(description)
