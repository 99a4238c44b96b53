/*
 * Collects the optional fields for a pool update mutation and turns them into a regular or
 * survivor pool input. Every field starts as Apollo's Optional.Absent, which leaves it out of the
 * request, so only the fields given to a setter are sent. Each setter wraps its value and returns
 * the builder for chaining. build and buildSurvivor read the same state, so one builder can
 * produce either input type.
 */
package com.cydevia.pickem.poolsettings.common

import com.apollographql.apollo.api.Optional
import com.cydevia.picks.type.UpdatePoolInput
import com.cydevia.picks.type.UpdateSurvivorPoolInput

class UpdatePoolInputBuilder(val poolId: String) {
    var displayName: Optional<String> = Optional.Absent
    var password: Optional<String> = Optional.Absent
    var usesMagicLink: Optional<Boolean> = Optional.Absent
    var constitution: Optional<String> = Optional.Absent
    var slogan: Optional<String> = Optional.Absent
    var partialPoolSettings: Optional<Any> = Optional.Absent

    fun displayName(displayName: String): UpdatePoolInputBuilder = apply {
        this.displayName = Optional.presentIfNotNull(displayName)
    }

    /**
     * Passing null resets the field to Absent, so the password is left out rather than sent as
     * null.
     */
    fun password(password: String?): UpdatePoolInputBuilder = apply {
        this.password = Optional.presentIfNotNull(password)
    }

    fun usesMagicLink(usesMagicLink: Boolean): UpdatePoolInputBuilder = apply {
        this.usesMagicLink = Optional.presentIfNotNull(usesMagicLink)
    }

    fun constitution(constitution: String): UpdatePoolInputBuilder = apply {
        this.constitution = Optional.presentIfNotNull(constitution)
    }

    fun slogan(slogan: String): UpdatePoolInputBuilder = apply {
        this.slogan = Optional.presentIfNotNull(slogan)
    }

    fun partialPoolSettings(partialPoolSettings: Any): UpdatePoolInputBuilder = apply {
        this.partialPoolSettings = Optional.presentIfNotNull(partialPoolSettings)
    }

    /**
     * The cast to Optional<Nothing?> is unchecked under erasure, so the stored settings object is
     * passed on unchanged.
     */
    fun build(): UpdatePoolInput {
        return UpdatePoolInput(
            poolId = poolId,
            displayName = displayName,
            password = password,
            usesMagicLink = usesMagicLink,
            constitution = constitution,
            slogan = slogan,
            partialPoolSettings = partialPoolSettings as Optional<Nothing?>
        )
    }

    /**
     * The survivor input takes the pool id as id instead of poolId; the other fields are the same.
     */
    fun buildSurvivor(): UpdateSurvivorPoolInput {
        return UpdateSurvivorPoolInput(
            id = poolId,
            displayName = displayName,
            password = password,
            usesMagicLink = usesMagicLink,
            constitution = constitution,
            partialPoolSettings = partialPoolSettings as Optional<Nothing?>,
            slogan = slogan
        )
    }
}
