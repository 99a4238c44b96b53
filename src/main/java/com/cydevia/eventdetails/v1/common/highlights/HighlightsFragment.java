/*
 * Shows the game's highlights and videos in a pull-to-refresh list and launches a player when one
 * is tapped. onCreateView inflates the layout and creates the adapter, with this fragment as its
 * click listener, only when the host is a BasePagedGameDetailsFragment. onActivityCreated takes
 * the GameDetailsViewModel scoped to the parent fragment and wires pull-to-refresh to the parent's
 * refresh. It also observes the event media data, so each change reloads the adapter through
 * loadHighlights. Both the analytics tag and the choice of player depend on which model types the
 * items are.
 */
package com.cydevia.eventdetails.v1.common.highlights;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cydevia.common.ViewGuidProvider;
import com.cydevia.common.highlights.OnHighlightClickedListener;
import com.cydevia.common.video.VideoOnDemandInterface;
import com.cydevia.common.video.VideoUtil;
import com.cydevia.common.video.model.RelatableVideo;
import com.cydevia.common.video.model.VideoModel;
import com.cydevia.data.sports.SportsEvent;
import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.common.eventmedia.HighlightsHelper;
import com.cydevia.common.video.model.HighlightModel;
import com.cydevia.eventdetails.v1.ui.BasePagedGameDetailsFragment;
import com.cydevia.eventdetails.v1.ui.OmnitureTagProvider;
import com.cydevia.eventdetails.v1.ui.viewmodels.GameDetailsViewModel;
import com.cydevia.common.video.model.PlayVideoConfigWrapper;
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper;
import com.cydevia.videoplayer.player.util.VideoPlayerUtils;
import com.cysario.sclib.R;

import java.util.List;

public class HighlightsFragment extends Fragment implements OmnitureTagProvider, OnHighlightClickedListener{

    private static final String TAG = HighlightsFragment.class.getSimpleName();

    private GameDetailsViewModel viewModel;
    private HighlightsRecyclerAdapter adapter;
    private BasePagedGameDetailsFragment parent;
    private SwipeRefreshLayout swipeRefreshLayout;

    public static HighlightsFragment newInstance() {
        return new HighlightsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Diagnostics.v(HighlightsFragment.TAG, "instantiateView " + this);
        View view = inflater.inflate(R.layout.fragment_highlights, container, false);

        // parent stays null for any other host. In that case no adapter is set, loadHighlights
        // returns early, and a pull-to-refresh just stops the spinner.
        if (getParentFragment() instanceof BasePagedGameDetailsFragment) {
            parent = (BasePagedGameDetailsFragment) getParentFragment();
        }

        swipeRefreshLayout = view.findViewById(R.id.highlights_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.cbs_blue);

        RecyclerView recyclerView = view.findViewById(R.id.highlights_recycler_view);

        if (parent != null) {
            adapter = new HighlightsRecyclerAdapter(this);
            recyclerView.setAdapter(adapter);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With diagnostics enabled, a missing parent fails fast; otherwise the error is logged and
        // the fragment stays empty with no refresh handler and no observer.
        if (getParentFragment() == null) {
            if (Diagnostics.getInstance().isEnabled()) {
                throw new IllegalStateException("Parent fragment can not be null when using highlights fragment");
            } else {
                Diagnostics.e(TAG, "Parent fragment can not be null when using highlights fragment");
                return;
            }
        }

        // Scoping the view model to the parent fragment shares one instance, and so the same event
        // and media data, between the parent and its pages.
        viewModel = new ViewModelProvider(getParentFragment()).get(GameDetailsViewModel.class);
        SportsEvent event = viewModel.getEventInfoHelper().getEvent();
        FragmentActivity activity = getActivity();

        // Returning here leaves refresh unwired and the media data unobserved, so the list stays
        // empty.
        if (event == null) {
            Diagnostics.w(TAG, "Event can not be null when trying to access highlights");
            return;
        }

        if (activity == null) {
            Diagnostics.w(TAG, "Activity can not be null when trying to access highlights");
            return;
        }

        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(swipeRefreshLayout.getContext(), R.color.cbs_blue));
        // The parent is handed the layout so it can end the refresh indicator itself; without a
        // parent the spinner is stopped at once.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (parent != null) {
                parent.refresh(swipeRefreshLayout);
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        swipeRefreshLayout.setEnabled(true);

        // Using the view lifecycle owner stops updates once the view is destroyed. The emitted
        // value is ignored because loadHighlights rereads it from the view model.
        viewModel.getEventMediaDataModel().observe(getViewLifecycleOwner(), dataModel -> {
            loadHighlights();
        });
    }

    private void loadHighlights() {
        if (isRemoving()) {
            // fragment is being removed, so no need to update its state
            return;
        }

        if (viewModel == null ||
            viewModel.getEventMediaDataModel().getValue() == null ||
            adapter == null) {
            return;
        }

        // Videos are appended into the list returned by getHighlights, so the adapter receives
        // highlights and videos together and orders them by date itself.
        List<VideoOnDemandInterface> highlights = viewModel.getEventMediaDataModel().getValue().getHighlights();
        highlights.addAll(viewModel.getEventMediaDataModel().getValue().getVideos());
        adapter.setItems(highlights);
    }

    @Override
    public String getOmnitureTag(SportsEvent event) {
        // Reports highlights as soon as any adapter item is a HighlightModel. It reports videos
        // otherwise, including when there is no adapter or the item list is null.
        if (adapter != null) {
            List<IHighlight> items = adapter.getItems();
            if (items != null) {
                for (IHighlight highlight : items) {
                    if ((Object) highlight instanceof HighlightModel) {
                        return "gametracker highlights";
                    }
                }
            }
        }
        return "gametracker videos";
    }

    @Override
    public void onHighlightClicked(VideoOnDemandInterface vodi, Boolean autoplay) {
        Context context = getContext();
        // Nothing is launched when the fragment is detached or the parent has no omniture data.
        // The config built from the item and that data feeds all three launch paths below.
        if (context != null && parent.getOmnitureData() != null) {
            PlayVideoConfigWrapper config = VideoUtil.createVodConfig(vodi, parent.getOmnitureData());
            // HQ DVR tagged videos open the HQ DVR player by slug, HighlightModel items go through
            // HighlightsHelper, and every other item opens the VOD player.
            if (vodi instanceof VideoModel.Video && ((VideoModel.Video) vodi).isHqDvrTagged()) {
                final VideoModel.Video clickedVideo = (VideoModel.Video) vodi;
                VideoPlayerLaunchHelper.INSTANCE.launchHQDVRPlayer(
                        context,
                        config,
                        clickedVideo.getSlug(),
                        parent.getOmnitureData(),
                        null,
                        0,
                        ViewGuidProvider.getInstance().get());
            } else if (vodi instanceof HighlightModel) {
                HighlightsHelper.startHighlight(context, config.getVideoUrl(), config.getTitle(), parent.getOmnitureData(), parent.getLeague(), 2);
            } else {
                // Only a RelatableVideo gets a playlist built for the player; for any other item
                // the playlist is null.
                String playlist = vodi instanceof RelatableVideo ? VideoPlayerUtils.INSTANCE.buildVideoPlayerPlaylistForRelatableVideo((RelatableVideo) vodi) : null;
                VideoPlayerLaunchHelper.INSTANCE.launchVODPlayer(
                        context,
                        config,
                        ViewGuidProvider.getInstance().get(),
                        parent.getOmnitureData(),
                        null,
                        playlist,
                        null,
                        0,
                        null);
            }
        }
    }
}
