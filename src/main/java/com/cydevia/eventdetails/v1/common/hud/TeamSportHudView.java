/*
 * Fills a team-sport scoreboard card from the eventInfoHelper inherited from BaseHudView, finding
 * every view by id inside the card's layout. updateHudCommon themes the card, loads both team
 * logos, wires their press animation and team-page clicks, and shows or hides the odds row.
 * updateHudPreevent themes the pre-game labels and shows network logos, the start date and time or
 * a postponed state, then hands the bottom box and record labels to updateBottomBoxPreevent.
 * updateHudPostevent shows scores, a series, aggregate, shootout or event-name summary, the team
 * records, and a status label with an optional period sub-text. Each method reads the helper's
 * event and teams afresh, so the card reflects whatever the helper holds at the time of the call.
 */
package com.cydevia.eventdetails.v1.common.hud;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cydevia.data.Configuration;
import com.cydevia.data.Constants;
import com.cydevia.data.sports.ScTeam;
import com.cydevia.data.sports.SportsEvent;
import com.cydevia.data.sports.SportsOutcomeTotal;
import com.cydevia.glide.GlideLogoWrapper;
import com.cydevia.glide.VersionLeagueSignature;
import com.cydevia.teampage.TeamActivity;
import com.cydevia.utils.ChannelUtils;
import com.cydevia.utils.TeamLogoHelper;
import com.cydevia.utils.ThemeHelper;
import com.cydevia.utils.Utils;
import com.cydevia.view.animation.AnimationUtils;
import com.cysario.sclib.R;

/**
 * Scoreboard Heads Up Display
 */
public abstract class TeamSportHudView extends BaseHudView {


    /**
     * The three constructors only forward to BaseHudView, so any inflation or setup happens there.
     */
    public TeamSportHudView(Context context) {
        super(context);
    }

    public TeamSportHudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeamSportHudView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Themes the card and binds logos, stripes and odds; the theming steps run before the helper
     * check, so the card is styled even when there is no event data yet.
     */
    @Override
    public void updateHudCommon(){
        // Card Background
        ThemeHelper.setTopStrokeBackgroundColor(findViewById(R.id.top_stroke));
        ThemeHelper.setBottomStrokeBackgroundColor(findViewById(R.id.bottom_stroke));
        ThemeHelper.setCardBackgroundColor(TeamSportHudView.this);

        // The network label is optional in the layout, so it is themed only when present.
        TextView networkView = ((TextView)findViewById(R.id.event_network));
        if (networkView != null) {
            ThemeHelper.setSecondaryTextColor(networkView);
        }

        // Nothing below can run without the helper, because every logo URL, colour and odds value
        // comes from it.
        if (eventInfoHelper == null) {
            return;
        }

        // LOGOS
        View.OnTouchListener otl = (view, event) -> {
            // Plays the scale animation on the initial press only; returning false leaves the
            // touch unconsumed, so the click listener set below still receives the click.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.scale));
            }
            return false;
        };

        // away logo
        ImageView awayLogo = (ImageView) findViewById(com.handmark.sportcaster.R.id.away_logo);
        if (eventInfoHelper.getAwayTeam() != null) {
            // Soccer logo URLs are looked up by team id with an extra false flag, while other
            // leagues use the team abbreviation; both request size 250.
            String awayLogoUrl = Constants.isSoccerLeague(eventInfoHelper.getLeague())
                    ? TeamLogoHelper.getSoccerTeamLogoUrlSync(
                        eventInfoHelper.getLeague(),
                        eventInfoHelper.getAwayTeam().getCBSId(),
                        250,
                        false)
                    : TeamLogoHelper.getTeamLogoUrlSync(
                        eventInfoHelper.getLeague(),
                        eventInfoHelper.getAwayTeam().getCbsAbbreviation(),
                        250);

            // The logo loader gets the view, the URL and a signature built from the league.
            GlideLogoWrapper.loadLogo(new VersionLeagueSignature(eventInfoHelper.getLeague()), awayLogo, awayLogoUrl);
        }
        // The touch animation is attached even when there is no away team, so an empty logo slot
        // still reacts to presses.
        awayLogo.setOnTouchListener(otl);

        // home logo
        ImageView homeLogo = (ImageView) findViewById(com.handmark.sportcaster.R.id.home_logo);
        if (eventInfoHelper.getHomeTeam() != null) {
            String homeLogoUrl = Constants.isSoccerLeague(eventInfoHelper.getLeague())
                    ? TeamLogoHelper.getSoccerTeamLogoUrlSync(
                        eventInfoHelper.getLeague(),
                        eventInfoHelper.getHomeTeam().getCBSId(),
                        250,
                        false)
                    : TeamLogoHelper.getTeamLogoUrlSync(
                        eventInfoHelper.getLeague(),
                        eventInfoHelper.getHomeTeam().getCbsAbbreviation(),
                        250);

            GlideLogoWrapper.loadLogo(new VersionLeagueSignature(eventInfoHelper.getLeague()), homeLogo, homeLogoUrl);
        }
        homeLogo.setOnTouchListener(otl);


        // strokes (stripes at the top)
        findViewById(R.id.hud_away_stroke).setBackgroundColor(eventInfoHelper.getAwayColorInt());
        // Each stripe takes the team colour from the helper; like the away stripe above, this
        // assumes the layout has both stripe views.
        findViewById(R.id.hud_home_stroke).setBackgroundColor(eventInfoHelper.getHomeColorInt());

        // click on the logo images
        if(eventInfoHelper.getAwayTeam() != null && !eventInfoHelper.isAwayTeamAllStar()) {
            // The team page opens only for a real, non-all-star team; all-star logos keep the
            // press animation but get no click action.
            findViewById(com.handmark.sportcaster.R.id.away_logo).setOnClickListener(logView ->{
                // The helper is read again at click time because the listener runs later than this
                // binding.
                if (eventInfoHelper.getAwayTeam() != null) {
                    TeamActivity.Companion.launchActivity(getContext(), eventInfoHelper.getAwayTeam().getCBSId(),
                            eventInfoHelper.getLeague(), null, null);
                }
                // Stops the scale animation started by the touch listener, whether or not a team
                // page was launched.
                logView.clearAnimation();
            });
        }
        if(eventInfoHelper.getHomeTeam() != null && !eventInfoHelper.isHomeTeamAllStar()) {
            findViewById(com.handmark.sportcaster.R.id.home_logo).setOnClickListener(logView ->{
                if (eventInfoHelper.getHomeTeam() != null) {
                    TeamActivity.Companion.launchActivity(getContext(), eventInfoHelper.getHomeTeam().getCBSId(),
                            eventInfoHelper.getLeague(), null, null);
                }
                logView.clearAnimation();
            });
        }

        // odds handling
        View oddsContainer = findViewById(R.id.hud_odds_container);
        // The odds row is optional in the layout; when present it is shown only if the helper
        // reports odds.
        if (oddsContainer != null) {
            if (eventInfoHelper.hasOdds()) {
                oddsContainer.setVisibility(View.VISIBLE);
                TextView leftMoneyLine = (TextView) findViewById(R.id.left_money_line);
                TextView rightMoneyLine = (TextView) findViewById(R.id.right_money_line);
                TextView spreadOverUnder = (TextView) findViewById(R.id.spread_over_under);

                String awayMoneyLine;
                String homeMoneyLine;

                // Away moneyline on the left and home on the right; soccer swaps the two.
                if (Constants.isSoccerLeague(eventInfoHelper.getLeagueInt())) {
                    // For soccer the home line goes to the left label and the away line to the
                    // right, the reverse of other leagues.
                    awayMoneyLine = eventInfoHelper.getHomeMoneyline();
                    homeMoneyLine = eventInfoHelper.getAwayMoneyline();
                } else {
                    awayMoneyLine = eventInfoHelper.getAwayMoneyline();
                    homeMoneyLine = eventInfoHelper.getHomeMoneyline();
                }

                String over_under = eventInfoHelper.getOverUnder();
                String spread = eventInfoHelper.getSpread();
                // Without a home team the spread text is formatted with an empty abbreviation
                // rather than failing.
                String homeAbbreviation = eventInfoHelper.getHomeTeam() != null ? eventInfoHelper.getHomeTeam().getCbsAbbreviation() : "";
                // All three labels are made visible first, because an earlier call may have hidden
                // any of them and the checks below hide only the empty ones.
                spreadOverUnder.setVisibility(View.VISIBLE);
                rightMoneyLine.setVisibility(View.VISIBLE);
                leftMoneyLine.setVisibility(View.VISIBLE);

                // Picks one of four layouts: spread "-3.5" with over/under "47" uses the combined
                // string with the home abbreviation; a spread alone uses the spread-only string;
                // an over/under alone drops the team; neither hides the label.
                if (!TextUtils.isEmpty(spread) && !TextUtils.isEmpty(over_under)) {
                    spreadOverUnder.setText(spreadOverUnder.getContext().getString(R.string.game_details_spread_and_over_under, homeAbbreviation, spread, over_under));
                } else if (!TextUtils.isEmpty(spread)) {
                    spreadOverUnder.setText(spreadOverUnder.getContext().getString(R.string.game_details_spread_only, homeAbbreviation, spread));
                } else if (!TextUtils.isEmpty(over_under)) {
                    spreadOverUnder.setText(spreadOverUnder.getContext().getString(R.string.game_details_spread_over_under_only, eventInfoHelper.getOverUnder()));
                } else {
                    spreadOverUnder.setVisibility(View.GONE);
                }

                // Each money-line label is hidden when its value is empty, so a one-sided line
                // shows only one label.
                if (!TextUtils.isEmpty(homeMoneyLine)) {
                    rightMoneyLine.setText(rightMoneyLine.getContext().getString(R.string.game_details_money_line_x, homeMoneyLine));
                } else {
                    rightMoneyLine.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(awayMoneyLine)) {
                    leftMoneyLine.setText(rightMoneyLine.getContext().getString(R.string.game_details_money_line_x, awayMoneyLine));
                } else {
                    leftMoneyLine.setVisibility(View.GONE);
                }
            } else {
                oddsContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Prepares the pre-game card. A postponed event (status 4) shows the postponed text, the date
     * in the bottom box and the plain records. Any other event shows date and time and defers the
     * bottom box and records to updateBottomBoxPreevent.
     */
    @Override
    public void updateHudPreevent() {
        // Theme fonts and colors
        TextView awayRecord = (TextView) findViewById(R.id.away_record);
        awayRecord.setTypeface(Configuration.getProximaNovaSboldFont());
        ThemeHelper.setSecondaryTextColor(awayRecord);
        TextView homeRecord = (TextView) findViewById(R.id.home_record);
        homeRecord.setTypeface(Configuration.getProximaNovaSboldFont());
        ThemeHelper.setSecondaryTextColor(homeRecord);
        TextView bottomBoxText = (TextView) findViewById(R.id.bottom_box_text);
        bottomBoxText.setTypeface(Configuration.getProximaNovaSboldFont());
        ThemeHelper.setPrimaryTextColor(bottomBoxText);
        // Cleared because updateBottomBoxPreevent appends to this label rather than replacing its
        // text; without the reset, repeated updates would pile up text.
        bottomBoxText.setText("");
        TextView eventTime = (TextView) findViewById(R.id.event_time);
        eventTime.setTypeface(Configuration.getProximaNovaBoldFont());
        ThemeHelper.setPrimaryTextColor(eventTime);
        TextView eventDate = (TextView) findViewById(R.id.event_date);
        eventDate.setTypeface(Configuration.getProximaNovaBoldFont());
        ThemeHelper.setPrimaryTextColor(eventDate);
        TextView networkView = (TextView) findViewById(R.id.event_network);
        ThemeHelper.setSecondaryTextColor(networkView);
        
        // The event may be null; the labels are still themed above, but no text is filled in
        // below.
        SportsEvent event = eventInfoHelper.getEvent();

        // network logos
        if(event != null) {
            // The channel text is turned into a spannable of station logos, and it replaces the
            // network label's text.
            String reducedTvChannels = event.getTVChannel();

            SpannableStringBuilder sb = ChannelUtils.INSTANCE.getTVStationLogoAsSpannable(
                    reducedTvChannels,
                    ChannelUtils.INSTANCE.getParamountPlusNetworks(),
                    true,
                    false, 
                    false
            );
            networkView.setText(sb);
        }

        ScTeam awayTeam = eventInfoHelper.getAwayTeam();
        ScTeam homeTeam = eventInfoHelper.getHomeTeam();

        // if hud event is postponed
        if(event != null && (event.getEventStatus() == 4))
        {
            // Narrow screens (under 500 wide) pull both logos outward with 20dp negative margins;
            // soccer gives the left margin to the home logo and the right margin to the away logo,
            // the reverse of other leagues.
            int width = Configuration.getScreenWidth();
            if (width < 500){
                if(Constants.isSoccerLeague(eventInfoHelper.getLeagueInt())){
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)findViewById(com.handmark.sportcaster.R.id.home_logo).getLayoutParams();
                    params.leftMargin = - Utils.getDIP(20);
                    params = (RelativeLayout.LayoutParams)findViewById(com.handmark.sportcaster.R.id.away_logo).getLayoutParams();
                    params.rightMargin = - Utils.getDIP(20);
                }else{
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)findViewById(com.handmark.sportcaster.R.id.away_logo).getLayoutParams();
                    params.leftMargin = - Utils.getDIP(20);
                    params = (RelativeLayout.LayoutParams)findViewById(com.handmark.sportcaster.R.id.home_logo).getLayoutParams();
                    params.rightMargin = - Utils.getDIP(20);
                }
            }
            // In place of a start time the time label shows the postponed text in theme colour 6,
            // and the date and network labels are hidden.
            eventTime.setText(R.string.status_postponed);
            eventTime.setTextColor(ThemeHelper.getColor(6));
            eventDate.setVisibility(View.GONE);
            networkView.setVisibility(View.GONE);

            // For a postponed game the original date moves to the bottom box, and the records are
            // shown directly, skipping the odds logic.
            bottomBoxText.setText(Utils.formatDateShort(getContext(), event.getStartDate(), true).toUpperCase());
            if (awayTeam != null) {
                awayRecord.setText(awayTeam.getRecord());
            }

            if (homeTeam != null) {
                homeRecord.setText(homeTeam.getRecord());
            }
        }
        else if (event != null)
        {
            // The date is upper-cased to match the card's other labels; the time is shown as the
            // event provides it.
            eventDate.setText(Utils.formatDateShort(getContext(), event.getStartDate(), true).toUpperCase());
            eventTime.setText(event.getStartTime());

            // The bottom box needs both teams; if either is missing, it stays empty from the reset
            // above and the records keep their previous text.
            if (awayTeam != null && homeTeam != null) {
                updateBottomBoxPreevent(event, awayTeam, homeTeam, awayRecord, homeRecord, bottomBoxText);
            }
        }
    }

    /**
     * Fills the in-progress or finished card: scores first, then, only when an event exists, the
     * summary text, records and status. Status is chosen in this order: 6 canceled, 5 rescheduled,
     * 4 postponed, 10 suspended, otherwise final.
     */
    @Override
    public void updateHudPostevent() {
        SportsEvent event = eventInfoHelper.getEvent();
        ScTeam awayTeam = eventInfoHelper.getAwayTeam();
        ScTeam homeTeam = eventInfoHelper.getHomeTeam();

        // Theme fonts and colors
        TextView awayScore = (TextView) findViewById(R.id.away_score);
        awayScore.setTypeface(Configuration.getProximaNovaBoldFont());
        ThemeHelper.setPrimaryTextColor(awayScore);
        TextView homeScore = (TextView) findViewById(R.id.home_score);
        homeScore.setTypeface(Configuration.getProximaNovaBoldFont());
        ThemeHelper.setPrimaryTextColor(homeScore);
        TextView eventStatus = (TextView) findViewById(R.id.event_status);
        eventStatus.setTypeface(Configuration.getProximaNovaBoldFont());
        TextView eventStatusSubtext = (TextView) findViewById(R.id.event_status_subtext);
        eventStatusSubtext.setTypeface(Configuration.getProximaNovaBoldFont());
        TextView awayRecord = (TextView) findViewById(R.id.away_record);
        awayRecord.setTypeface(Configuration.getProximaNovaSboldFont());
        ThemeHelper.setPrimaryTextColor(awayRecord);
        TextView homeRecord = (TextView) findViewById(R.id.home_record);
        homeRecord.setTypeface(Configuration.getProximaNovaSboldFont());
        ThemeHelper.setPrimaryTextColor(homeRecord);
        TextView topBoxText = (TextView) findViewById(R.id.top_box_text);
        ThemeHelper.setSecondaryTextColor(topBoxText);
        TextView bottomBoxText = (TextView) findViewById(R.id.bottom_box_text);
        bottomBoxText.setTypeface(Configuration.getProximaNovaSboldFont());
        ThemeHelper.setSecondaryTextColor(bottomBoxText);
        // Cleared because every summary branch below appends to this label.
        bottomBoxText.setText("");

    	// narrow screens: pull the logos outward for leagues 4 and 5
    	if ((eventInfoHelper.getLeagueInt() == 4 || eventInfoHelper.getLeagueInt() == 5)
    			&& Configuration.getScreenWidth() < 500){
            // Leagues 4 and 5 on screens under 500 wide push the logos 50dp outward, away to the
            // left and home to the right.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)findViewById(com.handmark.sportcaster.R.id.away_logo).getLayoutParams();
            params.leftMargin = - Utils.getDIP(50);
            params = (RelativeLayout.LayoutParams)findViewById(com.handmark.sportcaster.R.id.home_logo).getLayoutParams();
            params.rightMargin = - Utils.getDIP(50);
    	}

        // populated scores and record
        if (awayTeam != null) {
            // Scores are set before the event check, so they still update when the event is
            // missing.
            awayScore.setText(awayTeam.getScore());
        }
        if (homeTeam != null) {
            homeScore.setText(homeTeam.getScore());
        }

        //
        // game status
        //
        if (event == null) {
            // Without an event the summary, records and status keep whatever they showed before.
            return;
        }

        long eventDate = event.getStartDate();
        String eventName = event.getPropertyValue("event-name");
        String aggOutcome = null;
        if (awayTeam != null) {
            aggOutcome = awayTeam.getPropertyValue("aggregate-outcome");
        }
        String shootoutOutcome = "";
        if (awayTeam != null) {
            shootoutOutcome = awayTeam.getPropertyValue("shootout-outcome");
        }

        String eventNumber = event.getPropertyValue("event-number");

        // A game number is added only when the event also has a name, for example name "Final" and
        // number "3" give "Final GAME 3".
        if (eventNumber.length() > 0 && eventName.length() > 0) {
            eventName += " GAME " + eventNumber;
        }

        int awayWin = 0;
        int homeWin = 0;
        boolean isAwayClinched = false;
        boolean isHomeClinched = false;
        SportsOutcomeTotal awayOutcomeTotal = null;

        if (awayTeam != null) {
            // Series wins and a "clinched" streak come from the "series" outcome total; a missing
            // total leaves zero wins and no clinch.
            awayOutcomeTotal = awayTeam.getOutcomeTotal("series");
        }
        if (awayOutcomeTotal != null) {
            awayWin = Utils.ParseInteger(awayOutcomeTotal.getWins());
            isAwayClinched = awayOutcomeTotal.getStreakType().equals("clinched");
        }
        // without a home team the away totals are used for both sides
        SportsOutcomeTotal homeOutcomeTotal = awayOutcomeTotal;
        // With a home team present its own total replaces the away fallback, even when that total
        // is null.
        if (homeTeam != null) {
            homeOutcomeTotal =  homeTeam.getOutcomeTotal("series");
        }
        if (homeOutcomeTotal != null) {
            homeWin = Utils.ParseInteger(homeOutcomeTotal.getWins());
            isHomeClinched = homeOutcomeTotal.getStreakType().equals("clinched");
        }

        StringBuilder sb = new StringBuilder();

        // if there's a series
        if(awayWin > 0 || homeWin > 0){
            // The summary is prefixed with the event name and a colon only when a name exists.
            if (eventName.length() > 0) {
                sb.append(eventName).append(": ");
            }

            // append team leading series and build accordingly
            if (awayWin > homeWin) {
                // The leader's count always comes first: away 3, home 1, not clinched, named
                // "Final GAME 5" gives "FINAL GAME 5: ABC LEADS 3 - 1" after upper-casing.
                if (awayTeam != null) {
                    sb.append(awayTeam.getAbbreviatedName());
                }
                if(isAwayClinched)
                    sb.append(" Wins ");
                else
                    sb.append(" Leads ");
                sb.append(awayWin).append(" - ").append(homeWin);
            }else if (awayWin < homeWin) {
                if (homeTeam != null) {
                    sb.append(homeTeam.getAbbreviatedName());
                }
                if(isHomeClinched)
                    sb.append(" Wins ");
                else
                    sb.append(" Leads ");
                // When home leads, its wins are written first, so home 4, away 2, clinched gives
                // "XYZ WINS 4 - 2".
                sb.append(homeWin).append(" - ").append(awayWin);
            }else {
                // Equal non-zero wins give a tie line such as "Series tied 2 - 2".
                sb.append("Series tied ").append(awayWin).append(" - ").append(homeWin);
            }

            ThemeHelper.setPrimaryTextColor(bottomBoxText);
            // Appended to the text cleared at the top and upper-cased, while the game date moves
            // to the top box.
            bottomBoxText.append(sb.toString().toUpperCase());
            topBoxText.setText(Utils.formatDateShort(getContext(), eventDate, true).toUpperCase());
            topBoxText.setVisibility(View.VISIBLE);
        }
        // if aggregate
        else if (aggOutcome != null &&
                (aggOutcome.equals("win") || aggOutcome.equals("loss"))){

            // The aggregate line lists home before away, and a missing home team counts as 0.
            int awayAgg = Utils.ParseInteger(awayTeam.getPropertyValue("score-aggregate"));
            int homeAgg = 0;
            if (homeTeam != null) {
                homeAgg = Utils.ParseInteger(homeTeam.getPropertyValue("score-aggregate"));
            }
            // With tied aggregates the event name is left out so there is room for the away-goals
            // winner, for example "AGG. 2 - 2, ABC WINS AWAY GOALS".
            boolean isAggTied = awayAgg == homeAgg;

            // event name (game x)
            if (!isAggTied && eventName.length() > 0) {
                sb.append(eventName).append(": ");
            }
            // aggregate scores
            sb.append("AGG. ").append(homeAgg).append(" - ").append(awayAgg);

            // away goals rule
            if (isAggTied){
                sb.append(", ");
                // An away event outcome of 1 names the away team as the away-goals winner; any
                // other value names the home team when there is one.
                if (awayTeam.getEventOutcome() == 1) {
                    sb.append(awayTeam.getAbbreviatedName());
                } else if(homeTeam != null) {
                    sb.append(homeTeam.getAbbreviatedName());
                }
                sb.append(" WINS AWAY GOALS");
            }

            ThemeHelper.setPrimaryTextColor(bottomBoxText);
            bottomBoxText.append(sb.toString().toUpperCase());
            topBoxText.setText(Utils.formatDateShort(getContext(), eventDate, true).toUpperCase());
            topBoxText.setVisibility(View.VISIBLE);
        }
        else if(shootoutOutcome.equals("win") || shootoutOutcome.equals("loss")){
            // A decided shootout puts only the event name here; the penalty score is shown later
            // in the status label.
            if (eventName.length() > 0){
                sb.append(eventName);
            }
            ThemeHelper.setPrimaryTextColor(bottomBoxText);
            bottomBoxText.append(sb.toString().toUpperCase());
            topBoxText.setText(Utils.formatDateShort(getContext(), eventDate, true).toUpperCase());
            topBoxText.setVisibility(View.VISIBLE);
        }
        else if (shootoutOutcome.equals("undecided")){
            // if event name found
            if (eventName.length() > 0){
                // An undecided shootout shows the raw aggregate property strings, unparsed, in
                // home-then-away order after the event name.
                sb.append(eventName);
            }

            // aggregate scores
            sb.append("AGG. ");
            if(homeTeam != null) {
                sb.append(homeTeam.getPropertyValue("score-aggregate"));
            }
            sb.append(" - ");
            if(awayTeam != null) {
                sb.append(awayTeam.getPropertyValue("score-aggregate"));
            }

            ThemeHelper.setPrimaryTextColor(bottomBoxText);
            bottomBoxText.append(sb.toString().toUpperCase());
            topBoxText.setText(Utils.formatDateShort(getContext(), eventDate, true).toUpperCase());
            topBoxText.setVisibility(View.VISIBLE);
        }
        else // single game
        {
            // A named single game shows its name in the bottom box and the date in the top box; an
            // unnamed one shows only the date, in the bottom box.
            if (eventName.length() > 0){
                ThemeHelper.setPrimaryTextColor(bottomBoxText);
                bottomBoxText.append(eventName.toUpperCase());
                topBoxText.setText(Utils.formatDateShort(getContext(), eventDate, true).toUpperCase());
                topBoxText.setVisibility(View.VISIBLE);
            } else {
                bottomBoxText.setText(Utils.formatDateShort(getContext(), eventDate, true).toUpperCase());
            }
        }

        // records only outside the postseason and for unnamed or non-soccer events
        if(!event.isPostSeason() && (eventName.length() == 0
                || !Constants.isSoccerLeague(eventInfoHelper.getLeagueInt()))) {
            // Records appear only outside the postseason, and for soccer only when the event has
            // no name.
            if (awayTeam != null) {
                awayRecord.setText(awayTeam.getRecord());
            }

            if (homeTeam != null) {
                homeRecord.setText(homeTeam.getRecord());
            }
        }

        // bottom right hand corner event state
        if (event.getEventStatus() == 6)
        {
            // Canceled, rescheduled and postponed each replace the status with red text and set no
            // period sub-text.
            eventStatus.setText(R.string.status_canceled);
            eventStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.live_red));
        }
        else if (event.getEventStatus() == 5)
        {
            eventStatus.setText(R.string.status_rescheduled);
            eventStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.live_red));
        }
        else if (event.getEventStatus() == 4)
        {
            eventStatus.setText(R.string.status_postponed);
            eventStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.live_red));
        }
        else
        {
            // Suspended is red, and so is its sub-text; like final, it then goes on to the period
            // sub-text below.
            if (event.getEventStatus() == 10)
            {
                eventStatus.setText(R.string.status_suspended);
                eventStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.live_red));
                eventStatusSubtext.setTextColor(ContextCompat.getColor(getContext(), R.color.live_red));
            }
            else // Final, with possible supplementary text (sub-text handled below)
            {
                // A spannable is used so a penalty line can follow the final text in a smaller
                // size.
                SpannableStringBuilder finalEventStatus = new SpannableStringBuilder(getContext().getString(R.string.status_final));

                // shootout result
                if (shootoutOutcome.equals("win") || shootoutOutcome.equals("loss")) {
                    int awayShootoutScore = 0;
                    if (awayTeam != null) {
                        awayShootoutScore = Utils.ParseInteger(awayTeam.getPropertyValue("goals-shootout"));
                    }
                    int homeShootoutScore = 0;
                    if (homeTeam != null) {
                        homeShootoutScore = Utils.ParseInteger(homeTeam.getPropertyValue("goals-shootout"));
                    }

                    // The penalty line is added only if either side scored in the shootout; home
                    // 4, away 2 appends "\nPK 4 - 2", and the span from the newline on sets 12dp
                    // text.
                    if ((awayShootoutScore > 0) || (homeShootoutScore > 0)){
                        // Final PK 4-2
                        int addStatusStartIndex = finalEventStatus.length();
                        finalEventStatus.append("\nPK ").append(String.valueOf(homeShootoutScore)).append(" - ").append(String.valueOf(awayShootoutScore));
                        finalEventStatus.setSpan(new TextAppearanceSpan(null, 0, Utils.getDIP(12), null, null), addStatusStartIndex, finalEventStatus.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // The status is centred for any decided shootout, even when no penalty line
                    // was added.
                    eventStatus.setGravity(Gravity.CENTER_HORIZONTAL);
                }

                // The final text and sub-text use the accent colour, replacing any red from
                // earlier calls.
                eventStatus.setText(finalEventStatus);
                eventStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.accent_light));
                eventStatusSubtext.setTextColor(ContextCompat.getColor(getContext(), R.color.accent_light));
            }

            // sub-text (period)
            int numPeriods = event.getRegulationPeriods();
            int periodNum = Utils.ParseInteger(event.getPeriod());

            // soccer handles periods differently
            if(!Constants.isSoccerLeague(eventInfoHelper.getLeagueInt()) && periodNum > numPeriods) {
                StringBuilder periodSb = new StringBuilder();
                // League 3 shows the bare period number.
                if (eventInfoHelper.getLeagueInt() == 3) {
                    periodSb.append(periodNum);
                } else if (eventInfoHelper.getLeagueInt() == 2) {
                    if (event.isPostSeason()) {
                        // In the postseason, league 2 counts overtimes past period 3: period 4
                        // gives "OT", period 5 gives "2OT".
                        if (periodNum - 3 > 1){
                            periodSb.append(periodNum - 3);
                        }
                        periodSb.append("OT");
                    } else {
                        if (periodNum == 4) { // regular season has a single OT period
                            // In the regular season, period 4 is "OT" and anything later is a
                            // shootout shown from stat 615 as away-home, such as "SO 3-2".
                            periodSb.append("OT");
                        } else{
                            // shootout result from stat 615
                            periodSb.append("SO ");
                            if (awayTeam != null) {
                                periodSb.append(awayTeam.getStatValue(615));
                            }
                            periodSb.append("-");
                            if (homeTeam != null) {
                                periodSb.append(homeTeam.getStatValue(615));
                            }
                        }
                    }
                } else {
                    // Other leagues use the shared short period formatter with the regulation
                    // count.
                    periodSb.append(Utils.formatPeriodShort(periodNum, numPeriods));
                }
                eventStatusSubtext.setText(periodSb);
                eventStatusSubtext.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the pre-game bottom box and the two record labels. A series, aggregate, shootout or
     * event-name summary takes the bottom box and pushes the odds into the record labels. With no
     * summary and a game not yet over, the odds fill the bottom box and the records stay in place.
     */
    protected void updateBottomBoxPreevent(
            SportsEvent event,
            ScTeam awayTeam,
            ScTeam homeTeam,
            TextView awayTextView,
            TextView homeTextView,
            TextView bottomBoxView) {

        // Leagues 2, 4 and 5 never show the wagering line; their over/under is still read below.
        boolean hideOdds = (eventInfoHelper.getLeagueInt() == 2
                || eventInfoHelper.getLeagueInt() == 4
                || eventInfoHelper.getLeagueInt() == 5);

        String wagering = "";
        if (!hideOdds) {
        	// League 3 reads the current home line; the other leagues read the general line.
        	if(eventInfoHelper.getLeagueInt() != 3)
        		wagering = event.getPropertyValue("wagering-line");
        	else
        		wagering = event.getPropertyValue("wagering-home-current");
        }

        String wageringOver = event.getPropertyValue("wagering-line-over");
        String eventName = event.getPropertyValue("event-name");
        String aggOutcome = awayTeam.getPropertyValue("aggregate-outcome");
        String shootoutOutcome = awayTeam.getPropertyValue("shootout-outcome");

        String eventNumber = event.getPropertyValue("event-number");

        // A game number is added only when there is a name, as in updateHudPostevent.
        if (eventNumber.length() > 0 && eventName.length() > 0) {
            eventName += " GAME " + eventNumber;
        }

        if (homeTeam != null && wagering.length() > 0) {
            // The line is prefixed with the upper-cased home abbreviation, so "-3.5" becomes "XYZ
            // -3.5".
            wagering = homeTeam.getAbbreviatedName().toUpperCase() + " " + wagering;
        }

        int awayWin = 0;
        int homeWin = 0;
        boolean isAwayClinched = false;
        boolean isHomeClinched = false;
        // Series totals follow the same rules as in updateHudPostevent, but the summary here
        // carries no event-name prefix.
        SportsOutcomeTotal awayOutcomeTotal = awayTeam.getOutcomeTotal("series");
        if (awayOutcomeTotal != null) {
            awayWin = Utils.ParseInteger(awayOutcomeTotal.getWins());
            isAwayClinched = awayOutcomeTotal.getStreakType().equals("clinched");
        }
        // without a home team the away totals are used for both sides
        SportsOutcomeTotal homeOutcomeTotal = awayOutcomeTotal;
        if (homeTeam != null) {
            homeOutcomeTotal = homeTeam.getOutcomeTotal("series");
        }
        if (homeOutcomeTotal != null) {
            homeWin = Utils.ParseInteger(homeOutcomeTotal.getWins());
            isHomeClinched = homeOutcomeTotal.getStreakType().equals("clinched");
        }

        StringBuilder sb = new StringBuilder();

        // if there's a series
        if (awayWin > 0 || homeWin > 0) {
            // append team leading series and build accordingly
            if (awayWin > homeWin) {
                // The leader's count comes first, as in the post-event summary: away 3, home 1
                // gives "ABC Leads 3 - 1".
                sb.append(awayTeam.getAbbreviatedName());
                if (isAwayClinched) {
                    sb.append(" Wins ");
                } else {
                    sb.append(" Leads ");
                }
                sb.append(awayWin).append(" - ").append(homeWin);
            } else if (awayWin < homeWin) {
                if (homeTeam != null) {
                    sb.append(homeTeam.getAbbreviatedName());
                }
                if (isHomeClinched) {
                    sb.append(" Wins ");
                } else {
                    sb.append(" Leads ");
                }
                sb.append(homeWin).append(" - ").append(awayWin);
            } else {
                sb.append("Series tied ").append(awayWin).append(" - ").append(homeWin);
            }
        } else if (aggOutcome.equals("win") || aggOutcome.equals("loss")){
        	// aggregate event
            if (eventName.length() > 0){
                // The aggregate line is home-then-away, as after the game, but with no away-goals
                // note.
                sb.append(eventName).append(": ");
	        }

	        int awayAggregate = Utils.ParseInteger(awayTeam.getPropertyValue("score-aggregate"));
	        int homeAggregate = 0;
	        if(homeTeam != null) {
		        homeAggregate = Utils.ParseInteger(homeTeam.getPropertyValue("score-aggregate"));
            }
	        sb.append("AGG. ").append(homeAggregate).append(" - ").append(awayAggregate);
            ThemeHelper.setPrimaryTextColor(bottomBoxView);
        } else if(shootoutOutcome.equals("win") || shootoutOutcome.equals("loss")){
            if (eventName.length() > 0){
                sb.append(eventName);
            }
            // A shootout with a result shows only the event name before the game.
            ThemeHelper.setPrimaryTextColor(bottomBoxView);
        } else if (shootoutOutcome.equals("undecided")){
            if (eventName.length() > 0){
                sb.append(eventName);
            }
            // An undecided shootout also shows only the event name here, without aggregate scores.
            ThemeHelper.setPrimaryTextColor(bottomBoxView);
        } else if (eventName.length() > 0){
            // Any other named event shows its name alone.
            ThemeHelper.setPrimaryTextColor(bottomBoxView);
            sb.append(eventName);
        }

        // True when the bottom box is taken by summary text, so the odds must go to the record
        // labels instead.
        boolean useEventName = false;
        if (sb.length() != 0) {
            useEventName = true;
            bottomBoxView.append(sb.toString().toUpperCase());
        }else if (!event.isPostEvent()){
            if (!hideOdds) {
                // combine the odds into one single string
                if(wageringOver.length() > 0){
                    sb.append(wageringOver).append(" O/U ");
                }
                sb.append(wagering);
            }
            if (sb.length() > 0) {
                bottomBoxView.append(sb.toString().toUpperCase());
            }else if(wageringOver.length() != 0 || wagering.length() != 0){
                useEventName = true;
            }
        }

        // bottom box holds the event text: split the odds across the record labels
        if(!event.isPostEvent() && useEventName && !hideOdds){
            awayTextView.setText(wageringOver);
            homeTextView.setText(wagering);
        }else{
            // The away record is set without a null check, while the home record is set only when
            // a home team exists.
            awayTextView.setText(awayTeam.getRecord());
            if (homeTeam != null) {
                homeTextView.setText(homeTeam.getRecord());
            }
        }
	}
}
