/*
 * Shows a whole tournament bracket on one screen: four region cells, two final-four games and the
 * championship game, all drawn from a PickListCache. The constructor picks a sponsor image and a
 * tracking URL by bracket type. It then either creates a bracket on the server and loads its pick
 * list, or loads the pick list directly. A loaded cache goes through setCache, which posts a
 * UI-thread task that sets the title and, for a non-empty cache, calls updateBracketUI.
 * updateBracketUI reads views under mRootView, so onCreateBefore must have inflated the layout
 * first. Tapping a region opens BracketRegionFragment, and a pick broadcast makes the next
 * onResume redraw.
 */
package com.cydevia.fantasy;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequest;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.BaseFragmentActivity;
import com.handmark.sportcaster.FragmentActivity;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.sportcaster.viewcontroller.BaseController;
import com.handmark.utils.LogoCallback;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cysario.sclib.R;

import java.util.Locale;

/**
 * Serves as a PickListCache.CacheProvider by exposing pickListCache, and as an analytics data
 * provider by exposing the page-state object that each updateBracketUI pass builds.
 */
public class V2AllRegionsController extends BaseController implements PickListCache.CacheProvider, OmnitureData.OmnitureDataProvider {

    /**
     * Log tag for every Diagnostics call in this class.
     */
    private static final String TAG = "V2AllRegionsController";

    /**
     * Passed unchanged to each region screen under the "codeitem" key.
     */
    private ScCode mCode;
    /**
     * Looked up and styled in onCreateBefore; their text is set to upper-cased region names on
     * each updateBracketUI pass.
     */
    private TextView region1Label, region2Label, region3Label, region4Label;
    /**
     * Source of the league, bracket number, team id and type, and also parcelled into each region
     * screen. After a bracket is created its bracket_number property is overwritten.
     */
    private FantasyTeam fantasyTeam;
    /**
     * Copied from the team in the constructor. mNumber can be replaced by the create response, and
     * refreshBracket forces mType to "opc" for the free bracket league.
     */
    private String mLeagueid, mNumber, mTeamid, mType;
    /**
     * Set from a finished GamePickListRequest through setCache, and replaced in onResume by the
     * pending cache (edit mode) or the shared instance. It is null until one of these runs.
     */
    private PickListCache pickListCache;
    /**
     * Held by setCache while it assigns pickListCache; no other method in this class takes it.
     */
    private final Object csLock = new Object();
    /**
     * Set once a GamePickListRequest is queued and cleared in that request's listener; while it is
     * true, refreshBracket returns without queuing another load.
     */
    private boolean bUpdateRunning = false;
    /**
     * Raised by the pick broadcast and consumed by onResume, which redraws once and clears it.
     */
    private boolean bChangesMade = false;
    /**
     * True once CreateBracketRequest succeeds; the following refresh then broadcasts a
     * teams-updated intent so other screens can reload.
     */
    private boolean bCreated = false;
    /**
     * Drawable chosen in the constructor by bracket type and theme; setCache puts it on the top
     * sponsor image when the cache has games.
     */
    private int sponsorResId = 0;
    /**
     * Rebuilt and tracked on every updateBracketUI pass; it stays null until the first pass.
     */
    private OmnitureData omnitureData;
    /**
     * Built once per controller with the construction time formatted into it, then requested on
     * every onResume; it stays null when the constructor gets no team.
     */
    private StringBuilder tracking_url;

    /**
     * With a null team no fields besides mCode are set and no request is queued. Otherwise the
     * sponsor is chosen first, then either the create-then-load path or the load path starts.
     */
    public V2AllRegionsController(BaseFragment fragment, ScCode code, FantasyTeam team, boolean bCreateNew) {
        super(fragment);
        mCode = code;
        if(team != null) {
            fantasyTeam = team;
            mLeagueid = fantasyTeam.getLeagueId();
            mNumber = fantasyTeam.getBracketNumber();
            mTeamid = fantasyTeam.getID();
            // The type string decides the sponsor, the tracking URL and the request type sent to
            // the server.
            mType = fantasyTeam.getPropertyValue("type");

        	// "opc" takes one tracking-URL resource and sponsor pair; every other type value takes
        	// the "opm" URL and the other pair.
        	if (mType.equals("opc")) {
        		// The only format argument is System.currentTimeMillis() as a decimal string, so
        		// every controller instance builds a URL that differs by its construction time.
        		tracking_url = new StringBuilder(String.format(Locale.getDefault(),
						fragment.getString(R.string.brackets_opc_sponsor_tracking_url),
						Long.toString(System.currentTimeMillis())));

				// The theme is read once here, so a later theme switch does not change
				// sponsorResId for this controller.
				if (ThemeHelper.isDarkTheme()) {
					sponsorResId = R.drawable.infiniti_dark;
				} else {
					sponsorResId = R.drawable.infiniti_light;
				}
			} else {
        		tracking_url = new StringBuilder(String.format(Locale.getDefault(),
						fragment.getString(R.string.brackets_opm_sponsor_tracking_url),
						Long.toString(System.currentTimeMillis())));

				if (ThemeHelper.isDarkTheme()) {
					sponsorResId = R.drawable.att_dark;
				} else {
					sponsorResId = R.drawable.att_light;
				}
			}

            // bCreateNew decides whether the server must first make a bracket (createBracket,
            // which ends in refreshBracket) or whether the existing one is loaded straight away.
            if (bCreateNew) {
                createBracket();
            } else {
                refreshBracket();
            }
        }
    }

    /**
     * Queues a CreateBracketRequest for this league and type. On success the listener records the
     * bracket number, schedules a user-teams reload, writes the number to the team and loads the
     * pick list. On failure it toasts the reason and closes the hosting activity.
     */
    private void createBracket() {
        HttpRequestListener listener = new HttpRequestListener() {
            @Override
            public void onStartProgress(ServerBase ps) {
            }

            @Override
            public void onFinishedProgress(final ServerBase ps, int completionCode) {
                // Success path: the response is read as a CreateBracketRequest to get the new
                // number.
                if (!ps.isResponseError()) {
                    // Must be set before refreshBracket below so that its completion sends the
                    // teams-updated broadcast.
                    bCreated = true;
                    mNumber = ((CreateBracketRequest)ps).getBracketNumber();
                    // Fallback when the server sends no number: the next number is bracket count
                    // plus one. For example, a count of 2 gives "3". For "opc" only 1 to 3 are
                    // accepted, so a count of 3 gives 4, which is rejected, and mNumber stays
                    // null. Other types take any count plus one.
                    if (mNumber == null) {
                        Diagnostics.e(TAG, "no bracket number returned on CreateBracketRequest!");
                        int number = fantasyTeam.getBracketCount() + 1;
                        if (mType.equals("opc")) {
                            if (number <= 3) {
                                mNumber = Integer.toString(number);
                            }
                        } else {
                            mNumber = Integer.toString(number);
                        }
                    }

                    // Queues a FantasyUserTeamsRequest with no listener, posted with a delay
                    // argument of 2000, so the user's team list is fetched again after the new
                    // bracket exists.
                    SportCaster.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            RunnableManager.getInstance().pushRequest(new FantasyUserTeamsRequest(null));
                        }
                    }, 2000);

                    // Stores the chosen number on the team, so the parcelled team handed to region
                    // screens carries the new bracket's number.
                    fantasyTeam.setProperty("bracket_number",mNumber);

                    // Loads the pick list for the bracket just created, using the mNumber settled
                    // above.
                    refreshBracket();

                } else {
                    // The failure handling runs as a posted runnable because it shows a Toast and
                    // may finish an activity.
                    SportCaster.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String message = ps.getResponeString();
                                // Message fallback: the response body if it has text. Otherwise
                                // "Network not connected." when offline, or else the numeric
                                // response code as text, for example "500".
                                if (message == null || message.length() == 0) {
                                    if (!Utils.isNetworkConnected()) {
                                        message = "Network not connected.";
                                    } else {
                                        message = String.valueOf(ps.getResponseCode());
                                    }
                                }
                                // Uses the current activity context rather than this controller's
                                // context. Only a BaseFragmentActivity is finished, so other hosts
                                // keep running after the toast.
                                Context c = Configuration.getActivityContext();
                                if (c != null) {
                                    Toast.makeText(c, "Unable to create bracket: " + message, Toast.LENGTH_LONG).show();
                                    if (c instanceof BaseFragmentActivity) ((BaseFragmentActivity) c).finish();
                                }
                            } catch (Exception e) {
                                // Any exception while reporting the failure is only logged.
                                Diagnostics.e(TAG, e);
                            }
                        }
                    });
                }
            }
        };
        // The create request carries only the league id and type; the listener above does all
        // follow-up work.
        RunnableManager.getInstance().pushRequest(new CreateBracketRequest(listener, mLeagueid, mType));
    }


    /**
     * Queues a GamePickListRequest for the current league, bracket number, team and type. Its
     * listener hands the result to setCache and tells a hosting BracketRegionFragment, or toasts
     * and closes the activity on error.
     */
    private void refreshBracket() {
        // Keeps a second load from starting while one is in flight; the call is logged and
        // dropped, not queued.
        if (bUpdateRunning) {
            Diagnostics.w(TAG, "refreshBracket(), bUpdateRunning=true");
            return;
        }
        HttpRequestListener listener = new HttpRequestListener() {
            @Override
            public void onStartProgress(ServerBase ps) {
            }

            @Override
            public void onFinishedProgress(final ServerBase ps, int completionCode) {
                // The whole result is dropped when the controller no longer has a fragment.
                if(getFragment() != null) {
                    // Cleared before the result is handled, so a refresh started from the code
                    // below is not blocked.
                    bUpdateRunning = false;
                    // Only after createBracket succeeded; a plain reload does not broadcast.
                    if (bCreated) {
                        Context c = SportcasterApp.getAppContext();
                        c.sendBroadcast(new Intent("com.handmark.sportcaster.CYDEVIA_TEAMS_UPDATED"));
                    }
                    if (!ps.isResponseError()) {
                        // setCache stores the cache and posts the UI update; the redraw itself
                        // happens on a later UI-thread turn.
                        setCache(((GamePickListRequest)ps).getCache());

                        BaseFragment f = getFragment();
                        // Lets a region fragment hosting this controller react to the new pick
                        // list; any other fragment type gets no call.
                        if(f instanceof BracketRegionFragment) (((BracketRegionFragment)f)).onPickListUpdated();
                    } else {
                        // Same message fallback as the create failure, but with this controller's
                        // own context and the "Unable to load bracket" wording.
                        SportCaster.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String message = ps.getResponeString();
                                    if (message == null || message.length() == 0) {
                                        if (!Utils.isNetworkConnected()) {
                                            message = "Network not connected.";
                                        } else {
                                            message = String.valueOf(ps.getResponseCode());
                                        }
                                    }
                                    Context c = getContext();
                                    if (c != null) {
                                        Toast.makeText(c, "Unable to load bracket: " + message, Toast.LENGTH_LONG).show();
                                        if (c instanceof BaseFragmentActivity)
                                            ((BaseFragmentActivity) c).finish();
                                    }
                                } catch(Exception e) {
                                    Diagnostics.e(TAG, e);
                                }
                            }
                        });
                    }
                }
            }
        };
        // Once forced here, mType stays "opc" for this controller, so the team_key lookup,
        // cache.setType in setCache and the analytics state all use it.
        if (mLeagueid != null && mLeagueid.equals("freebracketchallenge.1")) {
            mType = "opc"; // the free bracket league always uses the OPC type
        }
        // Only "opc" requests carry the team's team_key property; every other type sends null.
        String team_key = null;
        if (mType.equals("opc"))
            team_key = fantasyTeam.getPropertyValue("team_key");
        // mNumber may be null here when a created bracket got no number and the "opc" fallback
        // rejected it.
        RunnableManager.getInstance().pushRequest(new GamePickListRequest(listener, mLeagueid, mNumber, mTeamid, mType, team_key));
        // Set only after the request is queued; the listener clears it when the result comes back.
        bUpdateRunning = true;
    }

    /**
     * Replaces everything under mRootView with a freshly inflated all-regions layout. It styles
     * the final-four label, the four region labels and the message view, and wires tap and
     * long-press handlers on the four region cells. onConfigurationChanged calls it again on
     * tablet layouts, so it must be safe to repeat.
     */
    @Override
    public void onCreateBefore(Bundle savedInstanceState) {
        // Clearing first means a repeat call replaces the old layout instead of stacking a second
        // copy.
        ViewGroup frame = (ViewGroup)mRootView;
        frame.removeAllViews();
        // Inflated without a parent and then added by hand, so the layout's root takes the frame's
        // default layout params.
        View contentview = LayoutInflater.from(getContext()).inflate(R.layout.mybrackets_all_regions_v2, null);
        ThemeHelper.setBackgroundColor(contentview);
        frame.addView(contentview);

        TextView tv = (TextView)contentview.findViewById(R.id.finalfour_label);
        tv.setTypeface(Configuration.getProximaNovaRegFont());
        ThemeHelper.setPrimaryTextColor(tv);

        region4Label = (TextView)contentview.findViewById(R.id.region4_label);
        region4Label.setTypeface(Configuration.getProximaNovaRegFont());
        ThemeHelper.setAccentTextColor(region4Label);

        region1Label = (TextView)contentview.findViewById(R.id.region1_label);
        region1Label.setTypeface(Configuration.getProximaNovaRegFont());
        ThemeHelper.setAccentTextColor(region1Label);

        region3Label = (TextView)contentview.findViewById(R.id.region3_label);
        region3Label.setTypeface(Configuration.getProximaNovaRegFont());
        ThemeHelper.setAccentTextColor(region3Label);

        region2Label = (TextView)contentview.findViewById(R.id.region2_label);
        region2Label.setTypeface(Configuration.getProximaNovaRegFont());
        ThemeHelper.setAccentTextColor(region2Label);

        // Looked up through mRootView, not contentview; after addView both reach the same tree.
        // setCache also finds this view under mRootView for the empty-cache warning.
        TextView tv1 = (TextView)mRootView.findViewById(R.id.message);
        tv1.setTypeface(Configuration.getProximaNovaRegFont());
        ThemeHelper.setPrimaryTextColor(tv1);

        // Region "4": a tap opens its region screen as is, and a long press opens it with
        // plusround, which asks showRegion for the round2 selection.
        View region = contentview.findViewById(R.id.region4);
        region.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegion(v.getContext(), "4", false);
            }
        });
        // Long-press shortcuts are attached only when the device is not extra-large; on
        // extra-large devices a long press does nothing here.
        if (!mIsXLargeDevice) {
            region.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showRegion(v.getContext(), "4", true);
                    return true;
                }
            });
        }

        // Region "3", wired the same way as region 4.
        region = contentview.findViewById(R.id.region3);
        region.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegion(v.getContext(), "3", false);
            }
        });
        if (!mIsXLargeDevice) {
            region.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showRegion(v.getContext(), "3", true);
                    return true;
                }
            });
        }

        // Region "2", wired the same way.
        region = contentview.findViewById(R.id.region2);
        region.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegion(v.getContext(), "2", false);
            }
        });
        if (!mIsXLargeDevice) {
            region.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showRegion(v.getContext(), "2", true);
                    return true;
                }
            });
        }

        // Region "1", wired the same way.
        region = contentview.findViewById(R.id.region1);
        region.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegion(v.getContext(), "1", false);
            }
        });
        if (!mIsXLargeDevice) {
            region.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showRegion(v.getContext(), "1", true);
                    return true;
                }
            });
        }
    }

    /**
     * Returns null until updateBracketUI has run at least once.
     */
    @Override
    public OmnitureData getOmnitureData() {
        return omnitureData;
    }

    /**
     * Chooses which cache to show, redraws if a pick broadcast came in while paused, and requests
     * the sponsor tracking URL again.
     */
    @Override
    public void onResume() {
        // The "brfEditMode" preference defaults to false, giving the shared instance.
        boolean bEdit = Preferences.getSimplePref("brfEditMode", false);
        // In edit mode the pending cache replaces whatever setCache stored earlier; otherwise the
        // shared instance does.
        if (bEdit)
            pickListCache = PickListCache.getPendingCache();
        else
            pickListCache = PickListCache.getInstance();
        if(bChangesMade) { // want to update changes all regions display
            // Runs after pickListCache was just reselected above, so the redraw shows the cache
            // that matches the current edit mode.
            updateBracketUI();
            bChangesMade = false;
        }

        if (tracking_url != null) {
        	// A listener-less request is queued on every resume, so each return to this screen
        	// counts again.
        	RunnableManager.getInstance().pushRequest(new HttpRequest(tracking_url.toString()));
		}
    }

    /**
     * Tablet layouts change shape, so the layout is rebuilt and the current cache is redrawn
     * through setCache. Phones keep their views and only schedule a redraw.
     */
    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        if (Configuration.isTabletLayout()) {
            onCreateBefore(null);
            // If no cache has been set yet, setCache ignores the null and the rebuilt layout stays
            // empty until a load finishes.
            setCache(pickListCache); // will call updateBracketUI()
        } else {
            // Posted with a delay argument of 100 rather than run at once.
            SportCaster.postRunnable(new Runnable() {
                @Override
                public void run() {
                    updateBracketUI(); // to make team pair views layout properly
                }
            }, 100);
        }
    }

    @Override
    public void setReceiverFilters(IntentFilter filter) {
        // Adds the pick action only while the filter has no actions yet, so repeated calls do not
        // add duplicates.
        if (!hasFilterActions()) {
            Diagnostics.d(TAG, "setReceiverFilters");
            filter.addAction("com.handmark.sportcaster.CYDEVIA_BRACKET_PICK");
        }
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        // Only the bracket-pick action sets the flag; any other action is ignored.
        if (intent.getAction().equals("com.handmark.sportcaster.CYDEVIA_BRACKET_PICK")) {
            bChangesMade = true; // do delayed refresh in onResume
        }
    }

    /**
     * Starts FragmentActivity hosting BracketRegionFragment, passing the region, the parcelled
     * team and the code item. With plusround, "selection" is set to "true" and the round is
     * "championship" for the championship region or "round2" for any other. For example, region
     * "3" with plusround gives round "round2". The championship cell also calls this with
     * "finalfour" on a tap.
     */
    private void showRegion(Context context, String region, boolean plusround) {
        try {
            Intent intent = new Intent(context, FragmentActivity.class);
            intent.putExtra("classname", BracketRegionFragment.class.getName());
            intent.putExtra("activity-layout-id", R.layout.bracket_activity);
            Bundle bundle = new Bundle();
            bundle.putString("region", region);
            bundle.putParcelable("fantasyTeam", fantasyTeam);
            if (plusround) {
                bundle.putString("selection", "true");
                if (region.equals("championship"))
                    bundle.putString("round", "championship");
                else
                    bundle.putString("round", "round2");
            }
            bundle.putParcelable("codeitem", mCode);
            intent.putExtra("arguments", bundle);
            // Any failure building or starting the intent is logged and the screen stays put.
            startActivity(intent);
        } catch(Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    /**
     * Ignores a null cache. Otherwise stores it under csLock and posts a UI-thread task that sets
     * the title and either reveals and draws the bracket or shows the cache's warning message.
     */
    public void setCache(final PickListCache cache) {
        synchronized (csLock) {
            if (cache != null) {
                pickListCache = cache;

                SportCaster.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Title is the team name, plus " (n)" when the bracket number is
                            // non-empty and not "1". For example, name "Picks" with number "2"
                            // gives "Picks (2)", and number "1" gives "Picks".
                            StringBuilder sb = new StringBuilder(fantasyTeam.getPropertyValue("name"));
                            String bracket_number = fantasyTeam.getBracketNumber();
                            if (bracket_number.length() > 0 && !bracket_number.equals("1")) {
                                sb.append(" (");
                                sb.append(bracket_number);
                                sb.append(")");
                            }
                            getFragment().setTitlebarText(sb.toString());
                            // An empty cache only gets its warning text; content_layout and the
                            // message view keep their visibility.
                            if (cache.size() != 0) {
                                mRootView.findViewById(R.id.content_layout).setVisibility(View.VISIBLE);
                                mRootView.findViewById(R.id.message).setVisibility(View.GONE);
                                // The cache learns this controller's type, which may have been
                                // forced to "opc" in refreshBracket, before anything is drawn from
                                // it.
                                cache.setType(mType);
                                ImageView sponsor = (ImageView)mRootView.findViewById(R.id.sponsor_branding_top);
                                sponsor.setImageResource(sponsorResId);
                                // Drawing happens only after the content is visible and the
                                // sponsor is set.
                                updateBracketUI();
                            } else {
                                TextView message = (TextView)mRootView.findViewById(R.id.message);
                                // The warning text comes from the cache itself.
                                message.setText(cache.getWarningMessage());
                            }
                        } catch(Exception e) {
                            Diagnostics.e(TAG, e);
                        }
                    }
                });
            }

        }
    }

    @Override
    public PickListCache getCurrentCache() {
        // May be null before any load finishes or before onResume picks a cache.
        return pickListCache;
    }

    /**
     * Walks every game in pickListCache and draws it. Game ids double as view tags, so regional
     * games go to their TeamPairView. Games "5-5-1" and "5-5-2" fill the final-four cells, and
     * "5-6-1" fills the championship cell. Before the bracket locks, picks are highlighted; after
     * it locks, each side shows scheduled, correct or wrong from the feeding game's status and
     * result.
     */
    private void updateBracketUI() {
        try {
            // Decides the whole drawing mode for this pass: pick highlighting when unlocked,
            // tournament results when locked.
            boolean bLocked = pickListCache.isLocked();
            // set by the two final four games, decides whether the championship view is clickable
            boolean bChampionshipGame = false;

            // The analytics state name also depends on the lock, so the same screen reports as two
            // different states.
            String tag = "make picks view full bracket";
            if (pickListCache.isLocked())
                tag = "in tournament bracket view full bracket";
            // Created and tracked on every redraw, so each redraw sends one state-tracking call.
            omnitureData = OmnitureData.newInstance(tag, null, mType);
            omnitureData.trackState();

            // Upper-casing with Locale.US keeps region names the same on any device locale, for
            // example when a Turkish locale would map "i" to a dotted capital.
            region1Label.setText(PickListCache.getRegionName("1").toUpperCase(Locale.US));
            region2Label.setText(PickListCache.getRegionName("2").toUpperCase(Locale.US));
            region3Label.setText(PickListCache.getRegionName("3").toUpperCase(Locale.US));
            region4Label.setText(PickListCache.getRegionName("4").toUpperCase(Locale.US));

            // Null games are skipped, so a gap in the cache leaves that slot's view as it was.
            int count = pickListCache.size();
            for (int i=0; i<count; i++) {
                PickListGame game = pickListCache.getGame(i);
                if (game == null){
                	continue;
                }
                String gameid = game.getID();

                // Regional games are found by their id used as a view tag; a TeamPairView gets
                // this controller, the game id and the team and draws itself.
                View view = mRootView.findViewWithTag(gameid);
                if (view instanceof TeamPairView) {
                    TeamPairView tView = (TeamPairView)view;
                    tView.setController(this);
                    tView.setGame(game.getID());
                    tView.setFantasyTeam(fantasyTeam);
                    if (Configuration.isTabletLayout()) {
                        // Tablet cells are 26 dip high in portrait and 16 dip in landscape,
                        // converted to pixels by Utils.getDIP.
                        int height = Configuration.isPortrait() ? Utils.getDIP(26d) : Utils.getDIP(16d);
                        tView.setCellHeight(height);
                    }
                } else if (gameid.equals("5-5-1")) { // upper half of championship
                    // The game's top side is drawn in region1's cell and its bottom side in
                    // region2's cell.
                    View region1 = mRootView.findViewById(R.id.region1);
                    View region2 = mRootView.findViewById(R.id.region2);

                    View top_team = region1.findViewById(R.id.team_name);
                    // top_from is the earlier game whose pick feeds this game's top slot; its pick
                    // is the team shown there.
                    PickListGame top_from = pickListCache.getGame(game.getTopFrom());
                    ImageView icon = (ImageView)region1.findViewById(R.id.team_icon);
					if (ThemeHelper.isDarkTheme()) {
						region1.findViewById(R.id.overview_logo).setBackgroundResource(R.drawable.bg_overview_logo_dark);
					}
                    // A logo is requested only when the feeding game has a pick; otherwise the
                    // icon is cleared so an old logo does not linger.
                    if (top_from != null && top_from.getPick().length() > 0) {
                        String url = TeamHelper.getTeamLogoUrl(mRootView.getContext(), "cbk", null, top_from.getPick());
                        ImageLoader.displayLogo(new LogoCallback(url, icon), icon, "cbk");
                    } else {
                        icon.setImageBitmap(null);
                    }

                    // Both sides start in theme color 1. The picked side turns white when
                    // unlocked, and a finished side takes theme color 7 when locked.
                    int top_color = ThemeHelper.getColor(1);
                    int bot_color = ThemeHelper.getColor(1);

                    View bottom_team = region2.findViewById(R.id.team_name);
                    PickListGame bottom_from = pickListCache.getGame(game.getBottomFrom());
                    icon = (ImageView)region2.findViewById(R.id.team_icon);
					if (ThemeHelper.isDarkTheme()) {
						region2.findViewById(R.id.overview_logo).setBackgroundResource(R.drawable.bg_overview_logo_dark);
					}
                    if (bottom_from != null && bottom_from.getPick().length() > 0) {
                        String url = TeamHelper.getTeamLogoUrl(mRootView.getContext(), "cbk", null, bottom_from.getPick());
                        ImageLoader.displayLogo(new LogoCallback(url, icon), icon, "cbk");
                    } else {
                        icon.setImageBitmap(null);
                    }

                    String pick = game.getPropertyValue("pick");
                    // A non-empty pick here enables the championship cell. The "5-5-2" branch ORs
                    // into the same flag and "5-6-1" reads it, so this game must come before the
                    // other two in the cache's order.
                    bChampionshipGame = (pick.length() != 0);
                    boolean topWrongPick = false, bottomWrongPick = false;

                    // Unlocked: no pick leaves both sides plain. A pick equal to top_from's pick
                    // highlights the top side, and any other non-empty pick highlights the bottom
                    // side.
                    if (!bLocked) {
                        if (pick.length() == 0) {
                            FantasyHelper.setNoPickBackground(top_team);
                            FantasyHelper.setNoPickBackground(bottom_team);
                        } else if (pick.equals(top_from.getPick())) {
                            FantasyHelper.setPickBackground(top_team);
                            FantasyHelper.setNoPickBackground(bottom_team);
                            top_color = Color.WHITE;
                        } else {
                            FantasyHelper.setNoPickBackground(top_team);
                            FantasyHelper.setPickBackground(bottom_team);
                            bot_color = Color.WHITE;
                        }
                    } else { // in tournament
                        // Locked: a side counts as decided when its feeding game has status "F" or
                        // result "eliminated". For example, status "F" with result "right" gives
                        // the correct mark, while status "F" with any other result gives the wrong
                        // mark and sets topWrongPick.
                        ImageView teamIconResultOverlay;
                        String status = top_from.getPropertyValue("status");
                        String result = top_from.getPropertyValue("result");
                        if (!status.equals("F") && !result.equals("eliminated")) { // match in progress or scheduled
                            FantasyHelper.setScheduledBackground(top_team);
                        } else { // match final
                            teamIconResultOverlay =
                                (ImageView) region1.findViewById(R.id.team_icon_result_overlay);
                            // The result overlay is made visible for any decided side; this pass
                            // does not hide it again.
                            teamIconResultOverlay.setVisibility(View.VISIBLE);
                            top_color = ThemeHelper.getColor(7);
                            if (result.equals("right")) {
                                teamIconResultOverlay.setImageResource(mIsXLargeDevice ?
                                    R.drawable.bracket_correct_pick_lg :
                                    R.drawable.bracket_correct_pick);
                                FantasyHelper.setCorrectPickBackground(top_team);
                            } else {
                                FantasyHelper.setIncorrectPickBackground(top_team);
                                teamIconResultOverlay.setImageResource(mIsXLargeDevice ?
                                    R.drawable.bracket_wrong_pick_lg : R.drawable.bracket_wrong_pick);
                                topWrongPick = true;
                            }
                        }
                        // The bottom side follows the same decided/scheduled rule, using
                        // bottom_from.
                        status = bottom_from.getPropertyValue("status");
                        result = bottom_from.getPropertyValue("result");
                        if (!status.equals("F") && !result.equals("eliminated")) {
                            FantasyHelper.setScheduledBackground(bottom_team);
                        } else {
                            bot_color = ThemeHelper.getColor(7);
                            teamIconResultOverlay =
                                (ImageView)region2.findViewById(R.id.team_icon_result_overlay);
                            teamIconResultOverlay.setVisibility(View.VISIBLE);
                            if (result.equals("right")) {
                                FantasyHelper.setCorrectPickBackground(bottom_team);
                                teamIconResultOverlay.setImageResource(mIsXLargeDevice ?
                                    R.drawable.bracket_correct_pick_lg :
                                    R.drawable.bracket_correct_pick);
                            } else {
                                FantasyHelper.setIncorrectPickBackground(bottom_team);
                                teamIconResultOverlay.setImageResource(mIsXLargeDevice ?
                                    R.drawable.bracket_wrong_pick_lg : R.drawable.bracket_wrong_pick);
                                bottomWrongPick = true;
                            }
                        }
                    }

                    // Text is " " + seed + " " + abbreviation, with a bold 10-dip span from index
                    // 1 over the seed. For example, seed "3" and abbreviation "ABC" give " 3 ABC",
                    // with "3" bold.
                    if (top_team instanceof TextView) {
                        TextView tv = (TextView)top_team;

                        StrikethroughSpan span = null;
                        // On extra-large devices a wrong pick also shows the real winner as "seed
                        // abbreviation", taken from the feeding game's winner_abbr, and strikes
                        // through the picked team.
                        if (topWrongPick && mIsXLargeDevice) {
                            TextView winnerNotPicked =
                                (TextView)region1.findViewById(R.id.team_winner_not_picked);
                            winnerNotPicked.setVisibility(View.VISIBLE);
                            winnerNotPicked.setTextColor(ThemeHelper.getColor(1));
                            PickListGame prevGame = pickListCache.getGame(game.getTopFrom());
                            String winnerAbbr = prevGame.getPropertyValue("winner_abbr");
                            PickListTeam winningTeam = pickListCache.getTeamByCeng(winnerAbbr);
                            // If no team matches winner_abbr, the winner view is shown but its
                            // text is left unchanged.
                            if (winningTeam != null) {
                                winnerNotPicked.setText(winningTeam.getSeed() + " " + winnerAbbr);
                                winnerNotPicked.setTypeface(Configuration.getProximaNovaSboldFont());
                            }
                            span = new StrikethroughSpan();
                        }
                        // The team is looked up by the feeding game's pick abbreviation; when none
                        // is found, the cell text is cleared.
                        PickListTeam t = pickListCache.getTeamPickAbbr(top_from.getPick());
                        if (t != null) {
                            tv.setTypeface(Configuration.getProximaNovaRegFont());
                            tv.setTextColor(top_color);
                            SpannableStringBuilder sb = new SpannableStringBuilder();
                            sb.append(" ");
                            sb.append(t.getSeed());
                            sb.setSpan(
                                new TextAppearanceSpan("", Typeface.BOLD, Utils.getDIP(10d), null,
                                    null), 1, sb.length(), 0);
                            sb.append(" ");
                            sb.append(t.getCengAbbr());
                            if (span != null)
                                sb.setSpan(span, 0, sb.length(),
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv.setText(sb);
                        } else {
                            tv.setText("");
                        }
                    }

                    // Bottom side: same text layout, with the leading space.
                    if (bottom_team instanceof TextView) {
                        TextView tv = (TextView)bottom_team;

                        StrikethroughSpan span = null;
                        if (bottomWrongPick && mIsXLargeDevice) {
                            TextView winnerNotPicked =
                                (TextView)region2.findViewById(R.id.team_winner_not_picked);
                            winnerNotPicked.setVisibility(View.VISIBLE);
                            winnerNotPicked.setTextColor(ThemeHelper.getColor(1));
                            PickListGame prevGame = pickListCache.getGame(game.getBottomFrom());
                            String winnerAbbr = prevGame.getPropertyValue("winner_abbr");
                            PickListTeam winningTeam = pickListCache.getTeamByCeng(winnerAbbr);
                            if (winningTeam != null) {
                                winnerNotPicked.setText(winningTeam.getSeed() + " " + winnerAbbr);
                                winnerNotPicked.setTypeface(Configuration.getProximaNovaSboldFont());
                            }
                            span = new StrikethroughSpan();
                        }
                        PickListTeam t = pickListCache.getTeamPickAbbr(bottom_from.getPick());
                        if (t != null) {
                            tv.setTypeface(Configuration.getProximaNovaRegFont());
                            tv.setTextColor(bot_color);
                            SpannableStringBuilder sb = new SpannableStringBuilder();
                            sb.append(" ");
                            sb.append(t.getSeed());
                            sb.setSpan(
                                new TextAppearanceSpan("", Typeface.BOLD, Utils.getDIP(10d), null,
                                    null), 1, sb.length(), 0);
                            sb.append(" ");
                            sb.append(t.getCengAbbr());
                            if (span != null)
                                sb.setSpan(span, 0, sb.length(),
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv.setText(sb);
                        } else {
                            tv.setText("");
                        }
                    }
                } else if (gameid.equals("5-5-2")) { // lower half of championship (final four)
                    // The top side is drawn in region3_final4 and the bottom side in region4,
                    // using the same rules as "5-5-1".
                    View region3Final4 = mRootView.findViewById(R.id.region3_final4);
                    View region4 = mRootView.findViewById(R.id.region4);

                    View top_team = region3Final4.findViewById(R.id.team_name);
                    PickListGame top_from = pickListCache.getGame(game.getTopFrom());
                    ImageView icon = (ImageView)region3Final4.findViewById(R.id.team_icon);
					if (ThemeHelper.isDarkTheme()) {
						region3Final4.findViewById(R.id.overview_logo).setBackgroundResource(R.drawable.bg_overview_logo_dark);
					}
                    if (top_from != null && top_from.getPick().length() > 0) {
                        String url = TeamHelper.getTeamLogoUrl(mRootView.getContext(), "cbk", null, top_from.getPick());
                        ImageLoader.displayLogo(new LogoCallback(url, icon), icon, "cbk");
                    } else {
                        icon.setImageBitmap(null);
                    }

                    int top_color = ThemeHelper.getColor(1);
                    int bot_color = ThemeHelper.getColor(1);

                    View bottom_team = region4.findViewById(R.id.team_name);
                    PickListGame bottom_from = pickListCache.getGame(game.getBottomFrom());
                    icon = (ImageView)region4.findViewById(R.id.team_icon);
					if (ThemeHelper.isDarkTheme()) {
						region4.findViewById(R.id.overview_logo).setBackgroundResource(R.drawable.bg_overview_logo_dark);
					}
                    if (bottom_from != null && bottom_from.getPick().length() > 0) {
                        String url = TeamHelper.getTeamLogoUrl(mRootView.getContext(), "cbk", null, bottom_from.getPick());
                        ImageLoader.displayLogo(new LogoCallback(url, icon), icon, "cbk");
                    } else {
                        icon.setImageBitmap(null);
                    }

                    String pick = game.getPropertyValue("pick");
                    // ORed so that a pick in either final-four game enables the championship cell.
                    bChampionshipGame = pick.length() != 0 || bChampionshipGame;
                    boolean topPickWrong = false, bottomPickWrong = false;

                    // Same unlocked highlighting as the other final-four game.
                    if (!bLocked) {
                        if (pick.length() == 0) {
                            FantasyHelper.setNoPickBackground(top_team);
                            FantasyHelper.setNoPickBackground(bottom_team);
                        } else if (pick.equals(top_from.getPick())) {
                            FantasyHelper.setPickBackground(top_team);
                            FantasyHelper.setNoPickBackground(bottom_team);
                            top_color = Color.WHITE;
                        } else {
                            FantasyHelper.setNoPickBackground(top_team);
                            FantasyHelper.setPickBackground(bottom_team);
                            bot_color = Color.WHITE;
                        }
                    } else { // in tournament
                        String status = top_from.getPropertyValue("status");
                        String result = top_from.getPropertyValue("result");
                        if (!status.equals("F") && !result.equals("eliminated")) { // match in progress or scheduled
                            FantasyHelper.setScheduledBackground(top_team);
                        } else { // match final
                            ImageView teamIconResultOverlay =
                                (ImageView) region3Final4.findViewById(R.id.team_icon_result_overlay);
                            teamIconResultOverlay.setVisibility(View.VISIBLE);
                            top_color = ThemeHelper.getColor(7);
                            if (result.equals("right")) {
                                FantasyHelper.setCorrectPickBackground(top_team);
                                teamIconResultOverlay.setImageResource(mIsXLargeDevice ?
                                    R.drawable.bracket_correct_pick_lg :
                                    R.drawable.bracket_correct_pick);
                            } else {
                                FantasyHelper.setIncorrectPickBackground(top_team);
                                teamIconResultOverlay.setImageResource(mIsXLargeDevice ?
                                    R.drawable.bracket_wrong_pick_lg : R.drawable.bracket_wrong_pick);
                                topPickWrong = true;
                            }
                        }
                        status = bottom_from.getPropertyValue("status");
                        result = bottom_from.getPropertyValue("result");
                        if (!status.equals("F") && !result.equals("eliminated")) {
                            FantasyHelper.setScheduledBackground(bottom_team);
                        } else {
                            ImageView teamIconResultOverlay =
                                (ImageView)region4.findViewById(R.id.team_icon_result_overlay);
                            teamIconResultOverlay.setVisibility(View.VISIBLE);
                            bot_color = ThemeHelper.getColor(7);
                            if (result.equals("right")) {
                                FantasyHelper.setCorrectPickBackground(bottom_team);
                                teamIconResultOverlay.setImageResource(mIsXLargeDevice ?
                                    R.drawable.bracket_correct_pick_lg :
                                    R.drawable.bracket_correct_pick);
                            } else {
                                FantasyHelper.setIncorrectPickBackground(bottom_team);
                                teamIconResultOverlay.setImageResource(mIsXLargeDevice ?
                                    R.drawable.bracket_wrong_pick_lg : R.drawable.bracket_wrong_pick);
                                bottomPickWrong = true;
                            }
                        }
                    }

                    // Here the seed comes first with no leading space and a trailing space is
                    // added. For example, seed "3" and "ABC" give "3 ABC ", with the bold span
                    // over "3".
                    if (top_team instanceof TextView) {
                        TextView tv = (TextView)top_team;

                        StrikethroughSpan span = null;
                        if (topPickWrong && mIsXLargeDevice) {
                            TextView winnerNotPicked =
                                (TextView)region3Final4.findViewById(R.id.team_winner_not_picked);
                            winnerNotPicked.setVisibility(View.VISIBLE);
                            winnerNotPicked.setTextColor(ThemeHelper.getColor(1));
                            PickListGame prevGame = pickListCache.getGame(game.getTopFrom());
                            String winnerAbbr = prevGame.getPropertyValue("winner_abbr");
                            PickListTeam winningTeam = pickListCache.getTeamByCeng(winnerAbbr);
                            if (winningTeam != null) {
                                winnerNotPicked.setText(winningTeam.getSeed() + " " + winnerAbbr);
                                winnerNotPicked.setTypeface(Configuration.getProximaNovaSboldFont());
                            }
                            span = new StrikethroughSpan();
                        }
                        PickListTeam t = pickListCache.getTeamPickAbbr(top_from.getPick());
                        if (t != null) {
                            tv.setTypeface(Configuration.getProximaNovaRegFont());
                            tv.setTextColor(top_color);
                            SpannableStringBuilder sb = new SpannableStringBuilder();
                            sb.append(t.getSeed());
                            sb.setSpan(
                                new TextAppearanceSpan("", Typeface.BOLD, Utils.getDIP(10d), null,
                                    null), 0, sb.length(), 0);
                            sb.append(" ");
                            sb.append(t.getCengAbbr());
                            sb.append(" ");
                            if (span != null)
                                sb.setSpan(span, 0, sb.length(),
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv.setText(sb);
                        } else {
                            tv.setText("");
                        }
                    }

                    // Bottom side: same seed-first layout with the trailing space.
                    if (bottom_team instanceof TextView) {
                        TextView tv = (TextView)bottom_team;

                        StrikethroughSpan span = null;
                        if (bottomPickWrong && mIsXLargeDevice) {
                            TextView winnerNotPicked =
                                (TextView)region4.findViewById(R.id.team_winner_not_picked);
                            winnerNotPicked.setVisibility(View.VISIBLE);
                            winnerNotPicked.setTextColor(ThemeHelper.getColor(1));
                            PickListGame prevGame = pickListCache.getGame(game.getBottomFrom());
                            String winnerAbbr = prevGame.getPropertyValue("winner_abbr");
                            PickListTeam winningTeam = pickListCache.getTeamByCeng(winnerAbbr);
                            if (winningTeam != null) {
                                winnerNotPicked.setText(winningTeam.getSeed() + " " + winnerAbbr);
                                winnerNotPicked.setTypeface(Configuration.getProximaNovaSboldFont());
                            }
                            span = new StrikethroughSpan();
                        }
                        PickListTeam t = pickListCache.getTeamPickAbbr(bottom_from.getPick());
                        if (t != null) {
                            tv.setTypeface(Configuration.getProximaNovaRegFont());
                            tv.setTextColor(bot_color);
                            SpannableStringBuilder sb = new SpannableStringBuilder();
                            sb.append(t.getSeed());
                            sb.setSpan(
                                new TextAppearanceSpan("", Typeface.BOLD, Utils.getDIP(10d), null,
                                    null), 0, sb.length(), 0);
                            sb.append(" ");
                            sb.append(t.getCengAbbr());
                            sb.append(" ");
                            if (span != null)
                                sb.setSpan(span, 0, sb.length(),
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv.setText(sb);
                        } else {
                            tv.setText("");
                        }
                    }
                } else if (gameid.equals("5-6-1")) { // championship (final game)
                    // The final game's cell holds three parts: left team, right team and the
                    // picked or actual winner.
                    View view1 = mRootView.findViewById(R.id.championship);

                    // Uses the flag set by the two final-four games earlier in this same pass.
                    if (bChampionshipGame) {
                        view1.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap opens the final-four view. A long press (non-extra-large
                                // only) opens the championship region with the championship round
                                // selected.
                                showRegion(v.getContext(), "finalfour", false);
                            }
                        });
                        if (!mIsXLargeDevice) {
                            view1.setOnLongClickListener(new OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    showRegion(v.getContext(), "championship", true);
                                    return true;
                                }
                            });
                        }
                    } else { // prevent accidental click
                        view1.setOnClickListener(null);
                        view1.setOnLongClickListener(null);
                        // View.setOnClickListener marks a view clickable even for a null listener,
                        // so clickable is cleared explicitly afterwards.
                        view1.setClickable(false);
                    }

                    // Dark-theme logo backgrounds are applied to each of these three parts
                    // separately, below.
                    View left = view1.findViewById(R.id.left_team);
                    View right = view1.findViewById(R.id.right_team);
                    View winner = view1.findViewById(R.id.winning_team);
					if (ThemeHelper.isDarkTheme()) {
						left.findViewById(R.id.overview_logo).setBackgroundResource(R.drawable.bg_overview_logo_dark);
					}

                    // The left side takes the top feeding game and the right side the bottom one,
                    // matching top_color and bot_color.
                    PickListGame top_from = pickListCache.getGame(game.getTopFrom());
                    ImageView icon = (ImageView)left.findViewById(R.id.team_icon);
                    if (top_from != null && top_from.getPick().length() > 0) {
                        String url =
                            TeamHelper.getTeamLogoUrl(view1.getContext(), "cbk", null, top_from
                                .getPick());
                        ImageLoader.displayLogo(new LogoCallback(url, icon), icon, "cbk");
                    } else {
                        icon.setImageBitmap(null);
                    }

                    PickListGame bottom_from = pickListCache.getGame(game.getBottomFrom());
                    icon = (ImageView)right.findViewById(R.id.team_icon);
					if (ThemeHelper.isDarkTheme()) {
						right.findViewById(R.id.overview_logo).setBackgroundResource(R.drawable.bg_overview_logo_dark);
					}
                    if (bottom_from != null && bottom_from.getPick().length() > 0) {
                        String url =
                            TeamHelper.getTeamLogoUrl(view1.getContext(), "cbk", null, bottom_from
                                .getPick());
                        ImageLoader.displayLogo(new LogoCallback(url, icon), icon, "cbk");
                    } else {
                        icon.setImageBitmap(null);
                    }

                    // The winner logo comes straight from this game's own pick abbreviation rather
                    // than from a feeding game.
                    String pick = game.getPropertyValue("pick");
					if (ThemeHelper.isDarkTheme()) {
						winner.findViewById(R.id.overview_logo).setBackgroundResource(R.drawable.bg_overview_logo_dark);
					}
                    if (pick.length() == 0) {
                        icon = (ImageView)winner.findViewById(R.id.team_icon);
                        icon.setImageBitmap(null);
                    } else {
                        icon = (ImageView)winner.findViewById(R.id.team_icon);
                        String url =
                            TeamHelper.getTeamLogoUrl(view1.getContext(), "cbk", null, pick);
                        ImageLoader.displayLogo(new LogoCallback(url, icon), icon, "cbk");
                    }

                    int top_color = ThemeHelper.getColor(1);
                    int bot_color = ThemeHelper.getColor(1);

                    boolean leftPickWrong = false, rightPickWrong = false, champPickWrong = false;
                    // Unlocked: with no pick, all three cells are plain and the winner text is
                    // cleared. With a pick, the matching side is highlighted and the winner text
                    // shows the pick.
                    if (!bLocked) {
                        if (pick.length() == 0) {
                            FantasyHelper
                                .setNoPickBackground(left.findViewById(R.id.team_name));
                            FantasyHelper.setNoPickBackground(right.findViewById(R.id.team_name));
                            TextView tv = (TextView)winner.findViewById(R.id.team_name);
                            FantasyHelper.setNoPickBackground(tv);
                            tv.setText("");
                        } else {
                            if (pick.equals(top_from.getPick())) {
                                FantasyHelper.setPickBackground(left.findViewById(R.id.team_name));
                                FantasyHelper.setNoPickBackground(right
                                    .findViewById(R.id.team_name));
                                top_color = Color.WHITE;
                            } else {
                                FantasyHelper.setNoPickBackground(left.findViewById(R.id.team_name));
                                FantasyHelper.setPickBackground(right.findViewById(R.id.team_name));
                                bot_color = Color.WHITE;
                            }
                            TextView tv = (TextView)winner.findViewById(R.id.team_name);
                            tv.setTextColor(ThemeHelper.getColor(1));
                            SpannableStringBuilder sb = new SpannableStringBuilder();
                            // On an extra-large layout the winner shows the team's full name when
                            // the pick maps to a team, falling back to the raw abbreviation; other
                            // layouts always show the abbreviation.
                            if (Configuration.isXLargeLayout()) {
                                PickListTeam t = pickListCache.getTeamPickAbbr(pick);
                                if (t != null)
                                    sb.append(t.getName());
                                else
                                    sb.append(pick);
                            } else {
                                sb.append(pick);
                            }
                            tv.setText(sb);
                        }
                        // Runs after both branches, so in unlocked mode the winner cell always
                        // ends up with the no-pick background, even when a pick exists.
                        FantasyHelper.setNoPickBackground(winner.findViewById(R.id.team_name));
                    } else { // in tournament
                        // Locked: the left and right sides follow the same decided/scheduled rule,
                        // using their feeding games.
                        String status = top_from.getPropertyValue("status");
                        String result = top_from.getPropertyValue("result");
                        if (!status.equals("F") && !result.equals("eliminated")) { // match in progress or scheduled
                            FantasyHelper.setScheduledBackground(left.findViewById(R.id.team_name));
                        } else { // match final
                            ImageView teamIconResultOverlay =
                                (ImageView) left.findViewById(R.id.team_icon_result_overlay);
                            teamIconResultOverlay.setVisibility(View.VISIBLE);
                            top_color = ThemeHelper.getColor(7);
                            if (result.equals("right")) {
                                FantasyHelper.setCorrectPickBackground(left.findViewById(R.id.team_name));
                                teamIconResultOverlay.setImageResource(mIsXLargeDevice ?
                                    R.drawable.bracket_correct_pick_lg :
                                    R.drawable.bracket_correct_pick);
                            } else {
                                FantasyHelper.setIncorrectPickBackground(left.findViewById(R.id.team_name));
                                teamIconResultOverlay.setImageResource(mIsXLargeDevice ?
                                    R.drawable.bracket_wrong_pick_lg : R.drawable.bracket_wrong_pick);
                                leftPickWrong = true;
                            }
                        }
                        status = bottom_from.getPropertyValue("status");
                        result = bottom_from.getPropertyValue("result");
                        if (!status.equals("F") && !result.equals("eliminated")) {
                            FantasyHelper.setScheduledBackground(right.findViewById(R.id.team_name));
                        } else {
                            ImageView teamIconResultOverlay =
                                (ImageView) right.findViewById(R.id.team_icon_result_overlay);
                            teamIconResultOverlay.setVisibility(View.VISIBLE);
                            bot_color = ThemeHelper.getColor(7);
                            if (result.equals("right")) {
                                FantasyHelper.setCorrectPickBackground(right.findViewById(R.id.team_name));
                                teamIconResultOverlay.setImageResource(mIsXLargeDevice ?
                                    R.drawable.bracket_correct_pick_lg :
                                    R.drawable.bracket_correct_pick);
                            } else {
                                FantasyHelper.setIncorrectPickBackground(right.findViewById(R.id.team_name));
                                teamIconResultOverlay.setImageResource(mIsXLargeDevice ?
                                    R.drawable.bracket_wrong_pick_lg : R.drawable.bracket_wrong_pick);
                                rightPickWrong = true;
                            }
                        }
                        // The winner cell uses this game's own status and result; a wrong result
                        // sets champPickWrong.
                        status = game.getPropertyValue("status");
                        result = game.getPropertyValue("result");
                        TextView tv = (TextView)winner.findViewById(R.id.team_name);
                        tv.setTextColor(top_color);
                        if (!status.equals("F") && !result.equals("eliminated")) {
                            FantasyHelper.setScheduledBackground(tv);
                        } else {
                            ImageView teamIconResultOverlay =
                                (ImageView) winner.findViewById(R.id.team_icon_result_overlay);
                            teamIconResultOverlay.setVisibility(View.VISIBLE);
                            if (result.equals("right")) {
                                FantasyHelper.setCorrectPickBackground(tv);
                                teamIconResultOverlay.setImageResource(mIsXLargeDevice ?
                                    R.drawable.bracket_correct_pick_lg :
                                    R.drawable.bracket_correct_pick);
                            } else {
                                FantasyHelper.setIncorrectPickBackground(tv);
                                teamIconResultOverlay.setImageResource(mIsXLargeDevice ?
                                    R.drawable.bracket_wrong_pick_lg : R.drawable.bracket_wrong_pick);
                                champPickWrong = true;
                            }
                        }

                        // Same name-or-abbreviation choice as in unlocked mode.
                        SpannableStringBuilder sb = new SpannableStringBuilder();
                        if (Configuration.isXLargeLayout()) {
                            PickListTeam t = pickListCache.getTeamPickAbbr(pick);
                            if (t != null)
                                sb.append(t.getName());
                            else
                                sb.append(pick);
                        } else {
                            sb.append(pick);
                        }
                        // On extra-large devices a wrong championship pick shows the real winner
                        // from this game's winner_abbr and strikes through the whole winner text.
                        if (champPickWrong && mIsXLargeDevice) {
                            TextView winnerNotPicked =
                                (TextView)winner.findViewById(R.id.team_winner_not_picked);
                            winnerNotPicked.setVisibility(View.VISIBLE);
                            winnerNotPicked.setTextColor(ThemeHelper.getColor(1));
                            String winnerAbbr = game.getPropertyValue("winner_abbr");
                            PickListTeam winningTeam = pickListCache.getTeamByCeng(winnerAbbr);
                            if (winningTeam != null) {
                                winnerNotPicked.setText(winningTeam.getSeed() + " " + winnerAbbr);
                                winnerNotPicked.setTypeface(Configuration.getProximaNovaSboldFont());
                            }
                            sb.setSpan(new StrikethroughSpan(), 0, sb.length(), 0);
                        }
                        tv.setText(sb);

                    }

                    // Left team text uses the leading-space layout, like the top sides of the
                    // final-four games.
                    View leftTeamName = left.findViewById(R.id.team_name);
                    if (leftTeamName instanceof TextView) {
                        TextView tv = (TextView)leftTeamName;

                        StrikethroughSpan span = null;
                        if (leftPickWrong && mIsXLargeDevice) {
                            TextView winnerNotPicked =
                                (TextView)left.findViewById(R.id.team_winner_not_picked);
                            winnerNotPicked.setVisibility(View.VISIBLE);
                            winnerNotPicked.setTextColor(ThemeHelper.getColor(1));
                            PickListGame prevGame = pickListCache.getGame(game.getTopFrom());
                            String winnerAbbr = prevGame.getPropertyValue("winner_abbr");
                            PickListTeam winningTeam = pickListCache.getTeamByCeng(winnerAbbr);
                            if (winningTeam != null) {
                                winnerNotPicked.setText(winningTeam.getSeed() + " " + winnerAbbr);
                                winnerNotPicked.setTypeface(Configuration.getProximaNovaSboldFont());
                            }
                            span = new StrikethroughSpan();
                        }

                        PickListTeam t = pickListCache.getTeamPickAbbr(top_from.getPick());
                        if (t != null) {
                            tv.setTypeface(Configuration.getProximaNovaRegFont());
                            tv.setTextColor(top_color);
                            SpannableStringBuilder sb = new SpannableStringBuilder();
                            sb.append(" ");
                            sb.append(t.getSeed());
                            sb.setSpan(
                                new TextAppearanceSpan("", Typeface.BOLD, Utils.getDIP(10d), null,
                                    null), 1, sb.length(), 0);
                            sb.append(" ");
                            sb.append(t.getCengAbbr());
                            if (span != null)
                                sb.setSpan(span, 0, sb.length(),
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv.setText(sb);
                        } else {
                            tv.setText("");
                        }
                    }

                    // Right team text uses the seed-first, trailing-space layout, like the
                    // final-four cells of the second game.
                    View rightTeamName = right.findViewById(R.id.team_name);
                    if (rightTeamName instanceof TextView) {
                        TextView tv = (TextView)rightTeamName;

                        StrikethroughSpan span = null;
                        if (rightPickWrong && mIsXLargeDevice) {
                            TextView winnerNotPicked =
                                (TextView)right.findViewById(R.id.team_winner_not_picked);
                            winnerNotPicked.setVisibility(View.VISIBLE);
                            winnerNotPicked.setTextColor(ThemeHelper.getColor(1));
                            PickListGame prevGame = pickListCache.getGame(game.getBottomFrom());
                            String winnerAbbr = prevGame.getPropertyValue("winner_abbr");
                            PickListTeam winningTeam = pickListCache.getTeamByCeng(winnerAbbr);
                            if (winningTeam != null) {
                                winnerNotPicked.setText(winningTeam.getSeed() + " " + winnerAbbr);
                                winnerNotPicked.setTypeface(Configuration.getProximaNovaSboldFont());
                            }
                            span = new StrikethroughSpan();
                        }

                        PickListTeam t = pickListCache.getTeamPickAbbr(bottom_from.getPick());
                        if (t != null) {
                            tv.setTypeface(Configuration.getProximaNovaRegFont());
                            tv.setTextColor(bot_color);
                            SpannableStringBuilder sb = new SpannableStringBuilder();
                            sb.append(t.getSeed());
                            sb.setSpan(
                                new TextAppearanceSpan("", Typeface.BOLD, Utils.getDIP(10d), null,
                                    null), 0, sb.length(), 0);
                            sb.append(" ");
                            sb.append(t.getCengAbbr());
                            sb.append(" ");
                            if (span != null)
                                sb.setSpan(span, 0, sb.length(),
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv.setText(sb);
                        } else {
                            tv.setText("");
                        }
                    }

                } else {
                    // Ids with neither a tagged view nor a special case are only logged at debug
                    // level.
                    Diagnostics.d(TAG, "FAILED to find view for gameid="+gameid);
                }
            }
        } catch(Exception e) {
            // An exception stops the pass where it happened and is only logged, so views already
            // updated keep their new state and the rest keep their old state.
            Diagnostics.e(TAG, e);
        }
    }


}
