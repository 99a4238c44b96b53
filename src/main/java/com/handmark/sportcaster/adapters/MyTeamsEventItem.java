/*
 * Fills one row of a "my teams" schedule list for a single sports event and opens event details
 * when the row is tapped. The constructor works out the away and home teams once and stores them
 * in fields. bindToHolder then picks a layout by sport code: layoutPga for code 29,
 * layoutTwoTeamEvent for codes that are not motor racing, and no layout for motor racing. Both
 * layouts use getType to sort the event status into finished, live, upcoming or other. The click
 * listener builds its intent extras from getData at tap time, so a holder must come from
 * createViewForHolder and generateHolder before bindToHolder is called.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsRank;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.GameDetails;
import com.handmark.sportcaster.GameDetailsTablet;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.sportcaster.ui.gametracker.GameTracker;
import com.handmark.utils.NoDataDoThis;
import com.handmark.utils.Utils;

import java.text.SimpleDateFormat;

/**
 * Each instance wraps one event together with the ID of the user's team, which decides whose score
 * comes first and which side is shown as the opponent.
 */
public class MyTeamsEventItem {

    private static final String TAG = "MyTeamsEventItem";

    /**
     * Formats as weekday, month, day and year, for example "Sat Mar 4, 2017", which callers
     * uppercase. It is used only for layoutPga's other-status text and follows the default locale.
     */
    private static final SimpleDateFormat sdfDate2 = new SimpleDateFormat("EEE MMM d, yyyy");
    String myTeamId;
    SportsEvent event;

    /**
     * Both stay null when the event is null, does not have exactly two participants, has a null
     * first participant, or the lookup throws. layoutTwoTeamEvent then draws nothing.
     */
    Team aTeam;
    Team hTeam;

    public MyTeamsEventItem(SportsEvent event, String myTeamId) {
        this.event = event;
        this.myTeamId = myTeamId;

        if (event != null && event.getParticipantCount() == 2) {
            try {
                Team team = (Team) event.getParticipantByPosition(0);
                if (team != null) {
                    // Only the first participant's away flag is read; the second participant is
                    // taken to be the other side without checking it.
                    if (team.isAwayTeam()) {
                        aTeam = team;
                        hTeam = (Team) event.getParticipantByPosition(1);
                    } else {
                        hTeam = team;
                        aTeam = (Team) event.getParticipantByPosition(1);
                    }

                    // soccer lists home and away the other way round
                    if (Constants.isSoccerLeague(event.getSportCode())) {
                        // After this swap, aTeam holds the team flagged as home for soccer. This
                        // matters later for the "(H)" and "(A)" suffix.
                        Team temp = aTeam;
                        aTeam = hTeam;
                        hTeam = temp;
                    }
                }
            } catch (Exception e) {
                // A failed Team cast lands here, so one field may be set while the other stays
                // null.
                Diagnostics.w(TAG, e);
            }
        }
    }

    /**
     * The teams come from the fields set in the constructor, not from the event argument; the
     * argument only supplies the sport code, status, dates and clock. If either team is null, no
     * view is touched and the holder keeps whatever text it already had.
     */
    protected void layoutTwoTeamEvent(ViewHolder holder, String myTeamId, SportsEvent event) {
        int league = event.getSportCode();
        int type = getType(event);
        boolean soccer = Constants.isSoccerLeague(league);
        StringBuilder leftSide = new StringBuilder();

        Team myFav;
        Team opponent;
        // When neither ID matches myTeamId, hTeam is treated as the favourite by default.
        if (aTeam != null && hTeam != null) {
            if (aTeam.getID().equals(myTeamId)) {
                myFav = aTeam;
                opponent = hTeam;
            } else {
                myFav = hTeam;
                opponent = aTeam;
            }

            // The "@" prefix appears only when the user's team is aTeam outside soccer; soccer
            // marks the side with a suffix instead.
            if (!soccer && aTeam.getID().equals(myTeamId)) {
                holder.atSign.setText("@");
                holder.atSign.setVisibility(View.VISIBLE);
            } else {
                holder.atSign.setVisibility(View.GONE);
            }

            // A rank such as "5" gives "5 ABC"; a null or empty rank adds nothing.
            String rank = getTeamRank(opponent);
            if (null != rank && rank.length() > 0) {
                leftSide.append(rank).append(' ');
            }
            // Sport code 33 shows the opponent's full name rather than the abbreviation, with
            // "TBA" when the name is null or empty.
            if (league == 33) {
                String name = opponent.getFullName();
                if (name == null || name.length() == 0) {
                    name = "TBA";
                }
                leftSide.append(name);
            } else {
                leftSide.append(opponent.getAbbreviatedName());
            }

            // For example, in soccer with the user's team in aTeam, the row reads "ABC (H)", and
            // "ABC (A)" otherwise.
            if (soccer) {
                leftSide.append(' ').append('(');
                if (aTeam.getID().equals(myTeamId)) {
                    leftSide.append('H');
                } else {
                    leftSide.append('A');
                }
                leftSide.append(')');
            }
            holder.opponent.setText(leftSide.toString());

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            Context context = holder.opponent.getContext();
            // Colours are read from resources on every bind, using the opponent view's context.
            final int GREEN = context.getResources().getColor(R.color.green);
            final int RED = context.getResources().getColor(R.color.red);
            final int BLUE = context.getResources().getColor(R.color.accent_dark);
            switch (type) {
                case 0: {
                    // finished game: result and score

                    holder.date.setTypeface(Configuration.getProximaNovaRegFont());
                    holder.date.setText(Utils.formatDateShortest(holder.date.getContext(), event.getStartDate(), true).toUpperCase());
                    holder.date.setTextColor(BLUE);

                    // Example: a score of 3 to 1 gives "W 3-1", with W in green and the score in
                    // white. A loss gives a red L. A tie gives a blue "D" in soccer and a blue "T"
                    // elsewhere.
                    int pos = ssb.length();
                    int myScore = myFav.getScoreInt();
                    int opponentScore = opponent.getScoreInt();
                    int color;
                    if (myScore > opponentScore) {
                        ssb.append('W');
                        color = GREEN;
                    } else if (myFav.getScoreInt() < opponent.getScoreInt()) {
                        ssb.append('L');
                        color = RED;
                    } else {
                        if (soccer)
                            ssb.append('D');
                        else
                            ssb.append('T');
                        color = BLUE;
                    }
                    ssb.setSpan(new ForegroundColorSpan(color), pos, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    pos = ssb.length();
                    ssb.append(' ');
                    ssb.append(myFav.getScore()).append('-').append(opponent.getScore());
                    ssb.setSpan(new ForegroundColorSpan(Color.WHITE), pos, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    holder.status.setText(ssb);
                }

                break;
                case 1: {
                    // live game: period, clock and score
                    int finalperiod = Utils.ParseInteger(event.getPeriod());
                    int regulation_periods = SportsEvent.getRegulationPeriodsByLeague(league);
                    String remaining = event.getTimeRemaining();

                    // Sport code 3 reads the inning-half and inning-value properties. A half value
                    // other than top, bottom, middle or end adds no prefix, and status 7 puts
                    // "DELAY " in front.
                    if (league == 3) {
                        String inning_half = event.getPropertyValue("inning-half").toLowerCase();

                        // status 7: live but delayed
                        if (event.getEventStatus() == 7)
                            ssb.append("DELAY ");
                        if (inning_half.equals("top"))
                            ssb.append("Top ");
                        else if (inning_half.equals("bottom"))
                            ssb.append("Bot ");
                        else if (inning_half.equals("middle"))
                            ssb.append("Mid ");
                        else if (inning_half.equals("end"))
                            ssb.append("End ");

                        ssb.append(Utils.formatPeriodShort(event.getPropertyValueInt("inning-value"), regulation_periods));
                    } else if (finalperiod > regulation_periods) {
                        // Past regulation, soccer shows "PEN". Sport code 2 in the postseason
                        // shows the count past regulation, for example two past regulation gives
                        // "2OT". Outside the postseason it shows "OT " at period 4 and "SO"
                        // otherwise. Other sports show "OT " or "2OT " followed by the clock.
                        if (soccer) {
                            ssb.append("PEN");
                        } else if (league == 2) {
                            if (event.isPostSeason()) {
                                int ot_period = finalperiod - regulation_periods;
                                if (ot_period > 1) {
                                    ssb.append(String.valueOf(ot_period));
                                }
                                ssb.append("OT");
                            } else {
                                if (finalperiod == 4) {
                                    ssb.append("OT ");
                                } else {
                                    ssb.append("SO");
                                }
                            }
                        } else {
                            int otPeriod = finalperiod - regulation_periods;
                            if (otPeriod > 1) {
                                ssb.append(String.valueOf(otPeriod));
                            }
                            ssb.append("OT ");
                            ssb.append(remaining);
                        }
                    } else {
                        // A clock of "0:00" at the half-time period means period 1 for sport code
                        // 5 and period 2 otherwise. Codes 0, 1, 4 and 5 then show "Half", soccer
                        // shows "HT", and any other sport falls through to period plus clock.
                        boolean skipRemaining = false;
                        if (remaining.equals("0:00")) {
                            int halfTimePeriod = 2;
                            if (league == 5) {
                                halfTimePeriod = 1;
                            }

                            if (finalperiod == halfTimePeriod) {
                                if (league == 0 || 1 == league ||
                                        4 == league || 5 == league) {
                                    ssb.append("Half");
                                    skipRemaining = true;
                                } else if (soccer) {
                                    ssb.append("HT");
                                    skipRemaining = true;
                                }
                            }
                        }
                        if (!skipRemaining) {
                            // Soccer shows only the time remaining. Other sports put the short
                            // period label and a space first.
                            if (!soccer) {
                                ssb.append(Utils.formatPeriodShort(event.getPeriod(), regulation_periods));
                                ssb.append(' ');
                            }
                            ssb.append(remaining);
                        }
                    }
                    // For live games the green period and clock text goes into the date view, and
                    // the status view then gets the bold white score.
                    ssb.setSpan(new ForegroundColorSpan(GREEN), 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.date.setTypeface(Configuration.getProximaNovaBoldFont());
                    holder.date.setText(ssb);
                    // The builder is reused for the score, so the clock text must already have
                    // been handed to the date view.
                    ssb.clear();
                    ssb.append(myFav.getScore()).append('-').append(opponent.getScore());
                    setBoldSpan(ssb, 0);
                    holder.status.setText(ssb);
                    holder.status.setTextColor(Color.WHITE);
                    break;
                }
                case 2: {
                    // upcoming game: date and start time
                    holder.date.setTypeface(Configuration.getProximaNovaRegFont());
                    holder.date.setText(Utils.formatDateShortest(holder.date.getContext(), event.getStartDate(), true).toUpperCase());
                    holder.date.setTextColor(Color.WHITE);

                    ssb.append(event.getStartTime());
                    holder.status.setText(ssb);
                    holder.status.setTextColor(Color.WHITE);
                }
                break;
                case 3: {
                    // The date view is not set here, so it keeps its earlier content; statuses not
                    // mapped by layoutTypeOther leave the status text unchanged too.
                    layoutTypeOther(holder.status, event.getEventStatus(), false);
                }
                break;
            }
        }
    }

    /**
     * Subclasses a NORMAL StyleSpan so that drawing swaps in the app's bold font. The span runs
     * from startPos to the builder's current end, and its exclusive end means text appended later
     * is not covered.
     */
    void setBoldSpan(SpannableStringBuilder ssb, int startPos) {
        ssb.setSpan(new StyleSpan(Typeface.NORMAL) {
            @Override
            public final void updateDrawState(final TextPaint ds) {
                super.updateDrawState(ds);
                ds.setTypeface(Configuration.getProximaNovaBoldFont());
            }
        }, startPos, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Returns null for a null team, a missing rank, or a rank value of "0", which counts as
     * unranked. The rank lookup passes null as its argument.
     */
    String getTeamRank(Team team) {
        if (null != team) {
            SportsRank rank = team.getRank(null);
            if (null != rank) {
                String propertyValue = rank.getPropertyValue("value");
                if (propertyValue.equals("0")) {
                    return null;
                }
                return propertyValue;
            }
        }
        return null;
    }

    /**
     * Titles the row with the event name and builds the status from the round properties; the date
     * and "@" views are never set here.
     */
    protected void layoutPga(ViewHolder holder, SportsEvent event) {
        Context context = holder.date.getContext();
        long date = event.getStartDate();
        int eventstatus = event.getEventStatus();
        holder.opponent.setText(event.getEventName());
        String round = event.getPropertyValue("round");
        String rounds = event.getPropertyValue("rounds");
        String title;
        switch (getType(event)) {
            case 0: {
                StringBuilder sb = new StringBuilder();
                // Example: round "4" of rounds "4" with playoff-rounds 1 gives "<date> ROUND 4 -
                // FINAL/PLAYOFF", while round "2" of "4" gives "<date> ROUND 2 - COMPLETE".
                sb.append(Utils.formatDateShort(context, event.getStartDate(), true))
                        .append(" ROUND ").append(round).append(" - ");
                if (round.equals(rounds)) {
                    sb.append("FINAL");
                    if (event.getPropertyValueInt("playoff-rounds") > 0) {
                        sb.append("/PLAYOFF");
                    }
                } else {
                    sb.append("COMPLETE");
                }
                holder.status.setText(sb.toString());
            }
            break;
            case 1: {
                StringBuilder sb = new StringBuilder();
                sb.append("ROUND ").append(round);
                // A "break" property of exactly "true" marks the round complete; status 7 adds "
                // DELAYED", matching the two-team delay case.
                if (event.getPropertyValue("break").equals("true"))
                    sb.append(" - COMPLETE");
                else
                    sb.append(" - IN PROGRESS");
                if (eventstatus == 7)
                    sb.append("  DELAYED");
                holder.status.setText(sb.toString());
            }
            break;
            case 2: {
                title = Utils.formatTime(context, date, false).toUpperCase();
                holder.status.setText("ROUND " + round + " - " + title);
            }
            break;
            case 3: {
                // Each status gets the full date prefix, for example "SAT MAR 4, 2017  POSTPONED".
                // Other statuses leave the text unchanged.
                switch (eventstatus) {
                    case 4:
                        holder.status.setText(sdfDate2.format(Long.valueOf(date)).toUpperCase() + "  POSTPONED");
                        break;
                    case 5:
                        holder.status.setText(sdfDate2.format(Long.valueOf(date)).toUpperCase() + "  RESCHEDULED");
                        break;
                    case 6:
                        holder.status.setText(sdfDate2.format(Long.valueOf(date)).toUpperCase() + "  CANCELED");
                        break;
                    case 10:
                        holder.status.setText(sdfDate2.format(Long.valueOf(date)).toUpperCase() + "  SUSPENDED");
                        break;
                }
            }
            break;
        }
    }

    /**
     * Only statuses 4, 5, 6 and 10 get a word; any other value leaves the view's text as it was.
     */
    protected void layoutTypeOther(TextView status, int eventstatus, boolean isSoccer) {
        switch (eventstatus) {
            case 4:
                status.setText("POSTPONED");
                break;
            case 5:
                status.setText("RESCHEDULED");
                break;
            case 6:
                status.setText("CANCELED");
                break;
            case 10:
                status.setText("SUSPENDED");
                break;
        }
    }

    // 0 = finished, 1 = live, 2 = upcoming, 3 = anything else
    int getType(SportsEvent event) {
        int result;
        // Status 1 is upcoming; 2, 7, 8 and 9 are live, with 7 being the delayed case the live
        // layouts label; 3 and 12 are finished. Example: status 4 maps to 3, which layoutTypeOther
        // shows as "POSTPONED".
        switch (event.getEventStatus()) {
            case 1:
                result = 2;
                break;
            case 2:
            case 7:
            case 8:
            case 9:
                result = 1;
                break;
            case 3:
            case 12:
                result = 0;
                break;
            default:
                result = 3;
                break;
        }
        return result;
    }

    /**
     * Packs the event into a ten-slot array for the details intent. Slot 0 is the start time in
     * milliseconds, 5 the league description, 6 the event key and 7 the event ID. For two-team
     * events, 1 and 2 are the away and home IDs, 3 and 4 their abbreviations, and 8 and 9 their
     * ranks. Slots that are not filled stay null.
     */
    String[] getData(SportsEvent event) {
        String[] s = new String[10];
        s[0] = Long.toString(event.getStartDate());
        s[5] = Constants.leagueDescFromId(event.getSportCode());
        s[6] = event.getPropertyValue("event-key");
        s[7] = event.getID();
        // The league is rebuilt from its description; motor racing and code 29 put the event name
        // and previous winner in slots 1 and 2.
        if (Constants.isMotorRacing(Constants.leagueFromCode(s[5])) || Constants.leagueFromCode(s[5]) == 29) {
            s[1] = event.getEventName();
            s[2] = event.getPropertyValue("previous-winner");
        } else if (event != null && event.getParticipantCount() == 2) {
            try {
                Team awayTeam = null;
                Team homeTeam = null;
                Team team = (Team) event.getParticipantByPosition(0);
                if (team != null) {
                    if (team.isAwayTeam()) {
                        awayTeam = team;
                        homeTeam = (Team) event.getParticipantByPosition(1);
                    } else {
                        homeTeam = team;
                        awayTeam = (Team) event.getParticipantByPosition(1);
                    }

                    // This repeats the constructor's away/home resolution, including the soccer
                    // swap, rather than reading the fields.
                    if (Constants.isSoccerLeague(event.getSportCode())) {
                        Team temp = awayTeam;
                        awayTeam = homeTeam;
                        homeTeam = temp;
                    }
                }
                // If the first participant is null, awayTeam is null here; the exception is caught
                // and logged, and slots 1 to 4, 8 and 9 stay null.
                s[1] = awayTeam.getID();
                s[2] = homeTeam.getID();
                s[3] = awayTeam.getAbbreviatedName();
                s[4] = homeTeam.getAbbreviatedName();
                s[8] = getTeamRank(awayTeam);
                s[9] = getTeamRank(homeTeam);
            } catch (Exception e) {
                Diagnostics.w(TAG, e);
            }
        }
        return s;
    }

    public static View createViewForHolder(ViewGroup parent) {
        // Passing false inflates with the parent's layout parameters without attaching the view,
        // leaving that to the list.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.overview_event_item, parent, false);
    }

    /**
     * Returns Object, so callers cast the result back to ViewHolder before calling bindToHolder.
     */
    public static Object generateHolder(View v) {
        return new ViewHolder(v);
    }

    /**
     * Motor racing events get no layout but still receive the click listener. If a layout throws,
     * the exception is logged and the listener is not attached on that pass.
     */
    public void bindToHolder(ViewHolder holder) {
        try {

            int league = event.getSportCode();
            if (league == 29) {
                layoutPga(holder, event);
            } else if (!Constants.isMotorRacing(league)) {
                layoutTwoTeamEvent(holder, myTeamId, event);
            }
            holder.rootView.setOnClickListener(onClickEventListener);
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    /**
     * Looks up the row's views once and sets their fonts; the date view's font is set on each bind
     * instead. Screens narrower than 360 on the swDp measure lose the root's right padding.
     */
    static class ViewHolder {
        View rootView;
        TextView opponent;
        TextView status;
        TextView atSign;
        TextView date;

        ViewHolder(View v) {
            rootView = v;
            opponent = (TextView) v.findViewById(R.id.opponent);
            opponent.setTypeface(Configuration.getProximaNovaRegFont());
            status = (TextView) v.findViewById(R.id.status);
            status.setTypeface(Configuration.getProximaNovaBoldFont());
            atSign = (TextView) v.findViewById(R.id.at_sign);
            atSign.setTypeface(Configuration.getProximaNovaRegFont());
            date = (TextView) v.findViewById(R.id.date);
            if (Configuration.getSwDp() < 360) {
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), 0, v.getPaddingBottom());
            }
        }
    }

    /**
     * The listener reads this item's event, so getData runs fresh on each tap.
     */
    View.OnClickListener onClickEventListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            String[] data = getData(event);
            if (null != data) {
                Context context = v.getContext();

                int leagueInt = event.getSportCode();
                String league = Constants.leagueDescFromId(leagueInt);
                // When NoDataDoThis.doThis returns true, no activity is started from here.
                if (!NoDataDoThis.doThis(context, league, data[6])) {
                    // Sport code 33 opens a web view only when the event-url property is
                    // non-empty, titled "AAA @ HHH" from data slots 3 and 4.
                    if (leagueInt == 33) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        String url = event.getPropertyValue("event-url");
                        if (url.length() > 0) {
                            intent.putExtra("url", url);
                            intent.putExtra("title", data[3] + " @ " + data[4]);
                            intent.putExtra("league", league);
                            context.startActivity(intent);
                        }
                    } else {
                        Intent intent;
                        // A tablet layout takes priority, then GameTracker if it supports the
                        // league, and GameDetails otherwise.
                        if (Configuration.isTabletLayout())
                            intent = new Intent(context, GameDetailsTablet.class);
                        else if (GameTracker.supportsLeague(league))
                            intent = new Intent(context, GameTracker.class);
                        else
                            intent = new Intent(context, GameDetails.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("data", data);
                        // The parcelable event is wrapped in a Bundle under "sportsevent", and
                        // that bundle is added under the same key, so receivers must unwrap the
                        // bundle first.
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("sportsevent", event);
                        intent.putExtra("sportsevent", bundle);
                        context.startActivity(intent);
                    }
                }
            }

        }
    };
}
