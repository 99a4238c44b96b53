package com.handmark.data.sports;

import android.os.Parcel;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/////////////////////////////////////////////////////////////////////////////
// This class is for storing information received from the COMEIN HTTP server.

//     <player player_id="11210" team_id="67" team_name="DV Leverkusen"
//season="2010">
//	<profile team_id="67" summary="General Player Statistics" competition_name="All" gp="27"
//ga="6" gp_in="21" gp_dws="6" gp_w="12" gp_draw="7" gp_l="8" atr_points="46" atr_rank="363"/>
//	<stat-group stat-group-name="profile" summary="General Player Statistics">
//		<stat stat-type="gp" short-desc="Games Played" value="27"/>
//		<stat stat-type="ga" short-desc="Games Appeared" value="6"/>
//		<stat stat-type="gp-in" short-desc="Games Played In" value="21"/>
//		<stat stat-type="gp-dws" short-desc="Games Dressed" value="6"/>
//	</stat-group>
//	<stat-group stat-group-name="performance" summary="Performance Statistics">
//		<stat stat-type="w" short-desc="Victories" value="12"/>
//		<stat stat-type="draw" short-desc="Draws" value="7"/>
//		<stat stat-type="l" short-desc="Losses" value="8"/>
//	</stat-group>
//	<stat-group stat-group-name="miscellaneous" summary="Miscellaneous Statistics">
//		<stat stat-type="points" short-desc="Points" value="46"/>
//		<stat stat-type="atr-rank" short-desc="Advanced Runtime Rank" value="363"/>
//	</stat-group>
//</player>
/////////////////////////////////////////////////////////////////////////////
public class SportsSeason extends SportsObject {

	//@ Constructor

	public SportsSeason(Parcel parcel) {
		// Stat groups are not restored from the parcel; statGroups starts empty.
		super(parcel);
	}
	
	public SportsSeason(Attributes atts) {
		super(atts);
	}

	//@ Proposed methods
	
	public int size() {
		return statGroups.size();
	}
	
	public SportsObject getItem(int position) {
		// Out-of-range positions give null instead of throwing.
		if (position >= 0 && position < statGroups.size()) {
			return statGroups.get(position);
		}
		
		return null;
	}
	
	public SportsObject getItem(String name) {
		// Returns the first group whose stat-group-name matches, or null.
		for (int i = 0; i < statGroups.size(); i++) {
			SportsObject object = statGroups.get(i);
			if (object.getPropertyValue("stat-group-name").equals(name)) {
				return object;
			}
		}
		
		return null;
	}
	
	/*
	 * 
	 * <player player_id="353032"
	 * team_id="1" team_name="FC Bayern Munich" season="2010">
	 * <profile team_id="1" summary="General Player Statistics"
	 * competition_name="All" gp="16" ga="15" gp_in="1" gp_w="0" gp_draw="1"
	 * gp_l="0" goals="0"/> <stat-group stat-group-name="profile"
	 * summary="General Player Statistics"> <stat stat-type="goals" value="0"
	 * short-desc="Goals" long-desc="Season Goals"/> </stat-group>
	 * <stat-group stat-group-name="gameplay" summary="General Play Statistics">
	 * <stat stat-type="gp" value="16" short-desc="Games Played"
	 * long-desc="Games Played"/> <stat stat-type="ga" value="15"
	 * short-desc="Games Appeared" long-desc="Games Appeared"/> <stat
	 * stat-type="gp-in" value="1" short-desc="Games Played In"
	 * long-desc="Games Played In"/> <stat stat-type="gp-w" value="0"
	 * short-desc="Victories" long-desc="Victories"/> <stat stat-type="gp-draw"
	 * value="1" short-desc="Draws" long-desc="Draws"/> <stat stat-type="gp-l"
	 * value="0" short-desc="Losses" long-desc="Losses"/> </stat-group>
	 * </player>
	 */
	public void addItem(SportsObject group) {
		// Null groups are ignored.
		if (group != null) {
			String name = group.getPropertyValue("stat-group-name");

			// Fumble stats are kept only if a "defensive" group was added before this one. They
			// are copied in under a "fumbles_" prefix, and the fumbles group itself is never
			// listed. If no defensive group exists yet, they are dropped.
			if (name.equals("fumbles")) {
				// Merge the fumble stats into the defensive group
				SportsObject defensive = getItem("defensive");
				if (defensive != null) {
					defensive.copyProperties("fumbles_", group);
				}
			}
			else if (name.equals("skater")) {
				// Create five new SportsObject instances of smaller size that XML SportsObject
				
//				<stat-group stat-group-name="skater" past_two_period_name="3OT" summary="Skater Statistics">
//				<stat stat-type="games_played" value="580" short-desc="Games Played" long-desc="Games Played"/>
//				<stat stat-type="goals" value="196" short-desc="Goals" long-desc="Goals"/>
//				<stat stat-type="assists" value="330" short-desc="Assists" long-desc="Assists"/>
//				<stat stat-type="plus_minus" value="0" short-desc="+/-" long-desc="+/-"/>
//				<stat stat-type="faceoff_wins" value="0" short-desc="Faceoff Wins" long-desc="Faceoff Wins"/>
//				<stat stat-type="faceoff_losses" value="0" short-desc="Faceoff Losses" long-desc="Faceoff Losses"/>
//				<stat stat-type="faceoff_winning_percentage" value="0" short-desc="Faceoff Winning %" long-desc="Faceoff Winning %"/>
//				<stat stat-type="shifts" value="0"/>
//				<stat stat-type="power_goals" value="40"/>
//				<stat stat-type="short_goals" value="0"/>
//				<stat stat-type="game_winning_goals" value="45"/>
//				<stat stat-type="game_tieing_goals" value="0"/>
//				<stat stat-type="penalty_minutes" value="163"/>
//				<stat stat-type="major_penalties" value="0"/>
//				<stat stat-type="misconducts" value="0"/>
//				<stat stat-type="minor_penalties" value="163"/>
//				<stat stat-type="time_on_ice" value="0"/>
//				<stat stat-type="power_time_on_ice" value="0"/>
//				<stat stat-type="short_time_on_ice" value="0"/>
//				<stat stat-type="avg_time_on_ice" value="0"/>
//				<stat stat-type="points" value="526"/>
//				<stat stat-type="points_per_game" value="0.91" short-desc="GP Points" long-desc="GP Points"/>
//				<stat stat-type="goals_per_game" value="0.34" short-desc="GP Goals" long-desc="GP Goals"/>
//				<stat stat-type="assists_per_game" value="0.57" short-desc="GP Assists" long-desc="GP Assists"/>
//				<stat stat-type="time_on_ice_per_game" value="0"/>
//				</stat-group>
				
				// Much Like the Player--start the GxTabs with a profile tab
				SportsObject profile = new SportsObject();

				// The skater group is not stored itself. It is split into five smaller groups: a
				// profile at the front, then gameplay, penalties, goals and timeonice at the end.
				profile.setProperty("stat-group-name", "profile");
				profile.setProperty("goals", group.getPropertyValue("goals"));
				profile.setProperty("assists", group.getPropertyValue("assists"));
				profile.setProperty("plus_minus", group.getPropertyValue("plus_minus"));
				profile.setProperty("points", group.getPropertyValue("points"));
				profile.setProperty("penalty_minutes", group.getPropertyValue("penalty_minutes"));
				// Index 0 puts this profile ahead of every group already added.
				statGroups.add(0, profile); // add this to the front of the queue

				// Create a new Game Play (appearances) Tab
				SportsObject sgroup = new SportsObject();

				sgroup.setProperty("stat-group-name", "gameplay");
				// games_played comes from this season's own properties, not from the skater group.
				sgroup.setProperty("games_played", getPropertyValue("games_played"));
				// time_on_ice is placed in both the gameplay group and the timeonice group.
				sgroup.setProperty("time_on_ice", group.getPropertyValue("time_on_ice"));
				sgroup.setProperty("faceoff_wins", group.getPropertyValue("faceoff_wins"));
				sgroup.setProperty("faceoff_losses", group.getPropertyValue("faceoff_losses"));
				sgroup.setProperty("shifts", group.getPropertyValue("shifts"));
				statGroups.add(sgroup);

				// Create a new Penalties Tab
				sgroup = new SportsObject();

				sgroup.setProperty("stat-group-name", "penalties");
				sgroup.setProperty("major_penalties", group.getPropertyValue("major_penalties"));
				sgroup.setProperty("misconducts", group.getPropertyValue("misconducts"));
				sgroup.setProperty("minor_penalties", group.getPropertyValue("minor_penalties"));
				statGroups.add(sgroup);

				// Create a new Goals Tab
				sgroup = new SportsObject();

				sgroup.setProperty("stat-group-name", "goals");
				sgroup.setProperty("power_goals", group.getPropertyValue("power_goals"));
				sgroup.setProperty("short_goals", group.getPropertyValue("short_goals"));
				sgroup.setProperty("game_winning_goals", group.getPropertyValue("game_winning_goals"));
				sgroup.setProperty("game_tieing_goals", group.getPropertyValue("game_tieing_goals"));
				statGroups.add(sgroup);

				// Create a new Time On Ice Tab
				sgroup = new SportsObject();

				sgroup.setProperty("stat-group-name", "timeonice");
				sgroup.setProperty("time_on_ice", group.getPropertyValue("time_on_ice"));
				sgroup.setProperty("power_time_on_ice", group.getPropertyValue("power_time_on_ice"));
				sgroup.setProperty("short_time_on_ice", group.getPropertyValue("short_time_on_ice"));
				statGroups.add(sgroup);
			}

			else {
				// The original group is always kept. The branches below may add a profile in front
				// of it or a renamed copy after it.
				statGroups.add(group);
				
				// If the group is a batting group, lets see if we can put a profile tab at the head of this guy
				if (name.equals("batting")) {
					SportsObject profile = new SportsObject();
					
					profile.setProperty("stat-group-name", "profile");
					profile.setProperty("average", group.getPropertyValue("average"));
					profile.setProperty("homeruns", group.getPropertyValue("homeruns"));
					profile.setProperty("runs_batted_in", group.getPropertyValue("runs_batted_in"));
					profile.setProperty("hits", group.getPropertyValue("hits"));
					profile.setProperty("runs", group.getPropertyValue("runs"));
					
					// Each profile inserted at index 0 goes ahead of any earlier profile, so the
					// most recent one is listed first.
					statGroups.add(0, profile);				
				}
				else if (name.equals("pitching")) {
					SportsObject profile = new SportsObject();
					
					profile.setProperty("stat-group-name", "profile");
					profile.setProperty("wins", group.getPropertyValue("wins"));
					profile.setProperty("losses", group.getPropertyValue("losses"));
					profile.setProperty("innings_pitched", group.getPropertyValue("innings_pitched"));
					profile.setProperty("earned_run_average", group.getPropertyValue("earned_run_average"));
					profile.setProperty("saves", group.getPropertyValue("saves"));
					profile.setProperty("strikeouts", group.getPropertyValue("strikeouts"));
					profile.setProperty("walks", group.getPropertyValue("walks"));

					statGroups.add(0, profile);				
				}
				// Goalie doesn't really get a profile, but the NHL List Adapter looks for profile, so go ahead
				// and set it up, since we have the right stats here...
				else if (name.equals("goalie")) {

					// The group is changed in place: the season's games_played is copied into the
					// goalie group before its profile is built.
					group.setProperty("games_played", getPropertyValue("games_played"));

					SportsObject profile = new SportsObject();
					
					profile.setProperty("stat-group-name", "profile");
					profile.setProperty("wins", group.getPropertyValue("wins"));
					profile.setProperty("losses", group.getPropertyValue("losses"));
					profile.setProperty("ties", group.getPropertyValue("ties"));
					profile.setProperty("overtime_losses", group.getPropertyValue("overtime_losses"));
					profile.setProperty("shutouts", group.getPropertyValue("shutouts"));
					profile.setProperty("goals_against_percentage", group.getPropertyValue("goals_against_percentage"));

					statGroups.add(0, profile);				
				}
				else if (name.equals("stats")) {

					// The season's games_played is also copied into the stats group, so the
					// "stats2" copy below carries it too.
					group.setProperty("games_played", getPropertyValue("games_played"));

					// Much Like the Player--start the GxTabs with a profile tab
					SportsObject profile = new SportsObject();

					profile.setProperty("stat-group-name", "profile");
					profile.setProperty("points_per_game", group.getPropertyValue("points_per_game"));
					profile.setProperty("steals_per_game", group.getPropertyValue("steals_per_game"));
					profile.setProperty("blocks_per_game", group.getPropertyValue("blocks_per_game"));
					profile.setProperty("assists_per_game", group.getPropertyValue("assists_per_game"));
					profile.setProperty("rebounds_per_game", group.getPropertyValue("rebounds_per_game"));
					statGroups.add(0, profile); // add this to the front of the queue

					SportsObject stats = new SportsObject();
					// The copy is taken after games_played is set, and it is renamed "stats2". The
					// same figures then appear under both "stats" and "stats2".
					stats.copyProperties(group);
					stats.setProperty("stat-group-name", "stats2");
					statGroups.add(stats); // add the stats to the queue

				}
				else if (name.equals("kicking")) {

					// The kicking group stays in the list, and a full copy renamed "fieldgoals" is
					// appended after it.
					SportsObject fieldgoals = new SportsObject();
					fieldgoals.copyProperties(group);
					fieldgoals.setProperty("stat-group-name", "fieldgoals");
					statGroups.add(fieldgoals);

				}
			}
		}
	}
	
	//@ Member Variables
	
	private final ArrayList<SportsObject> statGroups = new ArrayList<SportsObject>();
}
