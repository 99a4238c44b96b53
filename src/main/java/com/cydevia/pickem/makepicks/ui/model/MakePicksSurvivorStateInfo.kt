package com.cydevia.pickem.makepicks.ui.model

import com.cydevia.picks.type.SurvivorEntryStatus

// These are data related to every survivor pool. Not data that is related to the a specific game card.
class MakePicksSurvivorStateInfo(val survivorEntryStatus: SurvivorEntryStatus?,
                                 val isAlreadyEliminatedPlayer: Boolean,
                                 val eliminatedInWeekLabel: String?,
                                 val remainingMulligans: Int?,
                                 val isMulliganUsedOnPeriod: Boolean
)
