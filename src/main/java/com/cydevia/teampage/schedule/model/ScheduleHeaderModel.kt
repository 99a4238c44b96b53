/*
 * Schedule list entry that holds a single display string for the season.
 */
package com.cydevia.teampage.schedule.model

class ScheduleHeaderModel(val seasonDisplayText: String) : IScheduleModel
