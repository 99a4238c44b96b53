/*
 * Turns a parsed all-picks response into the column headers of the picks grid, one item per
 * column, in the same order that ViewAllPicksItem.generateItems lays out each team's values.
 * Survivor leagues get one week label per period, counting down to week 1. Other leagues get one
 * multi-line label per game, built from its status, teams and scores or start time, plus the
 * matching spread when spreads are present. Both paths return an empty list when the body or its
 * picks are missing.
 */
package com.cydevia.fantasy.opm.allpicks;

import android.text.TextUtils;

import com.cydevia.fantasy.OpmAllPicksBody;
import com.cydevia.fantasy.opm.model.OpmGame;
import com.cydevia.fantasy.opm.model.OpmSpread;
import com.cydevia.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

class ViewAllPicksHeaderItem {
    public String mTitle;
    public String mLeague;
    String mDate;
    String mAbbrev;
    /**
     * True only for games with status "P". The title-only constructor leaves this false and the
     * league, date and abbrev fields null.
     */
    boolean mInProgress;

    private ViewAllPicksHeaderItem(String title) {
        mTitle = title;
    }

    private ViewAllPicksHeaderItem(String title, String league, String date, String abbr, boolean inProgress) {
        this.mTitle = title;
        this.mLeague = league;
        this.mDate = date;
        this.mAbbrev = abbr;
        this.mInProgress = inProgress;
    }

    static ArrayList<ViewAllPicksHeaderItem> generateItems(
            OpmAllPicksBody allPicksBody) {
        ArrayList<ViewAllPicksHeaderItem> items = new ArrayList<>();
        if (allPicksBody == null || Utils.isEmpty(allPicksBody.picks)) {
            return items;
        }

        // survivor leagues: one column per week, newest first
        if (allPicksBody.rules != null && Utils.isTrue(allPicksBody.rules.isSurvivor)) {
            // Period must be a plain integer string, or parseInt throws. Period "3" yields WK 3,
            // WK 2, WK 1, with the newest week first.
            int selectedPeriod = Integer.parseInt(allPicksBody.period);
            for (int i = selectedPeriod; i > 0; i--) {
                String title = String.format(Locale.getDefault(), "WK %d", i);
                items.add(new ViewAllPicksHeaderItem(title));
            }
        } // otherwise one column per game
        else if (allPicksBody.gameList != null && !Utils.isEmpty(allPicksBody.gameList.games)) {
                for (OpmGame game : allPicksBody.gameList.games) {
                    String title;
                    boolean inProgress = false;
                    if ("F".equals(game.status)) {
                        // Each title has three lines: a status or time line, then the away team,
                        // then the home team. Finished and in-progress games also show each team's
                        // score.
                        title = "FINAL" + "\n" +
                                game.awayTeam.abbrev + " " + game.awayTeam.score + "\n" +
                                game.homeTeam.abbrev + " " + game.homeTeam.score;
                    } else if ("P".equals(game.status)) {
                        String quarter = String.format(Locale.getDefault(), "%sQ %s", game.quarter, game.timeRemaining);
                        String abbA = game.awayTeam.abbrev + " " + game.awayTeam.score;
                        String abbH = game.homeTeam.abbrev + " " + game.homeTeam.score;
                        title = quarter + "\n" + abbA + "\n" + abbH;
                        inProgress = true;
                    } else {
                        // A startTime that is empty or not a positive integer gives an empty first
                        // line, so the title then starts with a newline.
                        String date = formatToViewAllPicksHeader(game.startTime).toUpperCase();
                        title = date + "\n" + game.awayTeam.abbrev + "\n" + game.homeTeam.abbrev;
                    }
                    if (!Utils.isEmpty(allPicksBody.spreads)) {
                        // The spread is appended to the end of the last line, after the home team.
                        title = addSpreadToTitle(allPicksBody.spreads, game, title);
                    }
                    items.add(new ViewAllPicksHeaderItem(title, game.leagueAbbr, game.date, game.abbrev, inProgress));
                }
            }

        return items;
    }

    /**
     * Finds the spread whose gameId equals the game's id, and the first match wins. It appends the
     * spread with an explicit sign: "3.5" becomes " (+3.5)", "-7" stays " (-7)" and "0" gets no
     * sign. With no match, the title is returned unchanged.
     */
    private static String addSpreadToTitle(ArrayList<OpmSpread> spreads, OpmGame game, String title) {
        OpmSpread foundSpread = null;
        for (OpmSpread spread : spreads) {
            if (spread.gameId.equals(game.id)) {
                foundSpread = spread;
                break;
            }
        }
        if (foundSpread != null) {
            title += " (";
            if (!foundSpread.spread.startsWith("-") && !"0".equals(foundSpread.spread)) {
                title += "+";
            }
            title += foundSpread.spread + ")";
        }
        return title;
    }

    private static String formatToViewAllPicksHeader(String startTime) {
        if (TextUtils.isEmpty(startTime) || !Utils.POSITIVE_INTEGER.matcher(startTime).matches())
            return "";
        // startTime is in seconds, so it is scaled to milliseconds. The pattern uses US day names
        // and the device's default time zone, and the caller upper-cases the result, giving text
        // such as SUN 1:00.
        long millis = Long.parseLong(startTime) * 1000L;
        Date d = new Date(millis);
        SimpleDateFormat formatter = new SimpleDateFormat("EEE h:mm", Locale.US);
        return formatter.format(d);
    }
}
