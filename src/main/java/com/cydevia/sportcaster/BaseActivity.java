package com.cydevia.sportcaster;

import android.animation.ObjectAnimator;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cydevia.cast.CastUtils;
import com.cydevia.common.CommonBaseActivity;
import com.cydevia.data.Configuration;
import com.cydevia.debug.Diagnostics;
import com.cydevia.mainscreen.MainActivity;
import com.cydevia.quickaction.PopupWindow;
import com.cydevia.quickaction.QuickActionPopover;
import com.cydevia.quickaction.QuickActionTip;
import com.cydevia.utils.OmnitureData;
import com.cydevia.utils.ThemeHelper;
import com.cydevia.utils.Utils;
import com.cydevia.uvpvideowrapper.IVideoPlayerLifecycleContainer;
import com.cydevia.uvpvideowrapper.SportsVideoView;
import com.cydevia.view.animation.AnimationUtils;
import com.cydevia.view.animation.SimpleAnimationListener;
import com.cysario.sclib.R;

// all activities will feed off this so as we change base we only have to alter here
public abstract class BaseActivity extends CommonBaseActivity implements IVideoPlayerLifecycleContainer {
	protected final Handler mHandler = new Handler();
    protected boolean mIsXLargeDevice = Configuration.isXLargeLayout();
    protected boolean mIsPortrait = Configuration.isPortrait();
    protected boolean mHasPermanentMenuKey = false;
    
    // Views used to display the titlebar
    private   View layoutTitlebar;
    private   View layoutSearch;
    private   CharSequence strTitleText;
    private   EditText eSearch;
    private   boolean overflowEnabled = false;
    private	  View iconSearch;
    private   View iconRefresh;
    private   View iconOverflow;

    // Stores the layout ID of the layout that should populate this activity.  We don't actually set
    // the layout here, but store it for later use in setContentView().
    private   int mActivityLayoutID = -1;
    
    // The owning activity of a Overflow menu button must be the sole responsible for opening and 
    // closing that button's menu.
    // So 'mOverflow' should be modified ONLY on the activity related to it.
    protected QuickActionPopover mOverflow;
    protected SportsVideoView playingView;
    private   int nUpdateDepth = 0;
    private   int nInitialState = View.GONE;
    private   boolean mLiveStateObserved = false;
    
    protected void onCreateBefore(Bundle savedInstanceState)
    {
    	layoutTitlebar = findViewById(R.id.titlebar_layout);	
    	
    	// if it's there we've set it up
    	if (layoutTitlebar != null)
    	{
    		// and we use it for the next six or 7 calls.. if not null
    		View             view;

    		// they ALL get a click listener
    		view = layoutTitlebar.findViewById(R.id.back);
    		if (view != null)
    			view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						onClickBack(v);
					}});
    	
    		iconOverflow = layoutTitlebar.findViewById(R.id.ab_overflow);
    		if (iconOverflow != null)
    			if (mHasPermanentMenuKey)
    				iconOverflow.setVisibility(View.GONE);
    			else
    				iconOverflow.setOnClickListener(new OnClickListener() {
    					@Override
    					public void onClick(View v) { 
    						try { showOverflow(v); } catch (Exception e) { Diagnostics.e(TAG(), e); } 
    					}});
    	
    		iconRefresh = layoutTitlebar.findViewById(R.id.ab_refresh);
    		if (iconRefresh != null)
    		{
				iconRefresh.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) { onClickRefresh(v); }});
				iconRefresh.setOnLongClickListener(new OnLongClickListener()
					{
					@Override
					public boolean onLongClick(View v) { 
						QuickActionTip qat = new QuickActionTip(v, "Refresh");
						qat.show();
						return true; }});
    		}
			
    		iconSearch = layoutTitlebar.findViewById(R.id.ab_search);
    		if (iconSearch != null)
    		{
    			iconSearch.setOnClickListener(new OnClickListener() {
    				@Override
    				public void onClick(View v) { onClickSearch(); }});
    			iconSearch.setOnLongClickListener(new OnLongClickListener() {
    				@Override
    				public boolean onLongClick(View v) { 
    					QuickActionTip qat = new QuickActionTip(v, "Search");
    					qat.show();
    					return true; }});
    		}
    	}

         
    	layoutSearch = findViewById(R.id.search_layout);
    	if (layoutSearch != null)
    	{ 
    		// and we use it for the next four or 5 calls.. if not null
    		View             view;

    		// they ALL get a click listener
    		view = layoutSearch.findViewById(R.id.search_back);
    		if (view != null)
    			view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						onClickSearchBack();
					}});
    		
    		eSearch = (EditText) layoutSearch.findViewById(R.id.search);
    		// The search_layout must contain both R.id.search and R.id.clear, because both are
    		// used here without a null check.
    		eSearch.setOnKeyListener(mSearchKeyListener);
			eSearch.addTextChangedListener(new TextWatcher() { 
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) { 
					if (s.length() > 0)
					{
						layoutSearch.findViewById(R.id.clear).setVisibility(View.VISIBLE); 
				    	
						// This debounces the filter: each keystroke cancels the pending run and
						// restarts the 500 ms delay. Typing "abc" quickly gives one
						// onSearchFilterChanged("abc"), 500 ms after the "c".
						mHandler.removeCallbacks(mUpdateTimeTask);
						mHandler.postDelayed(mUpdateTimeTask, 500);
					}
					else
					{
						layoutSearch.findViewById(R.id.clear).setVisibility(View.GONE);
						// Empty text clears the filter at once with null instead of waiting for
						// the delay.
						mHandler.removeCallbacks(mUpdateTimeTask);
						onSearchFilterChanged(null);
					}
				}
				@Override
				public void afterTextChanged(Editable s) {  }
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}	});
			
			view = layoutSearch.findViewById(R.id.clear);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) { onClearSearch(); }});
    	}
    }

    // Updates the theme and performs other setup procedures.  Then initializes the interface by calling
    // onCreateAfter().
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	ThemeHelper.updateTheme(this);
        // The theme is applied before super.onCreate() so that every view inflated from here on
        // picks it up.
        super.onCreate(savedInstanceState);
        
		Window window = getWindow();
	    window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, 
	    				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        
		ViewConfiguration config = ViewConfiguration.get(this);
		// This must be read before onCreateBefore(), which hides the overflow icon when a
		// permanent menu key exists.
		mHasPermanentMenuKey = config.hasPermanentMenuKey();
        
        // The layout ID has to be set through setActivityLayoutId() before this runs. If it is
        // still -1, no layout is set here, and onCreateBefore() finds no title bar or search bar
        // unless the subclass set content earlier.
        if (mActivityLayoutID != -1)
        	setContentView(mActivityLayoutID);
        
        onCreateBefore(savedInstanceState);

        // This runs after the layout is in place. With no window background, the layout has to
        // paint the whole window itself.
        window.setBackgroundDrawable(null);    // disable background drawable
 
        onCreateAfter(savedInstanceState);
    }

    // Hook for subclasses to initialize the interface; does nothing by default.
    protected void onCreateAfter(Bundle savedInstanceState) { 
    }
    
    // Performs cleanup operations.
    @Override
	protected void onDestroy() {
    	// The player is destroyed before super.onDestroy() so it is released while the activity
    	// still exists.
    	if (playingView != null) {
    		playingView.destroy(true);
    		playingView = null;
    	}
		
		super.onDestroy();
	}

    @Override
    protected void onResume() {
        CastUtils.INSTANCE.setupCasting();
        // While casting, pause a playing video; otherwise tear down a configured one.
        if (!mLiveStateObserved) {
        mLiveStateObserved = true;
        CastUtils.INSTANCE.getLiveState().observe(this, live -> {
            if (live == null || !live) return;
            if (playingView != null && playingView.isConfiguredToPlay() && playingView.isPlaying()) {
                playingView.pause();
                return;
            }
            // This also runs when casting is live but the video is not playing: a configured view
            // is then destroyed, not paused.
            if (playingView != null && playingView.isConfiguredToPlay()) {
                playingView.destroy(true);
                playingView = null;
            }
        });
        }
        super.onResume();
        if (playingView != null) playingView.onContainerResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    	// The popover is dismissed and dropped on pause, so a resumed activity never holds a stale
    	// menu.
    	if (mOverflow != null)
    	{
    		mOverflow.dismiss();
    		mOverflow = null;
    	}

        if (playingView != null) playingView.onContainerPaused();
    }
    
    // Performs extra actions needed when user changes device orientation.
    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);

    	// This refreshes the flag, which was otherwise fixed when the activity was constructed.
    	mIsPortrait = Configuration.isPortrait();
    }
    
    // Performs extra action needed when user hits keyboard Menu button.
    private void onHandleOptionsMenu()
    {
    	// The Menu key toggles the menu. Opening it through showOverflow() only works while
    	// enableOverflow() has left overflowEnabled true.
    	if (mOverflow != null)
    		mOverflow.dismiss();
    	else 
    		showOverflow();
    }

    // Clears the searchbar text.
    protected void onClearSearch() {
    	if (eSearch != null)
    		eSearch.setText("");
	}
	
    protected boolean onBackKeyPressed()
    {
    	return false;
    }
    
    public boolean onSearchKeyPressed()
    {
    	return false;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Menu is always consumed. Back and Search are consumed only when the subclass hook
    	// returns true; otherwise they fall through to the default handling.
    	if (keyCode == KeyEvent.KEYCODE_MENU) {
    		onHandleOptionsMenu();
    		return true;
    	} else if (keyCode == KeyEvent.KEYCODE_BACK) {
    		if (onBackKeyPressed())
    			return true;
    	} else if (keyCode == KeyEvent.KEYCODE_SEARCH)
    		if (onSearchKeyPressed())
    			return true;
    	
        return super.onKeyDown(keyCode, event);
    }

    public void setTitleBarElevation(float elevation) {
    	View headerView = getTitlebarHeader();
		if (headerView != null) {
			headerView.setElevation(elevation);
		}
    }

    // Hides the update progress spinner and stops the spinner animation.
    public void hideUpdateProgress()
    {
    	// This forces the spinner to stop whatever the nesting depth. The decrement in
    	// showUpdateProgress(false) goes to -1, is clamped back to 0, and so reaches the stop
    	// branch.
    	nUpdateDepth = 0;
    	showUpdateProgress(false);
    }

	// Displays the update progress spinner and starts the spinner animation.
	public void showUpdateProgress(final boolean showIt)
    {
    	synchronized (mHandler) {
	    	// All counter and view work runs on the UI thread, so this method can be called from
	    	// any thread.
	    	runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (showIt)
					{
						// Calls nest: only the 0→1 step starts the spin and only the 1→0 step
						// stops it. For example, show, show, hide leaves depth 1 with the icon
						// still spinning.
						if (nUpdateDepth == 0)
						{
							View view = getTitlebarHeader().findViewById(R.id.ab_refresh_icon);
							if (view != null)
							{
								// The visibility seen before spinning is restored once the spin
								// stops.
								nInitialState = view.getVisibility();
								// The view tag holds the running animator. A non-null tag means a
								// spin is already in progress, so no second animator is started.
								if (view.getTag() == null)
								{
									ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0, 360).setDuration(750);
									 
									animator.setRepeatCount(ObjectAnimator.INFINITE);
									animator.setInterpolator(new LinearInterpolator());
									 
									animator.start();
									view.setTag(animator);
								}
								else if (Diagnostics.getInstance().isEnabled())
									Diagnostics.w(TAG(), "refresh tag wasn't null: " + view.getTag());
							}
						}
							
						++nUpdateDepth;
					}
					else
					{
						--nUpdateDepth;
						if (nUpdateDepth < 0)
							nUpdateDepth = 0;
									
						if (nUpdateDepth == 0)
						{
							View view = getTitlebarHeader().findViewById(R.id.ab_refresh_icon);
							if (view != null)
							{
								Object tag = view.getTag();
								if (tag instanceof ObjectAnimator)
								{
									ObjectAnimator animator = (ObjectAnimator) tag;
									// Dropping the repeat count lets the current turn finish
									// instead of cutting the rotation off mid-spin.
									animator.setRepeatCount(0);
									view.setTag(null);
								}
								view.setVisibility(nInitialState);
							}
						}
					}
				}});
    	}
    }

    // Creates and displays the overflow menu (hamburger menu).
	public void showOverflow()
	{
		if (overflowEnabled)
    		showOverflow(iconOverflow);
	}

	// Creates and displays the overflow menu (hamburger menu).
    public void showOverflow(View v)
    {
    	if (v == null)
    		return;
    	
    	try
    	{
    		// Devices with both a hamburger and a permanent menu key will have the menu callback anchored
    		// to the bottom of the screen, so the parent view should be changed to the root of current activity.
    		if (mHasPermanentMenuKey)
    		{
    			View root = findViewById(R.id.root_view);
    			if (root != null)
    				v = root;
        	}
    		
			// A fresh popover is built on every open, so onAddOverflowItems() runs each time the
			// menu is shown.
			mOverflow = new QuickActionPopover(v, R.layout.quickaction_popup_day);
			onAddOverflowItems(mOverflow);
			
			// Devices with both a hamburger and a permanent menu key will have the menu callback anchored
    		// to the bottom of the screen.  The menu will be fixed in size.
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
				
			mOverflow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// Clearing the field on dismiss is what makes the Menu key toggle: a null
					// mOverflow means the next press opens the menu again.
					mOverflow = null;
				}});
			// An empty menu is never shown, although mOverflow still holds it until dismissed or
			// paused.
			if (mOverflow.getActionItemCount() > 0)
				mOverflow.show();
		}
    	catch (Throwable e)
    	{
    		Diagnostics.e("BaseActivity", e);
    	}
    }
 
    // Slides the searchbar layout with a slide in from right animation.
    public void showSearch()
    {
    	if (layoutSearch != null && eSearch != null)
    	{
			AnimationUtils.slideInFromRight(layoutSearch, new SimpleAnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
				    // Focus and the soft keyboard wait until the slide-in has finished.
				    eSearch.requestFocus(View.FOCUS_DOWN);
	                InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				    mgr.showSoftInput(eSearch, InputMethodManager.SHOW_FORCED);	                
				}}, 0);
    	}
    }

    public boolean isSearchShown()
    {
    	return layoutSearch != null && layoutSearch.getVisibility() == View.VISIBLE;
    }
    
    // Hides the search layout with a slide out to right animation.
    public boolean hideSearch()
    {
    	if (isSearchShown())
    	{
    		AnimationUtils.slideOutToRight(layoutSearch, null, 0);
    
    		// Subscribers may get onSearchFilterChanged(null) twice here: once directly, and again
    		// from the text watcher when clearing non-empty text.
    		onSearchFilterChanged(null);
    		onClearSearch();
    		
    		// The return value tells callers whether the search bar was actually open, for example
    		// to consume a Back press.
    		return true;
    	}
    	
    	return false;
    }
    
    public void hideSoftInput()
    {
    	if (eSearch != null)
    	{
	        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(eSearch.getWindowToken(), 0);
    	}
    }
    
    // Sets the search hint to be displayed in the searchbar.
    public void setSearchHint(String str)
    {
    	if (eSearch != null)
    		eSearch.setHint(str);
    }
    
    // Gets the text in the searchbar.
    public String getSearchText()
    {
    	if (eSearch != null)
    		return eSearch.getEditableText().toString();
    	
    	// Without a search bar this returns an empty string, never null.
    	return "";
    }
    
    // Sets the text in the searchbar.
    public void setSearchText(String s)
    {
    	if (eSearch != null)
    	{
    		eSearch.setText(s);
            // This puts the cursor after the last character.
            eSearch.setSelection(eSearch.getText().length());
   	}
    }

    // Updates the overflow menu status.  Hides the overflow menu button if there are no available action items.
    public void enableOverflow(boolean bEnable)
    {
        if (iconOverflow != null)
        {
	    	// we track whether the overflow menu is enabled and then show/hide the icon accordingly
    		// HOWEVER, if we have a permanent menu button: hide it
	    	// Also, keep hidden if menu would not have any Items to show
        	boolean showIcon = !mHasPermanentMenuKey && bEnable && shouldShowOverflow();
	    	overflowEnabled = showIcon;
	    	iconOverflow.setVisibility(showIcon ? View.VISIBLE : View.GONE);
    	}	    	
    }
    
    private boolean shouldShowOverflow()
    {
        // This builds a throwaway popover on a detached view just to count items.
        // onAddOverflowItems() therefore also runs here, every time enableOverflow() is called.
        QuickActionPopover qa = new QuickActionPopover(new View(this));
        onAddOverflowItems(qa);
        return qa.getActionItemCount() > 0;
    }

    // Updates the Refresh button state.  Hides the button if not enabled.
    public void enableRefresh(boolean bEnable)
    {
    	if (iconRefresh != null) {
        	// leave the refresh icon alone while the progress indicator is showing
			if (bEnable && getTitlebarHeader() != null) {
				View refreshProgressBar = getTitlebarHeader().findViewById(R.id.ab_progress);
				if (refreshProgressBar != null && refreshProgressBar.getVisibility() == View.VISIBLE) {
					return;
				}
			}

        	iconRefresh.setVisibility(bEnable ? View.VISIBLE : View.GONE);
        	// A later stop of the spinner restores this visibility rather than the one saved when
        	// spinning began.
        	nInitialState = iconRefresh.getVisibility();
    	}
    }
    
    // Updates the search icon visibility according to the bEnable parameter.
    public void enableSearch(boolean bEnable)
    {
    	if (iconSearch != null)
    		iconSearch.setVisibility(bEnable ? View.VISIBLE : View.GONE);
    }
    
    // Updates the visibility of the icon corresponding to the given icon ID.
    public View enableIcon(int nIconId, boolean bEnable)
    {
    	if (getTitlebarHeader() != null)
    	{
    		View icon = getTitlebarHeader().findViewById(nIconId);
    		if (icon != null)
    		{
    			icon.setVisibility(bEnable ? View.VISIBLE : View.GONE);
    			return icon;
    		}
    	}
    	
    	return null;
    }

    // Gets the text in the titlebar layout.
    public String getTitlebarText() {
    	if (strTitleText != null)
    		return strTitleText.toString();
    	
    	return "";
    }

    // Sets the text in the titlebar layout.
    public void setTitlebarText(CharSequence s)
    {
    	if (getTitlebarHeader() != null)
    	{
			TextView view = (TextView) getTitlebarHeader().findViewById(R.id.title);
			if (view != null)
			{
				// manually handle single vs. multi-line
				if (s instanceof SpannableStringBuilder)
					view.setSingleLine(false);
				else
					view.setSingleLine(true);
				
				// The cached text only changes when the title view exists, so getTitlebarText()
				// can lag behind in a layout without one.
				strTitleText = s;
				view.setText(s);
			}
    	}
    }

    // Performs extra action needed when user hits Back button in the titlebar.
    protected void onClickBack(View v) {
    	try { 
    		if (!onBackKeyPressed()) {
    			// getIntExtra falls back to 0, which equals INVALID_APPWIDGET_ID, so a missing
    			// extra skips this branch. When a widget ID is present, MainActivity is brought
    			// up, clearing whatever sits above it in the task, before this activity finishes.
    			if (getIntent().getIntExtra("appWidgetId", 0) != AppWidgetManager.INVALID_APPWIDGET_ID ) {
    				Intent intent = new Intent();
    				intent.setClass(this, MainActivity.class);
    				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    				startActivity(intent);
    			}
    			
    			finish();
    		}
    	} 
    	catch (Throwable e) { 
    		Diagnostics.e(TAG(), e); 
    	} 
    }
    
    // Performs additional action when the user clicks the Back button on the searchbar.
    private void onClickSearchBack() {
    	try { hideSearch(); } catch (Exception e) { Diagnostics.e(TAG(), e); }
    }
    
    // Performs additional actions when the search icon is clicked.  By default the searchbar layout is shown.
    private void onClickSearch() {
    	try { showSearch(); } catch (Exception e) { Diagnostics.e(TAG(), e); }
    }

    // Allows other classes to add items to the hamburger menu.
    protected void onAddOverflowItems(QuickActionPopover qa)
    {
    }
    protected void onClickRefresh(View v) {}
    public void onSearchFilterChanged(String s) {} 
    protected abstract String TAG();
    public abstract OmnitureData getOmnitureData();
     
    public void setActivityLayoutId(int id) {
    	mActivityLayoutID = id;
    }
    
    public View getTitlebarHeader() {
    	return layoutTitlebar;
    }

    @Override
    public void setVideoView(SportsVideoView videoView) {
    	// Passing the same view again keeps it. Only a different, previous view is destroyed.
    	if(playingView != null && !playingView.equals(videoView)) {
    		playingView.destroy(true);
    	}
    	
    	playingView = videoView;    	
    }
    
    @Override
    public void clearVideoView() {
    	playingView = null;
    }
    
    @Override
    public SportsVideoView getPlayingView() {
    	return playingView;
    }

    protected String getNoResultsText() {
    	return "No Results";
    }

    private final Runnable mUpdateTimeTask = new Runnable()
    {
    	public void run()
   		{
        	// This reads the text when it runs, not when it was posted, so it always filters on
        	// the latest input.
        	onSearchFilterChanged(eSearch.getText().toString());
        }
    };
    

    private final View.OnKeyListener mSearchKeyListener = new View.OnKeyListener() {
    	@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if ((event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive())
					imm.hideSoftInputFromWindow(eSearch.getWindowToken(), 0);
			}

			// Returning false lets the EditText and the default handling still receive the key.
			// The keyboard is only hidden on Search or Enter, for both down and up events.
			return false;
		}
	};	
}
