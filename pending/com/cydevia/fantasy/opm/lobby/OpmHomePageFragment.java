/*
 * Builds one page of a pager for a single fantasy team. It reads the team and a page index from
 * its arguments, creates the controller for that index and hands it an empty FrameLayout to fill.
 * Analytics tracking happens in both onResume and setUserVisibleHint, so a page reports whether it
 * is resumed while visible or swiped to while already resumed. The inConfigChange flag is saved in
 * onSaveInstanceState and cleared on pause or when the page is hidden; it stops a repeat report
 * after a configuration change recreates the visible page.
 */
package com.cydevia.fantasy.opm.lobby;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cydevia.common.ViewGuidProvider;
import com.cydevia.fantasy.opm.allpicks.ViewAllPicksController;
import com.cydevia.fantasy.opm.create.model.FantasyTeamsResponse;
import com.cydevia.fantasy.opm.finances.OpmFinancesController;
import com.cydevia.fantasy.opm.makepicks.OpmMakePicksController;
import com.cydevia.fantasy.opm.standings.OpmStandingsController;
import com.cydevia.sportcaster.viewcontroller.BaseController;
import com.cydevia.utils.OmnitureData;

public class OpmHomePageFragment extends Fragment {
    /**
     * Argument keys: EXTRA_TEAM holds a parcelable FantasyTeam, and EXTRA_PAGE holds an int that
     * is compared against the POSITION_ constants.
     */
    static final String EXTRA_TEAM = "team";
    static final String EXTRA_PAGE = "page";

    /**
     * These page indexes also index AD_UNITS and OMNITURE_NODES, so both arrays must keep this
     * order.
     */
    private static final int POSITION_MAKE_PICKS = 0;
    private static final int POSITION_STANDINGS  = 1;
    private static final int POSITION_VIEW_PICKS = 2;
    private static final int POSITION_FINANCES   = 3;

    /**
     * Set in onCreateView and left null when the arguments or the team are missing; the instanceof
     * check in onActivityResult is false for null.
     */
    BaseController mViewController;

    // Ad units need to be in order of [make picks, standings, view all picks, finances]
    static final String[] AD_UNITS = new String[] {"nfl/opm/picks", "nfl/opm/standings", "nfl/opm/picks", "nfl/opm/finance"};
    /**
     * Analytics node names indexed by pagePosition, in the same order as AD_UNITS.
     */
    private static final String[] OMNITURE_NODES = new String[] {"opm picks pick list", "opm standings", "opm picks view picks", "opm league management finances"};

    private static final String STATE_CONFIG_CHANGE = "inConfigChange";
    private int pagePosition;
    /**
     * True when this page was the visible one while the activity was being recreated for a
     * configuration change.
     */
    private boolean inConfigChange;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is returned even when the arguments are missing, so the fragment still has a
        // view; the controller fills it later through setRootView.
        FrameLayout root = new FrameLayout(inflater.getContext());

        BaseController viewController = null;
        FragmentActivity activity = (FragmentActivity) inflater.getContext();
        Bundle extras = getArguments();
        if (extras == null) {
            return root;
        }

        FantasyTeamsResponse.Body.FantasyTeam teamPick = extras.getParcelable(EXTRA_TEAM);
        // getInt returns 0 when the key is absent, so a missing page index selects make picks.
        pagePosition = extras.getInt(EXTRA_PAGE);
        if (savedInstanceState != null) {
            // Restored here, before onResume runs, so that onResume can skip tracking for a
            // recreated page.
            inConfigChange = savedInstanceState.getBoolean(STATE_CONFIG_CHANGE, false);
        }
        if (teamPick == null) {
            return root;
        }
        // Any index other than 0, 1 or 2 falls to the default and gets finances. For example, 3
        // and 7 both show finances, but getOmnitureDataForPosition returns null for 7, so that
        // page tracks nothing.
        switch (pagePosition) {
            case POSITION_MAKE_PICKS:
                viewController = new OpmMakePicksController(activity, this, teamPick.league_id, teamPick.team_id);
                break;
            case POSITION_STANDINGS:
                viewController = new OpmStandingsController(activity, teamPick.league_id, teamPick.team_id);
                break;
            case POSITION_VIEW_PICKS:
                viewController = new ViewAllPicksController(activity, this, teamPick.league_id, teamPick.team_id);
                break;
            default:
                viewController = new OpmFinancesController(activity, teamPick.league_id, teamPick.team_id);
                break;
        }
        mViewController = viewController;

        // The root view is handed over before onCreateBefore, which also receives the saved state.
        mViewController.setRootView(root);
        mViewController.onCreateBefore(savedInstanceState);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips tracking when the page is not the current pager page, or when it was just
        // recreated by a configuration change.
        if (!getUserVisibleHint() || inConfigChange) {
            return;
        }
        // Start a new Omniture section each time this page becomes the current one in the pager
        ViewGuidProvider.getInstance().startSection(null);
        OmnitureData omnitureData = getOmnitureDataForPosition();
        if (omnitureData != null) {
            omnitureData.trackState(OpmHomePageFragment.class.getSimpleName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing on pause means the restored flag only suppresses the first resume after
        // recreation.
        inConfigChange = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Activity activity = getActivity();
        // Only the visible page records the flag; hidden pages save nothing and restore false.
        if (activity != null && getUserVisibleHint()) {
            outState.putBoolean(STATE_CONFIG_CHANGE, activity.isChangingConfigurations());
        }
        super.onSaveInstanceState(outState);
    }



    /**
     * Returns null for an index outside OMNITURE_NODES. For example, 2 maps to "opm picks view
     * picks" and 4 gives null.
     */
    OmnitureData getOmnitureDataForPosition() {
        if (pagePosition >= 0 && pagePosition < OMNITURE_NODES.length) {
            return OmnitureData.newInstance(OMNITURE_NODES[pagePosition], null);
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code with RESULT_OK and non-null data is handled here. selectedPick
        // falls back to -1 when the extra is absent, and everything else goes to super.
        if (requestCode == 8734 && resultCode == Activity.RESULT_OK && data != null) {
            int selectedPick = data.getIntExtra("selectedPick", -1);
            String eid = data.getStringExtra("gameId");
            // Only the make-picks controller accepts a pick update; other pages ignore the result.
            if (mViewController instanceof OpmMakePicksController) {
                ((OpmMakePicksController) mViewController).updatePick(eid, selectedPick);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // Clearing the flag when the page is hidden means it is tracked again the next time it
            // is shown.
            inConfigChange = false;
            return;
        }
        // When the page is not yet resumed, onResume does the tracking instead, so the two paths
        // do not both report.
        if (isResumed()) {
            // Start a new Omniture section each time this page becomes the current one in the pager
            ViewGuidProvider.getInstance().startSection(null);
            OmnitureData omnitureData = getOmnitureDataForPosition();
            // Unlike onResume, a new section is still started during a configuration change; only
            // trackState is skipped.
            if (omnitureData != null && !inConfigChange) {
                omnitureData.trackState(OpmHomePageFragment.class.getSimpleName());
            }
        }
    }
}
