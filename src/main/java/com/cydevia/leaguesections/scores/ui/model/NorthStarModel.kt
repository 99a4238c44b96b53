/*
 * Represents a promotional north star entry in the scores list and decides whether it shows for a
 * selected day or week. Start and end times are epoch seconds, and a null one leaves that side
 * open. Whether it is live now is fixed once from the device clock at construction; the day and
 * week checks return false unless that holds, and isActive chooses between them.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.appconfig.builders.scoreboard.ScoreboardRollover
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.scores.IScoresUIDataItem
import com.cydevia.common.northstar.NorthStarManager
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

data class NorthStarModel(
  val title: String?,
  val description: String?,
  val action: String?,
  val background: String?,
  val thumbnail: String?,
  val imageLarge: String?,
  val cta: String?,
  val id: String,
  val maxVersion: Int?,
  val minVersion: Int?,
  val startTime: Long?,
  val endTime: Long?,
  val isLargeNorthstarDisplayed: Boolean,
  val isSuppressLivePromo: Boolean
) : IScoresUIDataItem {

  /**
   * Never recomputed, so a model kept past endTime still reports its construction-time answer.
   */
  private val isActiveGivenTodaysDate: Boolean

  init {
    val todaysDateInMilliseconds = System.currentTimeMillis()
    isActiveGivenTodaysDate = isNorthstarActiveOnDateAndTime(todaysDateInMilliseconds)
  }

  /**
   * Returns true if the already determined north star state, ie
   * isActiveGivenTodaysDate, is true while also matching the provided day.
   */
  fun isActiveOnSelectedDate(selectedDate: Long?): Boolean {
    // A null selectedDate skips the day check and only the current-time result counts.
    return if (!isActiveGivenTodaysDate) false else isNorthstarActiveOnDateOnly(selectedDate)
  }

  /**
   * Returns true if the already determined north star state, ie
   * isActiveGivenTodaysDate, is true while also having some time that matches within
   * the given week.
   */
  fun isActiveForSelectedWeek(
    league: String,
    dateFromWeek: Long
  ): Boolean {
    return if (!isActiveGivenTodaysDate) false else isNorthstarActiveForWeek(league, dateFromWeek)
  }

  fun isActive(
    league: String?,
    date: Long,
    isWeekly: Boolean
  ): Boolean {
    // Weekly mode needs a league for its rollover; a null league falls back to the day check.
    return if (isWeekly && league != null) isActiveForSelectedWeek(league, date) else isActiveOnSelectedDate(date)
  }

  fun isClosed(): Boolean {
    return NorthStarManager().isNorthStarClosed(id, endTime)
  }

  /**
   * Matches by action alone; areContentsSame uses data-class equality over every constructor
   * field.
   */
  override fun areItemsSame(other: IDiffCompare): Boolean {
    return other is NorthStarModel &&
        other.action == action
  }

  override fun areContentsSame(other: IDiffCompare): Boolean {
    return this == other
  }

  private fun isNorthstarActiveOnDateAndTime(selectedDateInMilliseconds: Long): Boolean {
    val selectedDateInSeconds = TimeUnit.MILLISECONDS.toSeconds(selectedDateInMilliseconds)
    // Bounds are inclusive and in seconds; for example startTime 1000 and a current time of
    // 1000500 ms (1000 s) counts as active.
    val beforeEndTime = endTime == null || selectedDateInSeconds <= endTime
    val afterStartTime = startTime == null || selectedDateInSeconds >= startTime
    return afterStartTime && beforeEndTime
  }

  private fun isNorthstarActiveOnDateOnly(selectedDateInMilliseconds: Long?): Boolean {
    if (selectedDateInMilliseconds == null) {
      return true
    }

    // Compares whole local calendar days, so an end time at 09:00 still covers a selection later
    // that day.
    val selectedDateCompareMillis = clearOffTime(selectedDateInMilliseconds)

    val beforeEndTime: Boolean = if (endTime != null) {
      val endTimeCompareMillis = clearOffTime(TimeUnit.SECONDS.toMillis(endTime))
      selectedDateCompareMillis <= endTimeCompareMillis
    } else {
      true
    }

    val afterStartTime: Boolean = if (startTime != null) {
      val startTimeCompareMillis = clearOffTime(TimeUnit.SECONDS.toMillis(startTime))
      selectedDateCompareMillis >= startTimeCompareMillis
    } else {
      true
    }

    return afterStartTime && beforeEndTime

  }

  private fun isNorthstarActiveForWeek(
    league: String,
    date: Long
  ): Boolean {
    // Without rollover config for the league, any week counts as active.
    val rollOver: ScoreboardRollover = AppConfigManager.getRollOverForLeague(league)
        ?: // Always return true if no rollover data is found.
        return true

    // Only the rollover time's hour is used; a null time falls back to epoch zero.
    val calendar = Calendar.getInstance().apply {
      timeInMillis = rollOver.time
          ?.time ?: 0
    }

    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    calendar.timeInMillis = date
    calendar[Calendar.HOUR_OF_DAY] = hour
    val day = calendar.get(Calendar.DAY_OF_WEEK)
    // DAY_OF_WEEK runs 1 (Sunday) to 7, so a Wednesday date (4) with dayOfWeek 3 moves back one
    // day to Tuesday at the rollover hour.
    calendar.add(Calendar.DAY_OF_YEAR, rollOver.dayOfWeek - day)
    val startMillis = calendar.timeInMillis
    calendar.add(Calendar.DAY_OF_YEAR, 7)
    // The week ends one millisecond before the next rollover.
    val endMillis = calendar.timeInMillis - 1

    // If times are active on either start or finish of selected week, return true

    val isActiveMillis = isNorthstarActiveOnDateAndTime(startMillis) ||
        isNorthstarActiveOnDateAndTime(endMillis)
    // Catches a campaign lying wholly inside the week, which neither boundary check sees; both
    // bounds must be set.
    val isActiveOnlyWithinWeekSeconds = isNorthstarActiveOnlyWithinWeek(
        TimeUnit.MILLISECONDS.toSeconds(startMillis),
        TimeUnit.MILLISECONDS.toSeconds(endMillis)
    )

    return isActiveMillis || isActiveOnlyWithinWeekSeconds
  }

  private fun isNorthstarActiveOnlyWithinWeek(
    startOfWeekInSeconds: Long,
    endOfWeekInSeconds: Long
  ): Boolean {
    return startTime != null && endTime != null && startTime > startOfWeekInSeconds && endTime < endOfWeekInSeconds
  }

  private fun clearOffTime(timeInMillis: Long): Long {
    val calendar = Calendar.getInstance().apply { time = Date(timeInMillis) }
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    return calendar.timeInMillis
  }

}
