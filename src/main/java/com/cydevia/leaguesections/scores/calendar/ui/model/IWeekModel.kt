/*
 * Marker type with no members, implemented by WeekDisplayModel and WeekHeaderModel so one list can
 * mix both kinds of row.
 */
package com.cydevia.leaguesections.scores.calendar.ui.model

interface IWeekModel
