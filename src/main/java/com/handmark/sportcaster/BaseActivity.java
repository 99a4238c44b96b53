/*
 * Serves as the shared base screen for the app's activities. onCreate applies the light or dark
 * theme, inflates the layout id given to setActivityLayoutId, then onCreateBefore wires the title
 * bar, search box and cast button before subclasses run onCreateAfter. Subclasses plug in through
 * hooks such as setReceiverFilters/onBroadcastReceived, onAddOverflowItems, onSearchFilterChanged,
 * onClickRefresh, getOmnitureData and TAG. The base keeps the lifecycle pairs balanced: cast
 * consumer and UI counter, ad view resume/pause/destroy, event-log and analytics sessions, and the
 * rate-limit receiver registered in onResume and removed in onPause. Search typing is debounced
 * through mHandler, and a nesting counter keeps the refresh spinner turning until every
 * showUpdateProgress(true) has a matching false.
 */
package com.handmark.sportcaster;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.MediaRouteButton;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.google.android.libraries.cast.companionlibrary.cast.callbacks.VideoCastConsumerImpl;
import com.handmark.app.SportcasterApp;
import com.handmark.data.AppSettings;
import com.handmark.data.Configuration;
import com.handmark.data.EventLog;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.PopupWindow;
import com.cydevia.quickaction.QuickActionPopover;
import com.cydevia.quickaction.QuickActionTip;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.tweetcaster.NewAccountActivity;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.UpgradeHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;
import com.cydevia.view.animation.SimpleAnimationListener;
import com.handmark.widget.TelviNexView;
import com.cysario.adlib.AdView;

import java.util.HashMap;

public abstract class BaseActivity extends ActionBarActivity implements AdView.AdViewListener
{
	/**
	 * Created with the activity, so it posts to the thread that built it; used for the search
	 * debounce and to show the rate-limit dialog.
	 */
	protected final Handler 			mHandler = new Handler();
    /**
     * Forwards to onBroadcastReceived; it is registered in onCreate only when setReceiverFilters
     * added at least one action, and mHasFilterActions records that for onDestroy.
     */
    private final BroadcastReceiver 	mReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			onBroadcastReceived(context, intent);
		}
	};
	
	/**
	 * Stays null when casting is unsupported or the layout has no media_route_button, so every
	 * later use checks it.
	 */
	protected MediaRouteButton mMediaRouteButton;
	/**
	 * Built only when both the cast manager and the button exist; onResume adds it to the manager
	 * and onPause removes it, so its callbacks arrive only while this screen is in the foreground.
	 */
	private VideoCastConsumerImpl mVideoCastConsumer;

	/**
	 * With one resource package, the window layouts that support-v7 (this screen's base) inflates
	 * name androidx appcompat's views, which support-v7 casts to its own: it gets those instead.
	 */
	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs)
	{
		View v = supportV7View(this, name, context, attrs);
		return v != null ? v : super.onCreateView(name, context, attrs);
	}

	/**
	 * Returns null for any name outside that prefix, or when the mapped class can't be loaded, so
	 * onCreateView falls back to normal inflation; for example "androidx.appcompat.widget.Toolbar"
	 * is created as "android.support.v7.widget.Toolbar".
	 */
	static View supportV7View(android.app.Activity activity, String name, Context context, AttributeSet attrs)
	{
		if (!name.startsWith("androidx.appcompat."))
			return null;
		try {
			return activity.getLayoutInflater().createView(context, "android.support.v7." + name.substring("androidx.appcompat.".length()), null, attrs);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
	protected VideoCastManager mVideoCastManager;
	protected QuickActionPopover mOverflow;
	/**
	 * Set by a subclass to make the next rate-limit broadcast show the dialog even when the nag
	 * preference is off; the receiver resets it after a single use.
	 */
	protected boolean mForceRateLimit=false;
	/**
	 * Read once when the activity object is constructed; of these flags only mIsPortrait is
	 * refreshed later, in onConfigurationChanged.
	 */
	protected boolean mIsMediumPhone = Configuration.isMediumPhone();
	protected boolean mIsLargeDevice = Configuration.isLargeLayout();
	protected boolean mIsXLargeDevice = Configuration.isXLargeLayout();
	protected boolean mIsTabletDevice = mIsLargeDevice || mIsXLargeDevice;
	protected boolean mIsPortrait = Configuration.isPortrait();
	/**
	 * Filled in onCreate before onCreateBefore runs; when true the overflow icon is hidden and the
	 * popover anchors to the root view at the bottom instead.
	 */
	protected boolean mHasPermanentMenuKey = false;
	/**
	 * When true, cast availability can still hide the button but neither the consumer nor onResume
	 * will show it.
	 */
	protected boolean suppressCastIcon=false;
	/**
	 * When true, onConfigurationChanged leaves the ad view alone instead of hiding it and
	 * requesting a new ad.
	 */
	protected boolean mImersiveState=false;
	
	private View	layoutTitlebar;
	private View	iconOverflow;
	private View	iconRefresh;
	private View	layoutSearch;
	private View	iconSearch;
	private EditText eSearch;
	/**
	 * Holds the last text given to setTitlebarText so getTitlebarText can return it as a plain
	 * string.
	 */
	private CharSequence strTitleText;
	
	/**
	 * Posted through mHandler by onHandleRateLimit. Without a current session the message asks the
	 * user to sign in and adds a button that opens NewAccountActivity with request code 0; with a
	 * session only the OK button is offered.
	 */
	protected Runnable rateLimitRunnable = new Runnable() {
		
		@Override
		public void run() {
			AlertDialog.Builder	rateLimited = new AlertDialog.Builder(BaseActivity.this);
			rateLimited.setTitle("Twitter Rate Limit");
			rateLimited.setPositiveButton("OK", new DialogInterface.OnClickListener()  {
				@Override
				public void onClick(DialogInterface dlg, int which) {
					dlg.dismiss();
				}
			});

			if (SportCaster.getKernel().getCurrentSession() != null)
				rateLimited.setMessage("You've reached the Twitter rate limit.  Check back shortly.");
			else {
				rateLimited.setMessage("You've reached the Twitter rate limit.  For the best experience loading Twitter content in SportCaster please sign in with your Twitter account.\n\nOtherwise, check back shortly.");
				rateLimited.setNegativeButton("Twitter Sign In", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dlg, int which) {
						Intent intent = new Intent();
						intent.setClass(BaseActivity.this, NewAccountActivity.class);
						BaseActivity.this.startActivityForResult(intent, 0);
						
					}
				});
			}
			rateLimited.show();
		}
	};

	private final BroadcastReceiver mRateLimitReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
			// The force flag is consumed here, so one forced request only bypasses the preference
			// check once.
			if (intent.getAction().equals("twitterRateLimited")) {
				onHandleRateLimit(mForceRateLimit);
				mForceRateLimit=false;
				}
		}
	};
	
	/**
	 * Tracks whether mRateLimitReceiver is currently registered, so onPause unregisters it only
	 * after a matching onResume.
	 */
	private boolean mReceiverRegistered=false;

	/**
	 * Unregistering a receiver that was never registered throws, so onDestroy consults this flag
	 * first.
	 */
	private boolean mHasFilterActions=false;

	/**
	 * Gates the menu-key path into showOverflow(); set by enableOverflow only when the title bar
	 * has an overflow icon.
	 */
	private boolean overflowEnabled;

	/**
	 * Number of outstanding showUpdateProgress(true) calls; the spinner starts on the 0 to 1 step
	 * and stops when the count returns to 0.
	 */
	private int nUpdateDepth;
	/**
	 * Visibility of the refresh icon captured when the spinner starts and restored when it stops;
	 * enableRefresh also updates it.
	 */
	private int nInitialState = View.GONE;
	/**
	 * -1 means the base calls no setContentView, so a subclass must set this before super.onCreate
	 * or the views onCreateBefore looks up won't exist yet.
	 */
	private int mActivityLayoutID=-1;
	
	/**
	 * Reads the field's text when it fires rather than when it was posted, so only the latest text
	 * after a pause in typing is delivered.
	 */
	private Runnable mUpdateTimeTask = new Runnable() {
		public void run() {
			onSearchFilterChanged(eSearch.getText().toString());
		}
	};
	
	public void setActivityLayoutId(int id)
	{
		mActivityLayoutID = id;
	}
	
	/**
	 * Runs after the content view is set and before onCreateAfter. Title bar, contextual header,
	 * search layout and cast button are each optional, but once search_layout exists its search
	 * field and clear view are expected inside it.
	 */
	protected void onCreateBefore(Bundle savedInstanceState) {
		
		layoutTitlebar = findViewById(R.id.titlebar_layout);
        if (layoutTitlebar != null)
        {
			TextView	tv = (TextView) layoutTitlebar.findViewById(R.id.title);
			if (tv != null)
	        	tv.setTypeface(Configuration.getProximaNovaRegFont());
            View	icon = layoutTitlebar.findViewById(R.id.back);
            if (icon != null)
            {
            	icon.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						onClickBack(v);
					}
				});
            }
            iconOverflow = layoutTitlebar.findViewById(R.id.ab_overflow);
            if (iconOverflow != null) {
            	// A hardware menu key opens the overflow through onKeyDown instead, so the
            	// on-screen icon is hidden.
            	if (mHasPermanentMenuKey)
					iconOverflow.setVisibility(View.GONE);
            	else {
            	iconOverflow.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try 
						{ 
							showOverflow(v);
						}
						catch (Exception e) 
						{ 
							Diagnostics.e(TAG(), e); 
						}
					}
				});
            }
            }
 
            iconRefresh = layoutTitlebar.findViewById(R.id.ab_refresh);
            if (iconRefresh != null) {
            	iconRefresh.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onClickRefresh(v);
					}
				});
                iconRefresh.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						// Long press shows a small label tip instead of refreshing.
						QuickActionTip qt = new QuickActionTip(v, "Refresh");
						qt.show();
						return true;
					}});
            }
			iconSearch = layoutTitlebar.findViewById(R.id.ab_search);
			if (iconSearch != null) {
				iconSearch.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						onClickSearch();
					}
				});
				iconSearch.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						QuickActionTip qt = new QuickActionTip(v, "Search");
						qt.show();
						return true;
					}});
			}
        }
        
        View	layoutContextual = findViewById(R.id.contextual_header);
        if (layoutContextual != null)
        {
			TextView	tv = (TextView) layoutContextual.findViewById(R.id.title);
			if (tv != null)
	        	tv.setTypeface(Configuration.getProximaNovaRegFont());
        }
        
        layoutSearch = findViewById(R.id.search_layout);
        if (layoutSearch != null)
        {
            View	icon = layoutSearch.findViewById(R.id.search_back);
            if (icon != null)
            {
            	icon.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						onClickSearchBack();
					}
				});
            }
            eSearch = (EditText)layoutSearch.findViewById(R.id.search);
            eSearch.setOnKeyListener(mSearchKeyListener);
            eSearch.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                	// Typing "ab" quickly posts and then cancels the first run, so
                	// onSearchFilterChanged fires once with "ab" 500 ms after the last keystroke;
                	// emptying the field cancels any pending run and sends null at once.
                	if (s.length() > 0)
                	{
                		layoutSearch.findViewById(R.id.clear).setVisibility(View.VISIBLE);
                		mHandler.removeCallbacks(mUpdateTimeTask);
                		mHandler.postDelayed(mUpdateTimeTask, 500);
                	}
                	else
                	{
                		layoutSearch.findViewById(R.id.clear).setVisibility(View.GONE);
                		mHandler.removeCallbacks(mUpdateTimeTask);
                		onSearchFilterChanged(null);
                	}
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                public void afterTextChanged(Editable s) {}
            });  
            layoutSearch.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener()  {
				@Override
				public void onClick(View v) {
					onClearSearch();
				}});
        }
        
        // Cast UI is wired only on devices Configuration reports as cast-capable.
        if (Configuration.supportsCasting(this))
        {
            mVideoCastManager = SportCaster.getCastManager(); 

            mMediaRouteButton = (MediaRouteButton) findViewById(R.id.media_route_button);

            if (mVideoCastManager != null && mMediaRouteButton != null)
            {
                mVideoCastManager.addMediaRouterButton(mMediaRouteButton);
                mVideoCastConsumer = new VideoCastConsumerImpl() {
                    @Override
                    public void onCastAvailabilityChanged(boolean castPresent) {
                        // suppressCastIcon only blocks showing the button; the static presence
                        // flag is set regardless so other screens can show the button in their
                        // onResume.
                        if (!suppressCastIcon || !castPresent)
                        	mMediaRouteButton.setVisibility(castPresent?View.VISIBLE:View.INVISIBLE);
                        SportCaster.isCastPresent=castPresent;
                    }
                    
                    @Override
                	public void onApplicationConnected(ApplicationMetadata appMetadata, String sessionId, boolean wasLaunched) {
                		try { 
	                        // The superclass call runs first so the library's own handling
	                        // completes before the screen hook and analytics.
	                        super.onApplicationConnected(appMetadata, sessionId, wasLaunched);
	                        onApplicationCastConnected();

		                    if (mMediaRouteButton != null)
		                        mMediaRouteButton.setRemoteIndicatorDrawable(ContextCompat.getDrawable(BaseActivity.this, R.drawable.mr_button_dark));
		                    OmnitureData data = getOmnitureData();
		                    if(data == null){
			                    data = OmnitureData.newInstance();
		                    }
		                    // Analytics tag is "on" only when remote media is already playing,
		                    // otherwise null; errors from this block are logged instead of
		                    // escaping the callback.
		                    data.trackAction("chromecastConnect", mVideoCastManager.isRemoteMediaPlaying() ? "on" : null);
                		} catch (Exception e) {
                			Diagnostics.e(TAG(), e);
                		}
                	}

            		@Override
                	public void onDeviceSelected(CastDevice castDevice) {
	                    Diagnostics.v(TAG(), "onDeviceSelected: " + castDevice);
	                    // While connecting, the button shows an animated drawable that is started
	                    // here; onApplicationConnected, onDisconnected and onFailed switch it back
	                    // to the static dark drawable.
	                    if (mVideoCastManager.isConnecting()) { 
	                        if (mMediaRouteButton != null) { 
	                            AnimationDrawable animation = (AnimationDrawable) ContextCompat.getDrawable(BaseActivity.this, R.drawable.mr_button_connecting_dark);

	                            mMediaRouteButton.setRemoteIndicatorDrawable(animation);
	                            animation.start();
	                        } 
	                    } 

                    	try {
	                    	// A null device is tracked as a stop action.
	                    	if (castDevice == null) { 
	        					OmnitureData data = getOmnitureData();
	                            if(data == null){
	        						data = OmnitureData.newInstance();
	                            }
	                            data.trackAction("chromecastStop", null);
	                    	}
                    	} catch (Exception e) { 
                    		Diagnostics.e(TAG(), e);
                    	}
                	}

                    @Override
                    public void onDisconnected()
                    {
                        Diagnostics.v(TAG(), "onDisconnected");
                        if (mMediaRouteButton != null)
                            mMediaRouteButton.setRemoteIndicatorDrawable(ContextCompat.getDrawable(BaseActivity.this, R.drawable.mr_button_dark));
                    }

                    @Override
                    public void onFailed(int resourceId, int statusCode)
                    {
                        Diagnostics.v(TAG(), "onFailed() was called with statusCoe: " + statusCode);
                        if (mMediaRouteButton != null)
                            mMediaRouteButton.setRemoteIndicatorDrawable(ContextCompat.getDrawable(BaseActivity.this, R.drawable.mr_button_dark));
                    }
                }; 

                // Clicks are only tracked here; a fresh analytics object is used when the screen
                // returns none.
                mMediaRouteButton.setOnClickListener(new View.OnClickListener() { 
					public void onClick(View v) {
						Diagnostics.w(TAG(), "mediaRoute button clicked");
                    	try {
        					OmnitureData data = getOmnitureData();
                            if(data == null){
        						data = OmnitureData.newInstance();
                            }
                            data.trackAction("chromecastTouch",  mVideoCastManager.isConnected() && mVideoCastManager.isRemoteMediaPlaying() ? "on" : null);   //This does not track pause state
                    	} catch (Exception e) { 
                    		Diagnostics.e(TAG(), e);
                    	}
                    }
                });             
                
                // Attempts to resume an earlier cast session, passing 120 as the library's timeout
                // argument.
                mVideoCastManager.reconnectSessionIfPossible(120);   
            }
        }
    }

	/**
	 * Empty hook called after the cast application connects, before the button drawable is reset
	 * and analytics run.
	 */
	public void onApplicationCastConnected()
	{
		
	}
	   
	/**
	 * Placement id handed to the ad view in onResume; null unless a subclass overrides it.
	 */
	protected String onSetAdPlacementId()
	{
		return null;
	}
	@Override
	public void onAdRequested(AdView ad)
	{
		 			
	}
 
	@Override
	public void onAdReceived(AdView ad)
	{
		onAfterAdReceived();
	}
	
	/**
	 * Called after an ad is received.
	 */
	protected void onAfterAdReceived()
	{
		
	}

	@Override
	public void onAdRequestFailed(AdView ad, int errorcode, String errormessage)   
	{
	 			
	}   
 
 	@Override
	public void onSetTargetParams(AdView ad, HashMap<String, String> params)
	{
		// Adds the stored session id to ad targeting; the value is null when no such preference is
		// stored.
		params.put("SESSION_ID", Preferences.getSimplePref("SESSION_ID", null));
	}
 
 	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
		ThemeHelper.updateTheme(this); //triggers an update of theme preferences prior to the following check.
		// The theme has to be set before super.onCreate so the window and inflated views pick it
		// up.
		if (ThemeHelper.isDarkTheme())
			setTheme(R.style.MyAppThemeDark);
		else
			setTheme(R.style.MyAppThemeLight);
		
        super.onCreate(savedInstanceState);
        
        Context c = SportcasterApp.getAppContext();
        if (c instanceof SportCaster)
        {
        	// A splash dialog fragment is shown only when the application object is the app class
        	// and asks for one.
        	if (((SportCaster)c).showSplash())
        	{
        		DialogSplash	dlg = new DialogSplash();
        		dlg.show(getSupportFragmentManager(), "splash");
        	}
        }
        
        // Turn hardware acceleration on
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        Configuration.setActivityContext(this);

        // Read before onCreateBefore because the overflow icon wiring depends on it.
        mHasPermanentMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
        if (mActivityLayoutID!=-1)
        	setContentView(mActivityLayoutID);
        onCreateBefore(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        onCreateAfter(savedInstanceState);
		
		// Subclasses add actions in setReceiverFilters; with none, mReceiver is never registered.
		IntentFilter AppFilter = new IntentFilter();
		setReceiverFilters(AppFilter);
		if (AppFilter.countActions() > 0) // only register if we have actions
		{
			registerReceiver(mReceiver, AppFilter);
			mHasFilterActions=true;
		}
    }
    
    protected void onCreateAfter(Bundle savedInstanceState)
    {

    }
    /**
     * Receives the broadcasts whose actions were added in setReceiverFilters().
     */
	protected void onBroadcastReceived(Context context, Intent intent) 
	{
	    
    }
	
	protected void setReceiverFilters(IntentFilter AppFilter)
	{
		
	}
 
	/**
	 * Log tag used for every Diagnostics call in this class.
	 */
	protected abstract String TAG();
    
	@Override
	protected void onDestroy()
	{
		// Only unregister when onCreate registered; a failure is logged as a warning and
		// destruction continues.
		if (mHasFilterActions)
		{
			try {
			unregisterReceiver(mReceiver);
			} catch (Exception e) { 
				Diagnostics.w("BaseActivity", e);
			}
		}
		// The ad view is destroyed before super.onDestroy tears down the window.
		AdView	adView = (AdView)  findViewById(R.id.adview);
		if (adView != null)
			adView.destroy();
		
		super.onDestroy();
	}
	


	@Override
	protected void onStart() {
		super.onStart();
		
		// Paired with endSession in onStop, so each visible period is one event-log session.
		EventLog.startSession(this);
	}


	@Override
	protected void onStop() {
		super.onStop();
		
		EventLog.endSession(this);
	}
	
	/**
	 * May return null; the cast callbacks then create a fresh instance for tracking.
	 */
	public abstract OmnitureData getOmnitureData();
	
	@Override
	protected void onResume()
	{		
		// The consumer is attached and the UI counter raised before super.onResume; onPause
		// reverses both.
		if (Configuration.supportsCasting(this))
		{
            mVideoCastManager = SportCaster.getCastManager();
             
	        if (mVideoCastManager != null)
	        {
	            mVideoCastManager.addVideoCastConsumer(mVideoCastConsumer);
	            mVideoCastManager.incrementUiCounter();

	            // The button is shown if any screen saw cast devices or a session is connected,
	            // unless this screen suppresses it.
	            if ((SportCaster.isCastPresent || mVideoCastManager.isConnected()) && mMediaRouteButton != null && !suppressCastIcon)
    				mMediaRouteButton.setVisibility(View.VISIBLE);
	        }
		}
		
		super.onResume();
		Configuration.setActivityContext(this);

		SportCaster.startKochavaSession();
		comScore.onEnterForeground();
        TelviNexView	videoView = TelviNexView.getCurrentPlayingView();
        // Only the playing video whose context is this activity is resumed.
        if (videoView != null && equals(videoView.getContext()))
       		videoView.onResume();

		// One-shot flag set elsewhere; cleared before the dialog is built so it is shown once.
		if (NewAccountActivity.showFollowDialog)
    	{
    		NewAccountActivity.showFollowDialog = false;
    		FollowDialog followDialog = new FollowDialog(this);
    		followDialog.displayFollowDialog();
    	}
		
		AdView	adView = null;
		// Purchasers get no ad setup, since adView stays null for them.
		if (!BillingUtils.isPurchased(this))
			adView = (AdView)  findViewById(R.id.adview);
		if (adView != null)
		{
			AdView.setTwitterId(this, AppSettings.getInstance().getTwitterId());
			adView.setPlacementId(onSetAdPlacementId());
			adView.setListener(this);
			// On API 19 the ad view is drawn with a software layer instead of the hardware layer.
			if (android.os.Build.VERSION.SDK_INT == 19)
			{
				     adView.setLayerType(android.view.View.LAYER_TYPE_SOFTWARE, null);
			}
			adView.setBackgroundColor(ThemeHelper.getColor(0));
			adView.setLineSeparatorColor(ThemeHelper.getColor(0));
			adView.resume();
		}
		// Registered on every resume; onPause unregisters it and clears mReceiverRegistered.
		IntentFilter	filter = new IntentFilter("twitterRateLimited");
		registerReceiver(mRateLimitReceiver, filter);
		mReceiverRegistered = true;
        
        UpgradeHelper.handleForcedUpgrade(this);

	}
	
	
	@Override
	protected void onPause()
	{
        // Mirrors onResume: decrement the UI counter and detach the consumer so callbacks stop
        // while paused.
        if (mVideoCastManager != null)
        {
            mVideoCastManager.decrementUiCounter();
            mVideoCastManager.removeVideoCastConsumer(mVideoCastConsumer); 
        }
		super.onPause();
		// An open overflow popover is closed and dropped so it isn't left anchored to a paused
		// window.
		if (mOverflow != null)
		{
			mOverflow.dismiss();
			mOverflow = null;
		}

		if (mReceiverRegistered)
		{
			try
			{
				unregisterReceiver(mRateLimitReceiver);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				// The flag is cleared even if unregistering throws, so the next onResume registers
				// afresh.
				mReceiverRegistered = false;
			}
		}
		AdView	adView = (AdView)  findViewById(R.id.adview);
		if (adView != null)
			adView.pause();
		TelviNexView	videoView = TelviNexView.getCurrentPlayingView();
        if (videoView != null && equals(videoView.getContext()))
        	videoView.onPause();
		// Clearing the shared activity context here lets the next resumed screen set its own in
		// onResume.
		Configuration.setActivityContext(null);
		SportCaster.endKochavaSession();
		comScore.onExitForeground();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		try {
			// Volume keys go to the cast manager first (0.1 volume step); only unhandled events
			// reach the normal dispatch.
			return (mVideoCastManager != null && mVideoCastManager.onDispatchVolumeKeyEvent(event, 0.1f)) || super.dispatchKeyEvent(event);
		} catch (Exception e) {
			Diagnostics.e(TAG(), e);
			// An exception reports the event as unhandled instead of crashing.
			return false;
		}
	};
	
	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mIsPortrait = Configuration.isPortrait();
		// After rotation the ad is hidden and a new one requested, unless the user purchased or
		// the screen is immersive.
		if (!BillingUtils.isPurchased(this) && !mImersiveState)
		{
			AdView	adView = (AdView)  findViewById(R.id.adview);
			if (adView != null)
			{
				adView.setVisibility(View.GONE);
				adView.requestNewAd();
			}
		}
	}

	/**
	 * onHandleOptionsMenu()
	 * Dismisses the overflow popover if shown, otherwise shows it.
	 */
	private void onHandleOptionsMenu()
	{
		// The menu key toggles: an open popover is dismissed, and its dismiss listener then clears
		// mOverflow.
		if (mOverflow != null)
			mOverflow.dismiss();
		else
			showOverflow();
		
	}
	
	/**
	 * onBackKeyPressed()
	 * Returns true if the key is handled
	 */
	protected boolean onBackKeyPressed()
	{
		// Back is consumed while a full-screen ad is showing; otherwise onKeyDown passes it to the
		// platform.
		boolean	bReturn = false;
		AdView	adView = (AdView)  findViewById(R.id.adview);
		if (adView != null && adView.isFullScreen())
			bReturn = true;
		return bReturn;

	}
	public boolean isAdViewVisible()
	{
		boolean	b = false;
		AdView	adView = (AdView)  findViewById(R.id.adview);
		// A visible ad also needs a positive layout height, so an ad view with height 0 counts as
		// not shown.
		if (adView != null && adView.getVisibility() == View.VISIBLE && getAdHeight() > 0)
			b = true;
		return b;
	}
	
	public int getAdHeight()
	{
		int 	nReturn = 0;
		AdView	adView = (AdView)  findViewById(R.id.adview);
		if (adView != null)
		{
			try 
			{
				// Returns the layout-params height; WRAP_CONTENT (-2) or MATCH_PARENT (-1) come
				// back negative, and 0 when there are no params or no ad view.
				if (adView.getLayoutParams() != null)
					nReturn = adView.getLayoutParams().height;
			} catch (Exception e) {
				Diagnostics.e(TAG(), e);
			}
			
		}
		return nReturn;

	}


	/**
	 * onSearchKeyPressed()
	 * Returns true if the key is handled
	 */
	public boolean onSearchKeyPressed()
	{
		return false;
	}

	/**
	 * onKeyDown()
	 * Returns true if the key is handled
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Each branch reports whether this class handled the key; unhandled keys go to the
		// superclass below.
		boolean	bReturn = true;
		
		if(keyCode == KeyEvent.KEYCODE_MENU)
		{
			onHandleOptionsMenu();
		}
		else if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			bReturn = onBackKeyPressed();
		}
		else if(keyCode == KeyEvent.KEYCODE_SEARCH)
		{
			bReturn = onSearchKeyPressed();
		}
		else
		{
			bReturn = false;
		}
		
		// let the activity handle
		// the other key codes
		if(bReturn == false)
		{
			bReturn = super.onKeyDown(keyCode, event);
		}
		
		return bReturn;
	}

	private View.OnKeyListener mSearchKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Search or Enter in the field hides the keyboard; returning false still lets the
            // field process the key.
            if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH || event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
            	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            	if (imm.isActive()){
            		imm.hideSoftInputFromWindow(eSearch.getWindowToken(), 0);
            	}
            }
            return false;
        }
    };
    
	/**
	 * Empty hook where subclasses add popover items; showOverflow shows nothing when none were
	 * added.
	 */
	protected void onAddOverflowItems(QuickActionPopover qa)
	{

	}
	
	/**
	 * Setting the text to "" triggers the text watcher, which cancels any pending debounce and
	 * sends null to onSearchFilterChanged.
	 */
	protected void onClearSearch()
	{
		// default hide the prompt, can be overriden to clear the list
		hideNoSearchResults();
		if (eSearch != null)
			eSearch.setText("");
	}

	
    public void setTitleBarElevation(float elevation)
    {
    	// View elevation exists only from API 21, so older devices skip this.
    	if (Build.VERSION.SDK_INT >= 21)
    	{
    		View header = getTitlebarHeader();
    		if (header != null)
    			header.setElevation(elevation);
    	}
    }
	public void hideUpdateProgress()
	{
		// Forces the counter to zero, then the false call clamps the decrement back to zero and
		// stops the spinner; from depth 3 it goes 0, then -1, then 0 and stops.
		nUpdateDepth = 0;
		showUpdateProgress(false);
	}
	public void showUpdateProgress(final boolean show)
	{	
		synchronized (mHandler)
		{
		// Posted to the UI thread because it touches views, so callers may report progress from
		// background threads.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (show)
				{
					// Only the first of nested calls starts the animation; later ones just raise
					// the count.
					if (nUpdateDepth == 0)
					{
						boolean materialDesign = Build.VERSION.SDK_INT >= 21;
						View header = getTitlebarHeader().findViewById(R.id.ab_refresh_icon);
						if (header != null)
						{
							nInitialState = header.getVisibility();
							if (Build.VERSION.SDK_INT >= 11)
					        {	
								// The view's tag holds the running animator; a non-null tag means
								// one is already running, so no second animator is started.
								if (header.getTag() == null) {
						            ObjectAnimator anim = ObjectAnimator.ofFloat(header, "rotation", 0, 360);
						            anim.setRepeatCount(Animation.INFINITE);
						            anim.setInterpolator(new LinearInterpolator());
						            // One full turn takes 750 ms on API 21 and later, 500 ms
						            // before.
						            anim.setDuration(materialDesign?750:500).start();
						            header.setTag(anim);
					        	} else if (Diagnostics.getInstance().isEnabled())
					        		Diagnostics.w(TAG(), "refresh tag wasn't null: " + header.getTag());
							}
							else
							{
								Animation	anim = AnimationUtils.loadAnimation(BaseActivity.this, R.anim.rotate);
								header.startAnimation(anim);
							}
						}
					}
					nUpdateDepth++;
					
				}
				else
				{
					nUpdateDepth--;
					if (nUpdateDepth < 0)
						nUpdateDepth = 0;
					if (nUpdateDepth == 0)
					{
						View header = getTitlebarHeader().findViewById(R.id.ab_refresh_icon);
						if (header != null)
						{
							if (Build.VERSION.SDK_INT >= 11)
								{
									Object tag = header.getTag();
									// Setting the repeat count to 0 lets the animator end after
									// its current turn, and clearing the tag allows the next
									// start.
									if (tag instanceof ObjectAnimator)
									{
										((ObjectAnimator)tag).setRepeatCount(0);
										header.setTag(null);
									}
								}
							else
								header.clearAnimation();
							header.setVisibility(nInitialState);
						}

					}
				}
			}
		});
		}
	}
	/**
	 * Menu-key entry point; does nothing unless enableOverflow(true) was called.
	 */
	public void showOverflow()
	{
		if (overflowEnabled)
			showOverflow(iconOverflow);
	}
	public void showOverflow(View v)
	{
		if (v != null)
		{
			try
			{
				// With a hardware menu key the popover anchors to root_view, 240 dip wide and
				// aligned to the bottom; otherwise it drops from the top.
				if (mHasPermanentMenuKey)
				{
					View root = findViewById(R.id.root_view);
					if (root != null)
						v = root;
				}
				mOverflow = new QuickActionPopover(v, R.layout.quickaction_popup_day);
				onAddOverflowItems(mOverflow);
				if (mHasPermanentMenuKey)
				{
					mOverflow.setRequiredDimensions(Utils.getDIP(240), 0); 
					mOverflow.setAnimStyle(3);
					mOverflow.setAlignBottom();
				}
				else
				{
					mOverflow.setAlignTop();
					mOverflow.setAnimStyle(7);
				}
				// Clearing the field on dismiss lets onHandleOptionsMenu and onPause tell that no
				// popover is open.
				mOverflow.setOnDismissListener(new PopupWindow.OnDismissListener()
				{
					@Override
					public void onDismiss() {
						mOverflow = null;
					}
				});
				// Shown only when onAddOverflowItems added at least one item.
				if (mOverflow.getActionItemCount() > 0)
					mOverflow.show();
			}
			catch (Throwable e)
			{
				Diagnostics.e("BaseActivity", e);
			}
		}
	}

	
	public void showSearch()
	{
		if (layoutSearch != null && eSearch != null)
		{
			// Focus and the forced keyboard wait for the slide-in to finish.
			AnimationUtils.slideInFromRight(layoutSearch, new SimpleAnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					eSearch.requestFocus(View.FOCUS_DOWN);
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(eSearch, InputMethodManager.SHOW_FORCED);			}
			}, 0);
		}
	}	
	public boolean isSearchShown()
	{
		boolean	bReturn = false;
		if (layoutSearch != null && layoutSearch.getVisibility() == View.VISIBLE)
			bReturn = true;
		return bReturn;
	}
	/**
	 * Returns true only if the search bar was visible. The filter is reset with null, then
	 * onClearSearch clears the text, which makes the watcher send null again, so subclasses can
	 * see null twice.
	 */
	public boolean hideSearch()
	{
		boolean	bReturn = false;
		if (isSearchShown())
		{
			AnimationUtils.slideOutToRight(layoutSearch, null, 0);
			bReturn = true;
			onSearchFilterChanged(null);
			onClearSearch();
		}
		return bReturn;
	}
	public void showNoSearchResults()
	{
		// Falls back to the generic message view when the layout has no no_results view.
		TextView	tv = (TextView) findViewById(R.id.no_results);
		if (tv == null)
        	tv = (TextView) findViewById(R.id.message);
		if (tv != null)
        {
			tv.setText(getNoResultsText());
        	tv.setVisibility(View.VISIBLE);
        }
	}
	protected String getNoResultsText()
	{
		return "No Results";
	}
	public void hideNoSearchResults()
	{
		TextView	tv = (TextView) findViewById(R.id.no_results);
		if (tv == null)
        	tv = (TextView) findViewById(R.id.message);
		if (tv != null)
        	tv.setVisibility(View.GONE);
	}
	public void hideSoftInput()
	{
		if (eSearch != null)
		{
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(eSearch.getWindowToken(), 0);
		}
	}
	
	public void setSearchHint(String hint)
	{
		if (eSearch != null)
		{
		    eSearch.setTypeface(Configuration.getProximaNovaRegFont());
		    eSearch.setHint(hint);
		}
	}
	/**
	 * Returns "" when the layout has no search field.
	 */
	public String getSearchText()
	{
		if (eSearch != null)
			return eSearch.getEditableText().toString();
		return "";
	}
	public void setSearchText(String text)
	{
		if (eSearch != null)
		{
			eSearch.setText(text);
			// Moves the cursor to the end so further typing appends.
			eSearch.setSelection(eSearch.getText().length());
		}
	}


	
	/**
	 * Empty hook; receives the debounced search text, or null when the search is cleared or
	 * closed.
	 */
	public void onSearchFilterChanged(String newFilter)
	{
		
	}
	
	/**
	 *  Handle rate limit broadcasts 
	 * @param bForce true means to force it, bypassing checks
	 */
	protected void onHandleRateLimit(boolean bForce)
	{
		// The dialog appears only when the session nag preference allows it or the caller forces
		// it.
		if(Preferences.getSessionRateLimitNag() || bForce)
		{
			mHandler.post(rateLimitRunnable);
		}
	}

	public void enableOverflow(boolean enabled)
	{
		if (iconOverflow != null)
		{
			// With a hardware menu key the icon stays hidden, but the flag is still stored so the
			// menu key can open the popover.
			if (!mHasPermanentMenuKey)
				iconOverflow.setVisibility(enabled ? View.VISIBLE : View.GONE);
			overflowEnabled = enabled;
		}
	}
	public void enableRefresh(boolean enabled)
	{
		if (iconRefresh != null)
		{
			// Enabling is skipped while the progress view is visible so the icon doesn't appear
			// over it.
			if (enabled && getTitlebarHeader() != null)
			{
				View header = getTitlebarHeader().findViewById(R.id.ab_progress);
				if (header != null && header.getVisibility() == View.VISIBLE)
					return;
			}
			iconRefresh.setVisibility(enabled ? View.VISIBLE : View.GONE);
			// Keeps the spinner's restore state in step with the icon's new visibility.
			nInitialState = iconRefresh.getVisibility();
		}
	}
	public void enableSearch(boolean enabled)
	{
		if (iconSearch != null)
			iconSearch.setVisibility(enabled?View.VISIBLE:View.GONE);
	}
	/**
	 * Returns the toggled view, or null when the title bar or the id is missing.
	 */
	public View enableIcon(int iconid, boolean enabled)
	{
		View	v = null;
		if (getTitlebarHeader() != null)
		{
			v = getTitlebarHeader().findViewById(iconid);
			if (v != null)
			{
				v.setVisibility(enabled ? View.VISIBLE : View.GONE);
				
			}
		}
		return v;
	}

	
	/**
	 * Returns the title bar view, or null if the layout has none.
	 */
	public View getTitlebarHeader()
	{
		return layoutTitlebar;
	}
	
	/**
	 * Returns the title bar text, or an empty string if none was set.
	 */
	public String getTitlebarText()
	{
		String strReturn = "";
		
		if(strTitleText != null)
		{
			strReturn = strTitleText.toString();
		}
		
		return strReturn;
	}
	
	/**
	 *  Sets the title bar text; spannable text may use several lines.
	 */
	public void setTitlebarText(CharSequence text)
	{
		if (getTitlebarHeader() != null)
		{
			TextView tv = ((TextView) getTitlebarHeader().findViewById(R.id.title));
			if (tv != null)
			{
				// Spannable titles may span lines; any other text is forced to a single line.
				if (text instanceof SpannableStringBuilder)
					tv.setSingleLine(false);
				else
					tv.setSingleLine(true);
				strTitleText = text;
				tv.setText(text);
			}
		}
	}


	/**
	 * hideTitlebarSpinner
	 * makes the title layout non-clickable and hides the title spinner
	 */
	protected void hideTitlebarSpinner()
	{
		if (getTitlebarHeader() != null)
		{
	        View	v = getTitlebarHeader().findViewById(R.id.title_layout);
	        if (v != null)
	        {
	        	v.setOnClickListener(null);
	        	v.setClickable(false);
	        }
		
			v = getTitlebarHeader().findViewById(R.id.title_spinner);
			if (v != null)
				v.setVisibility(View.GONE);
		}
	}
	
	/**
	 *  onSetLeagueIcon
	 * Override this to set the specific images based on that app
	 */
	protected void onSetLeagueIcon(ImageView iv)
	{
		
	}
	
	/**
	 * A full-screen ad consumes the back tap. A screen launched with a widget id opens the main
	 * screen with FLAG_ACTIVITY_CLEAR_TOP before finishing; errors are logged instead of escaping
	 * the click.
	 */
	protected void onClickBack(View v)
	{
		try {
		if (onBackKeyPressed())
			return;
		// The extra defaults to INVALID_APPWIDGET_ID, so only intents that carry a real widget id
		// take this path.
		if (getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) != AppWidgetManager.INVALID_APPWIDGET_ID)
		{
			Intent	intent = new Intent();
			intent.setClass(BaseActivity.this, SportcasterApp.getMainClass());
	        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		finish();
		} catch (Throwable th) {
			Diagnostics.e(TAG(), th);
		}
	}

	private void onClickSearchBack()
	{
		try {
			hideSearch();
		} catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}
	}
	protected void onClickRefresh(View v)
	{
		
	}
	
	private void onClickSearch()
	{
		try {
			showSearch();
		} catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}
	}
	
}
