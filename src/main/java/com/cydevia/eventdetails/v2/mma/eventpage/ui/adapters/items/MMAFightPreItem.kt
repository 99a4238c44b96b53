/*
 * Pre-fight event page row that pairs a fight with its event. Diffing matches rows by fight id,
 * then compares whole fights. The event is never compared.
 */
package com.cydevia.eventdetails.v2.mma.eventpage.ui.adapters.items

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.ufc.MMAEvent
import com.cydevia.common.events.ufc.MMAEventFight
import com.cydevia.eventdetails.v2.mma.eventpage.ui.adapters.IMMAEventPageItem

data class MMAFightPreItem(val fight: MMAEventFight, val event: MMAEvent) : IMMAEventPageItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        // The same fight as a live or post row never matches here.
        return other is MMAFightPreItem && fight.id == other.fight.id
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return other is MMAFightPreItem && fight == other.fight
    }
}
