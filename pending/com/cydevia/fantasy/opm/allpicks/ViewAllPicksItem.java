/*
 * Builds one row per team for the all-picks grid from the same parsed body the header items use,
 * with each row's values and correctness flags lined up with the header columns. Survivor leagues
 * fill one slot per week from prior picks plus the current pick, then reverse the slots so the
 * newest week comes first. Other leagues fill one slot per game from each team's picks map, add
 * points, rank and year-to-date score, then sort rows by their position in the standings. The
 * marker constants are what ViewAllPicksItemsUtils checks when drawing a cell.
 */
package com.cydevia.fantasy.opm.allpicks;

import android.text.TextUtils;

import com.cydevia.fantasy.OpmAllPicksBody;
import com.cydevia.fantasy.opm.model.OpmGame;
import com.cydevia.fantasy.opm.model.OpmPick;
import com.cydevia.fantasy.opm.model.OpmPicksList;
import com.cydevia.fantasy.opm.model.OpmPriorPicks;
import com.cydevia.fantasy.opm.standings.model.OpmSurvivorTeam;
import com.cydevia.fantasy.opm.standings.model.OpmTeamRanking;
import com.cydevia.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

class ViewAllPicksItem {
    public String name;
    public String teamId;
    public ArrayList<String> values;
    public String pts;
    String rank;
    /**
     * Parallel to values. Each entry is that pick's correct flag, or null where none was set; "1"
     * or "0" picks the text colour when the cell is drawn.
     */
    ArrayList<String> corrects;
    String mnf;
    String ytd;
    String eliminatedPeriod;

    /**
     * MISSING_PICK marks a slot with no data, HIDDEN_PICK a pick that exists but has no visible
     * choice, and MISSED_PICK a pick recorded as MISSED.
     */
    static final String MISSING_PICK = "-";
    static final String HIDDEN_PICK = "X";
    static final String MISSED_PICK = "!";

    static ArrayList<ViewAllPicksItem> generateItems(OpmAllPicksBody allPicksBody) {
        ArrayList<ViewAllPicksItem> items = new ArrayList<>();
        if (allPicksBody == null || Utils.isEmpty(allPicksBody.picks)) {
            return items;
        }

        // Maps each team id to its index in the standings list, and only the game-mode sort reads
        // it. If a team id repeats, it keeps the later index.
        HashMap<String, Integer> sortOpmRankingsForTeamId = new HashMap<>();
        if (allPicksBody.opmStandings != null && allPicksBody.opmStandings.rankings != null) {
            for (int i = 0; i < allPicksBody.opmStandings.rankings.size(); i++) {
                sortOpmRankingsForTeamId.put(allPicksBody.opmStandings.rankings.get(i).teamId, i);
            }
        }

        // survivor leagues: one value per week
        if (allPicksBody.rules != null && Utils.isTrue(allPicksBody.rules.isSurvivor)) {
            if (!Utils.isEmpty(allPicksBody.picks)) {
                // One slot per period, up to and including the current one, matching the WK
                // headers.
                int count = Integer.parseInt(allPicksBody.period);
                for (OpmPicksList teamPicks : allPicksBody.picks) {
                    String[] values = new String[count];
                    String[] corrects = new String[count];

                    String eliminatedPeriod = null;
                    if (allPicksBody.opmStandings != null && allPicksBody.opmStandings.survivorStandings != null) {
                        // There is no break, so if a team appears more than once, the last entry's
                        // period wins.
                        for (OpmSurvivorTeam eliminatedTeam : allPicksBody.opmStandings.survivorStandings.eliminatedTeams) {
                            if (eliminatedTeam.id.equals(teamPicks.teamId)) {
                                eliminatedPeriod = eliminatedTeam.eliminatedPeriod;
                            }
                        }
                    }

                    // default all to -
                    for (int i = 0; i < count; i++) {
                        values[i] = MISSING_PICK;
                    }

                    if (!Utils.isEmpty(allPicksBody.priorPicks)) {
                        OpmPriorPicks ppick = null;
                        for (OpmPriorPicks priorPicks : allPicksBody.priorPicks) {
                            if (priorPicks.teamId.equals(teamPicks.teamId)) {
                                ppick = priorPicks;
                                break;
                            }
                        }
                        if (ppick != null && !Utils.isEmpty(ppick.picks)) {
                            // Prior picks fill slots from index 0 in list order, so slot i is week
                            // i + 1. Slots after the elimination week are reset to MISSING_PICK,
                            // but their correct flag is still copied. Example: period 3, prior
                            // picks A and B, eliminated in period 1. Slot 0 stays A, because 1 > 1
                            // is false, and slot 1 becomes "-", because 2 > 1.
                            for (int i = 0; i < ppick.picks.size(); i++) {
                                OpmPick pick = ppick.picks.get(i);
                                values[i] = pick.pick.equals("MISSED") ? MISSED_PICK : pick.pick;
                                if (eliminatedPeriod != null) {
                                    if (i + 1 > Integer.parseInt(eliminatedPeriod))
                                        values[i] = MISSING_PICK;
                                }
                                corrects[i] = pick.correct;
                            }
                        }
                    }

                    List<OpmPick> picks = teamPicks.picks;
                    if (picks.size() > 0) {
                        // Only the team's last current pick is used, and it always lands in the
                        // final slot, overwriting any prior pick there. A null pick shows as
                        // HIDDEN_PICK. Continuing the example, a current pick C gives A, -, C,
                        // which the reversal below turns into C, -, A to match the WK 3, WK 2, WK
                        // 1 headers.
                        OpmPick pick = picks.get(picks.size() - 1);
                        values[count - 1] = pick.pick == null ? HIDDEN_PICK : pick.pick.equals("MISSED") ? MISSED_PICK : pick.pick;
                        corrects[count - 1] = pick.correct;
                    }

                    ViewAllPicksItem item = new ViewAllPicksItem();
                    item.teamId = teamPicks.teamId;
                    item.name = teamPicks.teamName;
                    item.values = new ArrayList<>();
                    item.values.addAll(Arrays.asList(values).subList(0, count));
                    java.util.Collections.reverse(item.values);
                    item.corrects = new ArrayList<>();
                    item.corrects.addAll(Arrays.asList(corrects).subList(0, count));
                    Collections.reverse(item.corrects);
                    // The elimination period is looked up again for the row, with the same
                    // last-match rule as above.
                    item.eliminatedPeriod = null;
                    if (allPicksBody.opmStandings != null && allPicksBody.opmStandings.survivorStandings != null) {
                        for (OpmSurvivorTeam eliminatedTeam : allPicksBody.opmStandings.survivorStandings.eliminatedTeams) {
                            if (eliminatedTeam.id.equals(item.teamId)) {
                                item.eliminatedPeriod = eliminatedTeam.eliminatedPeriod;
                            }
                        }
                    }
                    items.add(item);
                }
            }
        }
        // otherwise one value per game
        else if (allPicksBody.gameList != null && !Utils.isEmpty(allPicksBody.gameList.games)) {
            ArrayList<OpmGame> games = allPicksBody.gameList.games;
            int gameCount = games.size();
            // Missing rules count as no weights and no spreads, as in the other branches.
            boolean usesWeight = allPicksBody.rules != null && Utils.isTrue(allPicksBody.rules.usesWeights);

            for (OpmPicksList teamPicks : allPicksBody.picks) {
                String[] values = new String[gameCount];
                String[] corrects = new String[gameCount];
                String rank = null, ytd = null, pts = null;
                //default state for all to MISSING_PICK
                for (int i = 0; i < gameCount; i++) {
                    values[i] = MISSING_PICK;
                }
                // overlay the team's pick for each game that has one
                for (int i = 0; i < games.size(); i++) {
                    OpmGame game = games.get(i);
                    String gamePeriodId = game.id;
                    // team pick for the period ID
                    OpmPick pick = teamPicks.picksMap.get(gamePeriodId);
                    if (pick == null) {
                        continue;
                    }
                    boolean hasPick = !TextUtils.isEmpty(pick.pick) && !pick.pick.equals("MISSED");
                    // missed - show error icon
                    boolean missedPick = pick.pick != null && pick.pick.equals("MISSED");

                    String weight = "";
                    if (usesWeight) {
                        if (!TextUtils.isEmpty(pick.weight)) {
                            weight = "\n(" + pick.weight + ")";
                        } else {
                            weight = "\n(0)";
                        }
                    }

                    // Weighted leagues add the weight on a second line, so pick ABC with weight 5
                    // becomes ABC, newline, (5), and an empty weight shows (0). A pick that is
                    // empty or null but not MISSED shows as the hidden marker.
                    values[i] = hasPick ? pick.pick + weight : missedPick ? "!" : "X";

                    float gameSpread = 0;
                    if (allPicksBody.rules != null && allPicksBody.rules.usesSpreads()) {
                        // The spread is read by position, so spread i is taken to belong to game
                        // i. The spreads list must therefore be in game order and at least as long
                        // as the games list.
                        gameSpread = allPicksBody.spreads.get(i).getSpread();
                    }
                    // Only real picks get a correct flag, so hidden, missed and missing cells keep
                    // the team's default colour.
                    if (hasPick){
                        corrects[i] = pick.isPickCorrect(game, gameSpread);
                    }
                }
                // rankings calculations
                if (allPicksBody.opmStandings != null && !Utils.isEmpty(allPicksBody.opmStandings.rankings)) {
                    OpmTeamRanking teamRank = null;
                    for (OpmTeamRanking tr : allPicksBody.opmStandings.rankings) {
                        if (tr.teamId.equals(teamPicks.teamId)) {
                            teamRank = tr;
                            break;
                        }
                    }
                    if (teamRank != null) {
                        if (!Utils.isEmpty(teamRank.periodScores)) {
                            // Points and rank come from the last period score, but a sortPeriod
                            // entry, when present, overrides both. ytd is the ranking's total
                            // score.
                            pts = teamRank.periodScores.get(teamRank.periodScores.size() - 1).score;
                            rank = teamRank.periodScores.get(teamRank.periodScores.size() - 1).rank;
                        }
                        if (teamRank.sortPeriod != null) {
                            pts = teamRank.sortPeriod.score;
                            rank = teamRank.sortPeriod.rank;
                        }
                        ytd = teamRank.scoreTotal;
                    }
                }
                ViewAllPicksItem item = new ViewAllPicksItem();
                item.teamId = teamPicks.teamId;
                item.name = teamPicks.teamName;
                item.rank = rank;
                item.pts = pts;
                item.ytd = ytd;
                item.values = new ArrayList<>();
                item.values.addAll(Arrays.asList(values).subList(0, gameCount));
                item.corrects = new ArrayList<>();
                item.corrects.addAll(Arrays.asList(corrects).subList(0, gameCount));

                if (allPicksBody.rules != null && Utils.isTrue(allPicksBody.rules.usesTiebreakerMnf)) {
                    // mnf stays null unless the rules set usesTiebreakerMnf.
                    item.mnf = teamPicks.mnf;
                }
                items.add(item);
            }
            // Rows whose team is missing from the standings sort ahead of ranked rows, and ranked
            // rows follow standings order. Collections.sort is stable, so unranked rows keep their
            // pick-list order. Survivor rows are never sorted.
            Collections.sort(items, (item1, item2) -> {
                Integer order1 = sortOpmRankingsForTeamId.get(item1.teamId);
                Integer order2 = sortOpmRankingsForTeamId.get(item2.teamId);
                if (order1 == null && order2 == null) return 0;
                if (order1 == null) return -1;
                if (order2 == null) return 1;
                return order1.compareTo(order2);
            });
        }

        return items;
    }
}
