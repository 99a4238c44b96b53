/*
 * Hosts a game-details screen whose content and behaviour come from a controller built in
 * onCreateBefore. Lifecycle, configuration, back, search, overflow, refresh, ad-targeting and
 * activity-result calls are forwarded to that controller whenever one exists. Every touch first
 * passes through a gesture detector that slides the title bar and the content frame up or down
 * with vertical scrolls, and a scroll that moved them can turn the following ACTION_UP into a
 * cancel. An intent carrying a non-empty url is handed to a web view screen, and this one finishes
 * without building a controller. A new intent destroys the current controller and reruns both
 * creation steps.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Constants;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionPopover;
import com.handmark.sportcaster.BaseActivity;
import com.handmark.sportcaster.DialogSplash;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Utils;
import com.cysario.adlib.AdView;

import java.util.HashMap;

public class GameTracker extends BaseActivity {
    public static final int REQUEST_CODE_EDITFEEDS = 1;
    public static final int GAME_DETAILS_SCORE = 0;
    public static final int GAME_DETAILS_SCHEDULE = 1;
    public static final int GAME_DETAILS_NOTIF = 2;
    public static final int GAME_DETAILS_NEWS = 3;
    protected String mLeague;
    protected BaseGameTrackerController mEventController;
    private View titleBar;
    private View viewFrame;
    /**
     * Float.MAX_VALUE in titleBarHeight means nothing has been measured yet. The first vertical
     * scroll records the title bar height and the frame's starting Y. The starting Y bounds every
     * later downward return, and the height sets the threshold for eating an ACTION_UP.
     */
    private float titleBarHeight = Float.MAX_VALUE;
    private float viewFrameOriginal = Integer.MAX_VALUE;


    /**
     * The layout id is set in the constructor so it is in place before any lifecycle callback of
     * the base activity runs.
     */
    public GameTracker() {
        super();
        setActivityLayoutId(R.layout.game_tracker);
    }

    private GestureDetector gestureDetector;

    /**
     * The gesture detector sees each event first. When its scroll handler moved the views, the
     * event counts as consumed and the view hierarchy never receives it. Otherwise the event goes
     * through normal dispatch, except that one ACTION_UP after such a scroll is rewritten as
     * ACTION_CANCEL, so children do not treat the end of that drag as a tap.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean committed = false;
        if (gestureDetector != null) {
            committed = gestureDetector.onTouchEvent(ev);
        }
        if (!committed) {
            if (ev.getAction() == MotionEvent.ACTION_UP && eatNextUp) {
                eatNextUp = false;
                ev.setAction(MotionEvent.ACTION_CANCEL);
            }
            committed = super.dispatchTouchEvent(ev);
        }
        return committed;
    }

    /**
     * helpOverscroll is the negative Y up to which the title bar and frame may be pushed, computed
     * in onCreateBefore. eatNextUp is set by the scroll handler and cleared by dispatchTouchEvent
     * when it cancels the next ACTION_UP.
     */
    float helpOverscroll = 0;
    boolean eatNextUp = false;

    /**
     * The controller is destroyed and cleared before creation reruns with no saved state. The new
     * intent's extras then pick the league and may redirect to the web view, in which case no
     * controller is built and later forwarded calls do nothing.
     */
    @Override
    public void onNewIntent(Intent intent) {
        Diagnostics.v(TAG(), "onNewIntent" + intent);
        super.onNewIntent(intent);
        if (mEventController != null) {
            mEventController.onDestroy();
            mEventController = null;
        }
        onCreateBefore(null);
        onCreateAfter(null);
    }

    @Override
    public OmnitureData getOmnitureData() {
        if (mEventController != null) {
            return mEventController.getOmnitureData();
        }
        return null;
    }

    @Override
    protected String TAG() {
        return "GameDetails2";
    }

    @Override
    public void onCreateBefore(Bundle savedInstanceState) {
        // The upward limit is minus the sum of the action bar height, the translucent status bar
        // height and 6 dip, so the views can travel up by that combined distance and no further.
        helpOverscroll = -(getResources().getDimension(R.dimen.abc_action_bar_default_height_material) +
                getResources().getDimension(R.dimen.transluclent_status_bar_height) + Utils.getDIP(6));
        titleBar = findViewById(R.id.titlebar_layout);
        viewFrame = findViewById(R.id.view_frame);

        // The listener acts only on scrolls that are more vertical than horizontal, and only when
        // both views and both events exist. Any exception is logged, and the scroll is reported as
        // handled only if a view had already been moved.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                boolean committed = false;
                try {
                    if (titleBar != null && viewFrame != null && e1 != null && e2 != null) {
                        if (Math.abs(distanceY) > Math.abs(distanceX)) {
                            if (titleBarHeight == Float.MAX_VALUE) {
                                titleBarHeight = titleBar.getHeight();
                                viewFrameOriginal = viewFrame.getY();
                            }
                            float currentTitleBarPos = titleBar.getY();
                            float currentRootY = viewFrame.getY();
                            // distanceY is the previous Y minus the current one, so a positive
                            // value means the finger moved up and the content slides up.
                            if (distanceY > 0) { // scrolling up
                                // Nothing moves when the frame sits below its recorded start or
                                // already rests exactly at the upper limit.
                                if (currentRootY > viewFrameOriginal || currentRootY == helpOverscroll) { // too far up
                                    // nothing to do
                                } else {
                                    // Example with helpOverscroll -150, the frame at -130 and
                                    // distanceY 40: -170 is clamped to -150, so the frame never
                                    // passes the limit.
                                    float newY = Math.max(helpOverscroll, viewFrame.getY() - distanceY);
                                    viewFrame.setY(newY);
                                    // The bottom margin becomes viewFrameOriginal plus the new Y,
                                    // so it changes by the same amount as the frame's offset.
                                    int newPad = (int) (viewFrameOriginal + newY);
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewFrame.getLayoutParams();
                                    params.setMargins(0, 0, 0, newPad);
                                    viewFrame.setLayoutParams(params);
                                    committed = true;

                                    // The title bar moves up with the frame only while it is at or
                                    // above its resting position 0, and it uses the same upper
                                    // limit.
                                    if (currentTitleBarPos <= 0) {
                                        float newTB = currentTitleBarPos - distanceY;
                                        newTB = Math.max(helpOverscroll, newTB);
                                        titleBar.setY(newTB);
                                    }
                                }
                            } else {
                                // When scrolling down, the title bar returns toward 0 and the
                                // frame toward its recorded start. Each is clamped with min so a
                                // long drag stops exactly there; for example, a title bar at -30
                                // with distanceY -50 gives min(0, 20) = 0.
                                if (currentTitleBarPos < 0) {
                                    float newTB = currentTitleBarPos - distanceY;
                                    newTB = Math.min(0, newTB);
                                    titleBar.setY(newTB);
                                    committed = true;
                                }
                                if (currentRootY < viewFrameOriginal) {
                                    float newY = viewFrame.getY() - distanceY;
                                    newY = Math.min(viewFrameOriginal, newY);
                                    viewFrame.setY(newY);
                                    int newPad = (int) (viewFrameOriginal + newY);
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewFrame.getLayoutParams();
                                    params.setMargins(0, 0, 0, newPad);
                                    viewFrame.setLayoutParams(params);
                                    committed = true;
                                }
                            }
                            // The next ACTION_UP is eaten only when this scroll moved something
                            // and the total vertical travel since the down event is under
                            // titleBarHeight - helpOverscroll. For a 56 px bar and a limit of
                            // -150, that threshold is 206 px.
                            eatNextUp = committed && Math.abs(e1.getY() - e2.getY()) < titleBarHeight - helpOverscroll;
                        }
                    }
                } catch (Exception e) {
                    Diagnostics.e(TAG(), e);
                }

                return committed;
            }
        });


        // The league code is read from index 5 of the "data" extra and lowercased. Without that
        // extra, mLeague keeps its previous value, which is null on first creation.
        String[] data = getIntent().getStringArrayExtra("data");
        if (data != null) {
            mLeague = data[5];
            if (mLeague != null) {
                mLeague = mLeague.toLowerCase();
            }
            Constants.leagueFromCode(mLeague);
        }

        String url = getIntent().getStringExtra("url");
        if (url != null && url.length() > 0) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("league", mLeague);
            intent.putExtra("title", getIntent().getStringExtra("title"));
            intent.putExtra("url", url);
            startActivity(intent);
            finish();
            return;
        }

        // A non-zero appWidgetId extra shows a splash dialog here and triggers a widget update in
        // onStop; 0 is the default when the extra is absent.
        int appWidgetId = getIntent().getIntExtra("appWidgetId", 0);
        if (appWidgetId != 0) {
            DialogSplash splash = new DialogSplash();
            splash.show(getSupportFragmentManager(), "splash");
        }

        // Base creation and controller setup share one try, so any failure while building the
        // controller is logged and the activity finishes instead of staying half built.
        try {
            super.onCreateBefore(savedInstanceState);
            mEventController = new FootballController(this);
            if (mEventController != null) {
                mEventController.setRootView(findViewById(R.id.view_frame));
                mEventController.onCreateBefore(savedInstanceState);
            }
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
            finish();
        }
    }


    @Override
    public void onCreateAfter(Bundle savedInstanceState) {
        if (mEventController != null) {
            mEventController.onCreateAfter(savedInstanceState);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mEventController != null) {
            mEventController.onResume();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mEventController != null) {
            mEventController.onPause();
        }
    }


    /**
     * The widget update runs before the base onStop, and only for intents carrying a non-zero
     * appWidgetId.
     */
    @Override
    public void onStop() {
        int appWidgetId = getIntent().getIntExtra("appWidgetId", 0);
        if (appWidgetId != 0) {
            SportcasterApp.updateAppWidget(appWidgetId, 2);
        }
        super.onStop();
    }


    @Override
    public void onDestroy() {
        if (mEventController != null) {
            mEventController.onDestroy();
        }
        super.onDestroy();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mEventController != null) {
            mEventController.onConfigurationChanged(newConfig);
        }
    }


    @Override
    protected void onAddOverflowItems(QuickActionPopover qa) {
        if (mEventController != null) {
            mEventController.onAddOverflowItems(qa);
        }
    }


    /**
     * hideSearch is tried first; when it returns true, the controller is not asked. The base
     * handling runs only if neither one consumed the key.
     */
    @Override
    protected boolean onBackKeyPressed() {
        if (hideSearch() || (mEventController != null && mEventController.onHandleBackKey())) {
            return true;
        }
        return super.onBackKeyPressed();
    }

    @Override
    protected void onClickBack(View v) {
        Intent i = getIntent();
        if (i != null) {
            String action = i.getAction();
            if (action != null) {
                if (action.startsWith("com.handmark.sportcaster.PANE")) {
                    // returning to MainActivity regardless of Activity stack
                    Intent intent = new Intent();
                    intent.setClass(this, SportcasterApp.getMainClass());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    return;
                }
            }
        }
        super.onClickBack(v);
    }

    @Override
    public boolean onSearchKeyPressed() {
        return (mEventController != null) ? mEventController.onSearchKeyPressed() : false;
    }

    @Override
    public void onSearchFilterChanged(String filterTxt2) {
        if (mEventController != null) {
            mEventController.onSearchFilterChanged(filterTxt2);
        }
    }


    /**
     * The controller refreshes with a null argument, then the inherited mForceRateLimit flag is
     * set. With no controller, only the flag changes.
     */
    @Override
    protected void onClickRefresh(View v) {
        if (mEventController != null) {
            mEventController.refresh(null);
        }
        mForceRateLimit = true;
    }


    @Override
    protected void onSetLeagueIcon(ImageView iv) {
        iv.setImageResource(Constants.leagueOverviewIconFromCode(mLeague));
    }


    @Override
    public void onSetTargetParams(AdView view, HashMap<String, String> paramMap) {
        if (mEventController != null) {
            mEventController.onSetTargetParams(paramMap);
        }
    }


    /**
     * The ad placement id is the lowercased league code, or null when the intent had no "data"
     * extra.
     */
    @Override
    protected String onSetAdPlacementId() {
        return mLeague;
    }


    /**
     * Results that arrive while the activity is finishing are dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!isFinishing() && mEventController != null) {
            mEventController.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Only the league values 0 and 1 are supported. The string overload first maps a league code
     * to its value through Constants.leagueFromCode.
     */
    public static boolean supportsLeague(int league) {
        if (league == 0 || league == 1) {
            return true;
        }
        return false;
    }

    public static boolean supportsLeague(String league) {
        return supportsLeague(Constants.leagueFromCode(league));
    }

}
