package com.handmark.sportcaster.viewcontroller;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.Player.StatGroup;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.baseball.BaseballTeam;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.adapters.EventActionsAdapter;
import com.handmark.sportcaster.adapters.EventActionsPagerAdapter;
import com.handmark.utils.Preferences;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BaseballEventController extends EventController {
	
	private static final String			TAG = "BaseballEventController";

	private boolean						mEventIsLive = false;
	
	/**
	 * Live mode can be forced only while diagnostics are enabled and the "forceLiveEvent"
	 * preference is set. Otherwise the event's own live state decides.
	 */
	private final boolean				forceLive = Diagnostics.getInstance().isEnabled() && Preferences.getSimplePref("forceLiveEvent" , false);
	
	private TextView					away_text;
	private TextView					home_text;
	
	/**
	 * Both values are stored upper-cased, so neither argument may be null.
	 */
	class InningHalfHeader {
		
		String team_name;
		String inning_half;
		
		public InningHalfHeader(String team_name, String inning_half) {
			this.team_name = team_name.toUpperCase();
			this.inning_half = inning_half.toUpperCase();
		}
	}

	class BaseballActionsPagerAdapter extends EventActionsPagerAdapter {
		
		public BaseballActionsPagerAdapter(SportsEvent event) {
			refresh(event);
		}
		
		@Override
		protected String TAG() {
			return "BaseballActionsPagerAdapter";
		}

		/**
		 * Buckets are built in the order ALL, SCORING, LIVE or GAME CHART, away, home, and SCORING
		 * may be dropped. A stored selection past the end is clamped to the last bucket.
		 */
		@Override
		public int getDefaultItemIndex() {
			int n;
			if (mCurIndex != -1) {
				// if previous selection exists, use it
				if (mCurIndex >= mItems.size()) {
					mCurIndex = mItems.size() - 1;
				}
				n = mCurIndex;
			}
			else {
				// default is the second bucket
				if (mEventIsLive) {
					n = 1;
					// for a live event, skip past the SCORING bucket when it exists
					if (mItems.size() > 2 && mItems.get(1).label.equals("SCORING")) {
						n = 2;
					}
				}
				else {
					n = 1;
				}
			}
			return n;
		}

		@Override
		protected void onDoRefresh(SwipeRefreshLayout view) {
			// start manual refresh
			BaseballEventController.this.refreshLayout = view;
			BaseballEventController.this.refresh(BaseballEventController.this.refreshLayout);
		}

		@Override
		public void refresh(SportsEvent event) {

			// Every refresh rebuilds all buckets from the event, so nothing carries over between
			// refreshes.
			mItems.clear();
			
			mEventIsLive = event.isLive() || forceLive;
			
			Bucket all = new Bucket();
			all.label = "ALL";
			mItems.add(all);

			boolean bScoringActionsExist = false;
			// SCORING is always added here and removed at the end if no scoring play turns up.
			Bucket scoring = new Bucket();
			scoring.label = "SCORING";
			mItems.add(scoring);

			Bucket live = null;
			Bucket allatbats = null;
			if (mEventIsLive) {
				live = new Bucket();
				live.label = "LIVE";
				mItems.add(live);
			}
			else if (event.isPostEvent()) {
				allatbats = new Bucket();
				allatbats.label = "GAME CHART";
				mItems.add(allatbats);
			}
			
			Bucket away = new Bucket();
			away.label = mAwayTeam.getAbbreviatedName();
			mItems.add(away);
			
			Bucket home = new Bucket();
			home.label = mHomeTeam.getAbbreviatedName();
			mItems.add(home);

			SportsAction atbat = null;
			String inning_value = "";
			String inning_half = "";
			String current_pitcher = "";
			boolean insideBatterUp = false;
			int count = event.getEventActionsCount();
			for (int i = 0; i < count; i++) {
				SportsAction action = event.getEventAction(i);
				if (action.isTorq()) {
					// work on a copy of TORQ actions
					action = action.clone(action.getActionType());
				}
				// Actions of type 41 are skipped and land in no bucket.
				if (action.getActionType() != 41) {
					String value = action.getInning();
					if (!inning_value.equals(value)) {
						all.items.add(new SectionHeader(Utils.formatPeriodShort(value, 9).toUpperCase()+" INNING"));
						inning_value = value;
					}
					value = action.getInningHalf().toLowerCase();
					if (!inning_half.equals(value)) {
						// Any half other than "top" is treated as the home team's half.
						if (value.equals("top")) {
							all.items.add(new InningHalfHeader(mAwayTeam.getCityName(), value));
						}
						else {
							all.items.add(new InningHalfHeader(mHomeTeam.getCityName(), value));
						}
						inning_half = value;
					}
					if (action.isScoreOnPlay()) {
						scoring.items.add(action);
						bScoringActionsExist = true;
					}
					String pitcherid = action.getPitcherId();
					// An empty pitcher id never changes the current pitcher, and a pitcher row is
					// added only when the id changes.
					if (pitcherid.length() > 0 && !current_pitcher.equals(pitcherid)) {
						all.items.add(new CurrentPitcher(action));
						current_pitcher = pitcherid;
					}
					String play_type = action.getPlayType();
					if (play_type.equals("Substitution")) {
						// A substitution during an open at-bat becomes part of that at-bat rather
						// than a row of its own.
						if (insideBatterUp) {
							atbat.addSubAction(action);
						}
						else {
							all.items.add(new Substitution(action));
							if (action.getActionDesc().contains(" relieved ")) {
								// After a relief change the incoming pitcher is already current,
								// so his next action adds no second pitcher row.
								current_pitcher = action.getPropertyValue("sub-entering-player-id");
							}
						}
					}
					else if (play_type.equals("Batter-Up") || play_type.equals("BatterUp")) {
						insideBatterUp = true;
						all.items.add(new PlayerAtBat(action, 0));
						// The same action objects are reused on the next refresh, so stale
						// sub-actions are cleared before new ones are attached.
						action.clearSubActions();
						atbat = action;
						if (allatbats != null) {
							allatbats.items.add(atbat);
						}
						
					}
					else if (play_type.equals("Inning")) {
						all.items.add(new EndOfInning(action));
					}
					else {
						// Batter-End closes the at-bat but is still attached to it. Later actions
						// keep attaching to the last at-bat until the next Batter-Up. Actions
						// before the first Batter-Up are dropped.
						if (play_type.equals("Batter-End") || play_type.equals("BatterEnd")) {
							insideBatterUp = false;
						}
						if (atbat != null) {
							atbat.addSubAction(action);
						}
					}
				}
			}

			if (live != null) {
				int i;
				PlayerAtBat playeratbat;
				inning_value = null;
				inning_half = null;
				// This scans backwards, so LIVE holds the latest half-inning's at-bats newest
				// first, and item 0 is the current batter. Headers and other rows end the scan
				// only when a next-up batter is known.
				for (i = all.items.size()-1; i >= 0; i--) {
					Object item = all.items.get(i);
					if (item instanceof PlayerAtBat) {
						playeratbat = (PlayerAtBat)item;
						if (inning_value == null) {
							inning_value = playeratbat.getInningValue();
							inning_half = playeratbat.getInningHalf();
						}
						if (playeratbat.getInningValue().equals(inning_value) && playeratbat.getInningHalf().equals(inning_half)) {
							live.items.add(item);
						}
						else {
							break;
						}
					}
					else if (event.getPropertyValue("next-up-batter-home").length() > 0 ||
							event.getPropertyValue("next-up-batter-visiting").length() > 0) {
						break;
					}
				}

				if (live.items.size() > 0) {
					SpannableStringBuilder awayText = new SpannableStringBuilder();
					SpannableStringBuilder homeText = new SpannableStringBuilder();
	
					playeratbat = (PlayerAtBat)live.items.get(0);
					Player hitter = playeratbat.getHitter();
					Player pitcher = playeratbat.getPitcher();
					// In the top half the away side bats and the home side pitches. Any other half
					// value leaves both texts empty.
					if (inning_half.equalsIgnoreCase("top")) {
						if (hitter != null) {
							awayText.append("AB: ");
							int start = awayText.length();
							awayText.append("#");
							awayText.append(hitter.getPropertyValue("uniform-number"));
							awayText.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(1)), start, awayText.length(), 0);
						}
						if (pitcher != null) {
							homeText.append("P: ");
							int start = homeText.length();
							homeText.append("#");
							homeText.append(pitcher.getPropertyValue("uniform-number"));
							homeText.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(1)), start, homeText.length(), 0);
						}
					}
					else if (inning_half.equalsIgnoreCase("bottom")) {
						if (hitter != null) {
							homeText.append("AB: ");
							int start = homeText.length();
							homeText.append("#");
							homeText.append(hitter.getPropertyValue("uniform-number"));
							homeText.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(1)), start, homeText.length(), 0);
						}
						if (pitcher != null) {
							awayText.append("P: ");
							int start = awayText.length();
							awayText.append("#");
							awayText.append(pitcher.getPropertyValue("uniform-number"));
							awayText.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(1)), start, awayText.length(), 0);
						}
					}
					
					// The header views may not exist yet, so only existing views are updated.
					if (away_text != null) {
						away_text.setText(awayText);
					}
					if (home_text != null) {
						home_text.setText(homeText);
					}
				}
			}
			
			if (away != null && mAwayTeam != null) {
				if (mEventIsLive) {
					int i, count1 = mAwayTeam.getPlayersCount();
					for (i = 0; i < count1; i++) {
						Player p = mAwayTeam.getPlayerByPosition(i);
						if (p != null && p.getPropertyValue("on-field").equals("yes")) {
							away.items.add(p);
							String position = p.getPropertyValue("position");
							// An on-field pitcher in the lineup is listed twice: once as a hitter,
							// and once as a clone with status and lineup slot cleared. If the
							// clone fails, only the first entry remains.
							if (p.getPropertyValue("status").equals("in-lineup") &&
									(position.equals("P") || position.equals("SP") || position.equals("RP"))) {
								p = p.clone();
								if (p != null) {
									p.setProperty("status", "");
									p.setProperty("lineup-slot", "");
									p.setProperty("team-idref", mAwayTeam.getID());
									away.items.add(p);
								}
							}
						}
					}
				}
				else {
					BaseballTeam bballteam = (BaseballTeam)mAwayTeam;
					// This branch runs only when not live, so the argument is always true here.
					ArrayList<StatGroup> statgroups = bballteam.getHitters(!mEventIsLive);
					if (statgroups.size() > 0) {
						ArrayList<StatGroup> hitters = new ArrayList<StatGroup>();
						for (StatGroup group : statgroups) {
							// Only players with a lineup slot go under HITTING.
							if (group.getPlayer().getPropertyValue("lineup-slot").length() > 0) {
								group.getPlayer().setProperty("team-idref", mAwayTeam.getID());
								hitters.add(group);
							}
						}
						Collections.sort(hitters, new HittersComparator());
						away.items.add(new SectionHeader("HITTING", true));
						for (StatGroup group : hitters) {
							Player p = group.getPlayer();
							// This sets the status on the team's own player objects, not on
							// copies.
							p.setProperty("status", "in-lineup");
							away.items.add(p);
						}
					}
					statgroups = bballteam.getPitchers();
					if (statgroups.size() > 0) {
						away.items.add(new SectionHeader("PITCHING", true));
						for (StatGroup group : statgroups) {
							// team-idref is set on the original before cloning, so both carry it.
							group.getPlayer().setProperty("team-idref", mAwayTeam.getID());
							Player p = group.getPlayer().clone();
							p.setProperty("status", "");
							p.setProperty("lineup-slot", "");
							away.items.add(p);
						}
					}
				}
			}

			if (home != null && mHomeTeam != null) {
				if (mEventIsLive) {
					int i, count1 = mHomeTeam.getPlayersCount();
					for (i = 0; i < count1; i++) {
						Player p = mHomeTeam.getPlayerByPosition(i);
						if (p != null && p.getPropertyValue("on-field").equals("yes")) {
							home.items.add(p);
							String position = p.getPropertyValue("position");
							if (p.getPropertyValue("status").equals("in-lineup") &&
									(position.equals("P") || position.equals("SP") || position.equals("RP"))) {
								p = p.clone();
								if (p != null) {
									p.setProperty("status", "");
									p.setProperty("lineup-slot", "");
									p.setProperty("team-idref", mHomeTeam.getID());
									home.items.add(p);
								}
							}
						}
					}
				}
				else {
					BaseballTeam bballteam = (BaseballTeam)mHomeTeam;
					ArrayList<StatGroup> statgroups = bballteam.getHitters(!mEventIsLive);
					if (statgroups.size() > 0) {
						ArrayList<StatGroup> hitters = new ArrayList<StatGroup>();
						for (StatGroup group : statgroups) {
							if (group.getPlayer().getPropertyValue("lineup-slot").length() > 0) {
								group.getPlayer().setProperty("team-idref", mHomeTeam.getID());
								hitters.add(group);
							}
						}
						Collections.sort(hitters, new HittersComparator());
						home.items.add(new SectionHeader("HITTING", true));
						for (StatGroup group : hitters) {
							Player p = group.getPlayer();
							p.setProperty("status", "in-lineup");
							home.items.add(p);
						}
					}
					statgroups = bballteam.getPitchers();
					if (statgroups.size() > 0) {
						home.items.add(new SectionHeader("PITCHING", true));
						for (StatGroup group : statgroups) {
							group.getPlayer().setProperty("team-idref", mHomeTeam.getID());
							Player p = group.getPlayer().clone();
							p.setProperty("status", "");
							p.setProperty("lineup-slot", "");
							home.items.add(p);
						}
					}
				}
			}
			
			// The stored selection is not shifted when SCORING is removed. It moves up by one when
			// SCORING first appears, so an earlier choice stays on the same bucket.
			if (!bScoringActionsExist) {
				// remove SCORING bucket if there is no scoring actions
				mItems.remove(scoring);
				mSummaryExists = false;
			}
			else if (mCurIndex != -1 && !mSummaryExists) {
				mCurIndex++;	// bias next selection to account added summary
				mSummaryExists = true;
			}
				
			notifyDataSetChanged();
			super.refresh(event);
		}

		@Override
		protected EventActionsAdapter createActionsAdapter(int position) {
			// Buckets are matched by label. If building an adapter throws, the error is logged and
			// null is returned.
			EventActionsAdapter adapter = null;
			try {
				EventActionsPagerAdapter.Bucket bucket = mItems.get(position);
				if (bucket.label.equals("SCORING")) {
					adapter = new ScoringActionsAdapter(position);
				}
				else if (bucket.label.equals("LIVE")) {
					adapter = new LiveActionsAdapter(position);
				}
				else if (bucket.label.equals("GAME CHART")) {
					adapter = new AllAtBatsAdapter(position);
				}
				else if (bucket.label.equals(mAwayTeam.getAbbreviatedName())) {
					adapter = new SideActionsAdapter(mAwayTeamId, position);
				}
				else if (bucket.label.equals(mHomeTeam.getAbbreviatedName())) {
					adapter = new SideActionsAdapter(mHomeTeamId, position);
				}
				else {
					adapter = new BasballActionsAdapter(position);
				}
			}
			catch (Exception e) {
				Diagnostics.e(TAG(), e);
			}
			return adapter;
		}
	}
	
	/**
	 * Slots compare as text, so "10" sorts before "2".
	 */
	public class HittersComparator implements Comparator<StatGroup> {

		@Override
		public int compare(StatGroup item1, StatGroup item2) {
			return item1.getPlayer().getPropertyValue("lineup-slot").compareToIgnoreCase(item2.getPlayer().getPropertyValue("lineup-slot"));
		}
	}
	
}
