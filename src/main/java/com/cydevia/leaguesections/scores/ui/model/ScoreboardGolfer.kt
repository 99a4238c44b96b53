/*
 * Adapts one PrimpyScoresGolfer into the display values IScoresGolfer exposes. Every value is
 * computed once, at construction, from the source golfer and the round date, tee-time zone and
 * server time format passed in. Later changes to the source object are not reflected.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.common.golf.GolfUtils
import com.cydevia.common.golf.golfer.PrimpyScoresGolfer
import com.cydevia.utils.PlayerUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class ScoreboardGolfer(
        primpyGolfer: PrimpyScoresGolfer,
        tournamentRoundDate: Date?,
        teeTimeTz: TimeZone?,
        serverTimeFormat: SimpleDateFormat,
): IScoresGolfer {
    override val position: String? = primpyGolfer.currentPosition
    override val overallScore: String? = primpyGolfer.score
    override val holesPlayedInRound: String? = primpyGolfer.thru
    /**
     * Tries to turn the raw today value into a tee time using the round date and time zone. If
     * GolfUtils.buildTeeTime returns null, the raw value is shown unchanged.
     */
    override val today: String? = GolfUtils.buildTeeTime(primpyGolfer.todayValue, serverTimeFormat, tournamentRoundDate, teeTimeTz) ?: primpyGolfer.todayValue
    override val earnings: String? = primpyGolfer.earnings?.let { GolfUtils.buildEarnings(it) }
    val name = PlayerUtils.buildFullName(primpyGolfer.firstName, primpyGolfer.lastName)
    /**
     * A null or empty country code yields a null URL rather than calling buildFlagUrl.
     */
    val countryFlagUrl = if (primpyGolfer.countryCode.isNullOrEmpty()) null else GolfUtils.buildFlagUrl(primpyGolfer.countryCode)
}
