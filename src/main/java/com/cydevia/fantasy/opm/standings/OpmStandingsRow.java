/*
 * Holds one standings row and builds ranked-team rows from an OpmTeamRanking. Per-period score
 * strings and winner flags are kept in parallel lists for the adapter to render.
 */
package com.cydevia.fantasy.opm.standings;

import android.text.TextUtils;

import com.cydevia.fantasy.PeriodScore;
import com.cydevia.fantasy.opm.standings.model.OpmTeamRanking;
import com.cydevia.utils.Utils;

import java.util.ArrayList;
import java.util.List;

class OpmStandingsRow {

    public String teamId;
    public String number;
    public String name;
    public String value;
    public ArrayList<String> values;
    String ytd_value;
    List<Boolean> winnerOfPeriods;

    static OpmStandingsRow createStandardOpmStandingsRow(OpmTeamRanking source, String currentPeriod) {
        final OpmStandingsRow item = new OpmStandingsRow();
        item.teamId = source.teamId;
        item.name = source.teamName;
        item.number = source.rank;
        item.ytd_value = source.scoreTotal;
        item.values = new ArrayList<>();

        item.winnerOfPeriods = new ArrayList<>();

        int period = 0;

        if(!TextUtils.isEmpty(currentPeriod)) {
            period = Integer.parseInt(currentPeriod);
        }

        // Counts down from the current period, so columns run newest first and missing scores
        // become "0". With period "3" and two scores the columns are "0", score 2, score 1. An
        // empty period yields no columns.
        for (; period > 0; period--) {
            if(!Utils.isEmpty(source.periodScores) && (source.periodScores.size() >= period)) {
                final PeriodScore periodScore = source.periodScores.get(period - 1);
                item.values.add(periodScore.score);
                // A period counts as won only when its rank is exactly "1".
                final boolean isWinner = periodScore.rank.equals("1");
                item.winnerOfPeriods.add(isWinner);
            } else {
                item.values.add("0");
                item.winnerOfPeriods.add(false);
            }
        }

        return item;
    }
}
