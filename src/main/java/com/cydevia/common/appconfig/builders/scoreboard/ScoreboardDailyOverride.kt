package com.cydevia.common.appconfig.builders.scoreboard

import com.cydevia.common.appconfig.server.model.configurations.scoreboard.Daily
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Class to implement specific overrides keeping the server utility model separate.
 */
class ScoreboardDailyOverride(daily: Daily) {
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)

    /**
     * Unlike the delegate's parseTimestamp, a malformed date throws ParseException here. A null
     * date stays null.
     */
    private val date: Date? = daily.date?.let { dateFormat.parse(it) }

    fun getDailyOverrideDate(): Date? = date
}
