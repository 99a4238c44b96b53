/*
 * Drives a paged game-details screen: it loads one sports event, builds the tabs for it in a
 * ViewPager, and keeps them, the toolbar title and the options menu in step with later updates.
 * Event data comes in through the GameDetailsUpdatedListener callbacks from a
 * GameDetailsRequestManager, and media comes from an EventMediaViewModel observer. Both paths end
 * in checkUpdateComplete, which rebuilds tabs, refreshes the menu and fans the update out to
 * registered IGameDetailsEventUpdatedListener children only once both loads have finished. Event
 * state lives in a GameDetailsEventInfoHelper kept on a GameDetailsViewModel, so it survives
 * configuration changes, while tracking flags and tab position go through the saved-instance
 * Bundle. onResume starts requests and auto updates, onPause stops them, and menu items such as
 * tickets, listen and watchlist are driven from the latest event and game-resource data.
 */
package com.cydevia.eventdetails.v1.ui;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cydevia.ads.SportsAdConfig;
import com.cydevia.ads.SportsAdView;
import com.cydevia.common.TopLevelFragment;
import com.cydevia.common.ViewGuidProvider;
import com.cydevia.common.appconfig.AppConfigManager;
import com.cydevia.common.video.LiveVideoInterface;
import com.cydevia.common.video.VideoOnDemandInterface;
import com.cydevia.data.Constants;
import com.cydevia.data.TeamLeague;
import com.cydevia.data.video.model.LiveVideoData;
import com.cydevia.data.persistence.watchlist.repository.WatchListManager;
import com.cydevia.data.sports.ScTeam;
import com.cydevia.data.sports.SportsEvent;
import com.cydevia.data.sports.SportsRank;
import com.cydevia.data.sports.TorqHelper;
import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.common.eventmedia.model.IEventMediaDataModel;
import com.cydevia.eventdetails.v1.common.GameDetailsRequestManager;
import com.cydevia.eventdetails.v1.common.IGameDetailsEventUpdatedListener;
import com.cydevia.eventdetails.v1.common.helpers.FuboBannerHelper;
import com.cydevia.eventdetails.v1.common.helpers.GameDetailsAdHelper;
import com.cydevia.eventdetails.v1.common.helpers.GameDetailsEventInfoHelper;
import com.cydevia.eventdetails.v1.common.helpers.GameDetailsLiveVideoHelper;
import com.cydevia.eventdetails.v1.common.helpers.TorqDataHelper;
import com.cydevia.eventdetails.v1.model.GameResourcesResponse;
import com.cydevia.eventdetails.v1.torq.TorqUpdateBase;
import com.cydevia.eventdetails.v1.ui.model.GameDetailsSpec;
import com.cydevia.eventdetails.v1.ui.viewmodels.GameDetailsViewModel;
import com.cydevia.eventdetails.v2.common.viewmodels.EventMediaViewModel;
import com.cydevia.favorites.actions.providers.AddWatchlistActionProvider;
import com.cydevia.favorites.actions.providers.RemoveWatchlistActionProvider;
import com.cydevia.common.news.ArticleInterface;
import com.cydevia.notifications.NotificationsHelper;
import com.cydevia.retrofit.napi.NapiServiceProvider;
import com.cydevia.settings.alerts.AlertsFavoriteActivity;
import com.cydevia.settings.debug.DebugSettingsRepository;
import com.cydevia.sportcaster.SportCaster;
import com.cydevia.sportcaster.adapters.EventDetailsUpdate;
import com.cydevia.sportcaster.adapters.EventMediaUpdate;
import com.cydevia.sportcaster.adapters.GameResourcesUpdate;
import com.cydevia.utils.OmnitureData;
import com.cydevia.utils.TabHelper;
import com.cydevia.utils.Utils;
import com.cydevia.utils.alerttracking.AlertTrackingDetails;
import com.cydevia.utils.widgettracking.WidgetTrackingUtils;
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper;
import com.cydevia.view.animation.AnimationUtils;
import com.cydevia.widget.GenericTabBadgeView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

import org.jetbrains.annotations.NotNull;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclasses supply the tab titles, the pager adapter, the log tag and optionally a menu resource;
 * everything else is shared. It also reports dialog dismissals and analytics data, and receives
 * event refresh, not-modified, error and refresh-complete callbacks from the request manager.
 */
public abstract class BasePagedGameDetailsFragment extends TopLevelFragment implements DialogInterface.OnDismissListener, OmnitureData.OmnitureDataProvider, GameDetailsRequestManager.GameDetailsUpdatedListener {


    // Saved instance states
    private static final String STATE_CONFIGURATION_CHANGE = "configurationChange";
    /**
     * Each STATE_ key below is written in onSaveInstanceState and read back in onCreate, so adding
     * persisted state means touching both methods with the same key.
     */
    private static final String STATE_CURRENT_TAB = "currentTab";
    private static final String STATE_LAST_EVENT_STATE = "lastStatus";
    private static final String STATE_HAS_OMNITURE_TRACKED_ALERT_DETAILS = "stateHasTrackedAlertDetails";
    private static final String STATE_HAS_CHARTBEAT_TRACKED_ALERT_DETAILS = "stateHasChartbeatTrackedAlertDetails";
    private static final String STATE_HAS_OMNITURE_TRACKED_WIDGET_DETAILS = "stateHasTrackedWidgetDetails";
    private static final String STATE_HAS_AD_TARGETED_ALERT_DETAILS = "stateHasAdTargetedAlertDetails";
    private static final String STATE_IS_FUBO_BANNER_AVAILABLE_FOR_SESSION = "isFuboBannerAvailableForSession";
    private static final String STATE_IS_TV_PLACEMENT_CLOSED = "hasPlacementBeenDismissed";
    private static final String STATE_FUBO_UI_COLOR = "fuboUIColor";
    private static final String STATE_HAS_OMNITURE_TRACKED_FUBO = "hasFuboTracked";
    private static final String STATE_HAS_PIXEL_TRACKED_FUBO = "hasFuboPixelTracked";
    private static final String STATE_HAS_EVENT_DETAILS_LOADED_ONCE = "hasEventDetailsLoadedOnce";
    private static final String STATE_IS_WATCH_LISTED_ON_STARTUP = "isWatchListedOnStartup";

    /**
     * Argument keys read in onCreate; the spec is applied first and the event parcel is used only
     * if the spec leaves the event unset.
     */
    protected static final String EXTRA_GAME_DETAILS_SPEC = "extraGameDetailsSpec";
    protected static final String EXTRA_SPORTS_EVENT = "extraSportsEvent";
    protected static final String EXTRA_OPENED_FROM = "extraOpenedFrom";


    /**
     * The pager and the tab strip are created in onCreateView and rebuilt together in setupTabs;
     * they are null until the view exists.
     */
    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected TorqDataHelper torqDataHelper;
    protected GameDetailsEventInfoHelper eventInfoHelper;
    protected GameDetailsViewModel viewModel;
    /**
     * Event status seen by the last updateUi; setupTabs compares it to the current status to
     * decide whether the tabs must be rebuilt.
     */
    private int lastStatus;
    private String ticketUrl;
    private List<IGameDetailsEventUpdatedListener> eventUpdatedListeners;
    private GameDetailsRequestManager requestManager;
    /**
     * Set on the first attempt and never reset, so the game-resources request runs at most once
     * per fragment instance, even if it fails.
     */
    private boolean hasRequestedGameResources = false;
    /**
     * True when the previous instance was torn down for a configuration change; it suppresses tab
     * tracking and child-fragment lookup until onResume clears it.
     */
    private boolean isConfigChange;

    /**
     * Stays -1 unless onCreate reads a colour from FuboBannerHelper or restores one from saved
     * state.
     */
    private int fuboColor = -1;
    protected GameDetailsLiveVideoHelper liveVideoHelper;
    private GameDetailsAdHelper adHelper;

    private View mRefreshView;
    /**
     * Set once the user drags the pager or state is restored, after which getTabToShowIndex keeps
     * the current page instead of choosing a default by event status.
     */
    protected boolean visitedOtherTab;
    private Snackbar snackbar;
    protected boolean hasShownLive;
    private String tuneInListenUrl;
    /**
     * Tab position restored from saved state, or -1 when there is none; it overrides every other
     * choice in getTabToShowIndex.
     */
    private int restoreToTabIndex = -1;
    protected SwipeRefreshLayout refreshLayout;
    private OmnitureData omnitureData;
    /**
     * Title of the tab last sent to analytics, compared case-insensitively so the same tab is not
     * tracked twice in a row; onPause clears it.
     */
    private String lastTrackedTabName;
    protected AlertTrackingDetails alertTrackingDetails;
    private boolean hasOmnitureTrackedAlertDetails;
    private boolean hasChartbeatTrackedAlertDetails;
    private boolean hasOmnitureTrackedWidgetDetails;
    private boolean closedLiveThumbnail = false;
    private boolean isFuboBannerAvailableForSession;
    private boolean isTVPlacementBannerClosedInSession;
    private FragmentStatePagerAdapter fragmentStatePagerAdapter;
    /**
     * Title of the first tab chosen as default, recorded once and used by the
     * isOriginalDefaultFragment checks.
     */
    private String originalDefaultTabName;
    private boolean hasFuboBeenOmnitureTracked;
    private boolean hasFuboBeenPixelTracked;
    /**
     * Becomes true on the first onPufiUpdated and is saved across recreation; isLoadingComplete
     * needs it before tabs or menu are shown.
     */
    private boolean hasEventDetailsLoadedOnce;
    private EventMediaViewModel eventMediaRequestManager;
    /**
     * False while media is still awaited; it is cleared on resume and refresh and set by the media
     * observer, or immediately when there is no media manager and the event comes back null.
     */
    private boolean eventMediaLoaded;
    /**
     * True only while a user-started refresh waits for event details; refreshComplete clears it.
     */
    private boolean gameDetailsLoading;
    /**
     * Highlights from the previous media emission, which isHighlightsNew compares against to
     * decide whether to badge the tab.
     */
    private List<VideoOnDemandInterface> currVideoList;
    /**
     * Watchlist membership captured when first created, so the follow item stays visible after the
     * user unfollows during this visit.
     */
    private boolean isWatchListedOnStartup;


    /**
     * -1 means no options menu: onCreateView skips setHasOptionsMenu and onCreateOptionsMenu
     * inflates nothing.
     */
    protected int getMenuResourceId() {
        return -1;
    }

    protected int getLayoutId() {
        return R.layout.fragment_game_details_paged;
    }

    /**
     * Titles of the pages in display order; setupTabs compares their count with the current
     * adapter and looks up default tabs by these strings.
     */
    protected abstract List<String> getTabs();

    /**
     * Called from setupTabs each time the tabs are rebuilt, with the same list returned by
     * getTabs.
     */
    protected abstract FragmentStatePagerAdapter getFragmentStatePagerAdapter(List<String> tabs);

    /**
     * The list is created lazily and accepts duplicates, so a listener added twice is notified
     * twice; onDestroy clears it.
     */
    public void addEventUpdateListener(IGameDetailsEventUpdatedListener listener) {
        if (eventUpdatedListeners == null) {
            eventUpdatedListeners = new ArrayList<>();
        }
        eventUpdatedListeners.add(listener);
    }

    /**
     * Removing when nothing was ever added is a no-op.
     */
    public void removeEventUpdateListener(IGameDetailsEventUpdatedListener listener) {
        if (eventUpdatedListeners == null) {
            return;
        }

        eventUpdatedListeners.remove(listener);
    }

    @Override
    public OmnitureData getOmnitureData() {
        return omnitureData;
    }

    /**
     * Rebuilds the analytics payload for a tag from league, alert or widget launch details, game
     * identifiers and, on the article tab, article metadata.
     */
    private void buildOmnitureData(String omnitureTag) {

        this.omnitureData = OmnitureData.newInstance(omnitureTag, eventInfoHelper.getLeague());

        // Alert details go only into the first payload built, and the flag is persisted so a
        // recreated fragment does not attach them again.
        if (!hasOmnitureTrackedAlertDetails) {
            omnitureData.setAlertTrackingDetails(alertTrackingDetails);
            hasOmnitureTrackedAlertDetails = true;
        }

        // Widget details are added once and only for a positive widget id; a missing extra reads
        // as -1 and is ignored.
        final Activity activity = getActivity();
        if (!hasOmnitureTrackedWidgetDetails && activity != null && activity.getIntent() != null &&
                activity.getIntent().hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
            int appWidgetId = activity.getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            if (appWidgetId > 0) {
                omnitureData.setIsLaunchedByWidget(true);
                omnitureData.setWidgetType(WidgetTrackingUtils.getWidgetType(appWidgetId));
                hasOmnitureTrackedWidgetDetails = true;
            }
        }

        if (eventInfoHelper.getEvent() != null) {
            final String gameId = eventInfoHelper.getEvent().getCBSId();
            // An empty CBS id falls back to the event's own id, so the game code is never empty
            // when the CBS id is blank but the id is set.
            String gameCode = gameId.length() != 0 ? gameId : eventInfoHelper.getEvent().getID();
            omnitureData.setGameCode(gameCode);
            omnitureData.setGameTitle(eventInfoHelper.getGameId());
            // Returns null during a configuration change, which skips the article fields.
            final Fragment currentFragment = getCurrentChildFragment();
            if (currentFragment instanceof SimpleGameArticleFragment) {
                IEventMediaDataModel eventMediaDataModel = viewModel.getEventMediaDataModel().getValue();
                if (eventMediaDataModel != null) {
                    if (eventMediaDataModel.getPreviewRecap() != null) {
                        ArticleInterface item = eventMediaDataModel.getPreviewRecap();
                        omnitureData.setArticleTopicIds(item.getTopicIdsForTracking());
                        omnitureData.setArticleTrackingTags(item.getTrackingTags());
                        omnitureData.setArticleAutomationFlag(item.isContentAutomated());
                    }
                    // When both a preview or recap and a blog exist, the blog fields are applied
                    // second and overwrite the first set.
                    if (eventMediaDataModel.getBlog() != null) {
                        ArticleInterface item = eventMediaDataModel.getBlog();
                        omnitureData.setArticleTopicIds(item.getTopicIdsForTracking());
                        omnitureData.setArticleTrackingTags(item.getTrackingTags());
                        omnitureData.setArticleAutomationFlag(item.isContentAutomated());
                    }
                }
            }
        }
    }

    /**
     * A null tag does nothing; otherwise the payload is rebuilt and stored, so getOmnitureData
     * reflects the last tracked tab.
     */
    public void trackState(@Nullable String omnitureTag) {
        if (omnitureTag != null) {
            buildOmnitureData(omnitureTag);
            omnitureData.trackState(null);
        }
    }

    protected int getRestoreToTabIndex() {
        return restoreToTabIndex;
    }

    /**
     * Priority is a restored index, then the current page after user scrolling, then a default
     * picked from event state. Example: a live event with tabs [Game Info, Plays, Stats] gives
     * index 1. A missing tab yields indexOf = -1 only in the null-event branch, and setupTabs
     * clamps that to 0.
     */
    protected int getTabToShowIndex(List<String> tabs) {
        int tabIndex = 0;
        // Restored indices are not checked against the new tab list here.
        if (restoreToTabIndex != -1) {
            tabIndex = restoreToTabIndex;
        } else if (visitedOtherTab) {
            // if the user scrolled, stay on the current tab
            tabIndex = viewPager.getCurrentItem();
        } else {
            final SportsEvent event = eventInfoHelper.getEvent();
            // default to the Game Details tab
            if (event == null) {
                // With no event yet, the game-info tab is chosen whether or not it is in the list.
                tabIndex = tabs.indexOf(getString(R.string.game_info_tab));
            } else if (event.isLive() && tabs.contains(getString(R.string.plays_tab))) {
                // for live game go to the Plays tab
                tabIndex = tabs.indexOf(getString(R.string.plays_tab));
            } else if (event.isPostEvent() && tabs.contains(getString(R.string.recap_tab))) {
                //  for completed games go to Recap tab
                tabIndex = tabs.indexOf(getString(R.string.recap_tab));
            } else if (event.isPreEvent() && tabs.contains(getString(R.string.preview_tab))) {
                //  for pre games go to Preview tab
                tabIndex = tabs.indexOf(getString(R.string.preview_tab));
            } else if (tabs.contains(getString(R.string.stats_tab))) {
                // otherwise go to the Stats tab
                tabIndex = tabs.indexOf(getString(R.string.stats_tab));
            } else if (tabs.contains(getString(R.string.game_info_tab))) {
                // otherwise go to the Game Info tab
                tabIndex = tabs.indexOf(getString(R.string.game_info_tab));
            }
        }
        return tabIndex;
    }

    /**
     * Tag passed to Diagnostics for logged errors and warnings.
     */
    @NonNull
    protected abstract String TAG();

    /**
     * Creates a new adapter, binds the tab strip and selects the start tab, unless the tab set and
     * event status are unchanged since the last build.
     */
    private void setupTabs() {

        if (!isAdded() || isRemoving()) {
            return;
        }

        List<String> tabs = getTabs();

        // Skips the rebuild when the tab count is the same and either there is no event or its
        // status still equals lastStatus; a status change forces a rebuild even at equal tab
        // count.
        if (fragmentStatePagerAdapter != null && fragmentStatePagerAdapter.getCount() == tabs.size()) {
            boolean preventUpdates = true;
            if (eventInfoHelper.getEvent() != null) {
                preventUpdates = lastStatus == eventInfoHelper.getEvent().getEventStatus();
            }

            if (preventUpdates) {
                return;
            }
        }

        // Must be computed before setAdapter replaces the pager contents, because
        // getTabToShowIndex may read the pager's current item.
        int tabToShowIndex = getTabToShowIndex(tabs);

        // Recorded only on the first build with an index inside the list, so later rebuilds keep
        // the first default.
        if (originalDefaultTabName == null && tabToShowIndex >= 0 && tabToShowIndex < tabs.size()) {
            originalDefaultTabName = tabs.get(tabToShowIndex);
        }

        // Replacing the adapter drops the previous pages; setupWithViewPager then recreates the
        // tabs from the adapter's page titles.
        fragmentStatePagerAdapter = getFragmentStatePagerAdapter(tabs);
        viewPager.setAdapter(fragmentStatePagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Clamped so an index of -1 from a missing tab title falls back to the first page.
        viewPager.setCurrentItem(Math.max(0, tabToShowIndex));

        // Every tab gets a badge view; only the one whose title matches the current highlights or
        // videos title is bound to the badge LiveData.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                GenericTabBadgeView tabView = new GenericTabBadgeView(getContext());
                CharSequence title = tab.getText();

                if (title != null && title.equals(getVideoHighlightsTabTitle())) {
                    tabView.setLiveData(viewModel.getShowHighlightBadgeLiveData(), this);
                }
                tab.setCustomView(tabView);
            }
        }
        TabHelper.configureTabsAttributesForScreen(tabLayout, true);
    }

    /**
     * Recap takes precedence over preview; null means neither exists or media has not loaded.
     */
    @Nullable
    protected String getPreviewRecapTabTitle() {
        IEventMediaDataModel model = viewModel.getEventMediaDataModel().getValue();
        if (model != null) {
            if (model.hasRecap()) {
                return getString(R.string.recap_tab);
            } else if (model.hasPreview()) {
                return getString(R.string.preview_tab);
            }
        }
        return null;
    }

    /**
     * Example: highlights in a post-event game gives the highlights title; the same highlights
     * before the event, or any videos, give the videos title; no media gives null.
     */
    @Nullable
    protected String getVideoHighlightsTabTitle() {
        IEventMediaDataModel model = viewModel.getEventMediaDataModel().getValue();
        // Pre-event games with highlights are grouped under the videos title rather than the
        // highlights title.
        boolean isPreEventWithHighlights = eventInfoHelper != null &&
                eventInfoHelper.getEvent() != null &&
                        eventInfoHelper.getEvent().isPreEvent() && model != null &&
                        model.hasHighlights();

        if (model != null) {
            if (model.hasHighlights() && !isPreEventWithHighlights) {
                return getString(R.string.highlights_tab);
            } else if (model.hasVideos() || model.hasHighlights() && isPreEventWithHighlights) {
                return getString(R.string.videos_tab);
            }
        }
        return null;
    }

    /**
     * False until media has loaded.
     */
    protected boolean hasLiveBlogs() {
        IEventMediaDataModel model = viewModel.getEventMediaDataModel().getValue();
        return model != null && model.hasBlogs();
    }

    /**
     * Does nothing without an event or a live activity; otherwise refreshes title and menu,
     * notifies every listener, then records the status that setupTabs compares against.
     */
    protected void updateUi(@NotNull View view, EventDetailsUpdate update) {

        final Activity activity = getActivity();
        if (eventInfoHelper.getEvent() == null || activity == null || activity.isFinishing()) {
            return;
        }

        setTitle();

        activity.invalidateOptionsMenu();

        if (eventUpdatedListeners != null) {
            for (IGameDetailsEventUpdatedListener listener : eventUpdatedListeners) {
                // Torq updates take their own callback; all other updates, including null, go to
                // eventUpdated with the current event.
                if (update instanceof TorqUpdateBase) {
                    listener.onTorqUpdate((TorqUpdateBase) update);
                } else {
                    listener.eventUpdated(eventInfoHelper.getEvent(), update);
                }
            }
        }

        // Updated after the listeners run, so setupTabs sees the status of the last event pushed
        // to children.
        lastStatus = eventInfoHelper.getEvent().getEventStatus();
    }

    /**
     * Pushes a null update to the UI on the main thread, swallowing and logging any exception so a
     * failed child update does not crash the caller.
     */
    protected void stateFileReceived() {
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // With auto updates disabled, the menu is refreshed immediately as well.
        if (preventPufiUpdates()) {
            invalidateOptionsMenu();
        }

        // The activity and view are checked again inside the posted block because they may go away
        // between posting and running.
        activity.runOnUiThread(() -> {

            try {

                final Activity activity1 = getActivity();
                if (activity1 == null || activity1.isFinishing()) {
                    return;
                }

                View rootView = getView();
                if (rootView == null) {
                    return;
                }

                updateUi(rootView, null);

            } catch (Exception ex) {
                Diagnostics.e(TAG(), ex);
            }
        });

    }

    @Override
    public boolean preventPufiUpdates() {
        return false;
    }

    /**
     * Chooses whether to keep polling, then on the main thread stores the event, creates media
     * loading if it was missing, starts or finalises the live feed, and marks event details
     * loaded.
     */
    @Override
    public void gameDetailsRefreshed(SportsEvent event) {

        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (event != null) {
            int status = event.getEventStatus();
            // These five statuses stop polling; any other status restarts it unless
            // preventPufiUpdates is true. A null event leaves polling as it was.
            if (status == 3 || status == 4 || status == 5 || status == 6 || status == 10) {
                requestManager.cancelAutoUpdates();
            } else if (!preventPufiUpdates()) {
                requestManager.startAutoUpdate(event.isLive(), event.getStartDate());
            }

        }

        // Fields read by the UI are only changed on the main thread.
        activity.runOnUiThread(() -> {

            if (event != null) {
                // The media manager can be missing when onCreate had no CBS id; it is created here
                // once the refreshed event supplies one.
                if (eventMediaRequestManager == null) {
                    createEventMediaRequestManager(event.getCBSId(), getLeague());
                    if (eventMediaRequestManager != null) {
                        eventMediaRequestManager.refresh();
                    }
                }
            } else {
                // With no event and no media manager, media is marked loaded so isLoadingComplete
                // does not wait forever.
                if (eventMediaRequestManager == null) {
                    eventMediaLoaded = true;
                }
            }

            // Set before the status checks below, so startTorq and onPufiUpdated see the new
            // event.
            eventInfoHelper.setEvent(event);

            if (event != null) {
                // Status 3 with production Torq routing calls the final-event hook instead of
                // connecting.
                if (event.getEventStatus() == 3 && TorqHelper.useProd()) {
                    onTorqEventBecomesFinal();
                } else {
                    if (TorqDataHelper.isTorqScoresLeague(getLeague()) && event.shouldConnectToTorq()) {
                        startTorq();
                    }
                }
            }
            onPufiUpdated();
        });
    }

    public void onTorqEventBecomesFinal() {

    }

    /**
     * Subclasses that override this should call it, since it sets hasEventDetailsLoadedOnce, which
     * isLoadingComplete requires.
     */
    protected void onPufiUpdated() {
        hasEventDetailsLoadedOnce = true;
        if (eventInfoHelper.getEvent() != null) {
            adHelper.setCbsEventId(eventInfoHelper.getEvent().getCBSId());
            torqDataHelper.setEvent(eventInfoHelper.getEvent());
        }
    }

    /**
     * Sends a state hit for the visible page when its title differs from the last tracked one and
     * its fragment supplies a non-empty tag.
     */
    private void trackCurrentTab() {
        if (fragmentStatePagerAdapter != null && viewPager != null && viewPager.getCurrentItem() < fragmentStatePagerAdapter.getCount()) {
            CharSequence tabTitle = fragmentStatePagerAdapter.getPageTitle(viewPager.getCurrentItem());
            String tabTitleStr = tabTitle != null ? tabTitle.toString() : null;
            // Comparing titles rather than indices means a rebuild that keeps the same title at a
            // different position is not tracked again.
            if (tabTitleStr != null && !tabTitleStr.equalsIgnoreCase(lastTrackedTabName)) {
                Fragment fragment = getCurrentChildFragment();
                if (fragment instanceof OmnitureTagProvider) {
                    final String omnitureTag = ((OmnitureTagProvider) fragment).getOmnitureTag(eventInfoHelper.getEvent());
                    // The tracked name is stored only when a hit is sent, so an empty tag lets the
                    // next call try again.
                    if (!TextUtils.isEmpty(omnitureTag)) {
                        lastTrackedTabName = tabTitleStr;
                        ViewGuidProvider.getInstance().startSection(this);
                        trackState(omnitureTag);
                    }
                }
            }
        }
    }

    /**
     * Ignored unless the fragment is resumed; otherwise the live feed is reconnected if needed and
     * polling resumes for the unchanged event.
     */
    @Override
    public void gameDetailsNotModified() {
        if (!isAdded() || isRemoving() || !isResumed()) {
            return;
        }

        final SportsEvent event = getEventInfoHelper().getEvent();
        if (TorqDataHelper.isTorqScoresLeague(getEventInfoHelper().getLeague()) && event != null && event.shouldConnectToTorq()) {
            startTorq();
        }

        if (event != null) {
            requestManager.startAutoUpdate(event.isLive(), event.getStartDate());
        }
    }

    /**
     * Shows the error in an indefinite snackbar on the main thread and keeps polling unless the
     * server answered 500.
     */
    @Override
    public void gameDetailsError(final String errorMessage, final int responseCode) {

        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        activity.runOnUiThread(() -> {

            if (!isAdded() || isRemoving()) {
                return;
            }


            // Example: an empty message with a network connection and code 404 uses the
            // unable-to-refresh string filled with "404".
            String errorString = errorMessage;
            if (TextUtils.isEmpty(errorString)) {
                if (!Utils.isNetworkConnected()) {
                    errorString = getString(R.string.networkunavailable);
                } else {
                    errorString = getString(R.string.unable_to_refresh_x, Integer.toString(responseCode));
                }
            }

            View rootView = getView();

            if (rootView != null) {

                // At most one error snackbar is shown; an older one is dismissed before the new
                // one replaces the field.
                if (snackbar != null && snackbar.isShownOrQueued()) {
                    snackbar.dismiss();
                }

                snackbar = Snackbar.make(rootView, errorString, Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(R.string.label_ok, v -> snackbar.dismiss());
                snackbar.setActionTextColor(ContextCompat.getColor(rootView.getContext(), R.color.accent_dark));
                snackbar.show();
            }

        });

        // Runs on the calling thread, outside the posted block, and only when an event is already
        // known.
        if (getEventInfoHelper().getEvent() != null && responseCode != HttpURLConnection.HTTP_INTERNAL_ERROR) {
            requestManager.startAutoUpdate(getEventInfoHelper().getEvent().isLive(), getEventInfoHelper().getEvent().getStartDate());
        }
    }

    /**
     * Stops the swipe spinner, clears the loading flag, and then lets checkUpdateComplete finish
     * the cycle if media is also done.
     */
    @Override
    public void refreshComplete() {
        final Activity activity = getActivity();
        if (activity == null || !isAdded() || isRemoving()) {
            return;
        }

        activity.runOnUiThread(() -> {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
                // The layout is dropped after use, so a later showUpdateProgress(false) no longer
                // touches it.
                refreshLayout = null;
            }

            gameDetailsLoading = false;

            // A null update means listeners receive eventUpdated with no update object.
            checkUpdateComplete(null);
        });
    }

    /**
     * Single completion point for both event and media loading; nothing is rebuilt until
     * isLoadingComplete holds.
     */
    private void checkUpdateComplete(EventDetailsUpdate update) {
        if (isLoadingComplete()) {
            final Activity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            showUpdateProgress(false);

            // Tabs are built only after loading, so getTabs can rely on both event and media
            // state.
            setupTabs();

            invalidateOptionsMenu();

            View view = getView();
            if (view != null) {
                updateUi(view, update);
            }

            // Tracks the first visible tab once per resume; onPause clears the name so returning
            // tracks again.
            if (lastTrackedTabName == null) {
                trackCurrentTab();
            }
        }
    }

    /**
     * Example: after event details loaded once, no refresh pending, and media loaded or no media
     * manager, this returns true.
     */
    private boolean isLoadingComplete() {
        return hasEventDetailsLoadedOnce && !gameDetailsLoading && (eventMediaRequestManager == null || eventMediaLoaded);
    }

    /**
     * Restores or creates the event helper on the view model, reads arguments only for a fresh
     * helper, restores saved flags, and sets up the live-feed helper and media loading.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Activity activity = getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                // Alert launch details from the activity intent are passed later to analytics and
                // the ad helper.
                if (intent.hasExtra("alertTrackingDetails")) {
                    alertTrackingDetails = intent.getParcelableExtra("alertTrackingDetails");
                }
            }
        }

        FuboBannerHelper fuboBannerHelper = new FuboBannerHelper();

        initRetainedTorqFragment();

        // The view model outlives configuration changes, so an existing helper is reused and
        // arguments are not applied again.
        viewModel = new ViewModelProvider(this).get(GameDetailsViewModel.class);

        if (viewModel.getEventInfoHelper() != null) {
            eventInfoHelper = viewModel.getEventInfoHelper();
        } else {
            eventInfoHelper = new GameDetailsEventInfoHelper();
            viewModel.setEventInfoHelper(eventInfoHelper);

            // Without arguments, onCreate returns here, so the saved-state restore and helper
            // creation below do not run.
            Bundle arguments = getArguments();
            if (arguments == null) {
                return;
            }

            GameDetailsSpec gameDetailsSpec = arguments.getParcelable(EXTRA_GAME_DETAILS_SPEC);
            int openedFrom = arguments.getInt(EXTRA_OPENED_FROM);

            if (gameDetailsSpec != null) {
                eventInfoHelper.initMemberVarsFromSpec(gameDetailsSpec, openedFrom);
            }

            // The event parcel is a fallback used only when the spec did not provide an event.
            if (eventInfoHelper.getEvent() == null) {
                eventInfoHelper.setEvent(arguments.getParcelable(EXTRA_SPORTS_EVENT));
            }
        }

        // Any restore marks the user as having visited another tab, so the pager keeps its
        // position rather than jumping to the status default.
        if (savedInstanceState != null) {
            isConfigChange = savedInstanceState.getBoolean(STATE_CONFIGURATION_CHANGE);
            // Bundle.getInt returns 0 when the key is absent, so a restore without a saved pager
            // position selects the first tab rather than -1.
            restoreToTabIndex = savedInstanceState.getInt(STATE_CURRENT_TAB);
            visitedOtherTab = true;
            lastStatus = savedInstanceState.getInt(STATE_LAST_EVENT_STATE);
            hasEventDetailsLoadedOnce = savedInstanceState.getBoolean(STATE_HAS_EVENT_DETAILS_LOADED_ONCE);
            hasOmnitureTrackedAlertDetails = savedInstanceState.getBoolean(STATE_HAS_OMNITURE_TRACKED_ALERT_DETAILS, false);
            hasChartbeatTrackedAlertDetails = savedInstanceState.getBoolean(STATE_HAS_CHARTBEAT_TRACKED_ALERT_DETAILS, false);
            hasOmnitureTrackedWidgetDetails = savedInstanceState.getBoolean(STATE_HAS_OMNITURE_TRACKED_WIDGET_DETAILS, false);
            eventInfoHelper.setHasAdTargetedAlertDetails(savedInstanceState.getBoolean(STATE_HAS_AD_TARGETED_ALERT_DETAILS));
            fuboColor = savedInstanceState.getInt(STATE_FUBO_UI_COLOR);
            hasFuboBeenOmnitureTracked = savedInstanceState.getBoolean(STATE_HAS_OMNITURE_TRACKED_FUBO, false);
            hasFuboBeenPixelTracked = savedInstanceState.getBoolean(STATE_HAS_PIXEL_TRACKED_FUBO, false);
            isWatchListedOnStartup = savedInstanceState.getBoolean(STATE_IS_WATCH_LISTED_ON_STARTUP, false);
        } else {
            // Checked once on first creation and then carried in saved state so the value does not
            // change on recreation.
            isWatchListedOnStartup = WatchListManager.INSTANCE.isItemInWatchList(eventInfoHelper.getCbsId(), Constants.leagueFromCode(eventInfoHelper.getLeague()));
            if (getContext() != null) {
                fuboColor = fuboBannerHelper.getFuboColor(getContext());
            }
        }

        torqDataHelper = new TorqDataHelper(this);
        // Does nothing when the CBS id is still null; gameDetailsRefreshed creates it later.
        createEventMediaRequestManager(eventInfoHelper.getCbsId(), getLeague());

        // Defaults to available when the key is missing from saved state; on first creation it
        // depends on whether the banner was recently viewed for this league.
        if (savedInstanceState != null) {
            isFuboBannerAvailableForSession = savedInstanceState.getBoolean(STATE_IS_FUBO_BANNER_AVAILABLE_FOR_SESSION, true);
            isTVPlacementBannerClosedInSession = savedInstanceState.getBoolean(STATE_IS_TV_PLACEMENT_CLOSED, false);
        } else {
            isFuboBannerAvailableForSession =
                    !fuboBannerHelper.isFuboBannerRecentlyViewedForLeague(eventInfoHelper.getLeague());
        }
    }

    public boolean isFuboBannerAvailableForSession() {
        return isFuboBannerAvailableForSession;
    }

    public void setHasDismissedInSession() {
        isTVPlacementBannerClosedInSession = true;
    }

    public boolean getHasDismissedInSession() {
        return isTVPlacementBannerClosedInSession;
    }

    /**
     * A null id leaves the manager null, which isLoadingComplete treats as no media to wait for.
     * The view model is scoped to this fragment and its observer to this fragment's lifecycle.
     */
    private void createEventMediaRequestManager(String CBSID, String league) {
        if (CBSID != null) {
            eventMediaRequestManager = new ViewModelProvider(this).get(EventMediaViewModel.class);
            eventMediaRequestManager.initialize(CBSID, league);
            eventMediaRequestManager.getMediaLiveData().observe(this, getEventMediaListener());
            eventMediaRequestManager.startAutoUpdates();
        }
    }

    /**
     * Applies each media emission on the main thread: updates the highlights badge and the stored
     * media, then marks media loaded and checks for completion.
     */
    private Observer<IEventMediaDataModel> getEventMediaListener() {
        return eventMediaDataModel1 -> {
            final Activity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(() -> {
                if (activity.isFinishing()) {
                    return;
                }

                if (eventMediaDataModel1 != null) {
                    // Guarantees a non-null list before isHighlightsNew reads it.
                    if (currVideoList == null) {
                        currVideoList = new ArrayList<>();
                    }
                    // The badge is computed before the current list is replaced, since the
                    // comparison needs the previous highlights.
                    viewModel.setShowHighlightBadgeLiveData(isHighlightsNew(eventMediaDataModel1.getHighlights()));
                    currVideoList = eventMediaDataModel1.getHighlights();
                    viewModel.setEventMediaDataModel(eventMediaDataModel1);
                }

                // separate update from gd request
                EventMediaUpdate update = eventMediaLoaded ? new EventMediaUpdate() : null;
                // The first emission after a reset passes a null update; later ones pass an
                // EventMediaUpdate so listeners can tell a media-only change.
                eventMediaLoaded = true;

                checkUpdateComplete(update);
            });
        };
    }

    /**
     * Inflates the layout and wires toolbar, helpers, pager and tabs; tabs stay empty until
     * checkUpdateComplete calls setupTabs.
     */
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);

        final Toolbar toolbar = (Toolbar) rootView.findViewById(com.handmark.sportcaster.R.id.game_details_toolbar);
        setToolbar(toolbar);

        liveVideoHelper = new GameDetailsLiveVideoHelper(getContext(), this);
        adHelper = new GameDetailsAdHelper(eventInfoHelper);
        adHelper.setAlertTrackingDetails(alertTrackingDetails);
        if (eventInfoHelper.getEvent() != null) {
            adHelper.setCbsEventId(eventInfoHelper.getEvent().getCBSId());
        }

        // Options menu callbacks only run when a subclass supplies a menu resource.
        if (getMenuResourceId() != -1) {
            setHasOptionsMenu(true);
        }

        viewPager = (ViewPager) rootView.findViewById(R.id.game_details_view_pager);
        viewPager.setPageMargin(Utils.getDIP(8.0));
        // The listener handles tab tracking, badge clearing and marking user scrolls.
        viewPager.addOnPageChangeListener(getOnPageChangeListener());

        tabLayout = (TabLayout) rootView.findViewById(R.id.game_details_tab_layout);

        // Needs adHelper, so it must follow the helper's creation above.
        setupBannerAd(rootView);

        // request the Live video, if a live video was the reason we started this activity
        if (eventInfoHelper.getEventFrom() == 2) {
            liveVideoHelper.requestLiveVideo(this);
        }

        // Team colours are refreshed on every view creation.
        eventInfoHelper.updateTeamColors();

        return rootView;
    }

    /**
     * Configures the ad view only when the layout has one, tying it to this fragment's lifecycle.
     */
    private void setupBannerAd(View rootView) {
        SportsAdView adView = rootView.findViewById(com.handmark.sportcaster.R.id.game_details_adview);
        if (adView != null) {
            SportsAdConfig.Builder builder = new SportsAdConfig.Builder(adHelper.getAdSiteId());
            builder.addTargetParams(adHelper.getGametrackerAdTargetParams());
            adView.setSportsAdConfig(builder.build());
            adView.setLifecycleOwner(this);
        }
    }

    protected boolean hasTeamTweets() {
        return (eventInfoHelper.getAwayTeam() != null && eventInfoHelper.getAwayTeam().hasTweets()) ||
                (eventInfoHelper.getHomeTeam() != null && eventInfoHelper.getHomeTeam().hasTweets());
    }

    /**
     * Builds "away @ home" with optional ranks shown smaller. Example: away rank "5", home rank
     * "0" gives "5 AWY @ HOM", with "5 " at 12 dip and " @ " at 19 dip; the rank "0" is left out.
     * Without both teams it returns an empty string.
     */
    protected CharSequence getTitleText() {

        if (eventInfoHelper.getHomeTeam() != null && eventInfoHelper.getAwayTeam() != null) {

            SpannableStringBuilder title = new SpannableStringBuilder();

            // Passing null to getRank selects whatever default ranking ScTeam provides.
            SportsRank rank = eventInfoHelper.getAwayTeam().getRank(null);
            if (rank != null) {
                String value = rank.getPropertyValue("value");
                // A rank value of "0" is treated as unranked and omitted.
                if (!value.equals("0")) {
                    int start = title.length();
                    title.append(value).append(' ');
                    title.setSpan(new AbsoluteSizeSpan(Utils.getDIP(12)), start, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }

            title.append(eventInfoHelper.getAwayTeam().getAbbreviatedName());

            int start = title.length();
            // The separator gets its own size span, independent of the team names.
            title.append(" @ ");

            title.setSpan(new AbsoluteSizeSpan(Utils.getDIP(19)), start, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            rank = eventInfoHelper.getHomeTeam().getRank(null);
            if (rank != null) {
                String value = rank.getPropertyValue("value");
                if (!value.equals("0")) {
                    start = title.length();
                    title.append(value).append(' ');
                    title.setSpan(new AbsoluteSizeSpan(Utils.getDIP(12)), start, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }

            title.append(eventInfoHelper.getHomeTeam().getAbbreviatedName());

            return title;
        }

        return "";
    }

    public boolean hasEventDetailsLoadedOnce() {
        return hasEventDetailsLoadedOnce;
    }

    /**
     * Writes the title into the toolbar's title view; does nothing when there is no toolbar or
     * view.
     */
    protected void setTitle() {

        final Toolbar toolbar = getToolbar();
        if (toolbar == null) {
            return;
        }

        final TextView title = (TextView) toolbar.findViewById(R.id.game_details_title);
        if (title != null) {
            title.setText(getTitleText());
        }
    }

    /**
     * Each resume resets the loading flags and starts a new request manager; a full load is
     * requested when no event is known yet.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Clearing both flags makes the next completion wait for a fresh media emission.
        gameDetailsLoading = false;
        eventMediaLoaded = false;
        // A new manager each resume; the previous one had its auto updates cancelled in onPause.
        requestManager = new GameDetailsRequestManager(this, eventInfoHelper);
        requestManager.requestPufiDetails(getEventInfoHelper().getEvent() == null);
        if (eventMediaRequestManager != null) {
            eventMediaRequestManager.refresh();
            eventMediaRequestManager.startAutoUpdates();
        }

        ViewGuidProvider.getInstance().startSection(this);

        // After a configuration change the tab was already tracked, so tracking is skipped once
        // and the flag is reset at the end.
        if (!isConfigChange) {
            trackCurrentTab();
        }

        if (eventInfoHelper.getEvent() != null) {
            invalidateOptionsMenu();
        }

        isConfigChange = false;
    }

    protected void invalidateOptionsMenu() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * Saves every flag that onCreate restores; the event itself stays in the view model and is not
     * put in the Bundle.
     */
    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);

        Activity activity = getActivity();
        if (activity != null) {
            // Lets the next onCreate know whether this teardown was a configuration change.
            outState.putBoolean(STATE_CONFIGURATION_CHANGE, activity.isChangingConfigurations());
        }

        // Skipped when there is no pager, which leaves the key absent and makes the restored index
        // read 0.
        if (viewPager != null) {
            outState.putInt(STATE_CURRENT_TAB, viewPager.getCurrentItem());
        }

        outState.putBoolean(STATE_HAS_EVENT_DETAILS_LOADED_ONCE, hasEventDetailsLoadedOnce);
        outState.putInt(STATE_LAST_EVENT_STATE, lastStatus);
        outState.putBoolean(STATE_HAS_OMNITURE_TRACKED_ALERT_DETAILS, hasOmnitureTrackedAlertDetails);
        outState.putBoolean(STATE_HAS_CHARTBEAT_TRACKED_ALERT_DETAILS, hasChartbeatTrackedAlertDetails);
        outState.putBoolean(STATE_HAS_OMNITURE_TRACKED_WIDGET_DETAILS, hasOmnitureTrackedWidgetDetails);
        outState.putBoolean(STATE_HAS_AD_TARGETED_ALERT_DETAILS, eventInfoHelper != null ? eventInfoHelper.hasAdTargetedAlertDetails() : false);
        outState.putBoolean(STATE_IS_FUBO_BANNER_AVAILABLE_FOR_SESSION, isFuboBannerAvailableForSession);
        outState.putBoolean(STATE_IS_TV_PLACEMENT_CLOSED, isTVPlacementBannerClosedInSession);
        outState.putInt(STATE_FUBO_UI_COLOR, fuboColor);
        outState.putBoolean(STATE_HAS_OMNITURE_TRACKED_FUBO, hasFuboBeenOmnitureTracked);
        outState.putBoolean(STATE_HAS_PIXEL_TRACKED_FUBO, hasFuboBeenPixelTracked);
        outState.putBoolean(STATE_IS_WATCH_LISTED_ON_STARTUP, isWatchListedOnStartup);
    }

    /**
     * Stops both polling loops so nothing updates while paused; onResume restarts them.
     */
    @Override
    public void onPause() {

        if (requestManager != null) {
            requestManager.cancelAutoUpdates();
        }

        if (eventMediaRequestManager != null) {
            eventMediaRequestManager.stopAutoUpdates();
        }

        // allow the current tab to be tracked if we navigate away and come back
        lastTrackedTabName = null;
        // Set on every pause, so the alert details count as used for ad targeting after the first
        // visit.
        eventInfoHelper.setHasAdTargetedAlertDetails(true);

        super.onPause();
    }

    /**
     * Clears child listeners so no update reaches them after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventUpdatedListeners != null) {
            eventUpdatedListeners.clear();
        }
    }

    public void setClosedLiveThumbnail(boolean closedLiveThumbnail) {
        this.closedLiveThumbnail = closedLiveThumbnail;
    }

    public boolean isClosedLiveThumbnail() {
        return closedLiveThumbnail;
    }

    /**
     * The position is clamped at 0 and checked against the adapter count; null until an adapter
     * exists.
     */
    @Nullable
    public CharSequence getCurrentTabName() {
        CharSequence currentTabName = null;
        if (fragmentStatePagerAdapter != null && viewPager != null) {
            int position = Math.max(0, viewPager.getCurrentItem());
            if (position < fragmentStatePagerAdapter.getCount()) {
                currentTabName = fragmentStatePagerAdapter.getPageTitle(position);
            }
        }

        return currentTabName;
    }

    private void initRetainedTorqFragment() {
        if (isAdded() && isRemoving()) {
            return;
        }
    }

    /**
     * Marks the helper as connected and hands the event to the Torq helper; repeated calls just
     * set the same state again.
     */
    private void startTorq() {
        torqDataHelper.setEvent(eventInfoHelper.getEvent());
        eventInfoHelper.setTorqConnected(true);
    }

    public GameDetailsLiveVideoHelper getLiveVideoHelper() {
        return liveVideoHelper;
    }

    /**
     * Example: a swipe with auto updates disabled shows a notice and reloads only media. Otherwise
     * both event and media reload, and gameDetailsLoading holds completion until refreshComplete.
     */
    public void refresh(final @Nullable SwipeRefreshLayout swipeRefreshLayout) {
        if (snackbar != null && snackbar.isShownOrQueued()) {
            snackbar.dismiss();
            snackbar = null;
        }

        // Only a swipe refresh takes this path; the menu refresh button (null layout) falls
        // through to a full reload.
        if (swipeRefreshLayout != null && preventPufiUpdates()) {
            Toast.makeText(getContext(), "Content is real-time. No need to refresh.", Toast.LENGTH_LONG).show();
            showUpdateProgress(true);
            refreshLayout = swipeRefreshLayout;
            eventMediaLoaded = false;
            if (eventMediaRequestManager != null) {
                eventMediaRequestManager.refresh();
            }
            return;
        }

        showUpdateProgress(true);
        refreshLayout = swipeRefreshLayout;
        // Set so checkUpdateComplete waits for refreshComplete as well as the media emission.
        gameDetailsLoading = true;
        eventMediaLoaded = false;

        requestManager.requestPufiDetails(false);
        if (eventMediaRequestManager != null) {
            eventMediaRequestManager.refresh();
        }
    }

    public GameDetailsEventInfoHelper getEventInfoHelper() {
        return eventInfoHelper;
    }

    /**
     * The menu is inflated only after loading is complete; checkUpdateComplete invalidates the
     * menu so it appears then.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Custom action views replace the refresh and live-video items so their clicks and
        // animation can be handled here.
        if (getMenuResourceId() != -1 && isLoadingComplete()) {
            inflater.inflate(getMenuResourceId(), menu);

            MenuItem item = menu.findItem(R.id.game_details_refresh);
            final Context context = getContext();
            if (item != null && context != null) {
                mRefreshView = LayoutInflater.from(context).inflate(R.layout.ic_ab_refreshing, null);
                // Tapping the custom refresh view performs a full refresh with no swipe layout.
                mRefreshView.setOnClickListener(v -> refresh(null));
                item.setActionView(mRefreshView);
            }

            item = menu.findItem(R.id.game_details_live_video);
            if (item != null && context != null) {
                View view = LayoutInflater.from(context).inflate(R.layout.ab_watch_live, null);
                item.setActionView(view);
                view.setOnClickListener(getLiveVideoMenuItemOnClickListener());
            }
        }
    }

    /**
     * Plays the event's live stream; restricted streams go straight to the player launch helper,
     * and others to liveVideoHelper.
     */
    private View.OnClickListener getLiveVideoMenuItemOnClickListener() {
        return v -> {
            LiveVideoInterface lvi = liveVideoHelper.getLiveVideoItem(eventInfoHelper.getEvent(), true);
            OmnitureData omnitureData = getOmnitureData();
            // A missing payload throws only when diagnostics are enabled; otherwise an empty
            // payload is used.
            if (omnitureData == null) {
                if (Diagnostics.getInstance().isEnabled()) {
                    throw new IllegalStateException("Null omnitureData!");
                } else {
                    omnitureData = OmnitureData.newInstance();
                }
            }

            // Restricted live data bypasses liveVideoHelper and is launched with the current view
            // guid.
            if (lvi instanceof LiveVideoData) {
                LiveVideoData data = (LiveVideoData) lvi;
                if (data.isRestricted()) {
                    final Activity activity = getActivity();
                    if (activity != null && !activity.isFinishing()) {
                        VideoPlayerLaunchHelper videoPlayerLaunchHelper = VideoPlayerLaunchHelper.INSTANCE;
                        videoPlayerLaunchHelper.playLiveVideoInterface(activity, data, omnitureData, ViewGuidProvider.getInstance().get(), null);
                    }

                    return;
                }
            }

            liveVideoHelper.playLiveVideoItem(omnitureData, lvi);
        };
    }

    /**
     * Sets visibility, icons and placement of each item from event state; when a live stream is
     * visible the other actions move to the overflow and the cast icon leaves the toolbar.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem item = menu.findItem(R.id.game_details_notifications);
        // Despite its name, this is true whenever an event exists and is not postponed.
        boolean hasEventStarted = (eventInfoHelper.getEvent() != null && !eventInfoHelper.getEvent().isPostponed());
        if (item != null) {
            if (eventInfoHelper.getEvent() != null) {
                TeamLeague tl = new TeamLeague(eventInfoHelper.getEvent().getID(), eventInfoHelper.getLeague());
                // Example: a post-event game not in the watchlist and not watchlisted at startup
                // hides the follow item; if it is in the watchlist, the item shows with the on
                // icon.
                boolean inWatchList = WatchListManager.INSTANCE.isItemInWatchList(eventInfoHelper.getCbsId(), Constants.leagueFromCode(tl.getLeague()));
                if (hasEventStarted) {
                    item.setVisible(!eventInfoHelper.getEvent().isPostEvent() || inWatchList || isWatchListedOnStartup);
                } else {
                    item.setVisible(inWatchList || isWatchListedOnStartup);
                }

                // The icon reflects current membership, while visibility also honours the startup
                // value.
                item.setIcon(inWatchList ? R.drawable.ic_ab_favon : R.drawable.ic_ab_favoff);
                // Disable follow button if the game is final and not in the watch list
                item.setEnabled(!eventInfoHelper.getEvent().isPostEvent() || inWatchList);
            } else {
                // NOTE - don't show the Favorite option until we get proper data
                item.setVisible(false);
            }
        }

        // Tickets show only for pre-event, non-postponed games in pro or college leagues.
        boolean shouldShowTicketAction = hasEventStarted;
        boolean isGameInProOrCollegeLeague = Constants.isProLeague(getEventInfoHelper().getLeagueInt()) ||
                Constants.isCollegeLeague(getEventInfoHelper().getLeagueInt());

        boolean isPreGame = eventInfoHelper.getEvent() != null && eventInfoHelper.getEvent().isPreEvent();

        MenuItem ticketsItem = menu.findItem(R.id.game_details_tickets);
        if (ticketsItem != null) {
            ticketsItem.setVisible(shouldShowTicketAction && isPreGame && isGameInProOrCollegeLeague);
            // Preparing the menu triggers the one-time game-resources request once an event is
            // known.
            if (eventInfoHelper.getEvent() != null && !hasRequestedGameResources) {
                requestGameResources();
            }
        }

        MenuItem refreshItem = menu.findItem(R.id.game_details_refresh);
        if (refreshItem != null) {
            // Refresh is hidden when auto updates are disabled or the game has not started.
            refreshItem.setVisible(!preventPufiUpdates() && (eventInfoHelper.getEvent() == null || !eventInfoHelper.getEvent().isPreEvent()));
            refreshItem.setActionView(mRefreshView);
        }

        MenuItem listenItem = menu.findItem(R.id.game_details_listen);
        if (listenItem != null) {
            listenItem.setVisible(!TextUtils.isEmpty(tuneInListenUrl) && eventInfoHelper.getEvent() != null &&
                    eventInfoHelper.getEvent().isLive());
        }

        boolean hasLiveVideo = false; // if true, the other actions move to the overflow menu and the cast icon is shown at the top level
        MenuItem liveVideoItem = menu.findItem(R.id.game_details_live_video);
        if (liveVideoItem != null) {
            LiveVideoInterface lvi = liveVideoHelper.getLiveVideoItem(eventInfoHelper.getEvent(), true);

            ImageView cbssnLock = null;
            if (liveVideoItem.getActionView() != null) {
                cbssnLock = liveVideoItem.getActionView().findViewById(R.id.ab_watch_live_cbssn_locked);
            }

            // The lock shows only for LiveVideoData whose playback is not authorised.
            if (lvi != null) {
                updateCbssnLockIndicator(lvi, cbssnLock);
                liveVideoItem.setVisible(lvi.isLive());
                hasLiveVideo = liveVideoItem.isVisible();
            } else {
                liveVideoItem.setVisible(false);
            }
        }

        // The refresh and listen items go to the overflow when live video shows; tickets and
        // follow need to be visible as well to stay on the toolbar.
        if (refreshItem != null) {
            refreshItem.setShowAsAction(hasLiveVideo ? MenuItem.SHOW_AS_ACTION_NEVER : MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        if (ticketsItem != null) {
            ticketsItem.setShowAsAction(!hasLiveVideo && ticketsItem.isVisible() ? MenuItem.SHOW_AS_ACTION_ALWAYS : MenuItem.SHOW_AS_ACTION_NEVER);
        }

        if (item != null) {
            item.setShowAsAction(!hasLiveVideo && item.isVisible() ? MenuItem.SHOW_AS_ACTION_ALWAYS : MenuItem.SHOW_AS_ACTION_NEVER);
        }

        if (listenItem != null) {
            listenItem.setShowAsAction(hasLiveVideo ? MenuItem.SHOW_AS_ACTION_NEVER : MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        // should we show the cast icon at the top level?
        MenuItem mediaRouteItem = menu.findItem(R.id.media_route_menu_item);
        // The cast item is shown on the toolbar only when there is no live video item.
        if (mediaRouteItem != null) {
            mediaRouteItem.setShowAsAction((!hasLiveVideo) ? MenuItem.SHOW_AS_ACTION_ALWAYS : MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    /**
     * True only when the helper returns a stream for the current event and it reports live.
     */
    boolean isLiveStreamLive() {
        LiveVideoInterface lvi = liveVideoHelper.getLiveVideoItem(eventInfoHelper.getEvent(), true);
        return lvi != null && lvi.isLive();
    }

    /**
     * Does nothing when the action view has no lock image.
     */
    private void updateCbssnLockIndicator(LiveVideoInterface lvi, ImageView cbssnLock) {
        if (cbssnLock == null) {
            return;
        }

        boolean shouldShow = (lvi instanceof LiveVideoData) && !((LiveVideoData) lvi).isPlaybackAuthorized();
        cbssnLock.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles refresh, listen, tickets and follow; anything else goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (!isAdded()) {
            return false;
        }

        int i = item.getItemId();
        final Context context = getContext();
        if (i == R.id.game_details_refresh) {
            refresh(null);
        } else if (i == R.id.game_details_listen) {
            if (context != null) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(tuneInListenUrl)));
            }
        } else if (i == R.id.game_details_tickets) {
            // Uses the ticket URL from game resources when present, else a default URL built from
            // string resources with the tracking string.
            String url = ticketUrl != null ? ticketUrl : getString(R.string.stubhub_default_url, SportCaster.getInstance().getString(R.string.stubhub_gamedetails_tracking_var));
            OmnitureData omnitureData = getOmnitureData();
            if (omnitureData != null) {
                omnitureData.trackAction_StubHubClick("StubHub|CBS Sports App GameTracker");
            }
            if (context != null) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } else if (i == R.id.game_details_notifications) {

            // Consumes the tap without action until there is an event and an analytics payload.
            if (eventInfoHelper.getEvent() == null || omnitureData == null) {
                return true;
            }

            final String cbsId = eventInfoHelper.getCbsId();
            final int leagueInt = eventInfoHelper.getLeagueInt();
            // True when the game is not yet watchlisted; it is added first, then passed on as a
            // new favourite.
            final boolean isItemViewInitiallyAdded = !WatchListManager.INSTANCE.isItemInWatchList(cbsId, leagueInt);

            if (isItemViewInitiallyAdded) {
                final AddWatchlistActionProvider addWatchlistActionProvider = new AddWatchlistActionProvider(cbsId, leagueInt, omnitureData, null, null);
                WatchListManager.INSTANCE.addToWatchList(cbsId, leagueInt, eventInfoHelper.getEvent().getStartDate(), addWatchlistActionProvider);
            }

            // With notifications enabled, the alerts screen opens; otherwise a game that was
            // already watchlisted is removed, so the item works as a toggle.
            if (context != null) {

                if (NotificationsHelper.Companion.areSystemAndAppNotificationsEnabled()) {

                    AlertsFavoriteActivity.AlertsFavoriteActivityBuilder builder = new AlertsFavoriteActivity.AlertsFavoriteActivityBuilder(context);
                    builder.setCbsId(cbsId);
                    builder.setLeagueInt(leagueInt);
                    builder.setIsNewFavorite(isItemViewInitiallyAdded);
                    builder.setOmnitureData(omnitureData);
                    builder.setIsEvent(true);

                    AlertsFavoriteActivity.launchActivity(builder);

                } else {

                    // A game just added in this tap is not removed again here.
                    if (!isItemViewInitiallyAdded) {
                        final RemoveWatchlistActionProvider removeWatchlistActionProvider = new RemoveWatchlistActionProvider(cbsId, leagueInt, omnitureData, null);
                        WatchListManager.INSTANCE.removeFromWatchList(cbsId, leagueInt, removeWatchlistActionProvider);
                    }

                    invalidateOptionsMenu();
                }
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Starts or stops the refresh animation on the main thread; stopping also ends the swipe
     * spinner and refreshes the menu.
     */
    private void showUpdateProgress(final boolean show) {
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        activity.runOnUiThread(() -> {
            // dismiss swipe refresh spinner, if exists
            if (!show && refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }

            // The animation applies only once the menu has created the custom refresh view.
            if (mRefreshView != null) {
                if (show) {
                    AnimationUtils.rotateIndefinite(mRefreshView);
                } else {
                    mRefreshView.clearAnimation();
                    activity.invalidateOptionsMenu();
                }
            }
        });
    }

    /**
     * Fetches ticket, stream and odds data for the event asynchronously; either callback marks the
     * request as completed on the event helper.
     */
    private void requestGameResources() {
        if (eventInfoHelper.getEvent() == null) {
            return;
        }

        // Set before the empty-id check, so an event without a CBS id is not requested again.
        hasRequestedGameResources = true;

        String cbsEventId = eventInfoHelper.getEvent().getCBSId();
        if (TextUtils.isEmpty(cbsEventId)) {
            return;
        }

        // Results are applied only for a successful response while the activity is alive, followed
        // by a menu refresh.
        NapiServiceProvider.getService().getGameResources(-2, cbsEventId).enqueue(new Callback<GameResourcesResponse>() {
            @Override
            public void onResponse(Call<GameResourcesResponse> call, Response<GameResourcesResponse> response) {
                eventInfoHelper.setHasGameResourcesRequestCompleted(true);
                final Activity activity = getActivity();
                if (activity != null && !activity.isFinishing() && response.isSuccessful()) {
                    GameResourcesResponse gameResources = response.body();

                    if (gameResources != null) {
                        onGameResourcesUpdated(gameResources);
                    }

                    activity.invalidateOptionsMenu();
                }
            }

            @Override
            public void onFailure(Call<GameResourcesResponse> call, Throwable t) {
                Diagnostics.w(TAG(), t);
                // A failed call is logged and marked complete, with no retry.
                eventInfoHelper.setHasGameResourcesRequestCompleted(true);
            }
        });
    }

    /**
     * Stores ticket and listen URLs, decides whether to show the fubo button, saves odds, and
     * notifies the tabs that show them.
     */
    protected void onGameResourcesUpdated(GameResourcesResponse gameResources) {
        if (gameResources.getTicketUrl() != null && !TextUtils.isEmpty(gameResources.getTicketUrl().trim())) {
            ticketUrl = gameResources.getTicketUrl();
            // Example: a ticket URL with no query gets "?" then the tracking string; one that
            // already has "?" gets "&" instead.
            ticketUrl += gameResources.getTicketUrl().contains("?") ? "&" : "?"; // detect whether it already has a query
            ticketUrl += SportCaster.getInstance().getString(R.string.stubhub_gamedetails_tracking_var);
        }

        // May be null or empty, which keeps the listen item hidden.
        tuneInListenUrl = gameResources.getStreamUrlForProvider("TuneIn");

        // The button shows when the response has a stream URL for that provider or the debug
        // setting forces it; an already-set stream URL is kept rather than replaced.
        if (TextUtils.isEmpty(gameResources.getStreamUrlForProvider("fuboTV")) && !DebugSettingsRepository.INSTANCE.isFuboButtonForced()) {
            eventInfoHelper.setShouldShowFuboForEvent(false);
        } else {
            if (TextUtils.isEmpty(eventInfoHelper.getFuboStreamUrl())) {
                eventInfoHelper.setFuboStreamUrl(gameResources.getStreamUrlForProvider("fuboTV"));
            }
            eventInfoHelper.setShouldShowFuboForEvent(true);
        }

        // Odds are stored even when null, replacing any earlier value.
        eventInfoHelper.setOdds(gameResources.getGameOdds());

        // push update to the game info, gametracker and tweets tabs
        if (!TextUtils.isEmpty(eventInfoHelper.getFuboStreamUrl()) || eventInfoHelper.hasOdds()) {
            // Only the game-info, gametracker and tweets listeners receive the update, and only
            // when a stream URL or odds are present.
            if (eventUpdatedListeners != null) {
                for (IGameDetailsEventUpdatedListener listener : eventUpdatedListeners) {
                    if (listener instanceof GameInfoAndBoxScoreFragment ||
                            listener instanceof GametrackerFragment || listener instanceof TweetsFragmentWithHud) {
                        listener.eventUpdated(eventInfoHelper.getEvent(), new GameResourcesUpdate());
                    }
                }
            }
        }
    }

    /**
     * Page selection tracks the new tab and clears the highlights badge when it lands on that tab;
     * any scroll-state change counts as visiting another tab.
     */
    private ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (isAdded() && !isRemoving()) {
                    trackCurrentTab();
                    // The badge is cleared only when the tracked name matches, which needs
                    // trackCurrentTab to have just sent a hit for that tab.
                    GenericTabBadgeView v = getTabViewByTitle(getVideoHighlightsTabTitle());
                    if (v != null && v.getTabTitle().equalsIgnoreCase(lastTrackedTabName)) {
                        viewModel.setShowHighlightBadgeLiveData(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Fires on any drag or settle, including programmatic ones, so getTabToShowIndex
                // keeps the current page from then on.
                visitedOtherTab = true;
            }
        };
    }

    /**
     * instantiateItem returns the page already held for that position when one exists; null during
     * a configuration change or before tabs exist.
     */
    private Fragment getCurrentChildFragment() {
        if (!isConfigChange && fragmentStatePagerAdapter != null && viewPager != null) {
            return (Fragment) fragmentStatePagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        }

        return null;
    }

    public String getLeague() {
        return eventInfoHelper.getLeague();
    }

    /**
     * Builds the ad unit from the configured prefix, a league segment and "/gametracker". Example:
     * league int 5 gives prefix + "cbb/gametracker"; soccer leagues use "natl" for 32 and "soccer"
     * for the others.
     */
    public String getAdUnitId() {
        StringBuilder adUnitId = new StringBuilder(AppConfigManager.INSTANCE.getDisplayAdSiteIdPrefix());

        // The soccer check comes first, so any league it matches never reaches the later branches.
        if (Constants.isSoccerLeague(eventInfoHelper.getLeagueInt())) {
            if (eventInfoHelper.getLeagueInt() == 32) {
                adUnitId.append("natl");
            } else {
                adUnitId.append("soccer");
            }
        } else if (eventInfoHelper.getLeagueInt() == 5) {
            adUnitId.append("cbb");
        } else {
            adUnitId.append(Constants.leagueDescFromId(eventInfoHelper.getLeagueInt()));
        }

        adUnitId.append("/gametracker");

        return adUnitId.toString();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        invalidateOptionsMenu();
    }

    /**
     * League int 0 uses the nickname property, 1 the abbreviated name, and every other league the
     * display name.
     */
    public String getTeamNameForTab(ScTeam team) {
        if (eventInfoHelper.getLeagueInt() == 0) {
            return team.getPropertyValue("nickname");
        } else if (1 == eventInfoHelper.getLeagueInt()) {
            return team.getAbbreviatedName();
        } else {
            return team.getDisplayName();
        }
    }

    public GameDetailsAdHelper getAdHelper() {
        return adHelper;
    }

    /**
     * Matches the exact, case-sensitive title of each custom badge view and returns null when none
     * match.
     */
    @Nullable
    private GenericTabBadgeView getTabViewByTitle(String title) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                GenericTabBadgeView v = (GenericTabBadgeView) tab.getCustomView();
                if (v != null && v.getTabTitle().equals(title)) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Example: 3 old videos and 4 new ones whose last video is dated later gives true; equal
     * counts, a missing date or an older last video give false. An empty current list with new
     * videos counts as new.
     */
    private boolean isHighlightsNew(List<VideoOnDemandInterface> videoList) {
        if (videoList == null || videoList.isEmpty()) {
            return false;
        }

        // Needs a non-null current list, which the media observer ensures before calling.
        if (currVideoList.isEmpty()) {
            return true;
        }

        int oldSize = currVideoList.size();
        int newSize = videoList.size();
        // Only the last item of each list is compared, so order within the list decides which date
        // counts.
        Date currDate = currVideoList.get(oldSize -1).getVideoDate();
        Date newDate = videoList.get(newSize -1).getVideoDate();

        return currDate != null && newDate != null && oldSize != newSize && newDate.after(currDate);
    }

    public int getFuboColor() {
        return fuboColor;
    }

    public void setHasFuboBeenOmnitureTracked() {
        hasFuboBeenOmnitureTracked = true;
    }

    public boolean hasFuboBeenOmnitureTracked() {
        return hasFuboBeenOmnitureTracked;
    }

    public void setHasFuboBeenPixelTracked() {
        hasFuboBeenPixelTracked = true;
    }

    public boolean hasFuboBeenPixelTracked() {
        return hasFuboBeenPixelTracked;
    }

    public AlertTrackingDetails getAlertTrackingDetails() {
        return alertTrackingDetails;
    }

    public boolean hasChartbeatTrackedAlertDetails() {
        return hasChartbeatTrackedAlertDetails;
    }

    public void setHasChartbeatTrackedAlertDetails() {
        hasChartbeatTrackedAlertDetails = true;
    }

    /**
     * True when the first default tab was the preview or recap tab; false before tabs are built.
     */
    public boolean isOriginalDefaultFragmentPreviewRecap() {
        return originalDefaultTabName != null &&
                (getString(R.string.preview_tab).equalsIgnoreCase(originalDefaultTabName) ||
                        getString(R.string.recap_tab).equalsIgnoreCase(originalDefaultTabName));
    }

    /**
     * True when the first default tab was the blog tab; false before tabs are built.
     */
    boolean isOriginalDefaultFragmentLiveBlog() {
        return originalDefaultTabName != null &&
                getString(R.string.blog_tab).equalsIgnoreCase(originalDefaultTabName);
    }
}
