package com.cydevia.teampage.schedule.model

/**
 * List contract for schedule screen month list
 */
interface IScheduleMonthListItem
