/*
 * Drives a three-page, horizontally swiped bracket screen: the left page shows region 1 or 2, the
 * right page region 3 or 4, and the center page the final four games, the championship and the
 * tiebreaker. The shared flag bTopRegions picks which region each side shows. Pull gestures on a
 * side page slide in a freshly inflated view for the other region and flip that flag once the
 * animation ends. Every page reads games and picks from one PickListCache field; the first pick
 * made while that cache is not an edit copy clones the shared instance into a pending copy, turns
 * on the "brfEditMode" preference and broadcasts "brfactionEditStarted". The pager adapter keeps
 * the page views in fields and re-binds them from the cache each time instantiateItem runs, which
 * is how updatePages refreshes the visible pages after a pick broadcast or a cache swap.
 */
package com.cydevia.fantasy;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.TvViewPager;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.debug.Diagnostics;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.server.HttpRequest;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.viewcontroller.BaseController;
import com.handmark.utils.LogoCallback;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;
import com.cydevia.view.animation.SimpleAnimationListener;
import com.cysario.sclib.R;
import com.viewpagerindicator.TitleProvider;

import java.util.ArrayList;
import java.util.Locale;

public class V2RegionController extends BaseController implements PickListCache.CacheProvider, OmnitureData.OmnitureDataProvider {

    private static final String TAG = "BracketRegionController";

    /**
     * Subtracted from the per-cell height computed in updateCellHeight.
     */
    private static final int TOP_PADDING_BETWEEN_CELLS = Utils.getDIP(8);
    
    private ScCode mCode;
    /**
     * Current region as a string: "1" to "4", or "final4" (a caller may also pass "finalfour"). It
     * chooses the first page, is rewritten by setPrimaryItem on every call, and is read by
     * onResume and the drag listener to report the region.
     */
    private String mRegion;
    /**
     * True when the side pages show regions 1 and 3, false for regions 2 and 4. One flag covers
     * both sides, so a swap on one side also changes which region the other side loads the next
     * time it is bound. Cleared in onCreateBefore for region "2" or "4" and flipped at the end of
     * each swap animation.
     */
    private boolean bTopRegions = true;
    /**
     * Set when a pick broadcast arrives so onResume re-binds the pages once more, then cleared
     * there.
     */
    private boolean bChangesMade = false;
    private FantasyTeam fantasyTeam;
    /**
     * The cache every page reads: either the shared instance or the pending edit copy, chosen by
     * the "brfEditMode" preference in the constructor and again in onResume, and replaced by a
     * clone on the first pick.
     */
    private PickListCache pickListCache;
    /**
     * Height in pixels given to each team-name cell; see updateCellHeight.
     */
    private int cellHeight;
    /**
     * Holders for the side pages, tagged "left" and "right"; each holds the current region view
     * and, during a swap, briefly the incoming one as well.
     */
    private FrameLayout left_view, right_view;
    /**
     * center_view is the champion page; mCurLeftView and mCurRightView are the region views now
     * inside the holders. All are nulled on a configuration change so they are rebuilt at the new
     * size.
     */
    private View center_view, mCurLeftView, mCurRightView;
    private TvViewPager viewPager;
    private RegionPagerAdapter mPagerAdapter;
    /**
     * Page last made primary; -1 until setPrimaryItem first runs, so that first call always counts
     * as a page change.
     */
    private int mCurIndex = -1;
    /**
     * Analytics state last sent by setPrimaryItem, handed out by getOmnitureData.
     */
    private OmnitureData omnitureData;
    /**
     * Sponsor tracking address built in onCreateBefore. It stays null without a fantasy team,
     * which turns off both the tracking request for the center page and the sponsor image.
     */
    private StringBuilder tracking_url;
    /**
     * The team's "type" property; passed to analytics and game detail, and "opc" selects its own
     * tracking address and sponsor image.
     */
    private String mType;
    private int sponsorResId = 0; // 0 is invalid

    /**
     * Chooses the cache the same way onResume does, and sizes cells before any view exists so the
     * first bind uses a real cellHeight.
     */
    public V2RegionController(BracketRegionFragment regionFragment, ScCode code, FantasyTeam team, String region) {
        super(regionFragment);
        
        mRegion = region;
        mCode = code;
        fantasyTeam = team;
        if (Preferences.getSimplePref("brfEditMode", false))
            pickListCache = PickListCache.getPendingCache();
        else
            pickListCache = PickListCache.getInstance();
        
        updateCellHeight();
    }
    
    /**
     * Splits the usable height (screen minus app bar, minus a further 50 dip on extra-large
     * layouts) into sixteen parts and subtracts the cell padding. Example: 1000 px of screen and a
     * 100 px app bar on a normal layout give 900 / 16 = 56.25, cast to 56, minus the padding (8 px
     * at one pixel per dip) = 48.
     */
    private void updateCellHeight() {
    	float availableScreenHeight = Configuration.getAvailableScreenHeight() - Configuration.getAppBarHeight();
    	if (Configuration.isXLargeLayout()) {
    		availableScreenHeight -= Utils.getDIP(50);
    	}
        cellHeight = (int) (availableScreenHeight / 16) - TOP_PADDING_BETWEEN_CELLS;
    }
    
    @Override
    public void onCreateBefore(Bundle savedInstanceState) {
        // Empties the root so the pager added at the end is its only child.
        ViewGroup frame = (ViewGroup) mRootView;
    	frame.removeAllViews();
    	
    	if (fantasyTeam != null) {
        	// The current time in milliseconds is formatted into the tracking address string; the
        	// sponsor image is chosen by type and by dark or light theme.
        	mType = fantasyTeam.getPropertyValue("type");
        	if (mType.equals("opc")) {
        	    tracking_url = new StringBuilder(String.format(Locale.getDefault(), frame.getContext().getString(R.string.brackets_opc_sponsor_tracking_url), Long.toString(System.currentTimeMillis())));
        	    if (ThemeHelper.isDarkTheme())
                    sponsorResId = R.drawable.infiniti_dark;
                else
                    sponsorResId = R.drawable.infiniti_light;
	    
        	} else {
        	    tracking_url = new StringBuilder(String.format(Locale.getDefault(), frame.getContext().getString(R.string.brackets_opm_sponsor_tracking_url), Long.toString(System.currentTimeMillis())));
        	    if (ThemeHelper.isDarkTheme())
                    sponsorResId = R.drawable.att_dark;
                else
                    sponsorResId = R.drawable.att_light;
        	}
        }

        // Starting on region "2" or "4" makes both side pages show regions 2 and 4.
        if (mRegion.equals("2") || mRegion.equals("4")) {
            bTopRegions = false;
        }
        
        mPagerAdapter = new RegionPagerAdapter();
        viewPager = new TvViewPager(getContext());
        viewPager.setPageMargin(Utils.getDIP(24));
        viewPager.setPageMarginDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.cbs_blue)));
        viewPager.setAdapter(mPagerAdapter);
        // Page 0 is the left side, page 1 the center, page 2 the right side; any other region
        // string, such as "3" or "4", opens the right page.
        if (mRegion.equals("1") || mRegion.equals("2")) {
        	viewPager.setCurrentItem(0);
        } else if (mRegion.equals("final4") || mRegion.equals("finalfour")) {
        	viewPager.setCurrentItem(1);
        } else {
        	viewPager.setCurrentItem(2);
        }
 
        ThemeHelper.setBackgroundColor(viewPager);
        frame.addView(viewPager);
    }
    
    /**
     * Swaps in a new cache and re-binds the visible pages later through SportCaster.postRunnable
     * rather than at once.
     */
    public void setCache(PickListCache cache) {
        pickListCache = cache;
        SportCaster.postRunnable(updatePages);
    }
    
    @Override
    public PickListCache getCurrentCache() {
        return pickListCache;
    }
    
    /**
     * Re-selects the cache from the "brfEditMode" preference, as the constructor does, so a
     * pending copy set through PickListCache is picked up. When a pick broadcast arrived
     * meanwhile, the pages are re-bound once more against that cache before the region is
     * reported.
     */
    @Override
    public void onResume() {
        if (Preferences.getSimplePref("brfEditMode", false))
            pickListCache = PickListCache.getPendingCache();
        else
            pickListCache = PickListCache.getInstance();
        if (bChangesMade) {
            updatePages.run();
            bChangesMade = false;
        }
        int regionid = 0;
        // "final4" (or "finalfour") maps to id 5, as in setPrimaryItem; any other region string
        // is parsed as a number.
        if (mRegion.equals("final4") || mRegion.equals("finalfour")) {
        	regionid = 5;
        } else {
        	regionid = Utils.ParseInteger(mRegion);
        }
        updateRegionIndicator(regionid);
    }
    
    @Override
    public OmnitureData getOmnitureData() {
        return omnitureData;
    }
    
    /**
     * Drops every cached page view and installs a fresh adapter, so instantiateItem inflates new
     * views sized with the recomputed cellHeight; the saved mCurIndex then restores the page.
     */
    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
    	updateCellHeight();
    	left_view = null;
    	mCurLeftView = null;
    	right_view = null;
    	mCurRightView = null;
    	center_view = null;
        mPagerAdapter = new RegionPagerAdapter();
    	viewPager.setAdapter(mPagerAdapter);
    	viewPager.setCurrentItem(mCurIndex);
    }
    
    /**
     * Records value as the pick for matchId; a null or empty value is logged and ignored. When the
     * cache is not yet an edit copy, the shared instance is cloned into a pending copy first, so
     * the pick lands on the clone rather than the shared instance; the clone is installed with
     * setCache, edit mode is saved and an edit-started broadcast is sent. Any exception is logged,
     * not thrown.
     */
    public void onPickMade(String matchId, String value) {
    	try {
	        if(value == null || value.length() == 0) {
	            Diagnostics.e(TAG, "pick not set onPickMade!");
	            return;
	        }
	        if (pickListCache != null && !pickListCache.isEditCopy()) {
	            pickListCache = PickListCache.getInstance().clone();
	            PickListCache.setPendingCache(pickListCache);		            
	            setCache(pickListCache);
	            Preferences.setSimplePref("brfEditMode", true);
	            Context context = SportcasterApp.getAppContext();
	            context.sendBroadcast(new Intent("brfactionEditStarted"));
	        }
	        
	        PickListGame game = pickListCache.getGame(matchId);
	        if (game != null) {
	            pickListCache.makePick(game, value);
	            // A championship pick with a tiebreaker required but no points entered yet opens
	            // the tiebreaker dialog.
	            if (game.getID().equals("5-6-1") && pickListCache.requiresTieBreaker()){
	            	if (pickListCache.getTieBreakerPoints().length() == 0) {
	            		FantasyHelper.showDialogTiebreaker(SportcasterApp.getAppContext(), pickListCache, null);
	            	}
	            }
	        } else {
	            Diagnostics.e(TAG, "Unable to find game in current cache!");
	        }
        } catch (Exception e) {
        	Diagnostics.e("onPickMade", e);
        }
    }
    
    /**
     * The pick action is added only when hasFilterActions reports none.
     */
    @Override
    public void setReceiverFilters(IntentFilter filter) {
    	if (!hasFilterActions()) {
	    	Diagnostics.d(TAG, "setReceiverFilters");
	    	filter.addAction("com.handmark.sportcaster.CYDEVIA_BRACKET_PICK");
    	}
    }

    /**
     * A pick broadcast re-binds the pages now and also flags onResume to re-bind them again.
     */
    @Override
    public void onBroadcastReceived(Context context, android.content.Intent intent) {
    	String action = intent.getAction();
    	if (action.equals("com.handmark.sportcaster.CYDEVIA_BRACKET_PICK")) {
    		bChangesMade = true;
    		updatePages.run();
    	}
    }
    
    /**
     * Inflates a side page's region view; the layout's root must be a PullToRefreshScrollView, as
     * it is cast to one. The left layout gets leftListener and any other layout rightListener, so
     * pull gestures swap regions on the matching side. An exception is logged and whatever was
     * inflated so far, possibly null, is returned.
     */
    private View createDetailView(int layoutid) {
    	View view = null;
    	try {
	    	LayoutInflater inflater = LayoutInflater.from(getContext());
	    	view = inflater.inflate(layoutid, null);
	    	
	    	PullToRefreshScrollView scrollview = (PullToRefreshScrollView) view;
	    	scrollview.setTouchListener(new View.OnTouchListener() {
				// Any drag reports the region held in mRegion to the fragment; returning false
				// leaves the event to the scroll view.
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_MOVE)
						updateRegionIndicator(Utils.ParseInteger(mRegion));
					return false;
				}
            });

	    	if (layoutid == R.layout.mybrackets_region_left_v2) {
	    		scrollview.setOnRefreshListener(leftListener);
	    	} else {
	    		scrollview.setOnRefreshListener(rightListener);
	    	}

	    	// Extra-large layouts show round labels, which get the regular font and tertiary
	    	// colour.
	    	if (Configuration.isXLargeLayout()) {
	    		TextView tv = (TextView)view.findViewById(R.id.round2_label);
	    		tv.setTypeface(Configuration.getProximaNovaRegFont());
	    		ThemeHelper.setTertiaryTextColor(tv);

	    		tv = (TextView)view.findViewById(R.id.round3_label);
	    		tv.setTypeface(Configuration.getProximaNovaRegFont());
	    		ThemeHelper.setTertiaryTextColor(tv);

	    		tv = (TextView)view.findViewById(R.id.sweet16_label);
	    		tv.setTypeface(Configuration.getProximaNovaRegFont());
	    		ThemeHelper.setTertiaryTextColor(tv);

    			tv = (TextView)view.findViewById(R.id.elite8_label);
	    		tv.setTypeface(Configuration.getProximaNovaRegFont());
	    		ThemeHelper.setTertiaryTextColor(tv);

    			tv = (TextView)view.findViewById(R.id.final4_label);
	    		tv.setTypeface(Configuration.getProximaNovaRegFont());
	    		ThemeHelper.setTertiaryTextColor(tv);

	    	}
	    	
	    	TextView textview = (TextView)view.findViewById(R.id.region_label);
    		textview.setTypeface(Configuration.getProximaNovaRegFont());
    		ThemeHelper.setTertiaryTextColor(textview);
    		
    		// The content is made at least 508 dip tall, or the usable screen height when that is
    		// larger.
    		float availableScreenHeight = Configuration.getAvailableScreenHeight() - Configuration.getAppBarHeight();
    		View contentLayout = view.findViewById(R.id.content_layout);
    		ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
    		lp.height = Math.max(Utils.getDIP(508), (int)availableScreenHeight);
            contentLayout.setLayoutParams(lp);
    	} catch (Exception e) {
    		Diagnostics.e(TAG, e);
    	}
    	
    	return view;
    }
    
	/**
	 * Binds a right-side region view: region "3" when bTopView is true, otherwise "4". The pull
	 * label names the other right-side region and sits in the footer (pull up) for region 3 and
	 * the header (pull down) for region 4, the directions in which rightListener swaps. In the
	 * final four slot only the row this region feeds stays visible: region 3 fills the top of
	 * "5-5-2", region 4 the bottom.
	 */
	private void loadDetailRightView(View view, boolean bTopView) {
    	try {
    		PullToRefreshScrollView scrollview = (PullToRefreshScrollView)view;
    		     		
    		String game_id = null;
    		if (bTopView) {
    			game_id = "3";
    		} else {
    			game_id = "4";
    		}
    		
    		View final4 = view.findViewById(R.id.final4);
    		
    		// Example: with bTopView true the pull label reads the region "4" name in upper case
    		// plus " REGION", while region_label shows the region "3" name.
    		String label = PickListCache.getRegionName(bTopView ? "4" : "3");
			label = label.toUpperCase(Locale.US) + " REGION";
			
			TextView textview = (TextView)view.findViewById(R.id.region_label);
			textview.setText(PickListCache.getRegionName(bTopView ? "3" : "4").toUpperCase(Locale.US));
			
    		if (bTopView) {
    			scrollview.getHeaderLayout().setAllViewsGone();
        		scrollview.getFooterLayout().showAllViews();
        		scrollview.getFooterLayout().setRefreshingLabel(label);
        		scrollview.getFooterLayout().setReleaseLabel(label);
        		scrollview.getFooterLayout().setPullLabel(label);
        		// The prefix becomes "3-" or "4-", to which updateFields appends round and game
        		// numbers.
        		game_id += "-";
        		final4.findViewById(R.id.bottom_team).setVisibility(View.GONE);
        		final4 = final4.findViewById(R.id.top_team);
    		} else {
    			scrollview.getFooterLayout().setAllViewsGone();
    			scrollview.getHeaderLayout().showAllViews();
    			scrollview.getHeaderLayout().setRefreshingLabel(label);
    			scrollview.getHeaderLayout().setReleaseLabel(label);
    			scrollview.getHeaderLayout().setPullLabel(label);
    			game_id += "-";
    			final4.findViewById(R.id.top_team).setVisibility(View.GONE);
                final4 = final4.findViewById(R.id.bottom_team);
            }
    		
    		if (final4 != null) {
    		    final4.setVisibility(View.VISIBLE);
    		    updateFields(view, game_id, final4);
    		}

        } catch (Exception e) {
    		Diagnostics.e(TAG, e);
    	}
	}

	/**
	 * Same as loadDetailRightView for the left side: region "1" when bTopView is true, otherwise
	 * "2", feeding the top and bottom rows of final four game "5-5-1".
	 */
	private void loadDetailLeftView(View view, boolean bTopView) {
    	try {
	    	PullToRefreshScrollView scrollview = (PullToRefreshScrollView)view;
	    	
	    	String game_id = null;
    		if (bTopView) {
    			game_id = "1";
    		} else {
    			game_id = "2";
    		}
    		
    		View final4 = view.findViewById(R.id.final4);
    		
			String label = PickListCache.getRegionName(bTopView ? "2" : "1");
			label = label.toUpperCase(Locale.US) + " REGION";
			
			TextView textview = (TextView)view.findViewById(R.id.region_label);
			textview.setText(PickListCache.getRegionName(bTopView ? "1" : "2").toUpperCase(Locale.US));
			
    		if (bTopView) {
    			scrollview.getHeaderLayout().setAllViewsGone();
        		scrollview.getFooterLayout().showAllViews();
        		scrollview.getFooterLayout().setRefreshingLabel(label);
        		scrollview.getFooterLayout().setReleaseLabel(label);
        		scrollview.getFooterLayout().setPullLabel(label);
        		game_id += "-";
        		final4.findViewById(R.id.bottom_team).setVisibility(View.GONE);
        		final4 = final4.findViewById(R.id.top_team);
        	} else {
        		scrollview.getFooterLayout().setAllViewsGone();
        		scrollview.getHeaderLayout().showAllViews();
        		scrollview.getHeaderLayout().setRefreshingLabel(label);
        		scrollview.getHeaderLayout().setReleaseLabel(label);
        		scrollview.getHeaderLayout().setPullLabel(label);
        		game_id += "-";
        		final4.findViewById(R.id.top_team).setVisibility(View.GONE);
                final4 = final4.findViewById(R.id.bottom_team);
            }

    		if (final4 != null) {
    		    final4.setVisibility(View.VISIBLE);
    		    updateFields(view, game_id, final4);
    		}
        } catch (Exception e) {
    		Diagnostics.e(TAG, e);
    	}
	}
	
	/**
	 * Binds the center page from the cache: championship game "5-6-1", the tiebreaker, final four
	 * games "5-5-1" and "5-5-2", and the sponsor image. Each game box gets its two feeder rows
	 * from loadFinal4Layouts. Any exception, such as a game the cache returns as null, is logged
	 * and stops the rest of the binding.
	 */
	private void loadDetailCenterView() {
    	try {
    		TextView tv = (TextView)center_view.findViewById(R.id.national_champion_label);
    		tv.setTypeface(Configuration.getProximaNovaRegFont());
    		ThemeHelper.setTertiaryTextColor(tv);
    		ThemeHelper.setTertiaryTextColor(tv);
    		
    		PickListGame game = pickListCache.getGame("5-6-1");
    		View view1 = center_view.findViewById(R.id.championship);
    		loadFinal4Layouts(view1.findViewById(R.id.top_team), game, true);
    		loadFinal4Layouts(view1.findViewById(R.id.bottom_team), game, false);
    			    	
    		// center_team shows the user's championship pick; its colour and background depend on
    		// whether the game is over.
    		view1 = view1.findViewById(R.id.center_team);
    		boolean incorrect = false;
    		String pick = game.getPropertyValue("pick");
    		String result = game.getResult();
    		String status = game.getPropertyValue("status");
    		
    		int resultColor = ThemeHelper.getColor(1);
    		
    		// A final status or an "eliminated" result reveals the result overlay; "right" marks
    		// the pick correct, anything else marks it wrong, strikes the name through below and
    		// shows the actual winner, found by the "winner_abbr" property, in center_correct.
    		if (status.equals("F") || result.equals("eliminated")) {
    			ImageView teamIconResultOverlay = (ImageView)view1.findViewById(R.id.team_icon_result_overlay);
    			teamIconResultOverlay.setVisibility(View.VISIBLE);
    			
        		resultColor = ThemeHelper.getColor(7);
    			
    			if (result.equals("right")) {
    				FantasyHelper.setCorrectPickBackground(view1.findViewById(R.id.team_name));
    				teamIconResultOverlay.setImageResource(
    						Configuration.isXLargeLayout()? R.drawable.bracket_correct_pick_xlg : R.drawable.bracket_correct_pick_lg);
    			} else {
    				FantasyHelper.setIncorrectPickBackground(view1.findViewById(R.id.team_name));
    				teamIconResultOverlay.setImageResource(
    						Configuration.isXLargeLayout()? R.drawable.bracket_wrong_pick_xlg : R.drawable.bracket_wrong_pick_lg);
    				incorrect = true;
    				PickListTeam team = pickListCache.getTeamByCeng(game.getPropertyValue("winner_abbr"));
    				if (team != null) {
    					tv = (TextView)view1.findViewById(R.id.center_correct);
    					if (tv != null) {
    						ThemeHelper.setPrimaryTextColor(tv);
    						tv.setTypeface(Configuration.getProximaNovaSboldFont());
    						tv.setVisibility(View.VISIBLE);
    						
    						if (mIsXLargeDevice)
                                 tv.setText(team.getName());
                             else
                                 tv.setText(team.getCengAbbr());
    					}
    				}
    			}
    		} else {
    			FantasyHelper.setScheduledBackground(view1.findViewById(R.id.team_name));
    		}
    		
    		// An empty pick clears the name and logo left by an earlier bind, since the same views
    		// are re-bound on each refresh.
    		if (pick.length() != 0) {
    			PickListTeam team = pickListCache.getTeamPickAbbr(pick);
    			
    			SpannableStringBuilder sb = new SpannableStringBuilder(team.getName());
    			if (incorrect) {
    				sb.setSpan(new StrikethroughSpan(), 0, sb.length(), 0);
    			}

    			tv = (TextView)view1.findViewById(R.id.team_name);
        		tv.setTextColor(resultColor);
    			tv.setText(sb);

    	        if (ThemeHelper.isDarkTheme())
    	            ((ImageView) view1.findViewById(R.id.overview_logo)).setImageResource(R.drawable.bg_overview_logo_dark); 

    	        ImageView imageview1 = (ImageView)view1.findViewById(R.id.team_icon);
    	        String url = TeamHelper.getTeamLogoUrl(center_view.getContext(), "cbk", null, team.getCengAbbr());
    	        LogoCallback callback = new LogoCallback(url, imageview1);
    	        ImageLoader.displayLogo(callback, imageview1, "cbk");
    		} else {
    			// clear previous name and icon
    			tv = (TextView)view1.findViewById(R.id.team_name);
    			tv.setText("");
    			ImageView imageview1 = (ImageView)view1.findViewById(R.id.team_icon);
    			
    			// load ov logo image for empty cell
    			if (ThemeHelper.isDarkTheme())
    	            ((ImageView) view1.findViewById(R.id.overview_logo)).setImageResource(R.drawable.bg_overview_logo_dark); 
                
    			imageview1.setImageBitmap(null);
    		}
	    	
    		// The hiding rule here is repeated for both final four games below: while picks are
    		// open and the game is past round 1, the icon shows only when both feeder games
    		// already have picks; once locked, it hides when the game's abbreviation property is
    		// empty. The click handler fetches the game again by id, so it reads whatever cache is
    		// current at click time.
    		ImageView infoIcon = (ImageView)center_view.findViewById(R.id.championship).findViewById(R.id.game_info);
    		if(infoIcon != null) {
    		    if(ThemeHelper.isDarkTheme())
                    infoIcon.setImageResource(mIsXLargeDevice ? R.drawable.bracket_info_blk_lg : R.drawable.bracket_info_blk);
    		
    		    boolean bHideIcon = false;
                if (pickListCache.isLocked() == false && game.getRoundId() > 1)
                {
                    PickListGame otherGame = pickListCache.getGame(game.getTopFrom());
                    if (otherGame == null || otherGame.getPick().length() == 0)
                        bHideIcon = true;
                    else
                    {
                        otherGame = pickListCache.getGame(game.getBottomFrom());
                        if (otherGame == null || otherGame.getPick().length() == 0)
                            bHideIcon = true;
                    }
                }
                else if (pickListCache.isLocked() == true && game.getPropertyValue("cbs_game_abbr").length() == 0)
                {
                    bHideIcon = true;
                }
                
                infoIcon.setVisibility(bHideIcon ? View.GONE : View.VISIBLE);
                infoIcon.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        FantasyHelper.showGameDetail(v.getContext(), pickListCache.isLocked(), fantasyTeam, pickListCache.getGame("5-6-1"), mType);
                    }
                });
    		}
    		
    		// Extra-large layouts have a tiebreaker box with a label and a points field; others
    		// use one TextView with the tiebreaker id. Either becomes tappable to edit the points
    		// only while the cache is unlocked; without a required tiebreaker the view is hidden.
    		if (pickListCache.requiresTieBreaker()) {
    		    if (mIsXLargeDevice) {
    		        view1 = center_view.findViewById(R.id.tiebreaker);
    		        FantasyHelper.setNoPickBackground(view1);
    		        tv = (TextView)center_view.findViewById(R.id.tiebreaker_label);
    		        ThemeHelper.setPrimaryTextColor(tv);
    		        tv.setTypeface(Configuration.getProximaNovaRegFont());
    		        
    		        tv = (TextView)center_view.findViewById(R.id.tiebreaker_points);
    		        ThemeHelper.setPrimaryTextColor(tv);
    		        tv.setTypeface(Configuration.getProximaNovaRegFont());
    		        
    		        tv.setText(pickListCache.getTieBreakerPoints());
    		        if (pickListCache.isLocked() == false) {
    		            FantasyHelper.setSelectWinnerBackground(view1);
    		            view1.setOnClickListener(new View.OnClickListener() {
    		                public void onClick(View v) {
                                FantasyHelper.showDialogTiebreaker(v.getContext(), pickListCache, null);
    		                }
    		            });
    		        }
    		    } else {
    		        tv = (TextView)center_view.findViewById(R.id.tiebreaker);
    		        ThemeHelper.setPrimaryTextColor(tv);
    		        FantasyHelper.setNoPickBackground(tv);
    		        tv.setTypeface(Configuration.getProximaNovaRegFont());
    		        
    		        tv.setText(pickListCache.getTieBreakerPoints());
    		        if (pickListCache.isLocked() == false) {
    		            tv.setOnClickListener(new View.OnClickListener() {
    		                public void onClick(View v) {
                                FantasyHelper.showDialogTiebreaker(v.getContext(), pickListCache, null);
    		                }
    		            });
    		        }
    		    }
    		} else {
    			view1 = center_view.findViewById(R.id.tiebreaker);
    			view1.setVisibility(View.GONE);
    		}
    		
    		// Load final four: left
    		view1 = center_view.findViewById(R.id.final4_left);
    		// Load team pair
    		View view2 = view1.findViewById(R.id.top_team);
    		// Rows of "5-5-1" are tagged "1" and "2", the regions that feed them, and the rows of
    		// "5-5-2" below get "3" and "4".
    		game = pickListCache.getGame("5-5-1");
    		loadFinal4Layouts(view2, game, true);
    		view2.setTag("1");

    		view2 = view1.findViewById(R.id.bottom_team);
    		loadFinal4Layouts(view2, game, false);
    		view2.setTag("2");
    		
    		infoIcon = (ImageView)view1.findViewById(R.id.game_info);
    		if(infoIcon != null) {
    		    if (ThemeHelper.isDarkTheme())
                    infoIcon.setImageResource(mIsXLargeDevice ? R.drawable.bracket_info_blk_lg : R.drawable.bracket_info_blk);
                boolean bHideIcon = false;
                if (pickListCache.isLocked() == false && game.getRoundId() > 1)
                {
                    PickListGame otherGame = pickListCache.getGame(game.getTopFrom());
                    if (otherGame == null || otherGame.getPick().length() == 0)
                        bHideIcon = true;
                    else
                    {
                        otherGame = pickListCache.getGame(game.getBottomFrom());
                        if (otherGame == null || otherGame.getPick().length() == 0)
                            bHideIcon = true;
                    }
                }
                else if (pickListCache.isLocked() == true && game.getPropertyValue("cbs_game_abbr").length() == 0)
                {
                    bHideIcon = true;
                }
                
                infoIcon.setVisibility(bHideIcon ? View.GONE : View.VISIBLE);
                infoIcon.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        FantasyHelper.showGameDetail(v.getContext(), pickListCache.isLocked(), fantasyTeam, pickListCache.getGame("5-5-1"), mType);
                    }
                });
    		}
    		
    		 // Load final four: right
    		view1 = center_view.findViewById(R.id.final4_right);
    		// Load team pair
    		view2 = view1.findViewById(R.id.top_team);
    		game = pickListCache.getGame("5-5-2");
    		loadFinal4Layouts(view2, game, true);
    		view2.setTag("3");

    		view2 = view1.findViewById(R.id.bottom_team);
    		loadFinal4Layouts(view2, game, false);
    		view2.setTag("4");
    		
    		infoIcon = (ImageView)view1.findViewById(R.id.game_info);
    		if(infoIcon != null) {
    		    if (ThemeHelper.isDarkTheme())
                    infoIcon.setImageResource(mIsXLargeDevice ? R.drawable.bracket_info_blk_lg : R.drawable.bracket_info_blk);
                boolean bHideIcon = false;
                if (pickListCache.isLocked() == false && game.getRoundId() > 1)
                {
                    PickListGame otherGame = pickListCache.getGame(game.getTopFrom());
                    if (otherGame == null || otherGame.getPick().length() == 0)
                        bHideIcon = true;
                    else
                    {
                        otherGame = pickListCache.getGame(game.getBottomFrom());
                        if (otherGame == null || otherGame.getPick().length() == 0)
                            bHideIcon = true;
                    }
                }
                else if (pickListCache.isLocked() == true && game.getPropertyValue("cbs_game_abbr").length() == 0)
                {
                    bHideIcon = true;
                }
                
                infoIcon.setVisibility(bHideIcon ? View.GONE : View.VISIBLE);
                infoIcon.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        FantasyHelper.showGameDetail(v.getContext(), pickListCache.isLocked(), fantasyTeam, pickListCache.getGame("5-5-2"), mType);
                    }
                });
    		}
    		
		    // The sponsor image appears only when a tracking address was built, that is, when a
		    // fantasy team was given.
		    if (tracking_url != null) {
		        ImageView sponsor_view = (ImageView)center_view.findViewById(R.id.sponsor_branding_top);
		        sponsor_view.setImageResource(sponsorResId);
		    }
    	} catch (Exception e) {
    		Diagnostics.e(TAG, e);
    	}
	}

	/**
	 * Binds one region view. Its 15 cells are found by tag: 8 round-1 ids "1-1" to "1-8", 4
	 * round-2 ids, 2 round-3 ids and "4-1", each prefixed with game_id to form the game id.
	 * Example: i = 9 gives "2-" + (9 - 8 + 1) = "2-2", so prefix "1-" yields game "1-2-2". Views
	 * that are not TeamPairRegionView are skipped.
	 */
	private void updateFields(View view, String game_id, View view1) {
    	
		String id = null;
		for (int i=0; i<15; i++) {
			if (i<8) {
				id = "1-" + (i+1);
			} else if (i<12) {
				id = "2-" + (i-8+1);
			} else if (i<14) {
				id = "3-" + (i-12+1);
			} else {
				id = "4-1";
			}
			View view2 = view.findViewWithTag(id);
			if (view2 instanceof TeamPairRegionView) {
				TeamPairRegionView tview = (TeamPairRegionView)view2;
				tview.setRegionView(true);
				tview.setCellHeight(cellHeight);
				tview.setController(this);
				tview.setGame(game_id + id);
				tview.setFantasyTeam(fantasyTeam);
			}
		}
		
		// Regions 1 and 2 feed final four game "5-5-1" and regions 3 and 4 feed "5-5-2"; the first
		// region of each pair fills the top row.
		boolean isTopTeam = false;
		if (game_id.equals("1-") || game_id.equals("2-")) {
			id = "5-5-1";
			if (game_id.equals("1-")) {
				isTopTeam = true;
			}
		} else {
			id = "5-5-2";
			if (game_id.equals("3-")) {
				isTopTeam = true;
			}
		}
		
		PickListGame game = pickListCache.getGame(id);
		loadFinal4Layouts(view1, game, isTopTeam);
		
		// view1 is already the top or bottom row, and findViewById matches the view itself first,
		// so this reaches its team_name. Failures here are caught on their own so the cells bound
		// above stay bound.
		try {
			TextView tv = null;
			if (isTopTeam) {
				tv = (TextView)view1.findViewById(R.id.top_team).findViewById(R.id.team_name);
			} else {
				tv = (TextView)view1.findViewById(R.id.bottom_team).findViewById(R.id.team_name);
			}
			ViewGroup.LayoutParams lp = tv.getLayoutParams();
			lp.height = cellHeight;
			tv.setLayoutParams(lp);
			
			lp = tv.getLayoutParams();
			lp.height = cellHeight;
			tv.setLayoutParams(lp);
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}

	/**
	 * Binds one team row of a later-round game. The team shown is the pick of the feeder game
	 * (top_from for the top row, bottom_from for the bottom), and the row counts as picked when
	 * the game's own pick equals it. regionid sets the text layout; a top-row feeder from a region
	 * above 4 is treated as region 1, so the championship's top row lays out like the left side
	 * and its bottom row like the right side.
	 */
	private void loadFinal4Layouts(View view1, PickListGame game, boolean isTopTeam) {
		String pick = game.getPropertyValue("pick");
		PickListGame game2 = pickListCache.getGame(isTopTeam ? game.getTopFrom() : game.getBottomFrom());
		String result = null;
		boolean incorrect = false;
		boolean ispicked = false;
			
		int regionid = game2.getRegionId();
		if (regionid > 4 && isTopTeam) {
			regionid = 1;
		}
			
		ImageView imageview = (ImageView)view1.findViewById(R.id.team_icon);
		if(mIsXLargeDevice)
            imageview.setOnClickListener(null);

		if(ThemeHelper.isDarkTheme())
		    ((ImageView) view1.findViewById(R.id.overview_logo)).setImageResource(R.drawable.bg_overview_logo_dark); 
		
		TextView tv = (TextView)view1.findViewById(R.id.team_name);
		ViewGroup.LayoutParams lp = tv.getLayoutParams();
		lp.height = cellHeight;
		tv.setLayoutParams(lp);
		tv.setTypeface(Configuration.getProximaNovaRegFont());
		
		if(mIsXLargeDevice)
		    tv.setOnClickListener(null);
		
		// While picks are open the row is tappable; it shows as picked (white text, pick
		// background) only when the game's pick is non-empty and equals the feeder's pick.
		if (pickListCache.isLocked() == false) {
			tv.setTextColor(ThemeHelper.getColor(1));
			
			tv.setOnClickListener(onClickSelection);
			tv.setTag(game);
			
			if (pick.length() != 0 && pick.equals(game2.getPick())) {
				tv.setTextColor(Color.WHITE);
				FantasyHelper.setPickBackground(tv);
				ispicked = true;
			} else {
				FantasyHelper.setNoPickBackground(tv);
			}
		} else {
			
		    // Once locked, the feeder game's status and result drive the look: final or
		    // "eliminated" shows the overlay, "right" gives a correct background, anything else a
		    // wrong one plus the real winner.
		    tv.setTextColor(ThemeHelper.getColor(7));
			
			String status = game2.getPropertyValue("status");
			result = game2.getPropertyValue("result");
			ImageView teamIconResultOverlay = (ImageView)view1.findViewById(R.id.team_icon_result_overlay);
			
			if (status.equals("F") || result.equals("eliminated")) {
				teamIconResultOverlay.setVisibility(View.VISIBLE);
				
				if (result.equals("right")){
					teamIconResultOverlay.setImageResource(mIsXLargeDevice ? R.drawable.bracket_correct_pick_lg : R.drawable.bracket_correct_pick);
					FantasyHelper.setCorrectPickBackground(tv);
					tv.setTextColor(ThemeHelper.getColor(7));
				} else {
					teamIconResultOverlay.setImageResource(mIsXLargeDevice ? R.drawable.bracket_wrong_pick_lg : R.drawable.bracket_wrong_pick);
					FantasyHelper.setIncorrectPickBackground(tv);
					incorrect = true;
					
					TextView tv2;
					if (isTopTeam) {
						// The correct-answer view is looked up in the row's parent first and then
						// in the row itself, so a layout may hold it in either place.
						tv2 = (TextView)((View)view1.getParent()).findViewById(R.id.top_correct);
						if (tv2 == null) {
							tv2 = (TextView)view1.findViewById(R.id.top_correct);
						}
					} else {
						tv2 = (TextView)((View)view1.getParent()).findViewById(R.id.bottom_correct);
						if (tv2 == null) {
							tv2 = (TextView)view1.findViewById(R.id.bottom_correct);
						}
					}
					if (tv2 != null) {
						PickListTeam team = pickListCache.getTeamByCeng(game2.getPropertyValue("winner_abbr"));
						if (team != null) {
							ThemeHelper.setPrimaryTextColor(tv2);
							tv2.setTypeface(Configuration.getProximaNovaSboldFont());
							tv2.setVisibility(View.VISIBLE);

							SpannableStringBuilder sb = new SpannableStringBuilder();
							// Same seed-and-name layout as the row text further down; the bold 10
							// dip span covers the seed only, because it is set before the space
							// and name are appended.
							if (regionid < 3) {
								sb.append(' ');
								sb.append(team.getSeed());
								sb.setSpan(new TextAppearanceSpan("", android.graphics.Typeface.BOLD, Utils.getDIP(10), null, null)
								        , 1, sb.length(), 0);
								sb.append(' ');
								if (mIsXLargeDevice)
	                                 sb.append(team.getName());
	                             else
	                                 sb.append(team.getCengAbbr());
							} else {
								sb.append(team.getSeed());
								sb.setSpan(new TextAppearanceSpan("", android.graphics.Typeface.BOLD, Utils.getDIP(10), null, null)
								        , 0, sb.length(), 0);
								sb.append(' ');
								if (mIsXLargeDevice)
	                                 sb.append(team.getName());
	                             else
	                                 sb.append(team.getCengAbbr());
								sb.append(' ');
							}
							tv2.setText(sb);
						}
					}
				}
			} else {
				FantasyHelper.setScheduledBackground(tv);
				tv.setTextColor(ThemeHelper.getColor(1));
			}
		}
			
		// A feeder without a pick leaves the row empty, clearing text and logo from any earlier
		// bind.
		if(game2.getPick().length() == 0) {
			if (pickListCache.isLocked() == false && mIsXLargeDevice)
			    ThemeHelper.setTertiaryTextColor(tv);
			tv.setText("");
			imageview.setImageBitmap(null);
		} else {
			PickListTeam listteam = pickListCache.getTeamPickAbbr(game2.getPick());
			if (listteam != null) {
			    String url = TeamHelper.getTeamLogoUrl(view1.getContext(), "cbk", null, listteam.getCengAbbr());
                LogoCallback callback = new LogoCallback(url, imageview);
                ImageLoader.displayLogo(callback, imageview, "cbk");
			
				SpannableStringBuilder sb = new SpannableStringBuilder();

				// Example with seed "3" and name ABC: rows with regionid below 3 read " 3 ABC"
				// with the bold span on index 1 to 2; other rows read "3 ABC " with it on index 0
				// to 1.
				if (regionid < 3) {
					sb.append(' ');
					sb.append(listteam.getSeed());
					sb.setSpan(new TextAppearanceSpan("", android.graphics.Typeface.BOLD, Utils.getDIP(10), null, null)
					        , 1, sb.length(), 0);
					sb.append(' ');
                    if (mIsXLargeDevice)
                        sb.append(listteam.getName());
                    else
                        sb.append(listteam.getCengAbbr());
				} else {
					sb.append(listteam.getSeed());
					sb.setSpan(new TextAppearanceSpan("", android.graphics.Typeface.BOLD, Utils.getDIP(10), null, null)
					        , 0, sb.length(), 0);
					sb.append(' ');
					if (mIsXLargeDevice)
                         sb.append(listteam.getName());
                     else
                         sb.append(listteam.getCengAbbr());
					sb.append(' ');
				}
				// The strike-through skips the padding space: it starts after the leading space
				// for regions 1 and 2 and stops before the trailing space otherwise. Example: "3
				// ABC " is struck from index 0 to 5.
				if (incorrect) {
					int start = 0, end = sb.length();
					if (!(regionid == 1 || regionid == 2)) {
						end -= 1;
					} else {
						start += 1;
					}
					sb.setSpan(new StrikethroughSpan(), start, end, 0);
				} else if (ispicked == false && pickListCache.isLocked() == false) {
					FantasyHelper.setSelectWinnerBackground(tv);
					tv.setOnClickListener(onClickSelection);
					tv.setTag(game);
					
					imageview.setOnClickListener(onClickSelection);
					imageview.setTag(game);
				}
				tv.setText(sb);
			}
		}
	}

    /**
     * Handles a tap on a team name or logo in a later-round row and makes the matching pick.
     * Before the first pick it clones the shared cache into a pending edit copy like onPickMade,
     * but assigns it directly without setCache, so no re-bind is posted from here. The tapped
     * view's tag is a game from the cache it was bound against, so the game is fetched again by id
     * from the current cache.
     */
    public View.OnClickListener onClickSelection = new View.OnClickListener() {
		public void onClick(View v) {
			try {
		        if (pickListCache != null && !pickListCache.isEditCopy()) {
		            pickListCache = PickListCache.getInstance().clone();
		            PickListCache.setPendingCache(pickListCache);
		            Preferences.setSimplePref("brfEditMode", true);
		            Context context = v.getContext();
		            context.sendBroadcast(new Intent("brfactionEditStarted"));
		        }
		        
				PickListGame tag_game = (PickListGame)v.getTag();
				PickListGame game = pickListCache.getGame(tag_game.getID());
				if (game == null) {
					Diagnostics.e(TAG, "Unable to find game in current cache!");
					return;
				}
				
				int home_seed = game.getPropertyValueInt("home_seed");
				int away_seed = game.getPropertyValueInt("away_seed");
				int round_id = game.getPropertyValueInt("round_id");
				v.getId();
				// Logos sit in icon parents, which are mapped to their team rows so name and logo
				// taps resolve the same way.
				View view = (View)v.getParent();
				int parentid = view.getId();
				if (parentid == R.id.top_icon_parent) {
					parentid = R.id.top_team;
				} else if (parentid == R.id.bottom_icon_parent) {
					parentid = R.id.bottom_team;
				}
				if (parentid == R.id.top_team) {
					String abbr = null;
					PickListTeam team = null;
					// In round 1 the top row takes the team with the smaller seed number and the
					// bottom row the larger. Example: home seed 4 and away seed 13 make the top
					// row pick the home team and the bottom row the away team; equal seeds pick
					// the away team in both rows. Later rounds take the pick of the feeder game.
					if (round_id == 1) {
						if (home_seed < away_seed) {
							abbr = game.getHomeAbbr();
						} else {
							abbr = game.getAwayAbbr();
						}
					} else {
						PickListGame fromGame = pickListCache.getGame(game.getTopFrom());
						team = pickListCache.getTeamPickAbbr(fromGame.getPick());
						if (team != null) {
							abbr = team.getAbbrv();
						}
					}
					// No pick is made when the feeder game has none, since abbr then stays null.
					if (abbr != null) {
						pickListCache.makePick(game, abbr);
						if (game.getID().equals("5-6-1") && pickListCache.requiresTieBreaker()){
							if (pickListCache.getTieBreakerPoints().length()==0) {
								FantasyHelper.showDialogTiebreaker(v.getContext(), pickListCache, null);
							}
						}
					}
				} else if (parentid == R.id.bottom_team) {
					String abbr = null;
					PickListTeam team = null;
					if (round_id == 1) {
						if (home_seed > away_seed) {
							abbr = game.getHomeAbbr();
						} else {
							abbr = game.getAwayAbbr();
						}
					} else {
						PickListGame fromGame = pickListCache.getGame(game.getBottomFrom());
						team = pickListCache.getTeamPickAbbr(fromGame.getPick());
						if (team != null) {
							abbr = team.getAbbrv();
						}
					}
					if (abbr != null) {
						pickListCache.makePick(game, abbr);
						if (game.getID().equals("5-6-1") && pickListCache.requiresTieBreaker()){
							if (pickListCache.getTieBreakerPoints().length()==0) {
								FantasyHelper.showDialogTiebreaker(v.getContext(), pickListCache, null);
							}
						}
					}
				}
			} catch (Exception e) {
	    		Diagnostics.e("onClickSelection", e);
			}
		}
    };  

	/**
	 * Builds the analytics label for a page: "in tournament bracket " when locked or "make picks "
	 * otherwise, then the region name for the shown side or "final four" for page 1. Example:
	 * unlocked, page 2 and bTopRegions false give "make picks " plus the region "4" name. Indexes
	 * outside 0 to 2 leave only the prefix; any exception returns an empty string.
	 */
	private String getEventTag(int index) {
		try {
			String eventTag = "";
		
		    if (pickListCache.isLocked()) 
		    	eventTag = "in tournament bracket" + " ";
		    else
		    	eventTag = "make picks" + " ";
		    
		    String region = "";
		
			if (index == 0){
				//left page
				if (bTopRegions) {
					region = PickListCache.getRegionName("1");
				} else {
					region = PickListCache.getRegionName("2");
				}		
			} else if (index == 1){
				//center page
				region = "final four";
			} else if (index == 2){
				//right page
				if (bTopRegions) {
					region = PickListCache.getRegionName("3");
				} else {
					region = PickListCache.getRegionName("4");
				}		
			}
			eventTag = eventTag + region;
			return eventTag;		
		} catch (Exception e) {
    		Diagnostics.e(TAG, e);
    	}
    	return "";
	}

	/**
	 * Swaps the left page between regions 1 and 2. Pull down acts only while region 2 shows and
	 * brings in region 1; pull up acts only while region 1 shows and brings in region 2; the other
	 * direction just ends the refresh. The new view is bound for the opposite region before the
	 * slide, and bTopRegions flips only when the slide-in ends, so during the animation the flag
	 * still names the outgoing region.
	 */
	PullToRefreshBase.OnRefreshListener2<ScrollView> leftListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
		public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			try {
				if (bTopRegions) {
	    			refreshView.onRefreshComplete();
	    			return;
				}
				
				// A fresh view is inflated rather than reusing the current one, because both are
				// on screen while one slides out and the other slides in.
				View nextview = createDetailView(R.layout.mybrackets_region_left_v2);
				if (nextview != null) {
					
					updateRegionIndicator(1);
					loadDetailLeftView(nextview, bTopRegions ? false : true);
					
					left_view.addView(nextview);
					AnimationUtils.slideOutDown(mCurLeftView, null, 0);
					AnimationUtils.slideInDown(nextview,  new SimpleAnimationListener() {
						// When the slide ends, the old view is removed, the new one becomes
						// current, the shared flag flips and the new region is tracked.
						public void onAnimationEnd(Animation animation) {
							left_view.removeView(mCurLeftView);
							mCurLeftView = nextview;
							bTopRegions = bTopRegions ? false : true;
							
		                	OmnitureData.newInstance(getEventTag(mCurIndex), null, mType).trackState();
						}
					}, 0);
				}
	        } catch (Throwable e) {
	    		Diagnostics.e(TAG, e);
	    	}
		}

		public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			try {
				if (!bTopRegions) {
	    			refreshView.onRefreshComplete();
	    			return;
				}
				
				View nextview = createDetailView(R.layout.mybrackets_region_left_v2);
				if (nextview != null) {

					updateRegionIndicator(2);						
					loadDetailLeftView(nextview, bTopRegions ? false : true);
					
					left_view.addView(nextview);
					AnimationUtils.slideOutUp(mCurLeftView, null, 0);
					AnimationUtils.slideInUp(nextview,  new SimpleAnimationListener() {
						public void onAnimationEnd(Animation animation) {
							left_view.removeView(mCurLeftView);
							mCurLeftView = nextview;
							bTopRegions = bTopRegions ? false : true;
							
		                	OmnitureData.newInstance(getEventTag(mCurIndex), null, mType).trackState();
						}
					}, 0);
				}
	        } catch (Throwable e) {
	    		Diagnostics.e(TAG, e);
	    	}
		}
    };

	/**
	 * Same swap for the right page between regions 3 and 4, except that the region indicator is
	 * updated (3 on pull down, 4 on pull up) before the direction check, so it is sent even when
	 * the gesture swaps nothing.
	 */
	PullToRefreshBase.OnRefreshListener2<ScrollView> rightListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
		public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			try {
				
				updateRegionIndicator(3);
			
				if (bTopRegions) {
	    			refreshView.onRefreshComplete();
	    			return;
				}
				
				View nextview = createDetailView(R.layout.mybrackets_region_right_v2);
				if (nextview != null) {
					loadDetailRightView(nextview, bTopRegions ? false : true);
					
					right_view.addView(nextview);
					AnimationUtils.slideOutDown(mCurRightView, null, 0);
					AnimationUtils.slideInDown(nextview,  new SimpleAnimationListener() {
						public void onAnimationEnd(Animation animation) {
							right_view.removeView(mCurRightView);
							mCurRightView = nextview;
							bTopRegions = bTopRegions ? false : true;
							
		                	OmnitureData.newInstance(getEventTag(mCurIndex), null, mType).trackState();
						}
					}, 0);
				}
	        } catch (Throwable e) {
	    		Diagnostics.e(TAG, e);
	    	}
		}

		public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			try {
				
				updateRegionIndicator(4);
				if (!bTopRegions) {
					refreshView.onRefreshComplete();
					return;
				}
				
				View nextview = createDetailView(R.layout.mybrackets_region_right_v2);
				if (nextview != null) {
					loadDetailRightView(nextview, bTopRegions ? false : true);
					
					right_view.addView(nextview);
					AnimationUtils.slideOutUp(mCurRightView, null, 0);
					AnimationUtils.slideInUp(nextview,  new SimpleAnimationListener() {
						public void onAnimationEnd(Animation animation) {
							right_view.removeView(mCurRightView);
							mCurRightView = nextview;
							bTopRegions = bTopRegions ? false : true;
							
		                	OmnitureData.newInstance(getEventTag(mCurIndex), null, mType).trackState();
						}
					}, 0);
				}
	        } catch (Throwable e) {
	    		Diagnostics.e(TAG, e);
	    	}
		}
    };
    
	/**
	 * Forwards the region id (1 to 4, or 5 for the final four) to the fragment only when it is a
	 * BracketRegionFragment.
	 */
	private void updateRegionIndicator(int regionid) {
		
		if (getFragment() instanceof BracketRegionFragment) {
			BracketRegionFragment fragment = (BracketRegionFragment)getFragment();
			fragment.onBracketRegionUpdated(regionid);
		}
	}
	
    /**
     * Re-binds the current page and its neighbours by calling instantiateItem, which reuses the
     * cached page views and reloads their content. Example: mCurIndex 1 re-binds pages 1, 0 and 2;
     * mCurIndex 0 re-binds 0 and 1. Before any page is primary, mCurIndex is -1: that position has
     * no title and returns null, and page 0 is still bound.
     */
    Runnable updatePages = new Runnable()
    {
        public void run()
        {
            try {
                if (mPagerAdapter != null) {
                	
    	        	mPagerAdapter.instantiateItem(viewPager, mCurIndex);
    	        	if (mCurIndex > 0) {
    	                mPagerAdapter.instantiateItem(viewPager, mCurIndex-1);
    	        	}
    	        	if (mCurIndex < mPagerAdapter.getCount() - 1) {
    	                mPagerAdapter.instantiateItem(viewPager, mCurIndex+1);
    	        	}
                }
            } catch (Exception e) {
                Diagnostics.e(TAG, e);
            }
        }
    };
    
    /**
     * Three fixed pages identified by their titles "left", "center" and "right". Each page view
     * carries its title as its tag and instantiateItem returns the title as the page key, so
     * isViewFromObject compares tag and key.
     */
    class RegionPagerAdapter extends PagerAdapter implements TitleProvider
    {
        private ArrayList<String> mPages;
        public RegionPagerAdapter() {
            mPages = new ArrayList<String>();
            mPages.add("left");
            mPages.add("center");
            mPages.add("right");
        }

        @Override
        public String getTitle(int position)
        {
        	// Positions outside 0 to 2 return null, which instantiateItem logs and rejects.
        	return (position >= 0 && position < 3) ? mPages.get(position) : null;
        }
        
        public CharSequence getPageTitle(int position) {
        	return getTitle(position);
        }
        
        @Override
        public int getCount()
        {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj)
        {
            Object tag = view.getTag();
            return (tag != null && tag.equals(obj));
        }
        
        /**
         * Called by the pager for the page on screen. A page change records the index, sends
         * analytics and, for the center page, hands the sponsor tracking request to
         * RunnableManager. Every call rewrites mRegion to the shown region, "final4" for the
         * center, but the indicator is updated only on a change. Example: position 2 with
         * bTopRegions false sets mRegion to "4" and reports region 4.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object)
        {
            
            // Falls back to the shared instance when no cache is set.
            if (pickListCache == null) {
                pickListCache = PickListCache.getInstance();
            }
            
            boolean bTag = false;
            
            if (position != mCurIndex) {
            	bTag = true;
            	mCurIndex = position;
				omnitureData = OmnitureData.newInstance(getEventTag(position), null, mType);
				omnitureData.trackState();
	        	
				// send sponsor tracking request for the center page
				if (position == 1 && tracking_url != null) {
					HttpRequest request = new HttpRequest(tracking_url.toString());
					RunnableManager.getInstance().pushRequest(request);
				}
            }
            
        	String game_id = null;
        	int regionid = 0;
        	if (position == 0) {
    			if (bTopRegions) {
    				game_id = mRegion = "1";
    			} else {
    				game_id = mRegion = "2";
    			}
    		} else if (position == 1) {
    			game_id = mRegion = "final4";
    			regionid = 5;
    		} else if (position == 2) {
    			if (bTopRegions) {
    				game_id = mRegion = "3";
    			} else {
    				game_id = mRegion = "4";
    			}
    		}

        	if (regionid == 0) {
        		regionid = Utils.ParseInteger(game_id);
        	}
        	
        	if (bTag) {
        		updateRegionIndicator(regionid);
        	}
        }
        
        /**
         * Removes the page from the container by its title tag but keeps the view in its field, so
         * instantiateItem re-adds the same view later.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            String name = getTitle(position);
            View currentPage = container.findViewWithTag(name);
            if (currentPage != null)
            {
                container.removeView(currentPage);
            }

        }

        /**
         * Creates each side's holder and region view only once, adds a page to the container only
         * when no view with its tag is already there, and always reloads its content, so repeated
         * calls from updatePages refresh pages in place without duplicates. A null title or
         * container returns null; other errors are logged and the title is still returned.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
        	String name = getTitle(position);
        	Diagnostics.v(TAG, "instantiateItem" + name);
            if (name == null) {
                Diagnostics.e(TAG, "instantiateItem, tab == null, position=" + position);  
                return null;
            } else if (container == null) {
                Diagnostics.e(TAG, "instantiateItem, container == null, position=" + position);
                return null;
            }
            
            try {
            	if (name.equals("left")) {
            		
            		if (left_view == null) {
            			left_view = new FrameLayout(getContext());
            			left_view.setTag(name);
            		}
            		
            		// An empty holder gets a new region view; after a swap the holder already
            		// holds the current one.
            		if (left_view.getChildCount() == 0) {
                		mCurLeftView = createDetailView(R.layout.mybrackets_region_left_v2);
                		left_view.addView(mCurLeftView);
            		}
            		View view = container.findViewWithTag(name);
            		if (view == null) {
            			container.addView(left_view);
            		}
            		// Bound for whichever region bTopRegions names at this moment.
            		loadDetailLeftView(mCurLeftView, bTopRegions);
            		
            	} else if (name.equals("right")) {
            		
            		if (right_view == null) {
            			right_view = new FrameLayout(getContext());
            			right_view.setTag(name);
            		}
            		
            		if (right_view.getChildCount() == 0) {
                		mCurRightView = createDetailView(R.layout.mybrackets_region_right_v2);
                		right_view.addView(mCurRightView);
            		}
            		View view = container.findViewWithTag(name);
            		if (view == null) {
            			container.addView(right_view);
            		}
            		loadDetailRightView(mCurRightView, bTopRegions);
            		
            	} else if (name.equals("center")) {
            		
            		if (center_view == null) {
                        center_view = LayoutInflater.from(container.getContext()).inflate(R.layout.mybrackets_region_champion, null);
                        center_view.setTag(name);
            		}
            		
            		View view = container.findViewWithTag(name);
            		if (view == null) {
            			container.addView(center_view);
            		}
            		loadDetailCenterView();
            	}
            } catch (Throwable e) {
                Diagnostics.e(TAG, e);
            }
            Diagnostics.v(TAG, "instantiateItem finished, position=" + position);  
            // pages are matched by their tag, which is the page title
            return name;
        }
    }
    
}
