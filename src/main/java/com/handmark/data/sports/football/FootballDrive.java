/*
 * A play-by-play drive that passes the action type 10 to the parent whether it is built from XML
 * attributes, a Parcel or JSON. Each accessor reads one of two layouts. When isTorq is set, it
 * reads flat, underscore-named properties of the drive itself. Otherwise it reads hyphenated
 * properties, often derived from the drive's subactions, which are its plays. The start field side
 * and start yard line both split a single Torq "side yardline" value, and fall back to scanning
 * the plays for the first first-down snap by the team from getTeamId; score details come from the
 * last play.
 */
package com.handmark.data.sports.football;

import android.os.Parcel;

import com.handmark.data.sports.PlayByPlayAction;
import com.handmark.data.sports.SportsAction;
import com.handmark.utils.Utils;

import org.json.JSONObject;
import org.xml.sax.Attributes;

public class FootballDrive extends PlayByPlayAction {

	public FootballDrive(Attributes atts) {
		super(atts, 10);
	}

	public FootballDrive(Parcel in) {
		super(in, 10);
	}

	public FootballDrive(JSONObject obj) {
		super(obj, 10);
	}
	
	@Override
	public String getActionDesc() {
		return getPropertyValue("comment");
	}
	
	@Override
	public String getDriveYards() {
		// In Torq mode drive_yards_total wins and yards_on_drive is the fallback when it is empty.
		// Otherwise an empty drive-yards is rebuilt by summing yds-on-play from plays with exactly
		// one subaction, while other plays add 0. Example: plays holding one detail of 7 yards,
		// two details, and one detail of 5 yards give "12"; no plays at all gives "0".
		String yds="";
		if (isTorq) {
			yds = getPropertyValue("drive_yards_total");
			if (yds.length() == 0)
				yds = getPropertyValue("yards_on_drive");
		} else {
			yds = getPropertyValue("drive-yards");
			if (yds.length() <= 0) {
				int yardsCount = 0;
				if (subactions != null) {
					int nCount = subactions.size();
					for (int i = 0; i < nCount; i++) {
						int playYds = 0;
						SportsAction play = subactions.get(i);
						if (play.getSubActionCount() == 1) {
							SportsAction pbpAction = play.getSubAction(0);
							playYds = pbpAction.getPropertyValueInt("yds-on-play");
						}
						yardsCount += playYds;
					}
				}
				yds = String.valueOf(yardsCount);
			}
		}
		return yds;
	}
	@Override
	public String getDriveResult() {
		return isTorq ? getPropertyValue("result") : super.getDriveResult();
	}
	
	public String getDriveStartFieldSide() {
		String torqStartingYardline = "starting_yardline";	
		String startingPosition = "";
		if (isTorq) {
			String starting_yardline = getPropertyValue(torqStartingYardline);
			// A value with exactly one space, such as "AAA 25", yields "AAA"; any other shape
			// drops into the scan below instead of returning.
			String[] parts = starting_yardline.split(" ");
			if (parts.length == 2) {
				startingPosition = parts[0];
				return startingPosition;
			}
		} 
		{
			String driveTeam = getTeamId();
			if (subactions != null) {
				int nCount = subactions.size();
				for (int i = 0; i < nCount; i++) {
					SportsAction action = subactions.get(i);
					if (action.getPropertyValue("down").equals("1")) {
						if (action.getTeamId().equals(driveTeam)) {	
							// found the first line of scrimmage of the drive
							startingPosition = action.getPropertyValue("field-side");
							break;
						}
						else if (i == 0 && nCount == 1){
							// Only one action in this drive at the line of scrimmage; assume
							// the drive started there.
							startingPosition = driveTeam;
							break;
						}
					}
				}
			}
		}
		return startingPosition;
	}
	public int getDriveStartYardLine() {
		String torqStartingYardline = "starting_yardline";	
		int startingPosition = 0;
		if (isTorq) {
			String starting_yardline = getPropertyValue(torqStartingYardline);
			// Same split as the field side: "AAA 25" gives 25 through Utils.ParseInteger.
			String[] parts = starting_yardline.split(" ");
			if (parts.length == 2) {
				startingPosition = Utils.ParseInteger(parts[1]);
				return startingPosition;
			}
		} 
		{
			String driveTeam = getTeamId();
			if (subactions != null) {
				int nCount = subactions.size();
				for (int i = 0; i < nCount; i++) {
					SportsAction action = subactions.get(i);
					// The loop takes the first first-down play by the driving team, or else the
					// last play if it is a first down whatever its team; when nothing matches, the
					// result stays 0.
					String yardScrimmage = action.getPropertyValue("field-line");
					if (action.getPropertyValue("down").equals("1")) {
						if (action.getTeamId().equals(driveTeam) || (i == nCount - 1)){	
							// found the first line of scrimmage of the drive
							startingPosition = Utils.ParseInteger(yardScrimmage);
							break;
						}
					}
				}
			}
		}
		return startingPosition;
	}

	@Override
	public String getTeamId() {
		// The start-position scans compare plays against this value, so in Torq mode they match on
		// team_id.
		return isTorq ? getPropertyValue("team_id") : super.getTeamId();
	}

	public boolean isScoringDrive() {
		boolean bScoringDrive = false;
		if (isTorq) {
			String value = getPropertyValue("score_on_drive");
			// Only an exact, case-sensitive "Yes" counts; any other value, including an empty one,
			// means no score.
			bScoringDrive = value.equals("Yes");
		} else {
			if (subactions != null) {
				// Outside Torq mode the drive counts as scoring only if its final play has
				// score-on-play of "Yes".
				SportsAction lastAction = subactions.get(subactions.size() - 1);
				String scored = lastAction.getPropertyValue("score-on-play");
				bScoringDrive = scored.equals("Yes");
			}
		}
		return bScoringDrive;
	}
	
	public String getScoreTeam() {
		if (subactions != null) {
			// Both score-team getters read the final play regardless of isTorq and return "" when
			// there are no subactions.
			SportsAction lastAction = subactions.get(subactions.size() - 1);
			return lastAction.getPropertyValue("score-team");
		}
		return "";
	}
	
	public String getScoreTeamOpposing() {
		if (subactions != null) {
			SportsAction lastAction = subactions.get(subactions.size() - 1);
			return lastAction.getPropertyValue("score-team-opposing");
		}
		return "";
	}
}
