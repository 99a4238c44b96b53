/*
 * Input for joining a bracket challenge pool: two required strings, plus optional fields that
 * default to Absent and are not sent.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

data class JoinBracketChallengePoolInput(
  val gameInstanceUid: String,
  val name: String,
  val entryIdToCopy: Optional<String?> = Optional.Absent,
  val sponsorData: Optional<BracketSponsorDataInputType?> = Optional.Absent,
  val platform: Optional<Platform> = Optional.Absent,
  val application: Optional<SapiApplication> = Optional.Absent
)
