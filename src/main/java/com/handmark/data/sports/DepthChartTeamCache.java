/*
 * Loads one team's depth chart through GsonDataCache from a file named "depthchart-" plus the team
 * id plus ".dat", and wraps the parsed container in a DepthTeam for getTeam.
 */
package com.handmark.data.sports;

import com.handmark.data.GsonDataCache;
import com.handmark.data.depthchart.DataContainer;
import com.handmark.data.depthchart.DepthTeam;

public class DepthChartTeamCache  extends GsonDataCache<DataContainer> {

	private DepthTeam team;
	
	private DepthChartTeamCache(String teamId) {
		super(DataContainer.class, "depthchart-"+teamId+".dat");
	}
	
	public static DepthChartTeamCache getTempInstance(String teamId) {
		return new DepthChartTeamCache(teamId);
	}
	
	public DepthTeam getTeam() {
		return team;
	}

	@Override
	public void onGsonContentParsed(DataContainer result) {
		// team stays null until a result with data arrives. A null result, or one without data,
		// leaves any earlier team in place.
		if(result!=null && result.data!=null) {
			team = new DepthTeam(result);
		}
	}
}
