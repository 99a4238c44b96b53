/*
 * Optional list of game strings; Optional.Absent by default, so the field is omitted.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.Optional

@kotlin.Suppress("NAME_SHADOWING")
data class CMSRelatedContentAbbreviationsInput(
    val sportsObjectGame: Optional<List<String>?> = Optional.Absent
)
