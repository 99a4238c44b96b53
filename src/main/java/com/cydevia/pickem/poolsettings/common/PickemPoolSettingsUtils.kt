/*
 * Gathers stateless helpers for the pick'em pool settings screens: choosing and opening a support
 * page, labelling game modes, building the set-games web URL, reading a flow flag from arguments
 * and formatting a week's date range. Picking a default start period is the core logic. It finds
 * the current period, gets that period's rollover moment from its end date through the NFL or
 * college/combo helper, and returns the current or the following period depending on whether now
 * is before that moment. Rollover times are computed in New York time, while week labels use the
 * device's default zone.
 */
package com.cydevia.pickem.poolsettings.common

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.cydevia.common.utils.Clock
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.common.ui.PicksWeekModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.sportcaster.WebViewActivity
import com.cysario.sclib.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object PickemPoolSettingsUtils {

    /**
     * The challenge check comes first, so (false, true) still gives OPM_MANAGER_POOL; the college
     * flag only matters for challenge pools.
     */
    fun resolveSupportType(isChallengePool: Boolean, isCollegeChallenge: Boolean) = when {
        !isChallengePool -> PickemSupportType.OPM_MANAGER_POOL
        isCollegeChallenge -> PickemSupportType.COLLEGE_CHALLENGE_POOL
        else -> PickemSupportType.PRO_CHALLENGE_POOL
    }

    fun openSupportPage(context: Context, supportType: PickemSupportType) {
        // The when is exhaustive over the enum, so adding a PickemSupportType constant requires a
        // URL branch here.
        val supportUrlRes = when (supportType) {
            PickemSupportType.OPM_MANAGER_POOL -> R.string.settings_pickem_contact_url
            PickemSupportType.PRO_CHALLENGE_POOL -> R.string.settings_fpc_contact_url
            PickemSupportType.COLLEGE_CHALLENGE_POOL -> R.string.settings_cfpc_contact_url
        }

        val url = context.getString(supportUrlRes)
        WebViewActivity.launchActivity(context, url, null, null, true, false)
    }

    /**
     * A null mode, or any mode other than the two shown, yields an empty string.
     */
    fun getGameModeString(context: Context, gameMode: GameMode?): String {
        return when (gameMode) {
            GameMode.PICKEM -> context.getString(R.string.pickem_create_pool_pickem)
            GameMode.SURVIVOR -> context.getString(R.string.pickem_create_pool_survivor)
            else -> ""
        }
    }

    fun buildSelectGamesUrl(poolUrl: String): String {
        // "set-games" is appended as a new segment after the pool URL's existing path, and the
        // query values are encoded by the builder.
        val urlBuilder = Uri.parse(poolUrl).buildUpon()
        urlBuilder.appendPath("set-games")
        urlBuilder.appendQueryParameter("brandPlatformId", "cydevia_app_android")
        urlBuilder.appendQueryParameter("c", "sc")
        urlBuilder.appendQueryParameter("cbs-app-access-token", FantasyHelper.getAccessToken())
        return urlBuilder.build().toString()
    }

    /**
     * A null bundle or a missing key both give false.
     */
    fun isPoolSettingsFlow(arguments: Bundle?): Boolean = arguments?.getBoolean("extra_is_pool_settings_flow") ?: false

    fun buildWeekTimeframe(period: PicksWeekModel): String {
        // "M/d" has no zero padding, so a week spanning 5 September to 11 September formats as 9/5
        // and 9/11.
        val formatter = SimpleDateFormat("M/d", Locale.US)
        val calendar = Calendar.getInstance()
        // Start and end dates are read as epoch milliseconds and formatted in the device's default
        // time zone.
        calendar.timeInMillis = period.startDate.toLong()
        val startDate = formatter.format(calendar.time)
        calendar.timeInMillis = period.endDate.toLong()
        val endDate = formatter.format(calendar.time)
        return SportCaster.getInstance().getString(R.string.pickem_pool_settings_timeframe, startDate, endDate)
    }

    /**
     * Calculate the default poolStartPeriod for a given gameType based on which period is current
     * and when the given gameType rolls over.
     *
     * @return The current period if its rollover time has not passed yet, otherwise the next period;
     * null if there is no current period or the gameType has no rollover time.
     */
    fun getDefaultPoolStartPeriodForGameType(gameType: GameType , periods: List<PicksWeekModel>): PicksWeekModel? {
        val currentTimeMillis = Clock().currentTimeMillis()

        // Only the first period flagged current is used; if none is flagged, there is no default.
        val currentPeriod = periods.firstOrNull { it.isCurrent } ?: return null

        val rolloverTime = when (gameType) {
            GameType.NFL -> PickemPoolSettingsUtils.getNflRolloverTime(currentPeriod.endDate.toLong()) // Rolls over Sundays at 1pm
            GameType.COMBO,
            GameType.COLLEGE -> PickemPoolSettingsUtils.getCollegeOrComboRolloverTime(currentPeriod.endDate.toLong()) // Rolls over Saturdays at 12pm
            else -> null // rollover is not applicable
        }

        // Game types other than NFL, COMBO and COLLEGE have no rollover, so no default is chosen.
        if (rolloverTime == null) return null

        // With an NFL period ending Tuesday, the rollover is the preceding Sunday at 13:00 ET.
        // Before that moment the current period is returned; after it the next period in list
        // order is returned, or null if the current period is last.
        return if (currentTimeMillis < rolloverTime) {
            currentPeriod
        } else {
            // This finds the same first current period as above, so startIndex + 1 is the period
            // following it in the list.
            val startIndex = periods.indexOfFirst { it.isCurrent }
            periods.getOrNull(startIndex + 1)
        }
    }

    fun getCollegeOrComboRolloverTime(currentPeriodEndTime: Long): Long {
        // rolls over Saturdays at 12pm
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"))
        calendar.timeInMillis = currentPeriodEndTime
        // Calendar numbers Sunday as 1 through Saturday as 7.
        var dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        if (dayOfWeek == Calendar.SATURDAY) {
            // Mapping Saturday to 0 leaves 0..6 as the number of days back to the Saturday on or
            // before the end date; for example, Tuesday (3) goes back 3 days.
            dayOfWeek = 0
        }
        dayOfWeek %= 7
        calendar.add(Calendar.DAY_OF_YEAR, -dayOfWeek)
        // The hour is set after the day shift, in the New York calendar, so the result is noon
        // Eastern time on that Saturday.
        calendar.set(Calendar.HOUR_OF_DAY, 12)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    fun getNflRolloverTime(currentPeriodEndTime: Long): Long {
        // rolls over Sundays at 1pm
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"))
        calendar.timeInMillis = currentPeriodEndTime
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // (dayOfWeek + 6) % 7 counts the days back to Sunday: Monday (2) gives 1 and Saturday (7)
        // gives 6, landing on the Sunday on or before the end date.
        val daysToSubtract = if (dayOfWeek == Calendar.SUNDAY) 0 else (dayOfWeek + 6) % 7
        calendar.add(Calendar.DAY_OF_YEAR, -daysToSubtract)
        // 13:00 New York time on that Sunday.
        calendar.set(Calendar.HOUR_OF_DAY, 13)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }
}
