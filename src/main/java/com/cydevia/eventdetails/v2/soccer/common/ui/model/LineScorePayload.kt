/*
 * Formats the running score at the end of the first half, the second half and extra time from
 * per-team maps keyed by period number, with 1 and 2 read as halves and 3 and 4 as extra time.
 * Each getter reads the same keys for home and away. It returns null when a needed period is
 * missing, and otherwise formats home then away through the soccer_recap_key_event_score resource.
 */
package com.cydevia.eventdetails.v2.soccer.common.ui.model

import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class LineScorePayload (val homeTeamLineScore : TeamLineScore,
                        val awayTeamLineScore : TeamLineScore)
{
    fun getFirstHalfEndScore() : String? {
        // Only a missing key gives null here. The text is passed through unparsed, so a
        // non-numeric value appears as is.
        val homeFirstHalfScore : String? = homeTeamLineScore.periods[1];
        val awayFirstHalfScore : String? = awayTeamLineScore.periods[1];

        if (homeFirstHalfScore == null || awayFirstHalfScore == null) {
            return null;
        }

        return SportCaster.instance.getString(R.string.soccer_recap_key_event_score,
            homeFirstHalfScore, awayFirstHalfScore);
    }

    fun getSecondHalfEndScore() : String? {
        val homeFirstHalfScore : String? = homeTeamLineScore.periods[1];
        val homeSecondHalfScore : String? = homeTeamLineScore.periods[2];
        // toIntOrNull turns missing or non-numeric text into null, which makes the sum
        // unavailable. Home {1:"1", 2:"2"} and away {1:"0", 2:"1"} give "3" and "1".
        val homeFirstHalfScoreInt : Int? = homeFirstHalfScore?.toIntOrNull();
        val homeSecondHalfScoreInt : Int? = homeSecondHalfScore?.toIntOrNull();

        val awayFirstHalfScore : String? = awayTeamLineScore.periods[1];
        val awaySecondHalfScore : String? = awayTeamLineScore.periods[2];
        val awayFirstHalfScoreInt : Int? = awayFirstHalfScore?.toIntOrNull();
        val awaySecondHalfScoreInt : Int? = awaySecondHalfScore?.toIntOrNull();

        if (homeFirstHalfScoreInt == null || homeSecondHalfScoreInt == null ||
                awayFirstHalfScoreInt == null || awaySecondHalfScoreInt == null) {
            return null;
        }

        return SportCaster.instance.getString(R.string.soccer_recap_key_event_score,
            (homeFirstHalfScoreInt + homeSecondHalfScoreInt).toString(),
            (awayFirstHalfScoreInt + awaySecondHalfScoreInt).toString());
    }

    fun getExtraTimeEndScore() : String? {
        val homeFirstHalfScore : String? = homeTeamLineScore.periods[1];
        val homeSecondHalfScore : String? = homeTeamLineScore.periods[2];
        val homeFirstExtraTimeScore : String? = homeTeamLineScore.periods[3];
        val homeSecondExtraTimeScore : String? = homeTeamLineScore.periods[4];

        val homeFirstHalfScoreInt : Int? = homeFirstHalfScore?.toIntOrNull();
        val homeSecondHalfScoreInt : Int? = homeSecondHalfScore?.toIntOrNull();
        val homeFirstExtraTimeScoreInt : Int? = homeFirstExtraTimeScore?.toIntOrNull();
        val homeSecondExtraTimeScoreInt : Int? = homeSecondExtraTimeScore?.toIntOrNull();

        val awayFirstHalfScore : String? = awayTeamLineScore.periods[1];
        val awaySecondHalfScore : String? = awayTeamLineScore.periods[2];
        val awayFirstExtraTimeScore : String? = awayTeamLineScore.periods[3];
        val awaySecondExtraTimeScore : String? = awayTeamLineScore.periods[4];

        val awayFirstHalfScoreInt : Int? = awayFirstHalfScore?.toIntOrNull();
        val awaySecondHalfScoreInt : Int? = awaySecondHalfScore?.toIntOrNull();
        val awayFirstExtraTimeScoreInt : Int? = awayFirstExtraTimeScore?.toIntOrNull();
        val awaySecondExtraTimeScoreInt : Int? = awaySecondExtraTimeScore?.toIntOrNull();

        // Periods 1 to 3 are required on both sides, and period 4 is left out of this check. A
        // non-numeric period 4 also counts as zero below. Home 1,1,0 with no 4th and away 0,2,1,1
        // give "2" and "4".
        if (homeFirstHalfScoreInt == null || homeSecondHalfScoreInt == null || homeFirstExtraTimeScoreInt == null ||
            awayFirstHalfScoreInt == null || awaySecondHalfScoreInt == null || awayFirstExtraTimeScoreInt == null) {
            return null;
        }

        //The second extra time period may be missing, so a missing value counts as zero.
        return SportCaster.instance.getString(R.string.soccer_recap_key_event_score,
            (homeFirstHalfScoreInt + homeSecondHalfScoreInt +
                    (homeFirstExtraTimeScoreInt + (homeSecondExtraTimeScoreInt ?: 0)))
                .toString(),
            (awayFirstHalfScoreInt + awaySecondHalfScoreInt +
                    (awayFirstExtraTimeScoreInt + (awaySecondExtraTimeScoreInt ?: 0)))
                .toString());
    }

    /**
     * Maps period number to score text. Keys other than 1 to 4 are never read.
     */
    class TeamLineScore (val periods: Map<Int, String>);
}
