/*
 * Holds one displayed standings row and builds the ranked form of it from an OpmTeamRanking. It
 * fills one score and one winner flag per period, from the current period down to 1. A missing
 * score becomes "0".
 */
package com.handmark.sportcaster.adapters;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cydevia.fantasy.OpmTeamRanking;
import com.cydevia.fantasy.PeriodScore;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.List;

class OpmStandingsRow {
  public String number;
        					public String name;
        					public String teamId;
        					public String value; //row value - can be empty
        					public String ytd_value; //"YTD" value in standings section 0
        					public ArrayList<String> values;
        					public List<Boolean> winnerOfPeriods;

    @NonNull
    public static OpmStandingsRow createStandardOpmStandingsRow(OpmTeamRanking teamRanking, String currentPeriodStr) {
        int currentPeriod;
        OpmStandingsRow row = new OpmStandingsRow();
    	row.teamId = teamRanking.teamId;
    	row.name = teamRanking.teamName;
    	row.number = teamRanking.rank;
    	row.ytd_value = teamRanking.scoreTotal;
    	row.values = new ArrayList<>();
    	row.winnerOfPeriods = new ArrayList<>();
        currentPeriod = 0;
        if(!TextUtils.isEmpty(currentPeriodStr))
        {
            // A non-numeric period string throws a NumberFormatException. An empty or null string
            // gives no period values.
            currentPeriod = Integer.parseInt(currentPeriodStr);
        }
    	// values are listed from the current period back to the first one
    	for (int i=currentPeriod; i>0; i--) {
    		// Period i is read from index i-1 when the list is long enough. For example, period
    		// "3" with two scores gives ["0", score2, score1] and flags [false, rank2 is "1",
    		// rank1 is "1"].
    		if (!Utils.isEmpty(teamRanking.periodScores) && teamRanking.periodScores.size() >= i) {
    			PeriodScore periodScore = teamRanking.periodScores.get(i-1);
    			row.values.add(periodScore.score);
    			// A team counts as the period's winner only when its rank there is the string "1".
    			row.winnerOfPeriods.add(periodScore.rank.equals("1"));
    		} else {
    			row.values.add("0");
    			row.winnerOfPeriods.add(false);
    		}
    	}
    	return row;
    }
}
