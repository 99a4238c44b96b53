/*
 * Groups an event's odds data into three lists: consensus entries, team consensus entries and team
 * markets. Two lookups return the first consensus or team consensus entry whose name equals
 * "lines" ignoring case, or null when there is none. A third check scans the team markets named as
 * spread, total, moneyline or draw for active William Hill odds. It caches its answer in a Boolean
 * field, so the lists should be in place before its first call.
 */
package com.cydevia.common.events;

import java.util.List;

public class PrimpyScoresOdds {
    public static final String ODDS_LINE_MONEYLINE_OPEN_TYPE = "moneyline_open";
    public static final String ODDS_LINE_MONEYLINE_CURRENT_TYPE = "moneyline_current";
    public static final String ODDS_LINE_SPREAD_OPEN_TYPE = "spread_open";
    public static final String ODDS_LINE_SPREAD_TYPE = "spread_current";
    public static final String ODDS_LINE_OVERUNDER_TYPE = "total_current";
    public static final String ODDS_LINE_DRAW_TYPE = "3way";

    public static final String ODDS_LINE_LINES = "lines";
    public static final String ODDS_TYPE_DRAW = "draw";

    /**
     * Market names that isWilliamHillOddsActive checks, compared ignoring case.
     */
    public static final String ODDS_WILLIAM_HILL_MONEYLINE = "2way";
    public static final String ODDS_WILLIAM_HILL_DRAW = "3way";
    public static final String ODDS_WILLIAM_HILL_SPREAD = "spread";
    public static final String ODDS_WILLIAM_HILL_TOTAL = "total";

    private List<PrimpyScoresOddsConsensus> consensus;
    private List<PrimpyScoresOddsTeamConsensus> teamConsensus;
    private List<PrimpyScoresOddsTeamMarket> teamMarkets;

    public PrimpyScoresOddsConsensus getLinesConsensus()
    {
        if (consensus != null)
        {
            for (PrimpyScoresOddsConsensus pSOC : consensus)
            {
                // The constant sits on the left, so entries with a null name don't throw; if names
                // repeat, the earliest entry wins.
                if (ODDS_LINE_LINES.equalsIgnoreCase(pSOC.getName()))
                {
                    return pSOC;
                }
            }
        }

        return null;
    }

    public PrimpyScoresOddsTeamConsensus getLinesTeamConsensus()
    {
        if (teamConsensus != null)
        {
            for (PrimpyScoresOddsTeamConsensus pSOTC : teamConsensus)
            {
                if (ODDS_LINE_LINES.equalsIgnoreCase(pSOTC.getName()))
                {
                    return pSOTC;
                }
            }
        }

        return null;
    }

    // Whether any spread, total, moneyline or draw market has active William Hill odds.
    // The result is computed once and cached.
    private Boolean isWilliamHillOddsActive = null;

    public boolean isWilliamHillOddsActive()
    {
        // Null means the answer is not yet computed; later calls return the stored value without
        // rescanning teamMarkets.
        if (isWilliamHillOddsActive == null)
        {
            isWilliamHillOddsActive = false;

            if (teamMarkets != null)
            {
                for (PrimpyScoresOddsTeamMarket market : teamMarkets)
                {
                    String name = market.getName();

                    // Markets with null team books or any other name are skipped; for example, a
                    // "2way" market that has team books is checked.
                    if (market.getTeamBooks() != null
                            && (name != null
                                && (name.equalsIgnoreCase(ODDS_WILLIAM_HILL_SPREAD)
                                    || name.equalsIgnoreCase(ODDS_WILLIAM_HILL_TOTAL)
                                    || name.equalsIgnoreCase(ODDS_WILLIAM_HILL_MONEYLINE)
                                    || name.equalsIgnoreCase(ODDS_WILLIAM_HILL_DRAW))))
                    {
                        // There is no early exit: once the result is true it stays true, yet each
                        // qualifying market is still asked.
                        isWilliamHillOddsActive = isWilliamHillOddsActive || market.isWilliamHillOddsActive();
                    }
                }
            }
        }

        return isWilliamHillOddsActive;
    }

    public List<PrimpyScoresOddsConsensus> getConsensus() {
        return consensus;
    }

    public List<PrimpyScoresOddsTeamConsensus> getTeamConsensus() {
        return teamConsensus;
    }

    public List<PrimpyScoresOddsTeamMarket> getTeamMarkets() {
        return teamMarkets;
    }
}
