/*
 * Pool-scoped entry input; entryIdToCopy and forMemberId stay omitted unless given.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

data class AddBracketManagerEntryInput(
  val poolId: String,
  val entryIdToCopy: Optional<String> = Optional.Absent,
  val forMemberId: Optional<String> = Optional.Absent
)
