package com.handmark.sportcaster.viewcontroller;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.handmark.data.sports.KeyPlayers;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.Team;
import com.handmark.data.sports.baseball.BaseballTeam;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.GameInfoAdapter;
import com.handmark.sportcaster.adapters.GameInfoPagerAdapter;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.SpannableItem;
import com.handmark.utils.StatGroupHeader;
import com.handmark.utils.SubSectionHeader;
import com.handmark.utils.TeamComparisonItem;
import com.handmark.utils.ThemeHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BaseballEventController extends EventController {
	private boolean mEventIsLive = false;		// flag indicating if this event is live or not
	
	/**
	 * Holds a note label and its text for the NOTES section.
	 */
	class GameNoteItem {			// a labelled game note
		String label;
		String value;
		
		public GameNoteItem(String label, String value) {
			this.label = label;
			this.value = value;
		}
	}
	
	/**
	 * Orders hitters by their lineup-slot property.
	 */
	public class HittersComparator implements Comparator<Player.StatGroup> {
		@Override
		public int compare(Player.StatGroup item1, Player.StatGroup item2) {
 			// Lineup slots are compared as text, ignoring case, not as numbers.
 			return item1.getPlayer().getPropertyValue("lineup-slot").compareToIgnoreCase(item2.getPlayer().getPropertyValue("lineup-slot"));
		}
	}
	
	class BaseballProbableStarters extends KeyPlayers {
		public BaseballProbableStarters(SportsEvent event, String aPitcher, String hPitcher) {
			// 3 is passed to KeyPlayers as the league value.
			super(event, 3);

			lhsPlayer = new SportsObject();
			lhsPlayer.setProperty("player-name", aPitcher);
			lhsPlayer.setProperty("player-id", mAwayTeam.getPropertyValue("probable-starting-pitcher-idref"));
			lhsPlayer.setProperty("W-L", mAwayTeam.getPropertyValue("wins") + "-" + mAwayTeam.getPropertyValue("losses"));
			lhsPlayer.setProperty("ERA", mAwayTeam.getPropertyValue("era"));
			lhsPlayer.setProperty("IP", mAwayTeam.getPropertyValue("ip"));
			lhsPlayer.setProperty("SO", mAwayTeam.getPropertyValue("so"));
			lhsPlayer.setProperty("team-side", "away");
			
			rhsPlayer = new SportsObject();
			rhsPlayer.setProperty("player-name", hPitcher);
			rhsPlayer.setProperty("player-id", mHomeTeam.getPropertyValue("probable-starting-pitcher-idref"));
			rhsPlayer.setProperty("W-L", mHomeTeam.getPropertyValue("wins") + "-" + mHomeTeam.getPropertyValue("losses"));
			rhsPlayer.setProperty("ERA", mHomeTeam.getPropertyValue("era"));
			rhsPlayer.setProperty("IP", mHomeTeam.getPropertyValue("ip"));
			rhsPlayer.setProperty("SO", mHomeTeam.getPropertyValue("so"));
			rhsPlayer.setProperty("team-side", "home");

			// Positions are hidden for probable starters.
			bShowPosition = false;
		}
		
		@Override
		protected void onDisplayAvailableStats(SportsObject player, View view) {
			if (view != null) {
				handleSetStat(view, R.id.stat1, player, "W-L");
				handleSetStat(view, R.id.stat2, player, "ERA");
				handleSetStat(view, R.id.stat3, player, "IP");
				handleSetStat(view, R.id.stat4, player, "SO");
				view.setVisibility(View.VISIBLE);
			}
		}
	}

	class BaseballKeyPlayers extends KeyPlayers {
		public BaseballKeyPlayers(SportsEvent event, int leagueint) {
			super(event, leagueint);
			
			if (lhsPlayer != null) {
				String teamid = lhsPlayer.getPropertyValue("team-id");
				// A left-hand player from the home team is tagged as home, and a right-hand player
				// from the away team is tagged as away.
				if (teamid.equals(mHomeTeam.getPropertyValue("cbs-id"))) {
					lhsPlayer.setProperty("team-side", "home");
				}
			}
			
			if (rhsPlayer != null) {
				String teamid = rhsPlayer.getPropertyValue("team-id");
				if (teamid.equals(mAwayTeam.getPropertyValue("cbs-id"))) {
					rhsPlayer.setProperty("team-side", "away");
				}
			}
		}
		
		@Override
		protected void onDisplayAvailableStats(SportsObject player, View view) {
			if (view != null) {
				String playerid = player.getPropertyValue("player-id");
				String position = player.getPropertyValue("position");
				
				// The player is looked up on the away team, then the home team. If neither has
				// them, no stats are set and visibility is left unchanged.
				Player p = mAwayTeam.getPlayerById(playerid);
				if (p == null)
					p = mHomeTeam.getPlayerById(playerid);
				if (p == null)
					return;
				
				// P, RP and SP get a pitching line; every other position gets a batting line.
				if (position.equals("P") || position.equals("RP") || position.equals("SP")) {
					player.setProperty("IP", p.getStat(38));
					player.setProperty("H", p.getStat(100));
					player.setProperty("ER", p.getStat(35));
					player.setProperty("BB", p.getStat(102));
					player.setProperty("K", p.getStat(101));

					handleSetStat(view, R.id.stat1, player, "IP");
					handleSetStat(view, R.id.stat2, player, "H");
					handleSetStat(view, R.id.stat3, player, "ER");
					handleSetStat(view, R.id.stat4, player, "BB");
					handleSetStat(view, R.id.stat5, player, "K");
				}
				else {
					player.setProperty("AB", p.getStat(18));
					player.setProperty("R", p.getStat(19));
					player.setProperty("H", p.getStat(17));
					player.setProperty("HR", p.getStat(9));
					player.setProperty("RBI", p.getStat(16));

					handleSetStat(view, R.id.stat1, player, "AB");
					handleSetStat(view, R.id.stat2, player, "R");
					handleSetStat(view, R.id.stat3, player, "H");
					handleSetStat(view, R.id.stat4, player, "HR");
					handleSetStat(view, R.id.stat5, player, "RBI");
				}

				view.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * A sub-section header whose text uses the theme accent color.
	 */
	class CategorySubSectionHeader extends SubSectionHeader {
		public CategorySubSectionHeader(String text) {
			super(text);
		}
		
		@Override
		public View getView(View convertView, ViewGroup parent) {
			View view = super.getView(convertView, parent);
			TextView tv = (TextView)view.findViewById(R.id.text);
			ThemeHelper.setAccentTextColor(tv);
			return view;
		}
	}
	
	class BaseballGameInfoPagerAdapter extends GameInfoPagerAdapter {
		public BaseballGameInfoPagerAdapter(SportsEvent event, Team aTeam, Team hTeam) {
			refresh(event, aTeam, hTeam);
		}
		
		@Override
		protected void onSetTeams(GameInfoAdapter adapter) {
			// The sport code is set only on the away team before the teams are handed to the
			// adapter.
			mAwayTeam.setSportCode(3);
			adapter.setTeams(mAwayTeam, mHomeTeam);
		}
		
		@Override
		protected GameInfoAdapter createGameInfoAdapter(int position) {
			GameInfoPagerAdapter.Bucket bucket = mItems.get(position);
			// Only the bucket labelled "GAME INFO" gets the baseball info adapter; every other
			// bucket shows player stats.
			return bucket.label.equals("GAME INFO") ? new BaseballInfoAdapter() : new PlayerStatsInfoAdapter();
		}
		
		@Override
		public void refresh(SportsEvent event, Team aTeam, Team hTeam) {
			int count = mItems.size();
			mItems.clear();
			addDefaultBuckets(BaseballEventController.this, event, aTeam, hTeam);
			notifyDataSetChanged();
			// The pager moves to page 1 only when a refresh grows it from one bucket to three.
			// notifyDataSetChanged must run first so the pager knows the new pages.
			if (count == 1 && mItems.size() == 3 && mContainer != null) {
				mContainer.setCurrentItem(1);
			}
			
			super.refresh(event, aTeam, hTeam);
		}
		
		@Override
		protected void onAddOtherGameInfoItems(GameInfoPagerAdapter.Bucket bucket, SportsEvent event, Team lhsTeam, Team rhsTeam) {
			String note1 = event.getPropertyValue("pitcher-notes");
			String note2 = event.getPropertyValue("game-notes");
			
			// The NOTES header is added only when at least one note has text.
			if ((note1.length() > 0) || (note2.length() > 0)) {
				bucket.items.add(new SectionHeader("NOTES", true));
				if (note1.length() > 0) {
					bucket.items.add(new GameNoteItem("Pitcher Notes: ", note1));
				}
				if (note2.length() > 0) {
					bucket.items.add(new GameNoteItem("Game Notes: ", note2));
				}
			}

			// Probable starters need event status 1 and both pitcher names non-empty.
			if (event.getEventStatus() == 1) {
				String away_pitcher = lhsTeam.getPropertyValue("probable-starting-pitcher-name");
				String home_pitcher = rhsTeam.getPropertyValue("probable-starting-pitcher-name");
				if ((away_pitcher.length() > 0) && (home_pitcher.length() > 0)) {
					BaseballProbableStarters keyPlayers = new BaseballProbableStarters(event, away_pitcher, home_pitcher);
					keyPlayers.setSideColors(mAwayColorInt, mHomeColorInt);
					// Both inserts go to index 0, so the header is added second to land above its
					// players. This block also lands above the notes added earlier.
					bucket.items.add(0, keyPlayers);
					bucket.items.add(0, new SectionHeader("PROBABLE STARTERS", true));
				}
			}
				
			if (event.getAwardCount() > 0) {
				// Awards are shown only when there are exactly two. The first award decides the
				// heading and placement.
				if (event.getAwardCount() == 2) {
					boolean bKeyPlayers = true;
					SportsObject player = event.getAward(0);
					if (player != null) {
						if (player.getPropertyValue("name").equals("player-of-the-game"))
							bKeyPlayers = false;
					}
					
					BaseballKeyPlayers keyPlayers = new BaseballKeyPlayers(event, mLeagueInt);
					keyPlayers.setSideColors(mAwayColorInt, mHomeColorInt);
					if (bKeyPlayers) {
						bucket.items.add(new SectionHeader("KEY PLAYERS", true));
						bucket.items.add(keyPlayers);
					}
					else {
						// Players of the game go to the top of the bucket, while key players are
						// appended at the end.
						bucket.items.add(0, keyPlayers);
						bucket.items.add(0, new SectionHeader("PLAYERS OF THE GAME", true));
					}
				}
			}
			
			// Each pitcher is taken from the away team first, then the home team. Both teams must
			// be BaseballTeam or the cast throws.
			Player wPitcher = ((BaseballTeam)mAwayTeam).getWinningPitcher();
			if (wPitcher == null)
				wPitcher = ((BaseballTeam)mHomeTeam).getWinningPitcher();
			Player lPitcher = ((BaseballTeam)mAwayTeam).getLosingPitcher();
			if (lPitcher == null)
				lPitcher = ((BaseballTeam)mHomeTeam).getLosingPitcher();
			Player sPitcher = ((BaseballTeam)mAwayTeam).getSavingPitcher();
			if (sPitcher == null)
				sPitcher = ((BaseballTeam)mHomeTeam).getSavingPitcher();
			
			if ((wPitcher != null) || (lPitcher != null) || (sPitcher != null)) {
				SpannableStringBuilder sb = new SpannableStringBuilder();

				if (wPitcher != null) {
					sb.append("W: ");
					// The span starts at 0 because "W: " is always the first text in the builder.
					sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), 0);
					sb.append(wPitcher.getFullName());
					sb.append(" (");
					// The record is shown as "(stat 31-stat 30)"; the save line below shows stat
					// 29 alone.
					sb.append(wPitcher.getStat(31, 1));
					sb.append("-");
					sb.append(wPitcher.getStat(30, 1));
					sb.append(")");
				}
				
				if (lPitcher != null) {
					if (sb.length() > 0)
						sb.append("\n");
					// The start is taken after the newline, so the bold span covers only the "L: "
					// label.
					int start = sb.length();
					sb.append("L: ");
					sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), 0);
					sb.append(lPitcher.getFullName());
					sb.append(" (");
					sb.append(lPitcher.getStat(31, 1));
					sb.append("-");
					sb.append(lPitcher.getStat(30, 1));
					sb.append(")");
				}
				
				if (sPitcher != null) {
					if (sb.length() > 0)
						sb.append("\n");
					int start = sb.length();
					sb.append("S: ");
					sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), 0);
					sb.append(sPitcher.getFullName());
					sb.append(" (");
					sb.append(sPitcher.getStat(29, 1));
					sb.append(")");
				}
				
				// Inserted at index 0 after every other item, so the W/L/S summary is always first
				// in the bucket.
				bucket.items.add(0, new SpannableItem(sb));
			}
			
			
			// Base items are added last, after all the baseball-specific items.
			super.onAddOtherGameInfoItems(bucket, event, lhsTeam, rhsTeam);
		}
		
		@Override
		protected void onAddTeamComparisons(GameInfoPagerAdapter.Bucket bucket, Team lhsTeam, Team rhsTeam) {
			// With any argument null, no comparisons are added.
			if (bucket == null)
				return;
			if (lhsTeam == null)
				return;
			if (rhsTeam == null)
				return;
			
			ArrayList<Object> comparisons = new ArrayList<Object>();
			
			TeamComparisonItem item = null;
			item = createTeamComparison(lhsTeam, rhsTeam, "team-rank-stats-average", "team-rank-stats-average-league-rank", "BATTING AVERAGE", false);
			if (item != null) {
				item.setSideColors(mAwayColorInt, mHomeColorInt);
				comparisons.add(item);
			}
			
			item = createTeamComparison(lhsTeam, rhsTeam, "team-rank-stats-runs", "team-rank-stats-runs-league-rank", "RUNS SCORED", false);
			if (item != null) {
				item.setSideColors(mAwayColorInt, mHomeColorInt);
				comparisons.add(item);
			}
			
			item = createTeamComparison(lhsTeam, rhsTeam, "team-rank-stats-homeruns", "team-rank-stats-homeruns-league-rank", "HOMERUNS", false);
			if (item != null) {
				item.setSideColors(mAwayColorInt, mHomeColorInt);
				comparisons.add(item);
			}
			
			item = createTeamComparison(lhsTeam, rhsTeam, "team-rank-stats-era", "team-rank-stats-era-league-rank", "ERA", false);
			if (item != null) {
				item.setSideColors(mAwayColorInt, mHomeColorInt);
				comparisons.add(item);
			}
			
			// The header is added only if at least one comparison was built.
			if (comparisons.size() > 0) {
				bucket.items.add(new SectionHeader("TEAM COMPARISONS", true));
				bucket.items.addAll(comparisons);
			}
		}
		
		@Override
		protected void addPlayerStats(GameInfoPagerAdapter.Bucket bucket, Team team) {
			BaseballTeam bballteam = (BaseballTeam)team;
			
			ArrayList<Player.StatGroup> statgroups = bballteam.getHitters(!mEventIsLive);
			if (statgroups.size() > 0) {
				StatGroupHeader header = new StatGroupHeader();
				header.layout_id = R.layout.playerstats_header_8;
				header.labels = new String[] {"HITTERS", "AB", "R", "H", "RBI", "HR", "BB", "K", "AVG"};
				bucket.items.add(header);
				
				ArrayList<Player.StatGroup> hitters = new ArrayList<Player.StatGroup>();
				ArrayList<String> lineup_codes = new ArrayList<String>();
				for (Player.StatGroup group : statgroups) {
					group.getPlayer().setProperty("team-idref", team.getID());
					// Key 1 marks hitter rows and key 2 marks pitcher rows.
					group.key = 1;	// key used in the pitchers and hitters
					group.layout_id = R.layout.playerstats_item_8;
					// Only players with a lineup slot are listed, but every player's lineup-desc
					// still adds a code below the totals.
					if (group.getPlayer().getPropertyValue("lineup-slot").length() > 0)
						hitters.add(group);

					String lineup_code = group.getPlayer().getPropertyValue("lineup-desc");
					if (lineup_code.length() > 0)
						lineup_codes.add(lineup_code);
				}
				
				Collections.sort(hitters, new HittersComparator());
				bucket.items.addAll(hitters);
				
				Player.StatGroup totals = Player.createTempStatGroup("TOTALS");
				totals.layout_id = R.layout.playerstats_item_8;
				
				// Totals are added in the same order as the header columns, so reordering one
				// requires reordering the other.
				totals.stats.add(bballteam.getStat(15));
				totals.stats.add(bballteam.getStat(16));
				totals.stats.add(bballteam.getStat(14));
				totals.stats.add(bballteam.getStat(13));
				totals.stats.add(bballteam.getStat(6));
				totals.stats.add(bballteam.getStat(11));
				totals.stats.add(bballteam.getStat(9));
				bucket.items.add(totals);
				
				// add the batters' lineup codes
				Collections.sort(lineup_codes);
				// Each sorted lineup code becomes its own row after the totals.
				for (String code : lineup_codes) {
					bucket.items.add(new SpannableItem(new SpannableStringBuilder(code)));
				}
				
				addOtherActions(bucket, team, new String[] {"Batting", "Fielding"});
			}
			
			statgroups = bballteam.getPitchers();
			if (statgroups.size() > 0) {
				StatGroupHeader header = new StatGroupHeader();
				header.layout_id = R.layout.playerstats_header_8;
				header.labels = new String[] {"PITCHERS", "IP", "H", "R", "ER", "BB", "K", "HR", "ERA"};
				bucket.items.add(header);
				
				ArrayList<Player.StatGroup> pitchers = new ArrayList<Player.StatGroup>();
				for (Player.StatGroup group : statgroups) {
					group.getPlayer().setProperty("team-idref", team.getID());
					group.key = 2;	// key used in the pitchers and hitters
					group.layout_id = R.layout.playerstats_item_8;
					pitchers.add(group);
				}
				bucket.items.addAll(pitchers);
				
				Player.StatGroup totals = Player.createTempStatGroup("TOTALS");
				totals.layout_id = R.layout.playerstats_item_8;
				totals.stats.add(bballteam.getStat(85));
				totals.stats.add(bballteam.getStat(84));
				totals.stats.add(bballteam.getStat(83));
				totals.stats.add(bballteam.getStat(83));
				totals.stats.add(bballteam.getStat(82));
				totals.stats.add(bballteam.getStat(81));
				totals.stats.add(bballteam.getStat(86));
				bucket.items.add(totals);

				addOtherActions(bucket, team, new String[] {"Pitching"});
			}
		}
		
		/**
		 * Collects this team's type-41 actions whose category is in the list, then renders them as
		 * a header per category with one line per type.
		 */
		private void addOtherActions(GameInfoPagerAdapter.Bucket bucket, Team team, String[] categories) {
			ArrayList<SportsAction> actions = new ArrayList<SportsAction>();
			
			String teamid = team.getPropertyValue("cbs-id");
			
			// first go through and collect the actions of this team in the given categories
			if (mEvent.hasActiveTorqUpdates()) {
				int count = getEvent().getOtherActionCount();
				for (int i=0; i<count; i++) {
					SportsAction action = getEvent().getOtherAction(i);
					if (action != null && action.getActionType() == 41) {
						if (action.getPropertyValue("team-id").equals(teamid)) {
							String category = action.getPropertyValue("action-category");
							for (String c : categories) {
								if (category.equals(c)) {
									// Inserting at index 0 reverses the source order of the
									// matching actions.
									actions.add(0, action);
									break;
								}
							}
						}
					}
				}
			}
			else {
				int count = mEvent.getEventActionsCount();
				for (int i=0; i<count; i++) {
					SportsAction action = mEvent.getEventAction(i);
					if (action != null && action.getActionType() == 41) {
						if (action.getPropertyValue("team-id").equals(teamid)) {
							// Only this path skips actions with an empty action-type; the
							// live-update path above keeps them.
							if (action.getPropertyValue("action-type").length() > 0) {
								String category = action.getPropertyValue("action-category");
								for (String c : categories) {
									if (category.equals(c)) {
										actions.add(0, action);
										break;
									}
								}
							}
						}
					}
				}
			}
			
			// now combine the resulting actions into spannable strings and dump into the bucket
			if (actions.size() > 0) {
				SpannableStringBuilder sb = null;
				String cur_category = "";
				String cur_type = "";
				boolean isfirstType = true;
				
				// Actions are grouped only when they sit next to each other. A change of category
				// closes the open line and adds a header, and a change of type starts a new line.
				// For example, types 2B, 2B, HR give "2B: A desc, B desc" and then "HR: C desc".
				for (SportsAction action : actions) {
					String category = action.getPropertyValue("action-category");
					if (!category.equals(cur_category)) {
						if (sb != null) {
							bucket.items.add(new SpannableItem(sb));
							sb = null;
						}
						bucket.items.add(new CategorySubSectionHeader(category.toUpperCase()));
						cur_category = category;
						// Resetting the type makes the first action of a new category open a new
						// line.
						cur_type = "";
					}
					
					String type = action.getPropertyValue("action-type");
					// After a category change sb is null, so the null check forces a fresh line
					// even when the type text matches the previous one.
					if (!type.equals(cur_type) || sb == null) {
						if (sb != null)
							bucket.items.add(new SpannableItem(sb));
						
						sb = new SpannableStringBuilder();
						sb.append(type);
						sb.append(": ");
						// The type label uses theme color 3, and each action source uses theme
						// color 1.
						sb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(3)), 0, sb.length(), 0);
						isfirstType = true;
						cur_type = type;
					}
					
					if (!isfirstType)
						sb.append(", ");
					isfirstType = false;
					
					int start = sb.length();
					sb.append(action.getPropertyValue("action-source"));
					sb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(1)), start, sb.length(), 0);
					sb.append(" ");
					sb.append(action.getActionDesc());
				}
				
				// The last builder is never flushed inside the loop, so it is added here.
				if (sb != null)
					bucket.items.add(new SpannableItem(sb));
			}
		}

	}
}
