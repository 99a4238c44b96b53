/*
 * Input for creating an NCAA basketball manager pool over GraphQL; only seasonId and name must be
 * given.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

/**
 * Absent fields are left out of the sent input, whereas Optional.Present(null) sends an explicit
 * null.
 */
data class CreateNcaaBasketballManagerPoolInput(
    val seasonId: String,
    val poolSettings: Optional<Any> = Optional.Absent,
    val name: String,
    val constitution: Optional<String> = Optional.Absent,
    val usesMagicLink: Optional<Boolean> = Optional.Absent,
    val password: Optional<String> = Optional.Absent,
    val slogan: Optional<String> = Optional.Absent,
    val avatarUrl: Optional<String> = Optional.Absent,
    val platform: Optional<Platform> = Optional.Absent,
    val application: Optional<SapiApplication> = Optional.Absent
)
