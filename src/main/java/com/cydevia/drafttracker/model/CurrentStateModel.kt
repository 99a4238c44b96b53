/*
 * Parcelable round and selection counter, both starting at zero, with a no-argument copy
 * duplicating both.
 */
package com.cydevia.drafttracker.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CurrentStateModel(
        var round: Int = 0,
        var selectNum: Int = 0) : Parcelable {

    // Copy with the same values
    fun copy(): CurrentStateModel {
        return copy(round, selectNum)
    }
}
