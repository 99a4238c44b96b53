package com.handmark.sportcaster.viewcontroller;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.TvViewPager;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.RunnableManager;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.quickaction.QuickActionPopover;
import com.handmark.quickaction.QuickActionTip;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.PufiLiveVideo;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.sportcaster.settings.SettingsActivity;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.viewpagerindicator.TitlePageIndicator;
import java.util.Calendar;

/**
 * Base class for event screens. It sets up the top tabs, the pagers, font size, alerts and ticket
 * icons, and analytics. Subclasses handle action pages and overflow items.
 */
public abstract class EventController extends BaseController implements DialogInterface.OnDismissListener, OmnitureData.OmnitureDataProvider {
	public SportsEvent mEvent;
	public Team mAwayTeam;
    public Team mHomeTeam;
	public boolean mIsPreview = true;
	public int mScreenWidth = Configuration.getScreenWidth();
	public OmnitureData omnitureData;
	/**
	 * -1 means no tab panel has been shown yet.
	 */
	int mCurTopTabId = -1;
    boolean bManualTabChange = false;
    boolean bOnResumeFinished = false;
	public int mLeagueInt;
	public String mLeague;
	protected String mEventId;
	String mEventKey;
	String mAwayTeamId;
	String mHomeTeamId;
	long mEventDate;
	
	protected int mHomeColorInt;
    protected int mAwayColorInt;
    public int cFinalStatus;
    public int cLiveStatus;
    int[] mFontSizes = {16, 18, 20, 22, 24};
    int mFontSizeIndex = 0;
    int mTextSize = 16;
    private TvViewPager actionsViewPager;
    private TvViewPager gameinfoViewPager;
    private TvViewPager gamefeedViewPager;
    TitlePageIndicator actionsTitleIndicator;
    private TitlePageIndicator gameinfoTitleIndicator;
	private TitlePageIndicator gamefeedTitleIndicator;
	private boolean requestedLiveVideo = false;
	int mEventFrom;
	
	protected void onInitializeActivity() {
    	RadioButton rTab0 = (RadioButton)findViewById(R.id.tab0);
    	RadioButton rTab1 = (RadioButton)findViewById(R.id.tab1);
    	RadioButton rTab2 = (RadioButton)findViewById(R.id.tab2);
    	RadioButton rTab3 = (RadioButton)findViewById(R.id.tab3);
    	View icon = enableIcon(R.id.ab_fontsize, false);
    	if (mIsXLargeDevice && icon != null) {
    		icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// Each click steps through the sizes and wraps around: 16, 18, 20, 22, 24,
					// then back to 16. The choice is saved and applied to the preview text and the
					// web view.
					mFontSizeIndex++;
					if(mFontSizeIndex >= mFontSizes.length){
						mFontSizeIndex = 0;
					}
					mTextSize = mFontSizes[mFontSizeIndex];
					Preferences.setSimplePref("default-font-size", mTextSize);
					TextView tv = (TextView) findViewById(R.id.preview_message);
					if (tv != null) {
						tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
					}
					WebView webview = (WebView) findViewById(R.id.webview_instance);
					if (webview != null) {
						webview.getSettings().setDefaultFontSize(mTextSize);
					}
				}
    		});
    		icon.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(final View v) {
	                QuickActionTip tip = new QuickActionTip(v, "Font Size");
	                tip.show();
					return true;
				}
    		});
    	}
    	
    	boolean isAmazon = BillingUtils.isAmazonDistribution(getContext());
    	if (!isAmazon) {
	        icon = enableIcon(R.id.ab_watchlist, true);
	    	if (icon != null) {
	    		icon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						// Failures while showing the alert prompt are logged and nothing else
						// happens.
						try {
							if (mEvent != null) {
								SettingsActivity.promptForEventAlerts(getActivity(), EventController.this, mLeague, mEvent.getID(), false, omnitureData);
							}
						} catch (Exception e) {
							Diagnostics.e(TAG(), e);
						}
					}
	    		});
	    		icon.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(final View v) {
		                QuickActionTip tip = new QuickActionTip(v, "Event Notifications");
		                tip.show();
						return true;
					}
	    		});
	    	}
    	}
    		
    	icon = enableIcon(R.id.ab_tickets, false);
    	if (icon != null) {
    		icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					try {
						// A missing team, event or date throws here and is only logged, so no
						// browser opens.
						StringBuilder sbUrl = new StringBuilder("https://www.ticketcity.com/cbs-redirect.aspx?league=");
						sbUrl.append(Constants.leagueDescFromId(mLeagueInt).toUpperCase());
						sbUrl.append("&team1=");
						sbUrl.append(mHomeTeam.getPropertyValue("cbs-abbreviation"));
						sbUrl.append("&date=");
						String date = mEvent.getStartDateTime();
						// Only the part before "T" is sent, which turns a date-time into its date.
						int idx = date.indexOf("T");
						if (idx != -1) {
							date = date.substring(0, idx);
						}
						sbUrl.append(date);
						sbUrl.append("&utm_source=cbssportsmobile&utm_medium=partners&utm_campaign=cbsmobileapp");

						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sbUrl.toString()));
						v.getContext().startActivity(intent);
					} catch (Exception e) {
						Diagnostics.e(TAG(), e);
					}
				}
    		});
    		icon.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(final View v) {
	                QuickActionTip tip = new QuickActionTip(v, "Buy Tickets");
	                tip.show();
					return true;
				}
    		});
    	}    	
    	
        // A stored size that is not in mFontSizes keeps its value while the index stays 0, so with
        // a stored 17 the next click moves to 18.
        mTextSize = Preferences.getSimplePref("default-font-size", 16); 
		for(int i = 0; i < mFontSizes.length; i++){
			if(mFontSizes[i] == mTextSize){
				mFontSizeIndex = i;
				break;
			}
		}
		TextView tv = (TextView) findViewById(R.id.preview_message);
		tv.setTextSize(mTextSize);
    	
    	if (mIsXLargeDevice) {
        	rTab0.setTextSize(18);
        	rTab1.setTextSize(18);
        	rTab2.setTextSize(18);
        	rTab3.setTextSize(18);
        }
    	
		TextView tv1 = (TextView)getActivity().findViewById(R.id.title);
		if (tv1 != null) {
			tv1.setTypeface(Configuration.getProximaNovaRegFont());
		}
		
		actionsViewPager = (TvViewPager) findViewById(R.id.actions_view_pager);
		actionsTitleIndicator = (TitlePageIndicator)findViewById(R.id.actions_titles);
		if (actionsTitleIndicator != null) {
			// Screens narrower than 400 get a top padding of 4 instead of 8.
			if (mScreenWidth < 400) {
				actionsTitleIndicator.setTopPadding(4);
			} else {
				actionsTitleIndicator.setTopPadding(8);
			}
			actionsTitleIndicator.setViewPager(actionsViewPager);
			actionsTitleIndicator.setTypeface(Configuration.getProximaNovaRegFont());
			actionsTitleIndicator.setTitlePadding(Utils.getDIP(20));
			actionsTitleIndicator.setOnPageChangeListener(new TvViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(final int position) {
					onActionsPageSelected(position);
				}
			});
		}
		
		gameinfoViewPager = (TvViewPager) findViewById(R.id.gameinfo_view_pager);
		gameinfoTitleIndicator = (TitlePageIndicator)findViewById(R.id.gameinfo_titles);
		if (gameinfoTitleIndicator != null) {
			if (mScreenWidth < 400) {
				gameinfoTitleIndicator.setTopPadding(4);
			} else {
				gameinfoTitleIndicator.setTopPadding(8);
			}
			gameinfoTitleIndicator.setViewPager(gameinfoViewPager);
			gameinfoTitleIndicator.setTypeface(Configuration.getProximaNovaRegFont());
			gameinfoTitleIndicator.setTitlePadding(Utils.getDIP(20));
			gameinfoTitleIndicator.setOnPageChangeListener(new TvViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(final int position) {
					// Page 0 takes the away color and page 2 the home color, swapped for soccer to
					// match the swapped team order. Other pages use a theme color.
					if (position == 0) {
						if (Constants.isSoccerLeague(mLeagueInt))
							gameinfoTitleIndicator.setFooterColor(mHomeColorInt);
						else
							gameinfoTitleIndicator.setFooterColor(mAwayColorInt);
					} else if (position == 2) {
						if (Constants.isSoccerLeague(mLeagueInt))
							gameinfoTitleIndicator.setFooterColor(mAwayColorInt);
						else
							gameinfoTitleIndicator.setFooterColor(mHomeColorInt);
					} else {
						if (ThemeHelper.isDarkTheme()) {
							gameinfoTitleIndicator.setFooterColor(Color.rgb(63, 112, 160));
						} else {
							gameinfoTitleIndicator.setFooterColor(Color.rgb(7, 31, 70));
						}
					}					
				}
			});
		}
		
		gamefeedViewPager = (TvViewPager) findViewById(R.id.gamefeed_view_pager);
		gamefeedTitleIndicator = (TitlePageIndicator)findViewById(R.id.gamefeed_titles);
		if (gamefeedTitleIndicator != null) {
			if (mScreenWidth < 400) {
				gamefeedTitleIndicator.setTopPadding(4);
			} else {
				gamefeedTitleIndicator.setTopPadding(8);
			}
			gamefeedTitleIndicator.setViewPager(gamefeedViewPager);
			gamefeedTitleIndicator.setTypeface(Configuration.getProximaNovaRegFont());
			gamefeedTitleIndicator.setTitlePadding(Utils.getDIP(20));
		}
    	
    	final RadioGroup rTabs = (RadioGroup)findViewById(R.id.radiogroup);

    	rTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final RadioGroup group, final int checkedid) {
				try {
					int prevTopTabId = mCurTopTabId;
					View hud_container = findViewById(R.id.hud_container);
					
					// Changes count as manual only after onResume has finished; from then on
					// setDefaultTab restores the current tab instead of picking a default.
					if( bOnResumeFinished )
				        bManualTabChange = true;
					
					// Unchecked tabs are white at alpha 0x99, about 60% (153/255); the checked tab
					// is then set to full white and semibold.
					rTab0.setTextColor(Color.argb(0x99, 0xff, 0xff, 0xff));
					rTab1.setTextColor(Color.argb(0x99, 0xff, 0xff, 0xff));
					rTab2.setTextColor(Color.argb(0x99, 0xff, 0xff, 0xff));
					rTab3.setTextColor(Color.argb(0x99, 0xff, 0xff, 0xff));

					rTab0.setTypeface(Configuration.getProximaNovaRegFont());
					rTab1.setTypeface(Configuration.getProximaNovaRegFont());
					rTab2.setTypeface(Configuration.getProximaNovaRegFont());
					rTab3.setTypeface(Configuration.getProximaNovaRegFont());

					String omnitureTag = null;
					if (checkedid == R.id.tab0) {
						//Preview/Recap Tab
						if(mIsPreview){
							omnitureTag = "gametracker preview";
						} else {
							omnitureTag = "gametracker recap";
						}
						rTab0.setTextColor(Color.WHITE);
						rTab0.setTypeface(Configuration.getProximaNovaSboldFont());
						if (mIsXLargeDevice) {
							enableIcon(R.id.ab_fontsize, true);
						}
												
						// The HUD is shown only on the tweets and tracker tabs.
						hud_container.setVisibility(View.GONE);
						
						mCurTopTabId = R.id.game_details_preview;
						
					} else if (checkedid == R.id.tab1) {
						//Conversation/Tweets Tab
						if(mAwayTeam != null && findViewById(R.id.away_logo) != null)
							findViewById(R.id.away_logo).setOnLongClickListener(mOnClickAwayTeam);
						if(mHomeTeam != null && findViewById(R.id.home_logo) != null)
							findViewById(R.id.home_logo).setOnLongClickListener(mOnClickHomeTeam);

						// This tab, like the tracker and stats tabs, is tracked only when entering
						// it from another tab. The preview/recap tab is tracked on every
						// selection.
						if(mCurTopTabId != R.id.game_details_conversation) {
							omnitureTag = "gametracker tweets";
						}
						rTab1.setTextColor(Color.WHITE);
						rTab1.setTypeface(Configuration.getProximaNovaSboldFont());
						enableIcon(R.id.ab_fontsize, false);
												
						hud_container.setVisibility(View.VISIBLE);
						
						mCurTopTabId = R.id.game_details_conversation;
					} else if (checkedid == R.id.tab2) {
						/* Game Tracker */
						if(findViewById(R.id.away_logo) != null)
							findViewById(R.id.away_logo).setOnLongClickListener(null);
						if(findViewById(R.id.home_logo) != null)
							findViewById(R.id.home_logo).setOnLongClickListener(null);
						rTab2.setTextColor(Color.WHITE);
						rTab2.setTypeface(Configuration.getProximaNovaSboldFont());
						enableIcon(R.id.ab_fontsize, false);
												
						hud_container.setVisibility(View.VISIBLE);

						if(mCurTopTabId != R.id.game_details_gametracker) {
							omnitureTag = "gametracker gametracker";
						}
						mCurTopTabId = R.id.game_details_gametracker;
					} else if (checkedid == R.id.tab3) {
						if(mCurTopTabId != R.id.game_details_stats){
							if (mEvent != null && mEvent.isPreEvent()) {
								omnitureTag = "gametracker gameinfo";
							} else {
								omnitureTag = "gametracker boxscore";
							}
						}
						rTab3.setTextColor(Color.WHITE);
						rTab3.setTypeface(Configuration.getProximaNovaSboldFont());
						enableIcon(R.id.ab_fontsize, false);
												
						hud_container.setVisibility(View.GONE);

						mCurTopTabId = R.id.game_details_stats;
					}

					if (omnitureTag != null) {
						omnitureData = OmnitureData.newInstance(omnitureTag, mLeague);
						if (mEvent != null) {
							// An empty "cbs-id" falls back to the event's own id.
							String eventid = mEvent.getPropertyValue("cbs-id");
							if (eventid.length() == 0) {
								eventid = mEvent.getID();
							}
							omnitureData.setEventId(eventid);
							
							// The name comes out as "<away city> at <home city>"; a missing team
							// leaves its side empty.
							String eventName = "";
							if (eventName.length() == 0) {
								if (mAwayTeam != null) {
									eventName = mAwayTeam.getCityName();
								}

								eventName = eventName + " at ";

								if (mHomeTeam != null) {
									eventName = eventName + mHomeTeam.getCityName();
								}
							}
							omnitureData.setEventName(eventName);
						}

						omnitureData.trackState();
					}
					
					// The old panel is hidden before the new one is shown, so reselecting the same
					// tab leaves its panel visible.
					if(prevTopTabId != -1)
						findViewById(prevTopTabId).setVisibility(View.GONE);
					
					if(mCurTopTabId != -1)
						findViewById(mCurTopTabId).setVisibility(View.VISIBLE);
					
					// The overflow menu is rebuilt on every tab change and enabled only if
					// subclasses added at least one item.
					QuickActionPopover qa = new QuickActionPopover(group);
		        	onAddOverflowItems(qa);
		        	enableOverflow(qa.getActionItemCount() > 0);
				} catch (Exception e) {
					Diagnostics.e(TAG(), e);
				}
			}
    	});
    	updateTeamColors();
    	// Clearing first means the check made by setDefaultTab always counts as a change, so the
    	// listener fires and the matching panel is shown even if that tab was already checked.
    	rTabs.clearCheck();
    	setDefaultTab();
    }

	protected void onCreateGameFeed() {
		updateGameFeed();
	}
 

    private void setThemeColors() {
        this.cFinalStatus = ThemeHelper.getColor(4);
        this.cLiveStatus = ThemeHelper.getColor(6);
    }

	protected void setDefaultTab(){
		final RadioGroup rTabs = (RadioGroup)findViewById(R.id.radiogroup);
		// A default is picked only until the user has changed tabs; otherwise the tab matching
		// mCurTopTabId is checked again.
		if (!isFinishing() && rTabs != null && !bManualTabChange) {
			
			if (mEvent != null && mEvent.hasPreview()) {
				RadioButton tab0 = (RadioButton)findViewById(R.id.tab0);
				if (tab0 != null) {
					tab0.setText("PREVIEW");
					tab0.setVisibility(View.VISIBLE);
				}
			}
			
			// This runs after the preview check, so an event with both shows "RECAP".
			if (mEvent != null && mEvent.hasRecap()) {
				RadioButton tab0 = (RadioButton)findViewById(R.id.tab0);
				if (tab0 != null) {
					tab0.setText("RECAP");
					tab0.setVisibility(View.VISIBLE);
				}
			}
			
			if (mHomeTeam != null && mAwayTeam != null) {
				RadioButton tab1 = (RadioButton)findViewById(R.id.tab1);
				if (!mHomeTeam.hasTweets() && !mAwayTeam.hasTweets()) {
					tab1.setVisibility(View.GONE);
				} else {
					tab1.setVisibility(View.VISIBLE);
				}
			}

			// mEventFrom 2 comes from the intent "type" extra. The flag makes sure the live video
			// list is requested at most once per controller.
			if (mEventFrom == 2 && !requestedLiveVideo) {
				requestedLiveVideo = true;
				HttpRequestListener listener = new HttpRequestListener() {
							@Override
							public void onFinishedProgress(final ServerBase ps, final int completionCode) {
								// Errors and a detached activity are skipped; configuring runs on
								// the UI thread because the callback may not.
								if (!ps.isResponseError() && getActivity() != null) {
									getActivity().runOnUiThread(new Runnable() {
										@Override
										public void run() {
											configureLiveVideos(getActivity());
										}
									});
								}
							}

							@Override
							public void onStartProgress(final ServerBase ps) {
							}
						};

				RunnableManager.getInstance().pushRequest(new PufiLiveVideo(listener));
			}

			// Live events open the tracker tab only if they have at least one action and a
			// supported provider, or are soccer, or mLeagueInt is 1. Otherwise they open the stats
			// tab.
			if (mEvent != null && mEvent.isLive()){
				String provider = mEvent.getActionsProvider();
				int count = mEvent.getEventActionsCount();
				if(count > 0 && (provider.equals("cbs-sports") || provider.equals("stats-pbp") || Constants.isSoccerLeague(mLeagueInt) || mLeagueInt == 1)){
					rTabs.check(R.id.tab2);
				} else {
					rTabs.check(R.id.tab3);
				}
			}else if (mEvent != null && mEvent.isPreEvent()){
				if(mEvent.hasPreview()){
					mIsPreview = true;
					rTabs.check(R.id.tab0);
				} else {
					rTabs.check(R.id.tab3);
				}
			}else if (mEvent != null && mEvent.hasRecap()){
				mIsPreview = false;
				rTabs.check(R.id.tab0);
			} else {
				rTabs.check(R.id.tab3);
			}
		} else if (rTabs != null) {
			if(mCurTopTabId == R.id.game_details_preview)
				rTabs.check(R.id.tab0);
			else if(mCurTopTabId == R.id.game_details_conversation)
				rTabs.check(R.id.tab1);
			else if(mCurTopTabId == R.id.game_details_gametracker)
                rTabs.check(R.id.tab2);
			else if(mCurTopTabId == R.id.game_details_stats)
	            rTabs.check(R.id.tab3);
		}
	}
	
	protected void onActionsPageSelected(final int position) {
		//Implementation is handled in subclasses
	}
	
	protected void initMemberVarsFromIntent() {
		if (getIntent() == null) {
			Diagnostics.w(TAG(), "getIntent() == null");
			return;
		}
			
		// The array must have at least 8 entries: 0 is the event time in millis, 1 and 2 are team
		// ids, 5 is the league code, 6 the event key, and 7 the event id.
		String data[] = getIntent().getStringArrayExtra("data");
		if (data != null) {
			mEventFrom = getIntent().getIntExtra("type", 0);
			mEventDate = Utils.ParseLong(data[0]);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(mEventDate);
		    mLeague = data[5].toLowerCase();
		    mEventKey = data[6];
		    mEventId = data[7];
		    mLeagueInt = Constants.leagueFromCode(mLeague);
		    
			// Soccer intents carry the home team id at index 1 and the away team id at index 2,
			// the reverse of other leagues, so the indices are swapped before lookup.
			int awayId = 1;
			int homeId = 2;
		    if (Constants.isSoccerLeague(mLeagueInt)) {
		    	awayId = 2;
				homeId = 1;
		    }
			mAwayTeamId = data[awayId];
		    mHomeTeamId = data[homeId];

		    if (mAwayTeamId != null) {
		    	mAwayTeam = Kernel.getDBCacheManager().getTeam(mAwayTeamId, mLeagueInt);
			}
			if (mHomeTeamId != null) {
				mHomeTeam = Kernel.getDBCacheManager().getTeam(mHomeTeamId, mLeagueInt);
			}
			
			Bundle bundle = getIntent().getBundleExtra("sportsevent");
			if (bundle != null) {
				mEvent = (SportsEvent) bundle.getParcelable("sportsevent");
			}
		}		
	}
}
