/*
 * Callback that a stats section header fires when the user picks another round.
 */
package com.cydevia.eventdetails.v2.mma.fight.stats.ui.adapter

import com.cydevia.eventdetails.v2.mma.fight.ui.MMAFightRoundDropdownItem

interface IMMAHeaderClickListener
{
    fun onRoundChanged(round: MMAFightRoundDropdownItem)
}
