/*
 * Schedule row for a bye week that reports its marker date as its event time. It counts as current
 * once setAsCurrent was called, or when DateCompare.isThisWeek accepts the marker's milliseconds
 * with argument 3.
 */
package com.cydevia.teampage.schedule.ui.model

import android.content.Context

import com.cydevia.common.dates.DateCompare
import com.cysario.sclib.R

import java.util.Date

class ByeWeekUiModel(private val week: Int, private val byeWeekMarkerDate: Date): IScheduleUiModel {

    /**
     * Once set, this flag is never cleared.
     */
    private var manualSetAsCurrent = false
    fun getWeek(context: Context) = context.getString(R.string.week_x, week)
    override val eventDateTime: Date
        get() = byeWeekMarkerDate
    override fun isCurrent() = manualSetAsCurrent || DateCompare().isThisWeek(byeWeekMarkerDate.time, 3)
    override fun setAsCurrent() { manualSetAsCurrent = true }
}
