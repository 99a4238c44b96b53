/*
 * Extension accessors turn the pool user settings query result into plain values. They read from
 * the common pool and, for type-specific fields, from its manager or survivor variant.
 */
package com.cydevia.pickem.poolsettings.server

import com.cydevia.picks.footballpickem.PickemPoolUserSettingsQuery
import com.cydevia.picks.type.GamesPerPeriodEnumType

fun PickemPoolUserSettingsQuery.Data.getPoolName () : String {
    return this.commonPool.name
}

fun PickemPoolUserSettingsQuery.Data.isManager () : Boolean? {
    return this.memberByPool?.isManager
}

fun PickemPoolUserSettingsQuery.Data.getPoolUrl () : String {
    return this.commonPool.url
}

fun PickemPoolUserSettingsQuery.Data.getInviteUrl () : String? {
    // Tries the manager pool variant first, then the survivor variant. The result is null when the
    // pool is neither type or has no invite URL.
    return this.commonPool.asFootballPickemManagerPool?.inviteUrl
            ?: this.commonPool.asFootballSurvivorPool?.inviteUrl
}

fun PickemPoolUserSettingsQuery.Data.getSeasonYear () : Int {
    return this.commonPool.season.year
}

fun PickemPoolUserSettingsQuery.Data.useCustomGames () : Boolean {
    return this.commonPool.asFootballPickemManagerPool?.poolSettings?.gamesPerPeriod == GamesPerPeriodEnumType.CUSTOM
}
