/*
 * Holds one draft event for display: its kind, an animate flag, pick and round numbers, and
 * optional text fields.
 */
package com.cydevia.drafttracker.ui.model

class DraftViewUpdate(
    val actionType: DraftUpdateEnum,
    val animate: Boolean,
    val pick: Int,
    val round: Int,
    val teamAbbr: String?,
    val comment: String?,
    val needs: String?,
    val firstName: String?,
    val lastName: String?,
    val schoolName: String?,
    val position: String?,
)
