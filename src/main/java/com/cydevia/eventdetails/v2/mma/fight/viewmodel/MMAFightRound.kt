/*
 * Pairs one round's details with an extended stats record so both travel together.
 */
package com.cydevia.eventdetails.v2.mma.fight.viewmodel

import com.cydevia.common.events.ufc.MMAFighterStatExtendedDetails

data class MMAFightRound(
        val fightRoundDetails: MMAFightRoundDetails,
        val extendedStats: MMAFighterStatExtendedDetails
)
