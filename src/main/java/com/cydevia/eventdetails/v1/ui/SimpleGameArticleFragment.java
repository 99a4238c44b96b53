package com.cydevia.eventdetails.v1.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cydevia.common.ViewGuidProvider;
import com.cydevia.common.appconfig.AppConfigManager;
import com.cydevia.common.video.VideoOnDemandInterface;
import com.cydevia.common.video.VideoUtil;
import com.cydevia.common.video.model.RelatableVideo;
import com.cydevia.common.video.model.VideoModel;
import com.cydevia.data.Constants;
import com.cydevia.data.sports.SportsEvent;
import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.common.eventmedia.EventMediaHelper;
import com.cydevia.eventdetails.common.eventmedia.HighlightsHelper;
import com.cydevia.common.video.model.HighlightModel;
import com.cydevia.eventdetails.common.eventmedia.model.IEventMediaDataModel;
import com.cydevia.eventdetails.v1.common.helpers.GameDetailsEventInfoHelper;
import com.cydevia.eventdetails.v1.ui.adapters.PreviewRecapVideoAdapter;
import com.cydevia.eventdetails.v1.ui.viewmodels.GameDetailsViewModel;
import com.cydevia.glide.GlideWrapper;
import com.cydevia.news.article.ui.ArticleBodyView;
import com.cydevia.common.news.ArticleInterface;
import com.cydevia.sportcaster.adapters.HorizontalListSpacingItem;
import com.cydevia.utils.OmnitureData;
import com.cydevia.utils.TaboolaUtils;
import com.cydevia.utils.Utils;
import com.cydevia.utils.alerttracking.AlertTrackingDetails;
import com.cydevia.common.video.model.PlayVideoConfigWrapper;
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper;
import com.cydevia.videoplayer.player.util.VideoPlayerUtils;
import com.cydevia.widget.TopVideosWidget;
import com.chartbeat.androidsdk.Tracker;
import com.cysario.sclib.R;
import com.cyratra.android.TaboolaWidget;

import java.util.List;
import java.util.Objects;

/**
 * This fragment shows game details content articles (game preview, game recap or blog)
 */
public class SimpleGameArticleFragment extends Fragment implements OmnitureTagProvider, TopVideosWidget.TopVideosLoadedListener, IVodVideoClicked {

    private static final String TAG = "SimpleGameArticleFragment";

    private static final String EXTRA_CONTENT_MODE = "contentMode";

    private BasePagedGameDetailsFragment parentFragment;

    private GameDetailsViewModel viewModel;

    // Game details event info helper
    private GameDetailsEventInfoHelper eventInfoHelper;

    // Currently displayed article
    private ArticleInterface articleContent;

    // Views
    private SwipeRefreshLayout swipeRefreshLayout;
    private TaboolaWidget taboolaView;
    private TopVideosWidget topVideosWidget;
    private ArticleBodyView articleBodyView;
    private ImageView heroImage;
    private NestedScrollView scrollView;
    private View recommendedContainer;

    private View articleHeroInclude;
    private View videoGroup;
    private View playButton;
    private TextView videoDuration;
    private TextView videoDescription;
    private RecyclerView videoScroller;

    /**
     * Holds a ContentMode value read from the arguments in onCreate; it picks both the article
     * loaded and the Omniture tag reported.
     */
    private int mode;

    /**
     * The logical display mode for this article
     * <p>
     * The display mode for this type of article can be one of:
     *
     * {@link ContentMode#PREVIEWRECAP}: Displays an article that could be either a preview or recap type.
     * The article is obtained from {@link IEventMediaDataModel#getPreviewRecap()}
     *
     * {@link ContentMode#BLOG}: Displays an article that is of the live blog type
     */
    public @interface ContentMode {
        /**
         * These values travel through the argument bundle, so changing them changes how fragments
         * restored from saved state are read.
         */
        int PREVIEWRECAP = 0;
        int BLOG = 1;
    }

    public SimpleGameArticleFragment() {
    }

    /**
     * Always create this fragment through this factory: onCreate requires the arguments bundle and
     * fails on a null one.
     */
    public static SimpleGameArticleFragment newInstance(int contentMode) {
        SimpleGameArticleFragment fragment = new SimpleGameArticleFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_CONTENT_MODE, contentMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the key absent the mode falls back to PREVIEWRECAP.
        Bundle args = Objects.requireNonNull(getArguments());
        //noinspection ResourceType
        mode = args.getInt(EXTRA_CONTENT_MODE, ContentMode.PREVIEWRECAP);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View retVal = inflater.inflate(R.layout.game_article_fragment, container, false);

        swipeRefreshLayout = (SwipeRefreshLayout) retVal.findViewById(R.id.article_body_refresh);
        taboolaView = (TaboolaWidget) retVal.findViewById(R.id.article_taboola_widget);
        topVideosWidget = (TopVideosWidget) retVal.findViewById(R.id.article_top_videos);
        articleBodyView = (ArticleBodyView) retVal.findViewById(R.id.article_body_view);
        articleHeroInclude = retVal.findViewById(R.id.article_hero_include);
        heroImage = articleHeroInclude.findViewById(R.id.article_hero_imageview);
        recommendedContainer = retVal.findViewById(R.id.article_recommended_container);
        scrollView = (NestedScrollView) retVal.findViewById(R.id.article_nested_scrollview);
        videoGroup = articleHeroInclude.findViewById(R.id.article_video_group);
        playButton =videoGroup.findViewById(R.id.article_video_play_button);
        recommendedContainer = retVal.findViewById(R.id.article_recommended_container);
        videoDuration = articleHeroInclude.findViewById(R.id.article_video_duration);
        videoDescription = articleHeroInclude.findViewById(R.id.article_video_description);
        videoScroller = retVal.findViewById(R.id.article_video_scroller);
        // Puts an 8dp gap between items of the horizontal video list.
        int dimension = Utils.getDIP(8.0);
        videoScroller.addItemDecoration(new HorizontalListSpacingItem(dimension));

        return retVal;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Validate the the parent fragment is alive
        if (getParentFragment() == null) {
            // NOTE: The null parent fragment should never happen
            // throw an exception if diagnostics are enabled
            if (Diagnostics.getInstance().isEnabled()) {
                throw new IllegalStateException("Parent fragment can not be null when using game article fragment");
            }

            // log an error and return control
            Diagnostics.e(TAG, "Parent fragment can not be null when using game article fragment");
            return;
        }

        // cast the parent to the actual parent type (for convenience)
        parentFragment = (BasePagedGameDetailsFragment) getParentFragment();

        // Now create the view model instance
        viewModel = (new ViewModelProvider(parentFragment)).get(GameDetailsViewModel.class);
        // The view model is scoped to the parent fragment, so this helper and the media live data
        // are shared with sibling pages.
        eventInfoHelper = viewModel.getEventInfoHelper();

        // for convenience get the event and the parent activity form the fragment
        SportsEvent event = eventInfoHelper.getEvent();
        FragmentActivity activity = getActivity();

        // validate that the event and the activity exist
        // might be null for a number of reasons
        if (event == null) {
            Diagnostics.w(TAG, "Event can not be null when trying to access game article");
            // Returning here, or on the null activity below, means no observer is registered, so
            // this fragment never loads an article.
            return;
        }

        if (activity == null) {
            // even though we have the fragment, the activity might be completely detached
            // or not ready yet (ignore any action until the activity becomes ready
            Diagnostics.w(TAG, "Activity can not be null when trying to access game article");
            return;
        }

        // start observing the event media live data object
        // and reload the article whenever it changes
        viewModel.getEventMediaDataModel().observe(getViewLifecycleOwner(), eventMediaDataModel -> loadArticle());

        // Config pull down to refresh swipe refresh layout
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(swipeRefreshLayout.getContext(), R.color.cbs_blue));
        // The parent owns the refresh; loadArticle turns the spinner off once the article is shown
        // again.
        swipeRefreshLayout.setOnRefreshListener(() -> parentFragment.refresh(swipeRefreshLayout));
        swipeRefreshLayout.setEnabled(true); // enable pull to refresh
    }

    /**
     * loads the article data if the view model data is available
     */
    private void loadArticle() {

        // Validate the view model instance and access the event media object
        if (viewModel == null || viewModel.getEventMediaDataModel().getValue() == null) {
            // Condition could mean several things, either the view model instance is not active
            // or either the event media object is a null object
            return;
        }

        // if we are here this means that the view model and the event media
        // are alive so get the object
        IEventMediaDataModel eventMediaDataModel = viewModel.getEventMediaDataModel().getValue();

        // get the type of content that will be loaded
        switch (mode) {
            case ContentMode.PREVIEWRECAP:
                articleContent = eventMediaDataModel.getPreviewRecap();
                break;
            case ContentMode.BLOG:
                articleContent = eventMediaDataModel.getBlog();
                break;
        }

        // Validate the article content
        if (articleContent == null) {
            // Article not available
            return;
        }

        // gat the url and title associated with the article
        if (!TextUtils.isEmpty(chartbeatArticleUrl) && !chartbeatArticleUrl.equals(articleContent.getArticleUrl())) {
            // if the article url has changed then stop tracking the previous article url
            stopChartbeatTracking();
        }

        // The previous URL must be stopped before it is overwritten, because stopChartbeatTracking
        // reports userLeftView for the URL stored here.
        chartbeatArticleUrl = articleContent.getArticleUrl();
        chartbeatArticleTitle = articleContent.getArticleTitle();

        // only start tracking if we should be tracking
        if (getUserVisibleHint()) {
            startChartbeatTracking();
        }

        // Get the list of videos from the model
        EventMediaHelper eventMediaHelper = new EventMediaHelper(eventMediaDataModel);
        // Videos come from the whole media model, not from the article, so the same list appears
        // in both modes.
        List<VideoOnDemandInterface> videos = eventMediaHelper.getVideos();

        // assume that videos focused components would be hidden
        videoGroup.setVisibility(View.GONE);
        heroImage.setVisibility(View.GONE);
        articleHeroInclude.setVisibility(View.GONE);
        videoScroller.setVisibility(View.GONE);

        // Everything was hidden first so a reload with a different video count leaves no stale
        // hero or list. A single video is shown as a hero only in PREVIEWRECAP mode; in BLOG mode
        // one video shows nothing, while two or more show the list in either mode.
        if (videos != null && videos.size() == 1 && mode == ContentMode.PREVIEWRECAP) {
            // NOTE: The current layout assumes that a single video belongs to the preview or recap
            heroImage.setVisibility(View.GONE);
            articleHeroInclude.setVisibility(View.GONE);
            videoScroller.setVisibility(View.GONE);

            final VideoOnDemandInterface video = videos.get(0);
            // The hero, its video group and the click handler appear only once the thumbnail
            // arrives; if the image never loads, the hero stays hidden.
            GlideWrapper.loadWith(getContext(), video.getVideoThumbnailUrl()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    heroImage.setImageDrawable(resource);
                    heroImage.setVisibility(View.VISIBLE);
                    articleHeroInclude.setVisibility(View.VISIBLE);
                    videoGroup.setVisibility(View.VISIBLE);

                    videoDuration.setText(video.getVideoDuration().toString());
                    videoDescription.setText(video.getTitle());
                    playButton.setOnClickListener(v -> onVideoClicked(video));
                }
            });
        } else if (videos != null && videos.size() > 1) {
            videoScroller.setVisibility(View.VISIBLE);
            PreviewRecapVideoAdapter adapter = new PreviewRecapVideoAdapter(videos, this);
            videoScroller.setAdapter(adapter);
        }

        // configure the action to execute when the body of the article is loaded
        articleBodyView.setWebContentLoadedListener(() -> {

            // The body can finish loading after the fragment has left the resumed state or lost
            // its view; touching Taboola or the top videos then is skipped.
            if (getView() == null || !isResumed() || isRemoving()) {
                // if the parent is being destroyed, or or the parent is not ready
                // abort any further action (as a minor optimization)
                return;
            }

            // Initialize Taboola for the article
            if (articleContent != null) {
                int placement;

                // Taboola placement: 1 for preview, 2 for recap, 3 for any other mode (blog)
                if (mode == ContentMode.PREVIEWRECAP) {
                    placement = eventMediaDataModel.hasRecap() ? 2 : 1;
                } else {
                    placement = 3;
                }

                // Taboola content is fetched at most once per fragment instance. If the page is
                // not visible yet, setUserVisibleHint performs the fetch later.
                if (TaboolaUtils.initTaboolaWidget(taboolaView, articleContent.getArticleUrl(), placement)) {
                    // content only needs to be fetched if the Taboola view was actually initialized
                    if (getUserVisibleHint() && !hasFetchedTaboola) {
                        // Make the content fetch call if not already fetched
                        hasFetchedTaboola = true;
                        taboolaView.fetchContent();
                    }
                }
            }

            // The top videos result drives topVideosLoaded, which shows or hides the recommended
            // container.
            if (eventInfoHelper != null && articleContent != null && parentFragment != null) {
                // trigger the loading of videos for the top videos widget
                topVideosWidget.loadVideos(eventInfoHelper.getLeague(), articleContent.getPrimaryTopic(), SimpleGameArticleFragment.this, parentFragment.getOmnitureData());
            }
        });

        // Make sure that everything runs on the UI thread
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {

                // show the article
                articleBodyView.showArticle(
                        getViewLifecycleOwner(),
                        scrollView,
                        eventInfoHelper.getLeague(),
                        articleContent.getArticleBody(),
                        articleContent.getArticleCss(),
                        new ArticleBodyView.ArticleAdSpec(articleContent.getArticleUrl(),
                                getDfpAdUnit(), articleContent.getArticleCid(), articleContent.getArticleId()));
                // stop the refreshing layout
                swipeRefreshLayout.setRefreshing(false);
            });
        }

    }

    /**
     * Creates a bundle and fires the intent to display the player
     *
     * @param vodi video to be displayed
     */
    private void onPlayVideo(VideoOnDemandInterface vodi) {
        Context context = getContext();
        OmnitureData omnitureData = parentFragment.getOmnitureData();
        // A missing Omniture value fails fast when diagnostics are on; otherwise playback goes
        // ahead with an empty instance.
        if (omnitureData == null) {
            if (Diagnostics.getInstance().isEnabled()) {
                throw new RuntimeException("Missing Omniture data");
            }
            omnitureData = OmnitureData.newInstance();
        }

        // With no context or an empty video URL the click does nothing.
        if (context != null && !TextUtils.isEmpty(vodi.getVideoUrl())) {

            final PlayVideoConfigWrapper playVideoConfig = VideoUtil.createVodConfig(vodi, omnitureData);
            if (vodi instanceof HighlightModel) {
                IEventMediaDataModel eventMediaDataModel = viewModel.getEventMediaDataModel().getValue();
                // Priority is recap (1), then preview (0), then highlights (2); -1 is passed when
                // the media model is null or none of these exist.
                int highlightSource = -1; // default to none
                if (eventMediaDataModel != null) {
                    // Identify if we have a recap for the game, and if not, if we have a preview or highlights
                    if (eventMediaDataModel.hasRecap()) {
                        highlightSource = 1;
                    } else if (eventMediaDataModel.hasPreview()) {
                        highlightSource = 0;
                    } else if (eventMediaDataModel.hasHighlights()) {
                        highlightSource = 2;
                    }
                }

                HighlightsHelper.startHighlight(context,
                        playVideoConfig.getVideoUrl(),
                        playVideoConfig.getTitle(),
                        omnitureData,
                        parentFragment.getLeague(),
                        highlightSource);

            } else {
                String playlist = null;

                // HQ DVR tagged videos go to the DVR player with their slug; all others go to the
                // VOD player, and only RelatableVideo gets a playlist.
                if (vodi instanceof VideoModel.Video && ((VideoModel.Video) vodi).isHqDvrTagged()) {
                    VideoPlayerLaunchHelper.INSTANCE.launchHQDVRPlayer(context,
                            playVideoConfig,
                            ((VideoModel.Video) vodi).getSlug(),
                            omnitureData,
                            null,
                            0,
                            ViewGuidProvider.getInstance().get());
                } else {
                    if (vodi instanceof RelatableVideo) {
                        playlist = VideoPlayerUtils.INSTANCE.buildVideoPlayerPlaylistForRelatableVideo((RelatableVideo) vodi);
                    }
                    VideoPlayerLaunchHelper.INSTANCE.launchVODPlayer(context,
                            playVideoConfig,
                            ViewGuidProvider.getInstance().get(),
                            omnitureData,
                            null,
                            playlist,
                            null,
                            0,
                            null);
                }
            }
        }
    }

    @Override
    public String getOmnitureTag(SportsEvent event) {
        // Stays null when there is no media model, or in PREVIEWRECAP mode when neither a recap
        // nor a preview exists.
        String retVal = null;

        // NOTE: In this case, and garther than depending on the event info helper data
        // this method obtains the last set event media data from the parent's view model
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            // Looked up fresh from the parent, so this works even if onActivityCreated returned
            // early and left the field unset.
            GameDetailsViewModel viewModel = (new ViewModelProvider(parentFragment)).get(GameDetailsViewModel.class);
            IEventMediaDataModel emdm = viewModel.getEventMediaDataModel().getValue();
            if (emdm != null) {
                switch (mode) {
                    case ContentMode.PREVIEWRECAP:
                        if (emdm.hasRecap()) {
                            retVal = "gametracker recap";
                        } else if (emdm.hasPreview()) {
                            retVal = "gametracker preview";
                        }
                        break;

                    case ContentMode.BLOG:
                        retVal = "gametracker liveblog";
                        break;
                }
            }
        }

        return retVal;
    }

    /**
     * Gets the DFP ad unit for this article
     * If the league is missing the "general" ad unit is used
     */
    private String getDfpAdUnit() {
        String league = eventInfoHelper.getLeague();
        // The result is prefix + league + "/news/story". For example, an empty league gives prefix
        // + "general/news/story", and a league with no special code keeps its own text lowercased.
        StringBuilder retValue = new StringBuilder(AppConfigManager.INSTANCE.getDisplayAdSiteIdPrefix());
        int leagueParsed;

        // The literal string "null" is treated the same as a missing league.
        if (TextUtils.isEmpty(league) || "null".equals(league)) {
            league = "general";
        } else {
            leagueParsed = Constants.leagueFromCode(league);
            if (29 == leagueParsed) {
                league = "pga";
            } else if (1 == leagueParsed) {
                league = "cfb";
            } else if (5 == leagueParsed) {
                league = "cbb";
            }
        }
        retValue.append(league.toLowerCase());
        retValue.append('/').append("news/story");
        return retValue.toString();
    }

    /**
     * Top Videos widget callback method, this is called when the top videos content loads
     * @param videosFound true if videos were found, false otherwise
     */
    @Override
    public void topVideosLoaded(boolean videosFound) {
        // show or hide the recommended container if necessary
        if (videosFound) {
            recommendedContainer.setVisibility(View.VISIBLE);
        } else {
            recommendedContainer.setVisibility(View.GONE);
        }
    }


    @Override
    public void onVideoClicked(VideoOnDemandInterface vodi) {
        // Tells Chartbeat the user engaged before the player opens.
        Tracker.userInteracted();
        onPlayVideo(vodi);
    }


    /*****************************************************************************************
     * Chartbeat tracking
     *****************************************************************************************/

    private String chartbeatArticleUrl;
    private String chartbeatArticleTitle;
    private boolean chartbeatTracking;
    /**
     * Set once Taboola content has been requested, so neither the load callback nor a later
     * visibility change fetches it twice.
     */
    private boolean hasFetchedTaboola;

    /**
     * Tracking runs only while the fragment is both resumed and visible to the user; each
     * lifecycle path checks the other condition.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            startChartbeatTracking();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopChartbeatTracking();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility without the resumed state stops tracking, as does losing visibility.
        if (isVisibleToUser && isResumed()) {
            startChartbeatTracking();

            if (taboolaView != null && TaboolaUtils.isInitialized(taboolaView) && !hasFetchedTaboola) {
                hasFetchedTaboola = true;
                taboolaView.fetchContent();
            }
        } else {
            stopChartbeatTracking();
        }
    }

    private void startChartbeatTracking() {
        // The flag keeps trackView from being called twice for the same view until
        // stopChartbeatTracking resets it.
        if (chartbeatTracking || TextUtils.isEmpty(chartbeatArticleUrl)) {
            // already tracking or nothing to track
            return;
        }

        Context context = getContext();
        if (context == null) {
            // missing context, can't instantiate the Tracker
            return;
        }

        // start new
        chartbeatTracking = true;
        Diagnostics.v(TAG, "Chartbeat tracking article: " + chartbeatArticleUrl);

        // set the alert tracking details for this instance of chartbeat
        if (parentFragment != null && !parentFragment.hasChartbeatTrackedAlertDetails()
                && ((mode == ContentMode.PREVIEWRECAP && parentFragment.isOriginalDefaultFragmentPreviewRecap()) || (mode == ContentMode.BLOG
                && parentFragment.isOriginalDefaultFragmentLiveBlog()))) {
            AlertTrackingDetails alertTrackingDetails = parentFragment.getAlertTrackingDetails();
            if (alertTrackingDetails != null && !TextUtils
                    .isEmpty(alertTrackingDetails.getAlertTrackingValues().get("alertId"))) {
                String alertId = alertTrackingDetails.getAlertTrackingValues().get("alertId");
                if (!TextUtils.isEmpty(alertId)) {
                    parentFragment.setHasChartbeatTrackedAlertDetails();
                    com.chartbeat.androidsdk.Tracker.setPushReferrer(alertId);
                    Diagnostics.v(TAG, "Chartbeat push referrer: " + alertId);
                }
            }
        }

        com.chartbeat.androidsdk.Tracker.trackView(context, chartbeatArticleUrl, chartbeatArticleTitle);
    }

    private void stopChartbeatTracking() {
        // userLeftView is sent only for a view actually being tracked. The tracker is paused on
        // every call, including when nothing was tracking.
        if (chartbeatTracking && !TextUtils.isEmpty(chartbeatArticleUrl)) {
            Diagnostics.v(TAG, "Chartbeat stopped tracking article: " + chartbeatArticleUrl);
            com.chartbeat.androidsdk.Tracker.userLeftView(chartbeatArticleUrl);
            chartbeatTracking = false;
        }
        com.chartbeat.androidsdk.Tracker.pauseTracker();
    }
}
