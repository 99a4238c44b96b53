/*
 * Collects filters for content related to a video; each field defaults to Absent, so only filters
 * that are set get sent.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.Optional

/**
 * editionsIn is the only list whose items may be null.
 */
data class CMSVideoRelatedContentFiltersInput(
  val tenantsIn: Optional<List<CMSTenant>?> = Optional.Absent,
  val editionsIn: Optional<List<CMSEdition?>?> = Optional.Absent,
  val hasMobileRights: Optional<Boolean?> = Optional.Absent,
  val isLive: Optional<Boolean?> = Optional.Absent,
  val tagsIn: Optional<List<String>?> = Optional.Absent,
  val dateRanges: Optional<CMSRelatedContentDatesInput?> = Optional.Absent,
  val includeContent_resources_video: Optional<Boolean?> = Optional.Absent,
  val notMetaTypeContains: Optional<Boolean?> = Optional.Absent,
  val metaTypeContains: Optional<List<String>?> = Optional.Absent
)
