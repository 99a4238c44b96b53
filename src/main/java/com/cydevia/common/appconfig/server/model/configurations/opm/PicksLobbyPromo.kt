/*
 * Three required play-for-prizes promos, for pro, college and both, plus an optional create-pool
 * promo.
 */
package com.cydevia.common.appconfig.server.model.configurations.opm

class PicksLobbyPromo(
    val proPrizesPromo: PicksPlayForPrizesPromo,
    val collegePrizesPromo: PicksPlayForPrizesPromo,
    val proAndCollegePrizesPromo: PicksPlayForPrizesPromo,
    val createPoolPromo: CreatePoolPromo?
)
