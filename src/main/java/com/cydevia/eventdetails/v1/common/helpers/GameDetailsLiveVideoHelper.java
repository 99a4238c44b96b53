/*
 * Picks the live stream to show for a game, starts the live player with a composed title, and ties
 * cleanup of a video view to a lifecycle. The constructor registers the instance as an observer on
 * the given owner, so destroy runs when that owner reaches ON_DESTROY and releases whatever view
 * was last passed to setSportsVideoView. getLiveVideoItem asks EventsManager for the event's
 * stream and falls back to a network-wide stream only when allowed. Its result feeds
 * playLiveVideoItem or getLiveVideoConfig, and both act only on LiveVideoData. requestLiveVideo
 * starts the fetch and refreshes the activity's options menu on each update.
 */
package com.cydevia.eventdetails.v1.common.helpers;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.cydevia.common.ViewGuidProvider;
import com.cydevia.common.video.LiveVideoInterface;
import com.cydevia.common.video.VideoUtil;
import com.cydevia.common.video.model.PlayVideoConfigWrapper;
import com.cydevia.data.video.EventsManager;
import com.cydevia.data.video.model.EventData;
import com.cydevia.data.video.model.LiveVideoData;
import com.cydevia.data.sports.SportsEvent;
import com.cydevia.debug.Diagnostics;
import com.cydevia.settings.debug.livevideo.LiveVideoSite;
import com.cydevia.utils.ChannelUtils;
import com.cydevia.utils.OmnitureData;
import com.cydevia.uvpvideowrapper.SportsVideoView;
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper;

import java.util.Objects;

/**
 * Looks up and launches live video for the game details screens and destroys the
 * attached video view when the owning lifecycle is destroyed.
 */
public class GameDetailsLiveVideoHelper implements LifecycleObserver {

    public interface ILiveVideoHelper {
        GameDetailsLiveVideoHelper getHelperInterface();
    }

    private Context context;
    private SportsVideoView sportsVideoView;

	/**
	 * Both arguments must be non-null, or requireNonNull throws NullPointerException. Because the
	 * observer is registered here, no separate call is needed for the destroy hook to fire.
	 */
	public GameDetailsLiveVideoHelper(Context context, LifecycleOwner lifecycleOwner) {
		this.context = Objects.requireNonNull(context);
		Objects.requireNonNull(lifecycleOwner).getLifecycle().addObserver(this);
	}

    /**
     * Appends a hyphen and the LiveVideoData segment title only when that segment title is
     * non-empty. Other implementations return the base title unchanged.
     */
    private String getTitle(LiveVideoInterface liveVideo) {
        // Worked example: base title "Game" with segment title "Half 2" gives "Game-Half 2". A
        // null or empty segment title gives just "Game", because TextUtils.isEmpty treats both as
        // empty.
        StringBuilder sb = new StringBuilder(liveVideo.getTitle());
        String title = (liveVideo instanceof LiveVideoData) ? ((LiveVideoData)liveVideo).getSegmentTitle() : "";
        if (!TextUtils.isEmpty(title)) {
            sb.append("-");
            sb.append(title);
        }
        return sb.toString();
    }

    private void playLiveVideo(OmnitureData omnitureData, LiveVideoInterface liveVideo, String title) {
        PlayVideoConfigWrapper videoConfig = getLiveVideoConfig(omnitureData, liveVideo, title);
        // The config is built through the private overload so the composed title is applied, then
        // passed to the launcher with the current view GUID from ViewGuidProvider.
        VideoPlayerLaunchHelper.INSTANCE.launchLivePlayer(context, videoConfig, omnitureData, ViewGuidProvider.getInstance().get(), true, null);
    }

    private PlayVideoConfigWrapper getLiveVideoConfig(OmnitureData omnitureData, LiveVideoInterface liveVideo, String title) {
        PlayVideoConfigWrapper videoConfig = VideoUtil.createLiveVideoConfig(liveVideo, omnitureData);
        // The title is set after createLiveVideoConfig returns, so it replaces whatever title that
        // config was built with.
        videoConfig.setTitle(title);
        return videoConfig;
    }

    public PlayVideoConfigWrapper getLiveVideoConfig(OmnitureData omnitureData, LiveVideoInterface liveVideo) {
        // Any other LiveVideoInterface implementation gives a null config, so callers must handle
        // null.
        return (liveVideo instanceof LiveVideoData) ? getLiveVideoConfig(omnitureData, (LiveVideoData)liveVideo, getTitle(liveVideo)) : null;
	}

	public void playLiveVideoItem(OmnitureData omnitureData, LiveVideoInterface liveVideo) {
        // Other implementations are ignored and nothing is launched.
        if (liveVideo instanceof LiveVideoData)
            playLiveVideo(omnitureData, (LiveVideoData)liveVideo, getTitle(liveVideo));
	}
    
    public LiveVideoInterface getLiveVideoItem(SportsEvent game, boolean allowFallbackOfCbsssnLive) {
        if (game == null)
            return null;

        String cbsEventId = game.getCBSId();
        // An empty id cannot match any event, so null is returned before any lookup.
        if (cbsEventId.isEmpty())
            return null;

        EventData event = EventsManager.INSTANCE.getLiveItemForEvent(cbsEventId, LiveVideoSite.EVENT_DETAILS);
        LiveVideoInterface liveVideo = (event != null) ? event.getVideo() : null;
    
        // A stream found for the event is kept unless it is restricted and fallback is disallowed.
        // With fallback allowed, a restricted stream is still returned.
        if (liveVideo != null) {
            if (liveVideo.isRestricted() && !allowFallbackOfCbsssnLive)
                liveVideo = null;
        } else {
            // The network stream keyed by "CBSSN" is tried only when no event stream was found,
            // fallback is allowed, ChannelUtils.isCBSSNLive accepts the game and the game is
            // currently live.
            if (allowFallbackOfCbsssnLive && ChannelUtils.isCBSSNLive(game) && GameDetailsEventInfoHelper.isLiveEvent(game)) {
                EventData cbssn = EventsManager.INSTANCE.getLiveItemByNetworkAbbreviation("CBSSN");
                liveVideo = (cbssn != null) ? cbssn.getVideo() : null;
            }
        }
        return liveVideo;
	}

	public void requestLiveVideo(Fragment fragment) {
		if (fragment==null)
			return;
		Activity activity = fragment.getActivity();
		// Detached fragments and finishing activities are skipped. Each video update payload only
		// invalidates the options menu, so the menu is rebuilt from the latest live data.
		if ((activity != null) && !activity.isFinishing()) {
			EventsManager.INSTANCE.listenForVideoUpdates(fragment, payload -> activity.invalidateOptionsMenu());
			EventsManager.INSTANCE.fetchAllEvents(false);
		}
	}

    public SportsVideoView getSportsVideoView() { return sportsVideoView; }

    public void setSportsVideoView(SportsVideoView sportsVideoView) { this.sportsVideoView = sportsVideoView; }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	private void destroy() {
        // The lifecycle library calls this when the owner reaches ON_DESTROY. Clearing the field
        // afterwards means a later getter call or repeat destroy sees no view.
        Diagnostics.d(GameDetailsLiveVideoHelper.class.getName(), "destroyed");
        if (sportsVideoView != null) {
            sportsVideoView.destroy(true);
            sportsVideoView = null;
        }
    }

}
