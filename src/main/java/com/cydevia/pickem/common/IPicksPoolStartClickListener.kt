/*
 * Callback through which a view reports the start-week option the user picked.
 */
package com.cydevia.pickem.common

import com.cydevia.pickem.common.ui.PicksStartDateOption

interface IPicksPoolStartClickListener {

    fun onStartWeekClicked(picksDropdownOption: PicksStartDateOption)

}
