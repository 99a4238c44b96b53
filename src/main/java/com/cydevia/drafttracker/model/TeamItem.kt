/*
 * Parcelable team profile: abbreviation, needs, names and staff, all nullable strings.
 */
package com.cydevia.drafttracker.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class TeamItem(
        var abbr: String? = null,
        var needs: String? = null,
        var name: String? = null,
        var nickname: String? = null,
        var gm: String? = null,
        var headCoach: String? = null,
        var draftScout: String? = null) : Parcelable {

    // Copy with the same values
    fun copy(): TeamItem {
        // Passing abbr alone still copies every other field, since the generated copy defaults
        // each parameter to the current value.
        return copy(abbr = abbr)
    }
}
