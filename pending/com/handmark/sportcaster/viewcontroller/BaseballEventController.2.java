package com.handmark.sportcaster.viewcontroller;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.SportsStat;
import com.handmark.data.sports.baseball.BaseballEvent;
import com.handmark.data.sports.baseball.BaseballTeam;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.GameInfoAdapter;
import com.handmark.utils.CustomTypefaceTextAppSpan;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.SpannableItem;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;

import java.util.ArrayList;

public class BaseballEventController extends EventController {
	private static final String TAG = "BaseballEventController";


	class PitchOrHit
	{
		double x;
		double y;
		int pitch_seq;
		boolean isPitch;
		SportsAction play;
		View real;
		View temp;
	}
	
	/**
	 * Empty marker object placed in the list to stand for the field header row.
	 */
	class LiveHeader
	{
		
	}
	
	/**
	 * real is the tapped marker, hidden while temp, an animated copy, is shown in its place.
	 */
	class ActiveShotHolder
	{
		View real;
		View temp;
	}
	
	class DueUpItem extends SpannableItem
	{
		boolean is_inning_top;
		
		public DueUpItem(SpannableStringBuilder sb, boolean is_inning_top)
		{
			super(sb);
			this.is_inning_top = is_inning_top;
			layout_id = R.layout.mlb_dueup_item;
		}
		
		/**
		 * Both stripes have their visibility set every time because the row may be recycled. The
		 * top half of an inning shows the away colour, the bottom half the home colour.
		 */
		public View getView(View view, ViewGroup parent, boolean bDarkTheme) {
			view = super.getView(view, parent);
			if (is_inning_top) {
				view.findViewById(R.id.away_stroke).setBackgroundColor(mAwayColorInt);
				view.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);
				view.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
			} else {
				view.findViewById(R.id.home_stroke).setBackgroundColor(mHomeColorInt);
				view.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
				view.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);
			}
			return(view);
		}
	}
	
	class PlayerStatsInfoAdapter extends GameInfoAdapter
	{
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view;
			Context context = parent.getContext();
	        Object item = getItem(position);
	       	if (item instanceof Player.StatGroup) {
         		SportsStat stat;
        		Player.StatGroup group = (Player.StatGroup) item;
        		// The view id is set to the inflated layout id, so a recycled row is only reused
        		// when it was built from the same stat group layout; otherwise it is inflated
        		// again.
        		if (convertView == null || convertView.getId() != group.layout_id) {
        			convertView = LayoutInflater.from(context).inflate(group.layout_id, parent, false);
        			convertView.setId(group.layout_id);
        		}
        		ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
    			ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
        		LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.content_layout);
        		TextView tv;
        		// Child 0 holds the player name. Child i (i >= 1) shows group.stats.get(i - 1).
        		// Children past the stat count keep the empty text set just below.
        		for (int i = 0; i < layout.getChildCount(); i++) {
        			tv = (TextView) layout.getChildAt(i);
        			// Rows are recycled, so every cell is cleared first; skipped cells would
        			// otherwise show another player's values.
        			tv.setText("");
	        		if (i == 0) {
	        			ThemeHelper.setPrimaryTextColor(tv);
	        			SpannableStringBuilder sb = new SpannableStringBuilder();
	        			tv.setTypeface(Configuration.getProximaNovaSboldFont());
	        			Player player = group.getPlayer();
	        			if (player != null) {
	        				String lineup = player.getPropertyValue("lineup-code");
		        			if (lineup.length() > 0) {
		        				sb.append(lineup);
		        				sb.append("-");
		        			}
	        			}
	        			// Below 600dp the first name is cut to its initial, e.g. "J Smith". Below
	        			// 360dp the text also drops to 12dp. An empty first name falls back to the
	        			// full player name.
	        			if (Configuration.getWidthDp() < 600) {
		        			String firstName = group.getFirstName();
		        			if (firstName.length() > 0) {
		        				sb.append(firstName.charAt(0));
		        				sb.append(' ');
		        				sb.append(group.getLastName());
		        			} else {
		        				sb.append(group.getPlayerName());	
		        			}
		        			if (Configuration.getWidthDp() < 360) {
			        			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);	
		        			}
	        			} else {
	        				sb.append(group.getPlayerName());
	        			}
	        			if (player != null) {
		        			String spot = player.getPropertyValue("lineup-slot");
		        			int padding = Utils.getDIP(8);
		        			// For group key 1, only the part of "lineup-slot" after its first
		        			// character is parsed. A non-zero result indents the name by 20dp, or
		        			// 30dp on large devices; otherwise the padding stays 8dp.
		        			if (group.key == 1) {
			        			int nSpot = 0;
			        			if (spot.length() > 1)
			        				nSpot = Utils.ParseInteger(spot.substring(1));
			        			if (nSpot != 0) {
				        			if (mIsLargeDevice || mIsXLargeDevice)
				        				padding = Utils.getDIP(30);
				        			else
				        				padding = Utils.getDIP(20);
			        			}
		        			}
		        			tv.setPadding(padding, 0, 0, 0);
		        			String position_desc = player.getPropertyValue("position");
		        			// The position is added in a smaller grey span after the name, except
		        			// for group key 2.
		        			if (position_desc.length() > 0 && group.key != 2) {
		        				sb.append(' ');
		        				int pos = sb.length();
		        				sb.append(position_desc);
		        				CustomTypefaceTextAppSpan span = new CustomTypefaceTextAppSpan(Configuration.getProximaNovaSboldFont(), 
		        						0, Utils.getDIP(12), Color.rgb(122, 118, 122), null);
		        				sb.setSpan(span, pos, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		        			}
	        			}
	        			tv.setText(sb);
	        		} else if (i > group.stats.size()) {
	        			continue;
	        		} else {
	        			ThemeHelper.setTertiaryTextColor(tv);
	        			tv.setTypeface(Configuration.getProximaNovaRegFont());
	        			stat = group.stats.get(i - 1);
	        			String value = stat.value;
	        			// Stats 20 and 34 get 32dp cells instead of 24dp on screens under 360dp.
	        			boolean bWiderPct = stat.key == 20 || stat.key == 34;
	        			// For stat 20 the leading zero is dropped: "0.275" becomes ".275", and a
	        			// bare "0" becomes ".000".
	        			if (stat.key == 20) {
	        				if (value.startsWith("0.")) {
	        					value = value.substring(1);
	        				} else if ("0".equals(value)) {
	        					value = ".000";
	        				}
	        			}
	        			if (Configuration.getWidthDp() < 360) {
	        				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
	        				tv.getLayoutParams().width = Utils.getDIP(bWiderPct ? 32 : 24);
	        			}
	        			tv.setText(value);
	        		}
        		}
        		// Only rows with a player become clickable. The player is stored as the tag for
        		// mOnClickListener.
        		Player p = group.getPlayer();
    			if (p != null) {
    		        ThemeHelper.setSelectorBackground(convertView);
    				convertView.setOnClickListener(mOnClickListener);
    				convertView.setTag(p);
    			}
        		view = convertView;
        	} else {
        		view = super.getView(position, convertView, parent);
        	}
	        return (view);
		}
		
		@Override
		protected void adjustStatGroupHeader(TextView header_view, int pos, int last_pos)
		{
			if (Configuration.getWidthDp() < 360 && header_view != null) {
				// Below 360dp, the last header column gets the 32dp width and the others 24dp.
				boolean bWiderPct = pos == last_pos;
				header_view.getLayoutParams().width = Utils.getDIP(bWiderPct ? 32 : 24);
			}
		}
	}
	
	class LiveActionsAdapter extends BasballActionsAdapter
	{
		protected ArrayList<PitchOrHit> pitches_hits = new ArrayList<PitchOrHit>();
		/**
		 * The adapter shows mLocalItems, not mItems: optional header, hitter-vs-pitcher, due-up
		 * line, then every item of mItems.
		 */
		protected final ArrayList<Object> mLocalItems = new ArrayList<Object>();
		protected AbsoluteLayout shotContainer;
		protected ActiveShotHolder activeShot;
		protected PlayerAtBat currentBatter;
		protected String teamid = "";
		
		@Override
		protected void hideActiveShot()
		{
			// Does nothing when no shot is active. Otherwise it shows the real marker again and
			// removes the animated copy.
			if (shotContainer != null && activeShot != null) {
				activeShot.temp.clearAnimation();
				activeShot.real.setVisibility(View.VISIBLE);
				shotContainer.removeView(activeShot.temp);
				activeShot = null;
			}
		}

		public LiveActionsAdapter(int barlayout_id)
		{
			super(barlayout_id);
		}
		
		@Override
		public String TAG()
		{
			return "LiveActionsAdapter";
		}

		protected String getPlayerTeamId()
		{
			return teamid;
		}
		
		@Override
		public int getCount()
		{
			return mLocalItems.size();
		}
		
		@Override
		public Object getItem(int position)
		{
			if (position >= 0 && position < mLocalItems.size()) {
				return mLocalItems.get(position);
			}
			return null;
		}
		
		View.OnClickListener mOnClickPitchOrHit = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				PitchOrHit porh = (PitchOrHit) v.getTag();
				if (porh != null) {
					// The previous selection is undone first, so at most one animated copy exists
					// at a time.
					hideActiveShot();
					v.setVisibility(View.INVISIBLE);
					activeShot = new ActiveShotHolder();
					if (porh.isPitch) {
						activeShot.temp = createPitchView(porh, true, false);
					} else {
						activeShot.temp = createHitView(porh, true, false);
					}
					activeShot.real = v;
					activeShot.temp.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.tween));
					// The copy is made unclickable so taps on it do not start this handler again.
					activeShot.temp.setClickable(false);
					showPitchOrHitPopup(porh);
				}
			}
		};
		
		View.OnClickListener mOnClickBaserunner = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showFielderPopup(v, true);
			}
		};
		
		View.OnClickListener mOnClickFielder = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showFielderPopup(v, false);
			}
		};
		
		View.OnClickListener mOnClickAtBat = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				hideShotInfo();
				currentBatter = (PlayerAtBat) v.getTag();
				refreshFieldContent(mHeader);
				selectItem(currentBatter.action);
			}
		};
		
		@Override
		protected void refreshFieldContent(View fieldview)
		{
			// The list is rebuilt from scratch on every refresh.
			mLocalItems.clear();
			if (mItems.size() > 0) {
				Object item = mItems.get(0);
				if (item instanceof PlayerAtBat) {
					PlayerAtBat atbat = (PlayerAtBat) item;
					// The header placeholder is left out only in tablet landscape layout.
					if (!Configuration.isTabletLayout() || !Configuration.isLandscape())
						mLocalItems.add(new LiveHeader());
					PbPHitterVsPitcher hvp = new PbPHitterVsPitcher(atbat.action);
					mLocalItems.add(hvp);
					SpannableStringBuilder sb = new SpannableStringBuilder();
					sb.append("Due Up: ");
					sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), 0);
					Player player = atbat.getHitter();
					if (player != null) {
						// Due Up lists the next two batters after the current hitter from the team
						// at bat: away in the top half, home otherwise. The second lookup starts
						// from the first result.
						if (atbat.action.getInningHalf().equalsIgnoreCase("Top")) {
							player = ((BaseballTeam) mAwayTeam).getNextUpBatter(player);
						} else {
							player = ((BaseballTeam) mHomeTeam).getNextUpBatter(player);
						}
						if (player != null) {
							sb.append(player.getFirstName().charAt(0));
							sb.append(". ");
							sb.append(player.getLastName());
							sb.append(" (");
							String hits = player.getStat(17);
							String atbats = player.getStat(18);
							// Shown as hits-atbats, e.g. "(2-4)". No at-bats gives "(0-0)";
							// at-bats without hits gives "(0-4)".
							if (atbats.length() == 0) {
								sb.append("0-0");
							} else {
								if (hits.length() == 0) {
									hits = "0";
								}
								sb.append(hits);
								sb.append("-");
								sb.append(atbats);
							}
							sb.append(")");
						}
						if (atbat.action.getInningHalf().equalsIgnoreCase("Top")) {
							player = ((BaseballTeam) mAwayTeam).getNextUpBatter(player);
						} else {
							player = ((BaseballTeam) mHomeTeam).getNextUpBatter(player);
						}
						if (player != null) {
							sb.append(", ");
							sb.append(player.getFirstName().charAt(0));
							sb.append(". ");
							sb.append(player.getLastName());
							sb.append(" (");
							String hits = player.getStat(17);
							String atbats = player.getStat(18);
							if (atbats.length() == 0) {
								sb.append("0-0");
							} else {
								if (hits.length() == 0) {
									hits = "0";
								}
								sb.append(hits);
								sb.append("-");
								sb.append(atbats);
							}
							sb.append(")");
						}
					}
					DueUpItem dueup = new DueUpItem(sb, atbat.isInningTop());
					mLocalItems.add(dueup);
					// Shot info is hidden when the at-bat at the top of the list changes.
					if (currentBatter != null && !currentBatter.equals(atbat)) {
						hideShotInfo();
					}
					currentBatter = atbat;
				}
				mLocalItems.addAll(mItems);
				if (mHeader != null) {
					// Only the first visible tab, in this order, is redrawn.
					if (mHeader.findViewById(R.id.pitches_text).getVisibility() == View.VISIBLE) {
						SportsAction atbat = null;
						if (mItems.size() > 0) {
							atbat = ((PlayerAtBat) mItems.get(0)).action;
						}
						shotContainer = (AbsoluteLayout) mHeader.findViewById(R.id.pitches_container);
						displayPitches(atbat);
					} else if (mHeader.findViewById(R.id.zone_text).getVisibility() == View.VISIBLE) {
						Player player = null;
						if (mItems.size() > 0) {
							player = ((PlayerAtBat) mItems.get(0)).getHitter();
						}
						displayHotColdZones(mHeader.findViewById(R.id.zone_frame), player, false);
					} else if (mHeader.findViewById(R.id.baserunners_text).getVisibility() == View.VISIBLE) {
						displayBaseRunners((AbsoluteLayout) mHeader.findViewById(R.id.fielders_frame), fieldWidth, fieldHeight);
					} else if (mHeader.findViewById(R.id.fielders_text).getVisibility() == View.VISIBLE) {
						// the fielding team is the one not at bat
						String teamid = mAwayTeam.getID();
						if (mItems.size() > 0) {
							PlayerAtBat ab = (PlayerAtBat) mItems.get(0);
							teamid = mAwayTeam.getID();
							if (ab.action.getInningHalf().equalsIgnoreCase("Top")) {
								teamid = mHomeTeam.getID();
							}
						} else if (getEvent().getInningHalf().equalsIgnoreCase("Top")) {
							teamid = mHomeTeam.getID();
						}
						displayFielders((AbsoluteLayout) mHeader.findViewById(R.id.fielders_frame), fieldWidth, fieldHeight, teamid, true);
					} else if (mHeader.findViewById(R.id.hitchart_text).getVisibility() == View.VISIBLE) {
						SportsAction atbat = null;
						if (mItems.size() > 0) {
							atbat = ((PlayerAtBat) mItems.get(0)).action;
						}
						shotContainer = (AbsoluteLayout) mHeader.findViewById(R.id.fielders_frame);
						displayHitChart(atbat);
					}
				}
			}
			// Button updates are isolated. Errors are logged, and an OutOfMemoryError first
			// triggers a memory recovery attempt instead of ending the refresh.
			try {
				updateMiniPitchesBtn();
				updateMiniHotColdBtn();
				updateMiniBaseRunnersBtn();
				updateMiniDefenseBtn();
				updateMiniHitChartBtn();
			} catch (Exception ex) {
				Diagnostics.e(TAG, ex);
			} catch (OutOfMemoryError ex) {
				SportcasterApp.tryMemoryRecovery();
				Diagnostics.e(TAG, ex);
			}
			// With no items, the tablet landscape header is reset to the pitches tab with the
			// batter-up image, and the due-up batters are listed.
			if (mLocalItems.size() == 0) {
				hideShotInfo();
				if (Configuration.isLandscape() && Configuration.isTabletLayout()) {
					mHeader.findViewById(R.id.batter_left).setVisibility(View.GONE);
					mHeader.findViewById(R.id.batter_right).setVisibility(View.GONE);
					((AbsoluteLayout) mHeader.findViewById(R.id.pitches_container)).removeAllViews();
					mHeader.findViewById(R.id.batter_up_image).setVisibility(View.VISIBLE);
					mHeader.findViewById(R.id.field_image).setVisibility(View.GONE);
					mHeader.findViewById(R.id.zone_frame).setVisibility(View.GONE);
					mHeader.findViewById(R.id.fielders_frame).setVisibility(View.GONE);
					mHeader.findViewById(R.id.pitches_text).setVisibility(View.VISIBLE);
					mHeader.findViewById(R.id.zone_text).setVisibility(View.GONE);
					mHeader.findViewById(R.id.baserunners_text).setVisibility(View.GONE);
					mHeader.findViewById(R.id.hitchart_text).setVisibility(View.GONE);
					mHeader.findViewById(R.id.fielders_text).setVisibility(View.GONE);
				}
				BaseballEvent event = getEvent();
				String id = mEvent.getPropertyValue("next-up-batter-home");
				int inning_value = Utils.ParseInteger(event.getInning());
				// A home next-up batter means the bottom of the current inning is next, e.g.
				// inning "5" gives "DUE UP: BOTTOM 5". Otherwise the visiting batter gives "DUE
				// UP: TOP 6". Ids not found on the team are skipped, so fewer than three players
				// may be listed.
				if (id.length() > 0) {
					mLocalItems.add(new SectionHeader("DUE UP: BOTTOM " + inning_value, true));
					// Records which team the listed players belong to, for getPlayerTeamId.
					teamid = mHomeTeamId;
					Player p = mHomeTeam.getPlayerById(id);
					if (p != null) {
						mLocalItems.add(p);
					}
					id = mEvent.getPropertyValue("next-up-batter-two-home");
					p = mHomeTeam.getPlayerById(id);
					if (p != null) {
						mLocalItems.add(p);
					}
					id = mEvent.getPropertyValue("next-up-batter-three-home");
					p = mHomeTeam.getPlayerById(id);
					if (p != null) {
						mLocalItems.add(p);
					}
				} else {
					id = mEvent.getPropertyValue("next-up-batter-visiting");
					if (id.length() > 0) {
						mLocalItems.add(new SectionHeader("DUE UP: TOP " + (inning_value + 1), true));
						teamid = mAwayTeamId;
						Player p = mAwayTeam.getPlayerById(id);
						if (p != null) {
							mLocalItems.add(p);
						}
						id = mEvent.getPropertyValue("next-up-batter-two-visiting");
						p = mAwayTeam.getPlayerById(id);
						if (p != null) {
							mLocalItems.add(p);
						}
						id = mEvent.getPropertyValue("next-up-batter-three-visiting");
						p = mAwayTeam.getPlayerById(id);
						if (p != null) {
							mLocalItems.add(p);
						}
					}
				}
			}
		}
		
		@Override
		public void setListView(ListView listview)
		{
			try {
				// The header is inflated only once; later calls reuse it.
				if (mHeader == null) {
					fieldWidth = Configuration.getScreenWidth();
					// Keeps a 640:384 field shape, e.g. a 1080px-wide screen gives a field 648px
					// high.
					fieldHeight = fieldWidth * 384d / 640d;
					mHeader = LayoutInflater.from(getContext()).inflate(R.layout.pbp_mlb_field, null);
					super.setListView(listview);
					onCreateHeader();
				} else {
					super.setListView(listview);
				}
				if (mHeader != null) {
					if (ThemeHelper.isDarkTheme()) {
						mHeader.setBackgroundColor(Color.rgb(45, 45, 54));
					} else {
						mHeader.setBackgroundColor(Color.rgb(238, 238, 238));
					}
				}
			} catch (Throwable ex) {
				Diagnostics.e(TAG(), ex);
			}
		}

		@Override
		protected View setFieldContainer(FrameLayout container)
		{
			// In the side container the height is fixed first and the width follows at 640:384,
			// e.g. a height of 480 gives a width of 800. The container is sized to that width.
			fieldHeight = getLandscapeTabletFieldHeight();
			fieldWidth = fieldHeight * 640d / 384d;
			mHeader = LayoutInflater.from(getContext()).inflate(R.layout.pbp_mlb_field, null);
			container.addView(mHeader);
			container.getLayoutParams().width = (int) fieldWidth;
			onCreateHeader();
			return mHeader;
		}
	}
}
