/*
 * Schedule list entry for a bye week, holding its week number and date.
 */
package com.cydevia.teampage.schedule.model

import java.util.Date

class ByeWeekModel(val week: Int, val eventDateTime: Date) : IScheduleModel
