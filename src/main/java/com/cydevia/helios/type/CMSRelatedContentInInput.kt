/*
 * Combines optional ID and abbreviation inputs, each nested input defaulting to Absent and
 * omitted.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.Optional

@kotlin.Suppress("NAME_SHADOWING")
data class CMSRelatedContentInInput(
    val idsIn: Optional<CMSRelatedContentIDsInput?> = Optional.Absent,
    val abbrevsIn: Optional<CMSRelatedContentAbbreviationsInput?> = Optional.Absent
)
