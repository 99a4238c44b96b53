/*
 * Drives the game-details screen for a football event. It fills the live heads-up display (score,
 * period and clock, down and field position, possession, timeouts), builds the list of live-update
 * topics, and feeds incoming drive and score payloads into the FootballEvent. It also supplies the
 * pager adapters for play-by-play and game information. FootballActionsPagerAdapter.refresh sorts
 * the event's actions into labelled buckets (ALL, CURRENT, SCORING and one per period), and
 * createActionsAdapter maps each label to FootballActionsAdapter or to one of its subclasses,
 * CurrentDriveActionsAdapter and ScoringActionsAdapter. Those adapters share the inherited header
 * view, team ids, colours and field size, and draw a field chart as pages of DriveBar rectangles
 * and arrows placed by yard line. FootballGameInfoPagerAdapter fills the info buckets with key
 * players, season leaders, team comparisons and grouped player stats.
 */
package com.handmark.sportcaster.viewcontroller;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.data.sports.KeyPlayers;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.Team;
import com.handmark.data.sports.football.FootballDrive;
import com.handmark.data.sports.football.FootballEvent;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.BaseActivity;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.EventActionsAdapter;
import com.handmark.sportcaster.adapters.EventActionsPagerAdapter;
import com.handmark.sportcaster.adapters.GameInfoAdapter;
import com.handmark.sportcaster.adapters.GameInfoPagerAdapter;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.cydevia.eventdetails.v1.ui.model.EventActionsHeader;
import com.handmark.utils.SeasonLeadersItem;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.StatGroupHeader;
import com.handmark.utils.TeamComparisonItem;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;
import com.cydevia.view.animation.SimpleAnimationListener;
import com.handmark.widget.DriveArrow;
import com.handmark.widget.DriveBarView;
import com.handmark.widget.DriveLine;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every override here is a hook of EventController. The inner adapter classes read the
 * controller's fields (mEvent, mAwayTeam, mHomeTeam, the team colours, the league values) directly
 * as inner classes, so they always see the controller's current event and teams.
 */
public class FootballEventController extends EventController {

	private static final String TAG = "FootballEventController";

	public FootballEventController(BaseFragment fragment, String id) {
		super(fragment, id);
	}

	public FootballEventController(BaseActivity activity) {
		super(activity);
	}

	@Override
	protected String TAG() {
		return TAG;
	}
	protected int getLayoutId() {
		return R.layout.game_details_include;
	}

	/**
	 * A back press first closes an open drive-plays overlay and consumes the key by returning
	 * true. The base controller handles it only when the current actions page is not a
	 * FootballActionsAdapter or shows no overlay. hideDrivePlays clears its flag at once, so a
	 * second press reaches the base even while the slide-out animation runs.
	 */
	@Override
	public boolean onHandleBackKey() {
		if (mActionsAdapter != null) {
			EventActionsAdapter adapter = mActionsAdapter.getCurrentActionsAdapter();
			if (adapter instanceof FootballActionsAdapter) {
				FootballActionsAdapter fbadapter = (FootballActionsAdapter) adapter;
				if (fbadapter.drivePlaysShown()) {
					fbadapter.hideDrivePlays();
					return true;
				}
			}
		}
		return super.onHandleBackKey();
	}

	/**
	 * Picks the HUD layout from the event state. A null or pre-event event gives the pre-event
	 * layout and a live one gives the mid-event layout. Every other state, such as a finished
	 * game, keeps the post-event default set on the first line.
	 */
	protected int getHudLayoutId(SportsEvent event) {
		int hudid = R.layout.hud_nfl_postevent;
		if (event == null) {
			hudid = R.layout.hud_nfl_preevent;
		} else if (event.isPreEvent()) {
			hudid = R.layout.hud_nfl_preevent;
		} else if (event.isLive()) {
			hudid = R.layout.hud_nfl_midevent;
		}
		return hudid;
	}

	/**
	 * Fills the mid-event HUD, and only when the argument is a FootballEvent. Scores, period,
	 * clock, status and timeouts are read from the controller's mEvent. TV channel, possession,
	 * down, distance and field position come from the event argument and the two team objects.
	 */
	@Override
	protected void updateHudMidevent(SportsEvent event, Team aTeam, Team hTeam, View hudview) {
		if (event instanceof FootballEvent) {
			TextView away_score = (TextView) hudview.findViewById(R.id.away_score);
			TextView home_score = (TextView) hudview.findViewById(R.id.home_score);
			TextView bottom_box_text = (TextView) hudview.findViewById(R.id.bottom_box_text);
			TextView event_period = (TextView) hudview.findViewById(R.id.event_period);
			TextView event_timeremaining = (TextView) hudview.findViewById(R.id.event_timeremaining);			
			TextView event_network = (TextView) hudview.findViewById(R.id.event_network);

			away_score.setTypeface(Configuration.getProximaNovaBoldFont());
			home_score.setTypeface(Configuration.getProximaNovaBoldFont());
			event_period.setTypeface(Configuration.getProximaNovaBoldFont());
			event_timeremaining.setTypeface(Configuration.getProximaNovaBoldFont());
			bottom_box_text.setTypeface(Configuration.getProximaNovaBoldFont());

			event_period.setTextColor(cLiveStatus);
			event_timeremaining.setTextColor(cLiveStatus);

			ThemeHelper.setPrimaryTextColor(away_score);
			ThemeHelper.setPrimaryTextColor(home_score);
			ThemeHelper.setPrimaryReverseTextColor(bottom_box_text);
			ThemeHelper.setSecondaryTextColor(event_network);
			hudview.findViewById(R.id.possession_container).setBackgroundColor(ThemeHelper.getColor(1));			
			// Each score prefers the "total" property of the event's score object. It falls back
			// to Team.getScore() when that object is missing or the value is null or empty.
			String awayScore = null;
			String homeScore = null;
			if (mEvent.awayScore != null) {
				awayScore = mEvent.awayScore.getProperty("total");
			}
			if (mEvent.homeScore != null) {
				homeScore = mEvent.homeScore.getProperty("total");
			}

			if (awayScore == null || awayScore.length() == 0) {
				awayScore = aTeam.getScore();
			}
			away_score.setText(awayScore);
			if (homeScore == null || homeScore.length() == 0) {
				homeScore = hTeam.getScore();
			}
			away_score.setText(awayScore);
			home_score.setText(homeScore);

			String remaining = mEvent.getTimeRemaining();
			StringBuilder sb = new StringBuilder();
			int regulation_periods = event.getRegulationPeriods();
			int finalperiod = Utils.ParseInteger(mEvent.getPeriod());
			int eventstatus = mEvent.getEventStatus();

			// The overtime label applies only past regulation and only when mLeagueInt is 1. With
			// 4 regulation periods, period 5 gives "OT" and period 6 gives "2OT"; the count is
			// printed only from the second overtime on. The clock text is left unchanged, so it
			// still shows during overtime.
			if (finalperiod > regulation_periods && mLeagueInt == 1) {
				int otPeriod = finalperiod - regulation_periods;
				if (otPeriod > 1) {
					sb.append(otPeriod);
				}
				sb.append("OT");
			} else {
				boolean isIntermission = false;
				boolean isEndofPeriod = false;
				// A clock of "0:00" or ":00" marks the end of a period, and in period 2 it marks
				// halftime instead. Halftime, delay and end of period each clear remaining, which
				// hides the clock view further down.
				if (remaining.equals("0:00") || remaining.equals(":00")) {
					if (finalperiod == 2) {
						isIntermission = true;
					}
					isEndofPeriod = true;
				}

				if (isIntermission) {
					sb.append("HALFTIME");
					remaining = "";
				} else {
					// status 7: delayed
					if (eventstatus == 7) {
						sb.append("DELAYED ");
						remaining = "";
					}

					// The short period text comes from Utils.formatPeriodShort. At a period's end
					// it is wrapped in the format_period_end string resource, so period 3 at
					// "0:00" shows that resource with the third-period text and no clock. A
					// delayed game gets "DELAYED " in front of the period text.
					String periodStr = Utils.formatPeriodShort(mEvent.getPeriod(), regulation_periods);
					if (isEndofPeriod) { 
						sb.append(getContext().getString(R.string.format_period_end, periodStr));
						remaining = "";
					} else {
						sb.append(periodStr);
					}
				}
			}

			// The whole label is uppercased. An empty remaining string hides the clock with GONE,
			// so the period text takes its space.
			event_period.setText(sb.toString().toUpperCase());
			if (remaining.length() > 0) {
				event_timeremaining.setText(remaining);
				event_timeremaining.setVisibility(View.VISIBLE);
			} else {
				event_timeremaining.setVisibility(View.GONE);
			}

			// An empty channel hides the network text. One specific channel value replaces the
			// text with a logo image and hides the text view; any other value is shown as text.
			// getTVChannel is dereferenced directly, so it must not return null.
			String network = event.getTVChannel();
			if (network.length() > 0) {
				if (network.equals("CBS")) {
					ImageView cbs_logo = (ImageView) hudview.findViewById(R.id.event_cbs_logo);
					cbs_logo.setImageResource(R.drawable.cbs_logo);
					cbs_logo.setVisibility(View.VISIBLE);
					event_network.setVisibility(View.GONE);
				} else {
					event_network.setText(network);
				}
			} else {
				event_network.setVisibility(View.GONE);
			}

			ImageView aPossession = (ImageView) hudview.findViewById(R.id.away_possession);
			ImageView hPossession = (ImageView) hudview.findViewById(R.id.home_possession);
			// Both possession indicators are reset to the off image first, so a team that lost the
			// ball since the last update goes dark. The team whose id matches the possession id
			// then gets the lit image: the light variant on the dark theme and the dark variant on
			// the light theme. No match, or an empty id, leaves both off.
			String possession = event.getTeamInPossessionId();
			if (ThemeHelper.isDarkTheme()) {
				hPossession.setImageResource(R.drawable.ind_poss_off);
				aPossession.setImageResource(R.drawable.ind_poss_off);
			} else {
				hPossession.setImageResource(R.drawable.ind_poss_off);
				aPossession.setImageResource(R.drawable.ind_poss_off);
			}
			if (possession != null && possession.length() > 0) {
				if (possession.equals(hTeam.getID())) {
					if (ThemeHelper.isDarkTheme()) {
						hPossession.setImageResource(R.drawable.ind_poss_lt);
					} else {
						hPossession.setImageResource(R.drawable.ind_poss_dk);
					}
				}
				else if (possession.equals(aTeam.getID())) {
					if (ThemeHelper.isDarkTheme()) {
						aPossession.setImageResource(R.drawable.ind_poss_lt);
					} else {
						aPossession.setImageResource(R.drawable.ind_poss_dk);
					}
				}
			}

			// Builds the down-and-distance line for the bottom box. A down of 0 skips the whole
			// block and leaves the box text as it was, and only downs 1 to 4 get an ordinal
			// prefix. Example: down 3, distance "7", field side "home" and line "35" build "3rd &
			// 7 on " followed by the home abbreviation and " 35".
			int downInt = event.getDown();
			String value = String.valueOf(downInt);
			if (value.length() > 0 && downInt != 0) {
				sb = new StringBuilder();

				switch (value) {
				case "1":
					sb.append("1st & ");
					break;
				case "2":
					sb.append("2nd & ");
					break;
				case "3":
					sb.append("3rd & ");
					break;
				case "4":
					sb.append("4th & ");
					break;
				}
				String dist = event.getDistance();
				// An empty distance or a distance of "0" takes the "GL ON" form with side and
				// line. At line "50" no side abbreviation is added. In both forms the box text is
				// set only when the line is non-empty and not "0"; otherwise the previous text
				// stays.
				if (dist.length() > 0 && !dist.equals("0")) {
					sb.append(dist);
					sb.append(" on ");

					String line = event.getFieldLine();
					if (!line.equals("50")) {
						value = event.getFieldSide();
						if (value.equals("away")) {
							sb.append(aTeam.getAbbreviatedName());
							sb.append(" ");
						}
						else if (value.equals("home")) {
							sb.append(hTeam.getAbbreviatedName());
							sb.append(" ");
						}
					}
					if (line.length() > 0 && !line.equals("0")) {
						sb.append(line);
						bottom_box_text.setText(sb.toString());
					}				
				} else {
					sb.append("GL ON ");
					value = event.getFieldSide();
					if (value.equals("away")) {
						sb.append(aTeam.getAbbreviatedName());
						sb.append(" ");
					}
					else if (value.equals("home")) {
						sb.append(hTeam.getAbbreviatedName());
						sb.append(" ");
					}
					String line = event.getFieldLine();
					if (line.length() > 0 && !line.equals("0")) {
						sb.append(line);
						bottom_box_text.setText(sb.toString());
					}	
				}
			}

			// Timeout pips prefer the event's count and fall back to the team's "timeouts"
			// property. An empty value makes all three pips INVISIBLE, which keeps their space in
			// the layout. Otherwise pip n is lit when the count is at least n: a count of 2 lights
			// pips 1 and 2 and turns pip 3 off, and any count above 3 lights all three.
			int timeouts=0;

			String strtimeouts = mEvent.getAwayTimeouts();
			if (strtimeouts == null || strtimeouts.length() == 0) {
				strtimeouts = aTeam.getPropertyValue("timeouts");
			} 
			if (strtimeouts.length() == 0) 	{	
				hudview.findViewById(R.id.away_timeout1).setVisibility(View.INVISIBLE);			
				hudview.findViewById(R.id.away_timeout2).setVisibility(View.INVISIBLE);
				hudview.findViewById(R.id.away_timeout3).setVisibility(View.INVISIBLE);
			} else {
				hudview.findViewById(R.id.away_timeout1).setVisibility(View.VISIBLE);			
				hudview.findViewById(R.id.away_timeout2).setVisibility(View.VISIBLE);
				hudview.findViewById(R.id.away_timeout3).setVisibility(View.VISIBLE);

				timeouts = Utils.ParseInteger(strtimeouts);
				if (timeouts > 2) {
					((ImageView)hudview.findViewById(R.id.away_timeout3)).setImageResource(R.drawable.ind_to_on);			
				} else {
					((ImageView)hudview.findViewById(R.id.away_timeout3)).setImageResource(R.drawable.ind_to_off);
				}
				if (timeouts > 1) {
					((ImageView)hudview.findViewById(R.id.away_timeout2)).setImageResource(R.drawable.ind_to_on);			
				} else {
					((ImageView)hudview.findViewById(R.id.away_timeout2)).setImageResource(R.drawable.ind_to_off);
				}
				if (timeouts > 0) {
					((ImageView)hudview.findViewById(R.id.away_timeout1)).setImageResource(R.drawable.ind_to_on);			
				} else {
					((ImageView)hudview.findViewById(R.id.away_timeout1)).setImageResource(R.drawable.ind_to_off);
				}		
			}

			// Home timeouts follow the same rule as the away side above, with the same fallback
			// and the same pip thresholds.
			strtimeouts = mEvent.getHomeTimeouts();
			if (strtimeouts == null || strtimeouts.length() == 0) {
				strtimeouts = hTeam.getPropertyValue("timeouts");
			}

			if (strtimeouts.length() == 0) {
				hudview.findViewById(R.id.home_timeout1).setVisibility(View.INVISIBLE);			
				hudview.findViewById(R.id.home_timeout2).setVisibility(View.INVISIBLE);
				hudview.findViewById(R.id.home_timeout3).setVisibility(View.INVISIBLE);
			} else {
				hudview.findViewById(R.id.home_timeout1).setVisibility(View.VISIBLE);			
				hudview.findViewById(R.id.home_timeout2).setVisibility(View.VISIBLE);
				hudview.findViewById(R.id.home_timeout3).setVisibility(View.VISIBLE);	

				timeouts = Utils.ParseInteger(strtimeouts);			
				if (timeouts > 2)
					((ImageView)hudview.findViewById(R.id.home_timeout3)).setImageResource(R.drawable.ind_to_on);		
				else
					((ImageView)hudview.findViewById(R.id.home_timeout3)).setImageResource(R.drawable.ind_to_off);

				if (timeouts > 1) 
					((ImageView)hudview.findViewById(R.id.home_timeout2)).setImageResource(R.drawable.ind_to_on);		
				else
					((ImageView)hudview.findViewById(R.id.home_timeout2)).setImageResource(R.drawable.ind_to_off);

				if (timeouts > 0)
					((ImageView)hudview.findViewById(R.id.home_timeout1)).setImageResource(R.drawable.ind_to_on);
				else
					((ImageView)hudview.findViewById(R.id.home_timeout1)).setImageResource(R.drawable.ind_to_off);
			}

		}

	}

	/**
	 * Factory hooks for the controller's two pagers. The two pager classes defined below are
	 * created only here.
	 */
	@Override
	protected GameInfoPagerAdapter createGameInfoPagerAdapter(SportsEvent event, Team aTeam, Team hTeam) {
		return new FootballGameInfoPagerAdapter(event, aTeam, hTeam);
	}

	@Override
	protected EventActionsPagerAdapter createActionsPagerAdapter(SportsEvent event) {
		return new FootballActionsPagerAdapter(event);
	}
	@Override
	protected boolean preventPufiUpdates() { return false; }

	/**
	 * Builds the comma-separated topic list for live updates, keyed by the event's abbreviation
	 * property. It returns an empty string when there is no event, when shouldConnectToTorq() is
	 * false, when that property is empty, or for any sport code other than 0 or 1. Sport code 0
	 * always gets four topics: scoreboard, scores, plays and drives. Sport code 1 gets the
	 * scoreboard alone, and the other three only when isEnhancedTorq() is true. With quoteItems
	 * each path is wrapped in double quotes, and commas go only between items, never after the
	 * last one.
	 */
	@Override
	protected String getTopicParam(boolean quoteItems) {
		StringBuilder topics = new StringBuilder();
		if (mEvent == null) {
			return topics.toString();
		}
		if (!mEvent.shouldConnectToTorq()) {
			return topics.toString();
		} else {
			String cbsId = mEvent.getPropertyValue("cbs-abbr");
			if (cbsId.length() > 0) {
				if (mEvent.getSportCode() == 0) {
					if (quoteItems) topics.append('"');
					topics.append("/nfl/scoreboard/").append(cbsId);
					if (quoteItems) topics.append('"');
					topics.append(',');
					if (quoteItems) topics.append('"');
					topics.append("/nfl/gametracker/").append(cbsId).append("/scores");
					if (quoteItems) topics.append('"');
					topics.append(',');
					if (quoteItems) topics.append('"');
					topics.append("/nfl/gametracker/").append(cbsId).append("/plays");
					if (quoteItems) topics.append('"');	
					topics.append(',');
					if (quoteItems) topics.append('"');
					topics.append("/nfl/gametracker/").append(cbsId).append("/drives");
					if (quoteItems) topics.append('"');	
				} else if (1 == mEvent.getSportCode()) {
					if (quoteItems) topics.append('"');
					topics.append("/ncaaf/scoreboard/").append(cbsId);
					if (quoteItems) topics.append('"');
					if (mEvent.isEnhancedTorq()) {
						topics.append(',');
						if (quoteItems) topics.append('"');
						topics.append("/ncaaf/gametracker/").append(cbsId).append("/scores");
						if (quoteItems) topics.append('"');	
						topics.append(',');
						if (quoteItems) topics.append('"');
						topics.append("/ncaaf/gametracker/").append(cbsId).append("/plays");
						if (quoteItems) topics.append('"');	
						topics.append(',');
						if (quoteItems) topics.append('"');
						topics.append("/ncaaf/gametracker/").append(cbsId).append("/drives");
						if (quoteItems) topics.append('"');	
					}
				}	
			}		
			return topics.toString();
		}
	}

	/**
	 * Routes live payloads by topic suffix. For "/drives" and "/scores" the body may be a bare
	 * JSONArray or a JSONObject holding the array under "drives" or "scores". Either way the
	 * method returns true, even for a body of another type. Any exception, such as a missing key
	 * or a non-football mEvent, is logged and the update falls through to the base handler. All
	 * other topics, such as plays and the scoreboard, also go to the base handler.
	 */
	@Override
	protected boolean onTorqTopicUpdated(boolean delta, String topic, Object updateBody) {
		try {
			if (topic.endsWith("/drives")) {
				if (updateBody instanceof JSONArray) {
					((FootballEvent)mEvent).applyTorqDrives(delta, (JSONArray)updateBody);
				} else if (updateBody instanceof JSONObject) {
					((FootballEvent)mEvent).applyTorqDrives(delta, ((JSONObject) updateBody).getJSONArray("drives")); 
				}
				return true;
			} else if (topic.endsWith("/scores")) {
				if (updateBody instanceof JSONObject) {
					((FootballEvent)mEvent).applyTorqScores(delta, ((JSONObject) updateBody).getJSONArray("scores")); 
				} else if (updateBody instanceof JSONArray) {
					((FootballEvent)mEvent).applyTorqScores(delta, (JSONArray)updateBody);
				}
				return true;
			}
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}

		return super.onTorqTopicUpdated(delta, topic, updateBody);
	}

	/**
	 * One row of the field chart. dyards is signed, and its sign together with awayside sets the
	 * direction the bar grows from xstart; barwidth is the absolute length in pixels. gradstart
	 * and gradend give a gradient only when both are non-zero; otherwise barcolor and opacity fill
	 * the bar. drivecomplete stops the scrimmage and first-down lines from being drawn,
	 * relatedplay pulls the row up to overlap the previous one, and nobar is passed on to the
	 * arrow.
	 */
	private class DriveBar {
		DriveBar()
		{
			bordercolor = 0;
			gradstart = 0;
			gradend = 0;
			// The defaults are 0.95 opacity and zero gradient colours, which createDrivesView
			// reads as a solid fill. The zero border colour set here is overwritten by both bar
			// builders.
			opacity = 0.95f;
			drivecomplete = false;
			awayside = false;
			relatedplay = false;
			nobar = false;
		}
		FootballDrive drive;
		SportsAction play;  //	drive replacement for supported plays
		int dyards;
		int barwidth;
		int barcolor; 
		int gradstart;
		int gradend;
		int arrowcolor;
		int bordercolor; 
		int xstart;
		float opacity;
		boolean drivecomplete;
		boolean awayside;
		boolean relatedplay;
		boolean nobar;
	}

	/**
	 * Wraps a single action so ScoringActionsAdapter can list it under a "LAST PLAY" header, drawn
	 * with a plain play row of its own.
	 */
	private class LastPlay {
		SportsAction action;

		LastPlay(SportsAction action) {
			this.action = action;
		}

		public View getView(View convertView, ViewGroup parent) {
			// Rows are recycled by storing the layout resource id as the view id, so a convertView
			// built from any other layout is replaced. The down/distance column gets zero width,
			// so the description takes that space.
			if (convertView == null || convertView.getId() != R.layout.nfl_pbp_item) {
				LayoutInflater inflater = LayoutInflater.from(parent.getContext());
				convertView = inflater.inflate(R.layout.nfl_pbp_item, null);
				View ddv = convertView.findViewById(R.id.down_distance);
				ddv.getLayoutParams().width = 0;
				convertView.setId(R.layout.nfl_pbp_item);
			}

			TextView desc = (TextView) convertView.findViewById(R.id.comment);
			desc.setTypeface(Configuration.getProximaNovaRegFont());
			desc.setText(action.getActionDesc());

			TextView time = (TextView) convertView.findViewById(R.id.time);
			time.setTypeface(Configuration.getProximaNovaRegFont());
			time.setText(action.getTimeRemaining());

			ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
			ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
			ThemeHelper.setTertiaryTextColor(desc);
			ThemeHelper.setPrimaryTextColor(time);

			return convertView;
		}
	}

	/**
	 * Key-players block for the game-info page. The empty onDisplayAvailableStats means no extra
	 * stats are drawn into each player view.
	 */
	private class GameInfoKeyPlayers extends KeyPlayers {
		GameInfoKeyPlayers(SportsEvent event, int leagueint) {
			super(event, leagueint);
		}

		@Override
		protected void onDisplayAvailableStats(SportsObject player, View view) {
		}
	}

	// actions for football event
	class FootballActionsAdapter extends EventActionsAdapter {

		/**
		 * The overlay chart shown by showDrivePlays. It is non-null from the slide-in until the
		 * end of the slide-out.
		 */
		private View drivePlaysView;

		/**
		 * Content view of the open drive or play dialog. While it is set, a new dialog request
		 * rebinds this view instead of opening another window, and refreshFieldContent does not
		 * page the current-drive chart. It is cleared when the dialog is dismissed.
		 */
		View mDriveInfoView;
		/**
		 * Chart pages in display order, with pgIndex naming the last one. Pages are only pushed
		 * together with pgIndex++, popped together with pgIndex--, and a reset clears the list and
		 * sets pgIndex to 0.
		 */
		final ArrayList<Page> pages = new ArrayList<>();
		/**
		 * Bars of the chart, rebuilt from mItems on every refreshFieldContent. The dialogs use
		 * their order to find the previous and next bar.
		 */
		protected ArrayList<DriveBar> drives = new ArrayList<>();
		int pgIndex = 0;

		private boolean bDrivePlaysShown = false;
		private boolean bIsStatsPbp = false;

		/**
		 * Picks the team ids that identify each side. For the "stats" and "stats-pbp" providers
		 * they are the teams' own ids; for any other provider they come from a separate id
		 * property on each team. Drive, play and field-side ids are compared against these fields
		 * throughout, so they must match the ids the feed uses. Any failure, such as a null
		 * provider, is logged and leaves the fields unset.
		 */
		FootballActionsAdapter(int position)
		{
			try {
				String provider = mEvent.getActionsProvider();
				bIsStatsPbp = provider.equals("stats-pbp");
				if (provider.equals("stats") || bIsStatsPbp) {
					awayTeamId = mAwayTeam.getID();
					homeTeamId = mHomeTeam.getID();
				} else {
					awayTeamId = mAwayTeam.getPropertyValue("cbs-id");
					homeTeamId = mHomeTeam.getPropertyValue("cbs-id");
				}
				awayColorInt = mAwayColorInt;
				homeColorInt = mHomeColorInt;
				tabIndex = position;
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
		}
		@Override
		public String TAG() {
			return "FootballActionsAdapter";
		}
		/**
		 * Returns false here. CurrentDriveActionsAdapter returns true, which turns on the
		 * scrimmage and first-down lines, automatic paging and the "MORE PLAYS" and "PREVIOUS
		 * PLAYS" labels.
		 */
		protected boolean isCurrentDrive() { return false; }
		boolean drivePlaysShown() { return bDrivePlaysShown; }
		protected EventController getController() { return FootballEventController.this; }

		/**
		 * Overlays a chart of one drive's plays on the header, which must be a FrameLayout. The
		 * new adapter is kept as the view's tag. The content beneath is hidden only when the
		 * slide-in ends, so it stays visible during the animation. The flag check stops a second
		 * overlay from stacking on one already shown.
		 */
		void showDrivePlays(FootballDrive drive) {
			if (!bDrivePlaysShown && mHeader != null) { 		
				FrameLayout frame = (FrameLayout)mHeader;			
				CurrentDriveActionsAdapter adapter = new CurrentDriveActionsAdapter(drive);
				drivePlaysView = adapter.setFieldContainer(frame);
				adapter.refreshFieldContent(drivePlaysView);
				drivePlaysView.setTag(adapter);
				AnimationUtils.slideInUp(drivePlaysView, new SimpleAnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						mHeader.findViewById(R.id.content_layout).setVisibility(View.GONE);
					}			
				}, 0);

				bDrivePlaysShown = true;
			}		
		}

		/**
		 * Makes the content visible again before the overlay slides out, so it is already in place
		 * underneath. The overlay is removed from the frame only when the animation ends, but the
		 * flag is cleared at once.
		 */
		void hideDrivePlays() {		
			if (bDrivePlaysShown && mHeader != null) {
				mHeader.findViewById(R.id.content_layout).setVisibility(View.VISIBLE);
				AnimationUtils.slideOutDown(drivePlaysView, new SimpleAnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {			
						FrameLayout frame = (FrameLayout)mHeader;			
						frame.removeView(drivePlaysView);
						drivePlaysView = null;
					}			
				}, 0);
				bDrivePlaysShown = false;		
			}	
		}

		/**
		 * The chart needs mScreenWidth of at least 400 and is never used for the "stats" provider.
		 */
		protected boolean driveChartSupported() {
			String stats_provider = mEvent.getActionsProvider();
			return (mScreenWidth >= 400 && !stats_provider.equals("stats"));
		}

		/**
		 * Nothing is attached until the event and both teams exist. Without chart support the base
		 * adapter handles the list alone. Otherwise the field header is inflated once, on the
		 * first call, and added as a non-selectable header before super.setListView; later calls
		 * reuse it. Older platform versions reject header views added after an adapter is set, and
		 * this order keeps the header ahead of any adapter the base sets.
		 */
		@Override
		public void setListView(ListView listview) {
			if (mEvent == null || mAwayTeam == null || mHomeTeam == null) return;

			if (!driveChartSupported()) {
				super.setListView(listview);
			} else {
				if (mHeader == null) {			
					fieldWidth = Configuration.getScreenWidth();
					// The field height keeps the image's 640:384 ratio, so a 1080-wide screen
					// gives 648. Screens narrower than 500 use the small field image.
					fieldHeight = (fieldWidth * 384.0) / 640.0;
					mHeader = LayoutInflater.from(getContext()).inflate(R.layout.pbp_fb_field, null);
					if (Configuration.getScreenWidth() < 500) {
						((ImageView)mHeader.findViewById(R.id.image_field)).setImageResource(R.drawable.football_field_small);
					} else {
						((ImageView)mHeader.findViewById(R.id.image_field)).setImageResource(R.drawable.football_field);
					}

					// home team logo
					ImageView iv = (ImageView) mHeader.findViewById(R.id.logo);      				
					String url = TeamHelper.getTeamLogoUrl(getContext(), mLeague, mHomeTeamId, null, 250);
					ImageCallback imageCallback = new ImageCallback(url, iv); 
					ImageLoader.displayLogo(imageCallback, iv, mLeague);

					listview.addHeaderView(mHeader, null, false);
					super.setListView(listview);

					// The image, plays and sides layers get the same computed height, so bars,
					// team sides and the field line up.
					mHeader.findViewById(R.id.image_field).getLayoutParams().height = (int)fieldHeight;
					mHeader.findViewById(R.id.plays_container).getLayoutParams().height = (int)fieldHeight;
					mHeader.findViewById(R.id.sides_container).getLayoutParams().height = (int)fieldHeight;
					mHeader.findViewById(R.id.away_side).setBackgroundColor(awayColorInt);
					mHeader.findViewById(R.id.home_side).setBackgroundColor(homeColorInt);
					TextView tv = (TextView) mHeader.findViewById(R.id.away_team_name);
					if (Configuration.isTabletLayout()) {
						tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
					}
					tv.setText(mAwayTeam.getPropertyValue("nickname").toUpperCase());
					tv.setTypeface(Configuration.getProximaNovaBoldFont());
					tv = (TextView) mHeader.findViewById(R.id.home_team_name);
					if (Configuration.isTabletLayout()) {
						tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
					}
					tv.setText(mHomeTeam.getPropertyValue("nickname").toUpperCase());
					tv.setTypeface(Configuration.getProximaNovaBoldFont());
				} else {
					super.setListView(listview);
				}
			}
		}

		/**
		 * Builds a fresh field header inside container and updates the shared fieldWidth and
		 * fieldHeight that the bar builders read. In portrait it sizes from the screen width, as
		 * setListView does. In landscape it starts from getLandscapeTabletFieldHeight and derives
		 * the width by the inverse ratio (a height of 384 gives a width of 640), then forces the
		 * container to that width. Only in landscape is mHeader adopted, and only if it is unset.
		 */
		@Override
		protected View setFieldContainer(FrameLayout container) {
			View header = LayoutInflater.from(getContext()).inflate(R.layout.pbp_fb_field, null);
			container.addView(header);
			if (Configuration.isPortrait()) {
				fieldWidth = Configuration.getScreenWidth();
				fieldHeight = (fieldWidth * 384.0) / 640.0;
				header.findViewById(R.id.image_field).getLayoutParams().height = (int)fieldHeight;
				header.findViewById(R.id.plays_container).getLayoutParams().height = (int)fieldHeight;
				header.findViewById(R.id.sides_container).getLayoutParams().height = (int)fieldHeight;
			} else {
				if (mHeader == null) {
					mHeader = header;
				}
				fieldHeight = getLandscapeTabletFieldHeight();
				fieldWidth = (fieldHeight * 640.0) / 384.0;
				container.getLayoutParams().width = (int)fieldWidth;
			}
			((ImageView)header.findViewById(R.id.image_field)).setImageResource(R.drawable.football_field);

			// home team logo
			ImageView iv = (ImageView) header.findViewById(R.id.logo);      				
			String url = TeamHelper.getTeamLogoUrl(getContext(), mLeague, mHomeTeamId, null, 250);
			ImageCallback imageCallback = new ImageCallback(url, iv); 
			ImageLoader.displayLogo(imageCallback, iv, mLeague);

			header.findViewById(R.id.away_side).setBackgroundColor(awayColorInt);
			header.findViewById(R.id.home_side).setBackgroundColor(homeColorInt);
			TextView tv = (TextView) header.findViewById(R.id.away_team_name);
			if (Configuration.isTabletLayout()) {
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
			}
			tv.setText(mAwayTeam.getPropertyValue("nickname").toUpperCase());
			tv.setTypeface(Configuration.getProximaNovaBoldFont());
			tv = (TextView) header.findViewById(R.id.home_team_name);
			if (Configuration.isTabletLayout()) {
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
			}
			tv.setText(mHomeTeam.getPropertyValue("nickname").toUpperCase());
			tv.setTypeface(Configuration.getProximaNovaBoldFont());
			return header;
		}

		/**
		 * Drive items come only from two named providers. For any other provider the list stays
		 * empty and no bars are drawn.
		 */
		protected ArrayList<Object> getDriveItems(View fieldview) {
			ArrayList<Object> arrayList = new ArrayList<>();
			String stats_provider = mEvent.getActionsProvider();
			if (stats_provider.equals("cbs-sports") || stats_provider.equals("stats-pbp")) {
				// create a collection of all drives, skipping drive-complete rows (type 11)
				for (Object item : mItems) {
					if (item instanceof SportsAction) {
						SportsAction header = (SportsAction) item;
						if (header.getActionType() != 11) {
							arrayList.add(item);
						}
					}
				}
			}
			return arrayList;
		}

		/**
		 * Turns drives into bars. The field is 120 yards wide on screen (100 yards plus two
		 * 10-yard end zones), so px is pixels per yard. Example at a width of 1200, so px is 10: a
		 * drive starting at the 25 on the away side with 40 yards gives xstart (25+10)*10 = 350
		 * and barwidth 400. The same drive started on the home side gives 1200 - 350 = 850. Items
		 * that are not drives are skipped.
		 */
		protected ArrayList<DriveBar> getDriveBarsFromDriveItems(ArrayList<Object> items) {
			double px = fieldWidth / 120;

			ArrayList<DriveBar> bars = new ArrayList<>();
			
			String awayTeamAbbrv = "";
			if (mAwayTeam != null) {
				awayTeamAbbrv = mAwayTeam.getPropertyValue("cbs-abbreviation");
			}
			for (Object item : items) {
				if (item instanceof FootballDrive) {
					DriveBar bar = new DriveBar();
					bar.drive = (FootballDrive)item;
					bars.add(bar);
					bar.dyards = Utils.ParseInteger(bar.drive.getDriveYards());
					bar.barwidth = (int)Math.abs(bar.dyards * px);
					int field_line = bar.drive.getDriveStartYardLine();

					// Scoring drives get a white border and all others a black one.
					if (bar.drive.isScoringDrive()) {
						bar.bordercolor = Color.WHITE;
					}  else {
						bar.bordercolor = Color.BLACK;
					}
					// Possession sets colour and direction: the away team's gains grow rightward
					// and the home team's leftward. The start side matches either the away team id
					// or the away team's abbreviation property. The pixel formula is the same for
					// both teams.
					if (bar.drive.getTeamId().equals(awayTeamId)) {
						bar.barcolor = awayColorInt;
						bar.arrowcolor = awayColorInt;
						String fs = bar.drive.getDriveStartFieldSide();
						if (fs.equals(awayTeamId) || fs.equals(awayTeamAbbrv)) {
							bar.xstart = (int) ((field_line + 10) * px);
						} else {
							bar.xstart = (int) (fieldWidth - ((int)((field_line + 10) * px)));
						}
						bar.awayside = true;
					} else {
						bar.barcolor = homeColorInt;
						bar.arrowcolor = homeColorInt;
						String fs = bar.drive.getDriveStartFieldSide();
						if (fs.equals(awayTeamId) || fs.equals(awayTeamAbbrv)) {
							bar.xstart = (int) ((field_line + 10) * px);
						} else {
							bar.xstart = (int) (fieldWidth - ((int)((field_line + 10) * px)));
						}
					}
				}
			}

			return bars;
		}

		/**
		 * Rebuilds the chart for fieldview. It returns at once when there is no view or no known
		 * field size yet, since px would be zero. The current page is redrawn in place with its
		 * start kept, and the first call creates a page at 0. In current-drive mode, if the new
		 * page left next_bar visible, a page starting two bars before the end of the current one
		 * is pushed and slid in, unless a dialog is open. Errors are logged.
		 */
		@Override
		protected void refreshFieldContent(View fieldview) {		
			if (fieldview == null || fieldWidth == 0 || fieldHeight == 0) return;
			try {
				// create a collection of all drives
				drives.clear();
				ArrayList<Object> items = getDriveItems(fieldview);

				// create DriveBar objects from drive items
				drives.addAll(getDriveBarsFromDriveItems(items));

				// create drive pages if necessary
				FrameLayout container = (FrameLayout) fieldview.findViewById(R.id.plays_container);

				Page page = null;
				if (pages.size() > 0) {
					page = pages.get(pgIndex);
					container.removeView(page.view);
				}
				if (page == null) {
					page = new Page();
					page.start = 0;
					pages.add(page);
				}

				page.view = createDrivesView(fieldview, page);
				container.addView(page.view);   

				// current drive: advance to the next page when the bars overflow
				if (isCurrentDrive() && mDriveInfoView == null) {
					final View nextbar = fieldview.findViewById(R.id.next_bar);
					if (nextbar != null && nextbar.getVisibility() == View.VISIBLE) {

						// capture current page
						final Page cpage = pages.get(pgIndex);

						// force creation of new page
						Page npage = new Page();
						// Pages overlap by two bars: a page starting at 0 that placed 6 bars leads
						// to a page starting at 4.
						npage.start = cpage.start + cpage.bars - 2;
						npage.view = createDrivesView(fieldview, npage);
						pages.add(npage);
						pgIndex++;

						// add new page to container
						container.addView(npage.view);

						// top page should slide up while bottom page slides in
						AnimationUtils.slideOutUp(cpage.view, null, 0);
						AnimationUtils.slideInUp(npage.view, new SimpleAnimationListener() {
							@Override
							public void onAnimationEnd(Animation animation) {
								// The old page leaves the container only after the slide, so both
								// pages are visible while they animate.
								container.removeView(cpage.view);
								cpage.view = null;
							}			
						}, 0);
					}
				}
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
		}


		private void addLineOfScrimmage(AbsoluteLayout container) {
			int down = mEvent.getDown();
			if (down != 0) {
				double px = fieldWidth / 120;
				int yds_to_endzone = Utils.ParseInteger(mEvent.getFieldLine());
				int xstart = 0;
				String teaminposs = mEvent.getTeamInPossessionId();
				if (teaminposs.length() > 0) {        		
					String dsFieldSide = mEvent.getFieldSide();
					if (teaminposs.equals(awayTeamId)) {
						if (dsFieldSide.equals("away")) {
							xstart = (int) ((yds_to_endzone + 10) * px);
						} else {
							xstart = (int)(fieldWidth - ((int)((yds_to_endzone + 10) * px)));
						}
					} else {       		     
						if (dsFieldSide.equals("away")) {
							xstart = (int) ((yds_to_endzone + 10) * px);
						} else {
							xstart = (int)(fieldWidth - ((int)((yds_to_endzone + 10) * px)));
						}
					}	

					// create line of scrimmage
					AbsoluteLayout.LayoutParams params = 
							new AbsoluteLayout.LayoutParams(
									Utils.getDIP(2), (int)fieldHeight, xstart, 0);
					DriveLine line = new DriveLine(getContext());
					line.setColor(Color.rgb(0, 0, 255), false);
					container.addView(line, params);
				}
			}		
		}

		private void addFirstDownLine(AbsoluteLayout container) {
			int dist_for_1st = Utils.ParseInteger(mEvent.getDistance());
			if (dist_for_1st != 0) {
				String teaminposs = mEvent.getTeamInPossessionId();
				if (teaminposs.length() > 0) {        		
					double px = fieldWidth / 120;
					int xstart = 0;

					int yds_to_endzone = Utils.ParseInteger(mEvent.getFieldLine());
					String dsFieldSide = mEvent.getFieldSide();
					if (teaminposs.equals(mAwayTeam.getID())) {
						if (dsFieldSide.equals("away")) {
							xstart = (int) ((yds_to_endzone + dist_for_1st + 10) * px);
						} else {
							yds_to_endzone -= dist_for_1st;
							xstart = (int)(fieldWidth - ((int)((yds_to_endzone + 10) * px)));
						}
					} else if (teaminposs.equals(mHomeTeam.getID())) {
						if (dsFieldSide.equals("away")) {
							xstart = (int) ((yds_to_endzone - dist_for_1st + 10) * px);
						} else {
							yds_to_endzone += dist_for_1st;
							xstart = (int)(fieldWidth - ((int)((yds_to_endzone + 10) * px)));
						}
					}

					// create first down line
					if (xstart != 0) {
						AbsoluteLayout.LayoutParams params = 
								new AbsoluteLayout.LayoutParams(
										Utils.getDIP(2), (int)fieldHeight, xstart, 0);
						DriveLine line = new DriveLine(getContext());
						line.setColor(Color.rgb(255, 255, 0), false);
						container.addView(line, params);
					}
				}        		
			}    	
		}

		/**
		 * Lays out one page. Bars from page.start stack downward from 5dp in 18dp rows (28dp on
		 * extra-large devices) with a 6dp gap, each with an arrow at its head. The first bar that
		 * would pass fieldHeight stops the loop, shows next_bar and wires it to push a new page.
		 * page.bars counts the bars placed. The previous and next controls in fieldview are
		 * updated to match before the layout is returned.
		 */
		private View createDrivesView(View fieldview, Page page) {
			Context context = getContext();
			AbsoluteLayout container = new AbsoluteLayout(context);
			int barHeight =  Utils.getDIP(18);
			int yStart = Utils.getDIP(5);
			int arrowwidth =  Utils.getDIP(9);
			if (mIsXLargeDevice) {
				barHeight = Utils.getDIP(28);
				arrowwidth = Utils.getDIP(14);
			}
			boolean bMoreBarsExist = false;
			page.bars = 0;
			// The scrimmage and first-down lines are drawn only while no bar from this page's
			// start onward ends the drive.
			if (isCurrentDrive()) {
				boolean bDriveComplete = false;
				for (int i = page.start; i < drives.size(); i++) {
					DriveBar bar = drives.get(i);
					if (bar.drivecomplete) {
						bDriveComplete = true;
					}
				}
				if (!bDriveComplete) {
					addLineOfScrimmage(container);
					addFirstDownLine(container);
				}
			}
			for (int i = page.start; i < drives.size(); i++) {
				DriveBar bar = drives.get(i);
				int width = bar.barwidth;

				// A related play after the first in its sequence is pulled back up over the
				// previous row by half a bar plus the gap. With 18dp bars the previous row
				// advanced 24dp, so this row starts 24 - 9 - 6 = 9dp below it. bar.play is set on
				// every bar with relatedplay, because only the current-drive builder sets
				// relatedplay and it assigns play first.
				if (bar.relatedplay && bar.play.getSequenceNumber() > 1) {
					yStart = yStart - (barHeight / 2) - Utils.getDIP(6);
				}
				if (yStart + barHeight > fieldHeight) {
					View layout = fieldview.findViewById(R.id.next_bar);
					if (mIsXLargeDevice) {
						layout.getLayoutParams().height = Utils.getDIP(35);
					}
					bMoreBarsExist = true;
					if (layout.getVisibility() == View.GONE) {				
						AnimationUtils.quickFadeIn(layout, null, 0);
					}		

					// handle next bar clicks
					layout.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							try {
								Page cpage = pages.get(pgIndex);
								// create new page
								Page npage = new Page();
								// The same two-bar overlap as in refreshFieldContent, here
								// triggered by a tap on next_bar.
								npage.start = cpage.start + cpage.bars - 2;
								npage.view = createDrivesView(fieldview, npage);
								pages.add(npage);
								pgIndex++;
								FrameLayout container = (FrameLayout) fieldview.findViewById(R.id.plays_container);
								container.addView(npage.view);			
								AnimationUtils.slideOutUp(cpage.view, null, 0);
								AnimationUtils.slideInUp(npage.view, new SimpleAnimationListener() {
									@Override
									public void onAnimationEnd(Animation animation) {
										container.removeView(cpage.view);
										cpage.view = null;
									}			
								}, 0);		
							} catch (Exception e) {
								Diagnostics.e(TAG, e);
							}
						}
					});

					break;
				}
				Rect rcBar;
				// The rectangle follows the direction: an away bar with a gain grows right of
				// xstart, a home bar with a gain grows left, and losses go the other way. An edge
				// that reaches the end of the field is clamped to leave arrowwidth for the arrow.
				// Example at a width of 1200: xstart 1000 with width 400 gives right 1400, which
				// is clamped to 1200 - arrowwidth.
				if (bar.awayside) {
					if (bar.dyards > 0) {
						int right = bar.xstart + width;
						if (right >= fieldWidth) {
							right =  (int) (fieldWidth - arrowwidth);
						}
						rcBar = new Rect(bar.xstart, yStart, right, yStart + barHeight);
					} else {
						int left = bar.xstart - width;
						if (left <= 0) {
							left = arrowwidth;
						}
						rcBar = new Rect(left, yStart, bar.xstart, yStart + barHeight);
					}
				} else {
					if (bar.dyards > 0) {
						int left = bar.xstart - width;
						if (left <= 0) {
							left = arrowwidth;
						}
						rcBar = new Rect(left, yStart, bar.xstart, yStart + barHeight);
					} else {
						int right = bar.xstart + width;
						if (right >= fieldWidth) {
							right =  (int) (fieldWidth - arrowwidth);
						}
						rcBar = new Rect(bar.xstart, yStart, right, yStart + barHeight);
					}
				}		

				page.bars++;

				yStart += barHeight + Utils.getDIP(6);

				// The tag is the play for per-play bars and the drive otherwise; the click and
				// long-click handlers branch on its type.
				SportsAction drive = bar.drive;
				if (bar.play != null) {
					drive = bar.play;
				}
				DriveBarView drivebar = new DriveBarView(context);
				AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(rcBar.width(), rcBar.height(), rcBar.left, rcBar.top);
				// The reversed flag follows the direction: away bars reverse on a loss, while home
				// bars are reversed by default and flip back on a loss. A gradient is used only
				// when both gradient colours are non-zero.
				if (bar.awayside) {
					boolean reversed = false;
					if (bar.dyards < 0) {
						reversed = true;                			
					}
					if (bar.gradstart != 0 && bar.gradend != 0) {
						drivebar.setColor(reversed, bar.gradstart, bar.gradend);
					} else {
						drivebar.setColor(reversed, bar.barcolor, bar.opacity);
					}
				} else {
					boolean reversed = true;
					if (bar.dyards < 0) {
						reversed = false;
					}
					if (bar.gradstart != 0 && bar.gradend != 0) {
						drivebar.setColor(reversed, bar.gradstart, bar.gradend);
					} else {
						drivebar.setColor(reversed, bar.barcolor, bar.opacity);
					}
				}
				drivebar.setBorderColor(bar.bordercolor);
				drivebar.setOnClickListener(mOnClickDriveBar);
				// The long press, which opens the drive-plays overlay, is wired only while
				// diagnostics setting 4 is enabled.
				if (Diagnostics.getInstance().isEnabled(4)) {
					drivebar.setOnLongClickListener(mOnLongClickBar);
				}
				drivebar.setTag(drive);
				container.addView(drivebar, params);

				// add drive arrow
				if (bar.awayside) {
					DriveArrow arrow = new DriveArrow(context);
					arrow.setColor(false, bar.arrowcolor, bar.opacity);                         
					arrow.setBorderColor(bar.bordercolor);
					arrow.setOnClickListener(mOnClickDriveBar);
					if (Diagnostics.getInstance().isEnabled(4)) {
						arrow.setOnLongClickListener(mOnLongClickBar);
					}
					if (bar.nobar) {
						arrow.setNoBar();
					}
					arrow.setTag(drive);
					if (bar.dyards >= 0) {
						params = new AbsoluteLayout.LayoutParams(arrowwidth, barHeight, rcBar.right, rcBar.top);
					} else {
						params = new AbsoluteLayout.LayoutParams(arrowwidth, barHeight, rcBar.left - arrowwidth, rcBar.top);
						arrow.setColor(true, bar.arrowcolor, bar.opacity);
					}
					container.addView(arrow, params);
				} else {
					DriveArrow arrow = new DriveArrow(context);
					arrow.setColor(true, bar.arrowcolor, bar.opacity);
					arrow.setBorderColor(bar.bordercolor);
					arrow.setOnClickListener(mOnClickDriveBar);
					if (Diagnostics.getInstance().isEnabled(4)) {
						arrow.setOnLongClickListener(mOnLongClickBar);
					}
					if (bar.nobar) {
						arrow.setNoBar();
					}
					arrow.setTag(drive);
					if (bar.dyards >= 0) {
						params = new AbsoluteLayout.LayoutParams(arrowwidth, barHeight, rcBar.left - arrowwidth, rcBar.top);
					} else {
						params = new AbsoluteLayout.LayoutParams(arrowwidth, barHeight, rcBar.right, rcBar.top);
						arrow.setColor(false, bar.arrowcolor, bar.opacity);
					}
					container.addView(arrow, params);
				}
			}   

			// next_bar gets the "MORE PLAYS" label in current-drive mode. When no bars overflowed
			// and it is visible, it fades out. In every other case its count is set to
			// drives.size() - (start + bars - 1); for example, 10 bars with a page at 0 holding 6
			// shows 5.
			View layout = fieldview.findViewById(R.id.next_bar);
			if (isCurrentDrive()) {
				TextView tv = (TextView) layout.findViewById(R.id.next_bar_text);
				tv.setText("MORE PLAYS");
			}		
			if (!bMoreBarsExist && layout.getVisibility() == View.VISIBLE) {
				AnimationUtils.quickFadeOut(layout, null, 0);
			} else {
				StringBuilder sb = new StringBuilder();        	
				sb.append(drives.size() - (page.start + page.bars - 1));
				TextView tv = (TextView) layout.findViewById(R.id.more_text);
				tv.setText(sb);
			}

			// previous_bar appears once the page does not start at 0 and shows page.start + 1, so
			// a page at 4 shows 5. A tap rebuilds the page below from its saved start, pops the
			// top page and slides down.
			if (page.start > 0) {
				final View previousbar = fieldview.findViewById(R.id.previous_bar);
				layout = previousbar;
				if (mIsXLargeDevice) {
					layout.getLayoutParams().height = Utils.getDIP(35);
				}
				if (isCurrentDrive()) {
					TextView tv = (TextView) layout.findViewById(R.id.previous_bar_text);
					tv.setText("PREVIOUS PLAYS");
				}

				StringBuilder sb = new StringBuilder();
				sb.append(page.start + 1);
				TextView tv = (TextView) layout.findViewById(R.id.previous_text);
				tv.setText(sb);

				if (layout.getVisibility() == View.GONE) {				
					AnimationUtils.quickFadeIn(layout, null, 0);
				}
				layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// capture current page
							Page cpage = pages.get(pgIndex);

							Page ppage = pages.get(pgIndex - 1);
							ppage.view = createDrivesView(fieldview, ppage);
							// Pops the top page. This matches pgIndex, because pgIndex names the
							// last page as described at the pages field.
							pages.remove(pages.size() - 1);
							pgIndex--;
							FrameLayout container = (FrameLayout) fieldview.findViewById(R.id.plays_container);
							container.addView(ppage.view);
							AnimationUtils.slideOutDown(cpage.view, null, 0);
							AnimationUtils.slideInDown(ppage.view, new SimpleAnimationListener() {
								@Override
								public void onAnimationEnd(Animation animation) {
									container.removeView(cpage.view);
									cpage.view = null; 
								}			
							}, 0);		
						} catch (Exception e) {
							Diagnostics.e(TAG, e);
						}
					}			
				});
			} else {
				layout = fieldview.findViewById(R.id.previous_bar);
				if (layout.getVisibility() == View.VISIBLE) {				
					AnimationUtils.quickFadeOut(layout, null, 0);
				}				
			}
			return container;
		}

		/**
		 * FootballDrive is tested first because it is also a SportsAction. Drive taps open the
		 * drive dialog except for the "stats-pbp" provider, and other actions open the play
		 * dialog.
		 */
		View.OnClickListener mOnClickDriveBar = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getTag() instanceof FootballDrive) {
					if (!bIsStatsPbp) {
						showDriveDialog((FootballDrive)v.getTag());
					}
				} else  if (v.getTag() instanceof SportsAction) {
					showPlayDialog((SportsAction)v.getTag());
				}
			}
		};

		/**
		 * Only drive bars react, opening the overlay of that drive's plays. Play bars return
		 * false, so the press is not consumed.
		 */
		View.OnLongClickListener mOnLongClickBar = new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				boolean handled = false;
				if (v.getTag() instanceof FootballDrive) {
					showDrivePlays((FootballDrive)v.getTag());
					handled = true;
				}
				return handled;
			}
		};

		/**
		 * start is the index into drives of the page's first bar, bars is how many
		 * createDrivesView placed, and view is its layout. view is nulled once the page has slid
		 * away.
		 */
		class Page {
			int start;
			int bars;
			View view;
		}

		/**
		 * Fills the play dialog. The play's index among the bars gives the neighbours for the
		 * arrows, which call this method again. While a dialog is open its view is reused, so the
		 * arrows rebind the same window instead of opening new ones. Details are read from the
		 * play's first sub-action, and errors are logged.
		 */
		private void showPlayDialog(final SportsAction play) {
			try {           
				int nDriveIndex = 0;
				for (DriveBar d : drives) {
					if (d.play.equals(play)) {
						break;
					}
					nDriveIndex++;
				}
				int nPrevDriveIndex = nDriveIndex - 1;
				int nNextDriveIndex = nDriveIndex + 1;

				View view = mDriveInfoView;
				if (view == null) {                	
					LayoutInflater lif = LayoutInflater.from(getContext());                 
					view = lif.inflate(R.layout.dialog_playinfo, null);
				}

				// team logo
				SportsAction subAction = play.getSubAction(0);                	
				ImageView logo = (ImageView) view.findViewById(R.id.drive_logo);
				String url;     
				boolean isAwayTeam = false;
				TextView tv = (TextView) view.findViewById(R.id.drive_team);
				tv.setTypeface(Configuration.getProximaNovaBoldFont());
				if (subAction.getTeamId().equals(awayTeamId)) {
					url = TeamHelper.getTeamLogoUrl(getContext(), mLeague, mAwayTeamId, null);
					tv.setText(mAwayTeam.getCityName());
					view.findViewById(R.id.drive_line).setBackgroundColor(awayColorInt);
					isAwayTeam = true;
				} else {
					url = TeamHelper.getTeamLogoUrl(getContext(), mLeague, mHomeTeamId, null);
					tv.setText(mHomeTeam.getCityName());
					view.findViewById(R.id.drive_line).setBackgroundColor(homeColorInt);
				}
				ImageCallback imageCallback = new ImageCallback(url, logo); 
				ImageLoader.displayLogo(imageCallback, logo, mLeague);

				// The info line holds the time, then down and distance for downs 1 to 4 when the
				// down is not "0", then the field side and line. An example is the time followed
				// by " 3RD & 7 on ", an abbreviation and " 35". A side that matches neither team
				// id is printed as given.
				StringBuilder sb = new StringBuilder(subAction.getTime());
				String value = subAction.getPropertyValue("down");  
				if (value.length() > 0 && !value.equals("0")) {	
					switch (value) {
					case "1":
						sb.append(" 1ST & ");
						break;
					case "2":
						sb.append(" 2ND & ");
						break;
					case "3":
						sb.append(" 3RD & ");
						break;
					case "4":
						sb.append(" 4TH & ");
						break;
					}
					String dist = subAction.getDistance();           
					if (dist.length() > 0 && !dist.equals("0")) {	
						sb.append(dist);
						sb.append(" on ");     
						String field_side = subAction.getFieldSide();
						if (field_side.equals(awayTeamId)) {
							sb.append(mAwayTeam.getAbbreviatedName());
						} else if (field_side.equals(homeTeamId)) {
							sb.append(mHomeTeam.getAbbreviatedName());
						} else {
							sb.append(field_side);
						}
						sb.append(" ");
						sb.append(subAction.getFieldLine());
					}                    
				}  
				tv = (TextView) view.findViewById(R.id.drive_info);
				tv.setText(sb);

				// play description
				tv = (TextView) view.findViewById(R.id.play_desc);
				tv.setText(subAction.getActionDesc());

				// score 
				tv = (TextView) view.findViewById(R.id.drive_score);
				// The score line lists the away team first, then the home team, and is uppercased.
				// For isTorq() plays the score is found among the event's scores by play id, and
				// score_team is taken from the side that has the ball. For other plays it comes
				// from the play's own properties, likewise relative to its team.
				if (subAction.isScoreOnPlay()) {
					String score_team = null;
					String score_team_opposing = null;
					if (subAction.isTorq()) {
						String playId = subAction.getID();
						ArrayList<SportsObject> scores = ((FootballEvent)mEvent).getScores();
						if (scores != null && playId != null && playId.length() > 0) { 
							for (int i = 0; i < scores.size(); i++) {
								SportsObject score = scores.get(i);
								if (playId.equals(score.getID())) {
									score_team = score.getPropertyValue(isAwayTeam ? "away_score" : "home_score");
									score_team_opposing = score.getPropertyValue(isAwayTeam ? "home_score" : "away_score");		 
									break;
								}
							}
						}
					} else {
						score_team = subAction.getPropertyValue("score-team");
						score_team_opposing = subAction.getPropertyValue("score-team-opposing");
					}
					sb = new StringBuilder();
					sb.append(mAwayTeam.getAbbreviatedName());
					sb.append(" ");
					if (isAwayTeam) {
						sb.append(score_team);
					} else {
						sb.append(score_team_opposing);
					}
					sb.append(", ");
					sb.append(mHomeTeam.getAbbreviatedName());
					sb.append(" ");
					if (isAwayTeam) {
						sb.append(score_team_opposing);
					} else {
						sb.append(score_team);
					}
					tv.setText(sb.toString().toUpperCase());
					tv.setVisibility(View.VISIBLE);
				} else {
					tv.setVisibility(View.GONE);
				} 

				// Each arrow shows only when a neighbour exists. Its listener captures the index
				// computed for this play.
				if (nPrevDriveIndex >= 0) {
					view.findViewById(R.id.arrow_left).setVisibility(View.VISIBLE);
					view.findViewById(R.id.arrow_left).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								DriveBar bar = drives.get(nPrevDriveIndex);
								showPlayDialog(bar.play);                     
							} catch (Exception e) {
								Diagnostics.e(TAG, e);
							}
						}
					});                          
				} else {
					view.findViewById(R.id.arrow_left).setVisibility(View.INVISIBLE);
				}

				if (nNextDriveIndex >= 0 && nNextDriveIndex < drives.size()) {
					view.findViewById(R.id.arrow_right).setVisibility(View.VISIBLE);
					view.findViewById(R.id.arrow_right).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								DriveBar bar = drives.get(nNextDriveIndex);
								showPlayDialog(bar.play);                     
							} catch (Exception e) {
								Diagnostics.e(TAG, e);
							}
						}
					});                         
				} else {
					view.findViewById(R.id.arrow_right).setVisibility(View.INVISIBLE);
				}

				// The window is created only for the first request; later calls update
				// mDriveInfoView in place. Dismissal clears it, so the next tap inflates a fresh
				// view.
				if (mDriveInfoView == null) {
					mDriveInfoView = view;
					Dialog winDialog = new Dialog(getContext(), R.style.MyDialogTheme);
					winDialog.setContentView(view);                    
					winDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							mDriveInfoView = null;
						}                		
					});
					winDialog.show();
				}
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
		} 

		/**
		 * Fills the drive dialog the same way as showPlayDialog, finding neighbours through each
		 * bar's drive. For isTorq() drives, the away abbreviation property is also accepted as the
		 * away start side.
		 */
		private void showDriveDialog(final FootballDrive drive) {
			try {                
				int nDriveIndex = 0;
				for (DriveBar d : drives) {
					if (d.drive.equals(drive)) {
						break;
					}
					nDriveIndex++;
				}       	                	
				String awayTeamAbbrv = "";
				if (drive.isTorq() && mAwayTeam != null) {
					awayTeamAbbrv = mAwayTeam.getPropertyValue("cbs-abbreviation");
				}
				int nPrevDriveIndex = nDriveIndex - 1;
				int nNextDriveIndex = nDriveIndex + 1;

				View view = mDriveInfoView;
				if (view == null) {                	
					LayoutInflater lif = LayoutInflater.from(getContext());                 
					view = lif.inflate(R.layout.dialog_driveinfo, null);
				}

				// team logo                 	
				ImageView logo = (ImageView) view.findViewById(R.id.drive_logo);
				String url;     
				boolean isAwayTeam = false;
				TextView tv = (TextView) view.findViewById(R.id.drive_team);
				tv.setTypeface(Configuration.getProximaNovaBoldFont());
				if (drive.getTeamId().equals(awayTeamId)) {
					url = TeamHelper.getTeamLogoUrl(getContext(), mLeague, mAwayTeamId, null);
					tv.setText(mAwayTeam.getCityName());
					view.findViewById(R.id.drive_line).setBackgroundColor(awayColorInt);
					isAwayTeam = true;
				} else {
					url = TeamHelper.getTeamLogoUrl(getContext(), mLeague, mHomeTeamId, null);
					tv.setText(mHomeTeam.getCityName());
					view.findViewById(R.id.drive_line).setBackgroundColor(homeColorInt);
				}
				ImageCallback imageCallback = new ImageCallback(url, logo); 
				ImageLoader.displayLogo(imageCallback, logo, mLeague);

				// The start time comes from the drive's "starting_time" property for isTorq()
				// drives and from the first play's clock otherwise. With neither, drive_info keeps
				// its old text. Example: "AT 8:15 IN " followed by the short period text, computed
				// with 4 regulation periods.
				String starttime = null;
				if (drive.isTorq()) {
					starttime = drive.getPropertyValue("starting_time");
				} else if (drive.getSubActionCount() > 0) {
					starttime = drive.getSubAction(0).getTimeRemaining();
				}

				tv = (TextView) view.findViewById(R.id.drive_info);
				if (starttime != null) {
					StringBuilder sb = new StringBuilder();
					sb.append("AT ");
					sb.append(starttime);
					sb.append(" IN ");
					int period = drive.getPeriodValue();                           
					sb.append(Utils.formatPeriodShort(period, 4));
					tv.setText(sb.toString().toUpperCase()); 
				}

				// drive data
				StringBuilder sb = new StringBuilder();
				tv = (TextView) view.findViewById(R.id.drive_began);
				String fs = drive.getDriveStartFieldSide();
				if (fs.equals(awayTeamId)|| fs.equals(awayTeamAbbrv)) {
					sb.append(mAwayTeam.getAbbreviatedName());
				} else {
					sb.append(mHomeTeam.getAbbreviatedName());
				}
				sb.append(" ");
				sb.append(drive.getDriveStartYardLine());
				tv.setText(sb.toString());

				tv = (TextView) view.findViewById(R.id.drive_plays);
				tv.setText(drive.getDrivePlays());

				tv = (TextView) view.findViewById(R.id.drive_yards);
				tv.setText(drive.getDriveYards());

				String duration = drive.getDriveDuration();	
				tv = (TextView) view.findViewById(R.id.drive_duration);		
				tv.setText(duration);

				tv = (TextView) view.findViewById(R.id.drive_result);
				tv.setText(drive.getResult());

				// score
				tv = (TextView) view.findViewById(R.id.drive_score);
				// Scoring drives show the away score, then the home score. isTorq() drives look up
				// the ending play's score by id; with an empty ending id the text stays empty but
				// visible. Other drives use the drive's own scores relative to the team that had
				// the ball.
				if (drive.isScoringDrive()) {
					String score_team = "";
					String score_team_opposing = "";
					sb = new StringBuilder();		
					if (drive.isTorq()) {
						String endingPlayId = drive.getPropertyValue("ending_play_id");
						if (endingPlayId.length() > 0) { 
							ArrayList<SportsObject> scores = ((FootballEvent)mEvent).getScores();
							if (scores != null && scores.size() > 0) {
								for (int i = 0; i < scores.size(); i++) {
									SportsObject score = scores.get(i);
									if (score.getID().equals(endingPlayId)) {
										score_team = score.getPropertyValue("home_score");
										score_team_opposing = score.getPropertyValue("away_score");
										break;
									}
								}
							}
							sb.append(mAwayTeam.getAbbreviatedName());
							sb.append(' ');
							sb.append(score_team_opposing);
							sb.append(", ");
							sb.append(mHomeTeam.getAbbreviatedName());
							sb.append(' ');
							sb.append(score_team);
						}

					} else {
						score_team = drive.getScoreTeam();
						score_team_opposing = drive.getScoreTeamOpposing();
						sb.append(mAwayTeam.getAbbreviatedName());
						sb.append(" ");
						if (isAwayTeam) {
							sb.append(score_team);
						} else {
							sb.append(score_team_opposing);
						}
						sb.append(", ");
						sb.append(mHomeTeam.getAbbreviatedName());
						sb.append(" ");
						if (isAwayTeam) {
							sb.append(score_team_opposing);
						} else {
							sb.append(score_team);
						}                    						
					}                    
					tv.setText(sb.toString().toUpperCase());
					tv.setVisibility(View.VISIBLE);
				} else {
					tv.setVisibility(View.GONE);
				}                    						

				if (nPrevDriveIndex >= 0) {
					view.findViewById(R.id.arrow_left).setVisibility(View.VISIBLE);
					view.findViewById(R.id.arrow_left).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							DriveBar bar = drives.get(nPrevDriveIndex);
							showDriveDialog(bar.drive);                    		
						}
					});                          
				} else {
					view.findViewById(R.id.arrow_left).setVisibility(View.INVISIBLE);
				}

				if (nNextDriveIndex >= 0 && nNextDriveIndex < drives.size()) {
					view.findViewById(R.id.arrow_right).setVisibility(View.VISIBLE);
					view.findViewById(R.id.arrow_right).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							DriveBar bar = drives.get(nNextDriveIndex);
							showDriveDialog(bar.drive);                    	
						}
					});                         
				} else {
					view.findViewById(R.id.arrow_right).setVisibility(View.INVISIBLE);
				}  

				if (mDriveInfoView == null) {
					mDriveInfoView = view;
					Dialog winDialog = new Dialog(getContext(), R.style.MyDialogTheme);
					winDialog.setContentView(view);                    
					winDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							mDriveInfoView = null;
						}                		
					});
					winDialog.show();
				}
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
		}

		/**
		 * Rows depend on the action type: 11 is a drive-complete summary, 10 and 12 are a drive
		 * header in the team colour, and anything else is a play row. Each kind checks the
		 * recycled view's id against its own layout. Items that are not actions, such as period
		 * headers, go to the base adapter.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {   
			Context context = parent.getContext();
			Object item = getItem(position);
			View view = null;
			String awayTeamAbbrv = "";
			if (mAwayTeam != null) {
				awayTeamAbbrv = mAwayTeam.getPropertyValue("cbs-abbreviation");
			}

			if (item instanceof SportsAction) {
				SportsAction action = (SportsAction)item;
				// type 11: drive complete
				if (action.getActionType() == 11) {	
					if (convertView == null || convertView.getId() != R.layout.nfl_pbp_drive_complete) {                       
						LayoutInflater inflater = LayoutInflater.from(context);
						convertView = inflater.inflate(R.layout.nfl_pbp_drive_complete, null);
						convertView.setId(R.layout.nfl_pbp_drive_complete);
					}

					TextView tv = (TextView) convertView.findViewById(R.id.drive_status);
					ThemeHelper.setPrimaryTextColor(tv);
					tv.setTypeface(Configuration.getProximaNovaRegFont());
					tv.setText(action.getDriveResult());	

					StringBuilder score = new StringBuilder();                
					try {
						// Live drives take their score by ending_play_id. The score text is
						// written when either team had the drive. Other drives read it from
						// their last play.
						if (action.isTorq()) {
							FootballDrive drive = (FootballDrive)action;
							if (drive.isScoringDrive()) {
								final String teamid = drive.getTeamId();
								String homeScore = "";
								String awayScore = "";								
								String endingPlay = action.getPropertyValue("ending_play_id");						
								ArrayList<SportsObject> scores = ((FootballEvent)mEvent).getScores();
								if (scores != null && endingPlay != null && endingPlay.length() > 0) { 
									for (int i = 0; i < scores.size(); i++) {
										SportsObject scoreObj = scores.get(i);
										if (endingPlay.equals(scoreObj.getID())) {
											homeScore = scoreObj.getPropertyValue("home_score");
											awayScore = scoreObj.getPropertyValue("away_score");		 
											break;
										}
									}
								}
								// The score text is written only when the drive's team is one of
								// the two known ids. The score values stay empty if the ending
								// play is not among the scores.
								if (teamid.equals(awayTeamId) || teamid.equals(homeTeamId)) {
									score.append(mAwayTeam.getAbbreviatedName());
									score.append(" ");
									score.append(awayScore);
									score.append(" ");
									score.append(mHomeTeam.getAbbreviatedName());
									score.append(" ");
									score.append(homeScore);
								}   
							}
						} else {
							// Example: the away team scores with score-team 14 and
							// score-team-opposing 7, giving the away abbreviation with 14, then
							// the home abbreviation with 7. A home-team score swaps the two
							// values.
							int count = action.getSubActionCount();
							if (count > 0) {
								SportsAction lastaction = action.getSubAction(count - 1);
								if (lastaction.isScoreOnPlay()) {
									final String score_team = lastaction.getPropertyValue("score-team");
									final String score_team_opposing = lastaction.getPropertyValue("score-team-opposing");
									final String teamid = lastaction.getTeamId();
									if (teamid.equals(awayTeamId)) {
										score.append(mAwayTeam.getAbbreviatedName());
										score.append(" ");
										score.append(score_team);
										score.append(" ");
										score.append(mHomeTeam.getAbbreviatedName());
										score.append(" ");
										score.append(score_team_opposing);
									} else {
										score.append(mAwayTeam.getAbbreviatedName());
										score.append(" ");
										score.append(score_team_opposing);
										score.append(" ");
										score.append(mHomeTeam.getAbbreviatedName());
										score.append(" ");
										score.append(score_team);
									}
								}
							}
						}
					} catch (Exception e) {
						Diagnostics.e(TAG, e);
					}
					tv = (TextView) convertView.findViewById(R.id.drive_score);
					tv.setTypeface(Configuration.getProximaNovaRegFont());
					ThemeHelper.setPrimaryTextColor(tv);
					tv.setText(score.toString());	

					// Builds a summary such as "Plays: 8 Yards: 75 Time: 4:12". Each span is set
					// before its value is appended, so the bold covers only the label. Empty parts
					// are skipped, and a space goes only between parts that are present.
					SpannableStringBuilder sb = new SpannableStringBuilder();
					String value = action.getDrivePlays();
					if (value.length() > 0) {
						sb.append("Plays: ");
						sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), 0);
						sb.append(value);
					}
					value = action.getDriveYards();
					if (value.length() > 0) {
						if (sb.length() > 0) {
							sb.append(" ");
						}
						int start = sb.length();
						sb.append("Yards: ");
						sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), 0);
						sb.append(value);
					}
					value = action.getDriveDuration();
					if (value.length() > 0) {
						if (sb.length() > 0) {
							sb.append(" ");
						}
						int start = sb.length();
						sb.append("Time: ");
						sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), 0);
						sb.append(value);
					}
					tv = (TextView) convertView.findViewById(R.id.drive_desc);
					tv.setTypeface(Configuration.getProximaNovaRegFont());
					ThemeHelper.setTertiaryTextColor(tv);
					tv.setText(sb);
				// type 10: drive, type 12: drive continued into a new period
				} else if (action.getActionType() == 10 || action.getActionType() == 12) {
					if (convertView == null || convertView.getId() != R.layout.nfl_pbp_drive_item) {                       
						LayoutInflater inflater = LayoutInflater.from(context);
						convertView = inflater.inflate(R.layout.nfl_pbp_drive_item, null);
						convertView.setId(R.layout.nfl_pbp_drive_item);
						TextView tv = (TextView) convertView.findViewById(R.id.away_city);
						tv.setTypeface(Configuration.getProximaNovaBoldFont());
						tv = (TextView) convertView.findViewById(R.id.home_city);
						tv.setTypeface(Configuration.getProximaNovaBoldFont());								
						tv = (TextView) convertView.findViewById(R.id.home_desc);
						tv.setTypeface(Configuration.getProximaNovaRegFont());
						tv = (TextView) convertView.findViewById(R.id.away_desc);
						tv.setTypeface(Configuration.getProximaNovaRegFont());
					}
					FootballDrive drive = (FootballDrive)action;
					StringBuilder sb = new StringBuilder();
					if (action.getSubActionCount() > 0 || action.isTorq()) {
						String starttime;
						if (action.isTorq()) {
							starttime = drive.getPropertyValue("starting_time");
						} else {
							starttime = action.getSubAction(0).getTime();
						}

						if (action.getActionType() == 10) {							
							sb.append("AT ");
							sb.append(starttime);
							int drive_start = drive.getDriveStartYardLine();
							if (drive_start != 0) {
								sb.append(" FROM ");
								String fs = drive.getDriveStartFieldSide();
								if (fs.equals(awayTeamId) || fs.equals(awayTeamAbbrv)) {
									sb.append(mAwayTeam.getAbbreviatedName().toUpperCase());
								} else {
									sb.append(mHomeTeam.getAbbreviatedName().toUpperCase());
								}
								sb.append(" ");
								sb.append(drive_start);
							} 
						} else {
							sb.append("CONTINUED FROM ");
							sb.append(starttime);
							String period = String.valueOf(drive.getPeriodValue());
							if (period.equals("1")) {
								sb.append(" IN 1ST");
							} else {
								sb.append(" IN 3RD");
							}
						}                         
					}
					final String teamid = action.getTeamId();
					// The row takes the possessing team's colour and shows only that team's half,
					// with light text in both cases.
					if (teamid.equals(awayTeamId)) {
						convertView.findViewById(R.id.away_container).setVisibility(View.VISIBLE);				
						convertView.findViewById(R.id.home_container).setVisibility(View.GONE);						
						convertView.setBackgroundColor(awayColorInt);
						TextView tv = (TextView) convertView.findViewById(R.id.away_city);
						tv.setTextColor(Color.rgb(242, 242, 242));
						tv.setText(mAwayTeam.getCityName().toUpperCase());
						tv = (TextView) convertView.findViewById(R.id.away_desc);
						tv.setTextColor(Color.rgb(242, 242, 242));
						tv.setText(sb.toString());
					} else {
						convertView.findViewById(R.id.away_container).setVisibility(View.GONE);						
						convertView.findViewById(R.id.home_container).setVisibility(View.VISIBLE);
						convertView.setBackgroundColor(homeColorInt);
						TextView tv = (TextView) convertView.findViewById(R.id.home_city);
						tv.setTextColor(Color.rgb(242, 242, 242));
						tv.setText(mHomeTeam.getCityName().toUpperCase());
						tv = (TextView) convertView.findViewById(R.id.home_desc);
						tv.setTextColor(Color.rgb(242, 242, 242));
						tv.setText(sb.toString());
					}
				} else {
					// Team strokes are coloured only when the row is inflated, since the colours
					// stay fixed for the adapter's life.
					if (convertView == null || convertView.getId() != R.layout.nfl_pbp_item) {                       
						LayoutInflater inflater = LayoutInflater.from(context);
						convertView = inflater.inflate(R.layout.nfl_pbp_item, null);
						convertView.setId(R.layout.nfl_pbp_item);
						convertView.findViewById(R.id.away_stroke).setBackgroundColor(awayColorInt);
						convertView.findViewById(R.id.home_stroke).setBackgroundColor(homeColorInt);
					}

					TextView comment = (TextView) convertView.findViewById(R.id.comment);
					if (action.isScoreOnPlay()){
						comment.setTypeface(Configuration.getProximaNovaSboldFont());
					} else {
						comment.setTypeface(Configuration.getProximaNovaRegFont());
					}

					comment.setText(action.getActionDesc());

					TextView time = (TextView) convertView.findViewById(R.id.time);
					time.setTypeface(Configuration.getProximaNovaRegFont());
					time.setText(action.getTime());

					TextView down_dist = (TextView) convertView.findViewById(R.id.down_distance);
					down_dist.setTypeface(Configuration.getProximaNovaRegFont());
					String down = action.getPropertyValue("down");
					// A down of "-" counts as no down and clears the column. A newline splits down
					// and distance from the spot, as in "2nd & 10\n" followed by an abbreviation
					// and " 35"; at "50" no side is added. An empty distance or a distance of "0"
					// uses the "GL " form, whose text is set only when the line is non-empty and
					// not "0".
					if (down.length() > 0 && !down.equals("0") && !down.equals("-")) {                           
						StringBuilder sb = new StringBuilder();
						switch (down) {
						case "1":
							sb.append("1st & ");
							break;
						case "2":
							sb.append("2nd & ");
							break;
						case "3":
							sb.append("3rd & ");
							break;
						case "4":
							sb.append("4th & ");
							break;
						}
						String dist = action.getDistance();
						if (dist.length() > 0 && !dist.equals("0")) {
							sb.append(action.getDistance());
							sb.append("\n");
							String fieldLine = action.getFieldLine();
							if (!fieldLine.equals("50")) {
								String field_side = action.getFieldSide();
								if (field_side.equals(awayTeamId)) {
									sb.append(mAwayTeam.getAbbreviatedName());
								} else if (field_side.equals(homeTeamId)) {
									sb.append(mHomeTeam.getAbbreviatedName());
								} else {
									sb.append(field_side);
								}
								sb.append(" ");
							}
							sb.append(fieldLine);       
							down_dist.setText(sb);                                
						} else {	
							sb.append("GL ");
							String field_side = action.getFieldSide();
							if (field_side.equals(awayTeamId)) {
								sb.append(mAwayTeam.getAbbreviatedName());
							} else if (field_side.equals(homeTeamId)) {
								sb.append(mHomeTeam.getAbbreviatedName());
							} else {
								sb.append(field_side);
							}
							sb.append(" ");
							String  line = action.getFieldLine();
							if (line.length() > 0 && !line.equals("0")) {
								sb.append(line);
								down_dist.setText(sb);
							}
						}
					} else {
						down_dist.setText("");
					}

					ThemeHelper.setTertiaryTextColor(comment);
					ThemeHelper.setPrimaryTextColor(time);
					ThemeHelper.setPrimaryTextColor(down_dist);

					// Strokes mark the team with the ball. On a drive's first play, which the
					// pager adapter marks with "first-play", both strokes show, except for the
					// "stats-pbp" provider.
					String teamid = action.getTeamId();
					if (teamid.equals(awayTeamId)) {
						convertView.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);					
						String first = action.getPropertyValue("first-play");
						if (first.equals("true") && !bIsStatsPbp) {
							convertView.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);	
						} else {
							convertView.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);	
						}
					} else {                      
						String first = action.getPropertyValue("first-play");
						if (first.equals("true")  && !bIsStatsPbp) {
							convertView.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);						
						} else {
							convertView.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
						}
						convertView.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);	
					}
				}
				ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
				ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
				view = convertView;
			} else {
				view = super.getView(position, convertView, parent);
			}

			return view;
		}	
	}
	/**
	 * Chart of one drive, with one bar per play. The position constructor serves the CURRENT tab,
	 * whose items come from the pager. The drive constructor serves showDrivePlays and puts that
	 * drive into mItems at tab 0.
	 */
	private class CurrentDriveActionsAdapter extends FootballActionsAdapter {
		FootballDrive mDrive;
		CurrentDriveActionsAdapter(int position) {
			super(position);
		}
		CurrentDriveActionsAdapter(FootballDrive drive) {
			super(0);
			mItems.add(drive);
		}
		@Override
		public String TAG() {
			return "CurrentDriveActionAdapter";
		}
		@Override
		protected boolean isCurrentDrive() {
			return true;
		}

		/**
		 * Finds the first FootballDrive in mItems, keeping the previous one if there is none. It
		 * then flattens the sub-plays of the drive's plays into one list, leaving out those of
		 * type "Tackle". Each kept sub-play gets its parent play appended as a sub-action.
		 */
		@Override
		protected ArrayList<Object> getDriveItems(View fieldview) {
			FootballDrive existingDrive = mDrive;
			ArrayList<Object> arrayList = new ArrayList<>();
			int playcount;
			int subplaycount;

			for (Object item : mItems) {
				if (item instanceof FootballDrive) {
					mDrive = (FootballDrive)item;
					break;
				}
			}
			// get all football plays for this drive
			if (mDrive != null) {
				playcount = mDrive.getSubActionCount();
				for (int i = 0; i < playcount; i++) {
					SportsAction play = mDrive.getSubAction(i);
					subplaycount = play.getSubActionCount();
					for (int j = 0; j < subplaycount; j++) {
						SportsAction subplay = play.getSubAction(j);    
						String value = subplay.getPropertyValue("type");
						if (!value.equalsIgnoreCase("Tackle")) {
							arrayList.add(subplay);
							subplay.addSubAction(play);
						}
					}
				}
				// if the current drive has changed, reset drive bar view
				if (existingDrive != null && !existingDrive.getPropertyValue("id").equals(mDrive.getPropertyValue("id"))) {
					FrameLayout container = (FrameLayout) fieldview.findViewById(R.id.plays_container);
					container.removeAllViews();
					pages.clear();
					pgIndex = 0;
				}
			}    
			return arrayList;
		}   

		/**
		 * Builds one styled bar per play, reading the score flag from each play's first
		 * sub-action. "TimeOut" plays make no bar. Point-after plays get 11 extra yards, so a try
		 * with 0 yards on the play draws an 11-yard bar.
		 */
		@Override
		protected ArrayList<DriveBar> getDriveBarsFromDriveItems(ArrayList<Object> items) {
			double px = fieldWidth / 120;

			String awayTeamAbbrv = "";
			if (mAwayTeam != null) {
				awayTeamAbbrv = mAwayTeam.getPropertyValue("cbs-abbreviation");
			}
			ArrayList<DriveBar> bars = new ArrayList<>();
			for (Object item : items) {
				SportsAction action = (SportsAction)item;
				DriveBar bar = new DriveBar();
				boolean scoreonplay = action.getSubAction(0).isScoreOnPlay();
				String play_type = action.getPlayType();
				if (play_type.equals("TimeOut")) {
					continue;
				} 

				if (scoreonplay) {
					bar.drivecomplete = true;
				}
				bar.dyards = action.getYardsOnPlay();        	
				if (play_type.equals("PointAfterTouchdown") || 
						play_type.equals("MissedPointAfterTouchdown") ) {
					bar.dyards += 11;        		
				}

				bar.barwidth = (int)Math.abs(bar.dyards * px);
				bar.play = action;
				bars.add(bar);
				bar.barcolor = Color.rgb(25, 25, 25);
				bar.arrowcolor = Color.rgb(25, 25, 25); 
				bar.bordercolor = Color.rgb(25, 25, 25);   
				// Styles are set by play type on top of the dark default. "Kickoff", "Punt" and
				// "Touchback" get zero opacity and transparent gradients, so only the arrow shows.
				// "IncompletePass" is half transparent with nobar. Return plays set relatedplay,
				// and plays that end a drive set drivecomplete. Types not listed keep the default
				// style.
				switch (play_type) {
				case "Rush":
					if (scoreonplay) {
						bar.barcolor = Color.rgb(8, 32, 86);
						bar.arrowcolor = Color.rgb(8, 32, 86); 
					} 
					break;
				case "CompletePass":
					if (scoreonplay) {
						bar.barcolor = Color.rgb(8, 32, 86);
					} 
					bar.arrowcolor = Color.rgb(249, 249, 249);
					break;
				case "IncompletePass":
					bar.nobar = true;
					bar.opacity = 0.5f;
					bar.arrowcolor = Color.rgb(249, 249, 249);

					break;
				case "Sack":	     
					bar.arrowcolor = Color.rgb(249, 249, 249);
					break;
				case "PointAfterTouchdown":
					bar.gradstart = Color.argb(64, 8, 32, 86);
					bar.gradend = Color.argb(242, 8, 32, 86);
					bar.arrowcolor = Color.rgb(8, 32, 86);
					bar.drivecomplete = true;
					break;
				case "BlockedPuntReturn":      
					bar.barcolor = Color.rgb(249, 249, 249);
					bar.arrowcolor = Color.rgb(249, 249, 249); 
					bar.bordercolor = Color.rgb(249, 249, 249);    
					bar.relatedplay = true;
					bar.drivecomplete = true;	                      
					break;
				case "MissedFieldGoal":      
					bar.gradstart = Color.argb(64, 204, 0, 0);
					bar.gradend = Color.argb(242, 204, 0, 0);
					bar.arrowcolor = Color.rgb(204, 0, 0); 
					bar.bordercolor = Color.rgb(204, 0, 0);   
					bar.drivecomplete = true;
					break;
				case "FieldGoal":
					bar.gradstart = Color.argb(64, 8, 32, 86);
					bar.gradend = Color.argb(242, 8, 32, 86);
					bar.arrowcolor = Color.rgb(8, 32, 86);
					break;
				case "Interception":
					bar.arrowcolor = Color.rgb(204, 0, 0); 
					bar.bordercolor = Color.rgb(204, 0, 0);					
					break;
				case "Touchback":
				case "Punt":
					bar.gradstart = Color.argb(0, 255, 255, 255);
					bar.gradend = Color.argb(0, 255, 255, 255);
					bar.arrowcolor = Color.rgb(255, 255, 255);
					bar.opacity = 0;
					break;
				case "Kickoff":
					bar.gradstart = Color.argb(0, 255, 255, 255);
					bar.gradend = Color.argb(0, 255, 255, 255);
					bar.arrowcolor = Color.rgb(255, 255, 255);
					bar.opacity = 0;
					break;	 
				case "FairCatch":
				case "LateralReturn":
					break;
				case "KickReturn":
					bar.relatedplay = true;
					break;
				case "BlockedFieldGoalReturn":      
					bar.barcolor = Color.rgb(249, 249, 249);
					bar.arrowcolor = Color.rgb(249, 249, 249); 
					bar.bordercolor = Color.rgb(249, 249, 249);    
					bar.relatedplay = true;
					bar.drivecomplete = true;
					break;
				case "PuntReturn":     	      
					bar.barcolor = Color.rgb(249, 249, 249);
					bar.arrowcolor = Color.rgb(249, 249, 249); 
					bar.bordercolor = Color.rgb(249, 249, 249);    
					bar.relatedplay = true;
					break;
				case "Penalty":
					bar.barcolor = Color.rgb(255, 255, 0);
					bar.arrowcolor = Color.rgb(255, 255, 0); 
					if (action.getSequenceNumber() > 1) {
						bar.relatedplay = true;
					}
					break;
				case "BlockedPunt":
					bar.bordercolor = Color.rgb(204, 0, 0); 
					bar.drivecomplete = true;
					break;
				case "InterceptionReturn":
					bar.barcolor = Color.rgb(204, 0, 0); 
					bar.arrowcolor = Color.rgb(204, 0, 0); 
					bar.bordercolor = Color.rgb(249, 249, 249);    
					bar.relatedplay = true;
					break;
				case "FumbleReturn":   
					bar.barcolor = Color.rgb(249, 249, 249);
					bar.arrowcolor = Color.rgb(249, 249, 249); 
					bar.bordercolor = Color.rgb(249, 249, 249);    
					bar.relatedplay = true;
					break;
				case "MissedPointAfterTouchdown":
					bar.gradstart = Color.argb(64, 204, 0, 0);
					bar.gradend = Color.argb(242, 204, 0, 0);
					bar.arrowcolor = Color.rgb(204, 0, 0); 
					bar.bordercolor = Color.rgb(204, 0, 0); 
					bar.drivecomplete = true;
					break;
				}	

				// bordercolor for scoring play
				if (scoreonplay && 
						!play_type.equals("MissedPointAfterTouchdown") &&
						!play_type.equals("Interception")) {
					bar.bordercolor = Color.WHITE;
				}

				// get side of field starting point
				String teaminposs = action.getTeamInPossessionId();

				// invert yards for offensive penalties
				if (play_type.equals("Penalty")) {
					if (action.getTeamPenalizedId().equals(teaminposs)) {
						bar.dyards = bar.dyards * -1;
					}
				}

				// When the drive has no start side, it falls back to the possessing team's id.
				String dsFieldSide = mDrive.getDriveStartFieldSide();
				if (dsFieldSide.length() == 0) {
					if (teaminposs.equals(awayTeamId)) {
						dsFieldSide = awayTeamId;
					} else {
						dsFieldSide = homeTeamId;
					}
				} 

				// Computes the start pixel from the yards to the end zone. Because px is
				// fieldWidth/120, both branches for a team give the same x up to rounding. At a
				// width of 1200, the away team 75 yards out gives (100-75+10)*10 = 350 either way.
				// The home team 60 yards out gives (60+10)*10 = 700, or 1200 - (40+10)*10 = 700.
				int yds_to_endzone = action.getYardsToEndZone();

				// set barstart field side
				if (teaminposs.equals(awayTeamId)) {
					int field_line = 100 - yds_to_endzone;
					if (dsFieldSide.equals(awayTeamId) || dsFieldSide.equals(awayTeamAbbrv)) {
						bar.xstart = (int) ((field_line + 10) * px);
					} else {
						bar.xstart = (int) (fieldWidth - ((int)((yds_to_endzone + 10) * px)));
					}     
					bar.awayside = true;
				} else {
					if (dsFieldSide.equals(awayTeamId) || dsFieldSide.equals(awayTeamAbbrv)) {
						bar.xstart = (int) ((yds_to_endzone + 10) * px);
					} else {                              
						int field_line = 100 - yds_to_endzone;
						bar.xstart = (int) (fieldWidth - ((int)((field_line + 10) * px)));
					}     
				}                    

			}
			return bars;
		}

	}

	/**
	 * Lists only scoring rows, kept in mLocalItems. getCount and getItem read that list, so rows
	 * appear only after refreshFieldContent has run. The chart is drawn only on tablet layouts.
	 */
	private class ScoringActionsAdapter extends FootballActionsAdapter {
		private final ArrayList<Object> mLocalItems = new ArrayList<>();
		private String stats_provider = "";
		ScoringActionsAdapter(int position) {
			// The provider stays empty when there is no event, which leaves only type 13 rows in
			// the list.
			super(position);
			if (mEvent != null) {
				stats_provider = mEvent.getActionsProvider(); 
			}
		}
		@Override
		public String TAG() {
			return "ScoringActionsAdapter";
		}
		@Override
		public int getCount() {
			return mLocalItems.size();
		}
		@Override 
		public Object getItem(int position) {
			// A position out of range returns null instead of throwing.
			return (position < 0 || position >= mLocalItems.size()) ? null : mLocalItems.get(position);
		}
		@Override
		protected boolean driveChartSupported() {
			return Configuration.isTabletLayout();
		}
		@Override
		protected void refreshFieldContent(View fieldview) {
			if (driveChartSupported()) {
				super.refreshFieldContent(fieldview);
			}
			// Builds the row list from mItems: every type 13 item, plus type 10 drives for the
			// "stats" provider. Each kept item is cloned, and the properties below are set on the
			// clone. A period header is added whenever the period rises; a lower period adds none.
			final ArrayList<Object> finallist = new ArrayList<>();
			int curperiod = -1;
			for (Object item : mItems) {
				if (item instanceof SportsAction) {
					SportsAction play = (SportsAction)item;                   		
					final int type = play.getActionType();         	
					// type 13: score, type 10: drive
					if (type == 13 ||
							(stats_provider.equals("stats") && type == 10)) {
						SportsAction newaction = play.clone(play.getActionType());
						String score_attempt_type = play.getPropertyValue("score-type");
						int period = play.getPeriodValue();
						// For "stats", drive rows take score, comment and team from the first
						// sub-action. For isTorq() drives, the event action whose id equals
						// "ending_play_id" supplies the description and period, and its first
						// sub-action supplies the attempt type.
						if (type == 10) {
							if (stats_provider.equals("stats")) {
								SportsAction sub = play.getSubAction(0);
								if (sub != null) {
									newaction.setProperty("score-team", sub.getPropertyValue("score-team"));
									newaction.setProperty("score-team-opposing", sub.getPropertyValue("score-team-opposing"));
									newaction.setProperty("comment", sub.getPropertyValue("comment"));
									newaction.setProperty("team-id", sub.getPropertyValue("team-idref"));
								}
							} else if (play.isTorq()) {
								final int eventCount = mEvent.getEventActionsCount();
								for (int i = 0; i < eventCount; i++) {
									SportsAction action = mEvent.getEventAction(i);
									if (action.getID().equals(play.getPropertyValue("ending_play_id"))) {
										newaction.setProperty("comment", action.getPropertyValue("description"));
										period = action.getPeriodValue();
										if (action.getSubActionCount() > 0) {
											SportsAction subAction = action.getSubAction(0);
											score_attempt_type = subAction.getPropertyValue("type");
											break;
										}
									}
								}
							}
						}
						if (period != curperiod) {
							if (period > curperiod) {	
								//  create period header
								EventActionsHeader header = new EventActionsHeader();
								header.isPostSeason = mEvent.isPostSeason();
								header.period = period;
								header.regulation_periods = 4;
								header.leagueint = mLeagueInt;
								finallist.add(header);
								curperiod = period;
							}
						}
						// A conversion attempt merges into the row before it. That row is removed,
						// and the attempt's text becomes the earlier description followed by " (",
						// the attempt's text and ")". If the row before is a header, nothing
						// merges and the attempt keeps its own text.
						if (score_attempt_type.equals("PointAfterTouchdown") || 
								score_attempt_type.equals("TwoPointConversion") ||
								score_attempt_type.equals("MissedPointAfterTouchdown") ||
								score_attempt_type.equals("MissedTwoPointConversion") ||
								score_attempt_type.equals("TwoPointDefensiveConversion")) {
							Object rowitem = finallist.get(finallist.size() - 1);
							if (rowitem instanceof SportsAction) {
								SportsAction td = (SportsAction)rowitem;
								finallist.remove(td);
								StringBuilder sb = new StringBuilder();
								sb.append(td.getActionDesc());
								sb.append(" (");
								sb.append(play.getActionDesc());
								sb.append(")");
								if (newaction.isTorq()) {
									newaction.setProperty("description", sb.toString());
								} else {
									newaction.setProperty("comment", sb.toString());
								}
							}
						}
						finallist.add(newaction); 
					}
				} else if (item instanceof LastPlay) {
					finallist.add(new SectionHeader("LAST PLAY"));
					finallist.add(item);
				}
			}
			mLocalItems.clear();
			mLocalItems.addAll(finallist);
		}
		/**
		 * Draws a score row: a stroke on the scoring team's side, the comment, the time, and each
		 * team's abbreviation above its score. isTorq() rows read "away_score" and "home_score".
		 * Other rows map "score-team" and "score-team-opposing" by whether the action's team is
		 * away. LastPlay items draw themselves.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {   
			Context context = parent.getContext();
			Object item = getItem(position);
			View view = null;

			if (item instanceof SportsAction) {
				SportsAction action = (SportsAction)item;
				final String actionTeamId = action.getTeamId();
				final String period_time_remaining = action.getTime();

				if (convertView == null || convertView.getId() != R.layout.nfl_pbp_score_item) {                       
					LayoutInflater inflater = LayoutInflater.from(context);
					convertView = inflater.inflate(R.layout.nfl_pbp_score_item, null);
					convertView.setId(R.layout.nfl_pbp_score_item);
					convertView.findViewById(R.id.away_stroke).setBackgroundColor(awayColorInt);
					convertView.findViewById(R.id.home_stroke).setBackgroundColor(homeColorInt);
				}
				ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
				ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));                
				TextView tv;               

				tv = (TextView) convertView.findViewById(R.id.comment);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				tv.setText(action.getActionDesc());


				ThemeHelper.setTertiaryTextColor(tv);
				boolean scoreTeamAway = false;
				if (actionTeamId.equals(awayTeamId)) {
					convertView.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);
					convertView.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
					scoreTeamAway = true;
				} else {
					convertView.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
					convertView.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);
				}

				tv = (TextView) convertView.findViewById(R.id.time);               
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				ThemeHelper.setPrimaryTextColor(tv);
				tv.setText(period_time_remaining);

				StringBuilder sb = new StringBuilder();                         
				sb.append(mAwayTeam.getAbbreviatedName());    
				sb.append('\n');   
				if (action.isTorq()) {
					sb.append(action.getPropertyValue("away_score"));
				} else if (scoreTeamAway) {
					sb.append(action.getPropertyValue("score-team"));
				} else {
					sb.append(action.getPropertyValue("score-team-opposing"));
				}        
				tv = (TextView) convertView.findViewById(R.id.away);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				ThemeHelper.setPrimaryTextColor(tv);
				tv.setText(sb);    

				sb = new StringBuilder();                         
				sb.append(mHomeTeam.getAbbreviatedName());
				sb.append('\n');
				if (action.isTorq()) {
					sb.append(action.getPropertyValue("home_score"));
				} else if (scoreTeamAway) {
					sb.append(action.getPropertyValue("score-team-opposing"));
				} else {
					sb.append(action.getPropertyValue("score-team"));
				}
				tv = (TextView) convertView.findViewById(R.id.home);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				ThemeHelper.setPrimaryTextColor(tv);
				tv.setText(sb);   

				view = convertView;
			} else if (item instanceof LastPlay) {
				LastPlay lp = (LastPlay) item;
				view = lp.getView(convertView, parent);
			} else {
				view = super.getView(position, convertView, parent);
			}
			return view;
		}
	}

	/**
	 * Tab buckets for the play-by-play pager. refresh fills them, and createActionsAdapter picks
	 * each tab's adapter by label.
	 */
	private class FootballActionsPagerAdapter extends EventActionsPagerAdapter {
		FootballActionsPagerAdapter(SportsEvent event) {
			refresh(event);
		}
		@Override
		protected String TAG() {
			return "FootballActionsPagerAdapter";
		}
		@Override
		protected EventActionsAdapter createActionsAdapter(int position) {
			// "SCORING" and "CURRENT" get their own adapters. Any other label, such as ALL or a
			// period, gets the general FootballActionsAdapter.
			Bucket bucket = mItems.get(position);
			return bucket.label.equals("SCORING") ? new ScoringActionsAdapter(position) :
				bucket.label.equals("CURRENT") ? new CurrentDriveActionsAdapter(position) :
					new FootballActionsAdapter(position);
		}
		/**
		 * A remembered tab is kept but clamped to the last bucket, so 5 with 3 buckets becomes 2.
		 * With no remembered tab, the second tab opens when there is more than one.
		 */
		@Override
		public int getDefaultItemIndex() {
			if (mCurIndex != -1) {
				if (mCurIndex >= mItems.size()) {
					mCurIndex = mItems.size() - 1;
				}
				return mCurIndex;
			}
			return (mItems.size() > 1) ? 1 : 0;
		}
		@Override 
		protected void onDoRefresh(SwipeRefreshLayout refreshview) {
			// Stores the swipe layout and hands it to the controller's refresh.
			refreshLayout = refreshview;
			FootballEventController.this.refresh(refreshLayout);
		}
		/**
		 * Rebuilds all buckets from the event. The "stats" provider gets a single SCORING bucket
		 * of drives and LastPlay wrappers, and the second tab is titled "SUMMARY". Other providers
		 * get ALL, then CURRENT when live, then SCORING, then one bucket per period, and the tab
		 * is titled "GAMETRACKER". Listeners are notified before the base refresh runs.
		 */
		@Override
		public void refresh(SportsEvent event) {
			mItems.clear();
			Bucket bucket;
			final String stats_provider = event.getActionsProvider();        	
			final int count = event.getEventActionsCount();
			if (stats_provider.equals("stats")) {
				Bucket scoring = new Bucket();
				scoring.label = "SCORING";
				mItems.add(scoring);
				if (actionsTitleIndicator != null) {
					actionsTitleIndicator.setVisibility(View.GONE);
				}
				RadioButton rTab2 = (RadioButton) findViewById(R.id.tab2);
				if (rTab2 != null) {
					rTab2.setText("SUMMARY");
				}
				for (int i = 0; i < count; i++) {
					SportsAction action = event.getEventAction(i);
					// type 10: drive, type 14: last play
					if (action.getActionType() == 10) {
						scoring.items.add(action);
					} else if (action.getActionType() == 14) {
						scoring.items.add(new LastPlay(action));
					}
				}
			} else {
				if (actionsTitleIndicator != null) {
					actionsTitleIndicator.setVisibility(View.VISIBLE);
				}
				RadioButton rTab2 = (RadioButton) findViewById(R.id.tab2);
				if (rTab2 != null) {
					rTab2.setText("GAMETRACKER");
				}
				bucket = new Bucket();
				bucket.label = "ALL";
				mItems.add(bucket);
				// curDrive is set only by the per-action loop below. It lets each drive close with
				// a drive-complete row when the next drive begins.
				SportsAction curDrive = null;
				Bucket all = bucket;
				final FootballEvent footballEvent = (FootballEvent)mEvent;
				// Feed mode needs active updates and a drives list; otherwise the event's own
				// action list is used.
				boolean torq = mEvent.hasActiveTorqUpdates() && footballEvent.getTorqDrives() != null;	
				if (event.isLive()) {
					bucket = new Bucket();
					bucket.label = "CURRENT";
					mItems.add(bucket);
					// Without the feed, CURRENT takes the last type 10 action and its plays. Each
					// play is inserted at index 1, so the newest comes right after the drive:
					// plays A, B, C give drive, C, B, A.
					if (!torq) {
						for (int i = count - 1; i >= 0; i--) {
							SportsAction action = event.getEventAction(i);
							if (action.getActionType() == 10) {
								bucket.items.add(action);
								int subcount = action.getSubActionCount();
								for (int j = 0; j < subcount; j++) {
									SportsAction subaction = action.getSubAction(j);
									bucket.items.add(1, subaction);
								}
								break;
							}
						}
					} else if (footballEvent.currentDrive != null) {
						final SportsAction drive = SportsAction.Create(10, footballEvent.currentDrive);
						bucket.items.add(drive);
						
						final String startPlayId = footballEvent.currentDrive.getProperty("starting_play_id");
						final String endPlayId = footballEvent.currentDrive.getProperty("ending_play_id");
						final String driveTeamPossessionId = drive.getTeamId();
						final int startId = Utils.ParseInteger(startPlayId);
						final int endId = Utils.ParseInteger(endPlayId);
						int actionsCount = mEvent.getEventActionsCount();
						// Collecting plays needs a start id and at least one event action.
						if (startPlayId.length() > 0 && count > 0) {
							boolean inDrive = false;
							for (int i = 0; i < actionsCount; i++) {
								SportsAction action = mEvent.getEventAction(i);
								final int curPlayId = Utils.ParseInteger(action.getID());
								final String playPossessionId = action.getTeamInPossessionId();
								if (drive.getSubActionCount() > 1 && !driveTeamPossessionId.equals(playPossessionId) ||
										endId != 0 && curPlayId > endId) {
									break;
								}
								if (!inDrive && curPlayId >= startId) {
									inDrive = true;
								}
								if (inDrive) {
									drive.addSubAction(action);
								}
							}
						}
						for (int i = drive.getSubActionCount() - 1; i >= 0; i--) {
							bucket.items.add(drive.getSubAction(i));
						}
					}
				}

				Bucket scoring = new Bucket();
				scoring.label = "SCORING";
				mItems.add(scoring);

				// Period 1 always gets a header in ALL and a bucket of its own; later periods get
				// one when first met.
				EventActionsHeader header = new EventActionsHeader();
				header.isPostSeason = event.isPostSeason();
				header.period = 1;
				header.regulation_periods = 4;
				header.leagueint = mLeagueInt;
				all.items.add(header);
				bucket = new Bucket();
				bucket.label = header.getLabel();
				mItems.add(bucket);
				int curperiod = 1;
				// Walks the drives and plays together with one shared playIndex, so each play is
				// taken once and in order. Each drive's sub-actions are cleared first, so repeated
				// refreshes start clean. Each drive ends with a type 11 row in ALL and in the
				// current period bucket.
				if (torq) {
					final ArrayList<SportsAction> drives = footballEvent.getTorqDrives();
					final ArrayList<SportsAction> plays = mEvent.getPlays();
					int playIndex = 0;
					FootballDrive previousDrive = null;
					for (int i = 0; drives != null && i < drives.size() && plays != null; i++) {
						FootballDrive drive = (FootballDrive)drives.get(i);
						drive.clearSubActions();
						final String endingPlayId = drive.getPropertyValue("ending_play_id");
						final String startingPlayId = drive.getPropertyValue("starting_play_id");
						final int startId = Utils.ParseInteger(startingPlayId);
						final int endId = Utils.ParseInteger(endingPlayId);
						
						while (playIndex < plays.size()) {
							final SportsAction action = plays.get(playIndex);
							String playId = action.getID();
							final int curPlayId = Utils.ParseInteger(playId);
							
							// A play belongs to the drive when the drive is open-ended (end id 0)
							// or the play id is at least the start id. A play past the end id
							// breaks without advancing playIndex, so the next drive takes it.
							if (endId == 0 || curPlayId >= startId) {
								if (endId != 0 && curPlayId > endId) {
									break;
								}				
								// The first play of a drive is flagged when there is no previous
								// drive or the previous drive scored.
								if (drive.getSubActionCount() == 0 && 
										(previousDrive == null || previousDrive.isScoringDrive())) {
									action.setProperty("first-play", "true");
								}
								int period = action.getPeriodValue();
								// A new period adds a header to ALL and opens a bucket. When the
								// play is neither the drive's start nor its end, the bucket begins
								// with a type 12 copy of the drive.
								if (period != curperiod) {
									if (period > curperiod) {	
										//  create period header
										EventActionsHeader subheader = new EventActionsHeader();
										subheader.isPostSeason = event.isPostSeason();
										subheader.period = period;
										subheader.regulation_periods = 4;
										subheader.leagueint = mLeagueInt;
										all.items.add(subheader);
										bucket = new Bucket();
										bucket.label = subheader.getLabel();
										if (!playId.equals(endingPlayId) && !playId.equals(startingPlayId)) {
											bucket.items.add(drive.clone(12));
										}
										mItems.add(bucket);
										curperiod = period;
									}
								}

								// The drive row is added together with its first play: to ALL, to
								// the current bucket and, for scoring drives, to SCORING.
								if (drive.getSubActionCount() == 0) {
									all.items.add(drive);
									bucket.items.add(drive); 
									if (drive.isScoringDrive()) {
										scoring.items.add(drive);
									}
								}
								drive.addSubAction(action);
								all.items.add(action);
								bucket.items.add(action);
								// A scoring play also yields a type 13 copy for SCORING. The copy
								// carries the matching score's values and its first sub-action's
								// type as "score-type".
								if (action.isScoreOnPlay()) {
									SportsAction score = action.clone(13);
									
									ArrayList<SportsObject> scores = ((FootballEvent)mEvent).getScores();
									if (scores != null) {
										final String id = action.getID();
										for (int j = 0; j < scores.size(); j++) {
											SportsObject scoreObj = scores.get(j);
											if (id.equals(scoreObj.getID())) {
												score.setProperty("home_score", scoreObj.getPropertyValue("home_score"));
												score.setProperty("away_score", scoreObj.getPropertyValue("away_score"));
												score.setProperty("time_remaining", scoreObj.getPropertyValue("time_remaining"));
												if (score.getSubActionCount() > 0) {
													score.setProperty("score-type", score.getSubAction(0).getPropertyValue("type"));
												}
											}
										}
									}
									scoring.items.add(score);
								} 			
							} else {
								// This branch handles plays before the drive's start. Their scores
								// still reach SCORING, and each play joins the previous drive's
								// lists when there is one, so plays between drives are kept. Plays
								// before the first drive are left out of the lists.
								if (action.isScoreOnPlay()) {
									SportsAction score = action.clone(13);									
									ArrayList<SportsObject> scores = ((FootballEvent)mEvent).getScores();
									if (scores != null) {
										final String id = action.getID();
										for (int j = 0; j < scores.size(); j++) {
											SportsObject scoreObj = scores.get(j);
											if (id.equals(scoreObj.getID())) {
												score.setProperty("home_score", scoreObj.getPropertyValue("home_score"));
												score.setProperty("away_score", scoreObj.getPropertyValue("away_score"));
												score.setProperty("time_remaining", scoreObj.getPropertyValue("time_remaining"));
												if (score.getSubActionCount() > 0) {
													score.setProperty("score-type", score.getSubAction(0).getPropertyValue("type"));
												}
											}
										}
									}
									scoring.items.add(score);
								}
								if (previousDrive != null) {
									previousDrive.addSubAction(action);
									all.items.add(action);
									bucket.items.add(action);
								}
								playIndex++;
								continue;
							}
							playIndex++;
							// The ending play is taken by this drive before the loop stops.
							if (endId == curPlayId) {
								break;
							}
						}
						previousDrive = drive;
						SportsAction driveEnd = drive.clone(11);
						all.items.add(driveEnd);
						bucket.items.add(driveEnd); 
					}
				} else {
					// Without the feed, each type 10 drive is listed with its plays and each type
					// 13 score goes to SCORING. A new drive closes the previous one with a type 11
					// row only when the previous one has a "drive-result".
					for (int i = 0; i < count; i++) {
						SportsAction action = event.getEventAction(i);
						if (action.getActionType() == 10){
							if (curDrive != null && curDrive.getPropertyValue("drive-result").length() > 0) {
								SportsAction driveEnd = curDrive.clone(11);
								all.items.add(driveEnd);
								bucket.items.add(driveEnd);
							}
							curDrive = action;
							int subcount = action.getSubActionCount();
							int period = Utils.ParseInteger(action.getPropertyValue("period-value"));
							if (period != curperiod) {
								if (period > curperiod) {	
									//	create period header
									EventActionsHeader subheader = new EventActionsHeader();
									subheader.isPostSeason = event.isPostSeason();
									subheader.period = period;
									subheader.regulation_periods = 4;
									subheader.leagueint = mLeagueInt;
									all.items.add(subheader);
									bucket = new Bucket();
									bucket.label = subheader.getLabel();
									mItems.add(bucket);
									curperiod = period;
								}
							}
							all.items.add(action);
							bucket.items.add(action);

							boolean bScoreOnPlay = false;
							for (int j = 0; j < subcount; j++) {
								SportsAction subaction = action.getSubAction(j);
								period = Utils.ParseInteger(subaction.getPropertyValue("period-value"));
								// A play that crosses into a new period opens a bucket that starts
								// with a type 12 copy of the drive, so the drive continues under
								// its new header.
								if (period != curperiod) {
									if (period > curperiod) {	
										//	create period header
										EventActionsHeader subheader = new EventActionsHeader();
										subheader.isPostSeason = event.isPostSeason();
										subheader.period = period;
										subheader.regulation_periods = 4;
										subheader.leagueint = mLeagueInt;
										all.items.add(subheader);
										bucket = new Bucket();
										bucket.items.add(curDrive.clone(12));
										bucket.label = subheader.getLabel();
										mItems.add(bucket);
										curperiod = period;
									}
								}

								// The first play of each drive is flagged for the two-stroke
								// marker.
								if (j == 0) {
									subaction.setProperty("first-play", "true");
								}
								if (subaction.isScoreOnPlay()) {
									bScoreOnPlay = true;
								}
								all.items.add(subaction);
								bucket.items.add(subaction);
							}
							// A drive with any scoring play is added to SCORING once.
							if (bScoreOnPlay) {
								scoring.items.add(curDrive);
							}
						} else if (action.getActionType() == 13) {
							scoring.items.add(action);
						}
					}
				}
				// The last drive of the per-action loop closes here when it has a result. In feed
				// mode curDrive stays null, so this step is skipped.
				if (curDrive != null && curDrive.getResult().length() > 0) {
					SportsAction driveEnd = curDrive.clone(11);
					all.items.add(driveEnd);
					bucket.items.add(driveEnd);
				}

				// An empty SCORING tab is dropped.
				if (scoring.items.size() == 0) {
					mItems.remove(scoring);
				}
			}

			notifyDataSetChanged();        	
			super.refresh(event);
		}
	}

	/**
	 * Info pager: refresh rebuilds the default buckets, and the hooks below add the football
	 * sections.
	 */
	private class FootballGameInfoPagerAdapter extends GameInfoPagerAdapter {
		FootballGameInfoPagerAdapter(SportsEvent event, Team aTeam, Team hTeam) {
			refresh(event, aTeam, hTeam);
		}
		@Override
		protected void onSetTeams(GameInfoAdapter adapter) {
			// The away team's sport code is set before both teams reach the adapter.
			mAwayTeam.setSportCode(mLeagueInt);
			adapter.setTeams(mAwayTeam, mHomeTeam);
		}
		@Override
		public void refresh(SportsEvent event, Team aTeam, Team hTeam) {
			int count = mItems.size();
			mItems.clear();
			addDefaultBuckets(FootballEventController.this, event, aTeam, hTeam);
			notifyDataSetChanged();
			if (count == 1 && mItems.size() == 3 && mContainer != null) {
				mContainer.setCurrentItem(1);
			}
			super.refresh(event, aTeam, hTeam);
		}

		@Override
		protected void onAddOtherGameInfoItems(Bucket bucket, SportsEvent event, Team aTeam, Team hTeam) {
			// The awards block appears only with exactly two awards. If the first is named
			// "player-of-the-game", the block goes to the top: the players item is inserted at 0,
			// then its header at 0, which leaves the header above it. Otherwise it is appended
			// under "KEY PLAYERS".
			if (event != null && event.getAwardCount() > 0 && event.getAwardCount() == 2) {
				boolean bKeyPlayers = true;
				SportsObject potg = event.getAward(0);
				if (potg != null && potg.getPropertyValue("name").equals("player-of-the-game")) {
					bKeyPlayers = false;
				}
				
				GameInfoKeyPlayers keyPlayers = new GameInfoKeyPlayers(event, mLeagueInt);
				keyPlayers.setSideColors(mAwayColorInt, mHomeColorInt);
				if (bKeyPlayers) {
					bucket.items.add(new SectionHeader("KEY PLAYERS"));
					bucket.items.add(keyPlayers);
				} else {
					bucket.items.add(0, keyPlayers);
					bucket.items.add(0, new SectionHeader("PLAYERS OF THE GAME"));
				}
			}
			super.onAddOtherGameInfoItems(bucket, event, aTeam, hTeam);
		}

		@Override
		protected void onAddSeasonLeaders(Bucket bucket, Team lhsTeam, Team rhsTeam) {
			if (bucket == null || lhsTeam == null || rhsTeam == null) return;
			SeasonLeadersItem item;
			ArrayList<Object> leaders = new ArrayList<>();
			String label = "PASSING";
			if (!mIsTabletDevice) {
				label = "PASS";
			}
			item = createSeasonLeader(lhsTeam, rhsTeam, "passing", label, mLeagueInt);
			if (item != null) {
				item.setSideColors(mAwayColorInt, mHomeColorInt);
				leaders.add(item);        
			}
			label = "RUSHING";
			if (!mIsTabletDevice) {
				label = "RUSH";
			}
			item = createSeasonLeader(lhsTeam, rhsTeam, "rushing", label, mLeagueInt);
			if (item != null) {
				item.setSideColors(mAwayColorInt, mHomeColorInt);
				leaders.add(item);        
			}
			label = "RECEIVING";
			if (!mIsTabletDevice) {
				label = "REC";
			}
			item = createSeasonLeader(lhsTeam, rhsTeam, "receiving", label, mLeagueInt);
			if (item != null) {
				item.setSideColors(mAwayColorInt, mHomeColorInt);
				leaders.add(item);        
			}
			if (mLeagueInt == 0) {
				label = "DEFENSE";
				if (!mIsTabletDevice) {
					label = "DEF";
				}
				item = createSeasonLeader(lhsTeam, rhsTeam, "defense", label, mLeagueInt);
				if (item != null) {
					item.setSideColors(mAwayColorInt, mHomeColorInt);
					leaders.add(item);        
				}       
			}
			if (leaders.size() > 0) {
				bucket.items.add(new SectionHeader("SEASON LEADERS"));
				bucket.items.addAll(leaders);
			}
		}

		@Override
		protected void onAddTeamComparisons(Bucket bucket, Team lhsTeam, Team rhsTeam) {
			if (bucket == null || lhsTeam == null || rhsTeam == null) return;
			TeamComparisonItem item;
			ArrayList<Object> comparisons = new ArrayList<>();

			// add team comparisons
			item = createTeamComparison(lhsTeam, rhsTeam,
					null, "team-rank-offense-overall-rank", "OFF. OVERALL", false);
			if (item != null) {
				item.setSideColors(mAwayColorInt, mHomeColorInt);
				comparisons.add(item);   
			}

			// add team comparisons
			item = createTeamComparison(lhsTeam, rhsTeam,
					null, "team-rank-defense-overall-rank", "DEF. OVERALL", false);
			if (item != null) {
				item.setSideColors(mAwayColorInt, mHomeColorInt);
				comparisons.add(item);   
			}

			// add team comparisons
			item = createTeamComparison(lhsTeam, rhsTeam,
					"team-rank-offense-passing", "team-rank-offense-passing-rank", "PASSING OFFENSE", false);
			if (item != null) {
				item.setSideColors(mAwayColorInt, mHomeColorInt);
				comparisons.add(item);   
			}

			// add team comparisons
			item = createTeamComparison(lhsTeam, rhsTeam,
					"team-rank-offense-rushing", "team-rank-offense-rushing-rank", "RUSHING OFFENSE", false);
			if (item != null) {
				item.setSideColors(mAwayColorInt, mHomeColorInt);
				comparisons.add(item);   
			}

			// add team comparisons
			item = createTeamComparison(lhsTeam, rhsTeam,
					"team-rank-defense-passing", "team-rank-defense-passing-rank", "PASSING DEFENSE", false);
			if (item != null) {
				item.setSideColors(mAwayColorInt, mHomeColorInt);
				comparisons.add(item);   
			}

			// add team comparisons
			item = createTeamComparison(lhsTeam, rhsTeam,
					"team-rank-defense-rushing", "team-rank-defense-rushing-rank", "RUSHING DEFENSE", false);
			if (item != null) {
				item.setSideColors(mAwayColorInt, mHomeColorInt);
				comparisons.add(item);   
			}       

			if (mLeagueInt == 0) {
				item = createTeamComparison(lhsTeam, rhsTeam,
						"team-rank-offense-points-for", null, "POINTS FOR", false);
				if (item != null) {
					item.setSideColors(mAwayColorInt, mHomeColorInt);
					comparisons.add(item);   
				}

				// add team comparisons
				item = createTeamComparison(lhsTeam, rhsTeam,
						"team-rank-defense-points-against", null, "POINTS AGAINST", false);
				if (item != null) {
					item.setSideColors(mAwayColorInt, mHomeColorInt);
					comparisons.add(item);   
				}
			}

			if (comparisons.size() > 0) {
				bucket.items.add(new SectionHeader("TEAM COMPARISONS"));
				bucket.items.addAll(comparisons);
			}
		}

		/**
		 * Collects every player's stat groups, tagging each player with the team id, and sorts
		 * them with StatsComparator. A header is emitted whenever the key differs from the
		 * previous group's, so the grouping relies on the sort putting equal keys together.
		 */
		protected void addPlayerStats(Bucket bucket, Team team) {
			final ArrayList<Player.StatGroup> statgroups = new ArrayList<>();
			int count = team.getPlayersCount();
			for (int i = 0; i < count; ++i) 	{
				Player player = team.getPlayerByPosition(i);
				if (player != null) {						
					player.setProperty("team-idref", team.getID());
					int groupcount = player.getStatGroupCount(0);
					for (int s = 0; s < groupcount; s++) {
						Player.StatGroup group = player.getStatGroup(s);
						statgroups.add(group);
					}
				}
			}

			if (statgroups.size() > 0) {
				Collections.sort(statgroups, new StatsComparator());
				int curgroup = -1;
				for (Player.StatGroup group : statgroups) {
					if (group.key != curgroup) {
						StatGroupHeader header = new StatGroupHeader();
						// The key picks the column labels. Key 404 uses the three-column header
						// and rows, and all others use four columns. A key not listed gets a
						// four-column header with no labels set.
						int header_layout_id = R.layout.playerstats_header_4;
						if (group.key == 401) {
							header.labels = new String[] {"Passing", "C/ATT", "YDS", "TD", "INT"};  
						} else if (group.key == 402) {
							header.labels = new String[] {"Rushing", "ATT", "YDS", "AVG", "TD"};   
						} else if (group.key == 403) {
							header.labels = new String[] {"Receiving", "REC", "YDS", "AVG", "TD"}; 
						} else if (group.key == 406) {
							header.labels = new String[] {"Kicking", "FG", "LNG", "XP", "PTS"}; 
						} else if (group.key == 408) {
							header.labels = new String[] {"Punting", "#", "YDS", "AVG", "LG"}; 
						} else if (group.key == 409) {
							header.labels = new String[] {"Kickoff Returns", "#", "YDS", "LG", "TD"}; 
						} else if (group.key == 410) {
							header.labels = new String[] {"Punt Returns", "#", "YDS", "LG", "TD"}; 
						} else if (group.key == 404) {
							header_layout_id = R.layout.playerstats_header_3;
							header.labels = new String[] {"Defense", "TCK/S", "SCK", "INT"}; 
						} 
						header.key = group.key;
						header.layout_id = header_layout_id;
						bucket.items.add(header);
						curgroup = group.key;
					}
					if (group.key == 404) {
						group.layout_id = R.layout.playerstats_item_3;
					} else {
						group.layout_id = R.layout.playerstats_item_4;
					}
					bucket.items.add(group);
				}
			}
		}
	}
}
