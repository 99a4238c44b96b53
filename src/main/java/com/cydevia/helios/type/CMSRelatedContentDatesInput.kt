/*
 * Groups four optional date-time range inputs. Each defaults to Optional.Absent, so an unset field
 * is left out of the request rather than sent as null.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.Optional

@kotlin.Suppress("NAME_SHADOWING")
data class CMSRelatedContentDatesInput(
    val publishedAt: Optional<CMSDateTimeRangeInput?> = Optional.Absent,
    val updatedAt: Optional<CMSDateTimeRangeInput?> = Optional.Absent,
    val displayPublishedAt: Optional<CMSDateTimeRangeInput?> = Optional.Absent,
    val displayUpdatedAt: Optional<CMSDateTimeRangeInput?> = Optional.Absent
)
