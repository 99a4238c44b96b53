/*
 * Hosts a paged list of event actions with linked tabs, an optional HUD view and a
 * streaming-promotion banner, all fed by the event info helper held by the enclosing paged details
 * fragment. onCreateView binds the tabs to the pager, resolves that parent, builds the pager,
 * decides the banner, attaches the HUD and registers for event updates, and onDestroyView
 * unregisters. On each update the pager adapter is rebuilt when the event status differs from the
 * last one recorded and is otherwise refreshed in place, and the HUD is refreshed. Subclasses
 * supply the adapter and the HUD.
 */
package com.cydevia.eventdetails.v1.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cydevia.data.Configuration;
import com.cydevia.data.Constants;
import com.cydevia.data.sports.ScTeam;
import com.cydevia.data.sports.SportsEvent;
import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.v1.common.IGameDetailsEventUpdatedListener;
import com.cydevia.eventdetails.v1.common.helpers.FuboBannerHelper;
import com.cydevia.eventdetails.v1.common.helpers.GameDetailsEventInfoHelper;
import com.cydevia.eventdetails.v1.common.hud.TeamSportHudView;
import com.cydevia.eventdetails.v1.torq.TorqUpdateBase;
import com.cydevia.eventdetails.v1.ui.adapters.EventActionsPagerAdapter;
import com.cydevia.retrofit.GenericCall;
import com.cydevia.settings.debug.DebugSettingsRepository;
import com.cydevia.sportcaster.adapters.EventDetailsUpdate;
import com.cydevia.sportcaster.adapters.EventMediaUpdate;
import com.cydevia.utils.Preferences;
import com.cydevia.utils.TabHelper;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public abstract class GametrackerFragment extends Fragment implements IGameDetailsEventUpdatedListener, OmnitureTagProvider {
	private static final String TAG = "GametrackerFragment";

	private FuboBannerHelper bannerHelper;
    private View fuboBanner;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private EventActionsPagerAdapter pagerAdapter;
    /**
     * Status seen at the last refreshPager call. It starts at 0, but the first build is forced
     * anyway because pagerAdapter is still null.
     */
    private int lastEventStatus;
    private BasePagedGameDetailsFragment parentFragment;
    private GameDetailsEventInfoHelper infoHelper;
    private TeamSportHudView hudView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_tracker, container, false);
        bannerHelper = new FuboBannerHelper();

        final Context context = getContext();
        viewPager = view.findViewById(R.id.actions_view_pager);
        if (context != null) {
            // The page margin is only applied when a context is available, so a detached fragment
            // keeps the pager default.
            int pageMarginPx = Configuration.getDimenAsPx(context, R.dimen.view_pager_margin);
            viewPager.setPageMargin(pageMarginPx);
        }

        tabLayout = view.findViewById(R.id.actions_titles);
        tabLayout.setupWithViewPager(viewPager);

		Fragment parent = getParentFragment();
		// parentFragment stays null when the parent is of any other type.
		if (parent instanceof BasePagedGameDetailsFragment) {
			parentFragment = ((BasePagedGameDetailsFragment) parent);
		}

        // Must run after parentFragment is resolved, since it reads the info helper from it, and
        // it also caches infoHelper, which the banner logic below depends on.
        refreshPager();

		fuboBanner = view.findViewById(R.id.fubo_banner);
        updateFuboContainer();

		ViewGroup hudContainer = view.findViewById(R.id.game_tracker_hud_container);
		hudView = getHudView();
		if (hudView != null) {
			hudContainer.addView(hudView);
			hudView.setEventInfoHelper(parentFragment.getEventInfoHelper());
			hudView.refresh();
        }

        // Paired with the removal in onDestroyView so updates stop once the view is gone.
        parentFragment.addEventUpdateListener(this);

        return view;
    }

    /**
     * Opens the stream URL with ACTION_VIEW. If no activity can handle it, startActivity throws
     * before the click is tracked, so the exception is logged and nothing is recorded.
     */
    private View.OnClickListener fuboWatchListener = (View view) -> {
        if (infoHelper != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(infoHelper.getFuboStreamUrl()));
                startActivity(intent);

                if (parentFragment != null) {
                    parentFragment.getOmnitureData().trackActionFuboPlacementGametrackerPlaysClick(infoHelper.getLeagueInt(), infoHelper.getCbsId());
                }
            }
            catch (ActivityNotFoundException e) {
                Diagnostics.e(TAG, e);
            }
        }
    };

    /**
     * Re-run on every non-media event update. Each time the banner is shown it rewrites the viewed
     * time, while the pixel and analytics impressions fire once per parent fragment through flags
     * the parent stores.
     */
    private void updateFuboContainer() {
        if (shouldShowFubo()) {
            fuboBanner.setVisibility(View.VISIBLE);
            View watchButton = fuboBanner.findViewById(R.id.fubo_watch_button);
            ImageView dismissButton = fuboBanner.findViewById(R.id.fubo_dismiss_icon);
            ImageView fuboIcon = fuboBanner.findViewById(R.id.fubo_icon);

            watchButton.setOnClickListener(fuboWatchListener);
            dismissButton.setOnClickListener(fuboCloseListener);

            fuboIcon.setColorFilter(parentFragment.getFuboColor());

            // Record time we saw the banner
            Preferences.setFuboPlacementBannerViewedTimeForLeaguePlaysTab(System.currentTimeMillis(), infoHelper.getLeague());

            // Tracking pixel, fired once
            if (parentFragment != null && !parentFragment.hasFuboBeenPixelTracked()) {
                // The current time is passed as the format argument of the tracking URL string.
                GenericCall.call(getString(R.string.tracking_fubo_live_url, System.currentTimeMillis()));
                parentFragment.setHasFuboBeenPixelTracked();
            }

            // Tracking pixels for Omniture
            if (parentFragment != null && parentFragment.getOmnitureData() != null && !parentFragment.hasFuboBeenOmnitureTracked()) {
                parentFragment.getOmnitureData().trackActionFuboPlacementGametrackerPlaysImpression(infoHelper.getLeagueInt());
                parentFragment.setHasFuboBeenOmnitureTracked();
            }
        }
        else if (fuboBanner != null) {
            fuboBanner.setVisibility(View.GONE);
        }
    }


    /**
     * Every condition must hold: a live event, a non-empty stream URL, no live stream already
     * playing in the parent, no dismissal this session, no per-league close, and session
     * availability or the debug override. A null infoHelper returns false before parentFragment is
     * touched.
     */
    private boolean shouldShowFubo() {
        return infoHelper != null && infoHelper.getEvent() != null &&
                GameDetailsEventInfoHelper.isLiveEvent(infoHelper.getEvent()) &&
                !TextUtils.isEmpty(infoHelper.getFuboStreamUrl()) &&
                !parentFragment.isLiveStreamLive() &&
                !parentFragment.getHasDismissedInSession() &&
                !bannerHelper.isFuboBannerClosedForLeague(infoHelper.getLeague()) &&
                (parentFragment.isFuboBannerAvailableForSession() || DebugSettingsRepository.INSTANCE.isFuboButtonForced());
    }

    /**
     * Stores the per-league close time and marks the session as dismissed, so later calls to
     * shouldShowFubo return false.
     */
    private View.OnClickListener fuboCloseListener = (View view) -> {
        // Record time we closed the banner
        Preferences.setFuboPlacementBannerClosedTimeForLeague(System.currentTimeMillis(), infoHelper.getLeague());

        if (fuboBanner != null) {
            fuboBanner.setVisibility(View.GONE);

            if (parentFragment != null) {
                parentFragment.setHasDismissedInSession();
                parentFragment.getOmnitureData().trackAction_FuboPlacementDismissed();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        parentFragment.removeEventUpdateListener(this);
    }

    /**
     * Does nothing unless the parent, its helper and its event are all present. Whether the pager
     * is built at all depends on the league.
     */
    private void refreshPager() {
		if (parentFragment != null && parentFragment.getEventInfoHelper() != null && parentFragment.getEventInfoHelper().getEvent() != null) {
			infoHelper = parentFragment.getEventInfoHelper();
			SportsEvent event = infoHelper.getEvent();
			if (event == null) {
				Diagnostics.w(TAG, "CAN'T refreshPager with null event!");
				return;
			}
			int leagueId = infoHelper.getLeagueInt();
			ScTeam team1 = infoHelper.getAwayTeam();
			ScTeam team2 = infoHelper.getHomeTeam();

			String actionsProvider = event.getActionsProvider();
			boolean hasActions = false;
			// For soccer, actions or players count. For example, 0 actions but 11 away players
			// still gives true.
			if (Constants.isSoccerLeague(leagueId)) {
				hasActions = event.getEventActionsCount() > 0;
				hasActions |= (team1.getPlayersCount() > 0 || team2.getPlayersCount() > 0);
			} else if (leagueId == 1) {
				hasActions = event.getEventActionsCount() > 0;
			} else {
				// Any other league whose provider is "stats" never gets a pager.
				if ("stats".equals(actionsProvider) == false) {
					hasActions = event.getEventActionsCount() > 0;
				}
			}

			if (hasActions) {
				// Actions or scoring or Plays
				if (viewPager != null) {
					// Rebuilt when absent or when the status moved, for example from scheduled to
					// live. Otherwise the existing adapter is refreshed with the new event.
					if (pagerAdapter == null || eventStatusChanged(event)) {
						Diagnostics.v(TAG, "refreshPager recreated pagerAdapter ");
						pagerAdapter = createActionsPagerAdapter((BasePagedGameDetailsFragment) parentFragment);
						pagerAdapter.setContainer(viewPager);
						viewPager.setAdapter(pagerAdapter);
						viewPager.setCurrentItem(pagerAdapter.getDefaultItemIndex());

						/* Choose the right indicator from those available for this sport */
						TabHelper.configureTabsAttributesForScreen(tabLayout);
					} else {
						pagerAdapter.refresh(event);
					}
				}
			}
			// Recorded even when no pager was built, so later status changes are measured from
			// this value.
			lastEventStatus = event.getEventStatus();
		}
	}
	
	@Override
	public void onTorqUpdate(TorqUpdateBase update) {
		// After a rebuild, the refresh below updates the new adapter as well. The banner is not
		// re-evaluated on this path.
		if (eventStatusChanged(parentFragment.getEventInfoHelper().getEvent())) {
			refreshPager();
		}
		if (pagerAdapter != null) {
			pagerAdapter.refresh(parentFragment.getEventInfoHelper().getEvent());
		}

		if (hudView != null) {
            hudView.refresh();
        }
	}

	@Override
	public void eventUpdated(SportsEvent sportsEvent, EventDetailsUpdate update) {
		// Media-only updates are ignored entirely, leaving the pager, HUD and banner unchanged.
		if (update instanceof EventMediaUpdate) {
			return;
		}
		if (eventStatusChanged(sportsEvent)) {
			refreshPager();
		}
		if (pagerAdapter != null) {
			pagerAdapter.refresh(sportsEvent);
		}

        if (hudView != null) {
            hudView.refresh();
        }

        updateFuboContainer();
	}

	private boolean eventStatusChanged(SportsEvent event) {
		// A null event counts as a change, so refreshPager is invoked and then returns without
		// acting.
		return (event == null || lastEventStatus != event.getEventStatus());
	}

	protected abstract EventActionsPagerAdapter createActionsPagerAdapter(BasePagedGameDetailsFragment fragment);
	/**
	 * Returning null skips the HUD entirely, and every HUD refresh is guarded against that.
	 */
	protected abstract TeamSportHudView getHudView();

	@Override
	public String getOmnitureTag(SportsEvent event) {
		// The same tag is returned whatever the event.
		return "gametracker gametracker";
	}

}
