/*
 * Holds the state of one game details screen: league, event ids, the two teams and their line
 * colors, the stream link, tracking flags and formatted betting odds. State is seeded from a
 * GameDetailsSpec through initMemberVarsFromSpec, then refined by setEvent as SportsEvent data
 * arrives. setEvent merges each new event into the stored one and reassigns the away and home
 * teams. League code 29 skips team lookups and team reassignment. Other helpers read the state
 * back through getters, for example GameDetailsAdHelper reads the league and the ad-targeted flag.
 */
package com.cydevia.eventdetails.v1.common.helpers;

import android.graphics.Color;
import android.text.TextUtils;

import com.cydevia.common.appconfig.AppConfigManager;
import com.cydevia.common.events.PrimpyConsensusType;
import com.cydevia.common.events.PrimpyScoresOdds;
import com.cydevia.common.events.PrimpyScoresOddsConsensus;
import com.cydevia.common.events.PrimpyScoresOddsConsensusOutcome;
import com.cydevia.common.events.PrimpyScoresOddsTeamConsensus;
import com.cydevia.common.events.PrimpyTeamConsensusType;
import com.cydevia.common.events.PrimpyTeamOutcomes;
import com.cydevia.data.Constants;
import com.cydevia.data.sports.Participant;
import com.cydevia.data.sports.ScTeam;
import com.cydevia.data.sports.SportsEvent;
import com.cydevia.data.sports.SportsFactory;
import com.cydevia.database.SportsDatabase;
import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.v1.ui.model.GameDetailsSpec;
import com.cydevia.settings.debug.DebugSettingsRepository;
import com.cydevia.utils.Utils;

import java.text.DecimalFormat;

public class GameDetailsEventInfoHelper {

    private static final String TAG = GameDetailsEventInfoHelper.class.getSimpleName();
    private String mEventKey;
    private String mCbsEventId;
    private int mLeagueInt;
    private String mLeague;
    private SportsEvent mEvent;
    private String mAwayTeamId;
    private String mHomeTeamId;
    private ScTeam mAwayScTeam;
    private ScTeam mHomeScTeam;
    private int mEventFrom;
    private boolean enhancedTorqEvent = true;
    /**
     * Line colors for each team, set in updateTeamColors; they stay 0 until that runs.
     */
    private int mAwayColorInt;
    private int mHomeColorInt;
    /**
     * Empty until setFuboStreamUrl is called; getFuboStreamUrl treats empty as missing.
     */
    private String fuboStreamUrl = "";

    private boolean torqConnected;

    // tracks whether Fubo has been tracked yet, so it is tracked at most once
    private boolean hasTrackedFubo;

    private boolean shouldShowFuboForEvent;

    private boolean hasGameResourcesRequestCompleted;

    private boolean hasAdTargetedAlertDetails;

    /**
     * Display strings filled by setOdds. They are not reset there, so values from an earlier call
     * remain when newer data lacks them.
     */
    private String oddsOverUnder;
    private String oddsHomeMoneyline;
    private String oddsAwayMoneyline;
    private String oddsSpread;

    /**
     * A null spec leaves all state unchanged. The spec's league must be non-null, because it is
     * lowercased before being mapped to a league code. Team ids from the spec replace stored ones
     * only when non-empty, and teams are loaded from the database only when none is held yet, so
     * calling this after setEvent keeps the event's teams.
     */
    public void initMemberVarsFromSpec(GameDetailsSpec spec, int eventFrom) {
        if (spec == null) {
            return;
        }
        mEventFrom = eventFrom;

        mCbsEventId = spec.getEventId();
        mLeague = spec.getLeague().toLowerCase();
        mEventKey = spec.getEventKey();
        mLeagueInt = Constants.leagueFromCode(mLeague);

        this.enhancedTorqEvent = spec.isEnhancedTorq();

        // some sports don't support teams in the team table
        if (29 != mLeagueInt) {

            if (!TextUtils.isEmpty(spec.getAwayTeamId())) {
                mAwayTeamId = spec.getAwayTeamId();
            }
            if (!TextUtils.isEmpty(spec.getHomeTeamId())) {
                mHomeTeamId = spec.getHomeTeamId();
            }

            if( mAwayTeamId != null && mAwayScTeam == null)  {
                // Synchronous database lookup by stats id within the league; SportsFactory turns
                // the row into an ScTeam.
                mAwayScTeam = SportsFactory.createTeam(SportsDatabase.getDatabase().teamsDao().getTeamByStatsId(mAwayTeamId, mLeagueInt));
            }
            if( mHomeTeamId != null && mHomeScTeam == null) {
                mHomeScTeam = SportsFactory.createTeam(SportsDatabase.getDatabase().teamsDao().getTeamByStatsId(mHomeTeamId, mLeagueInt));
            }
        }
    }

    /**
     * Sides come from each participant's away flag rather than its position, so positions 0 and 1
     * may be in either order. Participants that are not ScTeam are ignored, and if both report the
     * same side the second one wins.
     */
    private void initMemberVarsFromEvent(SportsEvent event) {

        if (event != null) {
            mEvent = event;
            mLeagueInt = mEvent.getSportCode();

            Participant team1 = mEvent.getParticipantByPosition(0);
            if (team1 instanceof ScTeam) {
                if (((ScTeam) team1).isAwayTeam()) {
                    mAwayScTeam = (ScTeam) team1;
                    mAwayTeamId = ((ScTeam) team1).getID();
                } else {
                    mHomeScTeam = (ScTeam) team1;
                    mHomeTeamId = ((ScTeam) team1).getID();
                }
            }
            Participant team2 = mEvent.getParticipantByPosition(1);
            if (team2 instanceof ScTeam) {
                if (((ScTeam) team2).isAwayTeam()) {
                    mAwayScTeam = (ScTeam) team2;
                    mAwayTeamId = ((ScTeam) team2).getID();
                } else {
                    mHomeScTeam = (ScTeam) team2;
                    mHomeTeamId = ((ScTeam) team2).getID();
                }
            }
        }
    }

    /**
     * The first event seeds the state; then the incoming event is merged with the stored one and
     * the result is kept, so on the first call the event is merged with itself. After that, both
     * participants are expected to be ScTeam. If either is missing, the old teams stay and only an
     * error is logged. Colors are recomputed last because they depend on the teams.
     */
    public void setEvent(SportsEvent event) {
        if (event == null) {
            return;
        }

        if (mEvent == null) {
            initMemberVarsFromEvent(event);
        }

        SportsEvent event_cpy = mEvent;
        event_cpy = event.mergeWithEvent(event_cpy);
        mEvent = event_cpy;

        // some sports don't support teams in the team table
        if( 29 ==mLeagueInt ) {
            // For league code 29 the merged event is kept, but teams and colors are left as they
            // were.
            return;
        }

        ScTeam team1 = (ScTeam) event_cpy.getParticipantByPosition(0);
        ScTeam team2 = (ScTeam) mEvent.getParticipantByPosition(1);

        if (team1 == null || team2 == null) {
            Diagnostics.e(TAG, "teams are null!");
        } else {

            if (team1.isAwayTeam()) {
                mAwayScTeam = team1;
                mHomeScTeam = team2;
            } else {
                mHomeScTeam = team1;
                mAwayScTeam = team2;
            }

            mAwayTeamId = mAwayScTeam.getID();
            mHomeTeamId = mHomeScTeam.getID();
        }

        updateTeamColors();
    }

    /**
     * Reads each team's color property as a hex string. Six or more characters are parsed in base
     * 16, e.g. "1A2B3C" becomes 0x1A2B3C before Utils.getColorForLine maps it. A missing team, a
     * null value or a shorter string falls back to Color.GRAY.
     */
    public void updateTeamColors() {
        String awayColor = "";
        if (mAwayScTeam != null) {
            awayColor = mAwayScTeam.getPropertyValue("sc:tco");
        }
        String homeColor = "";
        if (mHomeScTeam != null) {
            homeColor = mHomeScTeam.getPropertyValue("sc:tco");
        }
        if (awayColor != null && awayColor.length() >= 6) {
            mAwayColorInt = Utils.getColorForLine(Integer.parseInt(awayColor, 16));
        } else {
            mAwayColorInt = Color.GRAY;
        }
        if (homeColor != null && homeColor.length() >= 6) {
            mHomeColorInt = Utils.getColorForLine(Integer.parseInt(homeColor, 16));
        } else {
            mHomeColorInt = Color.GRAY;
        }
    }

    /**
     * Builds "<away city> at <home city>"; a missing team leaves its side blank, e.g. " at
     * Springfield".
     */
    public String getGameId() {
        String gameTag = "";
        if (mAwayScTeam != null) {
            gameTag += mAwayScTeam.getCityName();
        }
        gameTag += " at ";
        if (mHomeScTeam != null) {
            gameTag += mHomeScTeam.getCityName();
        }
        return gameTag;
    }

    public String getLeague() {
        return mLeague;
    }

    public int getLeagueInt() {
        return mLeagueInt;
    }

    public SportsEvent getEvent() {
        return mEvent;
    }

    public String getAwayTeamId() {
        return mAwayTeamId;
    }

    public String getHomeTeamId() {
        return mHomeTeamId;
    }

    public String getEventKey() {
        return mEventKey;
    }

    public int getEventFrom() {
        return mEventFrom;
    }

    public ScTeam getAwayTeam() {
        return mAwayScTeam;
    }

    public ScTeam getHomeTeam() {
        return mHomeScTeam;
    }

    public int getAwayColorInt() {
        return mAwayColorInt;
    }

    public int getHomeColorInt() {
        return mHomeColorInt;
    }

    /**
     * True only when the team exists and its conference property equals "all-star-team", ignoring
     * case.
     */
    public boolean isAwayTeamAllStar() {
        return mAwayScTeam != null && "all-star-team".equalsIgnoreCase(mAwayScTeam.getPropertyValue("conference"));
    }

    public boolean isHomeTeamAllStar() {
        return mHomeScTeam != null && "all-star-team".equalsIgnoreCase(mHomeScTeam.getPropertyValue("conference"));
    }

    /**
     * The debug setting forces any event to count as live; the event itself must be non-null.
     */
    public static boolean isLiveEvent(SportsEvent event) {
        return event.isLive() || DebugSettingsRepository.INSTANCE.isGameDetailsForceLive();
    }

    public void setTorqConnected(boolean torqConnected) {
        this.torqConnected = torqConnected;
    }

    public void setFuboStreamUrl(String url) {
        this.fuboStreamUrl = url;
    }

    /**
     * Prefers the stored URL and falls back to a fixed URL only when the debug setting forces the
     * button; returns null when neither applies. Config click params are appended with "&" if the
     * URL already has a query, else "?", e.g. "path?id=1" with "a=b" gives "path?id=1&a=b".
     */
    public String getFuboStreamUrl() {
        String url = null;
        if (!TextUtils.isEmpty(fuboStreamUrl)) {
            url = fuboStreamUrl;

        } else if (DebugSettingsRepository.INSTANCE.isFuboButtonForced()) {
            url = "https://www.fubo.tv";
        }
        if (!TextUtils.isEmpty(url)) {
            String fuboClickUrlParams = AppConfigManager.INSTANCE.getFuboClickUrlParams();

            if (!TextUtils.isEmpty(fuboClickUrlParams)) {
                if (url.contains("?")) {
                    url += "&" + fuboClickUrlParams;
                } else {
                    url += "?" + fuboClickUrlParams;
                }
            }
        }
        return url;
    }

    public boolean hasTrackedFubo() {
        return hasTrackedFubo;
    }

    public void setHasTrackedFubo() {
        this.hasTrackedFubo = true;
    }

    public void setHasGameResourcesRequestCompleted(boolean b) {
        this.hasGameResourcesRequestCompleted = b;
    }

    /**
     * The loaded event's id wins over the spec's id when non-empty.
     */
    public String getCbsId() {
        if (mEvent != null && !TextUtils.isEmpty(mEvent.getCBSId())) {
            return mEvent.getCBSId();
        }
        return mCbsEventId;
    }

    /**
     * Checks in order and returns the first non-empty value: the event key, the event's getCBSId,
     * the event's getID, then the spec's event id.
     */
    public String getEventKeyOrId() {
        if (!TextUtils.isEmpty(getEventKey())) {
            return getEventKey();
        }
        if (mEvent != null) {
            if (!TextUtils.isEmpty(mEvent.getCBSId())) {
                return mEvent.getCBSId();
            }
            if (!TextUtils.isEmpty(mEvent.getID())) {
                return mEvent.getID();
            }
        }
        return mCbsEventId;
    }

    public void setShouldShowFuboForEvent(boolean shouldShowFuboForEvent) {
        this.shouldShowFuboForEvent = shouldShowFuboForEvent;
    }

    public void setHasAdTargetedAlertDetails(boolean hasAdTargetedAlertDetails) {
        this.hasAdTargetedAlertDetails = hasAdTargetedAlertDetails;
    }

    public boolean hasAdTargetedAlertDetails() {
        return hasAdTargetedAlertDetails;
    }

    /**
     * Team consensus data is read first; general consensus then only fills fields that are still
     * empty. Team ids are parsed to integers so they can be matched against outcome team ids. An
     * unparseable or null id is logged and leaves its side null, so team-matched outcomes for that
     * side are skipped.
     */
    public void setOdds(final PrimpyScoresOdds odds) {
        if (odds == null) return;

        Integer home = null;
        try {
            home = Integer.parseInt(getHomeTeamId());
        } catch (NumberFormatException e) {
            Diagnostics.w(TAG, e);
        }
        Integer away = null;
        try {
            away = Integer.parseInt(getAwayTeamId());
        } catch (NumberFormatException e) {
            Diagnostics.w(TAG, e);
        }

        if (odds.getLinesTeamConsensus() != null) {
            PrimpyScoresOddsTeamConsensus linesTeam = odds.getLinesTeamConsensus();

            if (null != linesTeam.getTeamConsensusTypes()) {
                for (PrimpyTeamConsensusType type : linesTeam.getTeamConsensusTypes()) {

                    switch (type.getName()) {
                        case "spread_current":
                            // Takes the spread of the first home-team outcome with a non-null
                            // spread; the inner break leaves only this loop. The pattern always
                            // shows a sign and at most one decimal, e.g. 7 gives "+7" and -3.5
                            // gives "-3.5". Text that is not a number is kept as it is.
                            for (PrimpyTeamOutcomes out : type.getTeamOutcomes()) {
                                if (home != null && home.equals(out.getTeamId())) {
                                    if (null != out.getSpread()) {
                                        try {
                                            double spread = Double.parseDouble(out.getSpread());
                                            DecimalFormat df = new DecimalFormat("+0.#;-0.#");
                                            oddsSpread = df.format(spread);
                                        } catch (NumberFormatException e) {
                                            oddsSpread = out.getSpread();
                                        }
                                        break;
                                    }
                                }
                            }
                            break;

                        case "total_current":
                            // Uses the total of the first outcome typed "over", ignoring case.
                            for (PrimpyTeamOutcomes out : type.getTeamOutcomes()) {
                                if ("over".equalsIgnoreCase(out.getType())) {
                                    oddsOverUnder = out.getTotal();
                                    break;
                                }
                            }
                            break;

                        case "moneyline_current":
                            // Every outcome is checked, so a later outcome for the same team
                            // overwrites an earlier one.
                            for (PrimpyTeamOutcomes out : type.getTeamOutcomes()) {
                                if (home != null && home.equals(out.getTeamId())) {
                                    oddsHomeMoneyline = out.getOdds();
                                } else if (away != null && away.equals(out.getTeamId())) {
                                    oddsAwayMoneyline = out.getOdds();
                                }
                            }
                            break;
                    }
                }
            }
        }

        if (odds.getLinesConsensus() != null) {
            PrimpyScoresOddsConsensus value = odds.getLinesConsensus();

            if (value.getConsensusTypes() != null) {
                for (PrimpyConsensusType type : value.getConsensusTypes()) {

                    switch (type.getName()) {
                        case "spread_current":
                            // Fallback used only when the team data gave no spread; it is
                            // formatted the same way.
                            if (TextUtils.isEmpty(oddsSpread) && null != type.getSpread()) {
                                try {
                                    double spread = Double.parseDouble(type.getSpread());
                                    DecimalFormat df = new DecimalFormat("+0.#;-0.#");
                                    oddsSpread = df.format(spread);
                                } catch (NumberFormatException e) {
                                    oddsSpread = type.getSpread();
                                }
                            }
                            break;

                        case "total_current":

                            if (TextUtils.isEmpty(oddsOverUnder) && !TextUtils.isEmpty(type.getTotal())) {
                                oddsOverUnder = type.getTotal();
                            }

                            break;

                        case "moneyline_current":

                            // The whole block is skipped once a home moneyline exists, so in that
                            // case a missing away value is not filled here. Otherwise the first
                            // "home" and "away" outcomes fill whichever side is still empty.
                            if (TextUtils.isEmpty(oddsHomeMoneyline)) {
                                if (null != type.getOutcomes()) {
                                    for (PrimpyScoresOddsConsensusOutcome out : type.getOutcomes()) {
                                        if (TextUtils.isEmpty(oddsHomeMoneyline) && "home".equalsIgnoreCase(out.getType())) {
                                            oddsHomeMoneyline = out.getOdds();
                                        } else if (TextUtils.isEmpty(oddsAwayMoneyline) && "away".equalsIgnoreCase(out.getType())) {
                                            oddsAwayMoneyline = out.getOdds();
                                        }
                                    }
                                }
                            }

                            break;
                    }
                }
            }
        }
    }

    public String getOverUnder() {
        return oddsOverUnder;
    }

    public String getSpread() {
        return oddsSpread;
    }

    public String getHomeMoneyline() {
        return oddsHomeMoneyline;
    }

    public String getAwayMoneyline() {
        return oddsAwayMoneyline;
    }

    /**
     * True when at least one of the four odds strings is non-empty.
     */
    public boolean hasOdds() {
        return !TextUtils.isEmpty(oddsAwayMoneyline) || !TextUtils.isEmpty(oddsHomeMoneyline) || !TextUtils.isEmpty(oddsSpread) || !TextUtils.isEmpty(oddsOverUnder);
    }

}
