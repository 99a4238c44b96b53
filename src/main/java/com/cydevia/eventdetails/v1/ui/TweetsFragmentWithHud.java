package com.cydevia.eventdetails.v1.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cydevia.data.Joined;
import com.cydevia.data.sports.SportsEvent;
import com.cydevia.eventdetails.v1.common.IGameDetailsEventUpdatedListener;
import com.cydevia.eventdetails.v1.common.helpers.GameDetailsTweetsHelper;
import com.cydevia.eventdetails.v1.torq.TorqUpdateBase;
import com.cydevia.sportcaster.adapters.EventDetailsUpdate;
import com.cydevia.sportcaster.adapters.EventMediaUpdate;
import com.cydevia.ui.tweets.TweetsRecyclerAdapter;
import com.cysario.sclib.R;

/**
 * This abstract fragment is for when there is a need to show tweets along with a menu HUD (that is a menu just above the tweets that
 * allows user to choose which tweets to show).
 *
 */
public abstract class TweetsFragmentWithHud extends Fragment implements IGameDetailsEventUpdatedListener, OmnitureTagProvider {
    protected BasePagedGameDetailsFragment parentFragment;

    protected RecyclerView tweetsRecyclerView;
    protected SwipeRefreshLayout refreshLayout;
    protected TweetsRecyclerAdapter tweetsRecyclerAdapter;
    protected View tvPlaceholderTweetCount;
    protected TextView tvTweetCount;
    protected Joined hFanium;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent must be a BasePagedGameDetailsFragment; any other parent fails this cast.
        parentFragment = (BasePagedGameDetailsFragment) getParentFragment();
    }

    @Override
    public void onDetach() {
        parentFragment = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View retVal;
        retVal = inflater.inflate(R.layout.twitter_feed_include_with_hud, container, false);

        tweetsRecyclerView = retVal.findViewById(androidx.preference.ktx.R.id.recycler_view);
        // Set switches to optimize recyclerView performance
        tweetsRecyclerView.setHasFixedSize(true); // does not change in size
        
        refreshLayout = retVal.findViewById(com.handmark.sportcaster.R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.cbs_blue);
        refreshLayout.setOnRefreshListener(() -> {
            if (tweetsRecyclerAdapter != null) {
                tweetsRecyclerAdapter.refresh();
            }
        });

        tvPlaceholderTweetCount = retVal.findViewById(R.id.tv_placeholder_tcount);
        tvTweetCount = retVal.findViewById(R.id.tv_tweet_count);


        BasePagedGameDetailsFragment fragment = (BasePagedGameDetailsFragment)getParentFragment();
        if (fragment != null) {
            // Registration here is balanced by the removal in onDestroyView, so updates stop
            // arriving once the view is gone.
            fragment.addEventUpdateListener(this);
        }
        // The spinner shows until the timelines load.
        refreshLayout.setRefreshing(true);
        // The HUD must be initialised before updateHud reads its views.
        initHud(retVal);
        updateHud();
        getTimelines();
        return retVal;
    }

    /**
     * Abstract method used by the child class to initialize the HUD view.
     * This method will be called when the view is created.
     */
    protected abstract void initHud(View retVal);

    /**
     * Abstract method used by the child class to update the HUD view data.
     * This method will initially be called when onCreateView is called.
     */
    protected abstract void updateHud();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BasePagedGameDetailsFragment fragment = (BasePagedGameDetailsFragment)getParentFragment();
        if (fragment != null) {
            fragment.removeEventUpdateListener(this);
        }
        if (tweetsRecyclerAdapter != null) {
            tweetsRecyclerAdapter.onDestroy();
        }
    }

    @Override
    public void onTorqUpdate(TorqUpdateBase torqUpdateBase) {
        // Updates can arrive while the fragment is detaching; they are ignored then.
        if (isAdded() && !isRemoving()) {
            updateHud();
        }
    }

    @Override
    public void eventUpdated(SportsEvent event, EventDetailsUpdate update) {
        if (isAdded() && !isRemoving()) {
            if (update instanceof EventMediaUpdate) {
                // don't refresh tweets if this was simply an EventMediaUpdate
                return;
            }
            updateHud();
            // Hidden pages only refresh the HUD; tweets are refetched when the page becomes
            // visible, through setUserVisibleHint.
            if (getUserVisibleHint()) {
                getTimelines();
            }
        }
    }

    /**
     * Get the timelines for this event.
     */
    protected void getTimelines() {
        // NOTE: The recycler view can be null if this fragment was brought before
        // the activity was ready, but the fragment was later visible to the user
        // so check to see if the recycler view is eligible
        if (tweetsRecyclerView != null) {
            // Each call builds a new adapter and replaces the field, so onDestroyView and pull to
            // refresh act on the latest one.
            tweetsRecyclerAdapter = GameDetailsTweetsHelper
                    .getTimelines(parentFragment,
                                  tweetsRecyclerView,
                                  refreshLayout,
                                  tvPlaceholderTweetCount,
                                  tvTweetCount );
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView; getTimelines then skips the fetch because the list is
        // still null.
        if (isVisibleToUser) {
            getTimelines();
        }
    }

    @Override
    public String getOmnitureTag(SportsEvent event) {
        // The same tag is returned for any event.
        return "golf leaderboard - tweets";
    }

}
