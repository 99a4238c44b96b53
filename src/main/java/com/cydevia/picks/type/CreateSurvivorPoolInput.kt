/*
 * Input for creating a survivor pool; seasonId and displayName are required, and the rest default
 * to absent.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

/**
 * Here platform and application take plain strings rather than the Platform and SapiApplication
 * types.
 */
data class CreateSurvivorPoolInput(
    val seasonId: String,
    val displayName: String,
    val usesMagicLink: Optional<Boolean> = Optional.Absent,
    val password: Optional<String> = Optional.Absent,
    val slogan: Optional<String> = Optional.Absent,
    val constitution: Optional<String> = Optional.Absent,
    val partialPoolSettings: Optional<Any> = Optional.Absent,
    val platform: Optional<String> = Optional.Absent,
    val application: Optional<String> = Optional.Absent
)
