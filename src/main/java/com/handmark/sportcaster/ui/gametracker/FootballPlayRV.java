/*
 * Renders one football play into a list row: a short coloured tag (score type, turnover, penalty,
 * yardage and so on), a down-and-distance and field-position line, the game clock and the play
 * description. bindToHolder derives the tag from the play's scoring flag and its sub-actions and
 * caches the text and colour in fields, so later binds of the same object skip that work. The
 * controller supplies the league, the two teams used for the field-side lookup and the colour
 * constants. createViewForHolder and generateHolder build the row and its ViewHolder, which
 * bindToHolder resets and fills; any exception is logged and leaves the row partly filled.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.ImageLoader;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.CircleImageView;

public class FootballPlayRV {
    private static String TAG = "FootballPlayRV";
    private SportsAction play;
    BaseGameTrackerController controller;
    private int leagueInt;
    /**
     * Cached tag text, null until the first bind computes it; summaryColor is set with it and
     * reused on later binds.
     */
    String summary;
    int summaryColor;

    public FootballPlayRV(BaseGameTrackerController controller, SportsAction play) {
        this.play = play;
        leagueInt = controller.mLeagueInt;
        this.controller = controller;
    }

    /**
     * first marks the top row: for any league other than 1 it shows the first sub-action's player
     * photo instead of the top divider.
     */
    public void bindToHolder(ViewHolder holder, boolean first) {
        try {
            // Clearing text and image up front means a recycled holder shows nothing stale if a
            // later step throws.
            holder.resetViews();
            holder.playDesc.setText(play.getActionDesc());
            // One builder serves two strings: the yardage tag, after which it is emptied, and then
            // the down-and-distance line.
            StringBuilder sb = new StringBuilder();
            int subPlayCount;
            int yardsGained = 0;
            String firstSubPlayType = "";
            String lastSubPlayType = "";
            String scoreSubplayType = null;
            boolean penalty = false;
            boolean scoring = play.isScoreOnPlay();
            boolean turnover = false;
            String turnoverSummary = "";
            if (summary == null) {
                String playType = play.getPlayType();
                // For a play flagged as scoring, the score type comes from the last sub-action's
                // play type on Torq data, or else from the play's score-attempt-type property; the
                // sub-action loop is skipped because scoring wins the tag choice anyway.
                if (scoring) {
                    if (play.isTorq() && play.getSubActionCount() > 0) {
                        String subplayType = play.getSubAction(play.getSubActionCount() - 1).getPlayType();
                        scoreSubplayType = subplayType;
                    } else {
                        String scoreAttemptType = play.getPropertyValue("score-attempt-type");
                        scoreSubplayType = scoreAttemptType;
                    }
                } else {
                    // Yardage and the first type come from sub-action 0, penalty is set if any
                    // sub-action is a penalty, and lastSubPlayType ends as the last one's type. A
                    // scoring sub-action marks the play as scoring; otherwise an Interception or
                    // FumbleReturn type marks a turnover, and a later match overwrites an earlier
                    // tag.
                    subPlayCount = play.getSubActionCount();
                    for (int i = 0; i < subPlayCount; i++) {
                        SportsAction subPlay = play.getSubAction(i);
                        if (i == 0) {
                            yardsGained = subPlay.getYardsOnPlay();
                            String subPlayType = subPlay.getPlayType();
                            firstSubPlayType = subPlayType;
                        }
                        penalty |= subPlay.isPenalty();
                        String subPlayType = subPlay.getPlayType();
                        lastSubPlayType = subPlayType;
                        if (subPlay.isScoreOnPlay()) {
                            scoring = true;
                            if (play.isTorq()) {
                                String subplayType = subPlay.getPlayType();
                                scoreSubplayType = subplayType;
                            } else {
                                String scoreAttemptType = subPlay.getPropertyValue("score-attempt-type");
                                scoreSubplayType = scoreAttemptType;
                            }
                        } else if ("Interception".equals(lastSubPlayType)) {
                            turnover = true;
                            turnoverSummary = "INT";
                        } else if ("FumbleReturn".equals(lastSubPlayType)) {
                            turnover = true;
                            turnoverSummary = "FUMBLE";
                        }
                    }
                }
                // Branches run in priority order: scoring, turnover, penalty, punt, kickoff,
                // missed kicks, timeout, failed two-point try, then yardage. So a play with both a
                // penalty and a punt sub-action is tagged PENALTY.
                if (scoring) {
                    summaryColor = BaseGameTrackerController.GREEN;
                    if ("PointAfterTouchdown".equals(scoreSubplayType)) {
                        summary = "PAT";
                    } else
                    if ("Touchdown".equals(scoreSubplayType) || (("CompletePass".equals(scoreSubplayType) || "Rush".equals(scoreSubplayType)) && !play.getPropertyValue("down").equals("0"))) {
                        summary = "TD";
                    } else
                    if (("TwoPointConversion".equals(scoreSubplayType)) || (("CompletePass".equals(scoreSubplayType) || "Rush".equals(scoreSubplayType)) && play.getPropertyValue("down").equals("0"))) {
                        summary = "2PT";
                    } else
                    if ("TwoPointDefensiveConversion".equals(scoreSubplayType)) {
                        summary = "2PT DEF";
                    } else
                    if ("FieldGoal".equals(scoreSubplayType)) {
                        summary = "FG";
                    } else
                    if ("Safety".equals(scoreSubplayType) || "BlockedPunt".equals(scoreSubplayType)) {
                        summary = "SAFETY";
                        summaryColor = BaseGameTrackerController.RED;
                    } else
                    if ("BlockedPuntReturn".equals(scoreSubplayType) || "InterceptionReturn".equals(scoreSubplayType)) {
                        summary = "TD";
                    } else {
                        if (play.getActionDesc().toLowerCase().contains("touchdown")) {
                            summary = "TD";
                        } else
                        if (play.getActionDesc().toLowerCase().contains("safety")) {
                            summary = "SAFETY";
                            summaryColor = BaseGameTrackerController.RED;
                        } else {
                            summary = scoreSubplayType;
                        }
                    }
                } else if (turnover) {
                    summary = turnoverSummary;
                    summaryColor = BaseGameTrackerController.RED;
                } else if (penalty) {
                    summary = "PENALTY";
                    summaryColor = BaseGameTrackerController.GOLD;
                } else if (firstSubPlayType.contains("Punt") || "Touchback".equals(firstSubPlayType)) {
                    summary = "PUNT";
                    summaryColor = ThemeHelper.getColor(3);
                } else if ("Kickoff".equals(firstSubPlayType) || "Kickoff".equals(playType)) {
                    summary = "KICKOFF";
                    summaryColor = ThemeHelper.getColor(3);
                } else if ("MissedFieldGoal".equals(lastSubPlayType)) {
                    summary = "FG MISS";
                    summaryColor = BaseGameTrackerController.RED;
                } else if ("MissedPointAfterTouchdown".equals(lastSubPlayType)) {
                    summary = "PAT MISS";
                    summaryColor = BaseGameTrackerController.RED;
                } else if (lastSubPlayType.equalsIgnoreCase("Timeout")) {
                    summary = " TIMEOUT";
                    summaryColor = ThemeHelper.getColor(3);
                } else if (play.getPropertyValue("down").equals("0")) {
                    summary = "2PT FAIL";
                    summaryColor = BaseGameTrackerController.RED;
                } else if (yardsGained == 0) {
                    summary = "NO GAIN";
                    summaryColor = ThemeHelper.getColor(3);
                } else if (yardsGained > 0 && !lastSubPlayType.equalsIgnoreCase("Sack")) {
                    sb.append("+ ").append(String.valueOf(yardsGained)).append(" YD");
                    summaryColor = BaseGameTrackerController.GREEN;
                    summary = sb.toString();
                    // reset builder
                    sb.setLength(0);
                } else {
                    sb.append("- ").append(String.valueOf(Math.abs(yardsGained))).append(" YD");
                    summaryColor = BaseGameTrackerController.RED;
                    summary = sb.toString();
                    // reset builder
                    sb.setLength(0);
                }
            }
            holder.playSummary.setText(summary);
            holder.playSummary.setTextColor(summaryColor);

            // Builds text such as "3RD & 7 ", or "1ST & G " when the distance is "0"; a down that
            // parses to 0 adds nothing, and downs above 4 get no suffix.
            String down = play.getPropertyValue("down");
            int iDown = Utils.ParseInteger(down);
            if (0 != iDown) {
                sb.append(down);
                if (1 == iDown) {
                    sb.append("ST");
                } else if (2 == iDown) {
                    sb.append("ND");
                } else if (3 == iDown) {
                    sb.append("RD");
                } else if (4 == iDown) {
                    sb.append("TH");
                }
                sb.append(" & ");
                String distance = play.getDistance();
                if (distance.equals("0"))
                    sb.append("G");
                else
                    sb.append(distance);
                sb.append(' ');
            }

            // Adds the abbreviation of whichever team's side the ball is on, then the yard line,
            // e.g. an abbreviation followed by " 35". If neither team matches only the yard line
            // is added, and a line of "0" adds nothing.
            String fieldLine = play.getFieldLine();
            if (!fieldLine.equals("0")) {
                if (isTeamsFieldSide(play, controller.mAwayTeam)) {
                    sb.append(controller.mAwayTeam.getAbbreviatedName());
                } else if (isTeamsFieldSide(play, controller.mHomeTeam)) {
                    sb.append(controller.mHomeTeam.getAbbreviatedName());
                }
                sb.append(' ').append(fieldLine);
            }

            holder.downDistance.setText(sb.toString());

            boolean isOvertime = false;
            // A period beyond the league's regulation count is overtime, and for league 1 the
            // clock is blanked then.
            if (play.getPeriodValue() > SportsEvent.getRegulationPeriodsByLeague(leagueInt)) {
                isOvertime = true;
            }

            if (leagueInt == 1 && isOvertime) {
                holder.time.setText("");
            } else {
                holder.time.setText(play.getTime());
            }

            if (first && leagueInt != 1) {
                holder.topDiv.setVisibility(View.GONE);
                holder.playerImage.setVisibility(View.VISIBLE);
                // The photo URL is built from the first sub-action's player id and loaded only
                // when that id is non-empty; otherwise the image stays cleared.
                subPlayCount = play.getSubActionCount();
                if (subPlayCount > 0) {
                    SportsAction subPlay = play.getSubAction(0);
                    String playerId = subPlay.getPlayerId();
                    if (playerId.length() > 0) {
                        String url = ImageLoader.getPlayerProfileUrl(leagueInt, playerId);
                        CircleImageView.ImageCallback callback = new CircleImageView.ImageCallback(url, holder.playerImage);
                        ImageLoader.displayImage(callback, holder.playerImage);
                    }
                }
            } else {
                holder.playerImage.setVisibility(View.GONE);
                holder.topDiv.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    /**
     * Returns true when the play's field side names the given team. Torq data is compared with the
     * team's abbreviated name or its cbs-abbreviation property, other data with its cbs-id
     * property or its ID; a null team or play gives false.
     */
    private boolean isTeamsFieldSide(SportsAction play, Team team) {
        boolean bRet = false;
        if (null != team && null != play) {
            if (play.isTorq()) {
                String fieldSide = play.getFieldSide();
                if (fieldSide.equals(team.getAbbreviatedName()) || fieldSide.equals(team.getPropertyValue("cbs-abbreviation"))) {
                    bRet = true;
                }
            } else {
                String fieldSide = play.getFieldSide();
                if (fieldSide.equals(team.getPropertyValue("cbs-id")) || fieldSide.equals(team.getID())) {
                    bRet = true;
                }
            }
        }
        return bRet;
    }

    public static View createViewForHolder(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.game_tracker_live_play_item_football, parent, false);
    }

    public static Object generateHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder {
        View root;
        CircleImageView playerImage;
        TextView playSummary;
        TextView downDistance;
        TextView time;
        TextView playDesc;
        View topDiv;

        ViewHolder(View view) {
            root = view;
            playerImage = (CircleImageView) view.findViewById(R.id.player_image);
            playerImage.setColorFilter(new PorterDuffColorFilter(ThemeHelper.getColor(0), PorterDuff.Mode.DST_ATOP));
            playSummary = (TextView) view.findViewById(R.id.play_summary);
            downDistance = (TextView) view.findViewById(R.id.down_distance);
            time = (TextView) view.findViewById(R.id.time);
            playDesc = (TextView) view.findViewById(R.id.play_desc);
            topDiv = view.findViewById(R.id.top_stroke);

            // Theme colours and stroke backgrounds are applied once here, so bindToHolder only has
            // to set content and visibility.
            root.setBackgroundColor(ThemeHelper.getColor(14));
            ThemeHelper.setPrimaryTextColor(downDistance);
            ThemeHelper.setPrimaryTextColor(playDesc);
            ThemeHelper.setTertiaryTextColor(time);

            ThemeHelper.setSingleStrokeBackgroundColor(topDiv);
            ThemeHelper.setSingleStrokeBackgroundColor(view.findViewById(R.id.bottom_stroke));
        }

        /**
         * Visibility is left alone because bindToHolder sets it for playerImage and topDiv on
         * every bind.
         */
        void resetViews() {
            playerImage.setImageDrawable(null);
            playSummary.setText("");
            downDistance.setText("");
            time.setText("");
            playDesc.setText("");
        }
    }
}
