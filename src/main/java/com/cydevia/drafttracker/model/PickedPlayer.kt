package com.cydevia.drafttracker.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * The player chosen with a draft pick, as the torq draft feed sends it.
 */
@Parcelize
data class PickedPlayer(
    val id: String?,
    val firstName: String?,
    val lastName: String?,
    val schoolName: String?,
    val schoolAbbr: String?,
    val height: String?,
    val weight: String?,
    val position: Position?
) : Parcelable {

    @Parcelize
    data class Position(val abbr: String?) : Parcelable
}
