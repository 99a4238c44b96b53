/*
 * Picks two award objects from a sports event and orders them as the lhs and rhs key players for
 * the game info list. It tags each player with a team-side property: lhs is always away and rhs is
 * always home. The constructor does all the sorting, side colors arrive later through
 * setSideColors, and handleSetStat fills a stat row's label and value from a player's properties.
 * Any exception while sorting leaves both players null, so callers must handle null from the
 * player getters.
 */
package com.cydevia.data.sports;

import android.view.View;
import android.widget.TextView;

import com.cydevia.data.Configuration;
import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.v1.ui.adapters.GameInfoAdapter;
import com.cydevia.utils.ThemeHelper;
import com.cysario.sclib.R;

public class KeyPlayers implements GameInfoAdapter.GameInfoModelItem
{
    /**
     * Both player slots stay null unless the event has exactly two awards and sorting completes
     * without an exception.
     */
    protected SportsObject lhsPlayer;
    protected SportsObject rhsPlayer;
    /**
     * Defaults to true and nothing here changes it. Only subclasses or same-package code can set
     * it through this protected field.
     */
    protected boolean bShowPosition = true;

    /**
     * Both colors stay 0 until setSideColors is called.
     */
    private int mLhsColorInt;
    private int mRhsColorInt;

    private int leagueint;

    /**
     * Filled only when the event has exactly two participants: position 0 feeds the lhs ids and
     * position 1 feeds the rhs ids. Otherwise they stay null.
     */
    private String lhsTeamStatsId;
    private String rhsTeamStatsId;
    private String lhsTeamCbsId;
    private String rhsTeamCbsId;

    public KeyPlayers(SportsEvent event, int leagueint) {
    	try {
            this.leagueint = leagueint;
    		// The first award's "name" property decides how the two awards are split by side. A
    		// null name makes the string switch throw NullPointerException, which the catch turns
    		// into null players.
    		if(event != null && event.getAwardCount() == 2) {
    			final String keyA = "name";
    			SportsObject a = event.getAward(0);
    			String thisValue = a.getPropertyValue(keyA);
                switch (thisValue) {
                    case "star-of-the-game":
                    case "player-of-the-game":
                        // If participant 0 is not an ScTeam, this cast throws ClassCastException,
                        // which also lands in the catch.
                        ScTeam t = (ScTeam) event.getParticipantByPosition(0);
                        boolean isFirstPlayerTeamAway = t.isAwayTeam();
                        String teamCbsId = t.getPropertyValue("cbs-id");

                        String awardCbsTeamId = a.getPropertyValue("team-id");
                        // Award 0 goes left if participant 0 is the away team and its cbs-id
                        // equals the award's team-id, or participant 0 is the home team and its
                        // cbs-id does not. Otherwise award 0 is taken as home. A null
                        // teamCbsId throws and is caught.
                        if (isFirstPlayerTeamAway == teamCbsId.equals(awardCbsTeamId)) {
                            lhsPlayer = event.getAward(0);
                            lhsPlayer.setProperty("team-side", "away");
                            rhsPlayer = event.getAward(1);
                            rhsPlayer.setProperty("team-side", "home");
                        } else {
                            rhsPlayer = event.getAward(0);
                            rhsPlayer.setProperty("team-side", "home");
                            lhsPlayer = event.getAward(1);
                            lhsPlayer.setProperty("team-side", "away");
                        }
                        break;

                    // Award 0 is already the away player here, so the awards keep their order.
                    case "away_key_player":
                        lhsPlayer = event.getAward(0);
                        lhsPlayer.setProperty("team-side", "away");
                        rhsPlayer = event.getAward(1);
                        rhsPlayer.setProperty("team-side", "home");
                        break;

                    default:
                        //Assume home is first.
                        rhsPlayer = event.getAward(0);
                        rhsPlayer.setProperty("team-side", "home");
                        lhsPlayer = event.getAward(1);
                        lhsPlayer.setProperty("team-side", "away");
                        break;
                }
                    // The team ids are read after the players are placed. An exception here still
                    // nulls both players through the catch.
                    if(event.getParticipantCount() == 2) {
                        lhsTeamStatsId = event.getParticipantByPosition(0).getID();
                        lhsTeamCbsId = event.getParticipantByPosition(0).getCBSId();
                        rhsTeamStatsId = event.getParticipantByPosition(1).getID();
                        rhsTeamCbsId = event.getParticipantByPosition(1).getCBSId();

                    }
    		}
    	} catch (Exception e) {
    		// Logs the failure and clears both players. Team ids assigned before the failure keep
    		// their values.
    		Diagnostics.e("KeyPlayers", e);
    		lhsPlayer = null;
    		rhsPlayer = null;
    	}
    }
    
	public SportsObject getLhsPlayer() {
		return lhsPlayer;
	}
    
	public SportsObject getRhsPlayer() {
		return rhsPlayer;
	}

    public int getLhsColor() {
        return mLhsColorInt;
    }

    public int getRhsColor() {
        return mRhsColorInt;
    }

    public String getLhsTeamStatsId() { return lhsTeamStatsId; }

    public String getRhsTeamStatsId() { return rhsTeamStatsId; }

    public String getLhsTeamCbsId() { return lhsTeamCbsId; }

    public String getRhsTeamCbsId() { return rhsTeamCbsId; }

    public boolean showPosition() {
        return bShowPosition;
    }

    public void setSideColors(int lhsColor, int rhsColor) {
        mLhsColorInt = lhsColor;
        mRhsColorInt = rhsColor;
    }

    public void onDisplayAvailableStats(SportsObject obj, View view) {
        if (view != null) {
            view.setVisibility(View.GONE); // hide it; override to make it non-gone
        }
    }

    /**
     * Finds a stat row by resId inside vg and makes it visible. It then writes statName as the
     * label and the player's property named statName as the value, each colored by ThemeHelper. A
     * missing row, label or value view is skipped without error.
     */
    protected void handleSetStat(View vg, int resId, SportsObject player, String statName) {
        View v = vg.findViewById(resId);
        if (v != null) {
            v.setVisibility(View.VISIBLE);
            TextView tv;
            tv = (TextView) v.findViewById(R.id.stat_name);
            if (tv != null) {
                ThemeHelper.setAccentTextColor(tv);
                tv.setTypeface(Configuration.getProximaNovaBoldFont());
                tv.setText(statName);
            }
            tv = (TextView) v.findViewById(com.handmark.sportcaster.R.id.stat_value);
            if (tv != null) {
                ThemeHelper.setPrimaryTextColor(tv);
                String text = player.getPropertyValue(statName);
                // With leagueint 1, "0.325" becomes ".325"; with leagueint 3 it stays "0.325".
                // String.replace swaps every "0." in the text, not only the leading one.
                if (leagueint != 3 && text.startsWith("0.")) //Leading zero is kept only for league 3. ex. (.325) vs (0.325)
                {
                    text = text.replace("0.", ".");
                }
                tv.setText(text);
            }
        }
    }
}
