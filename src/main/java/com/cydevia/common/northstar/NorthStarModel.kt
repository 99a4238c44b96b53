/*
 * Models one promo item from server configuration and decides whether it is shown for the current
 * time, a selected day, or a selected week. The companion build drops items with no id or not
 * available in the current locale. Construction computes isActiveGivenTodaysDate once from the
 * device clock, and the day and week checks also require it. startTime and endTime are epoch
 * seconds, while every selected date is in milliseconds, so each comparison converts between the
 * two.
 */
package com.cydevia.common.northstar

import android.content.Context

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.appconfig.builders.scoreboard.ScoreboardRollover
import com.cydevia.common.appconfig.server.model.configurations.promos.Northstar
import com.cydevia.common.appconfig.server.model.configurations.promos.NorthstarMetadata
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.scores.IScoresUIDataItem
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.url.ImageHelper

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Data class equality covers only the constructor properties, so isActiveGivenTodaysDate, set in
 * the body, takes no part in equals or areContentsSame.
 */
data class NorthStarModel(
        val title: String?,
        val description: String?,
        val action: String?,
        val thumbnail: String?,
        val oneByOneThumbnailUrl: String?,
        val imageLarge: String?,
        val cta: String?,
        val id: String,
        val startTime: Long?,
        val endTime: Long?,
        val isLargeNorthstarDisplayed: Boolean, // false means smaller
        val isSuppressLivePromo: Boolean,
        val isCloseable: Boolean,
        val metadata: NorthstarMetadata? = null,
        val gradientColor: String? = null,
        val homeTitle: String? = null,
        val homePosition: Int? = null)
    : IScoresUIDataItem, INewsListItem {

    // a reference to be computed with each NorthStarModel rebuild
    val isActiveGivenTodaysDate = isNorthstarActiveOnDateAndTime(System.currentTimeMillis())

    // When the selected date in the ScoresFragment is changed, check the promo against that day.
    //  If there's no date, only the activity given today's date counts
    fun isActiveOnSelectedDate(selectedDate: Long?): Boolean {
        // Uses the time check from when this instance was built, plus a day-only check. A promo
        // that ends at 23:00 still matches a selected date of 23:30 on that same day.
        return isActiveGivenTodaysDate && isNorthstarActiveOnDateOnly(selectedDate)
    }

    fun isActiveForSelectedWeek(league: String, dateFromWeek: Long): Boolean {
        return isActiveGivenTodaysDate && isNorthstarActiveForWeek(league, dateFromWeek)
    }

    /**
     * A weekly request with a null league falls back to the day check.
     */
    fun isActive(league: String?, date: Long, isWeekly: Boolean): Boolean { // null safe check for the league
        return if (isWeekly && league != null) {
            isActiveForSelectedWeek(league, date)
        } else {
            isActiveOnSelectedDate(date)
        }
    }

    fun isClosed(northStarManager: NorthStarManager): Boolean {
        // The closed state comes from the manager, keyed by id and endTime.
        return northStarManager.isNorthStarClosed(id, endTime)
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        // Item identity is decided by action and isCloseable, not by id, so two promos with the
        // same action and closeability count as the same row.
        return other is NorthStarModel &&
                action == other.action &&
                isCloseable == other.isCloseable
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return this == other
    }

    /**
     * Runs during construction through isActiveGivenTodaysDate, so the debug bypass is read when
     * the model is built.
     */
    private fun isNorthstarActiveOnDateAndTime(selectedDateInMilliseconds: Long): Boolean {
        // Check if we still have the developer setting for bypass date time to true
        if (DebugSettingsRepository.isBypassNorthstarDateTimeValidation()) {
            return true
        }
        // The bounds are inclusive, and a null bound leaves that side open. For example, with
        // start 1000 and end 2000, an input of 1500000 ms becomes 1500 s and is active.
        val currentTimeInSeconds = TimeUnit.MILLISECONDS.toSeconds(selectedDateInMilliseconds)
        val isActiveAfterStartTime = startTime?.let {
            currentTimeInSeconds >= it
        } ?: true
        val isActiveBeforeEndTime = endTime?.let {
            currentTimeInSeconds <= it
        } ?: true
        return isActiveAfterStartTime && isActiveBeforeEndTime
    }

    private fun isNorthstarActiveOnDateOnly(selectedDateInMilliseconds: Long?): Boolean {
        // A null selected date puts no limit on the day.
        if (selectedDateInMilliseconds == null) {
            return true
        }
        // The selected date and both bounds are cut to local midnight, so only calendar days are
        // compared.
        val selectedDateForDayOnly = clearOffTime(selectedDateInMilliseconds)
        val isActiveAfterStartTime = startTime?.let {
            val startTimeForStartDayOnly = clearOffTime(TimeUnit.SECONDS.toMillis(it))
            selectedDateForDayOnly >= startTimeForStartDayOnly
        } ?: true
        val isActiveAfterEndTime = endTime?.let {
            val endTimeForEndDayOnly = clearOffTime(TimeUnit.SECONDS.toMillis(it))
            selectedDateForDayOnly <= endTimeForEndDayOnly
        } ?: true
        return isActiveAfterStartTime && isActiveAfterEndTime
    }

    private fun isNorthstarActiveForWeek(league: String, dateFromWeek: Long): Boolean {
        // start with start time calendar, detect rollover date
        val rollover: ScoreboardRollover? = AppConfigManager.getRollOverForLeague(league)
        // When the league has no rollover config, the week counts as active.
        if (rollover != null) {
            val startCal = Calendar.getInstance()
            // Only the hour of day is taken from the rollover time. The minutes of dateFromWeek
            // stay as they are.
            startCal.timeInMillis = rollover.time?.time ?: 0 // setting to 0 will default to the beginning of 1970
            val hourOfDay = startCal[Calendar.HOUR_OF_DAY]

            val calenderDay = Calendar.getInstance()
            calenderDay.timeInMillis = dateFromWeek
            calenderDay[Calendar.HOUR_OF_DAY] = hourOfDay
            val dayOfWeek = calenderDay[Calendar.DAY_OF_WEEK]
            // then move the selected date until first start day
            if (rollover.dayOfWeek < dayOfWeek) {
                // Moves back to the rollover weekday in the same week. For example, rollover 3
                // (Tuesday) and selected 5 (Thursday) gives a shift of -2.
                calenderDay.add(Calendar.DAY_OF_YEAR, rollover.dayOfWeek - dayOfWeek)
            } else if (dayOfWeek < rollover.dayOfWeek) {
                // go back to the rollover day of the previous week
                calenderDay.add(Calendar.DAY_OF_YEAR, rollover.dayOfWeek - dayOfWeek - 7)
            }
            // Start is set, now set endTime calendar, one week away
            val firstCal = calenderDay.timeInMillis
            // The week spans seven days from firstCal, and secondCal - 1 is its last millisecond.
            calenderDay.add(Calendar.DAY_OF_YEAR, 7)
            val secondCal = calenderDay.timeInMillis

            // neither the start nor the end of the week falls within the promo's time range
            if (!isNorthstarActiveOnDateAndTime(firstCal) && !isNorthstarActiveOnDateAndTime(secondCal - 1)) {

                // the promo may still run entirely inside the week
                if (!isNorthstarActiveOnlyWithinWeek(TimeUnit.MILLISECONDS.toSeconds(firstCal), (secondCal - 1) / 1000)) {
                    return false
                }
            }
        }
        return true
    }

    private fun isNorthstarActiveOnlyWithinWeek(startOfWeekInSeconds: Long, endOfWeekInSeconds: Long): Boolean {
        // Both comparisons are strict. A missing start or end bound means the promo cannot fit inside the week.
        return startTime != null && endTime != null && (startTime > startOfWeekInSeconds && endTime < endOfWeekInSeconds)
    }

    /**
     * Returns local midnight, in the default time zone, of the day that contains the given
     * instant.
     */
    private fun clearOffTime(timeInMillis: Long): Long {
        val tempCal = Calendar.getInstance()
        tempCal.time = Date(timeInMillis)
        tempCal[Calendar.HOUR_OF_DAY] = 0
        tempCal[Calendar.MINUTE] = 0
        tempCal[Calendar.SECOND] = 0
        tempCal[Calendar.MILLISECOND] = 0
        return tempCal.timeInMillis
    }

    companion object {

        /**
         * Returns null when the id is null or empty, or when the item is not available in the
         * current locale. Each image URL that is not null goes through ImageHelper with the
         * context. The large layout needs both the flag and an imageLarge. isCloseable is the
         * inverse of isCloseSuppressed.
         */
        fun build(context: Context, northStarItem: Northstar, isLargeNorthStarEnabled: Boolean): NorthStarModel? {
            val id = northStarItem.id
            return if (!id.isNullOrEmpty() && northStarItem.isAvailableInCurrentLocale()) {
                NorthStarModel(
                        northStarItem.title,
                        northStarItem.description,
                        northStarItem.action,
                        northStarItem.thumbnail?.let {
                            ImageHelper.getImageUrlLimitingSize(context, it)
                        },
                        northStarItem.oneByOneThumbnailUrl?.let {
                            ImageHelper.getImageUrlLimitingSize(context, it)
                        },
                        northStarItem.imageLarge?.let {
                            ImageHelper.getImageUrlLimitingSize(context, it)
                        },
                        northStarItem.cta,
                        id,
                        northStarItem.startTime,
                        northStarItem.endTime,
                        isLargeNorthStarEnabled && northStarItem.imageLarge != null,
                        northStarItem.isSuppressLivePromo(),
                        !northStarItem.isCloseSuppressed(),
                        northStarItem.metadata,
                        northStarItem.gradientColor,
                        northStarItem.homeTitle,
                        northStarItem.homePosition)
            } else {
                null
            }
        }
    }
}
