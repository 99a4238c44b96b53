/*
 * Shows a golf player's scorecard. At the top is a header card with the player's name, icon,
 * position, today's score or tee time, holes played and total. Below it is a tabbed pager with one
 * page for each round that has hole data. onCreateAfter reads the player parcel from the launching
 * intent, builds the header with createDetailView (which also binds the pager and tab strip
 * fields), fills it with loadDetailView, and then wires the inner RoundsPagerAdapter, so that
 * order must hold. loadDetailView leaves the cut status in a field that the adapter reads as it
 * builds each round page, and pages may fill the header's empty today value with a tee time. Each
 * page lays out front-nine and back-nine grids of par and score, with each score colored by its
 * result against par.
 */
package com.handmark.sportcaster;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.TvViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.SportsRank;
import com.handmark.data.sports.pga.PgaPlayer;
import com.handmark.data.sports.pga.PgaRound;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.adapters.AbsBaseAdapter;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.TvListView;
import com.cysario.adlib.AdInterstitial;
import com.viewpagerindicator.PagerSlidingTabStrip;
import com.viewpagerindicator.TitleProvider;

import java.util.ArrayList;
import java.util.HashMap;

public class ScorecardActivity extends BaseActivity {
	
	private PagerSlidingTabStrip mTabStrip;
	private TvViewPager viewPager;
	private RoundsPagerAdapter mAdapter;
	/**
	 * Header card built by createDetailView; round pages also write into its today value, so it
	 * must exist before the adapter creates any page.
	 */
	private View mView;
	/**
	 * Set from the intent in onCreateAfter and read by the header, the adapter and the profile
	 * click handler.
	 */
	private PgaPlayer mPlayer;
	/**
	 * Pager position to show; it stays 0 until selectLastRound moves it to the last tab.
	 */
	private int defaultIndex = 0;
	/**
	 * Holds the player's raw cut value when it matched one of the statuses in loadDetailView, and
	 * the empty string otherwise; round pages only write a tee time into the header when it is
	 * empty.
	 */
	private String cut;
	
	
	/**
	 * Screens whose smallest width is under 600dp are locked to portrait before the base setup
	 * runs; wider screens keep any orientation. Any failure is logged, not thrown, so the activity
	 * still opens.
	 */
	@Override
    public void onCreateBefore(Bundle savedInstanceState) {
        try {
            if (Configuration.getSwDp() < 600) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            super.onCreateBefore(savedInstanceState);
            ThemeHelper.setBackgroundColor(findViewById(R.id.content_view));
            setTitlebarText("Scorecard");
            enableOverflow(false);
            enableRefresh(false);
        } catch (Throwable t) {
            Diagnostics.e(TAG(), t);
        }
    }
	
	

	/**
	 * The layout id is registered in the constructor, so it is set before any lifecycle callback
	 * runs.
	 */
	public ScorecardActivity() {
		super();		
		setActivityLayoutId(R.layout.scorecard_activity);
	}

	@Override
	protected String TAG() {
	    return "ScorecardActivity";
	}

	@Override
	public OmnitureData getOmnitureData() {
	    return null;
	}
	
	 /**
	  * Builds and fills the header, attaches it to the detail container, then sets up the round
	  * pages; any failure is logged rather than thrown.
	  */
	 @Override
	    public void onCreateAfter(Bundle savedInstanceState) {
	        try {
	            // The player arrives as a parcelable inside a bundle extra, both keyed "player";
	            // the profile click handler below sends the same shape.
	            Bundle bundle = getIntent().getBundleExtra("player");
	            if (bundle != null) {
	                mPlayer = (PgaPlayer) bundle.getParcelable("player");                
	            }
	            // createDetailView must run first: it assigns mTabStrip and viewPager, which
	            // initRoundsAdapter and the adapter constructor use.
	            mView = createDetailView();
	            loadDetailView(mView, mPlayer);
	            if (mView != null) {
	                FrameLayout frame = (FrameLayout) findViewById(R.id.detail_container);
	                if (frame != null)
	                    frame.addView(mView);
	            }
	            
	            
	            // Runs after loadDetailView, so the cut field is set before any round page is
	            // built.
	            initRoundsAdapter();
	        } catch (Throwable t) {
	            Diagnostics.e(TAG(), t);
	        }
	    }
	 
	 /**
	  * Points the pager and strip at defaultIndex, which is still 0 here. The pager is made
	  * visible only when the player has at least one round, and then selectLastRound may move to
	  * the last tab. The visibility test counts all rounds, while the adapter counts only rounds
	  * that have holes.
	  */
	 private void initRoundsAdapter() {
	        mAdapter = new RoundsPagerAdapter();
	        viewPager.setAdapter(mAdapter);
	        viewPager.setCurrentItem(defaultIndex);
	        mTabStrip.setViewPager(viewPager);
	        mTabStrip.setCurrentPosition(defaultIndex);
	        if (mPlayer.getRoundCount() > 0) {
	            viewPager.setVisibility(View.VISIBLE);
	            selectLastRound();
	        }
	    }
	 
	    /**
	     * Picks the last tab: 3 tabs give index 2, while 0 or 1 tab leave the index at 0 and
	     * nothing is posted. The jump is posted with a 300 ms delay and moves both the pager and
	     * the strip, so the highlighted tab matches the page.
	     */
	    private void selectLastRound() {
	        int last = (mAdapter.getCount() - 1);
	        if (last < 1) {
	            last = 0;
	        }
	        defaultIndex = last;
	        if (defaultIndex > 0) {
	            SportCaster.postRunnable(new Runnable () {

	                @Override
	                public void run() {
	                    viewPager.setCurrentItem(defaultIndex);
	                    mTabStrip.setCurrentPosition(defaultIndex);
	                }
	            }, 300);
	        }
	    }
	    
	    /**
	     * Unless BillingUtils.isPurchased reports a purchase, the interstitial ad code is told the
	     * screen is changing. The listener only supplies the stored session id as a targeting
	     * parameter and ignores every other callback. super.onDestroy runs last in both cases.
	     */
	    @Override
	    public void onDestroy() {
	        if (!BillingUtils.isPurchased(this)) {
	            AdInterstitial.onScreenChange(this, new AdInterstitial.AdInterstitialListener() {


	                @Override
	                public void onInterstitialClosed(HashMap<String, Object> data) {

	                }

	                @Override
	                public void onInterstitialDisplayed() {

	                }

	                @Override
	                public void onInterstitialReceived() {

	                }

	                @Override
	                public void onInterstitialRequestFailed(int errorCode, String errorMessage) {

	                }

	                @Override
	                public void onSetTargetParams(HashMap<String, String> params) {
	                    params.put("SESSION_ID", Preferences.getSimplePref("SESSION_ID", null));
	                }
	            });
	        }
	        super.onDestroy();
	    }
	    
	    /**
	     * The header icon is always the PGA league icon, whatever the player.
	     */
	    @Override
	    protected void onSetLeagueIcon(ImageView iv){
	    	iv.setImageResource(Constants.leagueOverviewIconFromCode("pga"));
	    }
	
	    @Override
	    protected String onSetAdPlacementId() {
	        return "pga";
	    }
	
	    /**
	     * Inflates the header card with no parent and applies theme colors and fonts only; the
	     * text is filled by loadDetailView. As side effects it binds mTabStrip and viewPager from
	     * this layout and sets the title bar elevation to 0.
	     */
	    private View createDetailView() {
	        View view = LayoutInflater.from(this).inflate(R.layout.golf_scorecard_include, null);
	        mTabStrip = (PagerSlidingTabStrip)view.findViewById(R.id.rounds_tabstrip);
	        viewPager = (TvViewPager)view.findViewById(R.id.view_pager);
	        
	        ThemeHelper.setPagerTheme(mTabStrip);
	        ThemeHelper.setBackgroundColor(viewPager);
	        setTitleBarElevation(0);
	        ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.header_content));
	        View player_layout = view.findViewById(R.id.player_layout);
	        ThemeHelper.setSelectorBackground(player_layout);
	        // Tapping the player opens PlayerProfile with the player id, league "pga" and the
	        // player parcel wrapped in a bundle under "player", the same form this activity reads.
	        player_layout.setOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View v) {
	                Intent i = new Intent(v.getContext(), PlayerProfile.class);
	                i.putExtra("player_id", mPlayer.getID());
	                i.putExtra("league", "pga");
	                Bundle bundle = new Bundle();
	                bundle.putParcelable("player", mPlayer);
	                i.putExtra("player", bundle);
	                v.getContext().startActivity(i);
	            }
	        });
	        TextView tv = (TextView)player_layout.findViewById(R.id.firstname);
	        ThemeHelper.setPrimaryTextColor(tv);
	        tv.setTypeface(Configuration.getProximaNovaRegFont());
	        tv = (TextView)player_layout.findViewById(R.id.lastname);
	        ThemeHelper.setPrimaryTextColor(tv);
	        tv.setTypeface(Configuration.getProximaNovaSboldFont());
	
	        // The four stat values share one bold font and the primary color; their labels and the
	        // legend texts below get the secondary color.
	        TextView tvPos = (TextView)view.findViewById(R.id.position_value);
	        TextView tvToday = (TextView)view.findViewById(R.id.today_value);
	        TextView tvThru = (TextView)view.findViewById(R.id.thru_value);
	        TextView tvTotal = (TextView)view.findViewById(R.id.total_value);
	        
	        tvPos.setTypeface(Configuration.getProximaNovaBoldFont());
	        ThemeHelper.setPrimaryTextColor(tvPos);
	        tvToday.setTypeface(Configuration.getProximaNovaBoldFont());
	        ThemeHelper.setPrimaryTextColor(tvToday);
	        tvThru.setTypeface(Configuration.getProximaNovaBoldFont());
	        ThemeHelper.setPrimaryTextColor(tvThru);
	        tvTotal.setTypeface(Configuration.getProximaNovaBoldFont());
	        ThemeHelper.setPrimaryTextColor(tvTotal);
	        
	        ThemeHelper.setSecondaryTextColor((TextView)view.findViewById(R.id.position_label));
	        ThemeHelper.setSecondaryTextColor((TextView)view.findViewById(R.id.today_label));
	        ThemeHelper.setSecondaryTextColor((TextView)view.findViewById(R.id.thru_label));
	        ThemeHelper.setSecondaryTextColor((TextView)view.findViewById(R.id.total_label));
	        
	        ThemeHelper.setSecondaryTextColor((TextView)view.findViewById(R.id.eagle_text));
	        ThemeHelper.setSecondaryTextColor((TextView)view.findViewById(R.id.birdie_text));
	        ThemeHelper.setSecondaryTextColor((TextView)view.findViewById(R.id.bogey_text));
	        ThemeHelper.setSecondaryTextColor((TextView)view.findViewById(R.id.worse_text));
	        
	        return view;
	    }
	
	    /**
	     * Writes the player's data into the header built by createDetailView and records the cut
	     * status in the cut field.
	     */
	    private void loadDetailView(View view, PgaPlayer player) {
	        View player_layout = view.findViewById(R.id.player_layout);
	        // Names are written only when a first name exists; otherwise both name views keep
	        // their layout text, even if a last name is present.
	        if (player.getFirstName().length() > 0) {
	            TextView tv = (TextView)player_layout.findViewById(R.id.firstname);
	            tv.setText(player.getFirstName());
	            tv = (TextView)player_layout.findViewById(R.id.lastname);
	            tv.setText(player.getLastName());
	        }
	        ImageView iv = (ImageView)view.findViewById(R.id.player_icon);
	        String url = player.getProfileIconUrl(29);
	        // The stock roster icon shows until the cached image loader replaces it with the
	        // player's picture.
	        iv.setImageResource(R.drawable.roster_icon);
	        ImageLoader.displayCachedImage(url, iv);
	        
	        // A round number of 0 leaves the today label as it is, further below.
	        int current_round = player.getPropertyValueInt("current-round");
	        PgaRound cRound = player.getCurrentRound();
	        // For the thru value, "18" becomes "F". Any other non-empty hole gets a leading "*"
	        // when the current round did not start on hole 1, so hole "4" with start-hole "10"
	        // shows "*4". An empty hole, or no current round, is left unchanged.
	        String current_hole = player.getPropertyValue("current-hole");
	        if (current_hole.equals("18")) {
	            current_hole = "F";
	        } else if (current_hole.length() > 0 && cRound != null) {
	            if (!cRound.getPropertyValue("start-hole").equals("1")) {
	                current_hole = "*" + current_hole;
	            }
	        }
	        
	        // A current round with no holes yet shows its formatted tee time in the today slot, if
	        // one is given; otherwise, including when there is no current round, today shows the
	        // current score.
	        if (cRound != null && cRound.getHolesCount() == 0) {
	            String dt_str = cRound.getPropertyValue("tee-date-time");
	            if (dt_str.length() > 0) {
	                long dt = Utils.ParseTimestamp(dt_str).getTime();
	                TextView tv = (TextView)view.findViewById(R.id.today_value);
	                tv.setText(Utils.formatTime(this, dt, false));
	            }
	        } else {
	            ((TextView)view.findViewById(R.id.today_value)).setText(player.getPropertyValue("current-score"));
	        }
	        
	        // The rank goes into the position value first; a cut status further down overwrites
	        // it.
	        SportsRank rank = player.getRank(null);
	        if (rank != null) {
	            ((TextView)view.findViewById(R.id.position_value)).setText(rank.getPropertyValue("value"));
	        }
	        ((TextView)view.findViewById(R.id.thru_value)).setText(current_hole);
	        ((TextView)view.findViewById(R.id.total_value)).setText(player.getPropertyValue("total-score"));
	        
	        // For example, current-round 3 relabels the today column as "ROUND 3".
	        if (current_round != 0) {
	            ((TextView)view.findViewById(R.id.today_label)).setText("ROUND " + current_round);
	        }
	        
	        //Set Position text to cut/wd/dq/dnf if player misses cut/wd
	        cut = player.getPropertyValue("cut");
	        // Known statuses replace the position text: "missed cut" shows CUT, "withdrawn" WD,
	        // "disqualified" DQ, and any value containing "DNF" shows DNF. The first three need an
	        // exact match.
	        if (cut.equals("missed cut")){
	    	((TextView)view.findViewById(R.id.position_value)).setText("CUT");
	    	
	        }else if (cut.equals("withdrawn")){
	    	((TextView)view.findViewById(R.id.position_value)).setText("WD");
	    				
	        }else if (cut.equals("disqualified")){
	    	((TextView)view.findViewById(R.id.position_value)).setText("DQ");
	    				
	        }else if (cut.contains("DNF")){
	    	((TextView)view.findViewById(R.id.position_value)).setText("DNF");
	    				
	        }else {
	            // Any other value is cleared, so the cut field is empty exactly when no status was
	            // shown; round pages test that before writing a tee time.
	            cut = "";
	        }
	        
	    }
	/**
	 * Pager adapter whose page keys are the tab titles. instantiateItem tags each page view with
	 * its title and returns that title, isViewFromObject matches the tag to the key, and
	 * destroyItem finds the page again by title, so titles must be unique per page.
	 */
	class RoundsPagerAdapter extends PagerAdapter implements TitleProvider{

			/**
			 * One title per round that has holes; if rounds 1, 2 and 4 have holes, the titles are
			 * "ROUND 1", "ROUND 2" and "ROUND 4".
			 */
			ArrayList<String> mTabs;
			/**
			 * Parallel to mTabs, holding the player's round index for each tab: [0, 1, 3] in that
			 * example.
			 */
			ArrayList<Integer> mRoundIndexes;
			
			
		    public RoundsPagerAdapter() {
		        super();
		        mTabs = new ArrayList<String>();
		        mRoundIndexes = new ArrayList<Integer>();
		        for (int i = 0; i < mPlayer.getRoundCount(); i++) {
		            PgaRound round = mPlayer.getRound(i);
		            if (round.getHolesCount() > 0) {
		                mTabs.add("ROUND " + (i+1));
		                mRoundIndexes.add(i);
		            }
		        }
		        // With zero or one tab the strip is hidden and only the pager shows.
		        if (mTabs.size() < 2) {
		            mTabStrip.setVisibility(View.GONE);
		        }
		    }
		    
		    @Override
		    public String getTitle(int position){
		        // Out-of-range positions give null instead of throwing.
		        return (position < 0 || position >= mTabs.size()) ? null : mTabs.get(position);
		    }

		    @Override
		    public CharSequence getPageTitle(int position) {
		        return getTitle(position);
		    }

		    @Override
		    public int getCount() {
		    	return mTabs.size();
		    }

		    @Override
		    public boolean isViewFromObject(View view, Object item) {
		        Object tag = view.getTag();
		        // Views without a tag never match a page key.
		        return (tag  != null) ? tag.equals(item) : false;
		    }

		    @Override
		    public void destroyItem(ViewGroup container, int position, Object object) {
		        // If the tagged view is a TvListView, its adapter is unwrapped from a
		        // HeaderViewListAdapter when needed and told onDestroy before the view is removed.
		        // A page that can't be found is skipped.
		        String name = getTitle(position);
		        View view = container.findViewWithTag(name);
		        if (view instanceof TvListView) {
		            ListAdapter adapter = ((TvListView)view).getAdapter();
		            if (adapter instanceof HeaderViewListAdapter) {
		                adapter = ((HeaderViewListAdapter)adapter).getWrappedAdapter();
		            }
		            if (adapter instanceof AbsBaseAdapter) {
		                ((AbsBaseAdapter)adapter).onDestroy();
		            }
		        }
		        if (view != null) {
		            container.removeView(view);
		        }
		    }

		    @Override
		    public Object instantiateItem(ViewGroup container, int position) {
		        String tab = getTitle(position);
		        // Inflated without a parent, then added to the container by hand below.
		        View view = LayoutInflater.from(ScorecardActivity.this).inflate(R.layout.golf_scorecard_round_view, null);
		        view.setTag(tab);
		        // The pager position is mapped to the round index of the tab, since mTabs lists
		        // only rounds with holes.
		        createRoundDetailView(view, mPlayer, mRoundIndexes.get(position));
		        container.addView(view);
		        return tab;
		    }
		    
		    /**
		     * Rebuilds the page's rounds container from scratch for one round index. Each call
		     * reads the header's today view from mView, so the header must already exist.
		     */
		    private void createRoundDetailView(View view, PgaPlayer player, int roundIndex) {
		        LinearLayout layout = (LinearLayout)view.findViewById(R.id.rounds_container);
		        layout.removeAllViews();
		        View group;
		        View hole_row;
		        TextView tv;
		        PgaRound round = player.getRound(roundIndex);
		        
		        TextView tvToday = (TextView)mView.findViewById(R.id.today_value); 
		        // If the header's today value is still empty and no cut status was shown, this
		        // round's tee time fills it. The first page built with a tee time wins, since the
		        // text is no longer empty afterward.
		        if (tvToday.getText().length () == 0 && cut.length() == 0){
		            String dt_str = round.getPropertyValue("tee-date-time");
		            if (dt_str.length() > 0) {
		                long dt = Utils.ParseTimestamp(dt_str).getTime();
		                tvToday.setText(Utils.formatTime(ScorecardActivity.this, dt, false));
		            }
		        }
		        
		        // A round without holes hides the legend and adds no grid; the adapter only makes
		        // tabs for rounds with holes, so pages reached from the pager take the grid path.
		        if (round.getHolesCount() == 0) {
		            view.findViewById(R.id.legend).setVisibility(View.GONE);
		        } else {
		            view.findViewById(R.id.legend).setVisibility(View.VISIBLE);
		            View view_round = LayoutInflater.from(ScorecardActivity.this).inflate(R.layout.golf_scorecard_round_include, null);
		            tv = (TextView)view_round.findViewById(R.id.round_title);
		            tv.setTypeface(Configuration.getProximaNovaBoldFont());
		            tv.setText(round.getPropertyValue("course").toUpperCase());
		            
		            // Front nine: the header row shows 1 to 9 and OUT.
		            group = view_round.findViewById(R.id.front_nine);
		            ThemeHelper.setCardBackground(group);
		            
		            hole_row = group.findViewById(R.id.hole_row);
		            tv = (TextView)hole_row.findViewById(R.id.row_label);
		            ThemeHelper.setTertiaryTextColor(tv);
		            tv.setTypeface(Configuration.getProximaNovaRegFont());
		            tv.setText("Hole");
		            tv = (TextView)hole_row.findViewById(R.id.row_total);
		            tv.setText("OUT");
		            tv = (TextView)hole_row.findViewById(R.id.hole_1);
		            tv.setText("1");
		            tv = (TextView)hole_row.findViewById(R.id.hole_2);
		            tv.setText("2");
		            tv = (TextView)hole_row.findViewById(R.id.hole_3);
		            tv.setText("3");
		            tv = (TextView)hole_row.findViewById(R.id.hole_4);
		            tv.setText("4");
		            tv = (TextView)hole_row.findViewById(R.id.hole_5);
		            tv.setText("5");
		            tv = (TextView)hole_row.findViewById(R.id.hole_6);
		            tv.setText("6");
		            tv = (TextView)hole_row.findViewById(R.id.hole_7);
		            tv.setText("7");
		            tv = (TextView)hole_row.findViewById(R.id.hole_8);
		            tv.setText("8");
		            tv = (TextView)hole_row.findViewById(R.id.hole_9);
		            tv.setText("9");
		            
		            View par_row = group.findViewById(R.id.par_row);
		            tv = (TextView)par_row.findViewById(R.id.row_label);
		            ThemeHelper.setTertiaryTextColor(tv);
		            tv.setTypeface(Configuration.getProximaNovaRegFont());
		            tv.setText("Par");
		            
		            View score_row = group.findViewById(R.id.score_row);
		            tv = (TextView)score_row.findViewById(R.id.row_label);
		            ThemeHelper.setTertiaryTextColor(tv);
		            tv.setTypeface(Configuration.getProximaNovaRegFont());
		            tv.setText("Score");
		            
		            // rowids covers the nine hole cells and the total, in column order, so all
		            // three rows can be styled in one loop; it is reused for the back nine.
		            int[] rowids = new int[]{ R.id.hole_1, R.id.hole_2, R.id.hole_3, R.id.hole_4, R.id.hole_5, R.id.hole_6, R.id.hole_7, R.id.hole_8, R.id.hole_9, R.id.row_total};
		            for (int ih=0; ih < rowids.length; ++ih) {
		                tv = (TextView)hole_row.findViewById(rowids[ih]);
		                ThemeHelper.setTertiaryTextColor(tv);
		                tv.setTypeface(Configuration.getProximaNovaRegFont());
		                
		                tv = (TextView)par_row.findViewById(rowids[ih]);
		                ThemeHelper.setPrimaryTextColor(tv);
		                tv.setTypeface(Configuration.getProximaNovaRegFont());
		                
		                tv = (TextView)score_row.findViewById(rowids[ih]);
		                ThemeHelper.setPrimaryTextColor(tv);
		                tv.setTypeface(Configuration.getProximaNovaRegFont());
		            }
		            
		            // resid lists the nine cells twice, so hole number minus one gives its cell on
		            // either grid: hole 3 uses index 2, hole_3 of the front grid, and hole 12 uses
		            // index 11, also hole_3, in the back-nine grid.
		            int[] resid = new int[]{ R.id.hole_1, R.id.hole_2, R.id.hole_3, R.id.hole_4, R.id.hole_5, R.id.hole_6, R.id.hole_7, R.id.hole_8, R.id.hole_9,
		                    R.id.hole_1, R.id.hole_2, R.id.hole_3, R.id.hole_4, R.id.hole_5, R.id.hole_6, R.id.hole_7, R.id.hole_8, R.id.hole_9 };
		            
		            int total_par = 0;
		            int total_score = 0;
		            // Holes missing from the round leave their cells blank and add nothing to the
		            // totals.
		            for (int ih=1; ih <= 9; ++ih) {
		                SportsObject hole = round.getHole(ih);
		                if (hole != null) {
		                    int par = hole.getPropertyValueInt("par");
		                    int score = hole.getPropertyValueInt("score");
		                    total_par += par;
		                    total_score += score;
		                    int diff = score - par;
		                    ((TextView)par_row.findViewById(resid[ih-1])).setText(Integer.toString(par));
		                    tv = (TextView)score_row.findViewById(resid[ih-1]);
		                    // A score of 0 shows as "-" and counts as even par, so it gets no
		                    // highlight; its par still counts toward total par.
		                    if (score == 0) {
		                        tv.setText("-");
		                        diff = 0;
		                    } else {
		                        tv.setText(Integer.toString(score));
		                    }
		                    // Colors follow strokes against par. Even par is plain, while one
		                    // under, two or more under, one over and two or more over each get
		                    // white text on their own background. For example, a score of 3 on a
		                    // par 5 is a diff of -2, which takes the two-or-more-under color.
		                    if (diff == 0) {
		                        ThemeHelper.setPrimaryTextColor(tv);
		                        tv.setBackgroundColor(Color.TRANSPARENT);
		                    } else if (diff == -1) {
		                        tv.setTextColor(Color.WHITE);
		                        tv.setBackgroundColor(Color.rgb(0, 74, 142));
		                    } else if (diff <= -2) {
		                        tv.setTextColor(Color.WHITE);
		                        tv.setBackgroundColor(Color.rgb(0, 204, 153));
		                    } else if (diff == 1) {
		                        tv.setTextColor(Color.WHITE);
		                        tv.setBackgroundColor(Color.rgb(255, 136, 0));
		                    } else if (diff >= 2) {
		                        tv.setTextColor(Color.WHITE);
		                        tv.setBackgroundColor(Color.rgb(255, 68, 68));
		                    }
		                }
		            }
		            // Totals appear only when some par was read. The score total adds raw scores,
		            // so unplayed holes add 0: pars 4, 3, 5 with scores 5, 0, 0 show 12 and 5.
		            if (total_par > 0) {
		                ((TextView)par_row.findViewById(R.id.row_total)).setText(""+total_par);
		                ((TextView)score_row.findViewById(R.id.row_total)).setText(""+total_score);
		            }
		            
		            // The back nine repeats the front-nine steps on the same layout ids, labeled
		            // 10 to 18 and IN.
		            group = view_round.findViewById(R.id.back_nine);
		            ThemeHelper.setCardBackground(group);
		            
		            hole_row = group.findViewById(R.id.hole_row);
		            tv = (TextView)hole_row.findViewById(R.id.row_label);
		            ThemeHelper.setTertiaryTextColor(tv);
		            tv.setTypeface(Configuration.getProximaNovaRegFont());
		            tv.setText("Hole");
		            ((TextView)hole_row.findViewById(R.id.row_total)).setText("IN");
		            ((TextView)hole_row.findViewById(R.id.hole_1)).setText("10");
		            ((TextView)hole_row.findViewById(R.id.hole_2)).setText("11");
		            ((TextView)hole_row.findViewById(R.id.hole_3)).setText("12");
		            ((TextView)hole_row.findViewById(R.id.hole_4)).setText("13");
		            ((TextView)hole_row.findViewById(R.id.hole_5)).setText("14");
		            ((TextView)hole_row.findViewById(R.id.hole_6)).setText("15");
		            ((TextView)hole_row.findViewById(R.id.hole_7)).setText("16");
		            ((TextView)hole_row.findViewById(R.id.hole_8)).setText("17");
		            ((TextView)hole_row.findViewById(R.id.hole_9)).setText("18");
		            
		            par_row = group.findViewById(R.id.par_row);
		            tv = (TextView)par_row.findViewById(R.id.row_label);
		            ThemeHelper.setTertiaryTextColor(tv);
		            tv.setTypeface(Configuration.getProximaNovaRegFont());
		            tv.setText("Par");
		            
		            score_row = group.findViewById(R.id.score_row);
		            tv = (TextView)score_row.findViewById(R.id.row_label);
		            ThemeHelper.setTertiaryTextColor(tv);
		            tv.setTypeface(Configuration.getProximaNovaRegFont());
		            tv.setText("Score");
		            
		            for (int ih=0; ih < rowids.length; ++ih) {
		                tv = (TextView)hole_row.findViewById(rowids[ih]);
		                ThemeHelper.setTertiaryTextColor(tv);
		                tv.setTypeface(Configuration.getProximaNovaRegFont());
		                
		                tv = (TextView)par_row.findViewById(rowids[ih]);
		                ThemeHelper.setPrimaryTextColor(tv);
		                tv.setTypeface(Configuration.getProximaNovaRegFont());
		                
		                tv = (TextView)score_row.findViewById(rowids[ih]);
		                ThemeHelper.setPrimaryTextColor(tv);
		                tv.setTypeface(Configuration.getProximaNovaRegFont());
		            }
		            
		            // Totals are reset so the IN column counts only holes 10 to 18.
		            total_par = 0;
		            total_score = 0;
		            for (int ih=10; ih <= 18; ++ih) {
		                SportsObject hole = round.getHole(ih);
		                if (hole != null) {
		                    int par = hole.getPropertyValueInt("par");
		                    int score = hole.getPropertyValueInt("score");
		                    total_par += par;
		                    total_score += score;
		                    int diff = score - par;
		                    ((TextView)par_row.findViewById(resid[ih-1])).setText(Integer.toString(par));
		                    // Hole ih uses resid[ih-1]; hole 15 maps to index 14, the hole_6 cell
		                    // of the back-nine grid.
		                    tv = (TextView)score_row.findViewById(resid[ih-1]);
		                    if (score == 0) {
		                        tv.setText("-");
		                        diff = 0;
		                    } else {
		                        tv.setText(Integer.toString(score));
		                    }
		
		                    if (diff == 0) {
		                        ThemeHelper.setPrimaryTextColor(tv);
		                        tv.setBackgroundColor(Color.TRANSPARENT);
		                    } else if (diff == -1) {
		                        tv.setTextColor(Color.WHITE);
		                        tv.setBackgroundColor(Color.rgb(0, 74, 142));
		                    } else if (diff <= -2) {
		                        tv.setTextColor(Color.WHITE);
		                        tv.setBackgroundColor(Color.rgb(0, 204, 153));
		                    } else if (diff == 1) {
		                        tv.setTextColor(Color.WHITE);
		                        tv.setBackgroundColor(Color.rgb(255, 136, 0));
		                    } else if (diff >= 2) {
		                        tv.setTextColor(Color.WHITE);
		                        tv.setBackgroundColor(Color.rgb(255, 68, 68));
		                    }
		                }
		            }
		            if (total_par > 0) {
		                ((TextView)par_row.findViewById(R.id.row_total)).setText(""+total_par);
		                ((TextView)score_row.findViewById(R.id.row_total)).setText(""+total_score);
		            }
		            
		            // The grid is added only in the holes branch; a round without holes leaves the
		            // container empty.
		            layout.addView(view_round);
		        }
		    }

		}
}
