/*
 * Holds one team's depth positions keyed by their position property, and supplies the tabs that a
 * league's depth chart is split into.
 */
package com.handmark.data.sports;

import com.handmark.data.ScCode;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class DepthTeam extends SportsObject {

    private final HashMap<String, DepthPosition> mPositionMap = new HashMap<String, DepthPosition>();

    public DepthTeam(Attributes atts) {
        super(atts);
    }
    
	/**
	 * League code 0 yields three tabs, code 3 yields two, and any other code a single untitled tab
	 * with code "all". A new list is built on each call.
	 */
	public static ArrayList<ScCode> getTabs(int leagueint)	{
		ArrayList<ScCode> tabs = new ArrayList<ScCode>();
		if (leagueint == 0) {
			tabs.add(new ScCode("OFFENSE","offense"));
			tabs.add(new ScCode("DEFENSE","defense"));
			tabs.add(new ScCode("SPECIAL TEAMS","special"));
		} else if (leagueint == 3) {
			tabs.add(new ScCode("FIELDERS","fielders"));
			tabs.add(new ScCode("PITCHERS","pitchers"));
		} else {
			tabs.add(new ScCode("","all"));
		}
		return tabs;
	}
    
    public String getId() {
        return getPropertyValue("team_id");
    }
    
    /**
     * Positions with an empty position value are dropped. A repeated value replaces the earlier
     * entry, unlike the team map, where the first entry stays.
     */
    public void addPosition(DepthPosition p) {
        if (p != null) {
            String key = p.getPropertyValue("position");
            if (key.length() > 0) {
                mPositionMap.put(key, p);
            }
        }
    }
    
    public int size() {
        return mPositionMap.size();
    }
    
    /**
     * Returns null for a position key that was never added.
     */
    public DepthPosition getPosition(String key) {
        return mPositionMap.containsKey(key) ? mPositionMap.get(key) : null;
    }


}
