package com.cydevia.drafttracker;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.cydevia.common.torq.TorqConnectionListenerBase;
import com.cydevia.common.torq.TorqConnectionManager;
import com.cydevia.data.sports.TorqHelper;
import com.cydevia.debug.Diagnostics;
import com.cydevia.drafttracker.model.torq.DraftTorqMessage;
import com.cydevia.drafttracker.ui.DraftFragmentStatePagerAdapter;
import com.cydevia.drafttracker.ui.DraftHudView;
import com.cydevia.drafttracker.ui.DraftPicksFragment;
import com.cydevia.drafttracker.ui.DraftProspectsFragment;
import com.cydevia.drafttracker.ui.DraftTeamsFragment;
import com.cydevia.drafttracker.ui.DraftTradesFragment;
import com.cydevia.drafttracker.ui.DraftTweetsFragment;
import com.cydevia.drafttracker.ui.Transition;
import com.cydevia.drafttracker.ui.model.DraftTrackerViewModel;
import com.cydevia.drafttracker.ui.model.DraftViewUpdate;
import com.cydevia.gson.GsonProvider;
import com.cydevia.utils.alerttracking.AlertTrackingDetails;
import com.cysario.sclib.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the draft tracker screens (one per league): the tab pager, the HUD above it and the
 * live draft feed. The feed comes from torq on the league's draft topic and goes to the
 * DraftTrackerViewModel that the tabs share (scoped to this fragment); its view updates are
 * queued on the HUD.
 */
public abstract class AbsDraftFragment extends Fragment {

    private static final String TAG = "AbsDraftFragment";
    private static final String ARG_SCROLL_TO = "scrollTo";
    private static final String EVENT_TYPE_SET_STATE = "setState";

    protected DraftFragmentStatePagerAdapter fragmentStatePagerAdapter;
    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected View loading;
    protected DraftHudView hudContainer;

    private DraftHudView.HudUpdateViewClickedListener hudClickedListener;

    /**
     * Forwards HUD clicks to the listener a tab registered (the picks tab scrolls to the pick).
     */
    protected final DraftHudView.HudUpdateViewClickedListener hudUpdatedClickedListener = pick -> {
        if (hudClickedListener != null) {
            hudClickedListener.onHudClicked(pick);
        }
    };

    private AlertTrackingDetails alertTrackingDetails;
    private boolean defaultTabFirstResume = true;
    private DraftTrackerViewModel draftTrackerViewModel;
    private TorqConnectionManager torqConnectionManager;

    /** The first HUD card, shown until the draft feed sends an update. */
    public abstract View createHudInitial();

    public abstract String getInstanceTag();

    /** Primpy league of the draft, for example "nfl". */
    public abstract String getLeagueString();

    public abstract String getCollegeLeagueString();

    public abstract String getTorqAccessToken();

    public abstract int getLeagueInt();

    /** Tab titles in display order; the pager adapter maps each title back to its fragment. */
    protected List<String> getTabs(Context context) {
        List<String> tabs = new ArrayList<>();
        Collections.addAll(tabs,
                DraftPicksFragment.getTabName(context),
                DraftTeamsFragment.getTabName(context),
                DraftTradesFragment.getTabName(context),
                DraftProspectsFragment.getTabName(context),
                DraftTweetsFragment.Companion.getTabName(context));
        return tabs;
    }

    @Nullable
    public AlertTrackingDetails getAlertTrackingDetails() {
        return alertTrackingDetails;
    }

    public void setAlertTrackingDetails(@Nullable AlertTrackingDetails alertTrackingDetails) {
        this.alertTrackingDetails = alertTrackingDetails;
    }

    /** Alert details go with one page view only; the tab that sent them clears them. */
    public void setAlertTrackingDetailsNull() {
        alertTrackingDetails = null;
    }

    /**
     * True until the first tab has resumed once, so that resume does not start a new tracking
     * section of its own.
     */
    public boolean isDefaultTabFirstResume() {
        boolean result = defaultTabFirstResume;
        defaultTabFirstResume = false;
        return result;
    }

    public void setHudClickedListener(@Nullable DraftHudView.HudUpdateViewClickedListener listener) {
        hudClickedListener = listener;
    }

    /** The pick number the screen was opened for, or null once the picks tab has scrolled to it. */
    @Nullable
    public Integer getSelectScrollNum() {
        if (getArguments() != null && getArguments().containsKey(ARG_SCROLL_TO)) {
            return getArguments().getInt(ARG_SCROLL_TO);
        }
        return null;
    }

    public void setSelectScrollNum(@Nullable Integer selectNum) {
        if (getArguments() == null) {
            return;
        }
        if (selectNum == null) {
            getArguments().remove(ARG_SCROLL_TO);
        } else {
            getArguments().putInt(ARG_SCROLL_TO, selectNum);
        }
    }

    /** Collapses the app bar that holds the HUD, so the list gets the room. */
    public void collapseHud() {
        View view = getView();
        AppBarLayout appBar = view != null ? view.findViewById(R.id.draft_appbar) : null;
        if (appBar != null) {
            appBar.setExpanded(false, true);
        }
    }

    /** The view model the tabs share; created on first use for this screen's league. */
    protected DraftTrackerViewModel getDraftTrackerViewModel() {
        if (draftTrackerViewModel == null) {
            draftTrackerViewModel = new ViewModelProvider(this,
                    new DraftTrackerViewModel.DraftTrackerViewModelFactory(getLeagueString()))
                    .get(DraftTrackerViewModel.class);
        }
        return draftTrackerViewModel;
    }

    /**
     * Connects to torq and subscribes to the draft topic of this league. Set-state messages
     * replace the draft, every other message updates it. Nothing connects when torq is not
     * allowed; the tabs then show what the view model has loaded.
     */
    protected void initDraftByType() {
        if (!TorqHelper.isTorqConnectionAllowed() || torqConnectionManager != null) {
            return;
        }
        final DraftTrackerViewModel viewModel = getDraftTrackerViewModel();
        final List<String> topics = Collections.singletonList(TorqHelper.getDraftTopic(getLeagueString()));
        final TorqConnectionManager manager = new TorqConnectionManager(getViewLifecycleOwner(), 2);
        torqConnectionManager = manager;
        manager.connect(new TorqConnectionListenerBase() {
            @Override
            public void onConnectionAuthorized() {
                viewModel.setHasReconnectedWithNewManager(false);
                manager.subscribeToTopics(topics, true);
            }

            @Override
            public void onConnectionClosed(boolean maxRetriesExceeded) {
                torqConnectionManager = null;
                Diagnostics.w(TAG, getInstanceTag() + " torq connection closed, retries exceeded=" + maxRetriesExceeded);
                // Torq dropped, get one more chance with a new manager
                Activity activity = getActivity();
                if (isResumed() && isAdded() && maxRetriesExceeded && activity != null
                        && !viewModel.getHasReconnectedWithNewManager()) {
                    viewModel.setHasReconnectedWithNewManager(true);
                    activity.runOnUiThread(() -> initDraftByType());
                }
            }

            @Override
            public void onMessage(@NonNull String topic, @Nullable String eventType, @NonNull String message) {
                DraftTorqMessage draftMessage = GsonProvider.getGson().fromJson(message, DraftTorqMessage.class);
                if (EVENT_TYPE_SET_STATE.equals(eventType)) {
                    viewModel.onTorqSetState(draftMessage.getBody());
                } else {
                    viewModel.onTorqUpdate(draftMessage.getBody());
                }
            }
        }, TorqHelper.getWebSocketEndpoint(), getTorqAccessToken());
    }

    /**
     * Hides the progress once the first draft data is in, and queues each draft view update on
     * the HUD.
     */
    protected void setupObservers() {
        final DraftTrackerViewModel viewModel = getDraftTrackerViewModel();
        if (hudContainer != null) {
            getViewLifecycleOwner().getLifecycle().addObserver(hudContainer);
        }
        viewModel.getInitialLoadFinishedLiveData().observe(getViewLifecycleOwner(), loaded -> {
            if (loading != null) {
                loading.setVisibility(Boolean.TRUE.equals(loaded) ? View.GONE : View.VISIBLE);
            }
        });
        viewModel.getDraftViewUpdatesLiveData().observe(getViewLifecycleOwner(), update -> {
            if (update == null || hudContainer == null) {
                return;
            }
            hudContainer.pushRequest(new Transition(getTransitionType(update), update, hudContainer,
                    viewModel.getNextPick(update.getPick()), update.getAnimate()));
        });
    }

    private static int getTransitionType(DraftViewUpdate update) {
        switch (update.getActionType()) {
            case PickIsIn:
                return Transition.PICKISIN;
            case Selection:
                return Transition.SELECTION;
            case Trade:
                return Transition.TRADE;
            case OnTheClock:
            default:
                return Transition.ONCLOCK;
        }
    }
}
