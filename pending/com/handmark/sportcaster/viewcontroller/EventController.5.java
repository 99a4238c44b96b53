package com.handmark.sportcaster.viewcontroller;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsOutcomeTotal;
import com.handmark.data.sports.Team;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.TeamActivity;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;

/**
 * Base for controllers that fill an event's header (HUD) card. The subclass sets mLeague,
 * mLeagueInt, the team ids, the colors and cFinalStatus before the update methods run.
 */
public abstract class EventController extends BaseController implements DialogInterface.OnDismissListener, OmnitureData.OmnitureDataProvider {
    public SportsEvent mEvent;
    public String mLeague;
    public int mLeagueInt;

    protected int mHomeColorInt;
    public int cFinalStatus;
    protected int mAwayColorInt;
    public int mScreenWidth = Configuration.getScreenWidth();

    public Team mAwayTeam;
    String mAwayTeamId;
    String mHomeTeamId;
    private boolean bAwayTeamIsAllstar;
    private boolean bHomeTeamIsAllstar;


    /**
     * Applies the theme strokes, team logos, logo press animation and team-screen links. Logos and
     * links are only set when the league is not motor racing and mLeagueInt is not 29.
     */
    private void updateHudCommon(View hudview) {

        // Top and bottom stroke
        ThemeHelper.setTopStrokeBackgroundColor(hudview.findViewById(R.id.top_stroke));
        ThemeHelper.setBottomStrokeBackgroundColor(hudview.findViewById(R.id.bottom_stroke));
        ThemeHelper.setCardBackgroundColor(hudview);

        if (!Constants.isMotorRacing(mLeagueInt) && mLeagueInt != 29) {
            // Away logo
            ImageView logo = (ImageView) hudview.findViewById(R.id.away_logo);
            String url = TeamHelper.getTeamLogoUrl(getContext(), mLeague, mAwayTeamId, null, 250);
            ImageLoader.displayLogo(new LogoCallback(url, logo), logo, mLeague, true);
            // Returning false leaves the touch unconsumed, so the scale plays on press and the
            // click listener set below still fires.
            logo.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.scale));
                    }
                    return false;
                }
            });

            logo = (ImageView) hudview.findViewById(R.id.home_logo);
            url = TeamHelper.getTeamLogoUrl(getContext(), mLeague,  mHomeTeamId, null, 250);
            ImageLoader.displayLogo(new LogoCallback(url, logo), logo, mLeague, true);
            logo.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.scale));
                    }
                    return false;
                }
            });

            // Strokes
            hudview.findViewById(R.id.hud_away_stroke).setBackgroundColor(mAwayColorInt);
            hudview.findViewById(R.id.hud_home_stroke).setBackgroundColor(mHomeColorInt);

            // The logo gets a state background and a click target only when the team has a cached
            // row. The cursor is closed whether or not a row was found.
            Cursor cursor = Kernel.getDBCacheManager().getTeamListCursor(mAwayTeamId, mLeagueInt);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    hudview.findViewById(R.id.away_logo).setBackground(getStateDrawableBackground(mAwayColorInt));

                    String conf = cursor.getString(cursor.getColumnIndex("conference"));
                    if (conf != null) {
                        // All-star teams get no click listener, so tapping their logo opens
                        // nothing. The flag is only ever set to true, so it stays true for later
                        // calls on this controller.
                        if (conf.equals("all-star-team")) {
                            bAwayTeamIsAllstar = true;
                        }
                    }

                    if (!bAwayTeamIsAllstar) {
                        hudview.findViewById(R.id.away_logo).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The recent item has the form "<teamId>-<league>". The intent
                                // carries no extras, so the team reaches TeamActivity only through
                                // this stored item.
                                String last = mAwayTeamId + "-" + mLeague;
                                Preferences.addScheduleRecentItem(getContext(), last);
                                startActivity(new Intent(getContext(), TeamActivity.class));
                                // Stops the scale animation that started on ACTION_DOWN.
                                v.clearAnimation();
                            }
                        });
                    }
                }
                cursor.close();
            }

            cursor = Kernel.getDBCacheManager().getTeamListCursor(mHomeTeamId, mLeagueInt);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    hudview.findViewById(R.id.home_logo).setBackground(getStateDrawableBackground(mHomeColorInt));

                    String conf = cursor.getString(cursor.getColumnIndex("conference"));
                    if (conf != null) {
                        if (conf.equals("all-star-team")) {
                            bHomeTeamIsAllstar = true;
                        }
                    }

                    if (!bHomeTeamIsAllstar) {
                        hudview.findViewById(R.id.home_logo).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String last = mHomeTeamId + "-" + mLeague;
                                Preferences.addScheduleRecentItem(getContext(), last);
                                startActivity(new Intent(getContext(), TeamActivity.class));
                                v.clearAnimation();
                            }
                        });
                    }
                }
                cursor.close();
            }
        }
    }

    /**
     * @param hudview HUD view to update
     */
    protected void updateHudPreevent(final SportsEvent event, Team aTeam, Team hTeam, View hudview) {
        //Away Team Record
        TextView away_record = (TextView) hudview.findViewById(R.id.away_record);
        // Each view id used here must exist in hudview. findViewById returns null otherwise, and
        // the first setter then throws.
        away_record.setTypeface(Configuration.getProximaNovaSboldFont());
        ThemeHelper.setSecondaryTextColor(away_record);

        // Home Team Record
        TextView home_record = (TextView) hudview.findViewById(R.id.home_record);
        home_record.setTypeface(Configuration.getProximaNovaSboldFont());
        ThemeHelper.setSecondaryTextColor(home_record);

        //TextView bottom_box text
        TextView bottom_box_text = (TextView) hudview.findViewById(R.id.bottom_box_text);
        bottom_box_text.setTypeface(Configuration.getProximaNovaSboldFont());
        ThemeHelper.setPrimaryTextColor(bottom_box_text);

        TextView event_time = (TextView) hudview.findViewById(R.id.event_time);
        event_time.setTypeface(Configuration.getProximaNovaBoldFont());
        ThemeHelper.setPrimaryTextColor(event_time);

        TextView event_date = (TextView) hudview.findViewById(R.id.event_date);
        event_date.setTypeface(Configuration.getProximaNovaBoldFont());
        ThemeHelper.setPrimaryTextColor(event_date);

        TextView event_network = (TextView) hudview.findViewById(R.id.event_network);
        event_network.setTypeface(Configuration.getProximaNovaRegFont());
        ThemeHelper.setSecondaryTextColor(event_network);

        //Hide network name if not available
        String network = event.getTVChannel();
        // getTVChannel() must not be null. An empty channel hides the network line. "CBS" shows
        // the logo image in place of the text.
        if (network.length() > 0) {
            if (network.equals("CBS")) {
                ImageView cbs_logo = (ImageView) hudview.findViewById(R.id.event_cbs_logo);
                cbs_logo.setImageResource(R.drawable.cbs_logo);
                cbs_logo.setVisibility(View.VISIBLE);
                event_network.setVisibility(View.GONE);
            } else {
                event_network.setText(network);
            }
        } else {
            event_network.setVisibility(View.GONE);
        }

        // Status 4 is shown as POSTPONED. On screens under 500 px the logos are pulled 20dp
        // outward through negative margins. Soccer sets the left margin on the home logo and the
        // right margin on the away logo, the reverse of other leagues.
        if (event.getEventStatus() == 4) {
            if (mScreenWidth < 500) {
                if(Constants.isSoccerLeague(mLeagueInt)) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hudview.findViewById(R.id.home_logo).getLayoutParams();
                    params.leftMargin = -Utils.getDIP(20);
                    params = (RelativeLayout.LayoutParams) hudview.findViewById(R.id.away_logo).getLayoutParams();
                    params.rightMargin = -Utils.getDIP(20);
                } else {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hudview.findViewById(R.id.away_logo).getLayoutParams();
                    params.leftMargin = -Utils.getDIP(20);
                    params = (RelativeLayout.LayoutParams) hudview.findViewById(R.id.home_logo).getLayoutParams();
                    params.rightMargin = -Utils.getDIP(20);
                }
            }

            event_time.setText("POSTPONED");
            event_time.setTextColor(ThemeHelper.getColor(6));
            event_date.setVisibility(View.GONE);
            event_network.setVisibility(View.GONE);
            // When postponed, the date moves to the bottom box and event_date is hidden.
            bottom_box_text.setText(Utils.formatDateShort(
                    getContext(), event.getStartDate(), true).toUpperCase());
            if (aTeam != null) {
                away_record.setText(aTeam.getRecord());
            }
            if (hTeam != null) {
                home_record.setText(hTeam.getRecord());
            }
        } else {
            event_date.setText(Utils.formatDateShort(
                    getContext(), event.getStartDate(), true).toUpperCase());
            event_time.setText(event.getStartTime());
            // Records and the bottom box are only filled when both teams are present.
            if (aTeam != null && hTeam != null) {
                updateBottomBoxPreevent(event, aTeam, hTeam, away_record, home_record,
                        bottom_box_text);
            }
        }
    }

    /**
     * @param hudview HUD view to update
     */
    protected void updateHudPostevent(final SportsEvent event, Team aTeam, Team hTeam, View hudview) {
        //Away Team Score
        TextView away_score = (TextView) hudview.findViewById(R.id.away_score);
        // Looks up every view it styles, so hudview must contain all of these ids.
        away_score.setTypeface(Configuration.getProximaNovaBoldFont());
        ThemeHelper.setPrimaryTextColor(away_score);

        //Home Team Score
        TextView home_score = (TextView) hudview.findViewById(R.id.home_score);
        home_score.setTypeface(Configuration.getProximaNovaBoldFont());
        ThemeHelper.setPrimaryTextColor(home_score);

        //Event status
        TextView event_status = (TextView) hudview.findViewById(R.id.event_status);
        event_status.setTypeface(Configuration.getProximaNovaBoldFont());
        TextView event_status_subtext = (TextView) hudview.findViewById(R.id.event_status_subtext);
        event_status_subtext.setTypeface(Configuration.getProximaNovaBoldFont());

        // Away Team Record
        TextView away_record = (TextView) hudview.findViewById(R.id.away_record);
        away_record.setTypeface(Configuration.getProximaNovaSboldFont());
        ThemeHelper.setPrimaryTextColor(away_record);

        // Home Team Record
        TextView home_record = (TextView) hudview.findViewById(R.id.home_record);
        home_record.setTypeface(Configuration.getProximaNovaSboldFont());
        ThemeHelper.setPrimaryTextColor(home_record);

        // Top and bottom box text
        TextView top_box_text = (TextView) hudview.findViewById(R.id.top_box_text);
        top_box_text.setTypeface(Configuration.getProximaNovaRegFont());
        ThemeHelper.setSecondaryTextColor(top_box_text);
        TextView bottom_box_text = (TextView) hudview.findViewById(R.id.bottom_box_text);
        bottom_box_text.setTypeface(Configuration.getProximaNovaSboldFont());
        ThemeHelper.setSecondaryTextColor(bottom_box_text);

        // fix layout for small screens
        if ((mLeagueInt == 4 || mLeagueInt == 5) && mScreenWidth < 500) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hudview
                    .findViewById(R.id.away_logo).getLayoutParams();
            params.leftMargin = -Utils.getDIP(50);
            params = (RelativeLayout.LayoutParams) hudview.findViewById(
                    R.id.home_logo).getLayoutParams();
            params.rightMargin = -Utils.getDIP(50);
        }

        if (aTeam != null) {
            away_score.setText(aTeam.getScore());
        }
        if (hTeam != null) {
            home_score.setText(hTeam.getScore());
        }

        long dt = event.getStartDate();
        int aSeriesWins = 0;
        int hSeriesWins = 0;
        boolean bAwayWon = false;
        boolean bHomeWon = false;
        String event_name = event.getPropertyValue("event-name");
        String agg_outcome = null;
        if (aTeam != null) {
            agg_outcome = aTeam.getPropertyValue("aggregate-outcome");
        }
        // Reads mAwayTeam, not the aTeam argument, so mAwayTeam must be set even when aTeam is
        // null.
        String so_outcome = mAwayTeam.getPropertyValue("shootout-outcome");
        String event_number = event.getPropertyValue("event-number");
        // A name and a number combine, e.g. "FINALS" and "3" become "FINALS GAME 3". Both property
        // values must be non-null for length() to work.
        if (event_number.length() > 0 && event_name.length() > 0) {
            event_name += " GAME " + event_number;
        }

        SportsOutcomeTotal ot = null;
        if (aTeam != null) {
            ot = aTeam.getOutcomeTotal("series");
        }
        if (ot != null) {
            aSeriesWins = Utils.ParseInteger(ot.getWins());
            // A "clinched" streak type marks the team that won the series; otherwise the text says
            // "Leads".
            bAwayWon = ot.getStreakType().equals("clinched");
        }
        if (hTeam != null) {
            ot = hTeam.getOutcomeTotal("series");
        }
        if (ot != null) {
            hSeriesWins = Utils.ParseInteger(ot.getWins());
            bHomeWon = ot.getStreakType().equals("clinched");
        }

        StringBuilder sb = new StringBuilder();
        // Builds the series line with the leader's wins first. For example, away 3 and home 1, not
        // clinched, gives "<name>: <away abbr> LEADS 3 - 1". A 2 - 2 series gives "SERIES TIED 2 -
        // 2".
        if (aSeriesWins > 0 || hSeriesWins > 0) {
            if (event_name.length() > 0) {
                sb.append(event_name);
                sb.append(": ");
            }
            if (aSeriesWins > hSeriesWins) {
                if (aTeam != null) {
                    sb.append(aTeam.getAbbreviatedName());
                }
                if (bAwayWon) {
                    sb.append(" Wins ");
                } else {
                    sb.append(" Leads ");
                }
                sb.append(aSeriesWins);
                sb.append(" - ");
                sb.append(hSeriesWins);
            } else if (aSeriesWins < hSeriesWins) {
                if (hTeam != null) {
                    sb.append(hTeam.getAbbreviatedName());
                }
                if (bHomeWon) {
                    sb.append(" Wins ");
                } else {
                    sb.append(" Leads ");
                }
                sb.append(hSeriesWins);
                sb.append(" - ");
                sb.append(aSeriesWins);
            } else {
                sb.append("Series tied ");
                sb.append(aSeriesWins);
                sb.append(" - ");
                sb.append(hSeriesWins);
            }

            ThemeHelper.setPrimaryTextColor(bottom_box_text);
            // Appends rather than replaces, so any text already in bottom_box_text stays in front.
            bottom_box_text.append(sb.toString().toUpperCase());
            top_box_text.setText(Utils.formatDateShort(
                    getContext(), dt, true).toUpperCase());
            top_box_text.setVisibility(View.VISIBLE);
        } else if (agg_outcome != null && (agg_outcome.equals("win")
                || agg_outcome.equals("loss"))) {
            // aTeam is non-null here, because agg_outcome is only set when aTeam exists.
            int a_score = Utils.ParseInteger(aTeam.getPropertyValue("score-aggregate"));
            int h_score = 0;
            if (hTeam != null) {
                h_score =  Utils.ParseInteger(hTeam.getPropertyValue("score-aggregate"));
            }
            // Equal aggregates mean the tie was settled on away goals. The event name is then left
            // out and the winner is named, e.g. "AGG. 2 - 2, <abbr> WINS AWAY GOALS".
            boolean outcomeBasedOnAwayGoals = a_score == h_score;

            if (!outcomeBasedOnAwayGoals && event_name.length() > 0) {
                sb.append(event_name);
                sb.append(": ");
            }
            // Aggregate lines put the home score first.
            sb.append("AGG. ");
            sb.append(h_score);
            sb.append(" - ");
            sb.append(a_score);
            if (outcomeBasedOnAwayGoals) {
                sb.append(", ");
                if (aTeam.getEventOutcome() == 1) {
                    sb.append(aTeam.getAbbreviatedName());
                } else if(hTeam != null) {
                    sb.append(hTeam.getAbbreviatedName());
                }
                sb.append(" WINS AWAY GOALS");
            }
            ThemeHelper.setPrimaryTextColor(bottom_box_text);
            bottom_box_text.append(sb.toString().toUpperCase());
            top_box_text.setText(Utils.formatDateShort(
                    getContext(), dt, true).toUpperCase());
            top_box_text.setVisibility(View.VISIBLE);
        }
        else if (so_outcome.equals("win") || so_outcome.equals("loss")) {
            // A decided shootout shows only the event name, with no colon. The PK score goes into
            // the status line further down.
            if (event_name.length() > 0) {
                sb.append(event_name);
            }
            ThemeHelper.setPrimaryTextColor(bottom_box_text);
            bottom_box_text.append(sb.toString().toUpperCase());
            top_box_text.setText(Utils.formatDateShort(
                    getContext(), dt, true).toUpperCase());
            top_box_text.setVisibility(View.VISIBLE);
        }
        else if (so_outcome.equals("undecided")) {
            if (event_name.length() > 0) {
                sb.append(event_name);
                sb.append(": ");
            }
            // An undecided shootout shows the raw aggregate strings, home first. A missing team
            // leaves its side empty.
            sb.append("AGG. ");
            if (hTeam != null) {
                sb.append(hTeam.getPropertyValue("score-aggregate"));
            }
            sb.append(" - ");
            if (aTeam != null) {
                sb.append(aTeam.getPropertyValue("score-aggregate"));
            }
            ThemeHelper.setPrimaryTextColor(bottom_box_text);
            bottom_box_text.append(sb.toString().toUpperCase());
            top_box_text.setText(Utils.formatDateShort(
                    getContext(), dt, true).toUpperCase());
            top_box_text.setVisibility(View.VISIBLE);
        } else if (event_name.length() > 0) {
            ThemeHelper.setPrimaryTextColor(bottom_box_text);
            bottom_box_text.append(event_name.toUpperCase());
            top_box_text.setText(Utils.formatDateShort(
                    getContext(), dt, true).toUpperCase());
            top_box_text.setVisibility(View.VISIBLE);
        } else {
            // With no summary to show, the date goes into the bottom box and the top box is left
            // as it was.
            bottom_box_text.setText(Utils.formatDateShort(
                    getContext(), dt, true).toUpperCase());
        }

        // show the records outside the postseason,
        // unless a soccer event has a name to show
        if (!event.isPostSeason() &&
                (event_name.length() == 0 || !Constants.isSoccerLeague(mLeagueInt))) {
            if (aTeam != null) {
                away_record.setText(aTeam.getRecord());
            }
            if (hTeam != null) {
                home_record.setText(hTeam.getRecord());
            }
        }

        // Status codes 6, 5, 4 and 10 get their own labels in the live color. Any other status
        // shows FINAL in cFinalStatus.
        if (event.getEventStatus() == 6) {
            event_status.setText("CANCELED");
            event_status.setTextColor(ContextCompat.getColor(getContext(), R.color.text_live));
        } else if (event.getEventStatus() == 5) {
            event_status.setText("RESCHEDULED");
            event_status.setTextColor(ContextCompat.getColor(getContext(), R.color.text_live));
        } else if (event.getEventStatus() == 4) {
            event_status.setText("POSTPONED");
            event_status.setTextColor(ContextCompat.getColor(getContext(), R.color.text_live));
        } else {
            if (event.getEventStatus() == 10) {
                event_status.setText("SUSPENDED");
                event_status.setTextColor(ContextCompat.getColor(getContext(), R.color.text_live));
                event_status_subtext.setTextColor(ContextCompat.getColor(getContext(), R.color.text_live));
            } else {
                SpannableStringBuilder eventLine = new SpannableStringBuilder("FINAL");
                if (so_outcome.equals("win") || so_outcome.equals("loss")) {
                    int a_score = 0;
                    if (aTeam != null) {
                        a_score = Utils.ParseInteger(aTeam.getPropertyValue("goals-shootout"));
                    }
                    int h_score = 0;
                    if (hTeam != null) {
                        h_score= Utils.ParseInteger(hTeam.getPropertyValue("goals-shootout"));
                    }

                    // The PK line is added only if either shootout score is above zero. It puts
                    // home first and gets a 12dp text size from pos to the end, e.g. home 4, away
                    // 3 gives "FINAL\nPK 4 - 3".
                    if (a_score > 0 || h_score > 0) {
                        int pos = eventLine.length();
                        eventLine.append("\nPK ");
                        eventLine.append(String.valueOf(h_score));
                        eventLine.append(" - ");
                        eventLine.append(String.valueOf(a_score));
                        TextAppearanceSpan span = new TextAppearanceSpan(null, 0, Utils.getDIP(12), null, null);
                        eventLine.setSpan(span, pos, eventLine.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // Centered for any decided shootout, even when no PK line was added.
                    event_status.setGravity(Gravity.CENTER_HORIZONTAL);
                }
                event_status.setText(eventLine);
                event_status.setTextColor(cFinalStatus);
                event_status_subtext.setTextColor(cFinalStatus);
            }

            int regulation_periods = event.getRegulationPeriods();
            // The period comes from mEvent, while regulation periods come from the event argument,
            // so mEvent must be set.
            int finalperiod = Utils.ParseInteger(mEvent.getPeriod());

            // The overtime subtext appears only outside soccer and only when the final period is
            // past regulation.
            if (!Constants.isSoccerLeague(mLeagueInt) && finalperiod > regulation_periods) {
                StringBuilder sb1 = new StringBuilder();
                // League 3 shows the final period number itself, e.g. 10.
                if (mLeagueInt == 3) {
                    sb1.append(finalperiod);
                } else if (mLeagueInt == 2) {
                    if (mEvent.isPostSeason()) {
                        // In the league 2 postseason, period 4 gives "OT", 5 gives "2OT" and 6
                        // gives "3OT".
                        int ot_period = finalperiod - 3;
                        if (ot_period > 1) {
                            sb1.append(ot_period);
                        }
                        sb1.append("OT");
                    } else {
                        // In the league 2 regular season, period 4 is "OT". Any later period shows
                        // "SO" with both teams' stat 615, away first, e.g. "SO 2-1".
                        if (finalperiod == 4) {
                            sb1.append("OT");
                        } else {
                            sb1.append("SO ");
                            if (aTeam != null) {
                                sb1.append(aTeam
                                        .getStatValue(615));
                            }
                            sb1.append("-");
                            if (hTeam != null) {
                                sb1.append(hTeam
                                        .getStatValue(615));
                            }
                        }
                    }
                } else {
                    // Other leagues use the shared short period format.
                    sb1.append(Utils.formatPeriodShort(finalperiod, regulation_periods));
                }
                event_status_subtext.setText(sb1);
                event_status_subtext.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing in this class. Subclasses may override it to fill the card while the event is
     * live.
     */
    protected void updateHudMidevent(SportsEvent event, Team aTeam, Team hTeam, View hudview) {

    }


}
