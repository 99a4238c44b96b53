/*
 * Turns an optional pitching record into display strings for a player profile. The companion build
 * function reads each stat from BaseballPitching with safe calls. It formats the decimal stats
 * through PlayerProfileStatsHelper and puts a localized empty-data string in place of most missing
 * values. A null record therefore still yields a usable object with the placeholder in most
 * fields.
 */
package com.cydevia.playerprofile.stats.model.baseball

import com.cydevia.common.primpy.model.player.playerstats.assets.baseball.BaseballPitching
import com.cydevia.playerprofile.stats.PlayerProfileStatsHelper
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Holds only text that is ready to show. era, strikeOuts and record are nullable because build
 * applies no empty-data fallback to them.
 */
class BaseballPitchingStats(
    val gamesPitched: String,
    val gamesStarted: String,
    val era: String?,
    val walksAndHitsPerInningAverage: String,
    val strikeOuts: String?,
    val walks: String,
    val intentionalWalks: String,
    val inningsPitched: String,
    val completeGames: String,
    val shutouts: String,
    val record: String?,
    val saves: String,
    val blownSaves: String,
    val hitsAllowed: String,
    val hrs: String,
    val doubles: String,
    val triples: String,
    val runsAllowed: String,
    val earnedRunsAllowed: String,
    val opponentBattingAverage: String,
    val opponentSluggingPercentage: String,
    val opponentOnBaseAverage: String
) {
    companion object {
        /**
         * Accepts null, either for the whole record or for any single stat, and reads every field
         * through safe calls, so a missing stat does not stop the rest from being filled.
         */
        fun build(baseballPitching: BaseballPitching?): BaseballPitchingStats {
            // Resolved once through the SportCaster singleton, so build needs that instance to be
            // available. The same string is reused as the fallback for each absent value.
            val emptyData = SportCaster.getInstance().getString(R.string.empty_data)

            // Decimal stats use two places for era and walks-plus-hits per inning, and three for
            // the opponent averages, which are converted to strings first. record never gets the
            // placeholder: a missing wins or losses value becomes 0 before both are passed to the
            // win-loss format string. strikeOuts stays null when absent.
            return BaseballPitchingStats(
                gamesPitched = baseballPitching?.gamesPitched?.toString() ?: emptyData,
                gamesStarted = baseballPitching?.gamesStarted?.toString() ?: emptyData,
                era = PlayerProfileStatsHelper.formatBaseballDecimalStat(baseballPitching?.era, 2, false),
                walksAndHitsPerInningAverage = PlayerProfileStatsHelper.formatBaseballDecimalStat(baseballPitching?.walksAndHitsPerInningAverage, 2, false) ?: emptyData,
                strikeOuts = baseballPitching?.strikeOuts?.toString(),
                walks = baseballPitching?.walksAllowed?.toString() ?: emptyData,
                intentionalWalks = baseballPitching?.intentionalWalksAllowed?.toString() ?: emptyData,
                inningsPitched = baseballPitching?.inningsPitched ?: emptyData,
                completeGames = baseballPitching?.completeGames?.toString() ?: emptyData,
                shutouts = baseballPitching?.shutouts?.toString() ?: emptyData,
                record = SportCaster.getInstance().getString(R.string.player_profile_stats_wins_losses, baseballPitching?.wins ?: 0, baseballPitching?.losses ?: 0),
                saves = baseballPitching?.saves?.toString() ?: emptyData,
                blownSaves = baseballPitching?.blownSaves?.toString() ?: emptyData,
                hitsAllowed = baseballPitching?.hitsAllowed?.toString() ?: emptyData,
                hrs = baseballPitching?.homeruns?.toString() ?: emptyData,
                doubles = baseballPitching?.doublesAllowed?.toString() ?: emptyData,
                triples = baseballPitching?.triplesAllowed?.toString() ?: emptyData,
                runsAllowed =baseballPitching?.runsAllowed?.toString() ?: emptyData,
                earnedRunsAllowed =baseballPitching?.earnedRunsAllowed?.toString() ?: emptyData,
                opponentBattingAverage = PlayerProfileStatsHelper.formatBaseballDecimalStat(baseballPitching?.opponentBattingAverage?.toString(), 3) ?: emptyData,
                opponentSluggingPercentage = PlayerProfileStatsHelper.formatBaseballDecimalStat(baseballPitching?.sluggingPercentage?.toString(), 3) ?: emptyData,
                opponentOnBaseAverage = PlayerProfileStatsHelper.formatBaseballDecimalStat(baseballPitching?.onBaseAverage?.toString(), 3) ?: emptyData
            )
        }
    }
}
