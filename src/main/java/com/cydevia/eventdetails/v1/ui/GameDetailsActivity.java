/*
 * Hosts the game details screen. Callers build the launch Intent through Builder, and onCreate
 * reads those extras back. It sends legacy url launches to a web view, creates a soccer details
 * fragment for soccer leagues, and finishes in every other case. onResume then uses the fragment's
 * toolbar as the action bar, so the fragment must already be attached. The activity also holds the
 * video view that the player registers through the lifecycle container methods; onStop destroys it
 * and refreshes the launching widget, if there is one.
 */
package com.cydevia.eventdetails.v1.ui;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.cydevia.cast.CastUtils;
import com.cydevia.common.CommonBaseActivity;
import com.cydevia.common.TopLevelFragment;
import com.cydevia.data.Configuration;
import com.cydevia.data.Constants;
import com.cydevia.data.WidgetDataCache;
import com.cydevia.data.sports.SportsEvent;
import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.v1.soccer.SoccerGameDetailsFragment;
import com.cydevia.eventdetails.v1.ui.model.GameDetailsSpec;
import com.cydevia.mainscreen.MainActivity;
import com.cydevia.sportcaster.WebViewActivity;
import com.cydevia.utils.OmnitureData;
import com.cydevia.utils.alerttracking.AlertTrackingDetails;
import com.cydevia.uvpvideowrapper.IVideoPlayerLifecycleContainer;
import com.cydevia.uvpvideowrapper.SportsVideoView;
import com.cysario.sclib.R;

public class GameDetailsActivity extends CommonBaseActivity implements OmnitureData.OmnitureDataProvider, IVideoPlayerLifecycleContainer {
    private static final String TAG = "GameDetailsActivity";

    /**
     * Extra keys shared by Builder.getIntent and onCreate; renaming one side alone makes onCreate
     * read defaults or null.
     */
    private static final String EXTRA_GAME_DETAILS_SPEC = "gameDetailsSpec";
    private static final String EXTRA_GAME_DETAILS_TYPE = "type";
    private static final String EXTRA_GAME_DETAILS_TITLE = "title";
    private static final String EXTRA_GAME_DETAILS_EVENT = "sportsevent";

    protected static final String EXTRA_ALERT_TRACKING_DETAILS = "alertTrackingDetails";

    /**
     * Values for the type extra; onCreate defaults to GAME_DETAILS_SCORE and passes the value
     * unchanged to the soccer fragment.
     */
    public static final int GAME_DETAILS_SCORE = 0;
    public static final int GAME_DETAILS_SCHEDULE = 1;
    public static final int GAME_DETAILS_NOTIF = 2;
    public static final int GAME_DETAILS_NEWS = 3;

    /**
     * Set and cleared through the lifecycle container methods; onStop destroys whatever view is
     * still held.
     */
    private SportsVideoView currentVideoView;

    /**
     * Null until onCreate builds or recovers a fragment, and it stays null for unsupported
     * leagues.
     */
    protected TopLevelFragment mBaseGameDetailsFragment;
    protected String mLeague;


    /**
     * Collects launch arguments into an Intent; its context is also what launchActivity starts the
     * activity from.
     */
    public static class Builder {
        private Context context;
        private GameDetailsSpec gameDetailsSpec;
        private String title;
        private int type = GAME_DETAILS_SCORE;
        /**
         * -1 means no widget; getIntent writes the widget extra only for positive ids.
         */
        private int widgetId = -1;
        private SportsEvent sportsEvent;
        private AlertTrackingDetails alertTrackingDetails;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSpec(GameDetailsSpec gameDetailsSpec) {
            this.gameDetailsSpec = gameDetailsSpec;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setWidgetId(int widgetId) {
            this.widgetId = widgetId;
            return this;
        }

        public Builder setEvent(SportsEvent sportsEvent) {
            this.sportsEvent = sportsEvent;
            return this;
        }

        public Builder setAlertTrackingDetails(AlertTrackingDetails alertTrackingDetails) {
            this.alertTrackingDetails = alertTrackingDetails;
            return this;
        }

        /**
         * Spec, type, title and event are always written, even when null; alert details and the
         * widget id are added only when set.
         */
        public Intent getIntent() {
            Intent intent = new Intent(context, GameDetailsActivity.class);
            intent.putExtra(EXTRA_GAME_DETAILS_SPEC, this.gameDetailsSpec);
            intent.putExtra(EXTRA_GAME_DETAILS_TYPE, this.type);
            intent.putExtra(EXTRA_GAME_DETAILS_TITLE, this.title);
            intent.putExtra(EXTRA_GAME_DETAILS_EVENT, this.sportsEvent);
            if (alertTrackingDetails != null) {
                intent.putExtra(EXTRA_ALERT_TRACKING_DETAILS, alertTrackingDetails);
            }
            // The -1 default and zero are both skipped, so onStop reads INVALID_APPWIDGET_ID and
            // leaves widgets alone.
            if (widgetId > 0) {
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, this.widgetId);
            }
            return intent;
        }
    }


    public static void launchActivity(Builder builder) {
        launchActivity(builder, false);
    }


    public static void launchActivity(Builder builder, boolean clearTop) {
        Intent intent = builder.getIntent();
        // FLAG_ACTIVITY_NEW_TASK is what Android requires when startActivity is called from a
        // non-activity context.
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        builder.context.startActivity(intent);
    }

    @Override
    public OmnitureData getOmnitureData() {
        // Null until a fragment exists, for example for an unsupported league.
        return mBaseGameDetailsFragment != null ? mBaseGameDetailsFragment.getOmnitureData() : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_details);

        if (Configuration.shouldForcePortraitOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Intent extras = getIntent();
        if (extras == null) {
            finish();
            return;
        }

        // A launch carrying a url extra opens a web view with the title extra and closes this
        // screen before any spec checks.
        String oldUrl = getIntent().getStringExtra("url");
        if (oldUrl != null && oldUrl.length() > 0) {
            WebViewActivity.Companion.launchActivity(this, oldUrl, extras.getStringExtra(EXTRA_GAME_DETAILS_TITLE), null, false, false);
            finish();
            return;
        }

        int type = extras.getIntExtra(EXTRA_GAME_DETAILS_TYPE, GAME_DETAILS_SCORE);
        final GameDetailsSpec gameDetailsSpec = extras.getParcelableExtra(EXTRA_GAME_DETAILS_SPEC);
        // Without a spec there is nothing to show, so the activity closes.
        if (gameDetailsSpec == null) {
            finish();
            return;
        }

        mLeague = gameDetailsSpec.getLeague();
        if (mLeague != null) {
            // leagueFromCode receives the lowercase form; a null league is passed on as null.
            mLeague = mLeague.toLowerCase();
        }

        int leagueInt = Constants.leagueFromCode(mLeague);

        SportsEvent sportsEvent = extras.getParcelableExtra(EXTRA_GAME_DETAILS_EVENT);

        // Recover the existing fragment instance when the activity is recreated.
        if (savedInstanceState != null) {
            mBaseGameDetailsFragment = (TopLevelFragment) getSupportFragmentManager().findFragmentById(R.id.game_details_fragment);
        }

        // On recreation the restored fragment is reused, so a new one is built only when none was
        // found.
        if (mBaseGameDetailsFragment == null) {
            try {
                // Only soccer leagues get a fragment; any other league leaves it null and reaches
                // the finish branch.
                if (Constants.isSoccerLeague(leagueInt)) {
                    mBaseGameDetailsFragment = SoccerGameDetailsFragment.newInstance(gameDetailsSpec, sportsEvent, type);
                }

                // If we don't support this game type, log it and exit
                if (mBaseGameDetailsFragment != null) {
                    try {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.game_details_fragment, mBaseGameDetailsFragment);
                        // commitNow adds the fragment before onCreate returns, so onResume can ask
                        // it for its toolbar.
                        transaction.commitNow();
                    }
                    catch (Exception e) {
                        // A failed transaction is only logged and the activity stays open.
                        Diagnostics.e(TAG, e);
                    }
                }
                else {
                    Diagnostics.e(TAG, "GameDetailsActivity does not support this league");
                    finish();
                }
            }
            catch (Exception e) {
                // A failure while building the fragment closes the activity.
                Diagnostics.e(TAG, e);
                finish();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_game_details_activity, menu);

        CastUtils.INSTANCE.setupCasting();
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // When this is the only activity in its task, the main screen is started first so
        // up-navigation lands there.
        if (isTaskRoot()) {
            MainActivity.Companion.launchActivity(this);
        }

        finish();

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!isFinishing() && mBaseGameDetailsFragment != null) {
            //Set the toolbar
            if (getSupportActionBar() == null) {
                Toolbar toolbar = mBaseGameDetailsFragment.getToolbar();
                if (toolbar != null) {
                    setSupportActionBar(toolbar);

                    ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setHomeButtonEnabled(true);
                        actionBar.setHomeAsUpIndicator(R.drawable.ic_ab_back);
                        actionBar.setDisplayHomeAsUpEnabled(true);
                        actionBar.setDisplayShowTitleEnabled(false);
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        if (currentVideoView != null) {
            // Tears down any video that is still held once the screen stops.
            currentVideoView.destroy(true);
        }

        // The extra exists only when Builder got a positive id, so other launches skip the widget
        // refresh.
        int widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            WidgetDataCache.getInstance().updateWidget(this, widgetId, true);
        }

        super.onStop();
    }

    @Override
    public void setVideoView(SportsVideoView videoView) {
        this.currentVideoView = videoView;
    }

    @Override
    public void clearVideoView() {
        this.currentVideoView = null;

    }

    @Override
    public SportsVideoView getPlayingView() {
        return currentVideoView;
    }

    @Override
    public void onBackPressed() {
        // As task root it starts the main screen and finishes, then still runs the default back
        // handling.
        if (isTaskRoot()) {
            MainActivity.Companion.launchActivity(this);
            finish();
        }
        super.onBackPressed();
    }
}
