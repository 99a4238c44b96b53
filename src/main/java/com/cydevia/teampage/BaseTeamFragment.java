/*
 * Gives every team-page tab fragment shared plumbing: a team view model scoped to the parent
 * fragment, page-view tracking, pull-to-refresh and an error snackbar. onAttach fetches the shared
 * TeamViewModel and builds the tracking data from it. onCreateView inflates the subclass layout
 * and wires the optional refresh layout. onResume tracks the page unless the resume follows a
 * configuration change, which onStop records in the view model. Subclasses call showRefresh,
 * clearRefresh and showSnackBar from any thread; each posts its UI work to the activity's UI
 * thread.
 */
package com.cydevia.teampage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cydevia.common.ViewGuidProvider;
import com.cydevia.teampage.viewmodel.TeamViewModel;
import com.cydevia.utils.OmnitureData;
import com.google.android.material.snackbar.Snackbar;

/**
 * Base class for android fragments on the team page
 */
public abstract class BaseTeamFragment extends Fragment implements OmnitureData.OmnitureDataProvider, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Scoped to the parent fragment, so sibling tabs share one instance. It stays null when there
     * is no parent fragment, and then tracking and the view model steps below are skipped.
     */
    protected TeamViewModel teamViewModel;
    private Snackbar mSnackbar;
    private SwipeRefreshLayout mRefreshLayout;
    private OmnitureData omnitureData;

    @Override
    public void onAttach(Context context) {
        // getOmnitureData runs only after teamViewModel is assigned, so its lazy build succeeds
        // here. It calls the subclass getOmnitureTag during attach, so that method must not rely
        // on state set up later.
        super.onAttach(context);
        Fragment parent = getParentFragment();
        if (parent != null) {
            teamViewModel = new ViewModelProvider(parent).get(TeamViewModel.class);
            teamViewModel.setOmnitureData(getOmnitureData());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayout(), container, false);
        // The refresh layout is optional. Without it mRefreshLayout stays null and the refresh
        // helpers do nothing, unless setRefreshLayout supplies one.
        mRefreshLayout = root.findViewById(com.cysario.sclib.R.id.team_fragment_refresh_layout);
        if (mRefreshLayout != null) {
            mRefreshLayout.setColorSchemeResources(com.cysario.sclib.R.color.cbs_blue);
            mRefreshLayout.setOnRefreshListener(this);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (teamViewModel != null) {
            ViewGuidProvider.getInstance().startSection(this);
            OmnitureData omnitureData = getOmnitureData();
            // A resume that follows a rotation is not tracked again. With the roster tag the
            // tracked state is "BaseTeamFragment:team page - roster".
            if (omnitureData != null && !teamViewModel.isChangingConfigurations()) {
                omnitureData.trackState("BaseTeamFragment:" + getOmnitureTag());
            }
            // Reset here so the next ordinary resume is tracked.
            teamViewModel.setChangingConfigurations(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Activity activity = getActivity();
        if (activity != null && teamViewModel != null) {
            // The flag is kept in the view model because the view model survives recreation while
            // this fragment instance does not; onResume reads it back.
            teamViewModel.setChangingConfigurations(activity.isChangingConfigurations());
        }
    }

    @Override
    public OmnitureData getOmnitureData() {
        // Built only once. It returns null while teamViewModel is null, so callers check for null.
        if (omnitureData == null && teamViewModel != null) {
            omnitureData = OmnitureData.newInstance(getOmnitureTag(), teamViewModel.getLeagueDesc());
            omnitureData.setTeamInfo(teamViewModel.getTeamCbsId(), teamViewModel.getTeamDisplayName(), teamViewModel.getLeagueDesc());
        }
        return omnitureData;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideSnackBar();
    }

    protected abstract String getOmnitureTag();
    protected abstract String getDiagnosticsTag();
    protected abstract int getLayout();

    /**
     * The outer guards skip work for a detached, removing or finishing host. The posted runnable
     * checks the view and the resumed state again, because it may run later. The bar is
     * indefinite, and Retry shows the spinner and calls onRefresh as a pull would.
     */
    protected void showSnackBar(final String message, final boolean isIncludingRetry) {
        if (isAdded() && !isRemoving()) {
            final Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(() -> {
                    View view = getView();
                    if (view != null && isResumed()) {
                        mSnackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
                        if (isIncludingRetry) {
                            mSnackbar.setActionTextColor(ContextCompat.getColor(view.getContext(), com.cysario.sclib.R.color.accent_dark));
                            mSnackbar.setAction(getString(com.cysario.sclib.R.string.retry), v -> {
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.setRefreshing(true);
                                }
                                onRefresh();
                            });
                        }
                        mSnackbar.show();
                    }
                });
            }
        }
    }

    /**
     * Runs on pause, on view destruction and from clearRefresh, so an indefinite snackbar does not
     * outlive the visible view.
     */
    protected void hideSnackBar() {
        if (mSnackbar != null) {
            mSnackbar.dismiss();
            mSnackbar = null;
        }
    }

    protected void showRefresh() {
        if (isAdded() && !isRemoving()) {
            final Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(() -> {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setRefreshing(true);
                    }
                });
            }
        }
    }

    /**
     * It also hides the snackbar, so any later data or error result removes a stale error message.
     */
    protected void clearRefresh() {
        if (isAdded() && !isRemoving()) {
            final Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(() -> {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setRefreshing(false);
                    }
                    hideSnackBar();
                });
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideSnackBar();
    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
    }
}
