/*
 * Drives the basketball event screen: it picks a HUD layout by league code and event state, fills
 * the live HUD, and builds pager buckets and list adapters for play-by-play and game info.
 * BasketballActionsPagerAdapter.refresh groups actions into GAME FLOW, ALL, per-period and ON
 * COURT buckets, and createActionsAdapter gives each bucket its adapter. Court pages turn shot
 * locations into pixel markers and per-team tallies, then rebuild the shot, performance and
 * scoring overlays in a posted runnable; the game-flow page feeds a score chart instead. The
 * chosen overlay tab lives in nDefaultTabIndex and reaches every court adapter through a broadcast
 * that each adapter registers on construction and unregisters in onDestroy.
 */
package com.handmark.sportcaster.viewcontroller;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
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

import com.handmark.app.SportcasterApp;
import com.handmark.data.CodesCache;
import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.data.ScCode;
import com.handmark.data.sports.KeyPlayers;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.SportsStat;
import com.handmark.data.sports.Team;
import com.handmark.data.sports.basketball.BasketballTeam;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.BaseActivity;
import com.handmark.sportcaster.PlayerProfile;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.adapters.EventActionsAdapter;
import com.handmark.sportcaster.adapters.EventActionsPagerAdapter;
import com.handmark.sportcaster.adapters.GameInfoAdapter;
import com.handmark.sportcaster.adapters.GameInfoPagerAdapter;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.cydevia.eventdetails.v1.ui.model.EventActionsHeader;
import com.handmark.utils.PlayersOnCourt;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.StatGroupHeader;
import com.handmark.utils.TeamComparisonItem;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;
import com.handmark.widget.BasketballGameChart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import org.xml.sax.Attributes;

/**
 * Basketball subclass of EventController. Inner adapters read the controller's fields (mEvent,
 * mLeagueInt, team colours and ids, mScreenWidth) directly, so those must be set before any pager
 * adapter is created.
 */
public class BasketballEventController extends EventController {
	/**
	 * Used as the log tag by showPlayerStats; the inner classes log through TAG(), which returns
	 * the same text.
	 */
	private static final String TAG = "BasketballEventController";
	
	public BasketballEventController(BaseActivity activity) {
		super(activity);
	}
	
	/**
	 * Fragment-hosted variant; the filter string is passed to the base controller unchanged.
	 */
	public BasketballEventController(BaseFragment fragment, String filter) {
		super(fragment, filter);
	}

	@Override
	protected String TAG() {
		return "BasketballEventController";
	}

    /**
     * Loader callback that writes a bitmap into the ImageView it was built with. Cached bitmaps
     * (onExisting) and freshly loaded ones both end in onReady, so either path shows the image and
     * makes the view visible. With the two-argument constructor rc stays null, so getScaledRect
     * returns null.
     */
    class ImageCallback extends ImageLoader.AbsLoadImageCallback {
    	String url;
    	Rect rc;
    	
    	public ImageCallback(String url1, View v) {
            super(null, v);
            url = url1;
        }

    	public ImageCallback(String url1, View v, Rect rc1) {
            super(null, v);
            url = url1;
            rc = rc1;
        }
        @Override
        public String getUrl() {
            return url;
        }
        @Override
        public Rect getScaledRect() {
            return rc;
        }
        /**
         * Required by the base callback; it does nothing here.
         */
        @Override
        public void stub () { }
        @Override
        protected void onExisting(Bitmap bitmap) {
            onReady(bitmap);
        }
        @Override
        protected void onReady(Bitmap bitmap) {
        	// An out-of-memory error is caught on its own so memory recovery can be tried; any
        	// other failure, such as a view that is not an ImageView, is only printed.
        	try {
        		ImageView iv = ((ImageView)view);
        		iv.setImageBitmap(bitmap);
        		iv.setVisibility(View.VISIBLE);     
        	} catch (OutOfMemoryError error) {
        		error.printStackTrace();
        		Utils.tryMemoryRecovery();
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }
    }
    
	/**
	 * Overlay tab last picked in any tab selector: 0 = shot chart, 1 = performance, 2 = scoring.
	 * It seeds new selectors and new BasketballActionsAdapter instances, so a page created later
	 * opens on the tab the user last chose.
	 */
	private int nDefaultTabIndex = 0;
	
	@Override
	protected int getLayoutId() {
		return R.layout.game_details_include;
	}

	
	/**
	 * Does nothing until an event is loaded. The general summary is added first, and the later
	 * calls then update attendance, game time, officials and weather in that bar.
	 */
	@Override
	public void addSummaryInfo(LinearLayout bottombar, View content_bg) {
		if (mEvent != null) {
			addGeneralSummaryInfo(bottombar, mEvent, mHomeTeam, mAwayTeam);
			updateSummaryInfoAttendance(bottombar, mEvent);
			updateSummaryInfoGameTime(bottombar, mEvent);
			updateSummaryInfoOfficials(bottombar, mEvent);
			updateSummaryInfoWeather(bottombar, mEvent);
		}
	}
	
	/**
	 * Returns the HUD layout for the event. League 4 uses the hud_nba_* layouts and every other
	 * league the hud_cbk_* ones. With no event the pre-event layout is used. Otherwise the
	 * post-event layout is the default, replaced by pre-event if isPreEvent() is true, and by
	 * mid-event only if the event is live and not pre-event. For example, league 5 with a live
	 * event gives hud_cbk_midevent.
	 */
	@Override
	protected int getHudLayoutId(final SportsEvent event) {
		int hudresid;

        if (event == null) {
        	if (mLeagueInt == 4) {
        		hudresid = R.layout.hud_nba_preevent;
        	} else {
        		hudresid = R.layout.hud_cbk_preevent;
        	}
        } else if (mLeagueInt == 4) {
			hudresid = R.layout.hud_nba_postevent;
			if (event.isPreEvent()) {
				hudresid = R.layout.hud_nba_preevent;
			} else if (event.isLive()) {
				hudresid = R.layout.hud_nba_midevent;
			}
		} else {
			hudresid = R.layout.hud_cbk_postevent;
			if (event.isPreEvent()) {
				hudresid = R.layout.hud_cbk_preevent;
			} else if (event.isLive()) {
				hudresid = R.layout.hud_cbk_midevent;
			}
		}		
        return hudresid;
	}
	
	/**
	 * Fills the mid-event HUD: it styles the text views, pulls the logos in on narrow screens,
	 * builds the period label and network, then shows either team records (league 5 without a
	 * connected enhanced feed) or timeouts, fouls and bonus indicators. It reads both the event
	 * argument and mEvent, so both must be non-null, and both teams must be non-null.
	 */
	@Override
	protected void updateHudMidevent(final SportsEvent event, Team aTeam, Team hTeam, View hudview) {
		TextView away_score = (TextView)hudview.findViewById(R.id.away_score);
		away_score.setTypeface(Configuration.getProximaNovaBoldFont());
		ThemeHelper.setPrimaryTextColor(away_score);
		
		TextView home_score = (TextView)hudview.findViewById(R.id.home_score);
		home_score.setTypeface(Configuration.getProximaNovaBoldFont());
		ThemeHelper.setPrimaryTextColor(home_score);
		
		TextView away_to_tf = (TextView)hudview.findViewById(R.id.away_to_tf);
		away_to_tf.setTypeface(Configuration.getProximaNovaSboldFont());
		ThemeHelper.setSecondaryTextColor(away_to_tf);
		
		TextView home_to_tf = (TextView)hudview.findViewById(R.id.home_to_tf);
		home_to_tf.setTypeface(Configuration.getProximaNovaSboldFont());
		ThemeHelper.setSecondaryTextColor(home_to_tf);
		
		TextView bottom_box_text = (TextView)hudview.findViewById(R.id.bottom_box_text);
		bottom_box_text.setTypeface(Configuration.getProximaNovaSboldFont());
		ThemeHelper.setSecondaryTextColor(bottom_box_text);
				
		TextView event_period = (TextView)hudview.findViewById(R.id.event_period);
		event_period.setTypeface(Configuration.getProximaNovaBoldFont());
		event_period.setTextColor(cLiveStatus);
		
		TextView event_timeremaining = (TextView)hudview.findViewById(R.id.event_timeremaining);
		event_timeremaining.setTypeface(Configuration.getProximaNovaBoldFont());
		event_timeremaining.setTextColor(cLiveStatus);
		
		TextView event_network = (TextView)hudview.findViewById(R.id.event_network);
		event_network.setTypeface(Configuration.getProximaNovaRegFont());
		ThemeHelper.setSecondaryTextColor(event_network);
		
		// On screens under 500 px wide, the away logo's left margin and the home logo's right
		// margin are each reduced by 20 dip.
		if (mScreenWidth < 500) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)hudview.findViewById(R.id.away_logo).getLayoutParams();
			params.leftMargin -= Utils.getDIP(20);
			
			params = (RelativeLayout.LayoutParams)hudview.findViewById(R.id.home_logo).getLayoutParams();
			params.rightMargin -= Utils.getDIP(20);
		}
		
		// The two theme branches differ only in the bonus container background. The reverse-colour
		// bold box text applies only when timeouts and fouls will be drawn: league 4, or an
		// enhanced event with a connected torq feed.
		if (ThemeHelper.isDarkTheme()) {
			if (mLeagueInt == 4 || (mEvent != null && mEvent.isEnhancedTorq() && torqConnector != null && torqConnector.isConnected())) {
				hudview.findViewById(R.id.bonus_container).setBackgroundResource(R.drawable.hud_bg_dk);
				bottom_box_text.setTypeface(Configuration.getProximaNovaBoldFont());
				ThemeHelper.setPrimaryReverseTextColor(bottom_box_text);
			}
		} else {
			if (mLeagueInt == 4 || (mEvent != null && mEvent.isEnhancedTorq() && torqConnector != null && torqConnector.isConnected())) {
				hudview.findViewById(R.id.bonus_container).setBackgroundResource(R.drawable.hud_bg_lt);
				bottom_box_text.setTypeface(Configuration.getProximaNovaBoldFont());
				ThemeHelper.setPrimaryReverseTextColor(bottom_box_text);
			}
		}
		
		away_score.setText(aTeam.getScore());
		home_score.setText(hTeam.getScore());
		String remaining = mEvent.getTimeRemaining();
		
		final StringBuilder sb = new StringBuilder();
		final int regulation_periods = event.getRegulationPeriods();
		final int finalperiod = Utils.ParseInteger(mEvent.getPeriod());
		// Status 8 is treated as an intermission on its own, before the clock is looked at.
		int eventstatus = mEvent.getEventStatus();
		boolean isIntermission = false;
		boolean isEndofPeriod = false;
		
		if (eventstatus == 8)
			isIntermission = true;
		
		// Any of these three clock strings marks the end of a period. It counts as halftime at
		// period 2 for league 4 and at period 1 for other leagues. For example, league 4 at period
		// "2" with "0:00" shows HALFTIME, while period "3" at "0:00" shows the period-end format,
		// and in both cases the clock is hidden.
		if (remaining.equals("0:00") || remaining.equals(":00") || remaining.equals("0.0")) {
			isEndofPeriod = true;
			if (mLeagueInt == 4) {
				if (finalperiod == 2)
					isIntermission = true;
			} else {
				if (finalperiod == 1)
					isIntermission = true;
			}
		}
		
		if (isIntermission) {
			sb.append("HALFTIME");
			remaining = "";
		} else {
			// Status 7 prefixes the period text with DELAYED; halftime never gets the prefix.
			if (eventstatus == 7) {
				sb.append("DELAYED ");
			}
			
			// The short period label depends on the regulation period count, so periods past
			// regulation can be labelled as overtime by the formatter.
			final String periodStr = Utils.formatPeriodShort(mEvent.getPeriod(), regulation_periods);
			if (isEndofPeriod) {
				sb.append(getContext().getString(R.string.format_period_end, periodStr));
				remaining = "";
			} else {
				sb.append(periodStr);
			}
		}

		event_period.setText(sb.toString().toUpperCase());

		
		// An empty remaining string, set by the halftime and end-of-period branches, hides the
		// clock view instead of showing blank text.
		if (remaining.length() > 0) {
			event_timeremaining.setText(remaining);
			event_timeremaining.setVisibility(View.VISIBLE);
		} else {
			event_timeremaining.setVisibility(View.GONE);
		}
		
		// One specific channel value is shown as a bundled logo image instead of text; any other
		// non-empty value is shown as text, and an empty value hides the network view.
		// getTVChannel must not return null.
		String network = event.getTVChannel();
		if (network.length() > 0) {
			if (network.equals("CBS")) {
				ImageView cbs_logo = (ImageView)hudview.findViewById(R.id.event_cbs_logo);
				cbs_logo.setImageResource(R.drawable.cbs_logo);
				cbs_logo.setVisibility(View.VISIBLE);
				event_network.setVisibility(View.GONE);
			} else {
				event_network.setText(network);	
			}
		} else {
			event_network.setVisibility(View.GONE);
		}
		
		// League 5 without an enhanced, connected feed shows pre-event content in the bottom box.
		// The bonus container is narrowed to sit between the two side labels, and those labels
		// show team records instead of timeout and foul counts. The box text is cleared first so
		// the pre-event fill starts from empty.
		if (mLeagueInt == 5 && (!mEvent.isEnhancedTorq() || torqConnector == null || !torqConnector.isConnected())) {
			bottom_box_text.setText("");
			updateBottomBoxPreevent(event, aTeam, hTeam, away_to_tf, home_to_tf, bottom_box_text);
			RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)hudview.findViewById(R.id.bonus_container).getLayoutParams();
			rlp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
			rlp.addRule(RelativeLayout.LEFT_OF, R.id.home_to_tf);
			rlp.addRule(RelativeLayout.RIGHT_OF, R.id.away_to_tf);
			away_to_tf.setText(aTeam.getRecord());
			home_to_tf.setText(hTeam.getRecord());
		} else {
			// TIMEOUTS
			BasketballTeam bballTeam = (BasketballTeam)aTeam;
			String timeoutsLeft = mEvent.getAwayTimeouts();
			if (timeoutsLeft == null || timeoutsLeft.length() == 0) {
				timeoutsLeft = aTeam.getPropertyValue("timeouts");
			}
			
			final SportsObject penalty_stats = bballTeam.getPenaltyStats();
			int away_fouls = 0;
			int home_fouls = 0;
			
			// The away label reads "TO: n  TF: m" and the home label "TF: m  TO: n". Only the
			// numbers get the colour and bold spans, because each span starts after its prefix is
			// appended.
			SpannableStringBuilder to_tf = new SpannableStringBuilder();
			to_tf.append("TO: ");
			int start = to_tf.length();
			to_tf.append(timeoutsLeft);
			to_tf.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(1)), start, to_tf.length(), 0);
			to_tf.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, to_tf.length(), 0);
			
			// Team fouls default to "0" when no penalty stats exist. With a connected enhanced
			// feed they are read from the property named by the current period (period "3" reads
			// property "3"), with an empty result meaning "0"; otherwise the property "value" is
			// used.
			String value = "0";
			if (penalty_stats != null) {
				if (mEvent.isEnhancedTorq() && torqConnector != null && torqConnector.isConnected()) {
					value = penalty_stats.getPropertyValue(mEvent.getPeriod());
					if (value.length() == 0)
						value = "0";
				} else {
					value = penalty_stats.getPropertyValue("value");
				}
				away_fouls = Utils.ParseInteger(value);
			}
			to_tf.append("  TF: ");
			start = to_tf.length();
			to_tf.append(value);
			to_tf.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(1)), start, to_tf.length(), 0);
			to_tf.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, to_tf.length(), 0);
			away_to_tf.setText(to_tf);
			
			
			bballTeam = (BasketballTeam)hTeam;
			timeoutsLeft = mEvent.getHomeTimeouts();
			if (timeoutsLeft == null || timeoutsLeft.length() == 0) {
				timeoutsLeft = hTeam.getPropertyValue("timeouts");
			}
			
			final SportsObject penalty_stats1 = bballTeam.getPenaltyStats();
			SpannableStringBuilder to_tf1 = new SpannableStringBuilder();
			value = "0";
			if (penalty_stats1 != null) {
				if (mEvent.isEnhancedTorq() && torqConnector != null && torqConnector.isConnected()) {
					value = penalty_stats1.getPropertyValue(mEvent.getPeriod());
					if (value.length() == 0)
						value = "0";
				} else {
					value = penalty_stats1.getPropertyValue("value");
				}
				home_fouls = Utils.ParseInteger(value);
			}
			to_tf1.append("TF: ");
			start = to_tf1.length();
			to_tf1.append(value);
			to_tf1.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(1)), start, to_tf1.length(), 0);
			to_tf1.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, to_tf1.length(), 0);
			
			// to_tf1 already holds the foul text here, so the separator before the timeouts is
			// always added.
			if (to_tf1.length() > 0)
				to_tf1.append("  ");
			to_tf1.append("TO: ");
			start = to_tf1.length();
			to_tf1.append(timeoutsLeft);
			to_tf1.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(1)), start, to_tf1.length(), 0);
			to_tf1.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, to_tf1.length(), 0);
			
			home_to_tf.setText(to_tf1);
			
			// Bonus state comes from the score object's "in_the_bonus" flag when the event has one
			// ("Yes" means on). Otherwise it is computed from fouls: the away indicator uses the
			// home team's foul count and the home indicator uses the away team's.
			String bonus;
			ImageView iv = (ImageView)hudview.findViewById(R.id.away_bonus);
			if (mEvent.awayScore != null) {
				bonus = mEvent.awayScore.getProperty("in_the_bonus");
				updateHUD_BonusView(iv, "Yes".equals(bonus) ? true : false);
			} else {
				updateHUD_BonusView(iv, home_fouls, finalperiod, regulation_periods);
			}
			
			iv = (ImageView)hudview.findViewById(R.id.home_bonus);
			if (mEvent.homeScore != null) {
				bonus = mEvent.homeScore.getProperty("in_the_bonus");
				updateHUD_BonusView(iv, "Yes".equals(bonus) ? true : false);
			} else {
				updateHUD_BonusView(iv, away_fouls, finalperiod, regulation_periods);
			}
		}
	}

	/**
	 * A team is in the bonus unless the given fouls are below a threshold: 2 in periods past
	 * regulation, otherwise 4. For example, with 4 regulation periods, period 5 and 2 fouls is in
	 * the bonus, while period 3 and 3 fouls is not.
	 */
	private void updateHUD_BonusView(ImageView iv, int fouls, int finalperiod, int regulation_periods) {
		boolean inbonus = true;
		if (finalperiod > regulation_periods) {
			if (fouls < 2) inbonus = false;
		} else {
			if (fouls < 4) inbonus = false;
		}
		updateHUD_BonusView(iv, inbonus);
	}
	
	/**
	 * Picks one of four indicator drawables from the on/off state and the current theme.
	 */
	private void updateHUD_BonusView(ImageView iv, boolean inBonus) {
		if (inBonus) {
			if (ThemeHelper.isDarkTheme()) {
				iv.setImageResource(R.drawable.ind_hud_on_black);
			} else {
				iv.setImageResource(R.drawable.ind_hud_on_white);
			}
		} else {
			if (ThemeHelper.isDarkTheme()) {
				iv.setImageResource(R.drawable.ind_hud_off_black);
			} else {
				iv.setImageResource(R.drawable.ind_hud_off_white);
			}
		}
	}
	
	/**
	 * List row with three tab labels (shot chart, performance, scoring) placed at the top of court
	 * pages. It keeps the selected index and the last row view it was bound to, so it can restyle
	 * that row without the list rebinding it.
	 */
	private class PbpViewSelector {
		private View theView;
		private int nSelectedTab = 0;
		
		PbpViewSelector(int tab) {
			nSelectedTab = tab;
		}
		
		void setSelectedTab(int tab) {
			nSelectedTab = tab;
		}

		public View getView(View convertView, ViewGroup parent) {
    		// The layout resource id is stored as the view id to tell this row from recycled
    		// action rows. A recycled view is reused only when it carries that marker; otherwise a
    		// new row is inflated and its stroke colours are set once.
    		if (convertView == null || convertView.getId() != R.layout.nba_pbp_view_selection) {
    			final Context context = parent.getContext();
        		convertView = LayoutInflater.from(context).inflate(R.layout.nba_pbp_view_selection, null);
    			convertView.findViewById(R.id.top_stroke).setBackgroundColor(Color.argb(0x33, 255, 255, 255));
    			convertView.findViewById(R.id.bottom_stroke).setBackgroundColor(Color.rgb(0, 0, 0));
    			convertView.setId(R.layout.nba_pbp_view_selection);
    		}
    		// Remembers the bound view so updateTheView and updateSelectedTab can restyle the row
    		// in place.
    		theView = convertView;
    		updateTheView();
    		return convertView;
		}
		
		/**
		 * Restyles only when the index actually changes, which avoids repeated work on broadcasts
		 * that repeat the same tab.
		 */
		void updateSelectedTab(int tabIndex) {
			if (nSelectedTab != tabIndex) {
				nSelectedTab = tabIndex;
				updateTheView();
			}
		}
		
		
		/**
		 * The selected label gets the semibold font in solid white, and the other two get the
		 * regular font in white at 0x99 alpha. The click listener is attached again on every
		 * update, which also covers freshly inflated rows.
		 */
		private void updateTheView() {
			if (theView != null) {
    			TextView tv = ((TextView)theView.findViewById(R.id.shotchart));
    			if (nSelectedTab == 0) {
    				tv.setTypeface(Configuration.getProximaNovaSboldFont());
    				tv.setTextColor(Color.WHITE);
    			} else {
    				tv.setTypeface(Configuration.getProximaNovaRegFont());
    				tv.setTextColor(Color.argb(0x99, 255, 255, 255));
    			}
    			tv.setOnClickListener(mOnClickListener);
    			
    			tv = ((TextView)theView.findViewById(R.id.performance));
    			if (nSelectedTab == 1) {
    				tv.setTypeface(Configuration.getProximaNovaSboldFont());
    				tv.setTextColor(Color.WHITE);
    			} else {
    				tv.setTypeface(Configuration.getProximaNovaRegFont());
    				tv.setTextColor(Color.argb(0x99, 255, 255, 255));
    			}
    			tv.setOnClickListener(mOnClickListener);
    			
    			tv = ((TextView)theView.findViewById(R.id.scoring));
    			if (nSelectedTab == 2) {
    				tv.setTypeface(Configuration.getProximaNovaSboldFont());
    				tv.setTextColor(Color.WHITE);
    			} else {
    				tv.setTypeface(Configuration.getProximaNovaRegFont());
    				tv.setTextColor(Color.argb(0x99, 255, 255, 255));
    			}
    			tv.setOnClickListener(mOnClickListener);
    		}
		}
		
		/**
		 * Maps the clicked label to a tab index and stores it in the controller-wide default. It
		 * then sends the update-tab broadcast; every registered BasketballActionsAdapter, on any
		 * page, switches its court overlay and selector when it receives it.
		 */
		private View.OnClickListener mOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v != null) {
    				if (v.getId() == R.id.shotchart) {
    					nSelectedTab = 0;
    				} else if (v.getId() == R.id.performance) {
    					nSelectedTab = 1;
    				} else if (v.getId() == R.id.scoring) {
    					nSelectedTab = 2;
    				}
    				nDefaultTabIndex = nSelectedTab;
    				updateTheView();
    				Intent intent = new Intent("BasketballActionsAdapter.updatetab");
    				intent.putExtra("tabindex", nSelectedTab);
    				getContext().sendBroadcast(intent);
    			}
			}
		};
	}
	
	/**
	 * While a shot is highlighted, temp is the animated black marker laid over the court and real
	 * is the original marker, which stays hidden until hideActiveShot restores it.
	 */
	private class ActiveShotHolder {
		View temp;
		View real;
	}
	/**
	 * One shot marker. xOrig and yOrig hold the raw feed coordinates (-1 until a location is
	 * parsed); x and y hold pixel positions after parseLocation. Equality compares action ids
	 * only, which the index search in showPlayerShot relies on.
	 */
	private class BasketballShot {
		SportsAction action;
		double x, y;
		int distance;
		int xOrig = -1;
		int yOrig = -1;
		boolean made = false;
		
		@Override
		public boolean equals(Object o) {
			boolean res = false;
			if (o instanceof BasketballShot) {
				BasketballShot shot = (BasketballShot)o;
				res = shot.action.getID().equals(action.getID());
			}
			return res;
		}
	}
	
	/**
	 * Per-team attempt and made counters for three-pointers, other two-pointers, paint shots and
	 * free throws. Each made shot also increments its attempt counter. The counters are floats so
	 * the percentage arithmetic in createPerformanceView needs no casts.
	 */
	private class ScoringAndPerformance {
		float twopoint_plays = 0f;
		float twopoint_plays_made = 0f;
		float threepoint_plays = 0f;
		float threepoint_plays_made = 0f;
		float freethrows = 0f;
		float freethrows_made = 0f;
		float inpaint_plays = 0f;
		float inpaint_plays_made = 0f;
		public void clear() {
			twopoint_plays = 0f;
			twopoint_plays_made = 0f;
			threepoint_plays = 0f;
			threepoint_plays_made = 0f;
			freethrows = 0f;
			freethrows_made = 0f;
			inpaint_plays = 0f;
			inpaint_plays_made = 0f;
		}
	}
	
	/**
	 * List adapter for one play-by-play page. With enough screen width it adds a court header with
	 * three overlays. refreshFieldContent rebuilds shots and both performance tallies from mItems,
	 * the click handlers highlight a marker and open the shot popup, and nActiveTab tracks which
	 * overlay is visible.
	 */
	class BasketballActionsAdapter extends EventActionsAdapter {
   		final ScoringAndPerformance awayPerformance = new ScoringAndPerformance();
   		final ScoringAndPerformance homePerformance = new ScoringAndPerformance();
   		AbsoluteLayout shotContainer;
   		final ArrayList<BasketballShot> shots = new ArrayList<BasketballShot>();
   		ActiveShotHolder activeShot;
   		int nActiveTab = BasketballEventController.this.nDefaultTabIndex;
   		
   		@Override
		public String TAG() {
			return "BasketballActionsAdapter";
		}

   		/**
   		 * A row is clickable exactly when refreshFieldContent would draw a marker for it: a type
   		 * 32 action whose play type is "Shot" (read from "type" for torq actions, "play-type"
   		 * otherwise), or a type 30 action that is not a free throw. Torq actions count as free
   		 * throws when their shot type starts with "FreeThrow"; others when the attempt type equals
   		 * "free-throw".
   		 */
   		protected boolean onSetOnClick(SportsAction action) {
   			boolean hasOnClick = false;
   			if (action.getActionType() == 32) {
    			String play_type;
    			if (action.isTorq()) {
    				play_type = action.getPropertyValue("type");
    				hasOnClick = play_type.equals("Shot") ? true : false;
    			} else {
    				play_type = action.getPropertyValue("play-type");
    				hasOnClick = play_type.equals("Shot") ? true : false;
    			}
    		} else if (action.getActionType() == 30) {
    			if (action.isTorq()) {
    				String scoretype = action.getPropertyValue("shot_type");
    				hasOnClick = scoretype.startsWith("FreeThrow") ? false : true;
    			} else {
    				String scoretype = action.getPropertyValue("score-attempt-type");
    				hasOnClick = scoretype.equals("free-throw") ? false : true;
    			}
    		}
   			return hasOnClick;
   		}
   		
   		/**
   		 * Builds three kinds of rows: SportsAction rows, the tab selector row, and everything
   		 * else, which the base adapter draws (for example period headers).
   		 */
   		@Override
		public View getView(final int position, final View convertView, ViewGroup parent) {
   			final Context context = parent.getContext();
   			View view;
   			final Object item = getItem(position);
   			if (item instanceof SportsAction) {
   				final SportsAction action = (SportsAction) item;
   				View convertView1 = convertView;
   				// A recycled view is reused only if it carries this row layout's id as a marker.
   				// Stroke colours are set once at inflation because the team colours are fixed for
   				// the adapter.
   				if (convertView == null || convertView.getId() != R.layout.nba_pbp_item) {
   					convertView1 = LayoutInflater.from(context).inflate(R.layout.nba_pbp_item, null);
   					convertView1.setId(R.layout.nba_pbp_item);
   					convertView1.findViewById(R.id.away_stroke).setBackgroundColor(awayColorInt);
   					convertView1.findViewById(R.id.home_stroke).setBackgroundColor(homeColorInt);
   				}
   				// Only clickable rows get the action as their tag and the selector background;
   				// other rows get a transparent background and the non-shot listener.
   				if (onSetOnClick(action)) {
   					ThemeHelper.setSelectorBackground(convertView1);
   					convertView1.setOnClickListener(mOnClickShotItem);
   					convertView1.setTag(item);
   				} else {
   					convertView1.setOnClickListener(mOnClickNonShotItem);
   					convertView1.setBackgroundColor(Color.TRANSPARENT);
   				}
   				final TextView comment = (TextView)convertView1.findViewById(R.id.comment);
   				comment.setText(action.getActionDesc());
   				final TextView time = (TextView)convertView1.findViewById(R.id.time);
   				time.setText(action.getTimeRemaining());
   				final TextView score = (TextView)convertView1.findViewById(R.id.score);
   				score.setText("");
   				
   				ThemeHelper.setTopStrokeBackgroundColor(convertView1.findViewById(R.id.top_stroke));
				ThemeHelper.setBottomStrokeBackgroundColor(convertView1.findViewById(R.id.bottom_stroke));
     			
				int clrComment = ThemeHelper.getColor(3);
				int clrTime = ThemeHelper.getColor(1);
				int clrScore = ThemeHelper.getColor(1);
				// The selected row switches all three text colours to white; the team branches
				// below also fill its background with that team's colour.
				if (position == lastSelectedPosition) {
					clrComment = clrTime = clrScore = Color.WHITE;
				}
				
				time.setTypeface(Configuration.getProximaNovaRegFont());
				time.setTextColor(clrTime);
				comment.setTypeface(Configuration.getProximaNovaRegFont());
				comment.setTextColor(clrComment);
				score.setTypeface(Configuration.getProximaNovaRegFont());
				score.setTextColor(clrScore);
				
				final String teamid = action.getTeamId();
				// Actions without a team id get no side stroke and are drawn in the accent colour
				// with a semibold comment. Any team id other than the away id is treated as home.
				if (teamid.length() > 0) {
   					boolean isAwayTeam = false;
					if (teamid.equals(awayTeamId)) {
						isAwayTeam = true;
						if (position == lastSelectedPosition) {
							convertView1.setBackgroundColor(awayColorInt);
						}
						convertView1.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);
						convertView1.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
					} else {
						if (position == lastSelectedPosition) {
							convertView1.setBackgroundColor(homeColorInt);
						}
						convertView1.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
						convertView1.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);
					}
					
					// The running score is shown unless the "runningscore" code exists and its
					// "list" property is "inactive"; a missing code means it is shown.
					ScCode runningscore = CodesCache.getInstance().getCodeByCode("runningscore");
   					if (runningscore == null || !"inactive".equals(runningscore.getPropertyValue("list"))) {
   						final StringBuilder sbScore = new StringBuilder();
   						// Torq actions carry absolute home and away scores. Other actions carry
   						// scores relative to the acting team, so the order is swapped to keep
   						// away-home. For example, a home action with score-team 50 and
   						// score-team-opposing 48 shows "48-50".
   						if (action.isTorq()) {
   							String homeScore = action.getPropertyValue("home_score");
     						String awayScore = action.getPropertyValue("away_score");
   							if (homeScore.length() > 0) {
    							sbScore.append(awayScore);
    							sbScore.append("-");
    							sbScore.append(homeScore);
    						}
    					} else {
    						final String scoreOpposing = action.getPropertyValue("score-team-opposing");
    						final String scoreTeam = action.getPropertyValue("score-team");
    						if (scoreTeam.length() > 0) {
    							if (isAwayTeam) {
    								sbScore.append(scoreTeam);
    								sbScore.append("-");
    								sbScore.append(scoreOpposing);
    							} else {
    								sbScore.append(scoreOpposing);
    								sbScore.append("-");
    								sbScore.append(scoreTeam);
    							}
    						}
   						}
   						if (sbScore.length() > 0) {
   							// Scoring actions (type 30) with a score get the semibold font on both
   							// the comment and the score.
   							if (action.getActionType() == 30) {
   								comment.setTypeface(Configuration.getProximaNovaSboldFont());
   								score.setTypeface(Configuration.getProximaNovaSboldFont());
   							}
   							score.setText(sbScore.toString());
   						}
   					}
   					
				} else {
					convertView1.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
					convertView1.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
					comment.setTypeface(Configuration.getProximaNovaSboldFont());
					ThemeHelper.setAccentTextColor(comment);
					ThemeHelper.setAccentTextColor(time);
				}
   				view = convertView1;
   			} else if (item instanceof PbpViewSelector) {
   				PbpViewSelector pbpViewSelector = (PbpViewSelector)item;
   				view = pbpViewSelector.getView(convertView, parent);
   			} else {
   				view = super.getView(position, convertView, parent);
   			}
   			return view;
   		}

   		/**
   		 * Receives tab changes from any selector. Item 0 is the selector whenever one was added,
   		 * because the pager inserts it first and puts period actions after it, so it is restyled
   		 * before the overlay is switched.
   		 */
   		BroadcastReceiver mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				nActiveTab = intent.getIntExtra("tabindex", 0);
				Object pbpViewSelectorobj = getItem(0);
				if (pbpViewSelectorobj instanceof PbpViewSelector) {
					PbpViewSelector pbpViewSelector = (PbpViewSelector)pbpViewSelectorobj;
					pbpViewSelector.updateSelectedTab(nActiveTab);
				}
				updateActiveTab();
			}
   		};
   		/**
   		 * Reads the teams' id property so actions can be matched by team, copies the team colours,
   		 * and registers the tab receiver, which onDestroy must unregister. If anything throws, the
   		 * error is only logged and later fields may stay unset.
   		 */
   		BasketballActionsAdapter(int position) {
   			try {
   				awayTeamId = mAwayTeam.getPropertyValue("cbs-id");
   				homeTeamId = mHomeTeam.getPropertyValue("cbs-id");
   				awayColorInt = mAwayColorInt;
   				homeColorInt = mHomeColorInt;
   				tabIndex = position;
   				IntentFilter filter = new IntentFilter();
   				filter.addAction("BasketballActionsAdapter.updatetab");
   				getContext().registerReceiver(mReceiver, filter);
   			} catch (Exception e) {
   				Diagnostics.e(BasketballEventController.this.TAG(), e);
   			}
   		}
   		
   		/**
   		 * Shows the overlay for nActiveTab: it swaps the court image, hides any shot popup, shows
   		 * that tab's container, and points shotContainer at it so highlight markers land on the
   		 * visible layer. Screens under 500 px get the small court image on tab 0. Index values
   		 * outside 0-2 change nothing. A missing header throws, and the catch blocks log it.
   		 */
   		protected void updateActiveTab() {
   			try {
   	   			ImageView iv = (ImageView)mHeader.findViewById(R.id.image_court);
   	   			if (iv != null) {
   	   				switch (nActiveTab) {
   	   				case 0:
   	   	    			if (Configuration.getScreenWidth() < 500)
   	   	    				iv.setImageResource(R.drawable.basketball_court_small);
   	   	    			else
   	   	    				iv.setImageResource(R.drawable.basketball_court);
   	   	    			hideShotInfo();
   	   	    			mHeader.findViewById(R.id.logo).setVisibility(View.VISIBLE);
   	   	    			mHeader.findViewById(R.id.shots_container).setVisibility(View.VISIBLE);
   	   	    			mHeader.findViewById(R.id.performance_container).setVisibility(View.GONE);
   	   	    			mHeader.findViewById(R.id.scoring_container).setVisibility(View.GONE);
   	   	    			shotContainer = (AbsoluteLayout) mHeader.findViewById(R.id.shots_container);
   	   	    			break;
   	   				case 1:
   	   	    			iv.setImageResource(R.drawable.bb_court_performance);
   	   	    			hideShotInfo();
   	   	    			mHeader.findViewById(R.id.logo).setVisibility(View.GONE);
   	   	    			mHeader.findViewById(R.id.shots_container).setVisibility(View.GONE);
   	   	    			mHeader.findViewById(R.id.performance_container).setVisibility(View.VISIBLE);
   	   	    			mHeader.findViewById(R.id.scoring_container).setVisibility(View.GONE);
   	   	    			shotContainer = (AbsoluteLayout) mHeader.findViewById(R.id.performance_container);
   	   	    			break;
   	   				case 2:
   	   	    			iv.setImageResource(R.drawable.bb_court_scoring);
   	   	    			hideShotInfo();
   	   	    			mHeader.findViewById(R.id.logo).setVisibility(View.GONE);
   	   	    			mHeader.findViewById(R.id.shots_container).setVisibility(View.GONE);
   	   	    			mHeader.findViewById(R.id.performance_container).setVisibility(View.GONE);
   	   	    			mHeader.findViewById(R.id.scoring_container).setVisibility(View.VISIBLE);
   	   	    			shotContainer = (AbsoluteLayout) mHeader.findViewById(R.id.scoring_container);
   	   	    			break;
   	   				}
   	   
   	   			}
   			} catch (Exception e) {
					Diagnostics.e(BasketballEventController.this.TAG(), e);
			} catch (OutOfMemoryError e) {
				SportcasterApp.tryMemoryRecovery();
				Diagnostics.e(BasketballEventController.this.TAG(), e);
			}
   		}
   		
   		/**
   		 * Unregistering fails if registration never happened, for example when the constructor
   		 * threw; that failure is logged as a warning and the base cleanup still runs.
   		 */
   		@Override
   		public void onDestroy() {
   			try {
   				getContext().unregisterReceiver(mReceiver);
   			} catch(Exception e) {
   				Diagnostics.w(BasketballEventController.this.TAG(), e);
   			}
   			super.onDestroy();
   		}
   		
    	/**
    	 * Undoes a highlight: it stops the temp marker's animation, shows the real marker again,
    	 * and removes the temp view from the current overlay.
    	 */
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
	     * Screens under 400 px get a plain list with no court header. Otherwise the header is
	     * built once: its height is width * 384 / 640, so a 1080 px width gives 648 px. The header
	     * is added as a non-selectable list header before the base class is given the list.
	     */
	    @Override
		public void setListView(ListView lv) {
	    	if (mScreenWidth < 400) {
	    		super.setListView(lv);
	    	} else {
		    	if (mHeader == null) {
		    		fieldWidth = Configuration.getScreenWidth();
					fieldHeight = fieldWidth * 384 / 640;
		    		// add court header
		    		LayoutInflater inflater = LayoutInflater.from(getContext());
					
		    		mHeader = inflater.inflate(R.layout.pbp_bb_court, null);
					
					ImageView iv = (ImageView) mHeader.findViewById(R.id.logo);
					String url = TeamHelper.getTeamLogoUrl(getContext(), mLeague, mHomeTeamId, null, 250);
					
					if (mIsXLargeDevice) {
						iv.getLayoutParams().height = Utils.getDIP(120.0f);
						iv.getLayoutParams().width = Utils.getDIP(120.0f);
					}else {
						iv.getLayoutParams().height = Utils.getDIP(100.0f);
						iv.getLayoutParams().width = Utils.getDIP(100.0f);
					}
					
					ImageLoader.displayLogo(new ImageCallback(url, iv), iv, mLeague);
					lv.addHeaderView(mHeader, null, false);
					
					super.setListView(lv);
					
					// The court image and all three overlay containers get the same computed
					// height, so markers placed with one scale line up with the image.
					mHeader.findViewById(R.id.image_court).getLayoutParams().height = (int)fieldHeight;
					mHeader.findViewById(R.id.shots_container).getLayoutParams().height = (int)fieldHeight;
					mHeader.findViewById(R.id.performance_container).getLayoutParams().height = (int)fieldHeight;
					mHeader.findViewById(R.id.scoring_container).getLayoutParams().height = (int)fieldHeight;
						
					mHeader.findViewById(R.id.away_side).getLayoutParams().height = (int)fieldHeight;
					mHeader.findViewById(R.id.away_side).setBackgroundColor(awayColorInt);
					
					mHeader.findViewById(R.id.home_side).getLayoutParams().height = (int)fieldHeight;
					mHeader.findViewById(R.id.home_side).setBackgroundColor(homeColorInt);
					
					// Applies the saved tab once the header exists; before this, shotContainer is
					// null.
					updateActiveTab();
					
					// Tapping anywhere on the header closes an open shot popup.
					mHeader.findViewById(R.id.header_root).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							hideShotInfo();
						}
					});
		    	} else {
		    		super.setListView(lv);
		    	}
	    	}
	    }

		@Override
		protected EventController getController() {
			return BasketballEventController.this;
		}

		/**
		 * Landscape tablet variant: the court header sits in a side container instead of the list.
		 * The height comes from the base class and the width keeps the 640:384 ratio (a height of
		 * 384 gives a width of 640). The full-size court image is always set before
		 * updateActiveTab applies the saved tab.
		 */
		@Override
		protected View setFieldContainer(FrameLayout container) {
			fieldHeight = getLandscapeTabletFieldHeight();
			fieldWidth = fieldHeight * 640 / 384;
			final LayoutInflater inflater = LayoutInflater.from(getContext());
			mHeader = inflater.inflate(R.layout.pbp_bb_court, null);
			container.addView(mHeader);
			container.getLayoutParams().width = (int)fieldWidth;
	    	((ImageView)mHeader.findViewById(R.id.image_court)).setImageResource(R.drawable.basketball_court);
			final ImageView iv = (ImageView) mHeader.findViewById(R.id.logo);
			final String url = TeamHelper.getTeamLogoUrl(getContext(), mLeague, mHomeTeamId, null, 250);
			
			if (mIsXLargeDevice) {
				iv.getLayoutParams().height = Utils.getDIP(120.0f);
				iv.getLayoutParams().width = Utils.getDIP(120.0f);
			}else {
				iv.getLayoutParams().height = Utils.getDIP(100.0f);
				iv.getLayoutParams().width = Utils.getDIP(100.0f);
			}
			
			ImageLoader.displayLogo(new ImageCallback(url, iv), iv, mLeague);
			mHeader.findViewById(R.id.away_side).setBackgroundColor(awayColorInt);
			mHeader.findViewById(R.id.home_side).setBackgroundColor(homeColorInt);
			
			updateActiveTab();
			
			mHeader.findViewById(R.id.header_root).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideShotInfo();
				}
			});
			
	    	return mHeader;
		}
		
		/**
		 * Recomputes all markers and tallies from the current items. It needs a header and a
		 * non-zero field size. Court scale: px = width/94 and py = height/50 per raw unit, with y
		 * measured from the vertical centre. For example, a 640x384 field gives px ≈ 6.81, py =
		 * 7.68 and yOrig = 192.
		 */
		@Override
		protected void refreshFieldContent(View fieldview) {
			if (mHeader != null && fieldWidth != 0 && fieldHeight != 0) {
				
				awayPerformance.clear();
				homePerformance.clear();
				shots.clear();

				final double yOrig = fieldHeight/2;
				final double px = fieldWidth/94d;
				final double py = fieldHeight/50d;

				// The counters and the shots list are filled synchronously here; the views that
				// show them are only built in the posted runnable below.
				for (final Object item : mItems) {
					if (item instanceof SportsAction) {
		    			final SportsAction action = (SportsAction)item;
		    			
		    			final String comment = action.getActionDesc();
		    			
		    			// Actions whose team id is not the away id, including ones without a team,
		    			// are tallied for home.
		    			ScoringAndPerformance performance;
		    			if (action.getTeamId().equals(awayTeamId)) {
		    				performance = awayPerformance;
		    			} else {
		    				performance = homePerformance;
		    			}

		    			// A type 32 action with play type "Shot" counts as a missed attempt and
		    			// gets a missed marker. A comment containing "3-pt" counts as three;
		    			// otherwise raw x below 19 with raw y at most 6 counts as paint; anything
		    			// else counts as two. Without a parsed location, xOrig and yOrig stay -1,
		    			// so such a shot counts as paint.
		    			if (action.getActionType() == 32) {
		        			final String play_type;
		        			boolean bShot;
		        			if (action.isTorq()) {
		        				play_type = action.getPropertyValue("type");
		        				bShot = play_type.equals("Shot");
		        			} else {
		        				play_type = action.getPropertyValue("play-type");
		        				bShot = play_type.equals("Shot");
		        			}
		        			if (bShot) {
			    				
			    				BasketballShot shot = new BasketballShot();
			    				shot.action = action;
			    				parseLocation(shot, px, py, fieldWidth, yOrig);
			    				shots.add(shot);

		        				if (comment.contains("3-pt")) {
		        					performance.threepoint_plays++;
		        				} else if (shot.xOrig < 19 && shot.yOrig <= 6) {
		        					performance.inpaint_plays++;
		        				} else {
		        					performance.twopoint_plays++;
		        				}
		        			} else if (play_type.equals("free-throw")) {
		        				performance.freethrows++;
		        			}
						} else if (action.getActionType() == 30) {
							
		        			boolean bFreeTrow;
		        			if (action.isTorq()) {
		        				final String scoreType = action.getPropertyValue("shot_type");
		        				bFreeTrow = scoreType.startsWith("FreeThrow");
		        			} else {
		        				final String scoreType = action.getPropertyValue("score-attempt-type");
		        				bFreeTrow = scoreType.equals("free-throw");
		        			}
		        			if (bFreeTrow) {
		        				performance.freethrows_made += 1;
		        				performance.freethrows++;
		        			} else {
		        				
			    				BasketballShot shot = new BasketballShot();
			    				shot.action = action;
			    				shot.made = true;
			    				parseLocation(shot, px, py, fieldWidth, yOrig);
			    				shots.add(shot);

		        				if (comment.contains("3-pt")) {
		        					performance.threepoint_plays_made++;
		        					performance.threepoint_plays++;
		        				} else if (shot.xOrig < 19 && shot.yOrig <= 6) {
		        					performance.inpaint_plays_made++;
		        					performance.inpaint_plays++;
		        				} else {
		        					performance.twopoint_plays_made++;
		        					performance.twopoint_plays++;
		        				}
		        			}
		    			} // end of score action
					} else if (item instanceof PbpViewSelector) {
						final PbpViewSelector selector = (PbpViewSelector)item;
						selector.setSelectedTab(nActiveTab);
					}
    			} // end of for (Object item : mItems)

				// View rebuilding is posted instead of run inline, and reads shots and the tallies
				// at run time. If a shot was highlighted, its action id is saved before the marker
				// is torn down so the highlight can be put back on the rebuilt marker.
				SportCaster.postRunnable(new Runnable() {
					@Override
					public void run() {
						try {
							String sequence = null;
							if (activeShot != null) {
								BasketballShot shot = (BasketballShot)activeShot.real.getTag();
								hideActiveShot();
								sequence = shot.action.getID();						
							}
							
							// The sort runs on a copy because showPlayerShot uses the order of
							// shots, which is feed order, for its previous and next arrows.
							ArrayList<BasketballShot> templist = new ArrayList<BasketballShot>();
							templist.addAll(shots);
							// missed shots first so made shots are drawn on top
							Collections.sort(templist, new Comparator<BasketballShot>() {
								public int compare(BasketballShot object1, BasketballShot object2) {
									int res = 0;
									if (!object1.made && object2.made) {
										res = -1;
									} else if (object1.made && !object2.made) {
										res = 1;
									} 
									return res;
								}
							});
							
							// The shot layer is rebuilt every time, even when another tab is
							// visible, so switching tabs needs no refresh.
							AbsoluteLayout container = (AbsoluteLayout) mHeader.findViewById(R.id.shots_container);
							container.removeAllViews();
							
							View toShow = null;
							for (BasketballShot shot : templist) {
								View v = createShotView(container, shot, false);
								if (v != null) {
									v.setOnClickListener(mOnClickShot);
									v.setTag(shot);
								}
								// The saved id is cleared after its first match, so only one
								// marker is re-highlighted even if two shots share an action id.
								if (sequence != null && shot.action.getID().equals(sequence)) {
									sequence = null;
									toShow = v;
								}
							}
							
							if (toShow != null) {
								// Re-clicking the rebuilt marker restores the highlight, popup and
								// list selection in one step.
								mOnClickShot.onClick(toShow);
							}
							
							// Performance circles are placed in a 640x384 reference space scaled
							// to the field, with home positions mirrored as fieldWidth minus x.
							// For example, on a 1280 px wide field the away 3PT circle sits at x =
							// 470 and the home one at x = 810. The last argument sets the strength
							// of the white tint (0.4, 0.25, and 0 for no tint).
							container= (AbsoluteLayout) mHeader.findViewById(R.id.performance_container);
							container.removeAllViews();
							if (awayPerformance.threepoint_plays > 0) { // Away.3PT
								int x = (int)(235d*fieldWidth/640);
								int y = (int)(315d*fieldHeight/384);
								createPerformanceView(container, awayPerformance.threepoint_plays_made, awayPerformance.threepoint_plays, x, y, awayColorInt, .4f);
							}
							if (homePerformance.threepoint_plays > 0) { // Home.3PT
								int x = (int)(fieldWidth-(235d*fieldWidth/640));
								int y = (int)(315d*fieldHeight/384);
								createPerformanceView(container, homePerformance.threepoint_plays_made, homePerformance.threepoint_plays, x, y, homeColorInt, .4f);
							}
							if (awayPerformance.twopoint_plays > 0) { // Away.2PT
								int x = (int)(151d*fieldWidth/640);
								int y = (int)(96d*fieldHeight/384);
								createPerformanceView(container, awayPerformance.twopoint_plays_made, awayPerformance.twopoint_plays, x, y, awayColorInt, .25f);
							}
							if (homePerformance.twopoint_plays > 0) { // Home.2PT
								int x = (int)(fieldWidth-(151d*fieldWidth/640));
								int y = (int)(96d*fieldHeight/384);
								createPerformanceView(container, homePerformance.twopoint_plays_made, homePerformance.twopoint_plays, x, y, homeColorInt, .25f);
							}
							if (awayPerformance.inpaint_plays > 0) { // Away.Paint
								int x = (int)(85d*fieldWidth/640);
								int y = (int)(232d*fieldHeight/384);
								createPerformanceView(container, awayPerformance.inpaint_plays_made, awayPerformance.inpaint_plays, x, y, awayColorInt, 0f);
							}
							if (homePerformance.inpaint_plays > 0) { // Home.Paint
								int x = (int)(fieldWidth-(85d*fieldWidth/640));
								int y = (int)(232d*fieldHeight/384);
								createPerformanceView(container, homePerformance.inpaint_plays_made, homePerformance.inpaint_plays, x, y, homeColorInt, 0f);
							}
							
							// Scoring circles reuse the same attempt guards, so a category appears
							// as soon as a team has an attempt in it. Each shows points from made
							// shots and their share of the team's current score.
							container= (AbsoluteLayout) mHeader.findViewById(R.id.scoring_container);
							container.removeAllViews();
							if (awayPerformance.threepoint_plays > 0) { // Away.3PT
								int x = (int)(235d*fieldWidth/640);
								int y = (int)(315d*fieldHeight/384);
								createScoringView(container, awayPerformance.threepoint_plays_made, 3, mAwayTeam.getScoreInt(), x, y, awayColorInt, .4f);
							}
							if (homePerformance.threepoint_plays > 0) { // Home.3PT
								int x = (int)(fieldWidth-(235d*fieldWidth/640));
								int y = (int)(315d*fieldHeight/384);
								createScoringView(container, homePerformance.threepoint_plays_made, 3, mHomeTeam.getScoreInt(), x, y, homeColorInt, .4f);
							}
							if (awayPerformance.twopoint_plays > 0) { // Away.2PT
								int x = (int)(85d*fieldWidth/640);
								int y = (int)(70d*fieldHeight/384);
								createScoringView(container, awayPerformance.twopoint_plays_made, 2, mAwayTeam.getScoreInt(), x, y, awayColorInt, .26f);
							}
							if (homePerformance.twopoint_plays > 0) { // Home.2PT
								int x = (int)(fieldWidth-(85d*fieldWidth/640));
								int y = (int)(70d*fieldHeight/384);
								createScoringView(container, homePerformance.twopoint_plays_made, 2, mHomeTeam.getScoreInt(), x, y, homeColorInt, .26f);
							}
							if (awayPerformance.inpaint_plays > 0) { // Away.Paint
								int x = (int)(85d*fieldWidth/640);
								int y = (int)(232d*fieldHeight/384);
								createScoringView(container, awayPerformance.inpaint_plays_made, 2, mAwayTeam.getScoreInt(), x, y, awayColorInt, .13f);
							}
							if (homePerformance.inpaint_plays > 0) { // Home.Paint
								int x = (int)(fieldWidth-(85d*fieldWidth/640));
								int y = (int)(232d*fieldHeight/384);
								createScoringView(container, homePerformance.inpaint_plays_made, 2, mHomeTeam.getScoreInt(), x, y, homeColorInt, .13f);
							}
							if (awayPerformance.freethrows > 0) { // Away.FT
								int x = (int)(205d*fieldWidth/640);
								int y = (int)(160d*fieldHeight/384);
								createScoringView(container, awayPerformance.freethrows_made, 1, mAwayTeam.getScoreInt(), x, y, awayColorInt, 0f);
							}
							if (homePerformance.freethrows > 0) { // Home.FT
								int x = (int)(fieldWidth - (205d*fieldWidth/640));
								int y = (int)(160d*fieldHeight/384);
								createScoringView(container, homePerformance.freethrows_made, 1, mHomeTeam.getScoreInt(), x, y, homeColorInt, 0f);
							}						
						} catch (Throwable e) {
							Diagnostics.e(BasketballEventController.this.TAG(), e);
						}
					}
				});
			}
   		}
		
		/**
		 * Draws one performance badge centred at (x, y): the made/attempted percentage as "%3.1f",
		 * a "%" label, and "made/attempted" beneath. Callers only call it with attempts above 0.
		 * For example, 3 of 8 shows "37.5 %" over "3/8". The layers are a team-coloured oval, an
		 * optional white oval with alpha 255 * pctg1 (0.4 gives 102), then the text, all in the
		 * same 60 dip box.
		 */
		private View createPerformanceView(AbsoluteLayout container, float made, float attemted, int x, int y, int color, double pctg1) {
			// percentage
			final TextView tv = new TextView(getContext());
			tv.setTextColor(Color.WHITE);
			tv.setTypeface(Configuration.getProximaNovaSboldFont());
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			final float percentage = 100*made/attemted; 
			tv.setText(String.format(Locale.getDefault(), "%3.1f", percentage));
			final LinearLayout pLayout = new LinearLayout(getContext());
			pLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			pLayout.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// %
			final TextView tv1 = new TextView(getContext());
			tv1.setTextColor(Color.WHITE);
			tv1.setTypeface(Configuration.getProximaNovaRegFont());
			tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
			tv1.setText("%");
			pLayout.addView(tv1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			
			// Text under percentage
			final LinearLayout layout = new LinearLayout(getContext());
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER);
			layout.setBackgroundResource(R.drawable.circle_background);
			layout.addView(pLayout);
			
			final TextView tv2 = new TextView(getContext());
			tv2.setTextColor(Color.LTGRAY);
			tv2.setTypeface(Configuration.getProximaNovaRegFont());
			tv2.setGravity(Gravity.CENTER);
			tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
			layout.addView(tv2);
			final StringBuilder sb = new StringBuilder();
			sb.append((int)made);
			sb.append("/");
			sb.append((int)attemted);
			tv2.setText(sb);
			final int size = Utils.getDIP(60);
			final AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(size, size, x-size/2, y-size/2);	
			ImageView iv = new ImageView(getContext());
			ShapeDrawable roundBG = new ShapeDrawable(new OvalShape());
			roundBG.getPaint().setColor(color);
			iv.setBackground(roundBG);
			container.addView(iv, params);
			if (pctg1 != 0f) {
				iv = new ImageView(getContext());
				roundBG = new ShapeDrawable(new OvalShape());
				roundBG.getPaint().setColor(Color.argb((int)(255*pctg1), 255, 255, 255));
				iv.setBackground(roundBG);
				container.addView(iv, params);
			}
			final AbsoluteLayout.LayoutParams params1 = new AbsoluteLayout.LayoutParams(size, size, x-size/2, y-size/2);	
			container.addView(layout, params1);
			return layout;
		}
		/**
		 * Draws a scoring badge: points = pt_value * made, with the share of total_score below.
		 * For example, 5 made threes give "15 PTS" and, with a team score of 60, "25.0%". A total
		 * score of 0 or less leaves a single space, so no division by zero happens. The layering
		 * matches createPerformanceView.
		 */
		private View createScoringView(AbsoluteLayout container, float made, int pt_value, int total_score, int x, int y, int color, double pctg1) {
			// percentage
			final TextView tv = new TextView(getContext());
			tv.setTextColor(Color.WHITE);
			tv.setTypeface(Configuration.getProximaNovaSboldFont());
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			final int made_total = (int)(pt_value * made); 
			final StringBuilder sb1 = new StringBuilder();
			sb1.append(made_total);
			tv.setText(sb1);
			final LinearLayout pLayout = new LinearLayout(getContext());
			pLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			pLayout.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// PTS
			final TextView tv1 = new TextView(getContext());
			tv1.setTextColor(Color.WHITE);
			tv1.setTypeface(Configuration.getProximaNovaRegFont());
			tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
			tv1.setText("PTS");
			pLayout.addView(tv1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			
			// Text under percentage
			final LinearLayout layout = new LinearLayout(getContext());
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER);
			layout.setBackgroundResource(R.drawable.circle_background);
			layout.addView(pLayout);
			
			final TextView tv2 = new TextView(getContext());
			tv2.setTextColor(Color.LTGRAY);
			tv2.setTypeface(Configuration.getProximaNovaRegFont());
			tv2.setGravity(Gravity.CENTER);
			tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
			layout.addView(tv2);
			try {
				if (total_score > 0) {
					final float percentage = (made_total*100f)/total_score; 
					tv2.setText(String.format(Locale.getDefault(), "%3.1f", percentage)+"%");
				} else {
					tv2.setText(" ");
				}
			} catch (Throwable e) {
				Diagnostics.e(BasketballEventController.this.TAG(), e);
			}
			final int size = Utils.getDIP(60);
			final AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(size, size, x-size/2, y-size/2);	
			ImageView iv = new ImageView(getContext());
			ShapeDrawable roundBG = new ShapeDrawable(new OvalShape());
			roundBG.getPaint().setColor(color);
			iv.setBackgroundDrawable(roundBG);
			container.addView(iv, params);
			if (pctg1 != 0f) {
				iv = new ImageView(getContext());
				roundBG = new ShapeDrawable(new OvalShape());
				roundBG.getPaint().setColor(Color.argb((int)(255*pctg1), 255, 255, 255));
				iv.setBackground(roundBG);
				container.addView(iv, params);
			}
			final AbsoluteLayout.LayoutParams params1 = new AbsoluteLayout.LayoutParams(size, size, x-size/2, y-size/2);	
			container.addView(layout, params1);
			return layout;
		}
		
		/**
		 * Adds one marker centred on the shot's pixel position and returns it, or returns null
		 * when the container is missing. Markers are 21 dip, or 30 dip on extra-large devices. The
		 * temp highlight uses a black fill and other markers the shooting team's colour; the icon
		 * shows made or missed.
		 */
		private View createShotView(AbsoluteLayout container, BasketballShot shot, boolean isTemp) {
			ImageView iv = null;
			
			if (container == null) {
				Diagnostics.e(BasketballEventController.this.TAG(), "createShotView, container == null");
			} else {
				int size = Utils.getDIP(21);
				if (mIsXLargeDevice) {
					size = Utils.getDIP(30);
				} 
				
				iv = new ImageView(getContext());
				final AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(size, size, (int)shot.x-size/2, (int)shot.y-size/2);
				final OvalShape shape = new OvalShape();
				
				final ShapeDrawable drawable = new ShapeDrawable(shape); 
				if (isTemp) {
					drawable.getPaint().setColor(Color.BLACK);
				} else {
					if (shot.action.getTeamId().equals(awayTeamId)) {
						drawable.getPaint().setColor(awayColorInt);
					} else {
						drawable.getPaint().setColor(homeColorInt);
					}
				}
				iv.setBackground(drawable);
				if (shot.made) {
					iv.setImageResource(R.drawable.bb_made);
				} else {
					iv.setImageResource(R.drawable.bb_missed);
				}
				container.addView(iv, params);
			}
			return iv;
		}
		
		/**
		 * Highlights the tapped marker: it clears the previous highlight, hides the tapped marker,
		 * and adds a black animated copy on the visible overlay. The copy is not clickable, so
		 * taps reach the views behind it. Then it opens the shot popup and selects the matching
		 * list row. Views without a shot tag are ignored.
		 */
		View.OnClickListener mOnClickShot = new View.OnClickListener() {
			public void onClick(View v) {
				try {
					BasketballShot shot = (BasketballShot) v.getTag();
					if (shot  != null) {
						hideActiveShot();
						v.setVisibility(View.INVISIBLE);

						activeShot = new ActiveShotHolder();
						activeShot.temp = createShotView(shotContainer, shot, true);
						activeShot.real = v;
						
	    	            activeShot.temp.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.tween));
	    	            activeShot.temp.setClickable(false);
	    	            
					    showPlayerShot(shot);
						selectItem(shot.action);
					}
				} catch (Throwable e) {
					Diagnostics.e(BasketballEventController.this.TAG(), e);
				}
			}
		};

		/**
		 * Fills the shot popup on the shooting team's side and hides the other side. The shot's
		 * index in shots (by action id) sets the arrows: the left arrow shows when the index is
		 * above 0 and the right arrow when a later shot exists. If no match is found the index
		 * equals shots.size(), so only the left arrow appears.
		 */
		private void showPlayerShot(BasketballShot shot) {
			try {
				int shotIndex = 0;
				for (final BasketballShot s : shots) {
					if (s.equals(shot)) {
						break;
					}
					shotIndex++;
				}
				
				final int nPrevShotIndex = shotIndex-1;
				final int nNextShotIndex = shotIndex+1;
				
				View view;
				int color;
				if (shot.action.getTeamId().equals(awayTeamId)) {
					view = mHeader.findViewById(R.id.away_popup_container);
					mHeader.findViewById(R.id.home_popup_container).setVisibility(View.GONE);
					color = awayColorInt;
				} else {
					view = mHeader.findViewById(R.id.home_popup_container);
					mHeader.findViewById(R.id.away_popup_container).setVisibility(View.GONE);
					color = homeColorInt;
				}
				
				// A throwaway Player built only from the action's player id is enough to get the
				// profile icon URL.
				Player player = new Player();
				player.setProperty("cbs-id", shot.action.getPlayerId());
				final String url = player.getProfileIconUrl(mLeagueInt);
				if (url != null) {
					final ImageView icon = (ImageView)view.findViewById(R.id.shot_icon);
					icon.setImageResource(R.drawable.roster_icon);
					ImageLoader.displayCachedImage(new ImageCallback(url, icon), icon);
				}
				
				final String comment = shot.action.getActionDesc();
				final TextView tv = ((TextView)view.findViewById(R.id.shot_comment));
				tv.setText(comment);
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideShotInfo();
					}
				});
				
				// The name line is the comment text before " made " or " missed ". For example, "X
				// made 3-pt jumper" gives "X"; a comment with neither word gives an empty name.
				final StringBuilder sb = new StringBuilder();
				int idx = comment.indexOf(" made ");
				if (idx == -1) {
					idx = comment.indexOf(" missed ");
				}
				if (idx != -1) {
					sb.append(comment.substring(0, idx));
				}
				
				final TextView tv1 = ((TextView)view.findViewById(R.id.shot_name));
				tv1.setTypeface(Configuration.getProximaNovaBoldFont());
				tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				
				// The available width is 175 dip minus 8, 30, 8 and 16 dip of padding and icon,
				// which leaves 113 dip. If the name wraps past two lines at 18 dip, it drops to 14
				// dip.
				int tvwidth = (Utils.getDIP(175) - Utils.getDIP(8) - Utils.getDIP(30) - Utils.getDIP(8) - Utils.getDIP(16));
				StaticLayout sl = new StaticLayout (sb, tv1.getPaint(), tvwidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
				int lineCount = sl.getLineCount();
				if (lineCount > 2) {
					tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				}
				tv1.setText(sb);
				
				int period = shot.action.getPeriodValue();
				String s = Utils.formatPeriodShort(period, mEvent.getRegulationPeriods());
				String timeRemaining = shot.action.getTimeRemaining();
				TextView tv2 = ((TextView)view.findViewById(R.id.shot_time));
				tv2.setText((s + " " + timeRemaining).toUpperCase());
				
				view.findViewById(R.id.shot_line).setBackgroundColor(color);
				
				// The popup fades in only on its first showing; when it is already visible, only
				// its contents change.
				if (view.getVisibility() == View.GONE) {
					AnimationUtils.fadeIn(view, null, 0, 300);
				}
				
				if (nPrevShotIndex >= 0) {
					view.findViewById(R.id.shot_arrow_left).setVisibility(View.VISIBLE);
					view.findViewById(R.id.shot_arrow_left).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							BasketballShot shot = shots.get(nPrevShotIndex);
							showShotPopupForAction(shot.action);
						}
					});
				} else {
					view.findViewById(R.id.shot_arrow_left).setVisibility(View.INVISIBLE);
				}
				
				if (nNextShotIndex >= 0 && nNextShotIndex < shots.size()) {
					view.findViewById(R.id.shot_arrow_right).setVisibility(View.VISIBLE);
					view.findViewById(R.id.shot_arrow_right).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							BasketballShot shot = shots.get(nNextShotIndex);
							showShotPopupForAction(shot.action);
						}
					});
				} else {
					view.findViewById(R.id.shot_arrow_right).setVisibility(View.INVISIBLE);
				}
				
				// Recording the popup lets the base class and the chart click handler know a popup
				// is open.
				shotPopup = view;
				
			} catch(Exception e) {
				Diagnostics.e(BasketballEventController.this.TAG(), e);
			}
		}
		
		/**
		 * Converts a shot's raw location to pixels. Torq actions give x, y, distance and
		 * side_of_basket as separate properties; others give one "location" string of
		 * comma-separated name=value entries, where any name other than x, y or distance is taken
		 * as the side. A "Left" side negates y for the home team, while the other side negates it
		 * for the away team.
		 */
		private void parseLocation(BasketballShot shot, double px, double py, double width, double yOrig) {
			final SportsAction action = shot.action;
			
			if (action.isTorq()) {
				shot.xOrig = Utils.ParseInteger(action.getPropertyValue("x"));
				shot.x = shot.xOrig;
				shot.yOrig = Utils.ParseInteger(action.getPropertyValue("y"));
				shot.y = shot.yOrig;
				shot.distance = Utils.ParseInteger(action.getPropertyValue("distance"));
				if ("Left".equals(action.getPropertyValue("side_of_basket"))) {
					if (action.getTeamId().equals(homeTeamId)) {
						shot.y *= -1d;
					}
				} else {
					if (action.getTeamId().equals(awayTeamId)) {
						shot.y *= -1d;
					}
				}
			} else {
				final String location = action.getPropertyValue("location");					
				final String params[] = location.split(",");
				for (String s : params) {
					s = s.trim();
					int idx = s.indexOf('=');
					String name = s.substring(0, idx);
					String value = s.substring(idx+1);
					if (name.equals("x")) {
						shot.xOrig = Utils.ParseInteger(value);
						shot.x = shot.xOrig;
					} else if (name.equals("y")) {
						shot.yOrig = Utils.ParseInteger(value);
						shot.y = shot.yOrig;
					} else if (name.equals("distance")) {
						shot.distance = Utils.ParseInteger(value);
					} else { // right or left
						// The flip negates the current shot.y, so in a location string the side
						// entry must come after the y entry for the flip to apply.
						if (value.equals("Left")) {
							if (action.getTeamId().equals(homeTeamId)) {
								shot.y *= -1d;
							}
						} else if (value.equals("Right")) {
							if (action.getTeamId().equals(awayTeamId)) {
								shot.y *= -1d;
							}
						}
					}
				}
			}
			
			// Scaling example with px ≈ 6.81, py = 7.68 and yOrig = 192 on a 640 px field: raw
			// (10, 5) maps to x ≈ 68.1 and y = 230.4. For a home shot, x is mirrored to about
			// 571.9.
			shot.x *= px;
			shot.y = shot.y*py + yOrig;
			
			if (action.getTeamId().equals(homeTeamId)) {
				shot.x = width - shot.x;
			}
		}

		/**
		 * Opens the popup for an action by finding its marker in the shot layer by action id and
		 * replaying a tap on it. It does nothing before updateActiveTab has set shotContainer, or
		 * when no marker matches.
		 */
		@Override
		protected void showShotPopupForAction(SportsAction action) {
			if (shotContainer == null) {
				Diagnostics.w(BasketballEventController.this.TAG(), "showShotPopupForAction, shotContainer == null");
			} else  {
				String sequence = action.getID();
				AbsoluteLayout container = (AbsoluteLayout) mHeader.findViewById(R.id.shots_container);
				if (container != null) {
					final int count = container.getChildCount();
					for (int i=0; i<count; i++) {
						View child = container.getChildAt(i);
						BasketballShot shot = (BasketballShot)child.getTag();
						if (shot != null && shot.action.getID().equals(sequence)) {
							mOnClickShot.onClick(child);
							return;
						}
					}
				}
			}
		}		
   	}

    /**
     * Adapter for the ON COURT page: PlayersOnCourt rows draw themselves and every other item
     * falls back to the base adapter. It has no controller, so it returns null.
     */
    private class PlayersOnCourtAdapter extends EventActionsAdapter {

    	@Override
		protected EventController getController() {
			return null;
		}

    	@Override
		public String TAG() {
			return "PlayersOnCourtAdapter";
		}

    	@Override
		public View getView(final int position, final View convertView, final ViewGroup parent) {
    		View view;
    		final Object item = getItem(position);
    		if (item instanceof PlayersOnCourt) {
    			PlayersOnCourt players = (PlayersOnCourt)item;
    			view = players.getView(convertView, parent);
    		} else {
    			view = super.getView(position, convertView, parent);
    		}
    		return view;
    	}
    }

    /**
     * Orders starters first, then by points scored (descending), then by last name.
     */
    private class PlayersComparator implements Comparator<Player> {

        /**
         * Starter status is stat 4 equal to "1", compared against "0" or empty. When both players
         * have the same status, or stat 4 holds any other value, points (stat 14) decide, then
         * last names ignoring case. For example, a starter with 10 points sorts before a bench
         * player with 30.
         */
        @Override
        public int compare(Player p1, Player p2) {
            // 1. GS, 0, '', --> +1
            int res = -1;
            final String gs1 = p1.getStat(4);
            final String gs2 = p2.getStat(4);
            if (gs1.equals("1") && (gs2.equals("0") || gs2.length() == 0)) {
                res = -1;
            } else if (gs2.equals("1") && (gs1.equals("0") || gs1.length() == 0)) {
                res = 1;
            } else {
                int pts1 = Utils.ParseInteger(p1.getStat(14));
                int pts2 = Utils.ParseInteger(p2.getStat(14));
                if (pts1 > pts2)
                    res = -1;
                else if (pts1 < pts2)
                    res = 1;
                else
                    res = p1.getLastName().compareToIgnoreCase(p2.getLastName());
            }                       
            return res;
        }
    }
    
    /**
     * Key players panel for two-award events. Award stats are replaced with live box-score values
     * when an award is a star of the game: the left award is matched in the away team and the
     * right one in the home team, by player id.
     */
    private class BasketballKeyPlayers extends KeyPlayers {

		BasketballKeyPlayers(final SportsEvent event, int leagueint) {
			super(event, leagueint);
			
			// Participant 0 can be either side, so its isAwayTeam flag decides which participant
			// is away and which is home.
			final BasketballTeam team = (BasketballTeam)event.getParticipantByPosition(0);
        	BasketballTeam aTeam;
			BasketballTeam hTeam;
        	if (team.isAwayTeam()) {
        		aTeam = team;
        		hTeam = (BasketballTeam)event.getParticipantByPosition(1);
        	} else {
        		hTeam = team;
        		aTeam = (BasketballTeam)event.getParticipantByPosition(1);
        	}
			if (lhsPlayer != null && lhsPlayer.getPropertyValue("name").equals("star-of-the-game") && aTeam != null) {
				Player player = aTeam.getPlayerByCbsId(lhsPlayer.getPropertyValue("player-id"));
				if (player != null) {
					// Stats 14, 16, 20 and 2 are copied under the same keys that
					// onDisplayAvailableStats reads for star-of-the-game awards.
					lhsPlayer.setProperty("PTS", player.getStat(14));
					lhsPlayer.setProperty("AST", player.getStat(16));
					lhsPlayer.setProperty("REB", player.getStat(20));
					lhsPlayer.setProperty("MIN", player.getStat(2));
    			}
    		}

			if (rhsPlayer != null && rhsPlayer.getPropertyValue("name").equals("star-of-the-game")  && hTeam != null) {
				Player player = hTeam.getPlayerByCbsId(rhsPlayer.getPropertyValue("player-id"));
				if (player != null) {
					rhsPlayer.setProperty("PTS", player.getStat(14));
					rhsPlayer.setProperty("AST", player.getStat(16));
					rhsPlayer.setProperty("REB", player.getStat(20));
					rhsPlayer.setProperty("MIN",  player.getStat(2));
				}
			}
		}

		/**
		 * Star-of-the-game awards show the game totals copied in the constructor; other awards
		 * show per-game averages from their own properties.
		 */
		@Override
		protected void onDisplayAvailableStats(SportsObject player, View view) {
    		if (view != null) {
    			if (player.getPropertyValue("name").equals("star-of-the-game")) {
    				handleSetStat(view, R.id.stat1, player, "PTS");
    				handleSetStat(view, R.id.stat2, player, "AST");
    				handleSetStat(view, R.id.stat3, player, "REB");
    				handleSetStat(view, R.id.stat4, player, "MIN");
	    		} else {
	    			handleSetStat(view, R.id.stat1, player, "PPG");
    				handleSetStat(view, R.id.stat2, player, "APG");
    				handleSetStat(view, R.id.stat3, player, "RPG");
    				handleSetStat(view, R.id.stat4, player, "MPG");
	    		}
				view.setVisibility(View.VISIBLE);
			}
		}
    }
    
	/**
	 * One ON COURT row pairing an away and a home player. It shows stats 14, 20, 16 and 30
	 * labelled PTS, REB, AST and PF, and a tap opens the stats dialog.
	 */
	private class BasketballOnCourtPlayers extends PlayersOnCourt {

		BasketballOnCourtPlayers(Player aPlayer, Player hPlayer) {
			super(aPlayer, hPlayer);
		}
		
		@Override
		protected void onDisplayAvailableStats(Player player, View view) {
			handleSetStat(view, R.id.stat1, player, 14, "PTS");
			handleSetStat(view, R.id.stat2, player, 20, "REB");
			handleSetStat(view, R.id.stat3, player, 16, "AST");
			handleSetStat(view, R.id.stat4, player, 30, "PF");
		}

		@Override
		protected void onClickPlayer(Player player) {
			showPlayerStats(player);
		}
	}
	
    /**
     * Pager over play-by-play buckets. refresh rebuilds every bucket from the event, and
     * createActionsAdapter maps the bucket labels set there to adapter types.
     */
    private class BasketballActionsPagerAdapter extends EventActionsPagerAdapter {

        BasketballActionsPagerAdapter(SportsEvent event) {
            refresh(event);
        }

    	@Override
		protected String TAG() {
			return "BasketballActionsPagerAdapter";
		}

    	/**
    	 * A remembered page is kept and clamped to the last bucket (index 9 with 7 buckets becomes
    	 * 6). With no remembered page, a live event opens on the last bucket, stepping back past
    	 * ON COURT, and any other event opens on ALL at index 1. For example, GAME FLOW, ALL, four
    	 * periods and ON COURT, while live, opens on index 5.
    	 */
    	@Override
        public int getDefaultItemIndex() {
            int nIndex;
            if (mCurIndex != -1) {
                if (mCurIndex >= mItems.size()) {
                    mCurIndex = mItems.size()-1;
                }
                nIndex = mCurIndex;
            } else if (mEvent != null && mEvent.isLive()) {
                nIndex = mItems.size()-1;
                Bucket endbucket = mItems.get(nIndex);
                if (endbucket != null && endbucket.label.equals("ON COURT")) {
                    nIndex--;
                }
            } else {
                nIndex = 1;
            }
            return nIndex;
        }
        
    	/**
    	 * Pull-to-refresh keeps the layout so the controller can end the refresh indicator, then
    	 * asks the controller to reload.
    	 */
    	@Override
		protected void onDoRefresh(final SwipeRefreshLayout refreshView) {
    		refreshLayout = refreshView;
    		BasketballEventController.this.refresh(refreshLayout);
		}

    	/**
    	 * Rebuilds the buckets in this order: GAME FLOW, ALL, one per period, and ON COURT when
    	 * enabled. Event, both participants and their on-court lists must be non-null.
    	 */
    	@Override
        public void refresh(SportsEvent event) {
            mItems.clear();
            
            final Bucket gameflow = new Bucket();
            gameflow.label = "GAME FLOW";
            mItems.add(gameflow);
            
            final Bucket all = new Bucket();
            all.label = "ALL";
            if (mScreenWidth >= 400) {
            	all.items.add(new PbpViewSelector(nDefaultTabIndex));
            }
            mItems.add(all);
            
        	Bucket bucket = null;
            final int regulation_periods = event.getRegulationPeriods();
            int curperiod = -1;
            int count = event.getEventActionsCount();
            // With a selector at index 0, each period action is inserted at index 1; without one,
            // at index 0. Either way period buckets list actions newest first, while ALL and GAME
            // FLOW keep feed order.
            int offset = (mScreenWidth >= 400) ? 1 : 0;
            for (int i=0; i<count; i++) {
                final SportsAction action = event.getEventAction(i);
                final int period = action.getPeriodValue();
                // A new period bucket starts only when the period rises above the last one. An
                // action with a lower period is added to the current bucket instead of starting a
                // new one.
                if (period != curperiod && period > curperiod) {
                	final EventActionsHeader header = new EventActionsHeader();
        			header.isPostSeason = event.isPostSeason();
        			header.period = period;
        			header.regulation_periods = regulation_periods;
        			header.leagueint = mLeagueInt;
        			gameflow.items.add(header);
        			all.items.add(header);
        			
                    bucket = new Bucket();
                    bucket.label = header.getLabel();
	            	if (mScreenWidth >= 400) {
	                	bucket.items.add(new PbpViewSelector(nDefaultTabIndex));
	                }
                    mItems.add(bucket);
                    
                    curperiod = period;
                }
                // GAME FLOW holds only type 30 actions plus the period headers.
                if (action.getActionType() == 30) {
                	gameflow.items.add(action);
                }
                all.items.add(action);
                
                if (bucket != null) {
                	bucket.items.add(offset, action);
                }
            }
            
        final BasketballTeam team = (BasketballTeam)event.getParticipantByPosition(0);
        	BasketballTeam aTeam;
			BasketballTeam hTeam;
        	if (team.isAwayTeam()) {
        		aTeam = team;
        		hTeam = (BasketballTeam)event.getParticipantByPosition(1);
        	} else {
        		hTeam = team;
        		aTeam = (BasketballTeam)event.getParticipantByPosition(1);
        	}

            // On court stays enabled when the "oncourt" code is missing. It is disabled only when
            // that code has a placement for this league and its "list" property is "inactive".
            boolean bOnCourtEnalbed;
            ScCode onCourt = CodesCache.getInstance().getCodeByType("oncourt", "oncourt");
            if (onCourt == null) {
            	bOnCourtEnalbed = true;
            } else {
            	bOnCourtEnalbed = false;
            	if (onCourt != null) {
            		if (!onCourt.hasPlacement(mLeague) || !"inactive".equals(onCourt.getPropertyValue("list"))) {
            			bOnCourtEnalbed = true;
            		}
            	}
            }
            
            if (bOnCourtEnalbed) {
            	ArrayList<Player> aOnCourt = aTeam.getPlayersOnCourt();
            	ArrayList<Player> hOnCourt = hTeam.getPlayersOnCourt();
            	// The bucket is built only when both sides list exactly five players; otherwise it
            	// is skipped and the sizes are logged if diagnostics are on. Row i pairs the i-th
            	// away player with the i-th home player.
            	if (aOnCourt.size() != hOnCourt.size() || hOnCourt.size() != 5) {
            		if (Diagnostics.getInstance().isEnabled()) {
            			Diagnostics.e(BasketballEventController.this.TAG(), "on court players not 5. away:" + aOnCourt.size() + " home:" + hOnCourt.size());
            		}
            	} else {
	                bucket = new Bucket();
	                bucket.label = "ON COURT";
	                mItems.add(bucket);
	                
	                BasketballOnCourtPlayers players = new BasketballOnCourtPlayers(aOnCourt.get(0), hOnCourt.get(0));
	                players.setSideColors(mAwayColorInt, mHomeColorInt);
	                bucket.items.add(players);
	                
	                players = new BasketballOnCourtPlayers(aOnCourt.get(1), hOnCourt.get(1));
	                players.setSideColors(mAwayColorInt, mHomeColorInt);
	                bucket.items.add(players);
	                
	                players = new BasketballOnCourtPlayers(aOnCourt.get(2), hOnCourt.get(2));
	                players.setSideColors(mAwayColorInt, mHomeColorInt);
	                bucket.items.add(players);
	                
	                players = new BasketballOnCourtPlayers(aOnCourt.get(3), hOnCourt.get(3));
	                players.setSideColors(mAwayColorInt, mHomeColorInt);
	                bucket.items.add(players);
	                
	                players = new BasketballOnCourtPlayers(aOnCourt.get(4), hOnCourt.get(4));
	                players.setSideColors(mAwayColorInt, mHomeColorInt);
	                bucket.items.add(players);
            	}
            } else {
            	if (Diagnostics.getInstance().isEnabled()) {
            		Diagnostics.e(BasketballEventController.this.TAG(), "onCourt disabled from codes cache");
            	}
            }
            notifyDataSetChanged();
            super.refresh(event);
        }

    	/**
    	 * Chooses the adapter by bucket label: ON COURT gets the players adapter, GAME FLOW the
    	 * chart adapter, and any other bucket a court adapter whose tab index is the page
    	 * position.
    	 */
    	@Override
    	protected EventActionsAdapter createActionsAdapter(int position) {
        	EventActionsPagerAdapter.Bucket bucket = mItems.get(position);
            if (bucket != null && bucket.label.equals("ON COURT")) {
                return new PlayersOnCourtAdapter();
            } else if (bucket != null && bucket.label.equals("GAME FLOW")) {
            	return new GameflowActionsAdapter();
            } else {
            	return new BasketballActionsAdapter(position);
            }
    	}
    }
	
    @Override
    protected GameInfoPagerAdapter createGameInfoPagerAdapter(SportsEvent event, Team aTeam, Team hTeam) {
        return new BasketballGameInfoPagerAdapter(event, aTeam, hTeam);
    }

    @Override
    protected EventActionsPagerAdapter createActionsPagerAdapter(SportsEvent event) {
        return new BasketballActionsPagerAdapter(event);
    }
    
    /**
     * Pager over game info buckets. The constructor fills them at once through refresh.
     */
    private class BasketballGameInfoPagerAdapter extends GameInfoPagerAdapter {
    	
    	BasketballGameInfoPagerAdapter(SportsEvent event, Team aTeam, Team hTeam) {
            refresh(event, aTeam, hTeam);
        }
    	
    	/**
    	 * Sets the league code on the away team before handing both teams to the adapter.
    	 */
    	@Override
		protected void onSetTeams(GameInfoAdapter adapter) {
			mAwayTeam.setSportCode(mLeagueInt);
	    	adapter.setTeams(mAwayTeam, mHomeTeam);
		}

		@Override
		protected GameInfoAdapter createGameInfoAdapter(int position) {
			return new BasketballGameInfoAdapter();
		}
    	
    	/**
    	 * The bucket count before clearing is remembered. Going from one bucket to three (for
    	 * example, when data first arrives) moves the pager to the middle page, index 1.
    	 */
    	@Override
        public void refresh(SportsEvent event, Team aTeam, Team hTeam) {
    		int count = mItems.size();
    		mItems.clear();
    		
    		addDefaultBuckets(BasketballEventController.this, event, aTeam, hTeam);

            notifyDataSetChanged();
    		
            if (count == 1 && mItems.size() == 3 && mContainer != null) {
            	mContainer.setCurrentItem(1);
            }
            
            super.refresh(event, aTeam, hTeam);
        }
    	
		/**
		 * For league 5 with exactly one action from the "stats" provider, that action goes to the
		 * top under a LAST PLAY header. The header is inserted second at index 0 so it ends up
		 * above the action.
		 */
		@Override
		protected void onAddOtherGameInfoItems(Bucket bucket, SportsEvent event, Team aTeam, Team hTeam) {
			if (mLeagueInt == 5) {
	        	String actions_provider = event.getActionsProvider();
	        	if (event.getEventActionsCount() == 1 && actions_provider.equals("stats")) {
	        		bucket.items.add(0, event.getEventAction(0));
	        		bucket.items.add(0, new SectionHeader("LAST PLAY"));
	        	}
			}
			
    		// Key players appear only for events with exactly two awards. If the first award is a
    		// star of the game, the panel goes to the top as PLAYERS OF THE GAME; otherwise it is
    		// appended as KEY PLAYERS. The ordering from add(0, ...) again puts the header above
    		// the panel.
    		if (event != null && event.getAwardCount() > 0 && event.getAwardCount() == 2) {
    			boolean bKeyPlayers = true;
    			SportsObject player = event.getAward(0);
    			if (player != null) {
    				if (player.getPropertyValue("name").equals("star-of-the-game")) {
    					bKeyPlayers = false;
    				}
    			}
    			BasketballKeyPlayers keyPlayers = new BasketballKeyPlayers(event, mLeagueInt);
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

		/**
		 * Adds the TEAM COMPARISONS section. createTeamComparison may return null, and such stats
		 * are skipped; the final flag is true for percentage stats. League 5 adds two more rows,
		 * and the header is added only when at least one comparison exists.
		 */
		@Override
		protected void onAddTeamComparisons(Bucket bucket, Team lhsTeam, Team rhsTeam) {
			if (bucket != null && lhsTeam != null && rhsTeam != null) {
				ArrayList<Object> comparisons = new ArrayList<Object>();
	    		
	    		TeamComparisonItem item;
	    		item = createTeamComparison(lhsTeam, rhsTeam, "team-rank-stats-points-per-game", "team-rank-stats-points-per-game-rank", "POINTS/GAME", false);
	    		if (item != null) {
	    			item.setSideColors(mAwayColorInt, mHomeColorInt);
	    			comparisons.add(item);
	    		}
	    		item = createTeamComparison(lhsTeam, rhsTeam, "team-rank-stats-opponent-points-per-game", "team-rank-stats-opponent-points-per-game-rank", "OPP. POINTS/GAME", false);
	    		if (item != null) {
	    			item.setSideColors(mAwayColorInt, mHomeColorInt);
	    			comparisons.add(item);
	    		}
	    		item = createTeamComparison(lhsTeam, rhsTeam, "team-rank-stats-ftpercentage", "team-rank-stats-ftpercentage-rank", "FREE THROW %", true);
	    		if (item != null) {
	    			item.setSideColors(mAwayColorInt, mHomeColorInt);
	    			comparisons.add(item);
	    		}
	    		item = createTeamComparison(lhsTeam, rhsTeam, "team-rank-stats-fgpercentage", "team-rank-stats-fgpercentage-rank", "FIELD GOAL %", true);
	    		if (item != null) {
	    			item.setSideColors(mAwayColorInt, mHomeColorInt);
	    			comparisons.add(item);
	    		}
	    		item = createTeamComparison(lhsTeam, rhsTeam, "team-rank-stats-fg3percentage", "team-rank-stats-fg3percentage-rank", "3-PT FIELD GOAL %", true);
	    		if (item != null) {
	    			item.setSideColors(mAwayColorInt, mHomeColorInt);
	    			comparisons.add(item);
	    		}
	    		item = createTeamComparison(lhsTeam, rhsTeam, "team-rank-stats-rebounds-per-game", "team-rank-stats-rebounds-per-game-rank", "REBOUNDS/GAME", false);
	    		if (item != null) {
	    			item.setSideColors(mAwayColorInt, mHomeColorInt);
	    			comparisons.add(item);
	    		}
	    		item = createTeamComparison(lhsTeam, rhsTeam, "team-rank-stats-turnovers-per-game", "team-rank-stats-turnovers-per-game-rank", "TURNOVERS/GAME", false);
	    		if (item != null) {
	    			item.setSideColors(mAwayColorInt, mHomeColorInt);
	    			comparisons.add(item);
	    		}
	    		if (mLeagueInt == 5) {
		    		item = createTeamComparison(lhsTeam, rhsTeam, "team-rank-stats-rpi", "team-rank-stats-rpi-rank", "RPI", false);
		    		if (item != null) {
		    			item.setSideColors(mAwayColorInt, mHomeColorInt);
		    			comparisons.add(item);
		    		}
		    		item = createTeamComparison(lhsTeam, rhsTeam, "team-rank-stats-sos", "team-rank-stats-sos-rank", "SCHEDULE STRENGTH", false);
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
		}
		
  		/**
  		 * Adds box-score rows sorted by PlayersComparator, so starters come first. A header is
  		 * inserted each time the stat 4 value changes (empty counts as "0"): "1" gets STARTERS and
  		 * any other value gets BENCH. Players with no stats in group 0 are skipped.
  		 */
  		@Override
		protected void addPlayerStats(Bucket bucket, Team team) {
    		String starter = "";
    		ArrayList<Player> players = new ArrayList<Player>();
    		for (int i=0; i < team.getPlayersCount(); i++) {
    			players.add(team.getPlayerByPosition(i));
    		}
    		Collections.sort(players, new PlayersComparator());
    		
    		for (Player player : players) {
    			if (player != null && player.getStatGroupCount(0) > 0) {
        			String games_started = player.getStat(4);
        			if (games_started.length() == 0)
        				games_started = "0";
        			if (!games_started.equals(starter)) {
        				StatGroupHeader header = new StatGroupHeader();
        				if (games_started.equals("1"))
        					header.labels = new String[]{"STARTERS", "PTS", "A", "R", "BK", "TO", "PF"};
        				else
        					header.labels = new String[]{"BENCH", "PTS", "A", "R", "BK", "TO", "PF"};
        				
        				header.layout_id = R.layout.playerstats_header_6;
            			bucket.items.add(header);
            			starter = games_started;
        			}
        			// Tagging each player with the team id lets the game info click handler and
        			// the dialog's profile link find the team.
        			player.setProperty("team-idref", team.getID());
        			ArrayList<SportsStat> stats = new ArrayList<SportsStat>();
    				// Stats 14, 16, 20, 28, 18 and 30 fill the six columns in the order of the
    				// header labels PTS, A, R, BK, TO, PF.
    				stats.add(player.getSportStat(14));
    				stats.add(player.getSportStat(16));
    				stats.add(player.getSportStat(20));
    				stats.add(player.getSportStat(28));
    				stats.add(player.getSportStat(18));
    				stats.add(player.getSportStat(30));
    				
    				Player.StatGroup group = player.createEmptyStatGroup();
    				group.stats.addAll(stats);
    				group.layout_id = R.layout.playerstats_item_6;
        			bucket.items.add(group);
    			}
    		}
    	}
    }
    
    /**
     * Game-flow page: the header is a score chart instead of a court. Every row is clickable, tab
     * switching is disabled, and shots holds every listed action as a made shot so the popup
     * arrows step through all of them.
     */
    private class GameflowActionsAdapter extends BasketballActionsAdapter {
    	
    	GameflowActionsAdapter() {
    		super(0);
    	}
    	
    	@Override
		public String TAG() {
			return "GameflowActionAdapter";
		}
    	
    	@Override
		protected boolean onSetOnClick(SportsAction action) {
			return true;
		}

		/**
		 * Matches with SportsAction.equals instead of the action id, then selects the action on
		 * the chart and in the list before showing the popup.
		 */
		@Override
		protected void showShotPopupForAction(SportsAction action) {
			if (action != null) {
				for (BasketballShot shot : shots) {
					if (shot.action.equals(action)) {
						BasketballGameChart gamechart = (BasketballGameChart) mHeader.findViewById(R.id.gamechart);
						gamechart.selectScoreAction(action);
						selectItem(action);
						showPlayerShot(shot);
						break;
					}
				}
			}
		}

		/**
		 * Clears the chart's selection before the base class closes the popup; a missing chart is
		 * only logged.
		 */
		@Override
		protected boolean hideShotInfo() {
			try {
				((BasketballGameChart) mHeader.findViewById(R.id.gamechart)).selectScoreAction(null);
			} catch (Exception e) {
				Diagnostics.e(BasketballEventController.this.TAG(), e);
			}
			return super.hideShotInfo();
		}

		/**
		 * Same width rules as the court page, but the header is the chart layout and its root
		 * takes the 640:384 height. The base class gets the list whether the header is new or
		 * reused.
		 */
		@Override
	    public void setListView(ListView lv) {
	    	if (mScreenWidth < 400) {
	    		super.setListView(lv);
	    	} else {
		    	if (mHeader == null) {
		    		fieldWidth = Configuration.getScreenWidth();
					fieldHeight = fieldWidth * 384 / 640;
		    		// add game flow header
		    		LayoutInflater inflater = LayoutInflater.from(getContext());
		    		mHeader = inflater.inflate(R.layout.pbp_bb_gameflow, null);
		    		mHeader.findViewById(R.id.header_root).getLayoutParams().height = (int)fieldHeight;
		    		
		    		configGameChart();
					lv.addHeaderView(mHeader, null, false);
		    	}
		    	super.setListView(lv);
	    	}
	    }

		@Override
		protected void updateActiveTab() {
			// do nothing
		}

		@Override
		protected View setFieldContainer(FrameLayout container) {
			fieldHeight = getLandscapeTabletFieldHeight();
			fieldWidth = fieldHeight * 640 / 384;
			final LayoutInflater inflater = LayoutInflater.from(getContext());
			mHeader = inflater.inflate(R.layout.pbp_bb_gameflow, null);
			container.addView(mHeader);
			container.getLayoutParams().width = (int)fieldWidth;
			configGameChart();
			return mHeader;
		}
		
		/**
		 * Styles the period labels and hides the third and fourth for league 5, which the chart
		 * treats as two regulation periods. A chart tap closes an open popup, or else opens one
		 * for the tapped action.
		 */
		private void configGameChart() {
			TextView tv;
			
			tv = ((TextView)mHeader.findViewById(R.id.period1_text));
			tv.setTypeface(Configuration.getProximaNovaBoldFont());
			tv = ((TextView)mHeader.findViewById(R.id.period2_text));
			tv.setTypeface(Configuration.getProximaNovaBoldFont());
			
			tv = ((TextView)mHeader.findViewById(R.id.period3_text));
			if (mLeagueInt == 5) {
				tv.setVisibility(View.GONE);
			} else {
				tv.setTypeface(Configuration.getProximaNovaBoldFont());
			}
			
			tv = ((TextView)mHeader.findViewById(R.id.period4_text));
			if (mLeagueInt == 5) {
				tv.setVisibility(View.GONE);
			} else {
				tv.setTypeface(Configuration.getProximaNovaBoldFont());
			}
			
			tv = ((TextView)mHeader.findViewById(R.id.ot1_text));
			tv.setTypeface(Configuration.getProximaNovaBoldFont());
			tv = ((TextView)mHeader.findViewById(R.id.ot2_text));
			tv.setTypeface(Configuration.getProximaNovaBoldFont());
			tv = ((TextView)mHeader.findViewById(R.id.ot3_text));
			tv.setTypeface(Configuration.getProximaNovaBoldFont());
			tv = ((TextView)mHeader.findViewById(R.id.ot4_text));
			tv.setTypeface(Configuration.getProximaNovaBoldFont());
			tv = ((TextView)mHeader.findViewById(R.id.ot5_text));
			tv.setTypeface(Configuration.getProximaNovaBoldFont());
			
			final BasketballGameChart gamechart = (BasketballGameChart) mHeader.findViewById(R.id.gamechart);
			gamechart.setOnGamechartClickListener(new BasketballGameChart.OnClickGamechartListener() {
				@Override
				public void onClick(View v, SportsAction action) {
					if (shotPopup != null) {
						hideShotInfo();
					} else {
						showShotPopupForAction(action);
					}
				}
			});
			if (ThemeHelper.isDarkTheme()) {
				mHeader.setBackgroundColor(Color.rgb(214,214,214));
			} else {
				mHeader.setBackgroundColor(Color.rgb(255,255,255));
			}
		}
		
		/**
		 * Rebuilds the chart. League 5 uses 2 periods, a 100 point scale and grid labels at
		 * 25/50/75; others use 4 periods, 120 points and labels at 20 to 100. A team score above
		 * the scale raises it to score / 10 * 10 + 10, so 127 gives 130 and 130 gives 140.
		 */
		@Override
		protected void refreshFieldContent(View fieldview) {
			if (mHeader != null && fieldWidth != 0 && fieldHeight != 0) {
				final BasketballGameChart gamechart = (BasketballGameChart) mHeader.findViewById(R.id.gamechart);
				if (gamechart != null) {
					final ArrayList<Integer> yaxis_values = new ArrayList<Integer>();
					int periods = 4;
					if (mLeagueInt == 5) {
						yaxis_values.add(25);
						yaxis_values.add(50);
						yaxis_values.add(75);
						periods = 2;
					} else {
						yaxis_values.add(20);
						yaxis_values.add(40);
						yaxis_values.add(60);
						yaxis_values.add(80);
						yaxis_values.add(100);
					}
					
					gamechart.setRegulationPeriods(periods);
					boolean bScoreChanged = false;
					int maxScore = 120;
					if (mLeagueInt == 5)
						maxScore = 100;
					if (mAwayTeam != null) {
						int score = Utils.ParseInteger(mAwayTeam.getScore());
						if (score > maxScore) {
							bScoreChanged = true;
							maxScore = score;
						}
					}
					if (mHomeTeam != null) {
						int score = Utils.ParseInteger(mHomeTeam.getScore());
						if (score > maxScore) {
							bScoreChanged = true;
							maxScore = score;
						}
					}
					if (bScoreChanged) {
						maxScore = maxScore/10;
						maxScore = maxScore*10+10;
					}
					gamechart.setMaxScore(maxScore);
					
					AbsoluteLayout yaxis_container = (AbsoluteLayout) mHeader.findViewById(R.id.y_axis_container);
					yaxis_container.removeAllViews();
					TextView tv = new TextView(getContext());
					tv.setTextColor(Color.rgb(63,112,160));
					tv.setPadding(0,0,Utils.getDIP(8), 0);
					tv.setGravity(Gravity.END);
					tv.setTypeface(Configuration.getProximaNovaBoldFont());
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
					tv.setText("0");
					
					// The zero label sits 36 dip above the bottom and the maximum label 16 dip
					// from the top, so the plot spans the height between.
					AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, (int)(fieldHeight-Utils.getDIP(36)));
					yaxis_container.addView(tv, params);
					
					TextView tv1 = new TextView(getContext());
					tv1.setTextColor(Color.rgb(63,112,160));
					tv1.setPadding(0,0,Utils.getDIP(8), 0);
					tv1.setGravity(Gravity.END);
					tv1.setTypeface(Configuration.getProximaNovaBoldFont());
					tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
					tv1.setText(Integer.toString(maxScore));
					
					params = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, Utils.getDIP(16));
					yaxis_container.addView(tv1, params);
					
					// Each grid label's top is height - value * py + 16 dip. For example, a 400 px
					// field at 1 px per dip gives height 348 and, at max 120, py = 2.9, so 60
					// lands at 190.
					double height = fieldHeight-Utils.getDIP(16)-Utils.getDIP(36);
					double py = height/maxScore;
					for (int scoreY : yaxis_values) {
						final int ypos = (int) (height-(scoreY*py))+Utils.getDIP(16);
						TextView tv2 = new TextView(getContext());
						tv2.setTextColor(Color.rgb(63,112,160));
						tv2.setPadding(0,0,Utils.getDIP(8), 0);
						tv2.setGravity(Gravity.END);
						tv2.setTypeface(Configuration.getProximaNovaBoldFont());
						tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
						tv2.setText(Integer.toString(scoreY));
						
						params = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, ypos);
						yaxis_container.addView(tv2, params);
					}
						
					ArrayList<SportsAction> awayActions = new ArrayList<SportsAction>();
					ArrayList<SportsAction> homeActions = new ArrayList<SportsAction>();
					
					// Each action goes to its team's series, and a type 30 copy with the same
					// period, clock, id and the other team's score goes to the other series, so
					// both lines have a point at every action. Actions not from the away team are
					// treated as home. total_periods becomes the highest period seen.
					shots.clear();
					int period;
					int total_periods = 0;
					int regulation_periods = SportsEvent.getRegulationPeriodsByLeague(mLeagueInt);
					for (final Object item : mItems) {
						if (item instanceof SportsAction) {
							final SportsAction action = (SportsAction)item;
							// each action also gets a matching point for the other team so both lines stay in sync
							if (action.getTeamId().equals(awayTeamId)) {
								awayActions.add(action);
								final SportsAction copy = SportsAction.Create(30, (Attributes) null);
								copy.setProperty("period-value", String.valueOf(action.getPeriodValue()));
								copy.setProperty("period-time-remaining", action.getTimeRemaining());
								if (action.isTorq()) {
									copy.setProperty("score-team", action.getPropertyValue("home_score"));
								} else {
									copy.setProperty("score-team", action.getPropertyValue("score-team-opposing"));
								}
								copy.setId(action.getID());
								homeActions.add(copy);
							} else {
								homeActions.add(action);
								final SportsAction copy = SportsAction.Create(30, (Attributes) null);
								copy.setProperty("period-value", String.valueOf(action.getPeriodValue()));
								copy.setProperty("period-time-remaining", action.getTimeRemaining());
								if (action.isTorq()) {
									copy.setProperty("score-team", action.getPropertyValue("away_score"));
								} else {
									copy.setProperty("score-team", action.getPropertyValue("score-team-opposing"));
								}
								copy.setId(action.getID());
								awayActions.add(copy);
							}
							period = action.getPeriodValue();
							if (period > total_periods)
								total_periods = period;
							
		    				BasketballShot shot = new BasketballShot();
		    				shot.action = action;
		    				shot.made = true;
		    				shots.add(shot);
						}
					}
					
					gamechart.addAwayData(awayActions, mAwayColorInt);
					gamechart.addHomeData(homeActions, mHomeColorInt);
					// The clock passed here comes from mEvent, so mEvent must be set.
					gamechart.setTime(mEvent.isPostEvent(), mEvent.getPeriod(), mEvent.getTimeRemaining());
					gamechart.invalidate();
					
					// The period labels share the chart width minus 72 dip in proportion to
					// playing time: 2880 seconds for 4 regulation periods, otherwise 2400, plus
					// 300 per overtime. For example, 1000 px with 4 periods and no overtime gives
					// each quarter 720 * dx = 250 px.
					int width = (int)(fieldWidth - Utils.getDIP(72));
					float total_seconds;
					if (regulation_periods == 4)
						total_seconds = 2880;
					else
						total_seconds = 2400;
					if (total_periods > regulation_periods) {
						total_seconds += ((total_periods - regulation_periods)*300);
					}
					
					final int[] textIds;
					
					// League 5 skips the period 3 and 4 labels, so index 2 already maps to the
					// first overtime label.
					if (mLeagueInt == 5) {
						textIds = new int[] {
								R.id.period1_text, R.id.period2_text, 
								R.id.ot1_text, R.id.ot2_text, R.id.ot3_text, R.id.ot4_text, R.id.ot5_text
						};
					} else {
						textIds = new int[] {
								R.id.period1_text, R.id.period2_text, R.id.period3_text, R.id.period4_text, 
								R.id.ot1_text, R.id.ot2_text, R.id.ot3_text, R.id.ot4_text, R.id.ot5_text
						};
					}

					float dx = (width/total_seconds);
					float x = 0, prev_x = 0;

					for (int i = 0; i< total_periods; i++) {
						if (i < regulation_periods) {
							if (regulation_periods == 4)
								x += 12*60*dx;
							else
								x += 20*60*dx;
						} else {
							x += 5*60*dx;
						}
						
						final View v = mHeader.findViewById(textIds[i]);
						if (v != null) {
							v.getLayoutParams().width = (int)(x - prev_x);
							v.setVisibility(View.VISIBLE);
						}
						prev_x = x;
					}
				}
			}
		}
		
		/**
		 * Same popup as the court page, but the side follows the game clock instead of the team:
		 * periods 1-2 for league 4, or period 1 for others, use the away container, and later
		 * periods use the home one. The line colour still follows the shooting team, and the
		 * comment gets a "Score: away-home" line.
		 */
		private void showPlayerShot(BasketballShot shot) {
			try {
				int shotIndex = 0;
				for (final BasketballShot s : shots) {
					if (s.equals(shot)) {
						break;
					}
					shotIndex++;
				}
				
				final int nPrevShotIndex = shotIndex-1;
				final int nNextShotIndex = shotIndex+1;
				
				View view;
				int period = shot.action.getPeriodValue();
				if (mLeagueInt == 4) {
					if (period < 3) {
						view = mHeader.findViewById(R.id.away_popup_container);
						mHeader.findViewById(R.id.home_popup_container).setVisibility(View.GONE);
					} else {
						view = mHeader.findViewById(R.id.home_popup_container);
						mHeader.findViewById(R.id.away_popup_container).setVisibility(View.GONE);
					}
				} else {
					if (period < 2) {
						view = mHeader.findViewById(R.id.away_popup_container);
						mHeader.findViewById(R.id.home_popup_container).setVisibility(View.GONE);
					} else {
						view = mHeader.findViewById(R.id.home_popup_container);
						mHeader.findViewById(R.id.away_popup_container).setVisibility(View.GONE);
					}
				}
				
				int color;
				String homeScore;
				String awayScore;
				final String comment = shot.action.getActionDesc();
	    		// Torq actions carry absolute scores. Others are relative to the acting team, so
	    		// they are swapped to keep away-home order.
	    		if (shot.action.isTorq()) {
	    			homeScore = shot.action.getPropertyValue("home_score");
	    			awayScore = shot.action.getPropertyValue("away_score");
	    			if (shot.action.getTeamId().equals(awayTeamId)) {
    					color = awayColorInt;
    				} else {
    					color = homeColorInt;
    				}
	    		} else {
	    			if (shot.action.getTeamId().equals(awayTeamId)) {
    					color = awayColorInt;
	    				awayScore = shot.action.getPropertyValue("score-team");
	    				homeScore = shot.action.getPropertyValue("score-team-opposing");
	    				
					} else {
						color = homeColorInt;
						awayScore = shot.action.getPropertyValue("score-team-opposing");
	    				homeScore = shot.action.getPropertyValue("score-team");
					}
	    		}
	    		final StringBuilder sbscore = new StringBuilder();
	    		sbscore.append(comment);
	    		sbscore.append("\nScore: ");
	    		sbscore.append(awayScore);
	    		sbscore.append("-");
	    		sbscore.append(homeScore);
				
				Player player = new Player();
				player.setProperty("cbs-id", shot.action.getPlayerId());
				final String url = player.getProfileIconUrl(mLeagueInt);
				if (url != null) {
					final ImageView icon = (ImageView)view.findViewById(R.id.shot_icon);
					icon.setImageResource(R.drawable.roster_icon);
					ImageLoader.displayCachedImage(new ImageCallback(url, icon), icon);
				}
				
				final TextView tv = ((TextView)view.findViewById(R.id.shot_comment));
				tv.setText(sbscore);
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideShotInfo();
					}
				});
				
				final StringBuilder sb = new StringBuilder();
				int idx = comment.indexOf(" made ");
				if (idx == -1) {
					idx = comment.indexOf(" missed ");
				}
				if (idx != -1) {
					sb.append(comment.substring(0, idx));
				}
				
				final TextView tv1 = ((TextView)view.findViewById(R.id.shot_name));
				tv1.setTypeface(Configuration.getProximaNovaBoldFont());
				tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				
				int tvwidth = (Utils.getDIP(175) - Utils.getDIP(8) - Utils.getDIP(30) - Utils.getDIP(8) - Utils.getDIP(16));
				StaticLayout sl = new StaticLayout (sb, tv1.getPaint(), tvwidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
				int lineCount = sl.getLineCount();
				if (lineCount > 2) {
					tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				}
				
				tv1.setText(sb);
				
				final String s = Utils.formatPeriodShort(period, mEvent.getRegulationPeriods());
				final String timeRemaining = shot.action.getTimeRemaining();
				final TextView tv2 = ((TextView)view.findViewById(R.id.shot_time));
				tv2.setText((s + " " + timeRemaining).toUpperCase());

				view.findViewById(R.id.shot_line).setBackgroundColor(color);
				
				if (view.getVisibility() == View.GONE) {
					AnimationUtils.fadeIn(view, null, 0, 300);
				}
				
				if (nPrevShotIndex >= 0) {
					view.findViewById(R.id.shot_arrow_left).setVisibility(View.VISIBLE);
					view.findViewById(R.id.shot_arrow_left).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							BasketballShot shot = shots.get(nPrevShotIndex);
							showShotPopupForAction(shot.action);
						}
					});
				} else {
					view.findViewById(R.id.shot_arrow_left).setVisibility(View.INVISIBLE);
				}
				
				if (nNextShotIndex >= 0 && nNextShotIndex < shots.size()) {
					view.findViewById(R.id.shot_arrow_right).setVisibility(View.VISIBLE);
					view.findViewById(R.id.shot_arrow_right).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							BasketballShot shot = shots.get(nNextShotIndex);
							showShotPopupForAction(shot.action);
						}
					});
				} else {
					view.findViewById(R.id.shot_arrow_right).setVisibility(View.INVISIBLE);
				}
				
				shotPopup = view;
				
			} catch(Exception e) {
				Diagnostics.e(BasketballEventController.this.TAG(), e);
			}
		}
    }
    
    /**
     * Game info adapter whose player taps open the stats dialog, but only for players tagged with
     * a team id by addPlayerStats.
     */
    private class BasketballGameInfoAdapter extends GameInfoAdapter {

    	@Override
		public String TAG() {
			return "BasketballGameInfoAdapter";
		}
    	
    	@Override
    	protected void onClickPlayer(View v) {
            final Object item = v.getTag();
            if (item instanceof Player) {
            	final Player lhsPlayer = (Player)item;
            	final String team_idref = lhsPlayer.getPropertyValue("team-idref");
            	if (team_idref.length() == 0) {
            		Diagnostics.e(TAG(), "mOnClickListener.onClick(), team_idref.length() == 0");
            	} else {
            		showPlayerStats(lhsPlayer);
            	}
            }
    	}
    }

    /**
     * Shows a dialog of box-score values. Each cell is a bold label line followed by the stat: 14,
     * 16, 20, 26, 28, 18, 30 and 2 alone, and FG, FT and 3P as made/attempted pairs from stats
     * 5/6, 11/12 and 8/9. Any failure is logged and no dialog is shown.
     */
    private void showPlayerStats(final Player player) {
		try {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			final View view = inflater.inflate(R.layout.dialog_bb_playerstats, null);
			final Dialog winDialog = new Dialog(getContext(), R.style.MyDialogTheme);
			
			final TextView tv = ((TextView)view.findViewById(R.id.name));
			tv.setTypeface(Configuration.getProximaNovaBoldFont());
			tv.setText(player.getFullName());
			
			final SpannableStringBuilder sb = new SpannableStringBuilder();
			final TextView tv1 = ((TextView)view.findViewById(R.id.stat_pts));
			tv1.setTypeface(Configuration.getProximaNovaRegFont());
			sb.append("PTS\n");
			// The bold span covers only the label and its newline, because it is set before the
			// value is appended.
			sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sb.length(), 0);
			sb.append(player.getStat(14));
			tv1.setText(sb);
			
			final SpannableStringBuilder sb1 = new SpannableStringBuilder();
			final TextView tv2 = ((TextView)view.findViewById(R.id.stat_ast));
			tv2.setTypeface(Configuration.getProximaNovaRegFont());
			sb1.append("AST\n");
			sb1.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sb1.length(), 0);
			sb1.append(player.getStat(16));
			tv2.setText(sb1);
			
			final SpannableStringBuilder sb2 = new SpannableStringBuilder();
			final TextView tv3 = ((TextView)view.findViewById(R.id.stat_reb));
			tv3.setTypeface(Configuration.getProximaNovaRegFont());
			sb2.append("REB\n");
			sb2.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sb2.length(), 0);
			sb2.append(player.getStat(20));
			tv3.setText(sb2);
			
			final SpannableStringBuilder sb3 = new SpannableStringBuilder();
			final TextView tv4 = ((TextView)view.findViewById(R.id.stat_stl));
			tv4.setTypeface(Configuration.getProximaNovaRegFont());
			sb3.append("STL\n");
			sb3.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sb3.length(), 0);
			sb3.append(player.getStat(26));
			tv4.setText(sb3);
			
			final SpannableStringBuilder sb4 = new SpannableStringBuilder();
			final TextView tv5 = ((TextView)view.findViewById(R.id.stat_blk));
			tv5.setTypeface(Configuration.getProximaNovaRegFont());
			sb4.append("BLK\n");
			sb4.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sb4.length(), 0);
			sb4.append(player.getStat(28));
			tv5.setText(sb4);
			
			final SpannableStringBuilder sb5 = new SpannableStringBuilder();
			final TextView tv6 = ((TextView)view.findViewById(R.id.stat_to));
			tv6.setTypeface(Configuration.getProximaNovaRegFont());
			sb5.append("TO\n");
			sb5.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sb5.length(), 0);
			sb5.append(player.getStat(18));
			tv6.setText(sb5);
			
			final SpannableStringBuilder sb6 = new SpannableStringBuilder();
			final TextView tv7 = ((TextView)view.findViewById(R.id.stat_pf));
			tv7.setTypeface(Configuration.getProximaNovaRegFont());
			sb6.append("PF\n");
			sb6.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sb6.length(), 0);
			sb6.append(player.getStat(30));
			tv7.setText(sb6);
			
			final SpannableStringBuilder sb7 = new SpannableStringBuilder();
			final TextView tv8 = ((TextView)view.findViewById(R.id.stat_min));
			tv8.setTypeface(Configuration.getProximaNovaRegFont());
			sb7.append("MIN\n");
			sb7.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sb7.length(), 0);
			sb7.append(player.getStat(2));
			tv8.setText(sb7);

			final SpannableStringBuilder sb8 = new SpannableStringBuilder();
			final TextView tv9 = ((TextView)view.findViewById(R.id.stat_fg));
			tv9.setTypeface(Configuration.getProximaNovaRegFont());
			sb8.append("FG\n");
			sb8.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sb8.length(), 0);
			sb8.append(player.getStat(5));
			sb8.append("/");
			sb8.append(player.getStat(6));
			tv9.setText(sb8);
			
			final SpannableStringBuilder sb9 = new SpannableStringBuilder();
			final TextView tv10 = ((TextView)view.findViewById(R.id.stat_ft));
			tv10.setTypeface(Configuration.getProximaNovaRegFont());
			sb9.append("FT\n");
			sb9.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sb9.length(), 0);
			sb9.append(player.getStat(11));
			sb9.append("/");
			sb9.append(player.getStat(12));
			tv10.setText(sb9);
			
			final SpannableStringBuilder sb10 = new SpannableStringBuilder();
			final TextView tv11 = ((TextView)view.findViewById(R.id.stat_3p));
			tv11.setTypeface(Configuration.getProximaNovaRegFont());
			sb10.append("3P\n");
			sb10.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sb10.length(), 0);
			sb10.append(player.getStat(8));
			sb10.append("/");
			sb10.append(player.getStat(9));
			tv11.setText(sb10);
			

			String teamid = player.getPropertyValue("team-idref");
			ImageView icon = (ImageView)view.findViewById(R.id.icon);
			String url = player.getProfileIconUrl(mLeagueInt);
			icon.setImageResource(R.drawable.roster_icon);
			ImageLoader.displayCachedImage(new ImageCallback(url, icon), icon);
			
			// The separator takes the away colour only when the player's team id matches the
			// controller's away team id; any other value gets the home colour.
			if (teamid.equals(mAwayTeamId)) {
				view.findViewById(R.id.sep_line).setBackgroundColor(mAwayColorInt);
			} else {
				view.findViewById(R.id.sep_line).setBackgroundColor(mHomeColorInt);
			}
			
			view.findViewById(R.id.top_box).setBackgroundResource(R.drawable.list_selector_holo_dark);
			// The top box opens the player profile, passing the player both as extras and as a
			// parcelable bundle, then closes the dialog. Without a team id it only logs.
			view.findViewById(R.id.top_box).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					final String team_idref = player.getPropertyValue("team-idref");
		            if (team_idref.length() == 0) {
		            	Diagnostics.e(TAG(), "stats_container.onClick(), team_idref.length() == 0");
		            } else {
		            	Intent intent = new Intent(v.getContext(), PlayerProfile.class);
						intent.putExtra("player_id", player.getID());
						intent.putExtra("team-idref", team_idref);
						intent.putExtra("screen_name", player.getScreenName());
						intent.putExtra("league", mLeague);
						Bundle bundle = new Bundle();
						bundle.putParcelable("player", player);
						intent.putExtra("player", bundle);
						v.getContext().startActivity(intent);
						winDialog.dismiss();
		            }
				}
			});
			
			// Tapping any of the three stat rows just closes the dialog.
			view.findViewById(R.id.stats_row_1).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					winDialog.dismiss();
				}
			});
			
			view.findViewById(R.id.stats_row_2).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					winDialog.dismiss();
				}
			});
			
			view.findViewById(R.id.stats_row_3).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					winDialog.dismiss();
				}
			});
			
			winDialog.setContentView(view);
			winDialog.show();
		} catch(Exception e) {
			Diagnostics.e(TAG, e);
		}
	}

	/**
	 * Page changes need no basketball-specific handling.
	 */
	@Override
	protected void onActionsPageSelected(int i) {
	}
	
	/**
	 * Builds the comma-separated topic list for the live feed. It is empty when there is no event,
	 * the event should not connect, or its abbreviation is empty. Sport code 4 gets a scoreboard
	 * topic plus four gametracker topics. Code 5 gets a scoreboard topic, plus the four
	 * gametracker topics only for enhanced events. With quoteItems each topic is wrapped in double
	 * quotes, giving "a","b" instead of a,b, and there is no trailing comma.
	 */
	@Override
	protected String getTopicParam(boolean quoteItems) {
		StringBuilder topics = new StringBuilder();
		if (mEvent == null) {
			return topics.toString();
		}
		
		if (mEvent.shouldConnectToTorq()) {
			String cbsId = mEvent.getPropertyValue("cbs-abbr");
			if (cbsId.length() > 0) {
				
				if (4 == mEvent.getSportCode()) {
					if (quoteItems) {
						topics.append('"');
					}
					topics.append("/nba/scoreboard/").append(cbsId);
					if (quoteItems) {
						topics.append('"');
					}
					topics.append(',');
					if (quoteItems) {
						topics.append('"');
					}
					topics.append("/nba/gametracker/").append(cbsId).append("/ps");
					if (quoteItems) {
						topics.append('"');
					}
					topics.append(',');
					if (quoteItems) {
						topics.append('"');
					}
					topics.append("/nba/gametracker/").append(cbsId).append("/rosters");
					if (quoteItems) {
						topics.append('"');
					}
					topics.append(',');
					if (quoteItems) {
						topics.append('"');
					}
					topics.append("/nba/gametracker/").append(cbsId).append("/plays");
					if (quoteItems) {
						topics.append('"');
					}
					topics.append(',');
					if (quoteItems) {
						topics.append('"');
					}
					topics.append("/nba/gametracker/").append(cbsId).append("/ts");
					if (quoteItems) {
						topics.append('"');
					}
					
				} else if (5 == mEvent.getSportCode()) {
					if (quoteItems) {
						topics.append('"');
					}
					topics.append("/ncaab/scoreboard/").append(cbsId);
					if (quoteItems) {
						topics.append('"');
					}
					if (mEvent.isEnhancedTorq()) {
						topics.append(',');
						if (quoteItems) {
							topics.append('"');
						}
						topics.append("/ncaab/gametracker/").append(cbsId).append("/ps");
						if (quoteItems) {
							topics.append('"');
						}
						topics.append(',');
						if (quoteItems) {
							topics.append('"');
						}
						topics.append("/ncaab/gametracker/").append(cbsId).append("/rosters");
						if (quoteItems) {
							topics.append('"');
						}
						topics.append(',');
						if (quoteItems) {
							topics.append('"');
						}
						topics.append("/ncaab/gametracker/").append(cbsId).append("/plays");
						if (quoteItems) {
							topics.append('"');
						}
						topics.append(',');
						if (quoteItems) {
							topics.append('"');
						}
						topics.append("/ncaab/gametracker/").append(cbsId).append("/ts");
						if (quoteItems) {
							topics.append('"');
						}
					}
				}
			}
		}
		return topics.toString();
	}

}
