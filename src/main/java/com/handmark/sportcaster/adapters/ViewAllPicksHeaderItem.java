/*
 * Turns an all-picks response into column header items. Survivor rules give one "WK n" column per
 * week counted in period. Otherwise each game becomes a multi-line header showing a final score,
 * the live quarter and time, or the start time, with the team abbreviations and an optional spread
 * appended.
 */
package com.handmark.sportcaster.adapters;

import android.text.TextUtils;

import com.cydevia.fantasy.OpmAllPicksBody;
import com.cydevia.fantasy.OpmGame;
import com.cydevia.fantasy.OpmSpread;
import com.handmark.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ViewAllPicksHeaderItem {
    public String mTitle;
    public String mLeague;
    public String mDate;
    public String mAbbrev;
    /**
     * True only for games whose status is "P".
     */
    public boolean mInProgress;

    public ViewAllPicksHeaderItem(String title) {
        mTitle = title;
    }

    public ViewAllPicksHeaderItem(String title, String leage, String date, String abbrev, boolean inProgress) {
        mTitle = title;
        mLeague = leage;
        mDate = date;
        mAbbrev = abbrev;
        mInProgress = inProgress;
    }

    public static ArrayList<ViewAllPicksHeaderItem> generateItems(OpmAllPicksBody allPicksBody) {
        ArrayList<ViewAllPicksHeaderItem> headerItems = new ArrayList<ViewAllPicksHeaderItem>();
        if (allPicksBody == null || Utils.isEmpty(allPicksBody.picks)) {
            return headerItems;
        }

        if (allPicksBody.rules != null && Utils.isTrue(allPicksBody.rules.isSurvivor)) {
            // Get number of weeks from period variable
            int period = Integer.parseInt(allPicksBody.period);
            for (int i = 0; i < period; i++) {
                int col = i + 1;
                String title = String.format(Locale.getDefault(), "WK %d", col);
                headerItems.add(new ViewAllPicksHeaderItem(title));
            }
        } else if (allPicksBody.gameList != null && !Utils.isEmpty(allPicksBody.gameList.games)) {

            for (OpmGame game : allPicksBody.gameList.games) {
                boolean inProgress = false;
                String title;

                // "F" is final, "P" is in progress, and any other status is shown as scheduled; a
                // final 17 to 24 between AAA and BBB reads "FINAL\nAAA 17\nBBB 24".
                if ("F".equals(game.status)) {
                    title = "FINAL" + "\n" + game.awayTeam.abbrev + " " + game.awayTeam.score + "\n" + game.homeTeam.abbrev + " " +
                            game.homeTeam.score;
                } else if ("P".equals(game.status)) {
                    // For example, quarter 2 with "5:30" remaining gives "2Q 5:30".
                    String periodAndTime = String.format(Locale.getDefault(), "%sQ %s",
                            game.quarter, game.timeRemaining);
                    String awayTeamAndScore = game.awayTeam.abbrev + " " + game.awayTeam.score;
                    String homeTeamAndScore = game.homeTeam.abbrev + " " + game.homeTeam.score;
                    title = periodAndTime + "\n" + awayTeamAndScore + "\n" + homeTeamAndScore;
                    inProgress = true;
                } else {
                    // A scheduled game reads like "SUN 8:50\nAAA\nBBB"; a bad start time gives an
                    // empty first line.
                    title = formatToViewAllPicksHeader(game.startTime).toUpperCase() + "\n" +
                            game.awayTeam.abbrev + "\n" + game.homeTeam.abbrev;
                }

                if (!Utils.isEmpty(allPicksBody.spreads)) {
                    title = addSpreadToTitle(allPicksBody.spreads, game, title);
                }

                headerItems.add(new ViewAllPicksHeaderItem(title, game.leagueAbbr, game.date, game.abbrev, inProgress));
            }
        }

        return headerItems;
    }

    // Find the spread whose game id matches this headers game id, then
    // format the spread to look nice when appended after the game title.
    private static String addSpreadToTitle(ArrayList<OpmSpread> spreads, OpmGame game, String title) {
        // The first spread whose gameId matches wins; with no match the title is unchanged.
        OpmSpread spread = null;
        for (OpmSpread sp : spreads) {
            if (sp.gameId.equals(game.id)) {
                spread = sp;
                break;
            }
        }

        if (spread != null) {
            title += " (";
            // Positive values get a "+", negative ones keep their "-", and "0" stays bare: "3.5"
            // gives " (+3.5)", "-7" gives " (-7)", "0" gives " (0)".
            if (!spread.spread.startsWith("-") && !"0".equals(spread.spread)) {
                title += "+";
            }
            title += spread.spread + ")";
        }
        return title;

    }

    /**
     * Takes a seconds representation of a unix time stamp and converts it to
     * the HEADER VIEW ALL PICKS format.
     *
     * 'EEE h:mm'    =   "Sun 8:50"
     */
    private static String formatToViewAllPicksHeader(String timeAsSeconds) {
        // Empty or non-matching input returns "" instead of failing to parse.
        if (TextUtils.isEmpty(timeAsSeconds)
                || !Utils.POSITIVE_INTEGER.matcher(timeAsSeconds).matches()) {
            return "";
        }
        // Seconds to milliseconds, for example "1500000000" becomes 1500000000000.
        long timeAsMillis = 1000 * Long.parseLong(timeAsSeconds);
        Date startTime = new Date(timeAsMillis);
        // Locale.US fixes English day names; the time zone is the default one, so the hour follows
        // the device setting.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "EEE h:mm",
                Locale.US);
        return dateFormat.format(startTime);
    }
}
