/*
 * Hosts the detail screen of a single game or event and delegates nearly all work to a
 * sport-specific EventController chosen from the league code in the launch intent. When a "url"
 * extra is present, onCreateBefore forwards to WebViewActivity and finishes. Otherwise it reads
 * the league code, builds the matching controller, attaches it to the view_frame root and starts
 * it. Lifecycle callbacks, search, back, refresh, overflow menu, ad targeting and activity results
 * are passed to the controller whenever one exists, and skipped when none does. onNewIntent tears
 * the controller down and repeats the creation steps for the new intent.
 */
package com.handmark.sportcaster;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionPopover;
import com.handmark.sportcaster.viewcontroller.BaseballEventController;
import com.handmark.sportcaster.viewcontroller.BasketballEventController;
import com.handmark.sportcaster.viewcontroller.EventController;
import com.handmark.sportcaster.viewcontroller.FootballEventController;
import com.handmark.sportcaster.viewcontroller.GolfEventController;
import com.handmark.sportcaster.viewcontroller.HockeyEventController;
import com.handmark.sportcaster.viewcontroller.RaceEventController;
import com.handmark.sportcaster.viewcontroller.SoccerEventController;
import com.handmark.utils.OmnitureData;
import com.cysario.adlib.AdView;

import java.util.HashMap;

public class GameDetails extends BaseActivity
{
	public static final int REQUEST_CODE_CALENDAR = 1000;

	public static final int GAME_DETAILS_SCORE = 0;
    public static final int GAME_DETAILS_SCHEDULE = 1;
    public static final int GAME_DETAILS_NOTIF = 2;
    public static final int GAME_DETAILS_NEWS = 3;
    
    /**
     * Null until onCreateBefore picks a controller. It stays null on the url path, when the "data"
     * extra is missing, or for an unmapped league, which is why every forwarding method checks for
     * null.
     */
    protected EventController mEventController;
    /**
     * Lower-cased league code from the sixth entry of the "data" extra; null when that extra is
     * absent.
     */
    protected String mLeague;
    
	public GameDetails()
	{
        // The layout id is handed to the base activity at construction, before any lifecycle
        // callback runs.
        setActivityLayoutId(R.layout.game_details);
    }

    @Override
	public void onNewIntent(Intent intent)
    {
        Diagnostics.v(TAG(), "onNewIntent" + intent );
        super.onNewIntent(intent);

        // The old controller is destroyed and cleared before the creation steps run again, so the
        // new intent starts with no controller.
        if (mEventController != null) {
            mEventController.onDestroy();
            mEventController = null;
        }

        // Passing null means no saved state is restored for the new intent.
        onCreateBefore(null);
		onCreateAfter(null);
    }

    @Override
    public OmnitureData getOmnitureData() {
        return mEventController != null ? mEventController.getOmnitureData() : null;
    }

    @Override
    protected String TAG() {
        return "GameDetails";
    }

    @Override
	public void onCreateBefore(Bundle savedInstanceState)
	{
        if(!Configuration.isTabletLayout()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        int league;

        String[ ] parms = getIntent().getStringArrayExtra("data");
        // The array must hold at least six entries; this read sits outside the try, so a shorter
        // array is not caught here. Without the extra, league is -1 and no controller case
        // matches.
        if( parms != null ) {
            mLeague = parms[5];
            if(mLeague != null) mLeague = mLeague.toLowerCase();
            league = Constants.leagueFromCode(mLeague);
        } else {
            league = -1;
        }

        String url = getIntent().getStringExtra("url");
        // A non-empty url turns this launch into a hop to WebViewActivity: the league and title
        // are passed along, and this activity finishes without creating a controller or calling
        // the base onCreateBefore.
        if(url != null && url.length() > 0) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("league", mLeague);
            intent.putExtra("title", getIntent().getStringExtra("title"));
            intent.putExtra("url", url);
            startActivity(intent);
        	this.finish();
        }else {
            // Screens whose smallest width is under 600dp stay portrait even when the tablet
            // layout is in use.
            if (Configuration.getSwDp() < 600) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
	        
	        int appWidgetId = getIntent().getIntExtra("appWidgetId", 0);
	        // Show  splash screen if this is from widget 
	        if (appWidgetId != 0) {
	            DialogSplash didSplash = new DialogSplash();
	            didSplash.show(getSupportFragmentManager(), "splash");
	        }
	        
	        try {
                super.onCreateBefore(savedInstanceState);
                // pick the controller matching the league's sport
                switch (league) {
                case 0:
                case 1:
                    mEventController = new FootballEventController(this);
                    break;
                case 3:
                    mEventController = new BaseballEventController(this);
                    break;
                case 4:
                case 5:
                    mEventController = new BasketballEventController(this);
                    break;
                case 2:
                    mEventController = new HockeyEventController(this);
                    break;
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 32:
                    mEventController = new SoccerEventController(this);
                    break;
                case 29:
                    mEventController = new GolfEventController(this);
                    break;
                case 13:
                case 14:
                    mEventController = new RaceEventController(this);
                    break;
                }

                // League codes not listed above leave no controller and skip this block; the root
                // view is attached before the controller's own onCreateBefore runs.
                if (mEventController != null) {
                    View root = findViewById(R.id.view_frame);
                    mEventController.setRootView(root);
                    mEventController.onCreateBefore(savedInstanceState);
                }

	        } catch (Exception e) {
	        	// Any failure in the base or controller setup is logged, and the activity closes.
	        	Diagnostics.e(TAG(), e);
				finish();
	        }
        }
	}
	
    @Override
	public void onCreateAfter(Bundle savedInstanceState)
	{
        if (mEventController != null) {
            mEventController.onCreateAfter(savedInstanceState);
        }
	}

    @Override
	public void onResume()
	{
		super.onResume();
        if (mEventController != null) {
            mEventController.onResume();
        }
	}

    @Override
	public void onPause()
	{
		super.onPause();
        if (mEventController != null) {
            mEventController.onPause();
        }
	}

    @Override
	public void onStop() {
	
		// Only a launch from a widget carries a non-zero appWidgetId; that widget is then updated
		// through SportcasterApp.updateAppWidget with 2 as the second argument.
		int appWidgetId = getIntent().getIntExtra("appWidgetId", 0);
	    if (appWidgetId != 0) {
	    	SportcasterApp.updateAppWidget(appWidgetId, 2);
	    }
		super.onStop();
	}

    @Override
	public void onDestroy()
	{
        if (mEventController != null) {
            mEventController.onDestroy();
        }
		super.onDestroy();
	}

    @Override
	public void onConfigurationChanged(android.content.res.Configuration config) {
		super.onConfigurationChanged(config);
        if (mEventController != null) {
            mEventController.onConfigurationChanged(config);
        }
	}

    @Override
    protected void onAddOverflowItems(QuickActionPopover qa) {
        if (mEventController != null) {
            mEventController.onAddOverflowItems(qa);
        }
    }

    @Override
    protected boolean onBackKeyPressed() {
        // The back key is consumed when hideSearch closes an open search or the controller handles
        // the key; only when neither does is the default back behaviour used. hideSearch runs
        // first, so an open search closes before the controller sees the key.
        if (!hideSearch() && (mEventController == null || !mEventController.onHandleBackKey())) {
            return super.onBackKeyPressed();
        }
        return true;
    }

    @Override
    protected void onClickBack(View view) {
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            if (action != null && action.startsWith("com.handmark.sportcaster.PANE")) { //pane-launched details go back to the main screen
                // CLEAR_TOP brings an existing main-screen activity forward and removes the
                // activities above it; this one then finishes.
                intent = new Intent();
                intent.setClass(this, SportcasterApp.getMainClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return;
            }
        }
        super.onClickBack(view);
    }

        @Override
	public boolean onSearchKeyPressed() {
		// Without a controller, the search key is reported as not handled.
		return mEventController != null ? mEventController.onSearchKeyPressed() : false;
	}

    @Override
	public void onSearchFilterChanged(String filter){
        if (mEventController != null) {
            mEventController.onSearchFilterChanged(filter);
        }
	}
    
    @Override
    protected void onClickRefresh(View view) {
        if (mEventController != null) {
            mEventController.refresh(null);
        }
        // mForceRateLimit is set after the controller's refresh call, and it is set even when
        // there is no controller.
        mForceRateLimit = true;
    }
    
    @Override
	protected void onSetLeagueIcon(ImageView imageView) {
		// Uses the league code, which is null when no "data" extra was given.
		imageView.setImageResource(Constants.leagueOverviewIconFromCode(mLeague));
	}

    @Override
    public void onSetTargetParams(AdView adView, HashMap<String, String> targetParams) {
        if (mEventController != null) {
            mEventController.onSetTargetParams(targetParams);
        }
    }
    
    @Override
    protected String onSetAdPlacementId() {
        // The league code doubles as the ad placement id.
        return mLeague;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Results that arrive while the activity is finishing are dropped instead of reaching the
    	// controller.
    	if( !isFinishing() ) {
            if (mEventController != null) {
                mEventController.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

}
