/*
 * Hosts one news or channel detail view inside a NewsDetailController, built in onCreateBefore
 * from intent extras, and forwards results, back presses, resume, destroy and cast connection to
 * that controller. On non-tablet devices every touch passes through dispatchTouchEvent into a
 * gesture detector, whose scroll callback slides the title bar up or down with the finger and
 * shrinks or restores the root view's top padding to match. If the finger lifts while the bar is
 * part-way, the bar is animated to fully shown or fully hidden. The class also chooses the ad
 * placement id and ad unit targeting from the league, the current article or intent extras.
 */
package com.handmark.sportcaster;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.handmark.data.CodesCache;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.NewsItem;
import com.handmark.data.ScCode;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.sportcaster.viewcontroller.NewsDetailController;
import com.handmark.utils.FeaturedLeagueCallback;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.cysario.adlib.AdInterstitial;
import com.cysario.adlib.AdView;
import com.cysario.adlib.AdsConfig;

import java.util.HashMap;

public class ChannelDetails extends BaseViewContollerContainer {
	/**
	 * Intent "league" extra; mLeagueInt is its numeric form, and -1 is checked below as meaning no
	 * known league.
	 */
	private String mLeague;
	private int mLeagueInt;
	private String mTitle;
	
	/**
	 * Set only when the intent carries a "codeitem" bundle; used as a fallback source for the
	 * league icon.
	 */
	private ScCode mCode;
	/**
	 * Intent "adspaceid" extra; when present it overrides every other ad unit choice in
	 * onSetTargetParams.
	 */
	private String mAdspaceId;
	
	private GestureDetector gestureDetector;
	/**
	 * Finger Y that corresponds to the bar's current offset; the bar's Y is computed as the
	 * finger's distance from this anchor.
	 */
	private float originalYPos;
	/**
	 * Sign of the last nonzero scroll delta, used to detect a change of direction.
	 */
	private float lastDirection;
	private float lastYPos;
	/**
	 * Float.MAX_VALUE marks "not measured yet"; the height and the original padding are read on
	 * the first scroll.
	 */
	private float titleBarHeight = Float.MAX_VALUE;
	private View titleBar;
	private View rootView;
	private int topPadOriginal = Integer.MAX_VALUE;
	/**
	 * Set when a scroll leaves the bar between shown and hidden; dispatchTouchEvent snaps the bar
	 * on the next ACTION_UP.
	 */
	private boolean partialScrollUp = false;
	private boolean partialScrollDown = false;
	
	
	
	@Override
	public OmnitureData getOmnitureData() {
		if (mViewController instanceof OmnitureData.OmnitureDataProvider) {
			return ((OmnitureData.OmnitureDataProvider) mViewController).getOmnitureData();
		}
		return null;
	}

	@Override
	protected String TAG() {
	
		return "ChannelDetails";
	}

	@Override
	public void onCreateBefore(Bundle savedInstanceState) {
		Intent i = getIntent();
		String url = i.getStringExtra("url");
		
       
        mLeague = i.getStringExtra("league");
        mLeagueInt = Constants.leagueFromCode(mLeague);
        mTitle = i.getStringExtra("title");
        
        NewsItem mNewsItem = null;
        // A "codeitem" bundle takes precedence, so a "newsitem" bundle is only read when no code
        // item is sent.
        Bundle nbnd = i.getBundleExtra("codeitem");
        if(nbnd != null) {
        	mCode = (ScCode) nbnd.getParcelable("codeitem");
        }
        else {
	        nbnd = i.getBundleExtra("newsitem");
	        if(nbnd != null)
	        	mNewsItem = (NewsItem)nbnd.getParcelable("newsitem");
        }
        
        mAdspaceId = i.getStringExtra("adspaceid");
        
		// The layout must be set before findViewById looks up detail_container below.
		setContentView(R.layout.news_items_detail);
		
		super.onCreateBefore(savedInstanceState);
		// The controller is built from the news item if there is one, else from the url, else with
		// no content.
		if(mNewsItem != null) {
			mViewController = new NewsDetailController(this, mNewsItem);
		} else if(url != null) {
			mViewController = new NewsDetailController(this, url);
		}
		else {
			mViewController = new NewsDetailController(this);
		}
		
		rootView = findViewById(R.id.detail_container);
		mViewController.setRootView(rootView);
		mViewController.onCreateBefore(savedInstanceState);
		

		this.titleBar = this.getTitlebarHeader();
		this.gestureDetector = new GestureDetector(ChannelDetails.this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2,
					float distanceX, float distanceY) {
				
				try {
					if (titleBar != null && rootView != null && e1 != null && e2 != null) {
						// The first scroll records the bar height and the root view's starting top
						// padding.
						if(titleBarHeight == Float.MAX_VALUE) {
							titleBarHeight = titleBar.getHeight();
							topPadOriginal = rootView.getPaddingTop();
						}
						
						// On a reversal the anchor is moved so the bar keeps its current position.
						// Example: bar height 100 at y -40 and finger at 500 reversing downward
						// gives anchor 540 - 100 = 440, and then y = -100 + 500 - 440 = -40.
						if( (lastDirection < 0 && distanceY > 0) || (lastDirection > 0 && distanceY < 0) ) {
							originalYPos = e2.getY() - titleBar.getY(); 
							if(distanceY < 0) {
								originalYPos -= titleBarHeight;
							}
						}
						// A zero delta keeps the previous direction, so a pause is not treated as
						// a reversal.
						if(distanceY != 0) {	
							lastDirection = distanceY;
						}
						lastYPos = e2.getY();
					
						// The finger is above the anchor, so the bar is hiding. Padding drops by
						// the same distance, clamped at 0. Example: padding 100 and finger 60
						// above the anchor gives bar y -60 and padding 40.
						if(originalYPos > lastYPos) {
							partialScrollUp = false;
							if(titleBar.getY() > -titleBarHeight) {
								float y = Math.max(-titleBarHeight, lastYPos - originalYPos);
								titleBar.setY(y);
								int topPad = Math.max(0, (int) (topPadOriginal + lastYPos - originalYPos));
								// Once fully hidden, the padding is forced to 0 and no snap is
								// pending.
								if(y == -titleBarHeight) {
									topPad = 0;
									partialScrollDown = false;
								}
								else
									partialScrollDown = true;
								
								rootView.setPadding(0, topPad, 0, 0);
							}
						} else {
							// The bar is revealing. Its Y is capped at 0 and the padding is capped
							// at the original value; reaching 0 restores the full padding.
							if(titleBar.getY() != 0) {
								partialScrollDown = false;
								float y = Math.min(0, -titleBarHeight + lastYPos - originalYPos);
								titleBar.setY(y);
								int topPad = Math.min(topPadOriginal, (int) (lastYPos - originalYPos));
								if(y == 0) {
									topPad = topPadOriginal;
									partialScrollUp = false;
								}
								else
									partialScrollUp = true;
								
								rootView.setPadding(0, topPad, 0, 0);
							}
						}
					}
				} catch (Exception e) {
					Diagnostics.e(TAG(), e);
				}
				// dispatchTouchEvent ignores this result; the event always continues to super.
				return false;
			}
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (mViewController != null) {
			mViewController.onActivityResult(requestCode, resultCode, data);
		}
	}


	@Override
	public boolean onBackKeyPressed() {
		// The controller handles the back key first; only an unhandled press reaches the base
		// class.
		if(mViewController != null) {
			boolean handled = mViewController.onHandleBackKey();
			if(handled)
				return true;
		}
		return super.onBackKeyPressed();
	}


	@Override
	protected String onSetAdPlacementId() {
		
		String id;
		
		// Placement is the league description if it is a valid placement, else the code of a
		// "featuredleague" cache entry if valid, else "other".
		if(mLeagueInt != -1) {
			id = Constants.leagueDescFromId(mLeagueInt);
			if(AdView.isValidPlacementId(id)) {
				return id;
			}
		}
		
		ScCode code = CodesCache.getInstance().getCodeByCode(mLeague);
		if(code != null && code.getType().equals("featuredleague")) {
			id = code.getCode();
			if(AdView.isValidPlacementId(id)) {
				return id;
			}
		}

		return "other";
	}


	@Override
	protected void onSetLeagueIcon(ImageView iv) {
		
		// The icon comes from a bundled resource if the league has one, else from the "path-and"
		// image of the intent's code item, else from the cached code for the league.
		int resid = Constants.leagueOverviewIconFromCode(mLeague);
		
		if(resid != 0) {
			iv.setImageResource(resid);
		}
		else if(mCode != null) {
			FeaturedLeagueCallback cb = new FeaturedLeagueCallback(mCode.getPropertyValue("path-and"), iv);
			ImageLoader.displayCachedImage(cb, iv);
		}
		else {
			ScCode code = CodesCache.getInstance().getCodeByCode(mLeague);
			if(code != null) {
				FeaturedLeagueCallback cb = new FeaturedLeagueCallback(code.getPropertyValue("path-and"), iv);
				ImageLoader.displayCachedImage(cb, iv);
			}
		}
			
	}
	

	@Override
	public void onSetTargetParams(AdView view, HashMap<String, String> params) {
		
		// The ADUNITID order is the explicit adspace id, then getAdUnitId(false), then an id built
		// from the league, which is only built when the intent holds a "newsitem" bundle.
		if(mAdspaceId != null) {
			params.put("ADUNITID", mAdspaceId);
		}
		else if(mAdUnitId != null) {
			params.put("ADUNITID", getAdUnitId(false));
		}
		else if(mLeagueInt != -1) {
        	Bundle nbnd = getIntent().getBundleExtra("newsitem");
			if(nbnd != null) {
				NewsItem mNewsItem = (NewsItem)nbnd.getParcelable("newsitem");
		        StringBuilder baseAdUnitId = new StringBuilder(AdsConfig.getPref("siteIdPrefix"));
		        // League 32 appends "natl", any other soccer league "soccer", league 5 "cbb", and
		        // all others the league description.
		        if(Constants.isSoccerLeague(mLeagueInt)) {
		        	if(mLeagueInt == 32)
		        		baseAdUnitId.append("natl");
		        	else
		        		baseAdUnitId.append("soccer");
		        }
		        else if(mLeagueInt == 5) {
		        	baseAdUnitId.append("cbb");
		        }
		        else {
		        	baseAdUnitId.append(Constants.leagueDescFromId(mLeagueInt));
		        }
				
		        // modify ad unit id for stories
				if(mViewController instanceof NewsDetailController) {
					NewsDetailController controller = (NewsDetailController)mViewController;
					
					// ad unit id supplied in article?
					String storyUnit = controller.getAdUnitForCurrentArticle();
					// An article-supplied unit replaces the whole id, prefix included; otherwise
					// "/news/story" is appended.
					if(storyUnit != null && storyUnit.length() > 0){
						baseAdUnitId.setLength(0);
						baseAdUnitId.append(storyUnit);
					}
					else {				
						baseAdUnitId.append("/news/story");
					}
					
					NewsItem currentStory = controller.getCurrentNewsItem();
					if(currentStory != null) {
						String articleUrl = currentStory.getArticleUrl();
						
						// The article URL is sent as a separate "contentUrl" parameter next to the
						// ad unit.
						if( !TextUtils.isEmpty(articleUrl) ) {
							params.put("contentUrl", articleUrl);
							Diagnostics.v(TAG(), "contentUrl for ad:" + articleUrl);
						}
					}
				}
				else {
					// For video items a non-empty title becomes a path segment, e.g. prefix +
					// league + "/videos/" + title + "/story".
					if(mNewsItem.isVideo()) {
						baseAdUnitId.append("/videos/");
						if(mTitle != null && mTitle.length() > 0)
							baseAdUnitId.append(mTitle).append('/');
						baseAdUnitId.append("story");
					} else {				
						baseAdUnitId.append("/news/story");
					}
				}
				
				params.put("ADUNITID", baseAdUnitId.toString());
			}
		}

		// Runs last so the base class receives the params filled in above.
		super.onSetTargetParams(view, params);

	}


	@Override
	public void onResume() {
		super.onResume();
		if(mViewController != null)
			mViewController.onResume();
	}


	@Override
	public void onDestroy() {
    	if(mViewController != null)
    		mViewController.onDestroy();
    	// Non-purchasers trigger an interstitial check on leaving the screen; the listener only
    	// adds the session id.
    	if(!BillingUtils.isPurchased(this)) {
            AdInterstitial.onScreenChange(this, new AdInterstitial.AdInterstitialListener() {
            	
            	@Override
            	public void onSetTargetParams(HashMap<String, String> params) {
            		params.put("SESSION_ID", Preferences.getSimplePref("SESSION_ID", null));
            	}
    			
    			@Override
    			public void onInterstitialRequestFailed(int errorcode,
    					String errormessage) {
    			}
    			
    			@Override
    			public void onInterstitialReceived() {
    			}
    			
    			@Override
    			public void onInterstitialDisplayed() {
    			}
    			
    			@Override
    			public void onInterstitialClosed(HashMap<String, Object> params) {
    			}
    		});
    		
    	}
		super.onDestroy();
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The title-bar sliding runs only on non-tablet devices.
		if(!mIsTabletDevice) {
		
			//Start out - test to see if we will need to expand the bar
			if(partialScrollUp && event.getAction() == MotionEvent.ACTION_UP) {
				partialScrollUp = false;
				partialScrollDown = false;
				
				ObjectAnimator.ofFloat(titleBar, "y", titleBar.getY(), 0f).setDuration(200).start();
				rootView.setPadding(0, topPadOriginal, 0, 0);
			}
			//Start out - test to see if we will need to collapse the bar
			else if(partialScrollDown && event.getAction() == MotionEvent.ACTION_UP) {
				partialScrollDown = false;
				partialScrollUp = false;
				ObjectAnimator.ofFloat(titleBar, "y", titleBar.getY(), -titleBarHeight).setDuration(200).start();
				rootView.setPadding(0, 0, 0, 0);
			}
			else {
				// A new touch resets the anchor and direction so the first scroll starts from the
				// finger-down point.
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					partialScrollDown = false;
					partialScrollUp = false;
					originalYPos = event.getY();
					lastDirection = 0f;
				}
	
				gestureDetector.onTouchEvent(event);
			}
		}
		// Every event still reaches the normal view dispatch, so the content keeps scrolling.
		return super.dispatchTouchEvent(event);
	}


	@Override
	public void onApplicationCastConnected() {

		// A cast connection lets the news controller start its video.
		if(mViewController instanceof NewsDetailController)
			((NewsDetailController)mViewController).checkStartVideo();
	}


}
