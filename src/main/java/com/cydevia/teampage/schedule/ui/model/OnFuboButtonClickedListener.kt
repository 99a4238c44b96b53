/*
 * Callback through which a button click reports its ScheduleEventUiModel.
 */
package com.cydevia.teampage.schedule.ui.model

interface OnFuboButtonClickedListener {
    fun onFuboButtonClicked(event: ScheduleEventUiModel)
}
