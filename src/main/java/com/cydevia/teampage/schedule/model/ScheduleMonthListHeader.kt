package com.cydevia.teampage.schedule.model

/**
 * Header for schedule month list
 */
class ScheduleMonthListHeader(val headerText: String) : IScheduleMonthListItem
