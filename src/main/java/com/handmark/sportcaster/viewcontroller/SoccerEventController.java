/*
 * Drives a soccer event screen: it picks a scoreboard (HUD) layout from the event state, fills the
 * in-play HUD, and builds the pager adapters for the stats pages and the play-by-play tabs. The
 * play-by-play pager splits the event's actions into lineup, SUMMARY, ALL and per-period tabs, and
 * picks one list adapter per tab. These adapters can draw each shot as a marker on a field image.
 * The inner classes read the controller's shared state directly: mEvent, the team ids and colors,
 * mLeagueInt and mScreenWidth. For shots, refreshFieldContent computes marker positions and posts
 * a rebuild of the marker views; tapping a marker runs mOnClickShot, which shows a popup and
 * selects the matching list row, and the popup's arrows step through the other shots.
 */
package com.handmark.sportcaster.viewcontroller;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.Team;
import com.handmark.data.sports.soccer.SoccerTeam;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.BaseActivity;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.adapters.EventActionsAdapter;
import com.handmark.sportcaster.adapters.EventActionsPagerAdapter;
import com.handmark.sportcaster.adapters.GameInfoAdapter;
import com.handmark.sportcaster.adapters.GameInfoPagerAdapter;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.cydevia.eventdetails.v1.ui.model.EventActionsHeader;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.StatGroupHeader;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Soccer subclass of EventController; it supplies the layouts, the HUD filling and the adapter
 * factories that the base class calls.
 */
public class SoccerEventController extends EventController {
	private static final String TAG = "SoccerEventController";
	@Override
	protected String TAG() { return TAG; }
	
	public SoccerEventController(BaseFragment fragment, String tokenEventId) {
		super(fragment, tokenEventId);
	}
	
	public SoccerEventController(BaseActivity activity) {
		super(activity);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.game_details_include;
	}

	/**
	 * A null event uses the same layout as a pre-event one, so the HUD can be inflated before any
	 * data arrives; an event that is neither pre-event nor live falls through to the post-event
	 * layout.
	 */
	@Override
	protected int getHudLayoutId(SportsEvent event) {
		int resId = R.layout.hud_soccer_postevent;
		
		if (event == null)
			resId = R.layout.hud_soccer_preevent;
		else if (event.isPreEvent())
			resId = R.layout.hud_soccer_preevent;
		else if (event.isLive())
			resId = R.layout.hud_soccer_midevent;
		
		return resId;
	}

	/**
	 * Styles the score, record and box texts, then builds the clock text. The clock text comes
	 * from the controller's mEvent, mAwayTeam and mHomeTeam, not from the event and team
	 * arguments; the scores and records come from the arguments.
	 */
	@Override
	protected void updateHudMidevent(SportsEvent event, Team aTeam, Team hTeam, View hudview) {
		TextView away_score = (TextView)hudview.findViewById(R.id.away_score);
		away_score.setTypeface(Configuration.getProximaNovaBoldFont());
		ThemeHelper.setPrimaryTextColor(away_score);
		away_score.setText(aTeam.getScore());

		TextView home_score = (TextView)hudview.findViewById(R.id.home_score);
		home_score.setTypeface(Configuration.getProximaNovaBoldFont());
		ThemeHelper.setPrimaryTextColor(home_score);
		home_score.setText(hTeam.getScore());

		TextView away_record = (TextView)hudview.findViewById(R.id.away_record);
		away_record.setTypeface(Configuration.getProximaNovaSboldFont());
		ThemeHelper.setSecondaryTextColor(away_record);

		TextView home_record = (TextView)hudview.findViewById(R.id.home_record);
		home_record.setTypeface(Configuration.getProximaNovaSboldFont());
		ThemeHelper.setSecondaryTextColor(home_record);

		TextView top_box_text = (TextView)hudview.findViewById(R.id.top_box_text);
		top_box_text.setTypeface(Configuration.getProximaNovaRegFont());
		ThemeHelper.setSecondaryTextColor(top_box_text);

		TextView bottom_box_text = (TextView)hudview.findViewById(R.id.bottom_box_text);
		bottom_box_text.setTypeface(Configuration.getProximaNovaSboldFont());
		ThemeHelper.setPrimaryTextColor(bottom_box_text);

		TextView event_timeremaining = (TextView)hudview.findViewById(R.id.event_timeremaining);
		event_timeremaining.setTypeface(Configuration.getProximaNovaBoldFont());
		event_timeremaining.setTextColor(cLiveStatus);
		// On screens narrower than 500 px, the home logo's left margin and the away logo's right
		// margin are each reduced by 20dp; the change is made on the existing layout params.
		if (mScreenWidth < 500) {
			RelativeLayout.LayoutParams params;
			params = (RelativeLayout.LayoutParams)hudview.findViewById(R.id.home_logo).getLayoutParams();
			params.leftMargin -= Utils.getDIP(20.0);
			params = (RelativeLayout.LayoutParams)hudview.findViewById(R.id.away_logo).getLayoutParams();
			params.rightMargin -= Utils.getDIP(20.0);
		}
		
		String remaining = mEvent.getTimeRemaining();
		StringBuilder sb = new StringBuilder();
		int eventstatus = mEvent.getEventStatus();
		// Status 2 shows the remaining time, except in period "5", which shows "PEN" and the
		// shootout goals. For example, a home value of "4" and an away value of "3" give
		// "PEN\n4-3", centered horizontally.
		if (eventstatus == 2) {
			if (mEvent.getPeriod().equals("5")) {
				sb.append("PEN\n");
				String awayPk = mAwayTeam.getPropertyValue("goals-shootout");
				String homePk = mHomeTeam.getPropertyValue("goals-shootout");
				// The home value comes first here, even though the variables are read away-first.
				sb.append(homePk).append('-').append(awayPk);
				event_timeremaining.setGravity(Gravity.CENTER_HORIZONTAL);
			}
			else {
				sb.append(remaining);
			}
		}
		else if (eventstatus == 8) {
			if (mEvent.getPeriod().equals("1"))
				sb.append("HT");
			else {
				sb.append("END ");
				if (mEvent.getPeriod().equals("2"))
					sb.append("2nd");
				else if (mEvent.getPeriod().equals("3"))
					sb.append("ET1");
				else
					sb.append("ET2");
			}
		}
		// For any status other than 2 or 8 the builder stays empty, so the clock text is cleared.
		event_timeremaining.setText(sb);

		updateBottomBoxPreevent(event, aTeam, hTeam, away_record, home_record, bottom_box_text);

		// An empty channel hides the top box. One particular channel value swaps the text for a
		// logo image; any other value is shown as text.
		String network = event.getTVChannel();
		if (network.length()>0) {
			if (network.equals("CBS")) {
				ImageView cbs_logo = (ImageView)hudview.findViewById(R.id.event_cbs_logo);
				cbs_logo.setImageResource(R.drawable.cbs_logo);
				cbs_logo.setVisibility(View.VISIBLE);
				top_box_text.setVisibility(View.GONE);
			}
			else
				top_box_text.setText(network);
		}
		else
			top_box_text.setVisibility(View.GONE);

		// Records are written here only when the event has no name; otherwise the record views
		// keep what updateBottomBoxPreevent put in them.
		if (event.getEventName().length()==0) {
			away_record.setText(aTeam.getRecord());
			home_record.setText(hTeam.getRecord());
		}
	}

	/* (non-Javadoc)
	 * @see com.handmark.sportcaster.viewcontroller.EventController#createGameInfoPagerAdapter(com.handmark.data.sports.SportsEvent, com.handmark.data.sports.Team, com.handmark.data.sports.Team)
	 */
	@Override
	protected GameInfoPagerAdapter createGameInfoPagerAdapter(SportsEvent event, Team aTeam, Team hTeam) {
		return new SoccerGameInfoPagerAdapter(event, aTeam, hTeam);
	}

	/* (non-Javadoc)
	 * @see com.handmark.sportcaster.viewcontroller.EventController#createActionsPagerAdapter(com.handmark.data.sports.SportsEvent)
	 */
	@Override
	protected EventActionsPagerAdapter createActionsPagerAdapter(SportsEvent event) {
		return new SoccerActionsPagerAdapter(event);
	}

	/**
	 * Stats pager for soccer; its refresh rebuilds the default buckets, and its player-stats step
	 * builds one table per stat group key.
	 */
	class SoccerGameInfoPagerAdapter extends GameInfoPagerAdapter {
		public SoccerGameInfoPagerAdapter(SportsEvent event, Team aTeam, Team hTeam) {
			refresh(event, aTeam, hTeam);
		}

		@Override
		protected void onSetTeams(GameInfoAdapter adapter) {
			// The away team's sport code is set to the league number before the teams are handed
			// to the adapter, home first and away second.
			SoccerEventController.this.mAwayTeam.setSportCode(SoccerEventController.this.mLeagueInt);
			adapter.setTeams(SoccerEventController.this.mHomeTeam, SoccerEventController.this.mAwayTeam);
		}

		@Override
		public void refresh(SportsEvent event, Team aTeam, Team hTeam) {
			// The bucket count is taken before clearing, so the code can tell whether the page
			// count has changed.
			int count = mItems.size();
			mItems.clear();
			addDefaultBuckets(SoccerEventController.this, event, hTeam, aTeam);
			notifyDataSetChanged();
			// Going from one page to three moves the pager to the middle page, but only when a
			// container is attached.
			if (count == 1 && mItems.size() == 3 && mContainer != null)
				mContainer.setCurrentItem(1);
			super.refresh(event, aTeam, hTeam);
		};
	
		@Override
		protected void addPlayerStats(Bucket bucket, Team team) {
			ArrayList<Player.StatGroup> statgroups = new ArrayList<Player.StatGroup>();
			int count = team.getPlayersCount();
			for (int i = 0; i < count; i++) {
				Player player = team.getPlayerByPosition(i);
				if (player != null) {
					// Each player is stamped with the team id, which later views read back from
					// "team-idref".
					player.setProperty("team-idref", team.getID());
					int groupcount = player.getStatGroupCount(0);
					for (int s = 0; s < groupcount; s++) {
						Player.StatGroup group = player.getStatGroup(s);
						statgroups.add(group);
					}
				}
			}
			if (statgroups.size() > 0) {
				// A new header is emitted only when the key differs from the previous group's key,
				// so each key gets one header only if the sort puts equal keys next to each other.
				Collections.sort(statgroups, new StatsComparator());
				int curgroup = -1;
				for (Player.StatGroup group : statgroups) {
					if (group.key != curgroup) {
						StatGroupHeader header = new StatGroupHeader();
						// For key 811, leagues 18, 28 and 20 get a four-stat table (G, YC, RC,
						// MIN); all other leagues get a six-stat one. Keys other than 811, 812 and
						// 813 get a header with no layout or labels.
						if (group.key == 811) {
							if (SoccerEventController.this.mLeagueInt == 18 ||
									SoccerEventController.this.mLeagueInt == 28 ||
									SoccerEventController.this.mLeagueInt == 20)
							{
								header.layout_id = R.layout.playerstats_header_4;
								header.labels = new String[]{"PLAYER", "G", "YC", "RC", "MIN"};
							}
							else {
								header.layout_id = R.layout.playerstats_header_6;
								header.labels = new String[]{"PLAYER", "G", "A", "SOG", "S", "OFF", "MIN"};
							}
						}
						else if (group.key == 812) {
							header.layout_id = R.layout.playerstats_header_5;
							header.labels = new String[]{"GOALIE", "SV", "GA", "SF", "SGF", "CTH"};
						}
						else if (group.key == 813) {
							header.layout_id = R.layout.playerstats_header_4;
							header.labels = new String[]{"DISCIPLINE", "FC", "FS", "YC", "RC"};
						}

						header.key = group.key;
						bucket.items.add(header);
						curgroup = group.key;
					}
					// Each row layout is chosen by the same key and league test as its header, so
					// the row's columns match the header's labels.
					if (group.key == 811) {
						if (SoccerEventController.this.mLeagueInt == 18 ||
								SoccerEventController.this.mLeagueInt == 28 ||
								SoccerEventController.this.mLeagueInt == 20)
							group.layout_id = R.layout.playerstats_item_4;
						else
							group.layout_id = R.layout.playerstats_item_6;
					}
					else if (group.key == 812)
						group.layout_id = R.layout.playerstats_item_5;
					else if (group.key == 813)
						group.layout_id = R.layout.playerstats_item_4;
					bucket.items.add(group);
				}
			}
		}
	}

	/**
	 * Play-by-play pager. Its buckets are, in order: lineup tabs, SUMMARY, ALL, then one tab per
	 * period.
	 */
	class SoccerActionsPagerAdapter extends EventActionsPagerAdapter {
		public SoccerActionsPagerAdapter(SportsEvent event) {
			refresh(event);
		}

		@Override
		protected String TAG() {
			return "SoccerActionsPagerAdapter";
		}
		
		@Override
		public int getDefaultItemIndex() {
			// When an event exists and is not live, the pager opens on index 2. With both lineup
			// tabs present, that index is SUMMARY.
			if (SoccerEventController.this.mEvent != null && !SoccerEventController.this.mEvent.isLive())
				return 2;
			 return super.getDefaultItemIndex();
		}
		
		@Override
		protected void onDoRefresh(SwipeRefreshLayout refreshView) {
			// The swipe-refresh view is stored on the controller before the controller's refresh
			// runs with it.
			SoccerEventController.this.refreshLayout = refreshView;
			SoccerEventController.this.refresh(SoccerEventController.this.refreshLayout);
		}
	
		@Override
		public void refresh(SportsEvent event) {
			// Rebuilds every tab from scratch; notifyDataSetChanged runs before super.refresh so
			// the pager sees the new bucket list.
			mItems.clear();

			Bucket scoring = null;
			Bucket all = null;
			// Each lineup call inserts at index 0, so the team at position 0 ends up as the first
			// tab and position 1 as the second.
			refreshLineup((Team)event.getParticipantByPosition(1));
			refreshLineup((Team)event.getParticipantByPosition(0));
			
			boolean bScoringActionsExist = false;
			int count = event.getEventActionsCount();
			// SUMMARY and ALL exist only when the event has actions. When the count is 0 the loop
			// never runs, so the null buckets are never touched.
			if (count > 0) {
				scoring = new Bucket();
				scoring.label = "SUMMARY";
				mItems.add(scoring);
				all = new Bucket();
				all.label = "ALL";
				mItems.add(all);
			}
			
			Bucket bucket = new Bucket();
			int regulation_periods = event.getRegulationPeriods();

			int curperiod = -1;
			for (int i=0; i<count; i++) {
				SportsAction action = event.getEventAction(i);
				String period_value = action.getPropertyValue("period-value");
				int type = action.getActionType();
				int period = Utils.ParseInteger(period_value);
				// A header and a new period tab are opened only when the period rises. An action
				// whose period is lower than the current one stays in the current tab.
				if (period != curperiod && period > curperiod) {
					EventActionsHeader header = new EventActionsHeader();
					header.isPostSeason = event.isPostSeason();
					header.period = period;
					header.regulation_periods = regulation_periods;
					header.leagueint = SoccerEventController.this.mLeagueInt;
					all.items.add(header);
					bucket = new Bucket();
					bucket.label = header.getLabel();
					mItems.add(bucket);
					curperiod = period;
				}
				// substitutions are left out of the ALL and period tabs
				if (type != 4 && type != 5) {
					all.items.add(action);
					// Period tabs insert at the front, so they list the newest action first, while
					// ALL keeps the feed order.
					bucket.items.add(0, action);
				}
				
				// SUMMARY takes type 2 actions only in period 5, never takes type 3, and takes
				// every other type, including 4 and 5 even though those stay out of ALL.
				if (type == 2) {
					if (period == 5) {
						scoring.items.add(action);
						bScoringActionsExist = true;
					}
				}
				else if (type != 3) {
					scoring.items.add(action);
					bScoringActionsExist = true;
				}
			}

			// With no SUMMARY entries the tab is removed. When it reappears, a current index of 2
			// or more is shifted by one so it still points at the same tab after the insertion.
			if (!bScoringActionsExist && scoring != null) {
				mItems.remove(scoring);
				mSummaryExists = false;
			}
			else {
				if (mCurIndex != -1 && mSummaryExists == false) {
					if (mCurIndex >= 2)
						mCurIndex += 1;
					mSummaryExists = true;
				}
			}
			
			notifyDataSetChanged();
			
			super.refresh(event);
		}
		
		/**
		 * Adds a lineup tab at the front with a starters section and a substitutes section; a team
		 * with no players gets no tab. The cast requires every participant passed in to be a
		 * SoccerTeam.
		 */
		private void refreshLineup(Team team) {
			if (team.getPlayersCount() == 0)
				return;
			Bucket bucket = new Bucket();
			bucket.label = team.getAbbreviatedName() + " PLAYERS";
			mItems.add(0, bucket);
			bucket.items.add(new SectionHeader("STARTING XI"));
			ArrayList<Player> players = ((SoccerTeam)team).getStarters();
			for (Player player : players)
				bucket.items.add(player);
			bucket.items.add(new SectionHeader("SUBSTITUTES"));
			for (Player player : ((SoccerTeam)team).getSubstitutes())
				bucket.items.add(player);
		}

		@Override
		protected EventActionsAdapter createActionsAdapter(int position) {
			// The adapter type is chosen by tab label: a " PLAYERS" suffix gives the lineup
			// adapter, "SUMMARY" gives the scoring adapter, and anything else gives the plain
			// action list. Any exception is logged and null is returned.
			EventActionsAdapter adapter = null;
			try {
				Bucket bucket = mItems.get(position);
				if (bucket.label.endsWith(" PLAYERS"))
					adapter = new LineupAdapter(position);
				else if (bucket.label.equals("SUMMARY"))
					adapter = new ScoringActionsAdapter(position);
				else
					adapter = new SoccerActionsAdapter(position);
			} catch (Exception e) {
				Diagnostics.e(TAG(), e);
			}
			return adapter;
		}
	}
	
	/**
	 * Pairs the marker the user tapped ("real", hidden while selected) with the animated black
	 * copy drawn over it ("temp").
	 */
	class ActiveShotHolder {
		View temp;
		View real;
	}
	/**
	 * One shot marker; x and y are pixel centers inside the field image.
	 */
	class SoccerShot {
		SportsAction action;
		String shot_type;
		double x;
		double y;
	}
	
	/**
	 * One row of the scoring tab. A row holds the away action, the home action, or both (in a
	 * paired scoring row), plus its icon resource and flags.
	 */
	class ScoringItem {
		SportsAction aAction;
		SportsAction hAction;
		int resid = 0;
		boolean isPenalty = false;
		boolean isScore = false;
		boolean isOwngoal = false;
	}
	
	/**
	 * List adapter for an action tab. It can also draw the tab's shots on a field header and keeps
	 * track of which shot is selected.
	 */
	class SoccerActionsAdapter extends EventActionsAdapter {
		private AbsoluteLayout shotContainer;
		private ActiveShotHolder activeShot;
		private final ArrayList<SoccerShot> shots = new ArrayList<>();

		/**
		 * Team ids and colors are copied from the controller when the adapter is built, so later
		 * changes on the controller are not seen.
		 */
		public SoccerActionsAdapter(int position) {
			awayTeamId = mAwayTeamId;
			homeTeamId = mHomeTeamId;
			awayColorInt = mAwayColorInt;
			homeColorInt = mHomeColorInt;
			tabIndex = position;
		}

		@Override
		public String TAG() {
			return "SoccerActionsAdapter";
		}

		@Override
		protected void hideActiveShot() {
			if (shotContainer != null && activeShot != null) {
				activeShot.temp.clearAnimation();
				activeShot.real.setVisibility(View.VISIBLE);
				shotContainer.removeView(activeShot.temp);
				activeShot = null;
			}
		}
		
		/**
		 * The field is shown only on screens at least 400 px wide and only for leagues outside 18,
		 * 20, 24 and 27.
		 */
		protected boolean showSoccerField() {
			boolean show = false;
			if (SoccerEventController.this.mScreenWidth >= 400) {
				switch (SoccerEventController.this.mLeagueInt) {
				case 18:
				case 20:
				case 24:
				case 27:
					break;
				default:
					show = true;
				}
			}
			return show;
		}
		
		@Override
		public void setListView(ListView listview) {
			// The header is built only once; a second call with mHeader already set goes straight
			// to the base class.
			if (showSoccerField() && mHeader == null) {
				fieldWidth = Configuration.getScreenWidth();
				// The field keeps a 640:384 aspect ratio; for example, a 1080 px wide screen gives
				// a height of 648 px.
				fieldHeight = (fieldWidth * 384.0)/640.0;
				mHeader = LayoutInflater.from(SoccerEventController.this.getContext()).inflate(R.layout.pbp_soccer_field, null);
				if (Configuration.getScreenWidth() < 500)
					((ImageView)mHeader.findViewById(R.id.image_field)).setImageResource(R.drawable.soccer_field_small);
				else
					((ImageView)mHeader.findViewById(R.id.image_field)).setImageResource(R.drawable.soccer_field);
				// The header is added before the list is passed to the base class. On older
				// platform versions, a ListView accepts header views only before its adapter is
				// set.
				listview.addHeaderView(mHeader, null, false);
				super.setListView(listview);
				// The image and the shot layer get the same computed height, so marker coordinates
				// line up with the drawn field.
				mHeader.findViewById(R.id.image_field).getLayoutParams().height = (int)fieldHeight;
				mHeader.findViewById(R.id.shots_container).getLayoutParams().height = (int)fieldHeight;
				mHeader.findViewById(R.id.header_root).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideShotInfo();
					}
				});
			}
			else
				super.setListView(listview);
		}

		@Override
		protected EventController getController() {
			return SoccerEventController.this;
		}

		@Override
		protected View setFieldContainer(FrameLayout container) {
	        fieldHeight = getLandscapeTabletFieldHeight();
			fieldWidth = fieldHeight * 640.0/384.0;
			mHeader = LayoutInflater.from(SoccerEventController.this.getContext()).inflate(R.layout.pbp_soccer_field, null);
			container.addView(mHeader);
			container.getLayoutParams().width = (int)fieldWidth;
			((ImageView)mHeader.findViewById(R.id.image_field)).setImageResource(R.drawable.soccer_field);
			mHeader.findViewById(R.id.header_root).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideShotInfo();
				}
			});
			
			return mHeader;
		}

		/**
		 * The source of shots for the field; subclasses override this to plot a different set.
		 */
		protected ArrayList<Object> getFieldItems() {
			return mItems;
		}

		@Override
		protected void refreshFieldContent(View fieldview) {
			if (fieldview == null || fieldWidth == 0 || fieldHeight == 0)
				return;
			
			// shots is rebuilt in item order, and the popup arrows step through that same order.
			shots.clear();
			
			// the field is laid out as a 56 x 30 grid of cells
		    double px = fieldWidth / 56.0;
		    double py = fieldHeight / 30.0;
		    ArrayList<Object> items = getFieldItems(); 
		    for (Object item : items) {
		        if (item instanceof SportsAction) {
		        	SportsAction action = (SportsAction)item;
		        	String shot_placement = null;
		        	String shot_type = null;
		        	switch (action.getActionType()) {
		        	case 1:
		        		shot_placement = action.getPropertyValue("score-area");
		        		// Type 1 shot types are lowercased, but type 2 attempt types are not, so
		        		// only a type 2 value already in lowercase can match "goal" in
		        		// createShotView.
		        		shot_type = action.getPropertyValue("score-type").toLowerCase();
		        		break;
		        	case 2:
		        		shot_placement = action.getPropertyValue("score-attempt-area");
		        		shot_type = action.getPropertyValue("score-attempt-type");
		        		break;
		        	}
			        // The placement is one side letter, one row letter, then a column number. For
			        // example, "HB10" gives row 1+2=3 and column 10+1=11; on a 560x300 field
			        // (cells of 10x10) that puts the center at y=35 and x=560-110+5=455.
			        if (shot_placement != null && shot_placement.length() >= 3) {
			        	SoccerShot shot = new SoccerShot();
			        	shot.action = action;
			        	shot.shot_type = shot_type;
			        	shots.add(shot);
			            // 'H' measures columns from the right edge and 'V' from the left edge; any
			            // other side letter leaves x at 0.
			            char side = shot_placement.charAt(0);
			            char row = shot_placement.charAt(1);
			            String column = shot_placement.substring(2);
			            int rowIndex = (row - 'A') + 2;
			            int colIndex = Utils.ParseInteger(column) + 1;
			            shot.y = (rowIndex * py) + (py/2.0);
			            if (side == 'H')
			                shot.x = fieldWidth - (colIndex * px) + (px/2.0);
			            else if (side == 'V') 
			                shot.x = (colIndex * px) + (px / 2.0);
			        }
		        }
		    }

			// The view work is posted so it runs after the current pass, using the shots list
			// filled above.
			SportCaster.postRunnable(new Runnable() {
				@Override
				public void run() {
					String sequence = null;
					// The selected shot's action ID is saved before its views are removed, so the
					// same shot can be re-selected after the rebuild.
					if (activeShot != null) {
						SoccerShot shot = (SoccerShot)activeShot.real.getTag();
						hideActiveShot();
						sequence = shot.action.getID();
					}
						
					ArrayList<SoccerShot> templist = new ArrayList<>();
					templist.addAll(shots);
					// Sorted by action type, highest first, so type 1 markers are added last and,
					// being later children, are drawn on top of type 2 markers.
					Collections.sort(templist, new Comparator<SoccerShot>() {
					    @Override
					    public int compare(SoccerShot item1, SoccerShot item2) {
					    	if (item1.action.getActionType() < item2.action.getActionType())
					    		return 1;
					    	if (item1.action.getActionType() > item2.action.getActionType())
					    		return -1;
					    	return 0;
					    }
					});
			
					View active = null;
					AbsoluteLayout container = (AbsoluteLayout)mHeader.findViewById(R.id.shots_container);
					// All markers are removed and recreated on each refresh; createShotView adds
					// each one to the container.
					container.removeAllViews();
					for (SoccerShot shot : templist) {
						View v = createShotView(shot, true, false);
						v.setOnClickListener(mOnClickShot);
						v.setTag(shot);
						if (sequence != null && shot.action.getID().equals(sequence)) {
							sequence = null;
							active = v;
						}
					}
					// Replaying the click on the rebuilt marker restores the overlay, the popup
					// and the list selection.
					if (active != null)
						mOnClickShot.onClick(active);
				}
			});
		}
		
		/**
		 * Selects a marker: the previous selection is cleared, the tapped marker is hidden under
		 * an animated black, non-clickable copy, and then the popup and list row are updated.
		 */
		View.OnClickListener mOnClickShot = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoccerShot shot = (SoccerShot)v.getTag();
				if (shot != null) {
					hideActiveShot();
					
					v.setVisibility(View.INVISIBLE);
					activeShot = new ActiveShotHolder();
					activeShot.temp = createShotView(shot, true, true);
					activeShot.real = v;
					activeShot.temp.startAnimation(AnimationUtils.loadAnimation(SoccerEventController.this.getContext(), R.anim.tween));
					activeShot.temp.setClickable(false);

					showPlayerShot(shot);
					selectItem(shot.action);
				}
			}
		};
		
		/**
		 * Builds a round marker centered on the shot. For example, a 21 px marker at (455,35) gets
		 * its top-left at (445,25) because 21/2 is 10. When addToContainer is set, the marker is
		 * also added to the shot layer and the layer is cached in shotContainer.
		 */
		private View createShotView(SoccerShot shot, boolean addToContainer, boolean isTemp) {
			int size = Utils.getDIP(21.0);
			if (mIsXLargeDevice)
				size = Utils.getDIP(30.0);
			
			ImageView iv = new ImageView(SoccerEventController.this.getContext());
			AbsoluteLayout.LayoutParams params;
			params = new AbsoluteLayout.LayoutParams(
					size, size,
					(int)shot.x - size/2, (int)shot.y - size/2);

			OvalShape shape = new OvalShape();
			ShapeDrawable drawable = new ShapeDrawable(shape);
			String teamid = shot.action.getPropertyValue("team-idref");
			// The black fill marks the temporary selected copy. Otherwise a shot whose team id is
			// not the home id is colored with the away color.
			if (isTemp)
				drawable.getPaint().setColor(0xFF000000);
			else if (teamid.equals(mHomeTeamId))
				drawable.getPaint().setColor(homeColorInt);
			else
				drawable.getPaint().setColor(awayColorInt);
			iv.setBackgroundDrawable(drawable);
			// A "goal" or "own goal" type gets the made icon, and its "normal" variant when the
			// marker goes into the popup instead of onto the field; every other type gets the
			// missed icon.
			if (shot.shot_type != null && (shot.shot_type.equals("own goal") || shot.shot_type.equals("goal"))) {
				if (addToContainer)
					iv.setImageResource(R.drawable.bb_made);
				else
					iv.setImageResource(R.drawable.bb_made_normal);
			}
			else
				iv.setImageResource(R.drawable.bb_missed_normal);
			
			if (addToContainer) {
				shotContainer = (AbsoluteLayout)mHeader.findViewById(R.id.shots_container);
				shotContainer.addView(iv, params);
			}
			return iv;
		}
		
		/**
		 * Fills the team's popup for one shot: the goal zone marker, the player, the team, the
		 * time and the comment, plus arrows to the neighbouring shots. Any exception is logged and
		 * the popup may be left partly filled.
		 */
		private void showPlayerShot(SoccerShot shot) {
			try {
				RelativeLayout.LayoutParams params;
				int shotIndex = 0;
				View view;
				int color;
				
				String teamid = shot.action.getPropertyValue("team-idref");
	            // The index comes from matching against shots in feed order. The shot is normally
	            // in the list, since markers are built from it.
	            for (SoccerShot s : shots) {
					if (s.equals(shot))
						break;
					shotIndex++;
				}
	            final int nPrevShotIndex = shotIndex - 1;
	            final int nNextShotIndex = shotIndex + 1;
				// Only one side's popup is visible at a time; the other side's popup is set to
				// GONE.
				if (teamid.equals(mAwayTeamId)) {
					view = mHeader.findViewById(R.id.away_popup_container);
					mHeader.findViewById(R.id.home_popup_container).setVisibility(View.GONE);
					color = awayColorInt;
					if (SoccerEventController.this.mScreenWidth < 500) {
						((TextView)view.findViewById(R.id.shot_time)).setPadding(0, Utils.getDIP(4), 0, Utils.getDIP(4));
						params = (RelativeLayout.LayoutParams)view.getLayoutParams();
						params.rightMargin = Utils.getDIP(8);
					}
				}
				else {
					view = mHeader.findViewById(R.id.home_popup_container);
					mHeader.findViewById(R.id.away_popup_container).setVisibility(View.GONE);
					color = homeColorInt;
					if (SoccerEventController.this.mScreenWidth < 500) {
						((TextView)view.findViewById(R.id.shot_time)).setPadding(0, Utils.getDIP(4), 0, Utils.getDIP(4));
						params = (RelativeLayout.LayoutParams)view.getLayoutParams();
						params.leftMargin = Utils.getDIP(8);
					}
				}

				view.findViewById(R.id.shot_line).setBackgroundColor(color);
			
				// All nine zones are hidden first, so only the zone for this shot shows
				// afterwards.
				view.findViewById(R.id.top_left).setVisibility(View.INVISIBLE);
				view.findViewById(R.id.top_center).setVisibility(View.INVISIBLE);
				view.findViewById(R.id.top_right).setVisibility(View.INVISIBLE);
				
				view.findViewById(R.id.middle_left).setVisibility(View.INVISIBLE);
				view.findViewById(R.id.middle_right).setVisibility(View.INVISIBLE);
				view.findViewById(R.id.middle_center).setVisibility(View.INVISIBLE);
				
				view.findViewById(R.id.bottom_left).setVisibility(View.INVISIBLE);
				view.findViewById(R.id.bottom_right).setVisibility(View.INVISIBLE);
				view.findViewById(R.id.bottom_center).setVisibility(View.INVISIBLE);

				String score_zone = shot.action.getPropertyValue("score-zone").toLowerCase();
				RelativeLayout zone = null;
				// Zones accept either numbers or names. The numbers run 1-3 across the top, 4-6
				// back from right to left along the bottom (4 is bottom/right, 6 is bottom/left),
				// and 7-9 across the middle.
				if (score_zone.equals("1") || score_zone.equals("top/left"))
					zone = (RelativeLayout)view.findViewById(R.id.top_left);
				else if (score_zone.equals("2") || score_zone.equals("top/center"))
					zone = (RelativeLayout)view.findViewById(R.id.top_center);
				else if (score_zone.equals("3") || score_zone.equals("top/right"))
					zone = (RelativeLayout)view.findViewById(R.id.top_right);
				
				else if (score_zone.equals("6") || score_zone.equals("bottom/left"))
					zone = (RelativeLayout)view.findViewById(R.id.bottom_left);
				else if (score_zone.equals("5") || score_zone.equals("bottom/center"))
					zone = (RelativeLayout)view.findViewById(R.id.bottom_center);
				else if (score_zone.equals("4") || score_zone.equals("bottom/right"))
					zone = (RelativeLayout)view.findViewById(R.id.bottom_right);
				
				else if (score_zone.equals("7") || score_zone.equals("middle/left"))
					zone = (RelativeLayout)view.findViewById(R.id.middle_left);
				else if (score_zone.equals("8") || score_zone.equals("middle/center"))
					zone = (RelativeLayout)view.findViewById(R.id.middle_center);
				else if (score_zone.equals("9") || score_zone.equals("middle/right"))
					zone = (RelativeLayout)view.findViewById(R.id.middle_right);

				String team_name = "";
				// Participant 0 is treated as the home team and participant 1 as the away team;
				// the name stays empty without an event.
				if (teamid.equals(mHomeTeamId)) {
					if (SoccerEventController.this.mEvent != null) {
						Team team = (Team)SoccerEventController.this.mEvent.getParticipantByPosition(0);
						team_name = team.getTeamName();
					}
				}
				else {
					if (SoccerEventController.this.mEvent != null) {
						Team team = (Team)SoccerEventController.this.mEvent.getParticipantByPosition(1);
						team_name = team.getTeamName();
					}
				}
				TextView tv = (TextView)view.findViewById(R.id.shot_name);
				tv.setText(shot.action.getPropertyValue("player-full"));
				tv.setTypeface(Configuration.getProximaNovaBoldFont());
				tv = (TextView)view.findViewById(R.id.shot_team);
				tv.setText(team_name.toUpperCase());
				tv = (TextView)view.findViewById(R.id.shot_time);
				tv.setText(shot.action.getPropertyValue("minutes-elapsed"));
				
				tv = (TextView)view.findViewById(R.id.shot_comment);
				tv.setText(shot.action.getActionDesc());
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideShotInfo();
					}
				});
				
				// An unknown or missing zone leaves every zone hidden but still shows the popup.
				if (zone != null) {
					int size = Utils.getDIP(21.0);
					if (mIsXLargeDevice)
						size = Utils.getDIP(30.0);
					params = new RelativeLayout.LayoutParams(size, size);
					params.addRule(RelativeLayout.CENTER_IN_PARENT);
					zone.removeAllViews();
					zone.addView(createShotView(shot, false, false), params);
					zone.setVisibility(View.VISIBLE);
				}
				// The fade runs only when the popup was hidden, so stepping between shots on the
				// same side does not flash it.
				if (view.getVisibility() == View.GONE)
					AnimationUtils.fadeIn(view, null, 0, 300);

				// The arrows capture fixed indexes into shots. Each arrow selects its neighbour
				// through showShotPopupForAction, which finds the marker by action ID.
				if (nPrevShotIndex >= 0) {
					view.findViewById(R.id.shot_arrow_left).setVisibility(View.VISIBLE);
					view.findViewById(R.id.shot_arrow_left).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							SoccerShot shot = shots.get(nPrevShotIndex);
							showShotPopupForAction(shot.action);
						}
					});
				}
				else
					view.findViewById(R.id.shot_arrow_left).setVisibility(View.INVISIBLE);
				if (nNextShotIndex >= 0 && nNextShotIndex < shots.size()) {
					view.findViewById(R.id.shot_arrow_right).setVisibility(View.VISIBLE);
					view.findViewById(R.id.shot_arrow_right).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							SoccerShot shot = shots.get(nNextShotIndex);
							showShotPopupForAction(shot.action);
						}
					});
				}
				else
					view.findViewById(R.id.shot_arrow_right).setVisibility(View.INVISIBLE);
				// Stored on the base class as the popup that is currently open.
				shotPopup = view;
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
		}
		
	    @Override
	    protected void showShotPopupForAction(SportsAction action) {
	    	if (shotContainer != null) {
		        String sequence = action.getID();
		        int count = shotContainer.getChildCount();
		        for (int i=0; i<count; i++) {
		        	View child = shotContainer.getChildAt(i);
		        	SoccerShot shot = (SoccerShot)child.getTag();
		            if (shot != null && shot.action.getID().equals(sequence)) {
		                mOnClickShot.onClick(child);
		                break;
		            }
		        }
	    	}
	    	else
	    		Diagnostics.w(TAG, "showShotPopupForAction, shotContainer == null");
	    }
	
		/**
		 * A row is a shot row when score-area, or score-attempt-area if that is empty, has at
		 * least three characters; such rows get a selector and the shot click listener, and the
		 * action as tag. All other rows get the non-shot listener and a transparent background.
		 */
		protected void updateViewClickAction(View v, SportsAction action) {
            String shot_placement = action.getPropertyValue("score-area");
            if (shot_placement.length() == 0)
                shot_placement = action.getPropertyValue("score-attempt-area");
            if (shot_placement != null && shot_placement.length() >= 3) {
            	ThemeHelper.setSelectorBackground(v);
            	v.setOnClickListener(mOnClickShotItem);
            	v.setTag(action);
            }
            else {
            	v.setOnClickListener(mOnClickNonShotItem);
            	v.setBackgroundColor(0);
            }
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view;
			Context context = parent.getContext();
			Object item = getItem(position);
			if (item instanceof SportsAction) {
				SportsAction action = (SportsAction)item;
				
				// The layout resource id is stored as the view id so a recycled view from another
				// row layout is not reused for this one.
				if (convertView == null || convertView.getId() != R.layout.soccer_pbp_item) {
					convertView = LayoutInflater.from(context).inflate(R.layout.soccer_pbp_item, null);
					convertView.setId(R.layout.soccer_pbp_item);
					convertView.findViewById(R.id.away_stroke).setBackgroundColor(awayColorInt);
					convertView.findViewById(R.id.home_stroke).setBackgroundColor(homeColorInt);
				}
				
				// This runs on every bind and resets the background, so a recycled row that was
				// selected before loses its team color.
				updateViewClickAction(convertView, action);
				
				TextView comment = (TextView)convertView.findViewById(R.id.comment);
				comment.setText(action.getActionDesc());
				
				TextView time = (TextView)convertView.findViewById(R.id.time);
				time.setText(action.getPropertyValue("minutes-elapsed"));
				
				TextView score = (TextView)convertView.findViewById(R.id.score);
				score.setText("");
				
				ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
				ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));

				int clrComment = ThemeHelper.getColor(3);
				int clrTime = ThemeHelper.getColor(1);
				int clrScore = ThemeHelper.getColor(1);
				// The selected row is drawn in white text on its team color, set a few lines
				// below.
				if (position == lastSelectedPosition) {
					clrComment = clrTime = clrScore = 0xFFFFFFFF;
				}
				comment.setTypeface(Configuration.getProximaNovaRegFont());
				comment.setTextColor(clrComment);
				time.setTypeface(Configuration.getProximaNovaRegFont());
				time.setTextColor(clrTime);
				score.setTypeface(Configuration.getProximaNovaRegFont());
				score.setTextColor(clrScore);

				// Any non-empty team id other than the away id is drawn as the home side. An empty
				// team id is shown with accent colors and no stroke.
				String teamid = action.getTeamId();
				if (teamid.length() > 0) {
					boolean isAwayTeam = false;
					if (teamid.equals(awayTeamId)) {
						if (position == lastSelectedPosition)
							convertView.setBackgroundColor(awayColorInt);
						convertView.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
						convertView.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);
						isAwayTeam = true;
					}
					else {
						if (position == lastSelectedPosition)
							convertView.setBackgroundColor(homeColorInt);
						convertView.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);
						convertView.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
					}
					
					String scoreTeam = action.getPropertyValue("score-team");
					if (scoreTeam.length() > 0) {
						String scoreOpposing = action.getPropertyValue("score-team-opposing");
						// For an own goal the two counts are swapped before formatting.
						if (action.getPropertyValue("score-type").equals("Own Goal")) {
							String temp = scoreTeam;
							scoreTeam = scoreOpposing;
							scoreOpposing = temp;
						}

						StringBuilder sbScore = new StringBuilder();
						
						// The score is written away-home for away actions. For example, with a
						// scoring-team value of "2" and an opposing value of "1", an away action
						// shows "1-2" and a home action shows "2-1".
						if (isAwayTeam) {
							sbScore.append(scoreOpposing);
							sbScore.append("-");
							sbScore.append(scoreTeam);
						}
						else {
							sbScore.append(scoreTeam);
							sbScore.append("-");
							sbScore.append(scoreOpposing);
						}
		
						if (action.getActionType() == 1) {
							comment.setTypeface(Configuration.getProximaNovaSboldFont());
							score.setTypeface(Configuration.getProximaNovaSboldFont());
						}
		
						score.setText(sbScore.toString());
					}
				}
                else {
					convertView.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
					convertView.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
				
					comment.setTypeface(Configuration.getProximaNovaSboldFont());
					ThemeHelper.setAccentTextColor(comment);
					ThemeHelper.setAccentTextColor(time);
                }
				
				view = convertView;
			}
			else
				view = super.getView(position, convertView, parent);
			
			return view;
		}
	}
	

	/**
	 * SUMMARY tab: it ignores the pager's bucket items for display and lists its own rows, namely
	 * paired scoring rows followed by one icon row per summary action.
	 */
	class ScoringActionsAdapter extends SoccerActionsAdapter {
		private final ArrayList<Object> mLocalItems = new ArrayList<>();
		public ScoringActionsAdapter(int position) { super(position); }

		@Override
		public String TAG() {
			return "ScoringActionsAdapter";
		}
		
		/**
		 * The count and items come from mLocalItems, which refreshFieldContent fills, so the list
		 * stays empty until that refresh runs.
		 */
		@Override
		public int getCount() {
			return mLocalItems.size();
		}
		@Override
		public Object getItem(int position) {
			return position >= 0 && position < mLocalItems.size() ? mLocalItems.get(position) : null;
		}
		@Override
		protected void selectItem(SportsAction action) {
			int position = 0;
			boolean bNotify = false;
			for (Object item : mLocalItems) {
				if (item instanceof ScoringItem) {
					ScoringItem sItem = (ScoringItem)item;
					if (sItem.resid != 0) {
						if (sItem.aAction != null && sItem.hAction == null) {
							if (sItem.aAction.equals(action)) {
								if (position != lastSelectedPosition)
									bNotify = true;
								lastSelectedPosition = position;
								break;
							}
						}
						else if (sItem.aAction == null && sItem.hAction != null) {
							if (sItem.aAction == null && sItem.hAction != null) {
								if (sItem.hAction.equals(action)) {
									if (position != lastSelectedPosition)
										bNotify = true;
									lastSelectedPosition = position;
									break;
								}
							}
						}
					}
				}
				position++;
			}
			if (bNotify)
				notifyDataSetChanged();
		}

		@Override
		protected void refreshFieldContent(View fieldview) {
			super.refreshFieldContent(fieldview);
			
			ArrayList<SportsAction> hScores = new ArrayList<>();
			ArrayList<SportsAction> aScores = new ArrayList<>();
			ArrayList<Object> finallist = new ArrayList<>();
			boolean bSummaryAdded = false;
		    for (Object item : mItems) {
		        if (item instanceof SportsAction) {
		        	SportsAction action = (SportsAction)item;
		        	ScoringItem sItem = new ScoringItem();

		        	// Period 5 actions are shootout kicks.
		        	boolean shootOutEvent = false;
		        	if (action.getPeriodValue() == 5)
		        		shootOutEvent = true;
		        	
		        	switch (action.getActionType()) {
		        	case 1:
		                // Own goals and plain goals get their icons and an "(OG)" tag. A comment
		                // naming a penalty kick or a shootout goal then overrides the icon with
		                // the PK one and sets the tag to "(PK)" or "(SO)".
		                if (action.getPropertyValue("score-type").toLowerCase().equals("own goal")) {
		                    action.setProperty("sp-attr", "(OG)");
		                    sItem.resid = R.drawable.own_goal_40;
		                    sItem.isOwngoal = true;
		                }
		                else if (action.getPropertyValue("score-type").toLowerCase().equals("goal"))
		                    sItem.resid = R.drawable.goal_40;
		                if (action.getPropertyValue("comment").toLowerCase().equals("penalty kick - good")) {
		                    action.setProperty("sp-attr", "(PK)");
		                    sItem.resid = R.drawable.pk_goal_40;
		                }
		                else if (action.getPropertyValue("comment").toLowerCase().equals("shootout goal")) {
		                    action.setProperty("sp-attr", "(SO)");
		                    sItem.resid = R.drawable.pk_goal_40;
		                }
		                sItem.isScore = true;
		        		break;
		        	// Type 2 shows only in the shootout, as a scored or missed kick, and counts
		        	// toward the scoring rows; outside the shootout it gets no icon and is
		        	// dropped.
		        	case 2:
		        		if (shootOutEvent) {
				            if (action.getPropertyValue("score-attempt-result").toLowerCase().contains("goal"))
				                sItem.resid = R.drawable.goal_40;
				            else
				                sItem.resid = R.drawable.pk_missed_40;
		                    sItem.isScore = true;
		        		}
		        		break;
		        	case 4:
		                sItem.resid = R.drawable.sub_in_40;
		        		break;
		        	case 5:
		                sItem.resid = R.drawable.sub_out_40;
		        		break;
		        	// Only red or yellow card types get an icon; any other penalty type is dropped
		        	// here, although it is still flagged as a penalty.
		        	case 6:
		                if (action.getPropertyValue("penalty-type").toLowerCase().equals("red-card"))
		                    sItem.resid = R.drawable.red_card_40;
		                else if (action.getPropertyValue("penalty-type").toLowerCase().equals("yellow-card"))
		                    sItem.resid = R.drawable.yellow_card_40;
                        sItem.isPenalty = true;
		        	}
		        	// Rows without an icon are not listed; the SUMMARY header is added just before
		        	// the first listed row.
		        	if (sItem.resid != 0) {
		        		if (!bSummaryAdded) {
		        			finallist.add(new SectionHeader("SUMMARY"));
		        			bSummaryAdded = true;
		        		}
	        			String teamid = action.getPropertyValue("team-idref");
	        			// An own goal is counted for the other side, so aScores and hScores hold
	        			// goals credited to each team.
	        			if (teamid.equals(mHomeTeamId)) {
	        				sItem.hAction = action;
	        				if (sItem.isScore) {
	        					if (sItem.isOwngoal)
	        						aScores.add(action);
	        					else
	        						hScores.add(action);
	        				}
	        			}
	        			else {
	        				sItem.aAction = action;
	        				if (sItem.isScore) {
	        					if (sItem.isOwngoal)
	        						hScores.add(action);
	        					else
	        						aScores.add(action);
	        				}
	        			}
	        			finallist.add(sItem);
		        	}
		        }
		    }
		    
		    // scoring rows go ahead of the summary, pairing home and away goals
		    int count = Math.max(hScores.size(), aScores.size());
		    int position = 0;
		    // Inserting at a running position puts SCORING and its rows ahead of the summary rows
		    // already in finallist.
		    if (count > 0)
		    	finallist.add(position++, new SectionHeader("SCORING"));
		    
		    // Row i pairs the i-th home goal with the i-th away goal. For example, two home goals
		    // and one away goal give two rows: (h1, a1) and (h2, empty).
		    for (int i=0; i<count; i++) {
		    	ScoringItem sItem = new ScoringItem();
		    	if (i < hScores.size())
		    		sItem.hAction = hScores.get(i);
		    	if (i < aScores.size())
		    		sItem.aAction = aScores.get(i);
		    	finallist.add(position++, sItem);
		    }
		    
		    // The list is replaced only at the end, so getView never sees a half-built list.
		    mLocalItems.clear();
		    mLocalItems.addAll(finallist);
		}

		/**
		 * Fills one half of a scoring row. A penalty shows the recipient instead of the player,
		 * and a null action blanks the half.
		 */
		private void updateSide(int position, View convertView, SportsAction action, boolean isPenalty) {

			TextView desc = (TextView)convertView.findViewById(R.id.comment);
			TextView time = (TextView)convertView.findViewById(R.id.time);
			TextView sp_attr = (TextView)convertView.findViewById(R.id.sp_attr);

			if (action != null) {
				time.setText(action.getPropertyValue("minutes-elapsed"));
				if (isPenalty)
					desc.setText(action.getPropertyValue("recipient-full"));
				else
					desc.setText(action.getPropertyValue("player-full"));
				String value = action.getPropertyValue("sp-attr");
				sp_attr.setText(value);
				
				int clrDesc = ThemeHelper.getColor(3);
				int clrTime = ThemeHelper.getColor(1);
				int clrSp = ThemeHelper.getColor(3);
				if (position == lastSelectedPosition)
					clrDesc = clrTime = clrSp = 0xFFFFFFFF;
				desc.setTextColor(clrDesc);
				sp_attr.setTextColor(clrSp);
				time.setTextColor(clrTime);
			}
			else {
				desc.setText("");
				time.setText("");
				sp_attr.setText("");
			}
		}

		/**
		 * Binds ScoringItem rows; headers and other items are left to SoccerActionsAdapter.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view;
			
			Object item = getItem(position); 
			if (item instanceof ScoringItem) {
				ScoringItem sItem = (ScoringItem)item;
				
				if (convertView == null || convertView.getId() != R.layout.soccer_pbp_score_item) {
					convertView = LayoutInflater.from(SoccerEventController.this.getContext()).inflate(R.layout.soccer_pbp_score_item, null);
					convertView.setId(R.layout.soccer_pbp_score_item);
					convertView.findViewById(R.id.home_stroke).setBackgroundColor(homeColorInt);
					convertView.findViewById(R.id.away_stroke).setBackgroundColor(awayColorInt);
				}

				ImageView icon = (ImageView)convertView.findViewById(R.id.icon);
				if (sItem.resid != 0) {
					icon.setImageResource(sItem.resid);
					icon.setVisibility(View.VISIBLE);
				}
				else
					icon.setVisibility(View.INVISIBLE);

				// A paired row shows both halves. For an own-goal row with no home action, the
				// home stroke stays visible while the home content is hidden.
				View container = convertView.findViewById(R.id.content_home);
				updateSide(position, container, sItem.hAction, sItem.isPenalty);
				if (sItem.hAction != null) {
					convertView.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);
					container.setVisibility(View.VISIBLE);
				}
				else {
					if (sItem.isOwngoal) {
						convertView.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);
						updateSide(position, container, sItem.aAction, sItem.isPenalty);
					}
					else
						convertView.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
					container.setVisibility(View.INVISIBLE);
				}
				container = convertView.findViewById(R.id.content_away);
				updateSide(position, container, sItem.aAction, sItem.isPenalty);
				if (sItem.aAction != null) {
					convertView.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);
					container.setVisibility(View.VISIBLE);
				}
				else {
					if (sItem.isOwngoal) {
						convertView.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);
						updateSide(position, container, sItem.hAction, sItem.isPenalty);
					}
					else
						convertView.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
					container.setVisibility(View.INVISIBLE);
				}
				
				// Only a single-sided row is clickable through its action and gets the team color
				// when selected.
				boolean bClickActionSet = false; 
				if (sItem.hAction != null && sItem.aAction == null) {
					updateViewClickAction(convertView, sItem.hAction);
					if (position == lastSelectedPosition)
						convertView.setBackgroundColor(homeColorInt);
					bClickActionSet = true;
				}
				if (sItem.hAction == null && sItem.aAction != null) {
					updateViewClickAction(convertView, sItem.aAction);
					if (position == lastSelectedPosition)
						convertView.setBackgroundColor(awayColorInt);
					bClickActionSet = true;
				}
				// Paired rows, and rows with no action, get the non-shot listener and no
				// background.
				if (!bClickActionSet) {
					convertView.setOnClickListener(mOnClickNonShotItem);
					convertView.setBackgroundColor(0);
				}

				ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
				ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));

				view = convertView;
			}
			else
				view = super.getView(position, convertView, parent);
			
			return view;
		}
	}
	
	/*
	 * Lineup tab
	 */
	class LineupAdapter extends SoccerActionsAdapter {
		/**
		 * Lineup tab: it shows player rows with per-player action icons and never shows the field.
		 */
		public LineupAdapter(int position) { super(position); }

		@Override
		public String TAG() {
			return "LineupAdapter";
		}
		
		@Override
		protected boolean showSoccerField() {
			return false;
		}
			
		@Override
		protected ArrayList<Object> getFieldItems() {
			ArrayList<Object> items = new ArrayList<Object>();
			
			Player player = null;
			for (int i=0; i<getCount(); i++) {
				Object item = getItem(i); 
				if (item instanceof Player) {
					player = (Player)item;
					break;
				}
			}
			if (player != null) {
				String teamid = player.getPropertyValue("team-idref");
				int count = SoccerEventController.this.mEvent.getEventActionsCount();
				for (int i=0; i<count; i++) {
					SportsAction action = SoccerEventController.this.mEvent.getEventAction(i);
					if (action.getActionType() == 1 && action.getPropertyValue("team-idref").equals(teamid))
						items.add(action);
				}
			}
			
			return items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			
			Object item = getItem(position); 
			if (item instanceof Player) {
				Player player = (Player)item;
				
				if (convertView == null || convertView.getId() != R.layout.game_details_lineup_item) {
					convertView = LayoutInflater.from(SoccerEventController.this.getContext()).inflate(R.layout.game_details_lineup_item, null);
					convertView.setId(R.layout.game_details_lineup_item);
					// A click goes to the controller's listener, which gets the player through the
					// row's tag.
					convertView.setOnClickListener(SoccerEventController.this.mOnClickListener);
					convertView.findViewById(R.id.away_stroke).setBackgroundColor(awayColorInt);
					convertView.findViewById(R.id.home_stroke).setBackgroundColor(homeColorInt);
				}
				
				String teamid = player.getPropertyValue("team-idref");
				if (teamid.equals(awayTeamId)) {
					convertView.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
					convertView.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);
				}
				else {
					convertView.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);
					convertView.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
				}
				ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
				ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));

				ThemeHelper.setSelectorBackground(convertView);
				convertView.setTag(item);
				TextView tv = (TextView)convertView.findViewById(R.id.name);
				ThemeHelper.setPrimaryTextColor(tv);
				tv.setText(player.getFullName());
				tv = (TextView)convertView.findViewById(R.id.number);
				tv.setText(player.getPropertyValue("uniform-number"));
				ThemeHelper.setSecondaryTextColor(tv);
				tv = (TextView)convertView.findViewById(R.id.position);
				// The position text is written with a leading ", " so it follows the name on the
				// same line.
				tv.setText(", "+player.getPositionDesc(SoccerEventController.this.getContext(), player.getPlayerPosition()));
				ThemeHelper.setSecondaryTextColor(tv);

				LinearLayout actions_container = (LinearLayout)convertView.findViewById(R.id.actions_layout);
				// Icons are cleared first because a recycled row may still hold the previous
				// player's icons.
				actions_container.removeAllViews();
                int acnt = player.getEventActionsCount();
                for (int j = 0; j < acnt; j++) {
                    SportsAction action = player.getEventAction(j);
                    int resid = 0;
                    switch (action.getActionType()) {
                    case 1:
                        if (action.getPropertyValue("score-type").toLowerCase().equals("own goal"))
                        	if (mIsXLargeDevice)
                        		resid = R.drawable.own_goal_40;
                        	else
                        		resid = R.drawable.own_goal_20;
                        else if (action.getPropertyValue("score-type").toLowerCase().equals("goal"))
                        	if (mIsXLargeDevice)
                        		resid = R.drawable.goal_40;
                        	else
                        		resid = R.drawable.goal_20;
                        // This comment check runs after the score-type check, so a penalty or
                        // shootout goal replaces the plain goal icon.
                        if (action.getPropertyValue("comment").toLowerCase().equals("penalty kick - good"))
                        	if (mIsXLargeDevice)
                        		resid = R.drawable.pk_goal_40;
                        	else
                        		resid = R.drawable.pk_goal_20;
                        else if (action.getPropertyValue("comment").toLowerCase().equals("shootout goal"))
                        	if (mIsXLargeDevice)
                        		resid = R.drawable.pk_goal_40;
                        	else
                        		resid = R.drawable.pk_goal_20;
                        break;
                    case 2:
                        // Type 2 gets a missed-kick icon only in period 5; otherwise it gets no
                        // icon.
                        if (action.getPeriodValue() == 5)
                        	if (mIsXLargeDevice)
                        		resid = R.drawable.pk_missed_40;
                        	else
                        		resid = R.drawable.pk_missed_20;
                        break;
                    case 4:
                    	if (mIsXLargeDevice)
                    		resid = R.drawable.sub_in_40;
                    	else
                    		resid = R.drawable.sub_in_20;
                        break;
                    case 5:
                    	if (mIsXLargeDevice)
                    		resid = R.drawable.sub_out_40;
                    	else
                    		resid = R.drawable.sub_out_20;
                        break;
                    case 6:
                        if (action.getPropertyValue("penalty-type").toLowerCase().equals("red-card"))
                        	if (mIsXLargeDevice)
                        		resid = R.drawable.red_card_40;
                        	else
                        		resid = R.drawable.red_card_20;
                        else if (action.getPropertyValue("penalty-type").toLowerCase().equals("yellow-card"))
                        	if (mIsXLargeDevice)
                        		resid = R.drawable.yellow_card_40;
                        	else
                        		resid = R.drawable.yellow_card_20;
                    }
                    // Actions without an icon add nothing. Each icon is added with a 10dp right
                    // margin.
                    if (resid != 0) {
                        ImageView iv = new ImageView(SoccerEventController.this.getContext());
                        iv.setImageResource(resid);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.rightMargin = Utils.getDIP(10);
                        actions_container.addView(iv, params);
                    }
                }
				
				view = convertView;
			}
			else
				view = super.getView(position, convertView, parent);
			
			return view;
		}
	}

}
