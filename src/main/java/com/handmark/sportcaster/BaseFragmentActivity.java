/*
 * Base activity for the app's screens. onCreate chooses the dark or light theme before the
 * platform creates the activity, may show a splash dialog, turns on hardware acceleration, applies
 * a layout set through setActivityLayoutId, and caches size and density flags from Configuration.
 * The lifecycle hooks open and close the event log, Kochava and comScore sessions. They also point
 * Configuration's activity context at the foreground activity and pause or resume the shared video
 * view only when that view belongs to this activity. attachFragment adds fragments with optional
 * back-stack clearing, and the back and search keys go to overridable hooks first.
 */
package com.handmark.sportcaster;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import com.comscore.analytics.comScore;
import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.EventLog;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionPopover;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.tweetcaster.NewAccountActivity;
import com.handmark.utils.ThemeHelper;
import com.handmark.widget.TelviNexView;

public class BaseFragmentActivity extends ActionBarActivity {

	private final static String TAG = "BaseFragmentActivity";
	
	protected boolean mHasPermanentMenuKey = false;
	protected boolean mIsMediumPhone;
	protected boolean mIsMediumDensity;
	protected boolean mIsXHighDensity;
	protected boolean mIsTabletDevice;   // L or XL
	protected boolean mIsLargeDevice;
	protected boolean mIsXLargeDevice;
	protected boolean mIsPortrait;

	/**
	 * -1 means no layout. It is read only in onCreate, so setActivityLayoutId must be called
	 * before that.
	 */
	private int mActivityLayoutID = -1;

	/** Inflates support-v7's window views in place of androidx appcompat's (see BaseActivity). */
	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs)
	{
		// Uses the view that BaseActivity.supportV7View builds, and falls back to the default
		// inflation when it returns null.
		View v = BaseActivity.supportV7View(this, name, context, attrs);
		return v != null ? v : super.onCreateView(name, context, attrs);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
		// The theme has to be set before super.onCreate so that the views inflated from then on
		// use it.
		ThemeHelper.updateTheme(this);
		if (ThemeHelper.isDarkTheme())
			setTheme(R.style.MyAppThemeDark);
		else
			setTheme(R.style.MyAppThemeLight);

        super.onCreate(savedInstanceState);

        // determine if it is time to display the splash screen
		Context c = SportcasterApp.getAppContext();
		// The splash is shown only when the app context is SportCaster and it asks for one, and it
		// is tagged "splash".
		if (c instanceof SportCaster) {
			if (((SportCaster)c).showSplash()) {
		        DialogSplash splash = new DialogSplash();
		        splash.show(getSupportFragmentManager(), "splash");
			}
		}

        Window window = getWindow();
        int flag = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        // Passing the flag as both value and mask sets only that bit and leaves the other window
        // flags unchanged.
        window.setFlags(flag, flag);
        Configuration.setActivityContext(this);
	
		if (mActivityLayoutID != -1) {
			setContentView(mActivityLayoutID);
		}

		window.setBackgroundDrawable(null);
		
		mIsLargeDevice = Configuration.isLargeLayout();
		mIsXLargeDevice = Configuration.isXLargeLayout();
        mIsTabletDevice = mIsLargeDevice || mIsXLargeDevice;
		mIsPortrait = Configuration.isPortrait();
		mIsMediumPhone = Configuration.isMediumPhone();
		mIsMediumDensity = Configuration.isMediumDensity();
		mIsXHighDensity = Configuration.isXHighDensity();
	
		int versionOS = Build.VERSION.SDK_INT;
		// API 14 and later ask ViewConfiguration, and API 10 or lower is assumed to have the key.
		// API 11 to 13 keep false.
		if(versionOS >= 14) {
			ViewConfiguration vc = ViewConfiguration.get(this);
			mHasPermanentMenuKey = vc.hasPermanentMenuKey();
		} else if (versionOS <= 10) {
			mHasPermanentMenuKey = true;
		}
	}

    /**
     * Synchronized on the activity, so two calls cannot build transactions at the same time. With
     * clear, the whole back stack is popped first and the fragment is added without animation.
     * Otherwise the animations below are applied.
     */
    protected synchronized void attachFragment(BaseFragment frag, int container, boolean slideinright, boolean clear) {
    	if (frag != null) {
    		try {
    	    	Diagnostics.v(TAG, "attachFragment (" + frag.getFragmentName() + ") clr=" + clear + " added=" + frag.isAdded());
    	    	
    	        FragmentManager mgr = getSupportFragmentManager();
    	        FragmentTransaction ft = mgr.beginTransaction();
    	        
    	        // The loop reads the count once and pops that many entries. A pop on an empty stack
    	        // just returns false.
    	        if (clear) {
    	        	// pop all
    	        	for (int i = 0, n = mgr.getBackStackEntryCount(); i < n; i++)
    	        		mgr.popBackStackImmediate();
    	        	ft.add(container, frag, frag.getFragmentName());
    	        } else {
    		        // When slideinright is false, enter and exit get no animation but pop
    		        // transitions still slide.
    		        if (slideinright)
    		            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right);
    		        else
    		            ft.setCustomAnimations(0, 0, R.anim.slide_in_right, R.anim.slide_out_right);
    	        	ft.add(container, frag, frag.getFragmentName());
    	        }
    	        // Only fragments that report back-stack support are recorded, under their fragment
    	        // name.
    	        if (frag.supportsBackStack())
    	        	ft.addToBackStack(frag.getFragmentName());
    	        ft.commit();
    	        // Runs the commit now, so the back-stack count logged next already includes this
    	        // fragment.
    	        mgr.executePendingTransactions();
    	        
    	        int backStackCount = mgr.getBackStackEntryCount();
    	    	Diagnostics.v(TAG, "attachFragment - activity now has backStack size =" + backStackCount);

        	} catch (Throwable t) {
    			// On failure the error is logged and the fragment is simply not attached.
    			Diagnostics.e(TAG, t);
    		}
        }
    }
        
    @Override
    protected void onStart() {
    	try {
            // A failure to start the session is logged and does not stop super.onStart from
            // running.
            EventLog.startSession(this);
    	} catch (Exception e) {
    		Diagnostics.e(TAG, e);
    	}
        super.onStart();
    }

    
    @Override
    protected void onStop() {
        EventLog.endSession(this);
        super.onStop();
    }

    
    @Override
    protected void onResume() {
    	if (Diagnostics.getInstance().isEnabled(3))
    		Diagnostics.i(TAG, "onResume()");
    	super.onResume();
        // Registers this activity as the current context, and onPause clears it again.
        Configuration.setActivityContext(this);
        SportCaster.startKochavaSession();
        comScore.onEnterForeground();

        TelviNexView vv = TelviNexView.getCurrentPlayingView();
        
        if(vv != null){
        	Context context = vv.getContext();
        	
        	// Resumes the playing video view only if this activity owns it, so another activity's
        	// player is left alone.
        	if(this.equals(context))
        		vv.onResume();
        }

        if (NewAccountActivity.showFollowDialog) {
        	// The static flag is cleared before the dialog is shown, so the dialog appears once.
        	NewAccountActivity.showFollowDialog = false;
        	FollowDialog dialog = new FollowDialog(this);
        	dialog.displayFollowDialog();
        }
    }
    
    @Override
    protected void onPause() {
    	if (Diagnostics.getInstance().isEnabled(3))
    		Diagnostics.i(TAG, "onPause()");

    	// Close any quickaction popups left open
    	QuickActionPopover.dismissPopover();
    	
        TelviNexView vv = TelviNexView.getCurrentPlayingView();
        
        if(vv != null){
        	Context context = vv.getContext();
        	
        	if(this.equals(context))
        		vv.onPause();
        }
        
        // Runs before super.onPause so the context is not left pointing at an activity that is
        // leaving the foreground.
        Configuration.setActivityContext(null);
        SportCaster.endKochavaSession();
        comScore.onExitForeground();
    	super.onPause();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean handled = false;
    	
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		// If the hook returns false the key falls through to the platform's handling below.
    		handled = onBackKeyPressed();
    	} else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
    		handled = onSearchKeyPressed();
    	}
        
    	if (!handled)
    		handled = super.onKeyDown(keyCode, event);
    	
    	return handled;
    }

    
   /**
     * Call when a back key is pressed
     * @return true if back key handled by activity
     */
    protected boolean onBackKeyPressed() {
    	// By default the key is not handled, so the platform's back behavior applies.
    	return false;
    }

    
   /**
    * Call when a search key is pressed
    * @return true if search key handled by activity
    */
    protected boolean onSearchKeyPressed() {
    	return false;
    }

    
	public void setActivityLayoutId(int layoutid) {
		mActivityLayoutID = layoutid;
	}

} //  class BaseFragmentActivity
