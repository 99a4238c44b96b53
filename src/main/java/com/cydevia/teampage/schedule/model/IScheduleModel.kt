package com.cydevia.teampage.schedule.model

/**
 * A schedule model
 */
interface IScheduleModel
