/*
 * Drives a horizontally paged bracket-picking screen: eleven pages run from the left side's
 * opening round, through the two final-four pages and the championship in the middle, out to the
 * right side's opening round. A pager adapter inflates one layout per page into a frame tagged
 * with the page title, and fills it from the shared pick cache through the per-round loaders,
 * which all end in loadGameLayouts. Each side page shows one of two region pairs, chosen by
 * bTopRegions; a pull gesture on a page swaps the pair with a slide animation and then reloads the
 * neighbouring pages. A pick broadcast reloads the current and adjacent pages and updates the
 * completion percentage. Whether the cache is locked decides if game views offer pick selection or
 * show results.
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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.data.RunnableManager;
import com.handmark.debug.Diagnostics;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.server.HttpRequest;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.sportcaster.viewcontroller.BaseController;
import com.handmark.utils.LogoCallback;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;
import com.cydevia.view.animation.SimpleAnimationListener;
import com.cysario.sclib.R;
import com.viewpagerindicator.TitleProvider;

import java.util.ArrayList;

/**
 * Entry points are the lifecycle hooks onCreateBefore, setReceiverFilters and onBroadcastReceived;
 * all other work runs from the pager adapter, the pull listener or click handlers set on the game
 * views.
 */
public class BracketSelectionController extends BaseController {
	private static final String TAG = "BracketSelectionController";
	/**
	 * Created in onCreateBefore and used later by the broadcast handler and the pull listener, so
	 * neither may run before onCreateBefore.
	 */
	private TvViewPager viewPager;
	private RoundPagerAdapter mPagerAdapter;
	/**
	 * Value of the active fantasy team's "type" property; it selects the sponsor image and
	 * tracking URL and is passed along when a game detail is opened.
	 */
	private String mType;
	/**
	 * Start as the constructor arguments and pick the first page; setPrimaryItem overwrites them
	 * each time the visible page changes.
	 */
	private String mRegion, mRound;
	/**
	 * True means the left pages show "south" and the right pages "west"; false means "east" and
	 * "midwest". The pull listener flips it only once its slide animation has ended.
	 */
	private boolean bTopRegions = true;
	/**
	 * Starts at -1 so that the first setPrimaryItem call always counts as a page change.
	 */
	private int mCurIndex = -1;
	/**
	 * Stays 0 until onCreateBefore picks a themed drawable; loadChampionshipView shows it.
	 */
	private int sponsorResId = 0;
	/**
	 * Built once per onCreateBefore and requested each time the championship page becomes the
	 * primary page.
	 */
	private StringBuilder tracking_url;
	
	/**
	 * Region and round are lowercase names such as "west" and "sweet16"; getDefaultIndex and
	 * onCreateBefore compare them with equals, so both must be non-null.
	 */
	public BracketSelectionController(BaseFragment fragment, String region, String round) {
		super(fragment);
		mRegion = region;
		mRound = round;
	}
	
	@Override
	public void onCreateBefore(Bundle savedInstanceState) {
		// Clears the root first so that re-creating the controller does not stack a second pager
		// on top of the old one.
		ViewGroup frame = (ViewGroup)mRootView;
		frame.removeAllViews();
		
		// equals is called on the property value, so the active team must exist and have a "type"
		// property.
		mType = FantasyHelper.getActiveFantasyTeam().getPropertyValue("type");
		if (mType.equals("opc")) {
            // add tracking URL to DoubleClick based on time
            tracking_url = new StringBuilder("http://ad.doubleclick.net/ad/YOUR_PLACEMENT_ID;sz=1x1;ord=");
            // Appends the current time in whole seconds, so each creation produces a different
            // URL; for example 12,345 ms gives the suffix 12.
            tracking_url.append((System.currentTimeMillis() / 1000));
            
    		// The sponsor image follows the current theme; the drawable is chosen once here and is
    		// not updated if the theme changes later.
    		if (ThemeHelper.isDarkTheme()) {
    			sponsorResId = R.drawable.sponsor_infinity_dark;
    		}
    		else {
    			sponsorResId = R.drawable.sponsor_infinity_light;
    		}
		}
		else {
            // add tracking URL to AtlasDMT based on time
            tracking_url = new StringBuilder("http://view.atdmt.com/CNT/view/YOUR_PLACEMENT_ID/direct;wi.1;hi.1/01/");
            // Same whole-second suffix as the other branch, added to the other URL base.
            tracking_url.append((System.currentTimeMillis() / 1000));

    		if (ThemeHelper.isDarkTheme()) {
    			sponsorResId = R.drawable.sponsor_att_dark;
    		}
    		else {
    			sponsorResId = R.drawable.sponsor_att_light;
    		}
		}
		
		// "east" and "midwest" belong to the second region pair; any other region, such as "west",
		// keeps the default of true.
		if (mRegion.equals("east") || mRegion.equals("midwest")) {
			bTopRegions = false;
		}
		
		// The adapter must exist before setCurrentItem; getDefaultIndex still reads the
		// constructor's round and region at this point.
		mPagerAdapter = new RoundPagerAdapter();
		viewPager = new TvViewPager(getContext());
		// Pages are separated by a 24dip gap filled with a solid color drawable.
		viewPager.setPageMargin(Utils.getDIP(24.0));
		viewPager.setPageMarginDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.cbs_blue)));
		viewPager.setAdapter(mPagerAdapter);
		// Opens on the page matching the requested round and region, for example index 8 for
		// "sweet16" in "west".
		viewPager.setCurrentItem(mPagerAdapter.getDefaultIndex());
		
		ThemeHelper.setBackgroundColor(viewPager);
		
        // The pager is the root frame's only child after the removeAllViews call above.
        frame.addView(viewPager);
	}
	
	@Override
	public void setReceiverFilters(IntentFilter receiverFilter) {
		// The pick action is added only when hasFilterActions() reports false, so repeated calls
		// do not register it twice.
		if (!hasFilterActions()) {
			Diagnostics.d(TAG, "setReceiverFilters");
			receiverFilter.addAction("com.handmark.sportcaster.CYDEVIA_BRACKET_PICK");
		}
	}

	@Override
	public void onBroadcastReceived(Context context, Intent intent) {
		if (intent.getAction().equals("com.handmark.sportcaster.CYDEVIA_BRACKET_PICK")) {
			// The current page already has a tagged frame, so instantiateItem reloads its existing
			// child in place instead of adding a new one. The neighbours are reloaded as well
			// because a pick in one round changes which teams appear in the rounds next to it.
			mPagerAdapter.instantiateItem(viewPager, mCurIndex);
			// These guards keep neighbour indexes inside 0..getCount()-1, that is 0..10.
			if (mCurIndex > 0) {
				mPagerAdapter.instantiateItem(viewPager, mCurIndex-1);
			}
			if (mCurIndex < mPagerAdapter.getCount()-1) {
				mPagerAdapter.instantiateItem(viewPager, mCurIndex+1);
			}
			
			// Runs only when the custom action-bar container is present; otherwise just the pages
			// are refreshed.
			View container = getActivity().findViewById(R.id.ab_custom_icons_container);
			if (container != null) {		
				((BracketRegionFragment)getFragment()).updateCompletedInfo();
				
				TextView tv = (TextView)container.findViewById(R.id.text);
				if (tv != null) {
					String message;
					StringBuilder sb = new StringBuilder();
					// Builds the label from the cache's percentage; for example 75 becomes "75%".
					int percent = PickListCache.getInstance().getPercentComplete();
					sb.append(percent);
					sb.append("%");
					message = sb.toString();
					// The four-character "100%" is set at 12dip, and every shorter value is set at
					// 14dip.
					if (percent == 100) {
						tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
					}
					else {
						tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
					}
					tv.setText(message);
					
					PickListCache cache = PickListCache.getInstance();
					// The completion check is skipped only when a tiebreaker is required and no
					// points have been entered yet; for example, a required tiebreaker with points
					// "" gives no check.
					if (!cache.requiresTieBreaker() || cache.getTieBreakerPoints().length() != 0) {
						FantasyHelper.checkShowCompleteDialog(context);
					}
				}
			}
		}
	}
	
	/**
	 * Pages are fixed titles. instantiateItem returns the title as the page's key object and tags
	 * the page frame with it, which lets isViewFromObject and destroyItem match frames by tag.
	 */
	class RoundPagerAdapter extends PagerAdapter implements TitleProvider {
		/**
		 * Eleven titles: the left side rounds in ascending order, the championship at index 5,
		 * then the right side as a mirror image.
		 */
		private ArrayList<String> mPages = new ArrayList<String>();
		
		public RoundPagerAdapter() {
			mPages.add("round2-left");
			mPages.add("round3-left");
			mPages.add("sweet16-left");
			mPages.add("elite8-left");
			mPages.add("final4-left");
			mPages.add("championship");
			mPages.add("final4-right");
			mPages.add("elite8-right");
			mPages.add("sweet16-right");
			mPages.add("round3-right");
			mPages.add("round2-right");
		}
		
		/**
		 * Turns the constructor's round and region into a page index; "midwest" and "west" map to
		 * the right half. Example: "elite8" with "south" gives 3 and with "west" gives 7. "round2"
		 * outside the right half, or any round name not listed, stays at 0.
		 */
		public int getDefaultIndex() {
			int index = 0;
			
			if (mRound.equals("round2")) {
				if (mRegion.equals("midwest") || mRegion.equals("west")) {
					index = 10;
				}
			}
			else if (mRound.equals("round3")) {
				if (mRegion.equals("midwest") || mRegion.equals("west")) {
					index = 9;
				}
				else {
					index = 1;
				}				
			}
			else if (mRound.equals("sweet16")) {
				if (mRegion.equals("midwest") || mRegion.equals("west")) {
					index = 8;
				}
				else {
					index = 2;
				}				
			}
			else if (mRound.equals("elite8")) {
				if (mRegion.equals("midwest") || mRegion.equals("west")) {
					index = 7;
				}
				else {
					index = 3;
					
				}				
			}
			else if (mRound.equals("final4")) {
				if (mRegion.equals("midwest") || mRegion.equals("west")) {
					index = 6;
				}
				else {
					index = 4;
				}				
			}
			else if (mRound.equals("championship")) {
				index = 5;
			}
			
			return index;
		}
		
		@Override
		public String getTitle(int position) {
			// Returns null outside 0..10; instantiateItem checks for that null before using the
			// name.
			if (position >= 0 && position < mPages.size()) {
				return mPages.get(position);
			}
			
			return null;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			// The pager's own title callback reuses the indicator title, so both show the same
			// text.
			return getTitle(position);
		}

		@Override
		public int getCount() {
			return mPages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// A view matches only when its tag equals the title string returned by
			// instantiateItem; views with no tag never match.
			boolean bIsEqual = false;
			
			Object obj = view.getTag();
			if (obj != null) {
				bIsEqual = obj.equals(object);
			}
			
			return bIsEqual;
		}
		
		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			// The pager calls this repeatedly for the same page, so the region, round, title and
			// tracking request are updated only when the position actually changes.
			if (position != mCurIndex) {
				mCurIndex = position;
				// Example: position 9 with bTopRegions true gives region "west" and round
				// "round3".
				mRegion = regionFromPosition(position, bTopRegions);
				mRound = roundFromPosition(position);
				
				updateTitleText(mRegion);
				
				// Index 5 is the championship page. The tracking request is pushed each time that
				// page becomes primary after a different page was shown.
				if (position == 5) {
					if (tracking_url != null) {
						RunnableManager.getInstance().pushRequest(new HttpRequest(tracking_url.toString()));
					}
				}
			}
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Finds the frame by its title tag and removes it; if no frame carries that tag,
			// nothing happens.
			String name = getTitle(position);
			View view = container.findViewWithTag(name);
			if (view != null) {
				container.removeView(view);
			}
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The title serves as the page key returned to the pager and as the tag on the page
			// frame.
			String name = getTitle(position);
			if (name == null) {
				Diagnostics.e(TAG, "instantiateItem, tab == null, position="+position);
				// A bad position or a null container is logged and null is returned as the key.
				name = null;
			} else if (container == null) {
				Diagnostics.e(TAG, "instantiateItem, container == null, position="+position);
				name = null;
			}
			else  
			{
				try {
					// An existing frame means the page was already built; this path is used by the
					// broadcast refresh and by the neighbour reloads after a region swap.
					View view = container.findViewWithTag(name);
					if (view != null && view instanceof FrameLayout) {
						// get the existing child view and update/reload its content
						FrameLayout frame = (FrameLayout)view;
						// Child 0 is the page's content view; the pull listener removes the old
						// child after its animation so that index 0 points to the current content
						// again.
						loadViewForTab(name, frame.getChildAt(0), position, bTopRegions);
					}
					else {
						// create new FrameLayout container and child view and set tag and assign content
						FrameLayout frame = new FrameLayout(getContext());
						// The frame is added to the pager before it gets its content and tag, and
						// the title tag is set before loading so later lookups can find it.
						container.addView(frame);
						
						// The layout comes from the position, and the content is loaded from the
						// page title and the current region flag.
						View v = createDetailView(layoutidFromPosition(position));
						frame.addView(v);
						frame.setTag(name);
						loadViewForTab(name, v, position, bTopRegions);
					}
				} catch (Throwable e) {
					// Any Throwable from inflating or loading is logged, and the title is still
					// returned as the key.
					Diagnostics.e(TAG, e);
				}
			}
			
			return name;
		}
	}
	
	/**
	 * Positions 0-3 are the left side, 7-10 the right side and 4-6 the middle. Example: position 2
	 * gives "south" when istop is true and "east" when it is false; position 5 always gives
	 * "finalfour".
	 */
	private String regionFromPosition(int position, boolean istop) {
		String region;
		
		if (position < 4) {
			if (istop) {
				region = "south";
			}
			else {
				region = "east";
			}
		}
		else if (position > 6) {
			if (istop) {
				region = "west";
			}
			else {
				region = "midwest";
			}
		}
		else {
			region = "finalfour";
		}
		
		return region;
	}

	/**
	 * Mirrors the page list, so positions 1 and 9 both give "round3". Any position outside 0..10
	 * returns null.
	 */
	private String roundFromPosition(int position) {
		String round = null;
		
		switch (position) {
			case 0:
				round = "round2";
				break;
			case 1:
				round = "round3";
				break;
			case 2:
				round = "sweet16";
				break;
			case 3:
				round = "elite8";
				break;
			case 4:
				round = "final4";
				break;
			case 5:
				round = "championship";
				break;
			case 6:
				round = "final4";
				break;
			case 7:
				round = "elite8";
				break;
			case 8:
				round = "sweet16";
				break;
			case 9:
				round = "round3";
				break;
			case 10:
				round = "round2";
				break;
		}					
		
		return round;
	}
	
	/**
	 * Each side has its own left or right layout per round; any position outside 0..10 returns 0.
	 */
	private int layoutidFromPosition(int position) {
		int layoutid = 0;
		
		switch (position) {
			case 0:
				layoutid = R.layout.mybrackets_select_round2_left;
				break;
			case 1:
				layoutid = R.layout.mybrackets_select_round3_left;
				break;
			case 2:
				layoutid = R.layout.mybrackets_select_sweet16_left;
				break;
			case 3:
				layoutid = R.layout.mybrackets_select_elite8_left;
				break;
			case 4:
				layoutid = R.layout.mybrackets_select_final4_left;
				break;
			case 5:
				layoutid = R.layout.mybrackets_select_champion;
				break;
			case 6:
				layoutid = R.layout.mybrackets_select_final4_right;
				break;
			case 7:
				layoutid = R.layout.mybrackets_select_elite8_right;
				break;
			case 8:
				layoutid = R.layout.mybrackets_select_sweet16_right;
				break;
			case 9:
				layoutid = R.layout.mybrackets_select_round3_right;
				break;
			case 10:
				layoutid = R.layout.mybrackets_select_round2_right;
				break;
		}					
		
		return layoutid;
	}
	
	/**
	 * Shared by every pull-to-refresh scroll view that createDetailView inflates. Pulling does not
	 * refresh data; it swaps the current page between the two region pairs.
	 */
	PullToRefreshBase.OnRefreshListener2<ScrollView> scrollListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            try {
                // Pulling down acts only while the second pair (east/midwest) is shown. Otherwise
                // the refresh is completed at once so the header returns without any change.
                if (!bTopRegions) {
					// Inflates a second copy of the current page's layout, which will show the
					// other region pair.
					View nextview = createDetailView(layoutidFromPosition(mCurIndex));
					if (nextview != null) {
						String tab = mPagerAdapter.getTitle(mCurIndex);
						// Finds the visible page frame through its title tag, the same tag that
						// instantiateItem sets.
						FrameLayout frame = (FrameLayout)viewPager.findViewWithTag(tab);
						View curView = frame.getChildAt(0);
						// The opposite flag is passed explicitly because the field flips only when
						// the animation ends.
						loadViewForTab(tab, nextview, mCurIndex, !bTopRegions);
						// The new view is stacked on the old one, so the frame briefly holds two
						// children.
						frame.addView(nextview);
						// Shows the new region's title right away; the expression is simply
						// !bTopRegions.
						updateTitleText(regionFromPosition(mCurIndex, (bTopRegions ? false : true)));
						
						// The old view slides out downward while the new one slides in from above.
						AnimationUtils.slideOutDown(curView, null, 0);
						AnimationUtils.slideInDown(nextview, new SimpleAnimationListener() {
							@Override
							public void onAnimationEnd(Animation animation) {
								// Removing the old child leaves the new view at index 0, where
								// instantiateItem expects the content.
								frame.removeView(curView);
								// Once the flag flips, the neighbouring pages are reloaded with
								// it, so swiping sideways shows the same region pair.
								bTopRegions = (bTopRegions ? false : true);
								if (mCurIndex > 0) {
									mPagerAdapter.instantiateItem(viewPager, mCurIndex-1);
								}
								if (mCurIndex < mPagerAdapter.getCount()-1) {
									mPagerAdapter.instantiateItem(viewPager, mCurIndex+1);
								}
							}
						}, 0);
					}
				}
				else {
                   // A pull in the direction that has no other region only ends the refresh state.
                   refreshView.onRefreshComplete();
                }
			} catch (Throwable e) {
				Diagnostics.e(TAG, e);
			}
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            try {
            	// Pulling up acts only while the first pair (south/west) is shown; it is otherwise
            	// the same as the pull-down handler.
            	if (bTopRegions) {
					View nextview = createDetailView(layoutidFromPosition(mCurIndex));
					if (nextview != null) {
						String tab = mPagerAdapter.getTitle(mCurIndex);
						FrameLayout frame = (FrameLayout)viewPager.findViewWithTag(tab);
						View curView = frame.getChildAt(0);
						loadViewForTab(tab, nextview, mCurIndex, !bTopRegions);
						frame.addView(nextview);
						updateTitleText(regionFromPosition(mCurIndex, (bTopRegions ? false : true)));
						
						// The old view slides out upward while the new one slides in from below;
						// the flag flip and neighbour reloads follow in the listener.
						AnimationUtils.slideOutUp(curView, null, 0);
						AnimationUtils.slideInUp(nextview, new SimpleAnimationListener() {
							@Override
							public void onAnimationEnd(Animation animation) {
								frame.removeView(curView);
								bTopRegions = (bTopRegions ? false : true);
								if (mCurIndex > 0) {
									mPagerAdapter.instantiateItem(viewPager, mCurIndex-1);
								}
								if (mCurIndex < mPagerAdapter.getCount()-1) {
									mPagerAdapter.instantiateItem(viewPager, mCurIndex+1);
								}
							}
						}, 0);
					}
				}
				else {
                    // A pull-up on the second pair only ends the refresh state.
                    refreshView.onRefreshComplete();
                }
			} catch (Throwable e) {
				Diagnostics.e(TAG, e);
			}
		}			
	};
	
	/**
	 * Inflates a page layout and applies the shared styling and listeners. Returns null if
	 * inflation throws; an exception after inflation is logged and the partly set-up view is still
	 * returned.
	 */
	private View createDetailView(int layoutid) {
		View v = null;
		
		try {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			// No parent is passed, so the root's layout_ attributes are not applied; the view gets
			// default parameters when added to its frame.
			v = inflater.inflate(layoutid, null);
			
			// Only layouts whose root is a pull-to-refresh scroll view get the region-swap
			// gesture.
			if (v instanceof PullToRefreshScrollView) {
				PullToRefreshScrollView scrollview = (PullToRefreshScrollView)v;
				scrollview.setOnRefreshListener(scrollListener);
			}
			
			// Each header label is optional, and a missing id is simply skipped.
			TextView tv = (TextView)v.findViewById(R.id.left_label);
			if (tv != null) {
				ThemeHelper.setPrimaryTextColor(tv);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
			}
			tv = (TextView)v.findViewById(R.id.left_date);
			if (tv != null) {
				ThemeHelper.setTertiaryTextColor(tv);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
			}
			tv = (TextView)v.findViewById(R.id.right_label);
			if (tv != null) {
				ThemeHelper.setPrimaryTextColor(tv);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
			}
			tv = (TextView)v.findViewById(R.id.right_date);
			if (tv != null) {
				ThemeHelper.setTertiaryTextColor(tv);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
			}
			
			View contentview = v.findViewById(R.id.content_layout);
			if (contentview != null) {
				// Tapping the content asks the fragment to hide its completion info; any
				// exception, including a failed cast of the fragment, is ignored.
				contentview.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							((BracketRegionFragment)getFragment()).hideCompletedInfo(true);
						} catch (Exception e) {				
						}
					}					
				});
			}
		} catch (Exception ex) {
			Diagnostics.e(TAG, ex);
		}
		
		return v;
	}
	
	/**
	 * Casts without checking, so v must be a pull-to-refresh scroll view. Second-pair regions show
	 * the header, labelled with the first-pair region above them; first-pair regions show the
	 * footer, labelled with the region below. The pull, release and refreshing labels all get the
	 * same text, so the text does not change during the gesture. Any other region leaves both
	 * layouts as they were.
	 */
	private void updateScrollViewLayouts(View v, String region) {
		PullToRefreshScrollView scrollview = (PullToRefreshScrollView)v;
		String label;
		
		if (region.equals("midwest")) {
			scrollview.getFooterLayout().setAllViewsGone();
			label = "WEST REGION";
			scrollview.getHeaderLayout().showAllViews();
			scrollview.getHeaderLayout().setRefreshingLabel(label);
			scrollview.getHeaderLayout().setReleaseLabel(label);
			scrollview.getHeaderLayout().setPullLabel(label);
		}
		else if (region.equals("west")) {
			scrollview.getHeaderLayout().setAllViewsGone();
			label = "MIDWEST REGION";
			scrollview.getFooterLayout().showAllViews();
			scrollview.getFooterLayout().setRefreshingLabel(label);
			scrollview.getFooterLayout().setReleaseLabel(label);
			scrollview.getFooterLayout().setPullLabel(label);
		}
		else if (region.equals("south")) {
			scrollview.getHeaderLayout().setAllViewsGone();
			label = "EAST REGION";
			scrollview.getFooterLayout().showAllViews();
			scrollview.getFooterLayout().setRefreshingLabel(label);
			scrollview.getFooterLayout().setReleaseLabel(label);
			scrollview.getFooterLayout().setPullLabel(label);
		}
		else if (region.equals("east")) {
			scrollview.getFooterLayout().setAllViewsGone();
			label = "SOUTH REGION";
			scrollview.getHeaderLayout().showAllViews();
			scrollview.getHeaderLayout().setRefreshingLabel(label);
			scrollview.getHeaderLayout().setReleaseLabel(label);
			scrollview.getHeaderLayout().setPullLabel(label);
		}
	}
	
	/**
	 * Fills one game view, or a whole page for single-game pages, from a cached game; a null game
	 * is only logged. When the cache is unlocked it offers pick selection, and when locked it
	 * shows results. Round 1 games take both teams from their own home and away properties, while
	 * later rounds take each team from the pick of a feeder game.
	 */
	private void loadGameLayouts(View v, final PickListGame game) {
		if (game == null) {
			Diagnostics.w(TAG, "loadGameLayouts, game==null");
		}
		else {
			PickListCache cache = PickListCache.getInstance();
			// The lock state chooses between the editable branch and the results branch below.
			boolean bLocked = cache.isLocked();
			int round = game.getRoundId();
			int home_seed = game.getPropertyValueInt("home_seed");
			int away_seed = game.getPropertyValueInt("away_seed");
			String pick = game.getPick();
			
			// Only round ids 3 and 4 get a city label, chosen by region ids 1 to 4; any other
			// region id leaves the text unchanged.
			if (round == 3 || round == 4) {
				TextView tv = (TextView)v.findViewById(R.id.game_city);
				if (tv != null) {
					switch (game.getRegionId()) {
						case 1:
							tv.setText("Memphis");
							break;
						case 2:
							tv.setText("New York");
							break;
						case 3:
							tv.setText("Anaheim");
							break;
						case 4:
							tv.setText("Indianapolis");
							break;
					}
				}				
			}
			
			View divider = v.findViewById(R.id.team_divider);
			FantasyHelper.setDividerBackground(divider);
			
			// Unlocked: picks can still be made or changed.
			if (!bLocked) {
				View teamview = v.findViewById(R.id.winner);
				if (teamview != null) {
					// Maps the user's pick abbreviation for this game to a team; null means no
					// pick yet.
					PickListTeam pickteam = cache.getTeam(pick);
					boolean ispicked = false;
					
					if (pickteam == null) {
						FantasyHelper.setNoPickBackground(teamview);
					}
					else {
						// If the next game's pick is empty or a different team, this pick has not
						// moved forward, so the slot stays clickable. If the next game already
						// carries the same team, the slot is shown as picked with white text.
						PickListGame nextgame = cache.getGame(game.getNextGameId());
						if (nextgame != null) {
							String nextpick = nextgame.getPick();
							if (nextpick.length() == 0 || !nextpick.equals(game.getPick())) {
								FantasyHelper.setSelectWinnerBackground(teamview);
								teamview.setOnClickListener(FantasyHelper.onClickSelection);
								teamview.setTag(game);
								ispicked = false;
							}
							else {
								FantasyHelper.setPickBackground(teamview);
								ispicked = true;
							}
						}
						else {
							FantasyHelper.setNoPickBackground(teamview);
						}
					}
					
					TextView tv = (TextView)teamview.findViewById(R.id.team_name);
					if (tv != null) {
						ImageView logo = null;
						
						// The logo is taken from the top icon container if it is visible, then
						// from the bottom one if visible, and finally from a plain winner icon;
						// loadElite8View sets those visibilities beforehand.
						View logoview = v.findViewById(R.id.winner_icon_top);
						if (logoview != null && logoview.getVisibility() == View.VISIBLE) {
							logo = (ImageView)logoview.findViewById(R.id.winner_icon);
						}
						if (logo == null) {
							logoview = v.findViewById(R.id.winner_icon_bottom);
							if (logoview != null && logoview.getVisibility() == View.VISIBLE) {
								logo = (ImageView)logoview.findViewById(R.id.winner_icon);
							}
						}
						if (logo == null) {
							logo = (ImageView)v.findViewById(R.id.winner_icon);
						}
						// Clears the old bitmap before the asynchronous load so a reused view does
						// not show a previous team's logo.
						if (logo != null) {
							logo.setImageBitmap(null);
							logo.setOnClickListener(FantasyHelper.onClickSelection);
							logo.setTag(game);
						}
						
						tv.setTypeface(Configuration.getProximaNovaRegFont());
						if (pickteam == null) {
							ThemeHelper.setTertiaryTextColor(tv);
							// Game "5-6-1" shows "Winner" as its placeholder, and every other game
							// shows "Select Winner".
							if (game.getID().equals("5-6-1")) {
								tv.setText("Winner");								
							}
							else {
								tv.setText("Select Winner");
							}
						}
						else {
							if (ispicked) {
								tv.setTextColor(Color.WHITE);
							}
							else {
								ThemeHelper.setPrimaryTextColor(tv);
							}
							tv.setText(pickteam.getName());
							
							if (logo != null) {
								// Logos are requested at size 90, or 250 for game "5-6-1".
								int size = 90;
								if (game.getID().equals("5-6-1")) {
									size = 250;
								}
								
								String url = TeamHelper.getTeamLogoUrl(v.getContext(), "cbk", null, pick, size);
								ImageLoader.displayLogo(new LogoCallback(url, logo), logo, "cbk");
							}
						}
					}
					// The seed is hidden until there is a pick.
					tv = (TextView)teamview.findViewById(R.id.team_rank);
					if (tv != null) {
						if (pickteam == null) {
							tv.setVisibility(View.GONE);
						}
						else {
							if (ispicked) {
								tv.setTextColor(Color.WHITE);
							}
							else {
								ThemeHelper.setPrimaryTextColor(tv);
							}
							tv.setTypeface(Configuration.getProximaNovaSboldFont());
							tv.setText(pickteam.getSeed());
							tv.setVisibility(View.VISIBLE);
						}
					}
				}			
				
				// Top team slot for the unlocked case.
				teamview = v.findViewById(R.id.top_team);
				if (teamview != null) {
					PickListTeam pickteam = null;
					
					ImageView logo = (ImageView)v.findViewById(R.id.top_icon);
					if (logo != null) {
						logo.setImageBitmap(null);
					}
					TextView tv = (TextView)teamview.findViewById(R.id.team_name);
					if (tv != null) {
						tv.setTypeface(Configuration.getProximaNovaRegFont());
						// In round 1 the lower seed number goes on top. Example: home seed 1 and
						// away seed 16 put the home team on top, and the bottom slot's > test then
						// gives it the away team.
						if (round == 1) {
							if (home_seed < away_seed) {
								// A side that equals the pick is highlighted; otherwise it becomes
								// clickable, with the game as its tag for the shared selection
								// listener.
								if (pick.equals(game.getHomeAbbr())) {
									tv.setTextColor(Color.WHITE);
									FantasyHelper.setPickBackground(teamview);
								}
								else {
									FantasyHelper.setSelectWinnerBackground(teamview);
									ThemeHelper.setPrimaryTextColor(tv);
									teamview.setOnClickListener(FantasyHelper.onClickSelection);
									teamview.setTag(game);
								}
								tv.setText(game.getPropertyValue("home_name"));
							}
							else {
								if (pick.equals(game.getAwayAbbr())) {
									tv.setTextColor(Color.WHITE);
									FantasyHelper.setPickBackground(teamview);
								}
								else {
									FantasyHelper.setSelectWinnerBackground(teamview);
									ThemeHelper.setPrimaryTextColor(tv);
									teamview.setOnClickListener(FantasyHelper.onClickSelection);
									teamview.setTag(game);
								}
								tv.setText(game.getPropertyValue("away_name"));
							}
						}			
						else {
							// In later rounds the top team is the one picked in the top feeder
							// game.
							pickteam = PickListCache.getInstance().getTeam(PickListCache.getInstance().getGame(game.getTopFrom()).getPick());
							if (pickteam != null) {
								// Highlighted when this game's pick is that same team; otherwise
								// it can be clicked to pick it.
								if (pick.equals(pickteam.getAbbrv())) {
									tv.setTextColor(Color.WHITE);
									FantasyHelper.setPickBackground(teamview);
								}
								else {
									FantasyHelper.setSelectWinnerBackground(teamview);
									ThemeHelper.setPrimaryTextColor(tv);
									teamview.setOnClickListener(FantasyHelper.onClickSelection);
									teamview.setTag(game);
								}
								
								tv.setText(pickteam.getName());
								
								if (logo != null) {
									// Feeder-team logos are requested without the size argument
									// used for the winner logo.
									String url = TeamHelper.getTeamLogoUrl(v.getContext(), "cbk", null, pickteam.getAbbrv());
									ImageLoader.displayLogo(new LogoCallback(url, logo), logo, "cbk");
									logo.setOnClickListener(FantasyHelper.onClickSelection);
									logo.setTag(game);
								}
							}
							else {
								// If the feeder game has no pick, a placeholder is shown and no
								// click listener is set.
								FantasyHelper.setNoPickBackground(teamview);
								ThemeHelper.setTertiaryTextColor(tv);
								tv.setText("Select Winner");
							}
						}
					}
					// The seed follows the same sides and highlight colors as the name above.
					tv = (TextView)teamview.findViewById(R.id.team_rank);
					if (tv != null) {
						tv.setTypeface(Configuration.getProximaNovaSboldFont());
						if (round == 1) {
							if (home_seed < away_seed) {
								if (pick.equals(game.getHomeAbbr())) {
									tv.setTextColor(Color.WHITE);
								}
								else {
									ThemeHelper.setPrimaryTextColor(tv);
								}
								tv.setText(game.getPropertyValue("home_seed"));
							}
							else {
								if (pick.equals(game.getAwayAbbr())) {
									tv.setTextColor(Color.WHITE);
								}
								else {
									ThemeHelper.setPrimaryTextColor(tv);
								}
								tv.setText(game.getPropertyValue("away_seed"));
							}
						}			
						else {
							if (pickteam != null) {
								if (pick.equals(pickteam.getAbbrv())) {
									tv.setTextColor(Color.WHITE);
								}
								else {
									ThemeHelper.setPrimaryTextColor(tv);
								}
								
								tv.setText(pickteam.getSeed());
								tv.setVisibility(View.VISIBLE);
							}
							else {
								tv.setVisibility(View.GONE);
							}
						}
					}
				}
				
				// Bottom team slot: the mirror of the top slot, using the > seed test and the
				// bottom feeder game.
				teamview = v.findViewById(R.id.bottom_team);
				if (teamview != null) {
					PickListTeam pickteam = null;
					
					ImageView logo = (ImageView)v.findViewById(R.id.bottom_icon);
					if (logo != null) {
						logo.setImageBitmap(null);
					}
					TextView tv = (TextView)teamview.findViewById(R.id.team_name);
					if (tv != null) {
						tv.setTypeface(Configuration.getProximaNovaRegFont());
						if (round == 1) {
							if (home_seed > away_seed) {
								if (pick.equals(game.getHomeAbbr())) {
									tv.setTextColor(Color.WHITE);
									FantasyHelper.setPickBackground(teamview);
								}
								else {
									FantasyHelper.setSelectWinnerBackground(teamview);
									ThemeHelper.setPrimaryTextColor(tv);
									teamview.setOnClickListener(FantasyHelper.onClickSelection);
									teamview.setTag(game);
								}
								tv.setText(game.getPropertyValue("home_name"));
							}
							else {
								if (pick.equals(game.getAwayAbbr())) {
									tv.setTextColor(Color.WHITE);
									FantasyHelper.setPickBackground(teamview);
								}
								else {
									FantasyHelper.setSelectWinnerBackground(teamview);
									ThemeHelper.setPrimaryTextColor(tv);
									teamview.setOnClickListener(FantasyHelper.onClickSelection);
									teamview.setTag(game);
								}
								tv.setText(game.getPropertyValue("away_name"));
							}
						}			
						else {
							// The bottom team comes from the pick made in the bottom feeder game.
							pickteam = PickListCache.getInstance().getTeam(PickListCache.getInstance().getGame(game.getBottomFrom()).getPick());
							if (pickteam != null) {
								if (pick.equals(pickteam.getAbbrv())) {
									tv.setTextColor(Color.WHITE);
									FantasyHelper.setPickBackground(teamview);
								}
								else {
									FantasyHelper.setSelectWinnerBackground(teamview);
									ThemeHelper.setPrimaryTextColor(tv);
									teamview.setOnClickListener(FantasyHelper.onClickSelection);
									teamview.setTag(game);
								}
								
								tv.setText(pickteam.getName());
								
								if (logo != null) {
									String url = TeamHelper.getTeamLogoUrl(v.getContext(), "cbk", null, pickteam.getAbbrv());
									ImageLoader.displayLogo(new LogoCallback(url, logo), logo, "cbk");
									logo.setOnClickListener(FantasyHelper.onClickSelection);
									logo.setTag(game);
								}
							}
							else {
								FantasyHelper.setNoPickBackground(teamview);
								ThemeHelper.setTertiaryTextColor(tv);
								tv.setText("Select Winner");
							}
						}
					}
					// The bottom seed mirrors the top seed logic.
					tv = (TextView)teamview.findViewById(R.id.team_rank);
					if (tv != null) {
						tv.setTypeface(Configuration.getProximaNovaSboldFont());
						if (round == 1) {
							if (home_seed > away_seed) {
								if (pick.equals(game.getHomeAbbr())) {
									tv.setTextColor(Color.WHITE);
								}
								else {
									ThemeHelper.setPrimaryTextColor(tv);
								}
								tv.setText(game.getPropertyValue("home_seed"));
							}
							else {
								if (pick.equals(game.getAwayAbbr())) {
									tv.setTextColor(Color.WHITE);
								}
								else {
									ThemeHelper.setPrimaryTextColor(tv);
								}
								tv.setText(game.getPropertyValue("away_seed"));
							}
						}			
						else {
							if (pickteam != null) {
								if (pick.equals(pickteam.getAbbrv())) {
									tv.setTextColor(Color.WHITE);
								}
								else {
									ThemeHelper.setPrimaryTextColor(tv);
								}
								
								tv.setText(pickteam.getSeed());
								tv.setVisibility(View.VISIBLE);
							}
							else {
								tv.setVisibility(View.GONE);
							}
						}
					}
				}			
			}
			else {
				// Locked: results are shown. Region 5 games take the top feeder's region to decide
				// the side; for example, a feeder in region 3 gives the right-hand correction
				// layout.
				int region = game.getRegionId();
				if (region == 5) {
					PickListGame t = cache.getGame(game.getTopFrom());
					region = t.getRegionId();
				}
				
				View teamview = v.findViewById(R.id.winner);
				if (teamview != null) {
					PickListTeam pickteam = cache.getTeam(pick);
					// Default text color for the slot; a correct result replaces it with white.
					int color = ThemeHelper.getColor(1);
					boolean bIncorrectPick = false;
					
					String status = game.getPropertyValue("status");
					String result = game.getPropertyValue("result");
					
					ViewGroup parent = (ViewGroup)teamview.getParent();
					// Any correction view left from an earlier load is hidden first, so it appears
					// again only if the current result still calls for it.
					View correctview = parent.findViewById(R.id.correct);
					if (correctview != null) {
						correctview.setVisibility(View.GONE);
					}

					// A game counts as decided when its status is "F" or its result is
					// "eliminated"; only the result "right" counts as correct. Example: status "I"
					// with result "eliminated" is shown as incorrect.
					if (status.equals("F") || result.equals("eliminated")) {
						if (result.equals("right")) {
							FantasyHelper.setCorrectPickBackground(teamview);
							color = Color.WHITE;
						}
						else {
							FantasyHelper.setIncorrectPickBackground(teamview);
							bIncorrectPick = true;
							// The actual winner comes from the game's "winner_abbr" property; if
							// no team matches it, no correction is shown.
							PickListTeam t = cache.getTeam(game.getPropertyValue("winner_abbr"));
							if (t != null) {
								int layoutid = R.layout.mybrackets_select_correct_left;
								if (region == 3 || region == 4) {
									layoutid = R.layout.mybrackets_select_correct_right;
								}
								
								// Created only once and given a fixed id, so later reloads find
								// and reuse it instead of adding another.
								if (correctview == null) {
									correctview = LayoutInflater.from(getContext()).inflate(layoutid, null);
									correctview.setId(R.id.correct);
									RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
									// In round 4, regions 1 and 3 place the correction above the
									// winner and other regions below it; round 5 places it below;
									// every other round places it above. Example: round 4 in
									// region 2 puts it below, aligned left.
									if (round == 4) {
										if (region == 1 || region == 3) {
											lp.addRule(RelativeLayout.ABOVE, R.id.winner);
										}
										else {
											lp.addRule(RelativeLayout.BELOW, R.id.winner);											
										}
									} else if (round == 5) {
										lp.addRule(RelativeLayout.BELOW, R.id.winner);
									} else {
										lp.addRule(RelativeLayout.ABOVE, R.id.winner);
									}
									
									// Regions 3 and 4 align the correction to the right with a
									// 16dip right margin; all others align it to the left with a
									// 16dip left margin.
									if (region == 3 || region == 4) {
										lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
										lp.rightMargin = Utils.getDIP(16.0);
									}
									else {
										lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
										lp.leftMargin = Utils.getDIP(16.0);
									}
									parent.addView(correctview, lp);
								}
								
								correctview.setVisibility(View.VISIBLE);
								TextView tv = (TextView)correctview.findViewById(R.id.team_name);
								if (tv != null) {
									ThemeHelper.setPrimaryTextColor(tv);
									tv.setTypeface(Configuration.getProximaNovaSboldFont());
									tv.setText(t.getName());
								}
								tv = (TextView)correctview.findViewById(R.id.team_rank);
								if (tv != null) {
									ThemeHelper.setPrimaryTextColor(tv);
									tv.setTypeface(Configuration.getProximaNovaSboldFont());
									tv.setText(t.getSeed());
								}
							}							
						}
					}
					else {
						// An undecided game gets the scheduled background.
						FantasyHelper.setScheduledBackground(teamview);
					}
					
					TextView tv = (TextView)teamview.findViewById(R.id.team_name);
					if (tv != null) {
						ImageView logo = null;
						View logo_incorrect = null;
						
						// Uses the same logo search as the unlocked branch, and also takes the
						// incorrect-pick overlay from whichever container supplied the logo.
						View logoview = v.findViewById(R.id.winner_icon_top);
						if (logoview != null && logoview.getVisibility() == View.VISIBLE) {
							logo = (ImageView)logoview.findViewById(R.id.winner_icon);
							logo_incorrect = logoview.findViewById(R.id.winner_icon_incorrect);
						}
						if (logo == null) {
							logoview = v.findViewById(R.id.winner_icon_bottom);
							if (logoview != null && logoview.getVisibility() == View.VISIBLE) {
								logo = (ImageView)logoview.findViewById(R.id.winner_icon);
								logo_incorrect = logoview.findViewById(R.id.winner_icon_incorrect);
							}
						}
						if (logo == null) {
							logo = (ImageView)v.findViewById(R.id.winner_icon);
							logo_incorrect = v.findViewById(R.id.winner_icon_incorrect);
						}
						
						if (logo != null) {
							logo.setImageBitmap(null);							
						}
						// The overlay is shown only for an incorrect pick and hidden otherwise, so
						// reused views are reset.
						if (logo_incorrect != null) {
							if (bIncorrectPick) {
								logo_incorrect.setVisibility(View.VISIBLE);
							}
							else {
								logo_incorrect.setVisibility(View.GONE);
							}
						}
						
						tv.setTypeface(Configuration.getProximaNovaRegFont());
						tv.setTextColor(color);
						// With no pick, the name text is cleared.
						if (pickteam == null) {
							tv.setText("");
						}
						else {
							// An incorrect pick is shown with strikethrough from index 0 to the
							// end of the name.
							if (bIncorrectPick) {
					            SpannableStringBuilder sb;
				            	sb = new SpannableStringBuilder(pickteam.getName());
				                StrikethroughSpan ss = new StrikethroughSpan();
				                sb.setSpan(ss, 0, sb.length(), 0);
								tv.setText(sb);
							}
							else {
								tv.setText(pickteam.getName());
							}
							
							if (logo != null) {
								int size = 90;
								if (game.getID().equals("5-6-1")) {
									size = 250;
								}
								
								String url = TeamHelper.getTeamLogoUrl(v.getContext(), "cbk", null, pick, size);
								ImageLoader.displayLogo(new LogoCallback(url, logo), logo, "cbk");
							}
						}
					}
					// The seed copies the name's strikethrough and color, and is hidden when there
					// is no pick.
					tv = (TextView)teamview.findViewById(R.id.team_rank);
					if (tv != null) {
						if (pickteam == null) {
							tv.setVisibility(View.GONE);
						}
						else {
							if (bIncorrectPick) {
								String s = pickteam.getSeed();
					            SpannableStringBuilder sb;
				            	sb = new SpannableStringBuilder(s);
				                StrikethroughSpan ss = new StrikethroughSpan();
				                sb.setSpan(ss, 0, sb.length(), 0);
				                tv.setText(sb);
							}
							else {
								tv.setText(pickteam.getSeed());
							}
							
							tv.setTypeface(Configuration.getProximaNovaSboldFont());
		    				tv.setTextColor(color);
		    				tv.setVisibility(View.VISIBLE);
						}
					}
				}			
				
				// Top team slot for the locked case; the color and incorrect flag are reset for
				// each slot.
				teamview = v.findViewById(R.id.top_team);
				if (teamview != null) {
					PickListTeam pickteam = null;
					int color = ThemeHelper.getColor(1);
					boolean bIncorrectPick = false;
					
					ImageView logo = (ImageView)v.findViewById(R.id.top_icon);
					if (logo != null) {
						logo.setImageBitmap(null);
					}
					// The incorrect overlay is hidden first and shown again only for an incorrect
					// pick that has a logo.
					View incorrectview = v.findViewById(R.id.top_icon_incorrect);
					if (incorrectview != null) {
						incorrectview.setVisibility(View.GONE);
					}
					
					TextView tv = (TextView)teamview.findViewById(R.id.team_name);
					if (tv != null) {
						tv.setTypeface(Configuration.getProximaNovaRegFont());
						// Round 1 shows the real matchup with a background based on the game's
						// status: empty or "S" is scheduled, "I" is in progress with dark text,
						// and "F" is complete. Any other status leaves the background unchanged.
						if (round == 1) {
							ThemeHelper.setPrimaryTextColor(tv);
							
							String status = game.getPropertyValue("status");
							if (status.length() == 0 || status.equals("S")) {
								FantasyHelper.setScheduledBackground(teamview);
							}
							else if (status.equals("I")) {
								FantasyHelper.setInProgressBackground(teamview);
								tv.setTextColor(Color.rgb(26, 26, 26));
							}
							else if (status.equals("F")) {
								FantasyHelper.setCompleteBackground(teamview);
							}
							
							if (home_seed < away_seed) {
								// The actual winner's name is set in the semibold font.
								if (game.getPropertyValue("winner_abbr").equals(game.getHomeAbbr())) {
									tv.setTypeface(Configuration.getProximaNovaSboldFont());
								}
								tv.setText(game.getPropertyValue("home_name"));
							}
							else {
								if (game.getPropertyValue("winner_abbr").equals(game.getAwayAbbr())) {
									tv.setTypeface(Configuration.getProximaNovaSboldFont());
								}
								tv.setText(game.getPropertyValue("away_name"));
							}
						}			
						else {
							// Later rounds show the user's pick for the top feeder game, judged by
							// that feeder game's status and result.
							PickListGame t = cache.getGame(game.getTopFrom());
							pickteam = PickListCache.getInstance().getTeam(t.getPick());
							
							bIncorrectPick = false;
							String status = t.getPropertyValue("status");
							String result = t.getPropertyValue("result");
														
							ViewGroup parent = (ViewGroup)teamview.getParent();
							// For game "5-6-1" the correction view is searched for and added one
							// level higher, in the team view's grandparent.
							if (game.getID().equals("5-6-1")) {
								parent = (ViewGroup)parent.getParent();
							}
							// Uses its own id, separate from the winner slot and the bottom slot,
							// so each slot's correction is found independently.
							View correctview = parent.findViewById(R.id.top_correct);
							if (correctview != null) {
								correctview.setVisibility(View.GONE);
							}

							// Same decided and correct rule as the winner slot, applied to the
							// feeder game.
							if (status.equals("F") || result.equals("eliminated")) {
								if (result.equals("right")) {
									FantasyHelper.setCorrectPickBackground(teamview);
									color = Color.WHITE;
								}
								else {
									FantasyHelper.setIncorrectPickBackground(teamview);
									bIncorrectPick = true;

									PickListTeam winner = cache.getTeam(t.getPropertyValue("winner_abbr"));
									if (winner != null) {
										int layoutid = R.layout.mybrackets_select_correct_left;
										if (region == 3 || region == 4) {
											layoutid = R.layout.mybrackets_select_correct_right;
										}
										
										if (correctview == null) {
											correctview = LayoutInflater.from(getContext()).inflate(layoutid, null);
											correctview.setId(R.id.top_correct);
											RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
											// The top correction sits below the top team, and the
											// bottom slot's correction sits above the bottom team.
											lp.addRule(RelativeLayout.BELOW, teamview.getId());
											
											if (region == 3 || region == 4) {
												lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
												lp.rightMargin = Utils.getDIP(16.0);
											}
											else {
												lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
												lp.leftMargin = Utils.getDIP(16.0);
											}
											parent.addView(correctview, lp);
										}
										
										correctview.setVisibility(View.VISIBLE);
										TextView tv2 = (TextView)correctview.findViewById(R.id.team_name);
										ThemeHelper.setPrimaryTextColor(tv2);
										tv2.setTypeface(Configuration.getProximaNovaSboldFont());
										tv2.setText(winner.getName());
										tv2 = (TextView)correctview.findViewById(R.id.team_rank);
										ThemeHelper.setPrimaryTextColor(tv2);
										tv2.setTypeface(Configuration.getProximaNovaSboldFont());
										tv2.setText(winner.getSeed());
									}
								}
							}
							else if (status.equals("I")) {
								FantasyHelper.setInProgressBackground(teamview);
								color = Color.rgb(26, 26, 26);
							}
							else {
								FantasyHelper.setScheduledBackground(teamview);
							}
							
							// With no feeder pick, the name is cleared.
							if (pickteam != null) {
								tv.setTextColor(color);
								if (bIncorrectPick) {
						            SpannableStringBuilder sb;
					            	sb = new SpannableStringBuilder(pickteam.getName());
					                StrikethroughSpan ss = new StrikethroughSpan();
					                sb.setSpan(ss, 0, sb.length(), 0);
									tv.setText(sb);
								}
								else {
									tv.setText(pickteam.getName());
								}
								
								if (logo != null) {
									String url = TeamHelper.getTeamLogoUrl(v.getContext(), "cbk", null, pickteam.getAbbrv());
									ImageLoader.displayLogo(new LogoCallback(url, logo), logo, "cbk");
									if (bIncorrectPick) {
										if (incorrectview != null) {
											incorrectview.setVisibility(View.VISIBLE);
										}
									}
								}
							}
							else {
								tv.setText("");
							}
						}
					}
					tv = (TextView)teamview.findViewById(R.id.team_rank);
					if (tv != null) {
						tv.setTypeface(Configuration.getProximaNovaSboldFont());
						// Round 1 seed color depends only on the game's status: dark while "I",
						// the theme's primary color otherwise.
						if (round == 1) {
							String status = game.getPropertyValue("status");
							if (status.equals("I")) {
								tv.setTextColor(Color.rgb(26, 26, 26));
							}
							else {
		                		ThemeHelper.setPrimaryTextColor(tv);								
							}
							
							if (home_seed < away_seed) {
								tv.setText(game.getPropertyValue("home_seed"));
							}
							else {
								tv.setText(game.getPropertyValue("away_seed"));
							}
						}			
						else {
							if (pickteam != null) {
								if (bIncorrectPick) {
									String s = pickteam.getSeed();
						            SpannableStringBuilder sb;
					            	sb = new SpannableStringBuilder(s);
					                StrikethroughSpan ss = new StrikethroughSpan();
					                sb.setSpan(ss, 0, sb.length(), 0);
					                tv.setText(sb);
								}
								else {
									tv.setText(pickteam.getSeed());
								}
								
								tv.setTextColor(color);
								tv.setVisibility(View.VISIBLE);
							}
							else {
								tv.setVisibility(View.GONE);
							}
						}
					}
				}
				
				// Bottom team slot for the locked case, mirroring the top slot with the bottom
				// feeder game.
				teamview = v.findViewById(R.id.bottom_team);
				if (teamview != null) {
					PickListTeam pickteam = null;
					int color = ThemeHelper.getColor(1);
					boolean bIncorrectPick = false;
					
					ImageView logo = (ImageView)v.findViewById(R.id.bottom_icon);
					if (logo != null) {
						logo.setImageBitmap(null);
					}
					View incorrectview = v.findViewById(R.id.bottom_icon_incorrect);
					if (incorrectview != null) {
						incorrectview.setVisibility(View.GONE);
					}
					
					TextView tv = (TextView)teamview.findViewById(R.id.team_name);
					if (tv != null) {
						tv.setTypeface(Configuration.getProximaNovaRegFont());
						if (round == 1) {
							ThemeHelper.setPrimaryTextColor(tv);

							String status = game.getPropertyValue("status");
							if (status.length() == 0 || status.equals("S")) {
								FantasyHelper.setScheduledBackground(teamview);
							}
							else if (status.equals("I")) {
								FantasyHelper.setInProgressBackground(teamview);
								tv.setTextColor(Color.rgb(26, 26, 26));
							}
							else if (status.equals("F")) {
								FantasyHelper.setCompleteBackground(teamview);
							}							
							
							// The bottom slot takes the side with the higher seed number.
							if (home_seed > away_seed) {
								if (game.getPropertyValue("winner_abbr").equals(game.getHomeAbbr())) {
									tv.setTypeface(Configuration.getProximaNovaSboldFont());
								}
								tv.setText(game.getPropertyValue("home_name"));
							}
							else {
								if (game.getPropertyValue("winner_abbr").equals(game.getAwayAbbr())) {
									tv.setTypeface(Configuration.getProximaNovaSboldFont());
								}
								tv.setText(game.getPropertyValue("away_name"));
							}
						}			
						else {
							// The bottom team comes from the pick made in the bottom feeder game.
							PickListGame t = cache.getGame(game.getBottomFrom());
							pickteam = PickListCache.getInstance().getTeam(t.getPick());
							
							bIncorrectPick = false;
							String status = t.getPropertyValue("status");
							String result = t.getPropertyValue("result");
														
							ViewGroup parent = (ViewGroup)teamview.getParent();
							if (game.getID().equals("5-6-1")) {
								parent = (ViewGroup)parent.getParent();
							}
							View correctview = parent.findViewById(R.id.bottom_correct);
							if (correctview != null) {
								correctview.setVisibility(View.GONE);
							}

							if (status.equals("F") || result.equals("eliminated")) {
								if (result.equals("right")) {
									FantasyHelper.setCorrectPickBackground(teamview);
									color = Color.WHITE;
								}
								else {
									FantasyHelper.setIncorrectPickBackground(teamview);
									bIncorrectPick = true;

									PickListTeam winner = cache.getTeam(t.getPropertyValue("winner_abbr"));
									if (winner != null) {
										int layoutid = R.layout.mybrackets_select_correct_left;
										if (region == 3 || region == 4) {
											layoutid = R.layout.mybrackets_select_correct_right;
										}
										
										if (correctview == null) {
											correctview = LayoutInflater.from(getContext()).inflate(layoutid, null);
											correctview.setId(R.id.bottom_correct);
											RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
											// Placed above the bottom team so that it sits between
											// the two team rows.
											lp.addRule(RelativeLayout.ABOVE, teamview.getId());
											
											if (region == 3 || region == 4) {
												lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
												lp.rightMargin = Utils.getDIP(16.0);
											}
											else {
												lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
												lp.leftMargin = Utils.getDIP(16.0);
											}
											parent.addView(correctview, lp);
										}
										
										correctview.setVisibility(View.VISIBLE);
										TextView tv2 = (TextView)correctview.findViewById(R.id.team_name);
										ThemeHelper.setPrimaryTextColor(tv2);
										tv2.setTypeface(Configuration.getProximaNovaSboldFont());
										tv2.setText(winner.getName());
										tv2 = (TextView)correctview.findViewById(R.id.team_rank);
										ThemeHelper.setPrimaryTextColor(tv2);
										tv2.setTypeface(Configuration.getProximaNovaSboldFont());
										tv2.setText(winner.getSeed());
									}
								}
							}
							else if (status.equals("I")) {
								FantasyHelper.setInProgressBackground(teamview);
								color = Color.rgb(26, 26, 26);
							}
							else {
								FantasyHelper.setScheduledBackground(teamview);
							}
							
							if (pickteam != null) {
								tv.setTextColor(color);
								if (bIncorrectPick) {
						            SpannableStringBuilder sb;
					            	sb = new SpannableStringBuilder(pickteam.getName());
					                StrikethroughSpan ss = new StrikethroughSpan();
					                sb.setSpan(ss, 0, sb.length(), 0);
									tv.setText(sb);
								}
								else {
									tv.setText(pickteam.getName());
								}
								
								if (logo != null) {
									String url = TeamHelper.getTeamLogoUrl(v.getContext(), "cbk", null, pickteam.getAbbrv());
									ImageLoader.displayLogo(new LogoCallback(url, logo), logo, "cbk");
									if (bIncorrectPick) {
										if (incorrectview != null) {
											incorrectview.setVisibility(View.VISIBLE);
										}
									}
								}
							}							
						}
					}
					// The bottom seed mirrors the top seed logic.
					tv = (TextView)teamview.findViewById(R.id.team_rank);
					if (tv != null) {
						tv.setTypeface(Configuration.getProximaNovaSboldFont());
						if (round == 1) {
							String status = game.getPropertyValue("status");
							if (status.equals("I")) {
								tv.setTextColor(Color.rgb(26, 26, 26));
							}
							else {
		                		ThemeHelper.setPrimaryTextColor(tv);
							}
							
							if (home_seed > away_seed) {
								tv.setText(game.getPropertyValue("home_seed"));
							}
							else {
								tv.setText(game.getPropertyValue("away_seed"));
							}
						}			
						else {
							if (pickteam != null) {
								if (bIncorrectPick) {
									String s = pickteam.getSeed();
						            SpannableStringBuilder sb;
					            	sb = new SpannableStringBuilder(s);
					                StrikethroughSpan ss = new StrikethroughSpan();
					                sb.setSpan(ss, 0, sb.length(), 0);
					                tv.setText(sb);
								}
								else {
									tv.setText(pickteam.getSeed());
								}
								
								tv.setTextColor(color);
								tv.setVisibility(View.VISIBLE);
							}
							else {
								tv.setVisibility(View.GONE);
							}
						}
					}
				}
			}

			// City and date labels are styled the same in both branches.
			TextView tv = (TextView)v.findViewById(R.id.game_city);
			if (tv != null) {
				ThemeHelper.setTertiaryTextColor(tv);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
			}
			tv = (TextView)v.findViewById(R.id.game_date);
			if (tv != null) {
				ThemeHelper.setTertiaryTextColor(tv);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
			}
			
			// Unlocked: info is hidden until both feeder games of a later-round game have picks;
			// for example, an empty top feeder pick hides it. Locked: it is hidden when the game
			// has no "cbs_game_abbr" property value. Unlocked round 1 games always show it.
			View infoview = v.findViewById(R.id.game_info);
			if (infoview != null) {
				boolean bHide = false;
				
				if (bLocked == false && game.getRoundId() > 1) {
					PickListGame from = PickListCache.getInstance().getGame(game.getTopFrom());
					if (from == null || from.getPick().length() == 0) {
						bHide = true;
					}
					from = PickListCache.getInstance().getGame(game.getBottomFrom());
					if (from == null || from.getPick().length() == 0) {
						bHide = true;
					}
				}
				else if (bLocked == true) {
					String cbsgameabbr = game.getPropertyValue("cbs_game_abbr");
					if (cbsgameabbr.length() == 0) {
						bHide = true;
					}
				}
				infoview.setVisibility(bHide ? View.GONE : View.VISIBLE);
				
				// Clicking opens the detail for this game's id with the team type.
				infoview.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FantasyHelper.showGameDetail(v.getContext(), game.getID(), mType);
					}
				});
			}
		}
	}
	
	/**
	 * Loads the eight round-1 games of one region. The prefixes are south "1-", east "2-", west
	 * "3-" and midwest "4-"; for example, "west" loads "3-1-1" through "3-1-8" into game_1_1
	 * through game_1_8.
	 */
	private void loadRound2View(View v, String region) {
		updateScrollViewLayouts(v, region);

		PickListCache cache = PickListCache.getInstance();
    	TextView left_date = (TextView)v.findViewById(R.id.left_date);
    	TextView right_date = (TextView)v.findViewById(R.id.right_date);
		// Any region not matched above uses the "2-" prefix.
		String prefix;
		
		if (region.equals("midwest")) {
			prefix = "4-";
			// For the right-side regions the two date labels are swapped compared with the
			// left-side regions, matching the mirrored layout.
			right_date.setText("Mar 20-21");
			left_date.setText("Mar 22-23");
		}
		else if (region.equals("west")) {
			prefix = "3-";
			right_date.setText("Mar 20-21");
			left_date.setText("Mar 22-23");
		}
		else if (region.equals("south")) {
			prefix = "1-";
			left_date.setText("Mar 20-21");
			right_date.setText("Mar 22-23");
		}
		else {
			prefix = "2-";
			left_date.setText("Mar 20-21");
			right_date.setText("Mar 22-23");
		}
		
		loadGameLayouts(v.findViewById(R.id.game_1_1), cache.getGame(prefix+"1-1"));
		loadGameLayouts(v.findViewById(R.id.game_1_2), cache.getGame(prefix+"1-2"));
		loadGameLayouts(v.findViewById(R.id.game_1_3), cache.getGame(prefix+"1-3"));
		loadGameLayouts(v.findViewById(R.id.game_1_4), cache.getGame(prefix+"1-4"));
		loadGameLayouts(v.findViewById(R.id.game_1_5), cache.getGame(prefix+"1-5"));
		loadGameLayouts(v.findViewById(R.id.game_1_6), cache.getGame(prefix+"1-6"));
		loadGameLayouts(v.findViewById(R.id.game_1_7), cache.getGame(prefix+"1-7"));
		loadGameLayouts(v.findViewById(R.id.game_1_8), cache.getGame(prefix+"1-8"));
	}
	
	/**
	 * Loads the four round-2 games, with ids prefix + "2-1" through "2-4"; dates are swapped for
	 * the right-side regions as in loadRound2View.
	 */
	private void loadRound3View(View v, String region) {
		updateScrollViewLayouts(v, region);

		PickListCache cache = PickListCache.getInstance();
    	TextView left_date = (TextView)v.findViewById(R.id.left_date);
    	TextView right_date = (TextView)v.findViewById(R.id.right_date);
		String prefix;
		
		if (region.equals("midwest")) {
			prefix = "4-";
			left_date.setText("Mar 27-28");
			right_date.setText("Mar 22-23");			
		}
		else if (region.equals("west")) {
			prefix = "3-";
			left_date.setText("Mar 27-28");
			right_date.setText("Mar 22-23");
		}
		else if (region.equals("south")) {
			prefix = "1-";
			left_date.setText("Mar 22-23");
			right_date.setText("Mar 27-28");
		}
		else {
			prefix = "2-";
			left_date.setText("Mar 22-23");
			right_date.setText("Mar 27-28");
		}
		
		loadGameLayouts(v.findViewById(R.id.game_2_1), cache.getGame(prefix+"2-1"));
		loadGameLayouts(v.findViewById(R.id.game_2_2), cache.getGame(prefix+"2-2"));
		loadGameLayouts(v.findViewById(R.id.game_2_3), cache.getGame(prefix+"2-3"));
		loadGameLayouts(v.findViewById(R.id.game_2_4), cache.getGame(prefix+"2-4"));
	}
	
	/**
	 * Loads the two round-3 games, with ids prefix + "3-1" and "3-2".
	 */
	private void loadSweet16View(View v, String region) {
		updateScrollViewLayouts(v, region);

		PickListCache cache = PickListCache.getInstance();
    	TextView left_date = (TextView)v.findViewById(R.id.left_date);
    	TextView right_date = (TextView)v.findViewById(R.id.right_date);
		String prefix;
		
		if (region.equals("midwest")) {
			prefix = "4-";
			left_date.setText("Mar 29-30");
			right_date.setText("Mar 27-28");			
		}
		else if (region.equals("west")) {
			prefix = "3-";
			left_date.setText("Mar 29-30");
			right_date.setText("Mar 27-28");
		}
		else if (region.equals("south")) {
			prefix = "1-";
			left_date.setText("Mar 27-28");
			right_date.setText("Mar 29-30");
		}
		else {
			prefix = "2-";
			left_date.setText("Mar 27-28");
			right_date.setText("Mar 29-30");
		}
		
		loadGameLayouts(v.findViewById(R.id.game_3_1), cache.getGame(prefix+"3-1"));
		loadGameLayouts(v.findViewById(R.id.game_3_2), cache.getGame(prefix+"3-2"));
	}
	
	/**
	 * Loads the single round-4 game into the whole page, id prefix + "4-1".
	 */
	private void loadElite8View(View v, String region) {
		updateScrollViewLayouts(v, region);

		PickListCache cache = PickListCache.getInstance();
    	TextView left_date = (TextView)v.findViewById(R.id.left_date);
    	TextView right_date = (TextView)v.findViewById(R.id.right_date);
		String prefix;		
		
		if (region.equals("midwest")) {
			prefix = "4-";
			left_date.setText("Apr 5");
			right_date.setText("Mar 29-30");			
		}
		else if (region.equals("west")) {
			prefix = "3-";
			left_date.setText("Apr 5");
			right_date.setText("Mar 29-30");
		}
		else if (region.equals("south")) {
			prefix = "1-";
			left_date.setText("Mar 29-30");
			right_date.setText("Apr 5");
		}
		else {
			prefix = "2-";
			left_date.setText("Mar 29-30");
			right_date.setText("Apr 5");
		}
		
		View wTop = v.findViewById(R.id.winner_icon_top);
		View wBot = v.findViewById(R.id.winner_icon_bottom);
		// Must run before loadGameLayouts, which picks the winner logo from whichever icon
		// container is visible; south and west use the bottom container, east and midwest the top
		// one.
		if (prefix.equals("1-") || prefix.equals("3-")) {
			wTop.setVisibility(View.GONE);
			wBot.setVisibility(View.VISIBLE);
		}
		else {
			wBot.setVisibility(View.GONE);
			wTop.setVisibility(View.VISIBLE);
		}
		
		loadGameLayouts(v, cache.getGame(prefix+"4-1"));
	}

	/**
	 * Final-four pages each hold one game, "5-5-1" on the left and "5-5-2" on the right, loaded
	 * into the whole page whatever the region flag.
	 */
	private void loadFinal4View(View v, boolean isLeft) {
		PickListGame g;

		if (isLeft) {
			g = PickListCache.getInstance().getGame("5-5-1");
		}
		else {
			g = PickListCache.getInstance().getGame("5-5-2");
		}
		
		loadGameLayouts(v, g);
	}
	
	/**
	 * Sets up the tiebreaker and sponsor image, then loads game "5-6-1" into the whole page.
	 */
	private void loadChampionshipView(View v) {
    	TextView tv = (TextView)v.findViewById(R.id.date);
		if (tv != null) {
			ThemeHelper.setTertiaryTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
		}
		
		// The tiebreaker block appears only when the cache requires one.
		if (PickListCache.getInstance().requiresTieBreaker()) {
	    	tv = (TextView)v.findViewById(R.id.tiebreaker_label);
			if (tv != null) {
				ThemeHelper.setPrimaryTextColor(tv);
				tv.setTypeface(Configuration.getProximaNovaRegFont());
			}
			
			String points = PickListCache.getInstance().getTieBreakerPoints();
	    	tv = (TextView)v.findViewById(R.id.tiebreaker_points);
			if (tv != null) {
				// Empty points hide the points text.
				if (points.length() == 0) {
					tv.setVisibility(View.GONE);
				}
				else {
					tv.setVisibility(View.VISIBLE);
			    	ThemeHelper.setPrimaryTextColor(tv);
					tv.setTypeface(Configuration.getProximaNovaRegFont());
					tv.setText(points);
				}
			}
			
			// While unlocked, tapping the tiebreaker opens its entry dialog.
			if (!PickListCache.getInstance().isLocked()) {
				View tiebreakerview = v.findViewById(R.id.tiebreaker);
				FantasyHelper.setSelectWinnerBackground(tiebreakerview);
				tiebreakerview.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FantasyHelper.showDialogTiebreaker(v.getContext());
					}						
				});
			}
		}
		else {
			View tiebreakerview = v.findViewById(R.id.tiebreaker);
			tiebreakerview.setVisibility(View.GONE);
		}
		
		ImageView img = (ImageView)v.findViewById(R.id.sponsor_branding_top);
		// Uses the drawable chosen in onCreateBefore; it is still 0 if that has not run.
		img.setImageResource(sponsorResId);
		
		loadGameLayouts(v, PickListCache.getInstance().getGame("5-6-1"));
	}
	
	/**
	 * The parameter hides the field of the same name; the adapter passes the field and the pull
	 * listener passes its negation to load the other pair.
	 */
	private void loadViewForTab(String tab, View v, int position, boolean bTopRegions) {
		if (tab.equals("round2-left")) {
			loadRound2View(v, regionFromPosition(position, bTopRegions));
		}
		else if (tab.equals("round3-left")) {
			loadRound3View(v, regionFromPosition(position, bTopRegions));
		}
		else if (tab.equals("sweet16-left")) {
			loadSweet16View(v, regionFromPosition(position, bTopRegions));
		}
		else if (tab.equals("elite8-left")) {
			loadElite8View(v, regionFromPosition(position, bTopRegions));
		}
		else if (tab.equals("final4-left")) {
			// Final-four and championship pages ignore the region flag.
			loadFinal4View(v, true);
		}
		else if (tab.equals("round2-right")) {
			loadRound2View(v, regionFromPosition(position, bTopRegions));
		}
		else if (tab.equals("round3-right")) {
			loadRound3View(v, regionFromPosition(position, bTopRegions));
		}
		else if (tab.equals("sweet16-right")) {
			loadSweet16View(v, regionFromPosition(position, bTopRegions));
		}
		else if (tab.equals("elite8-right")) {
			loadElite8View(v, regionFromPosition(position, bTopRegions));
		}
		else if (tab.equals("final4-right")) {
			loadFinal4View(v, false);
		}
		else if (tab.equals("championship")) {
			loadChampionshipView(v);
		}
	}

	/**
	 * Maps a region to the title bar text; "finalfour" and any unknown value show "Final Four".
	 */
	private void updateTitleText(String region) {
		if (region.equals("midwest")) {
			getFragment().setTitlebarText("Midwest Region");
		}
		else if (region.equals("west")) {
			getFragment().setTitlebarText("West Region");
		}
		else if (region.equals("south")) {
			getFragment().setTitlebarText("South Region");
		}
		else if (region.equals("east")) {
			getFragment().setTitlebarText("East Region");
		}
		else {
			getFragment().setTitlebarText("Final Four");
		}
	}
}
