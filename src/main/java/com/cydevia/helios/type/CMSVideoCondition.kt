package com.cydevia.helios.type

import com.apollographql.apollo.api.Optional

/**
 * Standard video conditions for querying
 */
data class CMSVideoCondition(
  val tenantsIn: Optional<List<CMSTenant>?> = Optional.Absent,
  val idsIn: Optional<List<String>?> = Optional.Absent,
  val editionsIn: Optional<List<CMSEdition>?> = Optional.Absent,
  val slugsIn: Optional<List<String>?> = Optional.Absent,
  val tagsIn: Optional<List<String>?> = Optional.Absent,
  val hasMobileRights: Optional<Boolean?> = Optional.Absent,
  val isLive: Optional<Boolean?> = Optional.Absent,
  val excludeIDs: Optional<List<String>?> = Optional.Absent,
  val excludeSources: Optional<List<String>?> = Optional.Absent,
  val orientations: Optional<List<CMSVideoOrientation>?> = Optional.Absent,
  val relatedContentIn: Optional<CMSRelatedContentInInput?> = Optional.Absent,
  val dateRanges: Optional<CMSRelatedContentDatesInput?> = Optional.Absent
)
