/*
 * Fills the status, detail, name and leader text of an event scores cell from the current cursor
 * row. The text depends on whether the event is before, during or after play, and on the league.
 * Subclasses call the matching pre-, mid- or post-game pair of setEventStatus and setEventDetail
 * methods and supply buildTabletLeaders. On tablet layouts the mid and post detail methods call it
 * to fill leader rows through setLeaderRank and setLeaderName. Golf (29) and motor racing get
 * their own wording, and several methods read bFullWidth, so it must be set before they run.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.EventsCache;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsRank;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

public abstract class ScoresCellAbsEventItemRV extends BaseScoresItem {

    public ScoresCellAbsEventItemRV(Cursor c, int position, int league) {
        super(c, position, league);
    }

    /**
     * Only status codes 4, 5, 6 and 10 get a label; for any other code the view keeps whatever
     * text it already had.
     */
    protected void setEventStatusOther(TextView eventStatus) {
        switch (getEventStatus()) {
            case 4:
                eventStatus.setText("POSTPONED");
                break;
            case 5:
                eventStatus.setText("RESCHEDULED");
                break;
            case 6:
                eventStatus.setText("CANCELED");
                break;
            case 10: // suspended
                eventStatus.setText("SUSPENDED");
                break;
        }
    }

    protected void setEventStatusPreGame(TextView eventStatus, int league) {
        StringBuilder event_status_txt = new StringBuilder();
        Context context = eventStatus.getContext();

        long date = getLocalDate();

        // 29: golf
        if (league == 29) {
            // For a golf event in a list that is itself golf, the status is the start and end
            // dates joined by an en dash. A golf event in any other list shows only its start
            // time, with the round in front on full-width cells.
            if (leagueShowingScores == 29) {
                long end_date = getEndDate();
                event_status_txt.append(Utils.formatDateLong(context, date, false, false, false).toUpperCase()).append("–")
                        .append(Utils.formatDateLong(context, end_date, false, false, false).toUpperCase());
            } else {
                if (bFullWidth) {
                    event_status_txt.append("ROUND ").append(getRound()).append(" - ");
                }
                event_status_txt.append(Utils.formatTime(context, date, false).toUpperCase());
            }
        } else if (Constants.isMotorRacing(leagueShowingScores)) {
            // Motor racing shows the formatted start date followed by the raw start time string.
            event_status_txt.append(Utils.formatDateLong(context, date, false, false, false).toUpperCase()).append(" ").append(getEventStartTime());
        } else {
            event_status_txt.append(Utils.formatTime(context, date, false).toUpperCase());
        }
        eventStatus.setText(event_status_txt.toString());
    }

    protected void setEventStatusMidGame(TextView eventStatus, int league) {
        // Live status starts in the highlight color; a suspended event on a break switches back to
        // the primary text color below.
        eventStatus.setTextColor(SKY_BLUE);

        StringBuilder event_status_txt = new StringBuilder();
        if (Constants.isMotorRacing(league)) {
            event_status_txt.append(getRaceStatus());
            if (getEventStatus() == 7) { // delayed
                event_status_txt.append("  DELAYED");
            }
            eventStatus.setText(event_status_txt.toString());
        } else {
            // Example: a full-width cell in round 2, not on a break and delayed, reads ROUND 2 -
            // IN PROGRESS DELAYED, while a narrow cell shows just ROUND 2.
            event_status_txt.append("ROUND ").append(getRound());
            if (bFullWidth) {
                if (getBreak().equals("true")) {
                    event_status_txt.append(" - COMPLETE");
                } else {
                    event_status_txt.append(" - IN PROGRESS");
                }
                if (getEventStatus() == 7) { // delayed
                    event_status_txt.append(" DELAYED");
                }
            }
            // A suspended event is looked up in full from the cursor row so its break property can
            // be read; without a break the status keeps the highlight color.
            if (getEventStatus() == 10) { // suspended
                SportsEvent event = EventsCache.getSportsEventFromCursor(cursor, position);
                if (event != null && "true".equals(event.getPropertyValue("break"))) {
                    ThemeHelper.setPrimaryTextColor(eventStatus);
                }
            }
            eventStatus.setText(event_status_txt.toString());
        }
    }

    protected void setEventStatusPostGame(TextView eventStatus, int league) {
        StringBuilder event_status_txt = new StringBuilder();
        Context context = eventStatus.getContext();

        // When the list itself is golf, the text is the date span plus FINAL, and /PLAYOFF only
        // when the playoff value is the string true, e.g. START–END  FINAL/PLAYOFF.
        if (leagueShowingScores == 29) {
            long end_date = getEndDate();
            String playoff = null;
            long date = getLocalDate();
            event_status_txt.append(Utils.formatDateLong(context, date, false, false, false).toUpperCase()).append("–")
                    .append(Utils.formatDateLong(context, end_date, false, false, false).toUpperCase());
            event_status_txt.append("  FINAL");
            playoff = getPlayoff();
            if (playoff != null) {
                if (playoff.equals("true")) {
                    event_status_txt.append("/PLAYOFF");
                }
            }
            eventStatus.setText(event_status_txt.toString());
        } else {
            if (league == 29) {
                String round = getRound();
                String rounds = getRounds();

                // Round and round count are compared as strings: round 4 of 4 gives FINAL, and
                // round 3 of 4 gives ROUND 3, with COMPLETE added on full-width cells.
                if (round.equals(rounds)) {
                    event_status_txt.append("FINAL");
                } else {
                    event_status_txt.append("ROUND ").append(round);
                    if (bFullWidth) {
                        event_status_txt.append(" COMPLETE");
                    }
                }
                if (bFullWidth) {
                    String playoff = getPlayoff();
                    if (playoff != null) {
                        if (playoff.equals("true")) {
                            event_status_txt.append("/PLAYOFF");
                        }
                    }
                }
            } else { // final
                event_status_txt.append("FINAL");
            }
            eventStatus.setText(event_status_txt.toString());
        }
    }


    /**
     * The leader group is made invisible rather than gone, so it keeps its space in the layout.
     */
    protected void setEventDetailPreGame(View eventDetailGroup, TextView eventDetail) {
        eventDetail.setText(getSite());
        eventDetail.setTextColor(TERTIARY);
        if (eventDetailGroup != null) {
            eventDetailGroup.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Tablets hide the one-line detail and fill the leader rows instead, with no row highlighted.
     * Phones show 1. plus the leader text, and leave the detail untouched when that text is null
     * or empty.
     */
    protected void setEventDetailMidGame(Object holder, TextView eventDetail) {
        if (Configuration.isTabletLayout()) {
            eventDetail.setVisibility(View.GONE);
            buildTabletLeaders(holder, false);
        } else {
            String leaderText = getLeaders();

            if (leaderText != null && leaderText.length() > 0) {
                eventDetail.setText("1. " + leaderText);
                eventDetail.setTextColor(TERTIARY);
            }
        }
    }

    /**
     * This works like the mid-game detail, but buildTabletLeaders gets true so the first leader
     * row is highlighted, and phones show the winner in the highlight color.
     */
    protected void setEventDetailPostGame(Object holder, TextView eventDetail) {
        if (Configuration.isTabletLayout()) {
            eventDetail.setVisibility(View.GONE);
            buildTabletLeaders(holder, true);
        } else {
            String winner = getWinner();

            if (winner != null && winner.length() > 0) {
                eventDetail.setText("1. " + winner);
                eventDetail.setTextColor(SKY_BLUE);
            }
        }
    }

    protected abstract void buildTabletLeaders(Object holder, boolean isWin);


    /**
     * Racing shows stat 23 and golf shows the rank's value property, each followed by a period.
     * Other leagues, or a golf player with no rank, get empty text, and the color is set in every
     * case.
     */
    protected void setLeaderRank(int league, Player player, TextView v, int textColor) {
        StringBuilder event_rank_txt = new StringBuilder();
        if (Constants.isMotorRacing(league)) {
            event_rank_txt.append(player.getStat(23)).append('.');
        } else if (league == 29) {
            SportsRank rank = player.getRank(null);
            if (rank != null) {
                event_rank_txt.append(rank.getPropertyValue("value")).append('.');
            }
        }
        v.setText(event_rank_txt.toString());
        v.setTextColor(textColor);
    }


    protected void setLeaderName(Player player, TextView v, int textColor) {
        v.setTextColor(textColor);
        v.setText(player.getFullName());
        v.setTypeface(Configuration.getProximaNovaSboldFont());
    }

    protected void setEventName(TextView v) {
        String event_name = getEventName();
        v.setText(event_name);
        ThemeHelper.setPrimaryTextColor(v);
    }
}
