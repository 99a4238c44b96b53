/*
 * Represents one bracket-game entry the user holds in a league. Its fields are SportsObject
 * properties such as league_id, type, team_id and join_link, and it keeps an ordered list of
 * bracket objects. A parser builds the team and calls addBracket for each bracket. Callers then
 * query its type, the status for a bracket number, or a share intent for inviting others.
 * Parceling writes the inherited fields, then the bracket count, then each bracket, and the Parcel
 * constructor reads them back in that same order.
 */
package com.cydevia.fantasy;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Preferences;
import com.cysario.adlib.AdsConfig;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class FantasyTeam extends SportsObject implements Parcelable
{
    public static final String EXTRA_FANTASY_TEAM = "fantasyTeam";
    public static final String PREF_FORCE_ENHANCED_OFF = "forceEnhancedOff";
    public static final String BRACKET_MANAGER_TYPE = "opm";
    public static final String BRACKET_CHALLENGE_TYPE = "opc";
    public static final String BRACKET_CHALLENGE_RBR_TYPE = "opcr";
    
    /**
     * Kept in insertion order; getStatus treats position 0 as bracket number 1.
     */
    ArrayList<SportsObject> brackets = new ArrayList<SportsObject>();
    
    public FantasyTeam() { }
    
    public FantasyTeam(Parcel in) 
    {
        // Must mirror writeToParcel: inherited fields first, then the count, then exactly that
        // many brackets.
        super(in);
        int n = in.readInt();
        for(int i = 0; i < n; i++) {
            SportsObject o = new SportsObject(in);
            brackets.add(o);
        }
    }

    public FantasyTeam(Attributes atts) 
    {
        super(atts);
    }
    
    public String getLeagueId() 
    {
        // An empty league_id falls back to league_name, so some entries are identified by their
        // league name instead.
        String id = this.getPropertyValue("league_id");
        if(id.length() == 0) {
            id = this.getPropertyValue("league_name");
        }
        return id;
    }
    
    public String getBracketNumber()
    {
        return this.getPropertyValue("bracket_number");
    }

    public boolean isEnhanced()
    {
        // The forceEnhancedOff preference can hide the flag only while diagnostics are enabled;
        // otherwise it is ignored.
        if(Diagnostics.getInstance().isEnabled() && Preferences.getSimplePref(PREF_FORCE_ENHANCED_OFF, false)) {
            return false;
        }
        // Only the exact string "1" counts as enhanced.
        return getPropertyValue("is_enhanced").equals("1");
    }

    public String getType() 
    {
        return this.getPropertyValue("type");
    }

    public boolean isBracketManagerType()
    {
        // Comparing from the constant keeps these checks false instead of throwing if the type is
        // null.
        return BRACKET_MANAGER_TYPE.equals(getType());
    }

    public boolean isBracketChallengeType()
    {
        return BRACKET_CHALLENGE_TYPE.equals(getType());
    }

    public boolean isBracketChallengeRbrType()
    {
        return BRACKET_CHALLENGE_RBR_TYPE.equals(getType());
    }

    public int getMaxBrackets()
    {
        return getPropertyValueInt("max_brackets");
    }

    public boolean isCommissioner()
    {
        return "1".equals(getPropertyValue("commissioner"));
    }

    public Intent getInviteIntent()
    {
        // Append the configured BPM tracking tag to the join link
        String url = getPropertyValue("join_link");
        // "/join" becomes "/join?" plus the tag; "/join?a=1" becomes "/join?a=1&" plus the tag; a
        // link already ending in & gets no second separator.
        if(url.indexOf('?') == -1) {
            url += "?";
        } else { 
            if(!url.endsWith("&")) {
                url += "&";
            }
        }
        url += AdsConfig.getAppConfigPref("appConfigBpmTag");

        // The subject line is repeated as the body's first line, followed by the adjusted link.
        String message = "Join my " + AdsConfig.getAppConfigPref("appConfigYear") + " CBS Sports bracket group!\n\n" + url + "\n\n";
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String subject = "Join my " + AdsConfig.getAppConfigPref("appConfigYear") + " CBS Sports bracket group!";
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
        return shareIntent;
    }
    
    public String getSport() 
    {
        // A fixed value regardless of stored properties; FantasyTeamsCache keeps only teams whose
        // sport property equals this string.
        return "mayhem";
    }
    
    public int getBracketCount() {
        return brackets.size();
    }
    
    @Override
    public FantasyTeam clone() 
    {
        FantasyTeam f = new FantasyTeam();
        f.copyProperties(this);
        // Shares the same bracket objects with the original, so editing a bracket through either
        // team affects both.
        f.brackets.addAll(this.brackets);
        return f;
    }
    
    public String getStatus(String bracket_number) 
    {
        String s;
        // An empty number or "1" reads the first bracket by position. Any other number searches
        // each bracket's number property: getStatus("3") returns the status of the bracket
        // numbered "3", or "incomplete" if none matches.
        if((bracket_number.length() == 0) || bracket_number.equals("1"))
        {
            SportsObject bb = getBracket(0);
            s = (bb != null) ? bb.getPropertyValue("status") : "incomplete";
        }
        else
        {
            s = "incomplete";
            for(SportsObject b : brackets) 
            {
                if(b.getPropertyValue("number").equals(bracket_number))
                {
                    s = b.getPropertyValue("status");
                    break;
                }
            }
        }
        return s;
    }
    
    public SportsObject getBracket(int bracketPos) {
        SportsObject s = null;
        // Negative or too-large positions return null rather than throwing.
        if(bracketPos >= 0 && bracketPos < brackets.size()) {
            s = brackets.get(bracketPos);
        }
        return s;
    }
    
    public void addBracket(SportsObject bracket) {
        this.brackets.add(bracket);
    }

    @Override
    public String getID()
    {
        // An empty team_id falls back to the inherited ID.
        String id = getPropertyValue("team_id");
        if(id.length() == 0) {
            id = super.getID();
        }
        return id;
    }

    @Override
    public boolean equals(Object ob) 
    {
        if(ob instanceof FantasyTeam) 
        {
            FantasyTeam ft = (FantasyTeam)ob;
            if(getID().equals(ft.getID())) 
            {
                String tt = this.getType();
                // An empty type never matches, so two untyped teams are unequal even with the same
                // ID; a matching type also requires a non-empty, equal league id.
                if(tt.length() > 0 && tt.equals(ft.getType()))
                {
                    String lid = getLeagueId();
                    if(lid == null || lid.length() == 0) {
                        return false;
                    }
                    return lid.equals(ft.getLeagueId());
                } 
            }
        }
        return false;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) 
    {
        super.writeToParcel(dest, flags);
        // The count goes first so the Parcel constructor knows how many brackets follow.
        dest.writeInt(brackets.size());
        for(SportsObject bb : brackets) {
            bb.writeToParcel(dest, flags);
        }
    }
    
    public static final Parcelable.Creator<FantasyTeam> CREATOR
        = new Parcelable.Creator<FantasyTeam>() {
                public FantasyTeam createFromParcel(Parcel in) {
                    return new FantasyTeam(in);
                }

                public FantasyTeam[] newArray(int size) {
                    return new FantasyTeam[size];
                }
            };

    public String getLeagueName() {
        return getPropertyValue("league_name");
    }

    public String getLogoUrl() {
        return getPropertyValue("logo");
    }

    public String getTeamId() {
        String id =  getPropertyValue("team_id");
        // An empty team_id falls back to team_name, unlike getID, which falls back to the
        // inherited ID.
        if(id.length() == 0) {
            id = getPropertyValue("team_name");
        }
        return id;
    }

}
