/*
 * Common contract for schedule rows: a date, a current flag, and a way to force it current.
 */
package com.cydevia.teampage.schedule.ui.model

import java.util.Date

interface IScheduleUiModel {
    val eventDateTime: Date?
    fun isCurrent(): Boolean
    fun setAsCurrent()
}
