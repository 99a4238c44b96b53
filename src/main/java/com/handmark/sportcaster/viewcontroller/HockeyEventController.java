/*
 * Builds the hockey screens of an event view on top of EventController. It picks the scoreboard
 * (HUD) layout by game state and fills the live HUD with score, period, clock, power-play state
 * and shots on goal. It also supplies a game-info pager whose pages hold stars, key players, team
 * comparisons and player stat tables. A play-by-play pager lists actions by period, adds a scoring
 * and penalty summary, and on wide enough screens draws a rink with one dot per located shot;
 * tapping a dot opens a popup whose arrows step through the shots in list order. The inner
 * adapters read the controller's shared state directly: mEvent, the two teams, team colors, league
 * code and screen size.
 */
package com.handmark.sportcaster.viewcontroller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.data.sports.KeyPlayers;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.SportsRating;
import com.handmark.data.sports.Team;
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
import com.handmark.utils.SubSectionHeader;
import com.handmark.utils.TeamComparisonItem;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Controller for one hockey event. The constructors only forward to EventController, and TAG()
 * gives the base class this class's log tag.
 */
public class HockeyEventController extends EventController {	
	
	private static final String TAG = "HockeyEventController";
	
	@Override
	protected String TAG(){
		return TAG;
	}
	
	public HockeyEventController(BaseFragment fragment, String eventid) {
		super(fragment, eventid);
	}

	public HockeyEventController(BaseActivity activity) {
		super(activity);
	}

	/**
	 * Game-info list adapter that adds two row kinds to the base adapter: NhlStarsItem entries
	 * draw themselves, and Player entries become a name plus a row of star characters. Any other
	 * item falls through to GameInfoAdapter.getView.
	 */
	private class HockeyInfoAdapter extends GameInfoAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object item = getItem(position);
            if(item instanceof NhlStarsItem)
                return ((NhlStarsItem)item).getView(convertView, parent);
            if(item instanceof Player){
                // The inflated view's id is set to the layout id, so a recycled view is reused
                // only if it was built from this same layout; otherwise a fresh one is inflated.
                if(convertView == null || convertView.getId() != R.layout.nhl_star_item){
                    convertView = LayoutInflater.from(HockeyEventController.this.getContext()).inflate(R.layout.nhl_star_item, null);
                    convertView.setId(R.layout.nhl_star_item);
                }
                Player player = (Player)item;
                TextView text = (TextView) convertView.findViewById(R.id.text);
                text.setText(player.getFullName());
                TextView stars = (TextView) convertView.findViewById(R.id.stars);
                ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
                ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
                ThemeHelper.setPrimaryTextColor(text);
                ThemeHelper.setPrimaryTextColor(stars);
                StringBuilder sb = new StringBuilder();
                // Players added by onAddOtherGameInfoItems are filtered to those with a star
                // rating, so getRatingByType returns a value for them. The parsed count becomes
                // that many black-star characters, e.g. a value of 2 gives two stars; a count of
                // zero or below leaves the text empty.
                int nStars = Utils.ParseInteger(player.getRatingByType("star").getValue());
                for(int j=0; j<nStars; j++)
                    sb.append('\u2605');
                stars.setText(sb);
                return convertView;
            }
            return super.getView(position, convertView, parent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_details_include;
    }

    /**
     * Chooses the HUD layout: pre-event when there is no event yet or it has not started,
     * mid-event while it is live, and post-event in every other case.
     */
    @Override
    protected int getHudLayoutId(SportsEvent event) {
        int hudId = R.layout.hud_nhl_postevent;
        if(event == null) {
            hudId = R.layout.hud_nhl_preevent;
        } else {
            if (event.isPreEvent()) {
                hudId = R.layout.hud_nhl_preevent;
            } else if (event.isLive()) {
                hudId = R.layout.hud_nhl_midevent;
            }
        }
        return hudId;
    }

    /**
     * Fills the live HUD. Scores come from each team, the period label and clock from mEvent, the
     * channel from the event argument, and power-play state from each team's strength property.
     * Text colors follow the current theme, and the power-play strip switches between dark and
     * light background drawables.
     */
    @Override
    protected void updateHudMidevent(SportsEvent event, Team aTeam, Team hTeam, View hudview) {

        TextView away_score = (TextView)hudview.findViewById(R.id.away_score);
        TextView home_score = (TextView)hudview.findViewById(R.id.home_score);
        TextView away_sog = (TextView)hudview.findViewById(R.id.away_sog);
        TextView home_sog = (TextView)hudview.findViewById(R.id.home_sog);
        TextView bottom_box_text = (TextView)hudview.findViewById(R.id.bottom_box_text);
        TextView event_period = (TextView)hudview.findViewById(R.id.event_period);
        TextView event_timeremaining = (TextView)hudview.findViewById(R.id.event_timeremaining);
        TextView event_network = (TextView)hudview.findViewById(R.id.event_network);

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
        ThemeHelper.setSecondaryTextColor(away_sog);
        ThemeHelper.setSecondaryTextColor(home_sog);

        if (ThemeHelper.isDarkTheme()) {
            hudview.findViewById(R.id.powerplay_container).setBackgroundResource(R.drawable.hud_bg_dk);
        } else {
            hudview.findViewById(R.id.powerplay_container).setBackgroundResource(R.drawable.hud_bg_lt);
        }

        away_score.setText(aTeam.getScore());
        home_score.setText(hTeam.getScore());

        String remaining = mEvent.getTimeRemaining();
        StringBuilder sb = new StringBuilder();
        int period = Utils.ParseInteger(mEvent.getPeriod());

        boolean isEndofPeriod = false;

        // Any of these three clock strings counts as a finished period. For regulation periods
        // this switches the label to the period-end format and blanks the clock, which is then
        // hidden below.
        if (remaining.equals("0:00") || remaining.equals(":00") || remaining.equals("00.0")) {
            isEndofPeriod = true;
        }

        // Periods past the third are overtime. In the postseason each extra period is numbered
        // from one, with the number shown only from the second on: period 4 gives OT and period 6
        // gives 3OT. In the regular season period 4 is OT and any later period is labelled SO.
        if(period > 3) {
            if(mEvent.isPostSeason()) {
                int ot_period = period - 3;
                if(ot_period > 1)
                    sb.append(ot_period);
                sb.append("OT");
            } else {
                if (period == 4) {
                    sb.append("OT ");
                } else{
                    sb.append("SO");
                }
            }
        } else {
            // Regular periods use the short format with three regulation periods. At period end
            // format_period_end wraps that text and remaining is cleared.
            String periodStr = Utils.formatPeriodShort(mEvent.getPeriod(), 3);
            if(isEndofPeriod) {
                sb.append(getContext().getString(R.string.format_period_end, periodStr));
                remaining = "";
            } else {
                sb.append(periodStr);
            }
        }

        // NETWORK LOGO
        String network = event.getTVChannel();
        // An empty channel hides the network text. One specific channel value swaps the text for a
        // logo image; any other value is shown as text.
        if(network.length() > 0) {
            if(network.equals("CBS")) {
                ImageView cbs_logo = (ImageView)hudview.findViewById(R.id.event_cbs_logo);
                cbs_logo.setImageResource(R.drawable.cbs_logo);
                cbs_logo.setVisibility(View.VISIBLE);
                event_network.setVisibility(View.GONE);
            } else
                event_network.setText(network);
        } else
            event_network.setVisibility(View.GONE);

        // The label is upper-cased only after it is fully built, so both the format resource and
        // the OT or SO text come out in capitals.
        event_period.setText(sb.toString().toUpperCase());

        // Period 5 outside the postseason is the shootout. The clock slot shows each team's stat
        // 615 as away-home, both power-play indicators are set to off, and the bottom box reads
        // SHOOTOUT. This branch skips the strength logic.
        if (period == 5 && !mEvent.isPostSeason()) {
            // Shoot Out
            StringBuilder shoot_out_score = new StringBuilder();
            shoot_out_score.append(aTeam.getStatValue(615));
            shoot_out_score.append("-");
            shoot_out_score.append(hTeam.getStatValue(615));
            event_timeremaining.setText(shoot_out_score);
            ImageView iv = (ImageView)hudview.findViewById(R.id.away_powerplay);
            if (ThemeHelper.isDarkTheme()) {
                iv.setImageResource(R.drawable.ind_hud_off_black);
            } else {
                iv.setImageResource(R.drawable.ind_hud_off_white);
            }
            iv = (ImageView)hudview.findViewById(R.id.home_powerplay);
            if (ThemeHelper.isDarkTheme()) {
                iv.setImageResource(R.drawable.ind_hud_off_black);
            } else {
                iv.setImageResource(R.drawable.ind_hud_off_white);
            }
            bottom_box_text.setText("SHOOTOUT");
        } else {
            if(remaining.length() > 0) {
                event_timeremaining.setText(remaining);
                event_timeremaining.setVisibility(View.VISIBLE);
            } else
                event_timeremaining.setVisibility(View.GONE);

            // Skater counts come from each team's strength property, parsed to integers. They
            // drive both the indicators and the bottom text.
            int away_strength = Utils.ParseInteger(aTeam.getPropertyValue("strength"));
            int home_strength = Utils.ParseInteger(hTeam.getPropertyValue("strength"));

            ImageView iv = (ImageView)hudview.findViewById(R.id.away_powerplay);
            // A team's indicator lights only when it has strictly more skaters than the other, so
            // equal counts leave both off. The drawable variant follows the dark or light theme.
            if (away_strength <= home_strength) {
                if (ThemeHelper.isDarkTheme()) {
                    iv.setImageResource(R.drawable.ind_hud_off_black);
                } else {
                    iv.setImageResource(R.drawable.ind_hud_off_white);
                }
            } else {
                if (ThemeHelper.isDarkTheme()) {
                    iv.setImageResource(R.drawable.ind_hud_on_black);
                } else {
                    iv.setImageResource(R.drawable.ind_hud_on_white);
                }
            }
            iv = (ImageView)hudview.findViewById(R.id.home_powerplay);
            if (home_strength <= away_strength) {
                if (ThemeHelper.isDarkTheme()) {
                    iv.setImageResource(R.drawable.ind_hud_off_black);
                } else {
                    iv.setImageResource(R.drawable.ind_hud_off_white);
                }
            } else {
                if (ThemeHelper.isDarkTheme()) {
                    iv.setImageResource(R.drawable.ind_hud_on_black);
                } else {
                    iv.setImageResource(R.drawable.ind_hud_on_white);
                }
            }

            // Five against four either way reads POWER PLAY, and five against five reads EVEN
            // STRENGTH. Every other pair is written larger ON smaller: strengths 3 and 5 give 5 ON
            // 3, and 4 and 4 give 4 ON 4.
            if ((away_strength == 5 && home_strength == 4) || (away_strength == 4 && home_strength == 5)) {
                bottom_box_text.setText("POWER PLAY");

            } else if (away_strength == 5 && home_strength == 5) {
                bottom_box_text.setText("EVEN STRENGTH");
            } else{
                sb = new StringBuilder();
                if(away_strength > home_strength) {
                    sb.append(away_strength);
                    sb.append(" ON ");
                    sb.append(home_strength);
                } else {
                    sb.append(home_strength);
                    sb.append(" ON ");
                    sb.append(away_strength);
                }
                bottom_box_text.setText(sb);
            }
        }

        // Shots on goal for each side. A missing value shows as 0. Both spans start at the
        // prefix's length, so only the number after SOG: gets theme color 1 and bold style.
        String shots_on_goal = aTeam.getPropertyValue("score-attempts-on-goal");
        SpannableStringBuilder sog = new SpannableStringBuilder();
        sog.append("SOG: ");
        int start = sog.length();
        if(shots_on_goal.length() == 0)
            shots_on_goal = "0";
        sog.append(shots_on_goal);
        sog.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(1)), start, sog.length(), 0);
        sog.setSpan(new StyleSpan(Typeface.BOLD), start, sog.length(), 0);
        away_sog.setText(sog);

        shots_on_goal = hTeam.getPropertyValue("score-attempts-on-goal");
        sog = new SpannableStringBuilder();
        sog.append("SOG: ");
        start = sog.length();
        if(shots_on_goal.length() == 0)
            shots_on_goal = "0";
        sog.append(shots_on_goal);
        sog.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(1)), start, sog.length(), 0);
        sog.setSpan(new StyleSpan(Typeface.BOLD), start, sog.length(), 0);
        home_sog.setText(sog);
    }

    /**
     * Image-load callback that shows the bitmap in an ImageView. The URL is fixed at construction,
     * and the optional Rect is returned from getScaledRect; it is null when the two-argument
     * constructor is used.
     */
    class ImageCallback extends ImageLoader.AbsLoadImageCallback {

        String url;
        Rect rc;

        public ImageCallback(String surl, View v) {
            super(null, v);
            url = surl;
        }

        public ImageCallback(String surl, View v, Rect rect) {
            super(null, v);
            url = surl;
            rc = rect;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public Rect getScaledRect() {
            return rc;
        }

        @Override
        public void stub() {
        }

        /**
         * A bitmap already in the cache takes the same path as a freshly loaded one.
         */
        @Override
        protected void onExisting(Bitmap bitmap) {
            onReady(bitmap);

        }

        /**
         * The target view must be an ImageView; on success it is made visible. Running out of
         * memory prints the trace and calls Utils.tryMemoryRecovery, and any other exception, such
         * as a failed cast, is only printed.
         */
        @Override
        protected void onReady(Bitmap bitmap) {
            try {
                ImageView iv = (ImageView)view;
                iv.setImageBitmap(bitmap);
                iv.setVisibility(View.VISIBLE);
            }
            catch (OutOfMemoryError e) {
                e.printStackTrace();
                Utils.tryMemoryRecovery();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Game-info pager for hockey. Every page adapter is a HockeyInfoAdapter, and the hockey hooks
     * add stars or key players, three team comparisons, and goalie or skater stat tables to the
     * buckets made by addDefaultBuckets.
     */
    private class HockeyGameInfoPagerAdapter extends GameInfoPagerAdapter{


        HockeyGameInfoPagerAdapter(SportsEvent event, Team aTeam, Team hTeam) {
			refresh(event, aTeam,  hTeam);
		}
		
		
		
		/**
		 * The away team's sport code is set to the league before the teams are handed to a page
		 * adapter.
		 */
		@Override
		protected void onSetTeams(GameInfoAdapter adapter){
			mAwayTeam.setSportCode(mLeagueInt);
			adapter.setTeams(mAwayTeam, mHomeTeam);
		}
		
		/**
		 * Rebuilds the pages from scratch. The old page count is recorded before clearing, the
		 * default buckets are added again for the given event and teams, and the pager is notified
		 * before the base refresh runs.
		 */
		public void refresh(SportsEvent event, Team aTeam, Team hTeam){
			int count = mItems.size();
			mItems.clear();
			addDefaultBuckets(HockeyEventController.this, event, aTeam, hTeam);
			notifyDataSetChanged();
			// When a refresh grows the pager from one page to three and it is attached to a
			// container, the middle page is selected, so the view lands on index 1 instead of the
			// first page.
			if(count==1 && mItems.size()==3 && mContainer!=null){
				mContainer.setCurrentItem(1);
			}
			super.refresh(event, aTeam, hTeam);
		}

		@Override
		protected GameInfoAdapter createGameInfoAdapter(int index){
			return new HockeyInfoAdapter();
		}
		
		/**
		 * Adds the top-of-page items. With exactly three awards a STARS header and the stars card
		 * go first; with exactly two, a KEY PLAYERS header and key-player block are appended; with
		 * no awards the stars list is derived from player ratings. Any other award count adds
		 * nothing here. The base hook runs last in each case.
		 */
		@Override
		protected void onAddOtherGameInfoItems(Bucket bucket, SportsEvent event, Team aTeam, Team hTeam){
			if(event != null && event.getAwardCount()>0){
				// Both are inserted at index 0, so inserting the card first and the header second
				// leaves the header on top.
				if(event.getAwardCount()==3){
					bucket.items.add(0, new NhlStarsItem());
					bucket.items.add(0, new SectionHeader("STARS"));
				}
				else if(event.getAwardCount()==2){
					// Key players use the league code and take the away and home team colors for
					// their two sides.
					NhlKeyPlayers keyPlayers = new NhlKeyPlayers(event, mLeagueInt);
					keyPlayers.setSideColors(mAwayColorInt, mHomeColorInt);
					bucket.items.add(new SectionHeader("KEY PLAYERS"));
					bucket.items.add(keyPlayers);
				}
			}
			else{
				// Collects every player from both rosters who has a star rating, skipping empty
				// roster slots.
				ArrayList<Player> players = new ArrayList<Player>();
				HashMap<String, String> playerids = new HashMap<String, String>();
				int count = aTeam.getPlayersCount();
				for(int i=0; i<count; i++){
					Player player = aTeam.getPlayerByPosition(i);
					if(player==null)
						continue;
					SportsRating rating = player.getRatingByType("star");
					if(rating==null)
						continue;
					// The id map keeps a player listed once even if the same id shows up twice or
					// on both teams; the first occurrence wins.
					if(playerids.containsKey(player.getID()))
						continue;
					playerids.put(player.getID(), player.getID());
					players.add(player);
				}
				count = hTeam.getPlayersCount();
				for(int i=0; i<count; i++){
					Player player = hTeam.getPlayerByPosition(i);
					if(player==null)
						continue;
					SportsRating rating = player.getRatingByType("star");
					if(rating==null)
						continue;
					if(playerids.containsKey(player.getID()))
						continue;
					playerids.put(player.getID(), player.getID());
					players.add(player);
				}
				if(players.size()>0){
					// Sorts by parsed star value, highest first. Equal values keep roster order,
					// because Collections.sort is stable.
					Collections.sort(players, new Comparator<Player>() {

						@Override
						public int compare(Player p0, Player p1) {
							int rating0 = Utils.ParseInteger(p0.getRatingByType("star").getValue());
							int rating1 = Utils.ParseInteger(p1.getRatingByType("star").getValue());
							if(rating0<rating1)
								return 1;
							if(rating0>rating1)
								return -1;
							return 0;
						}
					});
					// Each player is inserted at index 0, which reverses the sorted order: ratings
					// sorted as 3, 2, 1 end up as 1, 2, 3, and the STARS header added last sits
					// above them.
					for(Player p : players)
						bucket.items.add(0, p);
					bucket.items.add(0, new SectionHeader("STARS"));
				}
			}

			super.onAddOtherGameInfoItems(bucket, event, aTeam, hTeam);
		}

		/**
		 * Builds up to three comparison rows (goals scored, goals against, power plays) from team
		 * rank stats and their rank keys. A row that createTeamComparison returns as null is
		 * dropped. A null bucket or team returns at once.
		 */
		@Override
		protected void onAddTeamComparisons(Bucket bucket, Team lhsTeam, Team rhsTeam) {
			if(bucket==null || lhsTeam==null || rhsTeam==null)
				return;
			ArrayList<Object> comparisons = new ArrayList<Object>();
			TeamComparisonItem item = createTeamComparison(lhsTeam, rhsTeam,
					"team-rank-stats-gfavg",
					"team-rank-stats-gfavg-rank", "GOALS SCORED", false);
			if(item!=null){
				item.setSideColors(mAwayColorInt, mHomeColorInt);
				comparisons.add(item);
			}
			item = createTeamComparison(lhsTeam, rhsTeam,
					"team-rank-stats-gaavg",
					"team-rank-stats-gaavg-rank", "GOALS AGAINST", false);
			if(item!=null){
				item.setSideColors(mAwayColorInt, mHomeColorInt);
				comparisons.add(item);
			}
			item = createTeamComparison(lhsTeam, rhsTeam,
					"team-rank-stats-powerplay",
					"team-rank-stats-powerplay-rank", "POWER PLAYS", true);
			if(item!=null){
				item.setSideColors(mAwayColorInt, mHomeColorInt);
				comparisons.add(item);
			}
			// The section header is appended only together with its rows, so a bucket never ends
			// with an empty TEAM COMPARISONS header.
			if(comparisons.size()>0){
				bucket.items.add(new SectionHeader("TEAM COMPARISONS"));
				bucket.items.addAll(comparisons);
			}
		}

        /**
         * Flattens every stat group of every player on the team into one list, sorts it with
         * StatsComparator, then walks it and starts a new StatGroupHeader whenever the group key
         * differs from the previous one. This gives one header per run of equal keys, so it
         * depends on the sort placing equal keys next to each other.
         */
        @Override
        protected void addPlayerStats(Bucket bucket, Team team)
        {
            ArrayList<Player.StatGroup> statgroups = new ArrayList<Player.StatGroup>();
            int count = team.getPlayersCount();
            for(int i = 0; i < count; i++)
            {
                Player player = team.getPlayerByPosition(i);
                if(player != null)
                {
                    // Each player is tagged with its team id before its groups are collected.
                    player.setProperty("team-idref", team.getID());
                    int groupcount = player.getStatGroupCount(0);
                    for(int s = 0; s < groupcount; s++)
                    {
                        Player.StatGroup group = player.getStatGroup(s);
                        statgroups.add(group);
                    }
                }
            }
            if(statgroups.size() > 0)
            {
                // curgroup starts at -1, so the first group opens a header unless its key is -1.
                Collections.sort(statgroups, new StatsComparator());
                int curgroup = -1;
                for(Player.StatGroup group : statgroups)
                {
                    if(group.key != curgroup)
                    {
                        StatGroupHeader header = new StatGroupHeader();
                        header.key = group.key;
                        // Groups with key 602 get the four-column header labelled GOALIE, SA, GA,
                        // SV, %; every other key gets the five-column SKATER header. Rows below
                        // use the matching 4- or 5-column item layout.
                        if(group.key == 602) {
                            header.labels = new String[]{"GOALIE", "SA", "GA", "SV", "%"};
                            header.layout_id = R.layout.playerstats_header_4;
                        }
                        else
                        {
                            header.labels = new String[]{"SKATER", "G", "A", "+/-", "SOG", "PIM"};
                            header.layout_id = R.layout.playerstats_header_5;
                        }
                        bucket.items.add(header);
                        curgroup = group.key;
                    }
                    if(group.key == 602)
                        group.layout_id = R.layout.playerstats_item_4;
                    else
                        group.layout_id = R.layout.playerstats_item_5;
                    bucket.items.add(group);
                }
            }
        }
    }

	/**
	 * Key-player block that chooses which four stats fill the four stat slots, based on the
	 * player's position.
	 */
	private class NhlKeyPlayers extends KeyPlayers{
		
		NhlKeyPlayers(SportsEvent event, int leagueint){
			super(event, leagueint);
		}
		
		@Override
		protected void onDisplayAvailableStats(SportsObject player, View view){
			if(view!=null){
				// A position of G fills the slots with W, SO, GAA and SVP; any other position gets
				// G, A, PTS and PIM. The view is made visible only after the slots are set, and a
				// null view is skipped.
				if(player.getPropertyValue("position").equals("G")){
					handleSetStat(view, R.id.stat1, player, "W");
					handleSetStat(view, R.id.stat2, player, "SO");
					handleSetStat(view, R.id.stat3, player, "GAA");
					handleSetStat(view, R.id.stat4, player, "SVP");
				}
				else{
					handleSetStat(view, R.id.stat1, player, "G");
					handleSetStat(view, R.id.stat2, player, "A");
					handleSetStat(view, R.id.stat3, player, "PTS");
					handleSetStat(view, R.id.stat4, player, "PIM");
				}
				view.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Game-info row for the three-award case: one card with up to three slots, each filled from
	 * mEvent's award at the same index.
	 */
	private class NhlStarsItem {
		public View getView(View convertView, ViewGroup parent) {
			// check to see if you can reuse the layout
			if (convertView == null || convertView.getId() != R.layout.gameinfo_nhl_stars) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.gameinfo_nhl_stars, null);
				convertView.setId(R.layout.gameinfo_nhl_stars);
			}

			parent.getResources();

			int[] layoutids = new int[] { R.id.star1_layout, R.id.star2_layout,
					R.id.star3_layout };
			// A missing award or slot leaves that slot untouched and moves on to the next index.
			for (int i = 0; i < 3; i++) {
				SportsObject award = mEvent.getAward(i);
				View layout = convertView.findViewById(layoutids[i]);
				if(award == null || layout == null)
                    continue;

                // A Player is built from the award's player id (set under both id keys), name and
                // team id. It carries no other data and is stored as the slot's tag for
                // mOnClickListener.
                Player player = new Player();
                player.setProperty("id", award.getPropertyValue("player-id"));
                player.setProperty("cbs-id", award.getPropertyValue("player-id"));
                player.setProperty("full", award.getPropertyValue("player-name"));
                player.setProperty("team-idref", award.getPropertyValue("team-id"));

                String iconUrl = player.getProfileIconUrl(mLeagueInt);
                if(iconUrl != null) {
                    ImageView iv = (ImageView) layout.findViewById(R.id.star_icon);
                    iv.setImageResource(R.drawable.roster_icon);
                    ImageLoader.displayCachedImage(new ImageCallback(iconUrl, iv), iv);
                }

                TextView tv = (TextView) layout.findViewById(R.id.star_name);
                ThemeHelper.setPrimaryTextColor(tv);
                tv.setTypeface(Configuration.getProximaNovaBoldFont());
                tv.setText(award.getPropertyValue("player-name"));

                tv = (TextView) layout.findViewById(R.id.star_team);
                ThemeHelper.setSecondaryTextColor(tv);
                String teamId = award.getPropertyValue("team-id");
                // The team label is the away team's abbreviation when the award's team id equals
                // the away team's id property, and the home team's in every other case, including
                // an empty team id.
                if(teamId.equals(mAwayTeam.getPropertyValue("cbs-id"))){
                    tv.setText(mAwayTeam.getAbbreviatedName().toUpperCase());
                } else {
                    tv.setText(mHomeTeam.getAbbreviatedName().toUpperCase());
                }

                tv = (TextView) layout.findViewById(R.id.star_text);
                StringBuilder sb = new StringBuilder();
                // The award's value is parsed as the star count, so 3 gives three black-star
                // characters. On the dark theme they use a fixed near-white rgb(242,242,242);
                // otherwise they use the accent_light color.
                int nStars = Utils.ParseInteger(award.getPropertyValue("value"));
                for(int j=0; j<nStars; j++)
                    sb.append('\u2605');

                if(ThemeHelper.isDarkTheme()) {
                    tv.setTextColor(Color.rgb(242,242,242));
                } else {
                    tv.setTextColor(ContextCompat.getColor(getContext(), R.color.accent_light));
                }
                tv.setText(sb);

                ThemeHelper.setSelectorBackground(layout);
                layout.setOnClickListener(mOnClickListener);
                layout.setTag(player);
            }

			return convertView;
		}
	}

    /**
     * Factories the base controller calls to get the hockey game-info and play-by-play pagers.
     */
    @Override
    protected GameInfoPagerAdapter createGameInfoPagerAdapter(SportsEvent e, Team away, Team home) {
        return new HockeyGameInfoPagerAdapter(e, away, home);
    }

    @Override
    protected EventActionsPagerAdapter createActionsPagerAdapter(SportsEvent e) {
        return new HockeyActionsPagerAdapter(e);
    }

	/**
	 * While a shot dot is selected, real is the original dot, now hidden, and temp is an animated
	 * black copy added to the same container. hideActiveShot undoes both.
	 */
	private class ActiveShotHolder {
		View temp;
		View real;
	}

	/**
	 * One plotted shot: the action it came from, its pixel centre on the rink view after scaling,
	 * and whether it was a goal. Only score actions set made.
	 */
	private class HockeyShot {
		SportsAction action;
		double x;
		double y;
		boolean made;

		HockeyShot(){
			made = false;
		}
		
	}

	/**
	 * Play-by-play adapter for the SUMMARY page. It regroups its actions into a SCORING section
	 * and a PENALTIES section, each split by period, and draws rows with a two-line score column
	 * per team.
	 */
	private class ScoringActionsAdapter extends HockeyActionsAdapter {		
		ScoringActionsAdapter(int position){
			super(position);
		}
		
		@Override
		public String TAG(){
			return "ScoringActionsAdapter";
		}

		@Override
		protected void refreshFieldContent(View fieldview){
			// The base call runs first, while mItems still holds only actions, so the rink dots
			// are built from them before the list is reordered and headers are inserted.
			super.refreshFieldContent(fieldview);
			// Orders actions by type constant, with plain plays counted as scores so they group
			// with goals. Collections.sort is stable, so incoming order within each group
			// survives. Non-action items compare as equal.
			Collections.sort(mItems, new Comparator<Object>() {
				@Override
				public int compare(Object o1, Object o2) {
					if(o1 instanceof SportsAction && o2 instanceof SportsAction){
						SportsAction action0 = (SportsAction)o1;
						SportsAction action1 = (SportsAction)o2;
						int type0 = action0.getActionType();
						if(type0==SportsAction.ACTION_HOCKEY_PLAY)
							type0 = SportsAction.ACTION_HOCKEY_SCORE;
						int type1 = action1.getActionType();
						if(type1==SportsAction.ACTION_HOCKEY_PLAY)
							type1 = SportsAction.ACTION_HOCKEY_SCORE;
						if(type0<type1)
							return -1;
						if(type0>type1)
							return 1;
						return 0;
					}
					return 0;
				}
			});
			ArrayList<Object> finallist = new ArrayList<Object>();
			int curperiod = -1;
			int curaction = -1;
			for(Object item : mItems){
				if(!(item instanceof SportsAction))
					continue;
				SportsAction action = (SportsAction)item;
				int nType = action.getActionType();
				if(nType==SportsAction.ACTION_HOCKEY_PLAY)
					nType = SportsAction.ACTION_HOCKEY_SCORE; // grouped together with goals
				// A section header is emitted each time the grouped type changes. Types other than
				// score or penalty change curaction without adding a header.
				if(nType!=curaction){
					if(nType==SportsAction.ACTION_HOCKEY_SCORE)
						finallist.add(new SectionHeader("SCORING"));
					else if(nType==SportsAction.ACTION_HOCKEY_PENALTY){
						finallist.add(new SectionHeader("PENALTIES"));
						// Resetting curperiod makes the penalties restart their period subheaders,
						// even for a period already shown under SCORING.
						curperiod = -1;
					}
					curaction = nType;
				}
				int period = Utils.ParseInteger(action.getPropertyValue("period-value"));
				// A subheader appears only when the period rises: actions in periods 1, 1, 2, 2
				// give headers for periods 1 and 2. A lower period after a higher one adds no
				// header and falls under the previous one. Three regulation periods are assumed.
				if(period!=curperiod){
					if(period>curperiod){
						EventActionsHeader header = new EventActionsHeader();
						header.isPostSeason = mEvent.isPostSeason();
						header.period = period;
						header.regulation_periods = 3;
						header.leagueint = mLeagueInt;
						header.aType = curaction;
						SubSectionHeader subheader = new SubSectionHeader(header.getLabel());
						finallist.add(subheader);
						curperiod = period;
					}
				}
				finallist.add(item);
			}
			mItems.clear();
			mItems.addAll(finallist);
		}

		 /**
		  * Action rows use nhl_pbp_score_item; everything else, such as the section and period
		  * headers, goes to the base adapter.
		  */
		 @Override
		 public View getView(int position, View convertView, ViewGroup parent) {
			 Object item = getItem(position);
			 if(item instanceof SportsAction){
				 SportsAction action = (SportsAction)item;
				 if(convertView==null || convertView.getId()!=R.layout.nhl_pbp_score_item){
					 convertView = LayoutInflater.from(getContext()).inflate(R.layout.nhl_pbp_score_item, null);
					 convertView.setId(R.layout.nhl_pbp_score_item);
					 convertView.findViewById(R.id.away_stroke).setBackgroundColor(awayColorInt);
					 convertView.findViewById(R.id.home_stroke).setBackgroundColor(homeColorInt);
				 }
				 String location = action.getPropertyValue("location");
				 // Only actions with a location can be tapped to open their shot. Others get the
				 // non-shot listener and a transparent background.
				 if(location.length()>0){
					 ThemeHelper.setSelectorBackground(convertView);
					 convertView.setOnClickListener(mOnClickShotItem);
					 convertView.setTag(item);
				 }
				 else{
					 convertView.setOnClickListener(mOnClickNonShotItem);
					 convertView.setBackgroundColor(Color.TRANSPARENT);
				 }

				 TextView desc = (TextView) convertView.findViewById(R.id.comment);
				 desc.setTypeface(Configuration.getProximaNovaRegFont());
				 // Every "GOAL " substring is removed from the description, since replace affects
				 // all occurrences and not just a leading one.
				 desc.setText(action.getActionDesc().replace("GOAL ", ""));
				 TextView time = (TextView) convertView.findViewById(R.id.time);
				 time.setTypeface(Configuration.getProximaNovaRegFont());
				 String scoreType = action.getPropertyValue("score-attempt-type");
				 // Shootout attempts show GOAL or MISS, chosen by action type, in place of a clock
				 // time. Other rows show the elapsed period time.
				 if(scoreType.equals("shootout")){
					 if(action.getActionType() == SportsAction.ACTION_HOCKEY_SCORE) // score
						 time.setText("GOAL");
					 else
						 time.setText("MISS");
				 }
				 else
					 time.setText(action.getPropertyValue("period-time-elapsed"));

				 ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
				 ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));

				 int clrComment = ThemeHelper.getColor(3);
				 int clrTime = ThemeHelper.getColor(1);
				 int clrScore = ThemeHelper.getColor(4);

				 // The last selected row is drawn with white text on its team's color.
				 if(position==lastSelectedPosition) {
					 clrComment = Color.WHITE;
					 clrTime = Color.WHITE;
					 clrScore = Color.WHITE;
				 }
				 desc.setTextColor(clrComment);
				 ((TextView) convertView.findViewById(R.id.time)).setTextColor(clrTime);
				 ((TextView) convertView.findViewById(R.id.away)).setTextColor(clrScore);
				 ((TextView) convertView.findViewById(R.id.home)).setTextColor(clrScore);
			
				 // A team id equal to awayTeamId marks the away side. Any other id, including an
				 // empty one, is treated as home.
				 boolean scoreTeamAway = false;
				 String teamid = action.getTeamId();
				 if(teamid.equals(awayTeamId)){
					 if(position==lastSelectedPosition)
						 convertView.setBackgroundColor(awayColorInt);
					 convertView.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);
					 convertView.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
					 scoreTeamAway = true;
				 }
				 else{
					 if(position==lastSelectedPosition)
						 convertView.setBackgroundColor(homeColorInt);
					 convertView.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
					 convertView.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);
				 }

				 // Penalties hide both score columns. Any other row shows two lines per side: the
				 // team abbreviation, then the score.
				 if(action.getActionType() == SportsAction.ACTION_HOCKEY_PENALTY) { // penalty
					 // no score to display for penalty
					 convertView.findViewById(R.id.away).setVisibility(View.GONE);
					 convertView.findViewById(R.id.home).setVisibility(View.GONE);
				 } else {
					 // score-team belongs to the acting team and score-team-opposing to the other,
					 // so the values are swapped by side. If home scores with score-team 3 and
					 // opposing 2, the away column reads 2 and the home column 3.
					 StringBuilder sb = new StringBuilder();
					 sb.append(mAwayTeam.getAbbreviatedName());
					 sb.append('\n');
					 if(scoreTeamAway){//score is for away team
						 sb.append(action.getPropertyValue("score-team"));
					 }
					 else{//score is for home team
						 sb.append(action.getPropertyValue("score-team-opposing"));
					 }
					 TextView tv = (TextView) convertView.findViewById(R.id.away);
					 tv.setTypeface(Configuration.getProximaNovaRegFont());
					 tv.setVisibility(View.VISIBLE);
					 tv.setText(sb);

					 sb = new StringBuilder();
					 sb.append(mHomeTeam.getAbbreviatedName());
					 sb.append('\n');
					 if(scoreTeamAway){//score is for away team
						 sb.append(action.getPropertyValue("score-team-opposing"));
					 }
					 else{//score is for home team
						 sb.append(action.getPropertyValue("score-team"));
					 }
					 tv = (TextView) convertView.findViewById(R.id.home);
					 tv.setTypeface(Configuration.getProximaNovaRegFont());
					 tv.setVisibility(View.VISIBLE);
					 tv.setText(sb);
				 }
			 }
			 else	 
				 convertView = super.getView(position, convertView, parent);
			 
			 return convertView;
		 }
	}

	/**
	 * Play-by-play adapter for every non-summary page. Besides list rows, it owns the rink header.
	 * refreshFieldContent turns each located action into a HockeyShot in pixel coordinates, then
	 * redraws the dots on a posted runnable. Tapping a dot marks it active and opens the side
	 * popup for that shot. shots keeps mItems order and drives the popup's previous and next
	 * arrows.
	 */
	class HockeyActionsAdapter extends EventActionsAdapter {
		private final ArrayList<HockeyShot> shots = new ArrayList<HockeyShot>();
		private ActiveShotHolder activeShot;
		private AbsoluteLayout shotContainer;

		/**
		 * Copies the controller's team ids and colors into the adapter's fields and records its
		 * page index. Any exception while reading them, such as a team that is not set yet, is
		 * logged, and the remaining fields stay unset.
		 */
		HockeyActionsAdapter(int position){
    		try{
            	awayTeamId = mAwayTeam.getPropertyValue("cbs-id");
            	homeTeamId = mHomeTeam.getPropertyValue("cbs-id");
    			awayColorInt = mAwayColorInt;
    			homeColorInt = mHomeColorInt;
    			tabIndex = position;
    		} catch (Exception e) {
                Diagnostics.e(TAG, e);
    		}
		}

		/**
		 * Restores the selected dot: stops the temp copy's animation, shows the real dot again,
		 * removes the copy and clears activeShot. It does nothing before any dot was added or
		 * while nothing is selected.
		 */
		@Override
		protected void hideActiveShot() {
			if(shotContainer != null && activeShot != null){
				activeShot.temp.clearAnimation();
				activeShot.real.setVisibility(View.VISIBLE);
				shotContainer.removeView(activeShot.temp);
				activeShot = null;
			}
		}

		@Override
		public String TAG(){
			return "HockeyActionsAdapter";
		}

		/**
		 * Adds the rink as a non-selectable list header, built once per adapter. Screens narrower
		 * than 400 get the plain list without a rink.
		 */
		@Override
		public void setListView(ListView listview){
			if(mScreenWidth<400){
				//too small, don't add shot chart;
				super.setListView(listview);
				return;
			}
			// The field size follows the screen width, and a width under 500 picks the smaller
			// rink image.
			if(mHeader==null){
				fieldWidth = Configuration.getScreenWidth();
				// For example, a 720-pixel-wide screen gives a field 432 pixels tall.
				fieldHeight = fieldWidth*384/640; // keep the 640x384 rink proportions
				mHeader = LayoutInflater.from(getContext()).inflate(R.layout.pbp_hockey_rink, null);
				if(fieldWidth < 500) {
					((ImageView)mHeader.findViewById(R.id.image_rink)).setImageResource(R.drawable.hockey_rink_small);
				} else {
					((ImageView)mHeader.findViewById(R.id.image_rink)).setImageResource(R.drawable.hockey_rink);
				}

				ImageView iv = (ImageView)mHeader.findViewById(R.id.logo);
				String url = TeamHelper.getTeamLogoUrl(getContext(), mLeague, mHomeTeamId, null, 250, "light");
				ImageLoader.displayLogo(new ImageCallback(url, iv), iv, mLeague);
				// Alpha 26 out of 255 makes the home team's logo a faint watermark behind the
				// rink.
				iv.setImageAlpha(26);

				if(mScreenWidth < 500) {
					// shrink the logo on small screens
					iv.getLayoutParams().height = Utils.getDIP(100);
					iv.getLayoutParams().width = Utils.getDIP(100);
				}

				// The header is attached before the base setListView runs. After that, the rink,
				// shot and side containers are sized to the computed field height.
				listview.addHeaderView(mHeader, null, false);

				super.setListView(listview);
				
				mHeader.findViewById(R.id.image_rink).getLayoutParams().height = (int)fieldHeight;
				mHeader.findViewById(R.id.shots_container).getLayoutParams().height = (int)fieldHeight;
				mHeader.findViewById(R.id.sides_container).getLayoutParams().height = (int)fieldHeight;
				mHeader.findViewById(R.id.away_side).setBackgroundColor(awayColorInt);
				mHeader.findViewById(R.id.home_side).setBackgroundColor(homeColorInt);
				// Tapping anywhere on the rink header calls hideShotInfo.
				mHeader.findViewById(R.id.header_root).setOnClickListener(
						new View.OnClickListener(){
							@Override
							public void onClick(View v) {
								hideShotInfo();

							}
				});
			} else {
				super.setListView(listview);
			}
		}

		@Override
		protected EventController getController() {
			return HockeyEventController.this;
		}

		/**
		 * Tablet landscape variant: the rink goes into the given side container instead of the
		 * list header. Height comes from getLandscapeTabletFieldHeight and width is derived from
		 * it. Each call builds a new header and uses the large rink image.
		 */
		@Override
		protected View setFieldContainer(FrameLayout container) {
			fieldHeight = getLandscapeTabletFieldHeight();
			// For example, a 480-pixel height gives an 800-pixel width.
			fieldWidth = fieldHeight*640/384; // keep the 640x384 rink proportions
			mHeader = LayoutInflater.from(getContext()).inflate(R.layout.pbp_hockey_rink, null);
			container.addView(mHeader);
			container.getLayoutParams().width = (int)fieldWidth;
			((ImageView)mHeader.findViewById(R.id.image_rink)).setImageResource(R.drawable.hockey_rink);
			ImageView iv = (ImageView)mHeader.findViewById(R.id.logo);
			String url = TeamHelper.getTeamLogoUrl(getContext(), mLeague, mHomeTeamId, null, 250, "light");
			ImageLoader.displayLogo(new ImageCallback(url, iv), iv, mLeague);
			iv.setImageAlpha(26);
			mHeader.findViewById(R.id.away_side).setBackgroundColor(awayColorInt);
			mHeader.findViewById(R.id.home_side).setBackgroundColor(homeColorInt);
			mHeader.findViewById(R.id.header_root).setOnClickListener(
					new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							hideShotInfo();
	
						}
			});
			return mHeader;
		}

		/**
		 * Rebuilds shots from mItems and redraws the dots. Nothing happens until the rink header
		 * exists and has a nonzero size. The shot list is filled here, while the views are
		 * replaced later on a posted runnable.
		 */
		@Override
		protected void refreshFieldContent(View fieldview){
			if(mHeader==null)
				return;
			if(fieldWidth==0 || fieldHeight==0)
				return;
			shots.clear();
			
			// Location units are mapped so the origin is the rink centre, 200 units span the width
			// and 85 the height. For a 640 by 384 field, px is 3.2 and py about 4.52. The input
			// x=50, y=-10 becomes x=-50 after the flip, then about 160 pixels across and 146.8
			// down.
			double xOrig = fieldWidth/2;
			double yOrig = fieldHeight/2;
			double px = fieldWidth/200;
			double py = fieldHeight/85;

			for(Object item : mItems){
				if(item instanceof SportsAction){
					SportsAction action = (SportsAction)item;
					String location = action.getPropertyValue("location");
					if(location.length()>0){
						HockeyShot shot = new HockeyShot();
						shot.action = action;
						shots.add(shot);
						// location is read as comma-separated name=value pairs. Only x and y are
						// used, and a missing one stays 0.
						String[] params = location.split(",");
						for(String s : params){
							s = s.trim();
							int idx = s.indexOf('=');
							String name = s.substring(0, idx);
							String value = s.substring(idx+1);
							if(name.equals("x"))
								shot.x = Utils.ParseDouble(value);
							else if(name.equals("y"))
								shot.y = Utils.ParseDouble(value);
						}
						// The x axis is mirrored before scaling, so a positive input x lands left
						// of centre.
						shot.x = -shot.x;
						if(action.getActionType()==SportsAction.ACTION_HOCKEY_SCORE)
							shot.made = true;

						shot.x = shot.x*px + xOrig;
						shot.y = shot.y*py + yOrig;
					}
				}
			}

			// Redrawing is deferred to a posted runnable. If a dot was selected, its sequence
			// number is noted and the selection cleared, so the same shot can be selected again
			// after the redraw.
			SportCaster.postRunnable(new Runnable(){
				@Override
				public void run() {
					String sequence = null;
					if(activeShot!=null){
						HockeyShot shot = (HockeyShot)activeShot.real.getTag();
						hideActiveShot();
						sequence = shot.action.getPropertyValue("sequence-number");
					}
					ArrayList<HockeyShot> templist = new ArrayList<HockeyShot>();
					templist.addAll(shots);
					// Sorts a copy so missed shots are added first and goals last. Later children
					// draw on top, so goal dots cover overlapping misses. shots itself keeps list
					// order for the popup arrows.
					Collections.sort(templist, new Comparator<HockeyShot>() {
		
						@Override
						public int compare(HockeyShot shot0, HockeyShot shot1) {
							if(!shot0.made && shot1.made)
								return -1;
							if(shot0.made && !shot1.made)
								return 1;
						    //If they're equal in this regard return 0
							return 0;
						}
					});
					AbsoluteLayout container = (AbsoluteLayout)mHeader.findViewById(R.id.shots_container);
					// All old dots are removed before the new ones are added through
					// createShotView.
					container.removeAllViews();
					View active = null;
					for(HockeyShot shot : templist){
						View v = createShotView(shot, true, false);
						v.setOnClickListener(mOnClickShot);
						v.setTag(shot);
						// The first new dot whose sequence number matches the old selection is
						// clicked again after the loop, which reopens the popup on the refreshed
						// data.
						if(sequence!=null && shot.action.getPropertyValue("sequence-number").equals(sequence)){
							sequence = null;
							active = v;
						}
					}
					if(active!=null){
						mOnClickShot.onClick(active);
					}
				}
			});
		}

		/**
		 * Dot tap handler: clears any previous selection, hides the tapped dot, adds an animated
		 * black copy in its place, fills the shot popup and calls selectItem with the shot's
		 * action. A view without a HockeyShot tag is ignored.
		 */
		View.OnClickListener mOnClickShot = new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				HockeyShot shot = (HockeyShot)v.getTag();
				if(shot!=null){
					hideActiveShot();
					v.setVisibility(View.INVISIBLE);
					activeShot = new ActiveShotHolder();
					activeShot.temp = createShotView(shot, true, true);
					activeShot.real = v;
					activeShot.temp.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.tween));
					activeShot.temp.setClickable(false);
					showPlayerShot(shot);
					selectItem(shot.action);
				}
			}
		};

		/**
		 * Builds a round dot for a shot, colored by team or black for the selected copy, with a
		 * made or missed icon. Rink dots use bb_made or bb_missed and are added to the container,
		 * which also sets shotContainer. Popup dots use the _normal images and are returned
		 * without a parent.
		 */
		private View createShotView(HockeyShot shot, boolean addToContainer, boolean isTemp){
			int size = Utils.getDIP(21);
			// adjust the size for large devices
			if(mIsXLargeDevice)
				size = Utils.getDIP(30);
			ImageView iv = new ImageView(getContext());
			// Size is 21 dp, or 30 dp on extra-large devices. The top-left corner is offset by
			// half the size so the dot is centred on the shot: with a 21-pixel size and x at 160,
			// the left edge is 150.
			AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(size, size, (int)shot.x-size/2, (int)shot.y-size/2);
			ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
			if(isTemp)
				drawable.getPaint().setColor(Color.BLACK);
			else{
				if(shot.action.getTeamId().equals(awayTeamId))
					drawable.getPaint().setColor(awayColorInt);
				else
					drawable.getPaint().setColor(homeColorInt);
			}
			iv.setBackground(drawable);
			if(shot.made){
				if(addToContainer)
					iv.setImageResource(R.drawable.bb_made);
				else
					iv.setImageResource(R.drawable.bb_made_normal);
			}
			else{
				if(addToContainer)
					iv.setImageResource(R.drawable.bb_missed);
				else
					iv.setImageResource(R.drawable.bb_missed_normal);
			}
			if(addToContainer){
				shotContainer = (AbsoluteLayout)mHeader.findViewById(R.id.shots_container);
				shotContainer.addView(iv, params);
			}
			
			return iv;
		}
		
		/**
		 * Fills and shows the popup on the shooting team's side with the player icon, name, full
		 * comment, period and time, goal zone, and previous/next arrows. Any exception during this
		 * work is logged and the remaining steps are skipped.
		 */
		private void showPlayerShot(HockeyShot shot){
			try{
				View view;
				int color;
				int shotIndex = 0;
                // The index is found by identity, as HockeyShot does not override equals. A shot
                // not in shots gives an index equal to its size, which hides the right arrow.
                for(HockeyShot s : shots) {
					if(s.equals(shot)) {
						break;
					}
					shotIndex++;
				}
				final int nPrevShotIndex = shotIndex - 1;
				final int nNextShotIndex = shotIndex + 1;
				// Away shots use the away popup and hide the home one, and the reverse for home
				// shots. On screens under 500, the time text gets 4 dp vertical padding, and the
				// popup gets an 8 dp right margin for away or left margin for home.
				if(shot.action.getTeamId().equals(awayTeamId)){
					view = mHeader.findViewById(R.id.away_popup_container);
					mHeader.findViewById(R.id.home_popup_container).setVisibility(View.GONE);
					color = awayColorInt;
					if(mScreenWidth < 500) {
						// tighten the popup on small screens
						view.findViewById(R.id.shot_time).setPadding(0, Utils.getDIP(4.0), 0, Utils.getDIP(4.0));
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)view.getLayoutParams();
						params.rightMargin = Utils.getDIP(8.0);
					}
				}
				else{
					view = mHeader.findViewById(R.id.home_popup_container);
					mHeader.findViewById(R.id.away_popup_container).setVisibility(View.GONE);					
					color = homeColorInt;
					if(mScreenWidth < 500) {
						// tighten the popup on small screens
						view.findViewById(R.id.shot_time).setPadding(0, Utils.getDIP(4.0), 0, Utils.getDIP(4.0));
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)view.getLayoutParams();
						params.leftMargin = Utils.getDIP(8.0);
					}
				}
	
				// A temporary Player holding only the action's player id is used to get the
				// profile icon URL. The roster icon shows until the image arrives.
				Player player = new Player();
				player.setProperty("cbs-id", shot.action.getPlayerId());
				
				String url = player.getProfileIconUrl(mLeagueInt);
				
				if(url!=null){
					ImageView icon = (ImageView)view.findViewById(R.id.shot_icon);
					icon.setImageResource(R.drawable.roster_icon);
					ImageLoader.displayCachedImage(new ImageCallback(url, icon), icon);
				}				
				
				String comment = shot.action.getPropertyValue("comment");
				String name;
				// The name is cut from the comment. After a "GOAL " prefix it runs up to " (";
				// otherwise it is everything before " shot on goal". A comment without those
				// markers makes substring throw, which the catch below logs.
				if(comment.startsWith("GOAL ")){
					name = comment.substring(5, comment.indexOf(" ("));
				}
				else{
					name = comment.substring(0, comment.indexOf(" shot on goal"));
				}

				TextView tv = (TextView) view.findViewById(R.id.shot_comment);
				tv.setText(comment);
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideShotInfo();
					}		
				});
				tv = (TextView) view.findViewById(R.id.shot_name);
				tv.setTypeface(Configuration.getProximaNovaBoldFont());
				
				//this is the maximum width of the textview
				int width = Utils.getDIP(190)-Utils.getDIP(8)-Utils.getDIP(30)-Utils.getDIP(8)-Utils.getDIP(16);
				// The name may use 190 - 8 - 30 - 8 - 16 = 128 dp of width. It is laid out at 18
				// dp first to count lines.
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				StaticLayout sl = new StaticLayout(name, tv.getPaint(), width, 
						android.text.Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
				int lineCount = sl.getLineCount();
				// More than two lines at 18 dp drops the name to 14 dp; the smaller size is not
				// measured again.
				if(lineCount>2){
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				}
				
				tv.setText(name);

				int period = Utils.ParseInteger(shot.action.getPropertyValue("period-value"));
				StringBuilder sb = new StringBuilder();
				// Period 5 outside the postseason reads Shootout. Otherwise the text is the short
				// period label and the elapsed time, upper-cased when set.
				if(period==5 && !mEvent.isPostSeason()){
					sb.append("Shootout");
				}
				else{
					sb.append(Utils.formatPeriodShort(period, mEvent.getRegulationPeriods()));
					sb.append(" ");
					sb.append(shot.action.getPropertyValue("period-time-elapsed"));
				}

				tv = (TextView) view.findViewById(R.id.shot_time);					
				tv.setText(sb.toString().toUpperCase());
				
				view.findViewById(R.id.shot_line).setBackgroundColor(color);
				
				// All five goal zones are hidden first, so only the zone for this shot shows. An
				// unknown or empty goal-zone leaves them all hidden.
				view.findViewById(R.id.top_left).setVisibility(View.INVISIBLE);
				view.findViewById(R.id.top_right).setVisibility(View.INVISIBLE);
				view.findViewById(R.id.bottom_left).setVisibility(View.INVISIBLE);
				view.findViewById(R.id.bottom_right).setVisibility(View.INVISIBLE);
				view.findViewById(R.id.bottom_center).setVisibility(View.INVISIBLE);
				
				RelativeLayout zone = null;
				String goal_zone = shot.action.getPropertyValue("goal-zone");
				switch (goal_zone){
					case "UpperLeft":
						zone = (RelativeLayout) view.findViewById(R.id.top_left);
						break;
					case "UpperRight":
						zone = (RelativeLayout) view.findViewById(R.id.top_right);
						break;
					case "LowerLeft":
						zone = (RelativeLayout) view.findViewById(R.id.bottom_left);
						break;
					case "LowerRight":
						zone = (RelativeLayout) view.findViewById(R.id.bottom_right);
						break;
					case "Center":
						zone = (RelativeLayout) view.findViewById(R.id.bottom_center);
						break;
                }
				// The zone gets a fresh, centred copy of the shot's dot, replacing any earlier
				// one.
				if(zone!=null){
					int size = Utils.getDIP(21);
					// adjust the size for large devices
					if(mIsXLargeDevice)
						size = Utils.getDIP(30);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
					params.addRule(RelativeLayout.CENTER_IN_PARENT);
					zone.removeAllViews();
					zone.addView(createShotView(shot, false, false), params);
					zone.setVisibility(View.VISIBLE);
				}

				// The popup fades in over 300 ms only when it was hidden. Switching between shots
				// on the same side updates it in place.
				if(view.getVisibility()==View.GONE)
					AnimationUtils.fadeIn(view, null, 0, 300);

				// The arrows step to the neighbouring entries of shots by reopening the popup
				// through showShotPopupForAction. The left arrow is hidden on the first shot and
				// the right one on the last.
				if (nPrevShotIndex >= 0) {
					view.findViewById(R.id.shot_arrow_left).setVisibility(View.VISIBLE);
					view.findViewById(R.id.shot_arrow_left).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							HockeyShot shot = shots.get(nPrevShotIndex);
							showShotPopupForAction(shot.action);
						}
					});
				} else {
					view.findViewById(R.id.shot_arrow_left).setVisibility(View.INVISIBLE);
				}

				if ((nNextShotIndex >= 0) && (nNextShotIndex < shots.size())) {
					view.findViewById(R.id.shot_arrow_right).setVisibility(View.VISIBLE);
					view.findViewById(R.id.shot_arrow_right).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							HockeyShot shot = shots.get(nNextShotIndex);
							showShotPopupForAction(shot.action);
						}
					});
				} else {
					view.findViewById(R.id.shot_arrow_right).setVisibility(View.INVISIBLE);
				}

				shotPopup = view;				
			} catch (Exception e) {
                Diagnostics.e(TAG, e);
            }
		}

		/**
		 * Opens the popup for an action by finding the rink dot whose shot has the same sequence
		 * number and clicking it. Children without a HockeyShot tag, such as the selected copy,
		 * are skipped. Before any dot exists, this only logs a warning.
		 */
		@Override
		protected void showShotPopupForAction(SportsAction action) {
			if(shotContainer != null) {
				String sequence = action.getPropertyValue("sequence-number");
				int count = shotContainer.getChildCount();
				for(int i=0; i<count; i++){
					View child = shotContainer.getChildAt(i);
					HockeyShot shot = (HockeyShot)child.getTag();
					if(shot != null && shot.action.getPropertyValue("sequence-number").equals(sequence)) {
						mOnClickShot.onClick(child);
						break;
					}
				}
			} else{
                Diagnostics.w(TAG, "showShotPopupForAction, shotContainer == null");
            }
		}

		/**
		 * Standard play-by-play row: description, elapsed time and a running score, with a side
		 * stroke in the acting team's color.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Context context = parent.getContext();
			Object item = getItem(position);
			 if(item instanceof SportsAction){
				 SportsAction action = (SportsAction)item;				 
				 if(convertView==null || convertView.getId()!=R.layout.nhl_pbp_item){
					 convertView = LayoutInflater.from(context).inflate(R.layout.nhl_pbp_item, null);
					 convertView.setId(R.layout.nhl_pbp_item);
					 convertView.findViewById(R.id.away_stroke).setBackgroundColor(awayColorInt);
					 convertView.findViewById(R.id.home_stroke).setBackgroundColor(homeColorInt);
				 }
				 String location = action.getPropertyValue("location");
				 if(location.length()>0){
					 ThemeHelper.setSelectorBackground(convertView);
					 convertView.setOnClickListener(mOnClickShotItem);
					 convertView.setTag(item);
				 }
				 else{
					 convertView.setOnClickListener(mOnClickNonShotItem);
					 convertView.setBackgroundColor(Color.TRANSPARENT);
				 }

				 TextView comment = (TextView) convertView.findViewById(R.id.comment);
				 comment.setTypeface(Configuration.getProximaNovaRegFont());
				 comment.setText(action.getActionDesc());
				 String time_elapsed = action.getPropertyValue("period-time-elapsed");
				 TextView time = (TextView) convertView.findViewById(R.id.time);
				 time.setTypeface(Configuration.getProximaNovaRegFont());
				 // An elapsed time of 00:00 in period 5 hides the time column.
				 if(time_elapsed.equals("00:00") && action.getPeriodValue() == 5) {
					 time.setVisibility(View.GONE);
				 }else {
					 time.setText(time_elapsed);
					 time.setVisibility(View.VISIBLE);
				 }
				 TextView score = (TextView) convertView.findViewById(R.id.score);
				 score.setTypeface(Configuration.getProximaNovaRegFont());
				 score.setText("");

				 ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
				 ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));

				 int clrComment = ThemeHelper.getColor(3);
				 int clrTime = ThemeHelper.getColor(1);
				 int clrScore = ThemeHelper.getColor(4);

				 if(position==lastSelectedPosition) {
						 clrComment = Color.WHITE;
						 clrTime = Color.WHITE;
						 clrScore = Color.WHITE;
				 }
				 comment.setTextColor(clrComment);
				 time.setTextColor(clrTime);
				 score.setTextColor(clrScore);

				 // An action with a team id gets a side stroke; an empty id takes the team-less
				 // branch below.
				 String teamid = action.getTeamId();
				 if(teamid.length() > 0) {
					 boolean isAwayTeam = false;
					 if (teamid.equals(awayTeamId)) {
						 if (position == lastSelectedPosition)
							 convertView.setBackgroundColor(awayColorInt);
						 convertView.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);
						 convertView.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
						 isAwayTeam = true;
					 } else {
						 if (position == lastSelectedPosition)
							 convertView.setBackgroundColor(homeColorInt);
						 convertView.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
						 convertView.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);
					 }

					 // The score is written away-home: if the home team acts with score-team 3 and
					 // score-team-opposing 1, the row shows 1-3. Goal rows with a score use a
					 // semibold typeface for comment and score. Rows without score-team keep an
					 // empty score.
					 String scoreTeam = action.getPropertyValue("score-team");
					 if (scoreTeam.length() > 0) {
						 String scoreOpposing = action.getPropertyValue("score-team-opposing");
						 StringBuilder sbScore = new StringBuilder();
						 if (isAwayTeam) {
							 sbScore.append(scoreTeam);
							 sbScore.append("-");
							 sbScore.append(scoreOpposing);
						 } else {
							 sbScore.append(scoreOpposing);
							 sbScore.append("-");
							 sbScore.append(scoreTeam);
						 }
						 if (action.getActionType() == SportsAction.ACTION_HOCKEY_SCORE) {
							 // GOAL
							 comment.setTypeface(Configuration.getProximaNovaSboldFont());
							 score.setTypeface(Configuration.getProximaNovaSboldFont());
						 }
						 score.setText(sbScore.toString());
					 }
				 } else {
					 // comment not associated with a team
					 // highlight comment and time with the accent color
					 convertView.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
					 convertView.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
					 comment.setTypeface(Configuration.getProximaNovaSboldFont());
					 ThemeHelper.setAccentTextColor(time);
					 ThemeHelper.setAccentTextColor(comment);
				 }
			 }
			 else
				 convertView  = super.getView(position, convertView, parent);
			 
			return convertView;
		}
	}

	/**
	 * Play-by-play pager with an ALL page, an optional SUMMARY page and one page per period,
	 * rebuilt from the event's actions on each refresh.
	 */
	private class HockeyActionsPagerAdapter extends EventActionsPagerAdapter {

		HockeyActionsPagerAdapter(SportsEvent event)
		{
			refresh(event);
		}
		
		protected String TAG() { return "HockeyActionsPagerAdapter"; }
		
		/**
		 * Pull-to-refresh keeps the SwipeRefreshLayout on the controller and asks the controller
		 * to reload.
		 */
		@Override
		protected void onDoRefresh(SwipeRefreshLayout refreshView)
		{
			HockeyEventController.this.refreshLayout = refreshView;
			HockeyEventController.this.refresh(HockeyEventController.this.refreshLayout);
		}
		
		/**
		 * Rebuilds the buckets. ALL at index 0 and SUMMARY at index 1 are created first, and one
		 * bucket per period follows in the order the periods first appear.
		 */
		public void refresh(SportsEvent event) {
			mItems.clear();
			Bucket all = new Bucket();
			all.label = "ALL";
			mItems.add(all);
			boolean bScoringActionsExist = false;
			Bucket scoring = new Bucket();
			scoring.label = "SUMMARY";
			mItems.add(scoring);
			Bucket bucket = null;
			int regulation_periods = event.getRegulationPeriods();
			int curperiod = -1;
			int count = event.getEventActionsCount();
			for(int i=0; i<count; i++){
				SportsAction action = event.getEventAction(i);
				String period_value = action.getPropertyValue("period-value");
				int type = action.getActionType();
				int period = Utils.ParseInteger(period_value);
				// A new period header and page are created only when the period rises above the
				// last one; an action with a lower period goes into the current page. ALL gets the
				// headers inline.
				if(period!=curperiod){
					if(period>curperiod){
						EventActionsHeader header = new EventActionsHeader();
						header.isPostSeason = event.isPostSeason();
						header.period = period;
						header.regulation_periods = regulation_periods;
						header.leagueint = mLeagueInt;
						all.items.add(header);
						bucket = new Bucket();
						bucket.label = header.getLabel();
						mItems.add(bucket);
						curperiod = period;
					}
				}
				all.items.add(action);
				// Period pages insert at index 0, so each lists its actions newest first, while
				// ALL keeps the original order.
				if(bucket!=null)
					bucket.items.add(0, action);
				// Only score and penalty actions go into SUMMARY.
				if((type == SportsAction.ACTION_HOCKEY_SCORE)||(type == SportsAction.ACTION_HOCKEY_PENALTY)){
					scoring.items.add(action);
					bScoringActionsExist = true;
				}
			}
			// With no such actions, SUMMARY is dropped and the period pages shift down by one.
			if(!bScoringActionsExist) {
				mItems.remove(scoring);
				mSummaryExists = false;
			} else {
				// When SUMMARY reappears at index 1, a current page index of 1 or more moves up by
				// one so the same page stays selected: index 2 becomes 3. An index of -1 or 0 is
				// left as is.
				if((mCurIndex != -1) && (mSummaryExists == false)){
					if(mCurIndex >= 1){
						mCurIndex++;
					}
					mSummaryExists = true;
				}
			}
			notifyDataSetChanged();
			super.refresh(event);
		}

		/**
		 * The SUMMARY page gets a ScoringActionsAdapter and every other page a
		 * HockeyActionsAdapter. If building it throws, for example on a bad position, the error is
		 * logged and null is returned.
		 */
		@Override
		protected EventActionsAdapter createActionsAdapter(int position) {
			EventActionsAdapter adapter = null;
			try{
				Bucket bucket = mItems.get(position);
				if(bucket.label.equals("SUMMARY"))
					adapter = new ScoringActionsAdapter(position);				
				else
					adapter = new HockeyActionsAdapter(position);				
			} catch (Exception e){
                Diagnostics.e(TAG(), e);
			}
			return adapter;
		}
	}
}
