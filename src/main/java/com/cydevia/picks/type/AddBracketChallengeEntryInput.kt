/*
 * Input for adding a bracket challenge entry; entryIdToCopy is omitted unless set.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

data class AddBracketChallengeEntryInput(
  val gameInstanceUid: String,
  val entryIdToCopy: Optional<String> = Optional.Absent
)
