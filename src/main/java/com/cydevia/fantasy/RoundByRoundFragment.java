/*
 * Shows a bracket team's picks as a swipeable pager of six tournament rounds and lets the user
 * edit and save picks for an open round. refreshPicks loads the pick list over the network, then
 * builds RoundByRoundPagerAdapter, whose available-round pages each get a RoundByRoundAdapter
 * registered in adapters so the fragment can later swap the cache those adapters read from. Edit
 * mode clones the shared PickListCache into pendingCache and points every registered adapter at
 * the clone. It then either saves the clone through onClickSave or discards it by rebinding the
 * adapters to the shared instance. Round availability, lock state and lock deadline come from
 * simple preferences keyed by round number, and a pick broadcast marks pending changes and a
 * rebind on the next resume.
 */
package com.cydevia.fantasy;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.TvViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.data.CleanWeakReferenceArray;
import com.handmark.data.Configuration;
import com.handmark.data.RunnableManager;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.DialogMessage;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;
import com.cysario.sclib.R;
import com.viewpagerindicator.PagerSlidingTabStrip;
import com.viewpagerindicator.TitleProvider;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;

/**
 * Also acts as the DialogInterface.OnClickListener for its own discard prompt, which
 * onBackKeyPressed shows with this fragment as its target.
 */
public class RoundByRoundFragment extends BaseFragment implements DialogInterface.OnClickListener {
	/**
	 * Inflated once and reused: later onCreateView calls return it as is and skip all setup below.
	 */
	private View theView;
    /**
     * Team whose picks are shown, taken from FantasyTeamsCache; refreshPicks does nothing while it
     * is null.
     */
    private FantasyTeam rbrBracketTeam;
    private TvViewPager pager;
    private RoundByRoundPagerAdapter pagerAdapter;
    PagerSlidingTabStrip titlesStrip;
    /**
     * Guards refreshPicks against a second request while one is in flight; cleared when the
     * request's listener reports it has finished.
     */
    private boolean updateRunning = false;
    /**
     * Static, so it is shared by every instance; recomputed from layout and orientation each time
     * a page is built or the configuration changes, and used as the grid span count.
     */
    public static int columnCount = 1;
    private OmnitureData omnitureData;
    /**
     * Preference written true on entering edit mode, and false on leaving it or on first building
     * the view.
     */
    public static final String PREF_RBR_EDIT_MODE = "rbrEditMode";
    /**
     * Sent from onStartEditMode; ACTION_EDIT_DONE is sent from onEndEditMode.
     */
    public static final String ACTION_EDIT_STARTED = "actionEditStarted";
    public static final String ACTION_EDIT_DONE = "actionEditDone";
    public static final String ACTION_EDIT_CANCEL = "actionEditCancel";
    private boolean isEditMode = false;
    /**
     * Set by a pick broadcast only while pendingCache exists, and cleared in onEndEditMode;
     * decides whether the back key asks for confirmation before leaving edit mode.
     */
    private boolean pendingChanges = false;
    /**
     * Clone of the shared PickListCache made when edit mode starts; adapters read from it while
     * editing and onClickSave sends it to the server.
     */
    private PickListCache pendingCache;
    /**
     * Set by a pick broadcast so that onResume rebinds the adapters to the current cache.
     */
    private boolean updatePicksOnResume = false;
    /**
     * Holds each RoundByRoundAdapter created by instantiateItem, so cache swaps and teardown can
     * reach the pages' adapters at once.
     */
    private CleanWeakReferenceArray<RoundByRoundAdapter> adapters = new CleanWeakReferenceArray<RoundByRoundAdapter>();
    private View abEdit;
    private View abSave;
    private ImageView backView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	if (theView == null) {
	        theView = inflater.inflate(R.layout.round_by_round_fragment, container, false);
	        super.layoutFragment(theView);

            TextView loading = (TextView)theView.findViewById(R.id.loading);
            loading.setTypeface(Configuration.getProximaNovaRegFont());
            ThemeHelper.setPrimaryTextColor(loading);

	        // The arguments only signal that a team is expected; the team itself comes from the
	        // FantasyTeamsCache singleton, and a missing team ends the fragment.
	        Bundle args = getArguments();
	        if (args != null) {
                rbrBracketTeam = FantasyTeamsCache.getInstance().getRoundByRoundTeam();
                if (rbrBracketTeam == null) {
                    Diagnostics.e(TAG(), "Unable to locate RBR team from intent!");
                    finish();
                }
            }

            // Starts outside edit mode, so readers of this preference see false until the user
            // presses edit.
            Preferences.setSimplePref(PREF_RBR_EDIT_MODE, false);
            setTitlebarText("Round by Round");
            setTitleBarElevation(0);
            backView = (ImageView)getTitlebarHeader().findViewById(R.id.back_icon);
            titlesStrip = (PagerSlidingTabStrip)theView.findViewById(R.id.titles);
            ThemeHelper.setPagerTheme(titlesStrip);

            // The edit and save buttons exist only when the title bar has this container;
            // otherwise abEdit and abSave stay null.
            ViewGroup customContainer = (ViewGroup) getTitlebarHeader().findViewById(R.id.ab_custom_icons_container);
            if (customContainer != null) {
                LayoutInflater.from(getActivity()).inflate(R.layout.rbr_custom_header, customContainer, true);
                abEdit = customContainer.findViewById(R.id.ab_edit);
                abEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onStartEditMode();
                    }
                });
                abSave = customContainer.findViewById(R.id.ab_save);
                TextView saveLabelText = (TextView)abSave.findViewById(R.id.save_label);
                saveLabelText.setTypeface(Configuration.getProximaNovaRegFont());
                abSave.setOnClickListener(onClickSave);
            }

            // Registered before the picks request goes out, so pick broadcasts sent while the
            // pager is still loading are already received.
            doRegisterReceiver();

	        refreshPicks();
    	}
        return theView;
    }

    @Override
    protected void setReceiverFilters(IntentFilter filter) {
        // Only pick broadcasts are listened for; onBroadcastReceived checks the same action
        // string.
        filter.addAction("com.handmark.sportcaster.CYDEVIA_BRACKET_PICK");
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        Diagnostics.v(TAG(), "onBroadcastReceived "+intent);
        if (intent != null) {
            String action = intent.getAction();
            // A pick counts as an unsaved change only when a pending cache exists; either way the
            // adapters are rebound on the next resume.
            if ("com.handmark.sportcaster.CYDEVIA_BRACKET_PICK".equals(action)) {
                if (pendingCache != null) {
                    pendingChanges = true;
                }
                updatePicksOnResume = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds to the clone while editing and to the shared cache otherwise, so the pages show
        // the picks just made.
        if (updatePicksOnResume) {
            if (isEditMode) {
                updateAdaptersCache(pendingCache);
            } else {
                updateAdaptersCache(PickListCache.getInstance());
            }
        }
    }

    @Override
    protected void doUnregisterReceiver() {
        Diagnostics.v(TAG(), "doUnregisterReceiver");
        super.doUnregisterReceiver();
        // Adapter teardown is tied to receiver unregistration, so the held adapters get onDestroy
        // when the fragment stops listening.
        onDestroyAdapters();
    }

    private void onDestroyAdapters() {
        // An exception from an adapter is logged instead of leaving the lifecycle callback.
        try {
            ArrayList<RoundByRoundAdapter> adapterItems = adapters.getItems();
            for (RoundByRoundAdapter adapter : adapterItems) {
                adapter.onDestroy();
            }
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }
    }

    /** We update the viewpager layout managers for the various orientations and screen sizes */
    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Activity activity = getActivity();
        // Only does work after refreshPicks has created the pager; pages are found by their tag,
        // which instantiateItem sets to the page title.
        if (titles != null && pager != null && activity != null && !activity.isFinishing()) {
            // Same column rule as in instantiateItem: tablet layout with smallest width of at
            // least 600dp gives 3 columns in landscape and 2 in portrait; anything else gives 1.
            if (Configuration.isTabletLayout() && Configuration.getSwDp() >= 600) {
                if (Configuration.isLandscape() ) {
                    columnCount = 3;
                } else {
                    columnCount = 2;
                }
            } else {
                columnCount = 1;
            }
            for (String title : titles) {
                View page = pager.findViewWithTag(title);
                // The id and adapter checks limit this to pages that received a
                // RoundByRoundAdapter; pages for unavailable rounds get none and keep their
                // LinearLayoutManager.
                if (page != null && page.getId() == R.id.rbr_page) {
                    RecyclerView recyclerView = (RecyclerView)page.findViewById(R.id.round_list);
                    if (recyclerView != null) {
                        final RoundByRoundAdapter adapter = (RoundByRoundAdapter)recyclerView.getAdapter();
                        if (adapter != null) {
                            // A new GridLayoutManager is built because the span count may have
                            // changed; each item's span still comes from adapter.getColumnSpan.
                            GridLayoutManager layoutManager = new GridLayoutManager(pager.getContext(), columnCount);
                            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                @Override
                                public int getSpanSize(int position) {
                                    return adapter.getColumnSpan(position);
                                }
                            });
                            recyclerView.setLayoutManager(layoutManager);
                        }
                    }
                }
            }
        }
    }

    /**
     * Enters edit mode for the page in view. Does nothing until refreshPicks has created the pager
     * and its adapter, and uses abEdit, abSave and backView set in onCreateView; any exception is
     * logged.
     */
    private void onStartEditMode() {
        try {
            Activity activity = getActivity();
            if (activity != null && pagerAdapter != null && pager != null && !activity.isFinishing()) {
                isEditMode = true;
                Preferences.setSimplePref(PREF_RBR_EDIT_MODE, isEditMode);
                abEdit.setVisibility(View.GONE);
                abSave.setVisibility(View.VISIBLE);
                // Edits go to a clone so the shared cache keeps the saved picks until onClickSave
                // succeeds; setPendingCache hands the clone to PickListCache as well.
                pendingCache = PickListCache.getInstance().clone();
                PickListCache.setPendingCache(pendingCache);
                updateAdaptersCache(pendingCache);
                activity.sendBroadcast(new Intent(ACTION_EDIT_STARTED));
                // Swiping is blocked and the tab strip slid away so editing stays on one round,
                // whose title replaces the title bar text; the back icon becomes a cancel icon.
                pager.setAllowSwiping(false);
                AnimationUtils.slideOutUp(titlesStrip, null, 0);
                String title = pagerAdapter.getTitle(pager.getCurrentItem());
                setTitlebarText(Utils.toProperCase(title));
                backView.setImageResource(R.drawable.ic_ab_cancel);
            }
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }
    }

    /**
     * Leaves edit mode without saving: adapters return to the shared cache, the pending cache is
     * unset in PickListCache, and the edit UI is undone. The pendingCache field itself stays set.
     */
    private void onEndEditMode() {
        try {
            Activity activity = getActivity();
            if (activity != null && pagerAdapter != null && !activity.isFinishing()) {
                isEditMode = false;
                pendingChanges = false;
                Preferences.setSimplePref(PREF_RBR_EDIT_MODE, isEditMode);
                updateAdaptersCache(PickListCache.getInstance());
                PickListCache.setPendingCache(null);
                abSave.setVisibility(View.GONE);
                abEdit.setVisibility(View.VISIBLE);
                activity.sendBroadcast(new Intent(ACTION_EDIT_DONE));
                pager.setAllowSwiping(true);
                AnimationUtils.slideInDown(titlesStrip, null, 0);
                setTitlebarText("Round by Round");
                backView.setImageResource(R.drawable.ic_ab_back);
            }
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }
    }

    /**
     * Points every registered adapter at the given cache; callers pass pendingCache while editing
     * and the shared instance otherwise.
     */
    private void updateAdaptersCache(PickListCache cache) {
        if (adapters != null) {
            ArrayList<RoundByRoundAdapter> adaptersList = adapters.getItems();
            for (RoundByRoundAdapter adapter : adaptersList) {
                adapter.setCache(cache);
            }
        }
    }

    /**
     * Page order defines round numbers: index 0 is round 1 through index 5 as round 6, as used by
     * getRound and the per-round preference keys.
     */
    private String[] titles = new String[] {
            "ROUND 1", "ROUND 2", "SWEET 16", "ELITE EIGHT", "FINAL FOUR", "CHAMPIONSHIP"
    };

    /**
     * Fetches the team's pick list and rebuilds the pager when it arrives. A call while a request
     * is running, or with no team, is ignored.
     */
    public void refreshPicks() {
        if (!updateRunning && rbrBracketTeam != null) {
            updateRunning = true;
            RunnableManager.getInstance().pushRequest(new GamePickListRequest(new HttpRequestListener() {
                @Override
                public void onStartProgress(ServerBase requestBase) {
                }

                @Override
                public void onFinishedProgress(final ServerBase requestBase, final int request_stat) {
                    // Cleared before the posted work runs, so a later refreshPicks can start even
                    // if that work throws.
                    updateRunning = false;
                    // View work is posted through SportCaster.postRunnable and first checks that
                    // the activity is still alive, since it may be finishing by the time the
                    // response arrives.
                    SportCaster.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Activity activity = getActivity();
                                if (activity != null && !activity.isFinishing()) {
                                    // Any status other than 200 closes the whole activity after a
                                    // toast; for example a 503 shows "Unable to connect (503)".
                                    if (request_stat != HttpURLConnection.HTTP_OK) {
                                        Toast.makeText(activity, "Unable to connect (" + request_stat + ")", Toast.LENGTH_LONG).show();
                                        activity.finish();
                                        return;
                                    }
                                    if (theView != null) {
                                        theView.findViewById(R.id.loading).setVisibility(View.GONE);
                                        PickListCache cache = ((GamePickListRequest) requestBase).getCache();
                                        cache.setType("opcr");
                                        pager = (TvViewPager) theView.findViewById(R.id.view_pager);

                                        // Old adapters get onDestroy before the new pager adapter
                                        // starts adding fresh ones to adapters.
                                        onDestroyAdapters();
                                        pagerAdapter = new RoundByRoundPagerAdapter();
                                        pager.setAdapter(pagerAdapter);
                                        titlesStrip.setViewPager(pager);
                                        // The saved current round, default "1", picks the starting
                                        // page: a stored "3" opens index 2, SWEET 16.
                                        int currentRound = Utils.ParseInteger(Preferences.getSimplePref("mybrackets-current-round", "1"));
                                        pager.setCurrentItem(currentRound - 1);

                                        PickListCache picks = PickListCache.getInstance();
                                        // Auto-entering edit mode needs no picks made and the
                                        // current round open; here a missing lock preference
                                        // counts as locked, so nothing starts until the lock state
                                        // is stored.
                                        if (picks.getPicksMadeCount() == 0) {
                                            boolean roundAvailable = Preferences.getSimplePref("bpcr-" + currentRound + "-available", false);
                                            boolean roundLocked = Preferences.getSimplePref("bpcr-" + currentRound + "-locked", true);
                                            // If the round is available and unlocked and no picks have been made, then start edit mode
                                            if (roundAvailable && !roundLocked) {
                                                // Posted as its own task so it runs after this one
                                                // has attached the pager adapter and tab strip.
                                                SportCaster.postRunnable(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        onStartEditMode();
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Diagnostics.e(TAG(), e);
                            }
                        }
                    });
                }
            }, rbrBracketTeam.getLeagueId(), rbrBracketTeam.getBracketNumber(), rbrBracketTeam.getID(), "opcr", rbrBracketTeam.getPropertyValue("team_key")));
        }
    }

    /**
     * Title-bar back: in edit mode it discards without asking, restoring the shared cache, and
     * leaves edit mode; otherwise it closes the fragment.
     */
    @Override
    protected void onClickBack(View view) {
        if (isEditMode) {
            if (pendingChanges) {
                updateAdaptersCache(PickListCache.getInstance());
            }
            onEndEditMode();
        } else {
            finish();
        }
    }

    /**
     * Saves the pending picks for rbrBracketTeam; nothing is sent if edit mode never created
     * pendingCache.
     */
    private View.OnClickListener onClickSave = new View.OnClickListener() {

        @Override
        public void onClick(final View view) {
            try {
                if (pendingCache != null && view != null) {
                    pendingCache.updatePicks(rbrBracketTeam, new HttpRequestListener() {
                        @Override
                        public void onStartProgress(ServerBase requestBase) {
                        }

                        @Override
                        public void onFinishedProgress(final ServerBase sb, final int request_stat) {
                            SportCaster.postRunnable(new Runnable() {

                                @Override
                                public void run() {
                                    // On success the team list is requested again with no
                                    // listener, the pending cache is told its state is saved, and
                                    // edit mode ends.
                                    if (!sb.isResponseError()) {
                                        Toast.makeText(view.getContext(), "Picks saved!", Toast.LENGTH_LONG).show();

                                        RunnableManager.getInstance().pushRequest(new FantasyUserTeamsRequest(null));
                                        pendingCache.onSaveInstance();
                                        onEndEditMode();
                                    } else {
                                        // Error text falls back in order: the response body, then
                                        // a not-connected note when offline, then the numeric
                                        // response code.
                                        String error = sb.getResponeString();
                                        if (error == null || error.length() == 0) {
                                            if (!Utils.isNetworkConnected()) {
                                                error = "Network not connected.";
                                            } else {
                                                error = String.valueOf(sb.getResponseCode());
                                            }
                                        }
                                        Utils.showMessage(getActivity(), "Unable to save pics: "+error);
                                    }
                                }

                            });
                        }

                    });
                }
            } catch (Exception e) {
                Diagnostics.e(TAG(), e);
            }
        }

    };

    /**
     * Receives the discard prompt's buttons. Only DISCARD while editing with unsaved changes acts:
     * it restores the shared cache, leaves edit mode and closes the fragment; CANCEL only
     * dismisses, keeping edit mode.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (isEditMode && pendingChanges) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                updateAdaptersCache(PickListCache.getInstance());
                onEndEditMode();
                finish();
            }
        }
    }

    /**
     * Consumes the back key whenever editing: with unsaved changes a prompt targeting this
     * fragment is shown so its answer reaches onClick; without them edit mode simply ends.
     */
    @Override
    public boolean onBackKeyPressed() {
        if (isEditMode) {
            if (pendingChanges) {
                DialogMessage dm = new DialogMessage();

                dm.setTargetFragment(this, 0);
                Bundle args = new Bundle();
                args.putString("extraMessage", "Discard your pick selections?");
                args.putString("extraPositive", "DISCARD");
                args.putString("extraNegative", "CANCEL");
                args.putBoolean("extraTouchCancel", false);
                // The arguments give DialogMessage the prompt text and the labels for its two
                // buttons.
                dm.setArguments(args);
                dm.show(getFragmentManager(), null);
                return true;
            } else {
                onEndEditMode();
            }
        } else {
            return super.onBackKeyPressed();
        }

        return true;
    }

    @Override
    protected String onSetAdPlacementId() {
        return "bracketchallenge_rbr";
    }

    /**
     * While editing the cancel icon is set on backView, so refreshing the icon does not put the
     * back arrow in its place.
     */
    @Override
    protected void onSetLeagueIcon(ImageView leagueIconView) {
        if (isEditMode) {
            backView.setImageResource(R.drawable.ic_ab_cancel);
        } else {
            leagueIconView.setImageResource(R.drawable.ic_ab_back);
        }
    }

    @Override
    public String getFragmentName() {
        return TAG();
    }

    /**
     * Returns the object last built by setPrimaryItem; null until a page has become primary.
     */
    @Override
    public OmnitureData getOmnitureData() {
        return omnitureData;
    }

    @Override
    public String TAG() {
        return "RoundByRoundFragment";
    }

    /**
     * Pages are keyed by their title string: instantiateItem returns the title and tags the page
     * with it, and isViewFromObject, getItemPosition and destroyItem all match on that title.
     */
    public class RoundByRoundPagerAdapter extends PagerAdapter implements TitleProvider {
        /**
         * Starts at -1 so the first setPrimaryItem call always counts as a change.
         */
        int currPos = -1;
        /**
         * Defaults to all six round titles; setTitles can replace it, and getRound then maps a
         * single title back to its round.
         */
        String[] pageTitles = titles;

        public void setTitles(String[] titles) {
            this.pageTitles = titles;
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // A page matches when its tag equals the key, which is the title returned by
            // instantiateItem.
            return view != null && view.getTag() != null ? view.getTag().equals(o) : false;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            Diagnostics.v(TAG(), "instantiateItem "+position);
            Context context = container.getContext();
            final int round = getRound(position);
            // Availability defaults to false, so a round with no stored preference shows the
            // not-open message.
            boolean roundAvailable = Preferences.getSimplePref("bpcr-" + round + "-available", false);
            String title = getTitle(position);
            final View page = LayoutInflater.from(context).inflate(R.layout.rbr_page, container, false);
            ThemeHelper.setBackgroundColor(page);
            final RecyclerView recyclerView = (RecyclerView)page.findViewById(R.id.round_list);
            if (Configuration.isXLargeLayout() && Configuration.isLandscape()) {
                int padding = Utils.getDIP(65.0);
                recyclerView.setPadding(padding, 0, padding, 0);
            }

            if (roundAvailable) {
                final View statusPost = page.findViewById(R.id.mybrackets_status_post);
                // Here a missing lock preference counts as unlocked, unlike the auto-edit check in
                // refreshPicks.
                boolean roundLocked = Preferences.getSimplePref("bpcr-" + round + "-locked", false);

                if (!roundLocked) {
                    statusPost.setVisibility(View.VISIBLE);
                    // lock date is stored in seconds; convert to milliseconds
                    long dt = Preferences.getSimplePref("bpcr-round" + round + "-lock-dt", 0L) * 1000L;
                    ThemeHelper.setTopStrokeBackgroundColor(statusPost.findViewById(R.id.top_stroke));
                    ThemeHelper.setBottomStrokeBackgroundColor(statusPost.findViewById(R.id.bottom_stroke));
                    ThemeHelper.setCardBackgroundColor(statusPost);
                    TextView top_text = (TextView) statusPost.findViewById(R.id.top_text);
                    top_text.setTypeface(Configuration.getProximaNovaRegFont());
                    TextView bottom_text = (TextView) statusPost.findViewById(R.id.bottom_text);
                    ThemeHelper.setPrimaryTextColor(bottom_text);
                    bottom_text.setTypeface(Configuration.getProximaNovaSboldFont());
                    long now = System.currentTimeMillis();
                    // Banner colour by time left: over 48 hours gives rgb(255,166,0), under 24
                    // hours rgb(255,84,60), otherwise rgb(252,125,0). A deadline 30 hours away is
                    // 108,000,000 ms, between 86,400,000 and 172,800,000, so the last colour
                    // applies. A zero deadline leaves the banner text unset.
                    if (dt != 0) {
                        // Both spans fit in an int, since 172,800,000 is well below its maximum.
                        int hours24 = 1000 * 60 * 60 * 24;
                        int hours48 = 1000 * 60 * 60 * 48;
                        if (dt - now > hours48) {
                            statusPost.setBackgroundColor(Color.rgb(255, 166, 0));
                        } else if (dt - now < hours24) {
                            statusPost.setBackgroundColor(Color.rgb(255, 84, 60));
                        } else {
                            statusPost.setBackgroundColor(Color.rgb(252, 125, 0));
                        }

                        top_text.setText("DEADLINE TO SUBMIT PICKS IS");
                        top_text.setTextColor(Color.WHITE);

                        Date date = new Date(dt);
                        bottom_text.setText(FantasyHelper.sdfLockDate.format(date));
                        bottom_text.setTextColor(Color.WHITE);
                    }
                } else {
                    statusPost.setVisibility(View.GONE);
                }

                final RoundByRoundAdapter adapter = new RoundByRoundAdapter(getActivity(), rbrBracketTeam, round);
                // A page built during editing must read the clone, or it would show the saved
                // picks instead of the unsaved ones.
                if (isEditMode && pendingCache != null) {
                    adapter.setCache(pendingCache);
                }
                // Registered so later cache swaps and onDestroyAdapters reach this page's adapter.
                adapters.add(adapter);
                if (Configuration.isTabletLayout() && Configuration.getSwDp() >= 600) {
                    if (Configuration.isLandscape()) {
                        columnCount = 3;
                    } else {
                        columnCount = 2;
                    }
                } else {
                    columnCount = 1;
                }
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setVerticalScrollBarEnabled(true);
                recyclerView.setAdapter(adapter);
                recyclerView.setHasFixedSize(true);
                // Spans per item come from the adapter, so an item can take more than one of the
                // columnCount columns.
                final GridLayoutManager layoutManager = new GridLayoutManager(container.getContext(), columnCount);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return adapter.getColumnSpan(position);
                    }
                });
                recyclerView.setLayoutManager(layoutManager);
            } else {
                page.findViewById(R.id.round_not_available_group).setVisibility(View.VISIBLE);
                TextView roundText = (TextView)page.findViewById(R.id.round_not_available_text);
                StringBuilder sb = new StringBuilder();
                // Round 1 has its own message; rounds 2 to 6 name the round and the one before it.
                // For round 3 the text becomes "The Sweet 16 is not yet open for picks. To make
                // picks, check back here after all Round 2 games are finished."
                String previousRound = "";
                if (round == 1) {
                    sb.append("Round 1 is not yet open for picks. To make picks, check back here after teams/seeds have been released.");
                } else if (round == 2) {
                    sb.append("Round 2");
                    previousRound = "Round 1";
                } else if (round == 3) {
                    sb.append("The Sweet 16");
                    previousRound = "Round 2";
                } else if (round == 4) {
                    sb.append("The Elite Eight");
                    previousRound = "Sweet 16";
                } else if (round == 5) {
                    sb.append("The Final Four");
                    previousRound = "Elite Eight";
                } else if (round == 6) {
                    sb.append("The Championship Game");
                    previousRound = "Final Four";
                }
                if (round != 1) {
                    sb.append(" is not yet open for picks. To make picks, check back here after all ");
                    sb.append(previousRound);
                    sb.append(" games are finished.");
                }
                roundText.setText(sb.toString());
                // Gives the list a layout manager even though no adapter is set on this branch.
                recyclerView.setLayoutManager(new LinearLayoutManager(context));

                ThemeHelper.setSecondaryTextColor(roundText);
                roundText.setTypeface(Configuration.getProximaNovaRegFont());
                TextView checkBackLater = (TextView)page.findViewById(R.id.check_back_later);
                ThemeHelper.setSecondaryTextColor(checkBackLater);
                checkBackLater.setTypeface(Configuration.getProximaNovaRegFont());
            }
            container.addView(page);
            // The tag is the key that isViewFromObject, destroyItem and onConfigurationChanged
            // look up.
            page.setTag(title);

            return (title);
        }

        /** @param position starting at 0 - finds the round number from page title */
        private int getRound(int position) {
            // With several titles the round is position plus one; with a single title it is that
            // title's index in titles plus one, so only "SWEET 16" gives 3. An unmatched single
            // title keeps position plus one.
            int round = position + 1;
            if (pageTitles.length == 1) {
                 for (int i = 0; i < titles.length; i++) {
                     if (pageTitles[0].equals(titles[i])) {
                         round = i + 1;
                         break;
                     }
                 }
            }
            return round;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returns the title's index, so "ELITE EIGHT" gives 3; a title not found yields 0.
            for (int i = 0; i < pageTitles.length; i++) {
                if (pageTitles[i].equals(object)) {
                    return i;
                }
            }
            return 0;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

            // The pager calls setPrimaryItem repeatedly, so this work runs only when the primary
            // position changes.
            if (currPos != position && rbrBracketTeam != null) {
                currPos = position;
                // Math.max keeps a negative position out of getRound.
                int round = getRound(Math.max(0, position));
                boolean roundLocked = Preferences.getSimplePref("bpcr-" + round + "-locked", false);
                boolean roundAvailable = Preferences.getSimplePref("bpcr-" + round + "-available", false);
                if (abEdit != null) {
                    // The edit button shows only for an available, unlocked round.
                    abEdit.setVisibility(roundAvailable && !roundLocked ? View.VISIBLE : View.GONE);
                }

                String extra = "";
                if (roundLocked || !roundAvailable) {
                    extra = "in tournament bracket ";
                } else {
                    extra = "make picks ";
                }
                // The tracking name joins the prefix and the round, so a locked round 2 gives "in
                // tournament bracket round of 32"; a round outside 1 to 6 leaves it empty.
                String omniName = "";
                switch (round) {
                    case 1:
                        omniName = extra + "round of 64";
                        break;
                    case 2:
                        omniName = extra + "round of 32";
                        break;
                    case 3:
                        omniName = extra + "sweet 16";
                        break;
                    case 4:
                        omniName = extra + "elite 8";
                        break;
                    case 5:
                        omniName = extra + "final four";
                        break;
                    case 6:
                        omniName = extra + "championship";
                        break;
                }
                // Replaced and tracked on each primary page change; getOmnitureData returns the
                // latest one.
                omnitureData = OmnitureData.newInstance(omniName, null);
                omnitureData.trackState();
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                String name = getTitle(position);
                Diagnostics.w(TAG(), "destroyItem " + name);
                // Looks the page up by its title tag rather than by position.
                View view = container.findViewWithTag(object);
                if (view != null) {
                    if (view.getId() == R.id.rbr_page) {
                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.round_list);
                        if (recyclerView != null) {
                            RoundByRoundAdapter adapter = (RoundByRoundAdapter) recyclerView.getAdapter();
                            if (adapter != null) {
                                // The page's adapter is detached from its list before the page
                                // leaves the container.
                                adapter.onDetachedFromRecyclerView(recyclerView);
                            }
                        }
                    }
                    container.removeView(view);
                }
            } catch (Exception e) {
                Diagnostics.e(TAG(), e);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTitle(position);
        }

        @Override
        public String getTitle(int position) {
            Diagnostics.v(TAG(), "getTitle" + position);
            // Out-of-range positions give an empty title instead of throwing.
            return position >= 0 && position < pageTitles.length ? pageTitles[position] : "";
        }
    }

}
