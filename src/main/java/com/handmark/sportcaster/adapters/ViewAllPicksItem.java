/*
 * Turns the server's all-picks response into one display row per team, each holding that team's
 * pick strings and matching correctness flags for a picks grid. In survivor leagues the columns
 * are periods: earlier picks come from the prior-picks list and the newest current pick fills the
 * last period. In other leagues the columns follow the game list order: each team's pick is looked
 * up by game id, optionally tagged with its weight and checked against the spread. Those rows also
 * take weekly points and season total from the standings, and the tiebreaker value when the league
 * uses one.
 */
package com.handmark.sportcaster.adapters;

import android.text.TextUtils;

import com.cydevia.fantasy.OpmAllPicksBody;
import com.cydevia.fantasy.OpmGame;
import com.cydevia.fantasy.OpmPick;
import com.cydevia.fantasy.OpmPicksList;
import com.cydevia.fantasy.OpmPriorPicks;
import com.cydevia.fantasy.OpmTeamRanking;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One team's row: values and corrects run in parallel, one entry per column, and pts_int is the
 * numeric form of pts that the adapter sorts by.
 */
public class ViewAllPicksItem {

    public String pts;
    public String ytd;
    public String teamId;
    public String name;
    public ArrayList<String> values;
    public ArrayList<String> corrects;
    public String mnf;
    public int pts_int;

    /**
     * Returns an empty list, never null, when the body or its picks are missing, and also when a
     * non-survivor body has no games.
     */
    public static ArrayList<ViewAllPicksItem> generateItems(OpmAllPicksBody allPicksBody) {
        ArrayList<ViewAllPicksItem> allPickItems = new ArrayList<ViewAllPicksItem>();
        if (allPicksBody == null || Utils.isEmpty(allPicksBody.picks))
            return allPickItems;

        if (allPicksBody.rules != null && Utils.isTrue(allPicksBody.rules.isSurvivor)) {
            if (!Utils.isEmpty(allPicksBody.picks)) {
                // The period sizes both arrays, so a period of 5 gives five columns with index 4
                // being the current one.
                int period = Integer.parseInt(allPicksBody.period);
                for(OpmPicksList opmPicksList : allPicksBody.picks) {
                    String pick_values[] = new String[period];
                    // Slots not filled below stay null, which the cell renderer treats as no
                    // result and shows in the default colour.
                    String correct_values[] = new String[period];

                    int i;
                    for (i = 0; i < period; i++)
                        pick_values[i] = "-";

                    // Prior picks are matched to the team by teamId and written from column 0
                    // upward in list order.
                    if (!Utils.isEmpty(allPicksBody.priorPicks)) {
                        OpmPriorPicks priorPick = null;
                        for(OpmPriorPicks pp : allPicksBody.priorPicks) {
                            if (pp.teamId.equals(opmPicksList.teamId)) {
                                priorPick = pp;
                                break;
                            }
                        }

                        if (priorPick != null && !Utils.isEmpty(priorPick.picks)) {
                            for (i = 0; i < priorPick.picks.size(); i++) {
                                OpmPick pick = priorPick.picks.get(i);
                                pick_values[i] = pick.pick;
                                correct_values[i] = pick.correct;
                            }
                        }
                    }

                    // the latest current pick fills the current period's slot
                    List<OpmPick> opmPicks = opmPicksList.picks;
                    if (opmPicks.size() > 0) {
                        OpmPick pick = opmPicks.get(opmPicks.size()-1);
                        pick_values[period-1] = pick.pick;
                        correct_values[period-1] = pick.correct;
                    }

                    ViewAllPicksItem item = new ViewAllPicksItem();
                    item.teamId = opmPicksList.teamId;
                    item.name = opmPicksList.teamName;

                    item.values = new ArrayList<String>();
                    // subList keeps exactly period entries, so every survivor row has the same
                    // column count.
                    item.values.addAll(Arrays.asList(pick_values).subList(0, period));

                    item.corrects = new ArrayList<String>();
                    item.corrects.addAll(Arrays.asList(correct_values).subList(0, period));

                    allPickItems.add(item);
                }
            }
        } else if (allPicksBody.gameList != null && !Utils.isEmpty(allPicksBody.gameList.games)) {
            ArrayList<OpmGame> opmGames = allPicksBody.gameList.games;
            int game_count = opmGames.size();

            // Weights are shown only when the rules exist and flag them.
            boolean use_weight = allPicksBody.rules != null && Utils.isTrue(allPicksBody.rules.usesWeights);

            for(OpmPicksList opmPickList : allPicksBody.picks) {
                String pick_values[] = new String[game_count];
                String correct_values[] = new String[game_count];

                int i;
                for (i = 0; i < game_count; i++)
                    pick_values[i] = "-";

                // Column i is tied to game i, so a team with no pick for a game keeps "-" in that
                // column.
                for(i = 0; i < opmGames.size(); i++) {
                    OpmGame opmGame = opmGames.get(i);
                    String gameId = opmGame.id;
                    OpmPick opmPick = opmPickList.picksMap.get(gameId);
                    if (opmPick == null) {
                        continue;
                    }

                    // A pick of "MISSED" is treated like an empty one: it shows "-" and gets no
                    // correctness flag.
                    boolean picked = !TextUtils.isEmpty(opmPick.pick) && !opmPick.pick.equals("MISSED");

                    String weight_adding = "";
                    if (use_weight) {
                        // With weights on, a pick "NYG" of weight 7 becomes "NYG\n(7)", shown on
                        // two lines; an empty weight shows "(0)".
                        weight_adding = "\n";
                        if (!TextUtils.isEmpty(opmPick.weight))
                            weight_adding += "(" + opmPick.weight + ")";
                        else
                            weight_adding += "(0)";
                    }

                    pick_values[i] = picked? (opmPick.pick + weight_adding) : "-";

                    // The spread is read at the same index as the game, so spreads must be in
                    // game-list order; without spread rules it is 0.
                    float spread = allPicksBody.rules != null && allPicksBody.rules.usesSpreads() ? allPicksBody.spreads.get(i).getSpread() : 0;
                    correct_values[i] = picked? opmPick.isPickCorrect(opmGame, spread) : null;
                }

                String pts = null;
                String ytd = null;
                // Standings are matched by teamId; with no match, pts and ytd stay null and the
                // cells are blank.
                if (allPicksBody.opmStandings != null && !Utils.isEmpty(allPicksBody.opmStandings.rankings)) {
                    OpmTeamRanking opmTeamRanking = null;
                    for (OpmTeamRanking teamRanking : allPicksBody.opmStandings.rankings) {
                        if (teamRanking.teamId.equals(opmPickList.teamId)) {
                            opmTeamRanking = teamRanking;
                            break;
                        }
                    }
                    if (opmTeamRanking != null) {
                        if (!Utils.isEmpty(opmTeamRanking.periodScores)) {
                            // Weekly points come from the last period-score entry, while ytd is
                            // the running total.
                            int pos = opmTeamRanking.periodScores.size() - 1;
                            pts = opmTeamRanking.periodScores.get(pos).score;
                        }
                        ytd = opmTeamRanking.scoreTotal;
                    }
                }

                ViewAllPicksItem item = new ViewAllPicksItem();
                item.teamId = opmPickList.teamId;
                item.name = opmPickList.teamName;
                item.pts = pts;
                // An empty or null pts gives 0, so such teams sort to the bottom in the adapter's
                // descending order.
                item.pts_int = !TextUtils.isEmpty(pts) ? Integer.parseInt(pts) : 0;
                item.ytd = ytd;

                item.values = new ArrayList<String>();
                item.values.addAll(Arrays.asList(pick_values).subList(0, game_count));

                item.corrects = new ArrayList<String>();
                item.corrects.addAll(Arrays.asList(correct_values).subList(0, game_count));

                // The tiebreaker value is copied only when the rules enable it, otherwise mnf
                // stays null.
                if (allPicksBody.rules != null && Utils.isTrue(allPicksBody.rules.usesTiebreakerMnf)) {
                    item.mnf = opmPickList.mnf;
                }

                allPickItems.add(item);
            }
        }

        return allPickItems;
    }
}
