/*
 * Shows a live football game as a scrolling list and keeps that list current as live updates
 * arrive. The list holds an optional ad row, an optional live-video thumbnail row, and then drive
 * headers, drive charts and plays taken from the controller's processed plays. buildItems rebuilds
 * the whole list and records the positions of the first play, the current drive header, the drive
 * chart and the video row. applyUpdate uses those positions to refresh single rows when it can,
 * and otherwise rebuilds. A playing live video is tracked in currentVideoItemRV and handed to the
 * controller's non-scrolling frame when its row is detached or the adapter is destroyed, so
 * playback survives scrolling.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.data.LiveVideoItem;
import com.handmark.data.sports.PlayByPlayAction;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.football.FootballEvent;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionPopover;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.adapters.NewsVideoItemBase;
import com.handmark.sportcaster.adapters.TorqScoreboardUpdate;
import com.handmark.sportcaster.adapters.TorqUpdateBase;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.sportcaster.ui.AdItemRV;
import com.handmark.sportcaster.ui.LifeCycleAdapter;
import com.handmark.sportcaster.ui.UpdateableTorqBasedAdapter;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;
import com.handmark.utils.VideoHelper;
import com.handmark.widget.TelviNexView;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * The controller calls pause, resume and destroy from LifeCycleAdapter and feeds live updates
 * through applyUpdate from UpdateableTorqBasedAdapter.
 */
public class LiveFootballRecyclerAdapter extends RecyclerView.Adapter<LiveFootballRecyclerAdapter.MyViewHolder> implements LifeCycleAdapter, UpdateableTorqBasedAdapter {

    private static final String TAG = "LiveFootballRecyclerAdapter";
    /**
     * These view types link getItemViewType, onCreateViewHolder and MyViewHolder, so all three
     * must change together. Type 0 is left for items they do not recognise.
     */
    private static final int VIEW_TYPE_AD = 1;
    private static final int VIEW_TYPE_DRIVE_SUMMARY = 2;
    private static final int VIEW_TYPE_PLAY = 3;
    private static final int VIEW_TYPE_DRIVE_CHART = 4;
    private static final int VIEW_TYPE_LIVE_VIDEO = 5;
    /**
     * Supplies the event, team ids, processed plays, the live video item and the non-scrolling
     * video frame that every part of this adapter reads.
     */
    FootballController controller;

    /**
     * Field initializers such as firstPlayPos = -1 still run before this body, even though they
     * appear further down. context and siteId must be set before buildItems, because it uses both
     * when it creates the ad row.
     */
    public LiveFootballRecyclerAdapter(FootballController controller) {
        this.controller = controller;
        context = this.controller.getContext();
        siteId = controller.getAdSiteId();
        buildItems();
    }

    private Context context;
    String siteId;
    /**
     * Replaced as a whole by buildItems, and changed in place only by the play insertion in
     * applyUpdate.
     */
    ArrayList<Object> mItems;
    /**
     * Created once and reused on later rebuilds, where it is only resumed or paused. This keeps
     * one ad instance alive across refreshes.
     */
    AdItemRV adItem;
    /**
     * Created the first time the video row is shown and then reused, so a rebuild hands the same
     * row object back to the list.
     */
    LiveVideoItemRV videoItemRv;

    // position hint for the first play, so that when updates come in we know where to add them
    int firstPlayPos = -1;
    // position of the current drive header
    int currentDriveHeaderPos;
    /**
     * Null when no drive header was marked as current. Drive updates then fall through to a full
     * rebuild.
     */
    FootballDriveRV currentDriveHeader;

    /**
     * Index of the single drive chart that live updates refresh, or -1 when there is none.
     */
    int driveChartPos = -1;
    LiveVideoItem videoItem;
    /**
     * Checked in buildItems together with the controller's own closed flag. If either is set, the
     * video row is left out.
     */
    boolean isLiveVideoClosed = false;

    /**
     * Index of the video row, or -1 when it is not shown. It decides how buildItems notifies the
     * list.
     */
    int liveVideoIndex = -1;

    /**
     * Rebuilds the list in this order: ad, video, then the play list. Positions are gathered in
     * locals and copied to the fields only at the end, so the fields never point into a half-built
     * list.
     */
    private void buildItems() {
        ArrayList<Object> items = new ArrayList<>();
        int adIndex = -1;
        if (!BillingUtils.isPurchased(context)) {
            // Whether the ad counts as resumed depends on the controller's current tab being
            // "LIVE".
            boolean isResumed = controller.getCurrentTabName().equals("LIVE");
            if (adItem == null) {
                adItem = new AdItemRV("gametracker", isResumed);
                adItem.setSiteId(siteId);
            } else {
                if (isResumed) {
                    adItem.resume();
                } else {
                    adItem.pause();
                }
            }

            adIndex = items.size();
            items.add(adItem);
        }

        // The video row needs all of these: the thumbnail was not closed on the controller, the
        // item exists, it was not closed here, and it has a non-empty large_thumbnail.
        videoItem = controller.getLiveVideoItem();
        if (!controller.isClosedLiveThumbnail() && videoItem != null
                && !isLiveVideoClosed
                && videoItem.getPropertyValue("large_thumbnail").length() > 0) {
            liveVideoIndex = items.size();
            if (videoItemRv == null) {
                videoItemRv = new LiveVideoItemRV(videoItem, controller.getOmnitureData());
            }
            items.add(videoItemRv);
        } else {
            liveVideoIndex = -1;
        }

        // set up stuff for adding live updates
        int firstPlayPos = -1;
        // This local shadows the field. The field is only assigned after the loop finishes.
        int newCurrentDriveHeaderPos = -1;
        FootballDriveRV newCurrentDriveHeader = null;
        driveChartPos = -1;
// always show all the plays
        FootballEvent event = (FootballEvent) controller.mEvent;
        if (event != null) {
            ArrayList<Object> plays = controller.getProcessedPlays();
            // Every processed play is walked. Objects that are not a SportsAction, and actions of
            // type 10, add no row.
            int maxPlaysShown = plays.size();
            boolean foundFirstPlay = false;
            boolean foundFirstDrive = true;
            for (int i = 0; i < maxPlaysShown; i++) {
                Object o = plays.get(i);
                if (!(o instanceof SportsAction)) {
                    continue;
                }
                SportsAction action = (SportsAction) o;
                if (action.getActionType() == 10) {
                    continue;
                }
                // Actions of type 11 become drive headers. Only the first one met gets a drive
                // chart and is recorded as the current drive, unless diagnostics and the
                // chartAllDrives preference are both on.
                if (action.getActionType() == 11) {
                    if (foundFirstDrive) {
                        // need to check for receiving drive
                        String teamInPoss = controller.mEvent.getTeamInPossessionId();
                        // The first drive is checked against the team in possession. If away has
                        // the ball but the drive is not an away drive, or the same for home, a
                        // synthetic drive for the possessing team is put in front. It gets its own
                        // header and a chart built from the real drive's action.
                        if (teamInPoss.length() > 0 && ((teamInPoss.equals(controller.mAwayTeamId)
                                && !(controller.isAwayTeamId(action.getTeamId())))
                                || (teamInPoss.equals(controller.mHomeTeamId)
                                && !(controller.isHomeTeamId(action.getTeamId()))))) {
// create a fake one
                            SportsAction fakeDrive = SportsAction.Create(11, (Attributes) null);
                            fakeDrive.setProperty("team-id", controller.mEvent.getTeamInPossessionId());
                            FootballDriveRV driveRV = new FootballDriveRV(controller, fakeDrive);
                            items.add(driveRV);
                            // Clearing the flag here means the real drive added next is not made
                            // current. currentDriveHeader stays null while the header position
                            // points at the synthetic row.
                            foundFirstDrive = false;
                            newCurrentDriveHeaderPos = items.size() - 1;

                            driveChartPos = items.size();
                            items.add(new FootballDriveChartRV(controller, action));

                        }
                    }
                    FootballDriveRV driveRV = new FootballDriveRV(controller, action);
                    items.add(driveRV);
                    if (foundFirstDrive) {
                        foundFirstDrive = false;

                        newCurrentDriveHeader = driveRV;
                        newCurrentDriveHeaderPos = items.size() - 1;

                        driveChartPos = items.size();
                        items.add(new FootballDriveChartRV(controller, action));
                    } else if (Diagnostics.getInstance().isEnabled() &&
                            Preferences.getSimplePref("chartAllDrives", false)) {
                        items.add(new FootballDriveChartRV(controller, action));
                    }
                } else if (action instanceof PlayByPlayAction) {
                    items.add(new FootballPlayRV(controller, action));
                    // Only the first PlayByPlayAction's index is kept. applyUpdate inserts new
                    // plays there, and onBindViewHolder passes a flag to the row at that index.
                    if (!foundFirstPlay) {
                        foundFirstPlay = true;
                        firstPlayPos = items.size() - 1;
                    }
                }
            }
        }
        mItems = items;
        this.firstPlayPos = firstPlayPos;
        currentDriveHeader = newCurrentDriveHeader;
        currentDriveHeaderPos = newCurrentDriveHeaderPos;
// the leading items have changed
        if (liveVideoIndex == -1) {
            notifyDataSetChanged();
        } else {
            int numChanged = items.size();
            if (adIndex != -1) {
                notifyItemChanged(adIndex);
                numChanged--;
            }

            notifyItemRangeChanged(liveVideoIndex + 1, numChanged - 1);
        }
    }

    /**
     * A row can scroll away while its video plays. Moving that view into the controller's
     * non-scrolling frame keeps the playback alive.
     */
    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {
        // this holder was bound but is going away
        // if its video is playing, move the video content to the non-scrolling frame on the controller

        Diagnostics.v(TAG, "onViewDetachedFromWindow " + holder.rootHolder);

        super.onViewDetachedFromWindow(holder);
        if (holder.rootHolder instanceof LiveVideoItemRV.ViewHolder) {
            LiveVideoItemRV.ViewHolder videoItemRV = (LiveVideoItemRV.ViewHolder) holder.rootHolder;
            if (videoItemRV.videoView.isPlaying()) {
                ViewGroup parent = (ViewGroup) videoItemRV.root.getParent();
                parent.removeView(videoItemRV.root);
                controller.setNonScrollingVideoView(videoItemRV.root, videoItemRV.videoView);
            }
        }
    }

    /**
     * Patches rows for the update types it knows, and returns early once a patch is done. A null
     * update, or a known update whose conditions fail, ends in buildItems. Any other update type
     * is ignored.
     */
    @Override
    public void applyUpdate(TorqUpdateBase update) {
        Diagnostics.v(TAG, "applyUpdate " + update);
        if (update != null) {
            if (!(controller.mEvent instanceof FootballEvent)) {
                Diagnostics.e(TAG, "event is " + controller.mEvent);
                return;
            }
            FootballEvent footballEvent = (FootballEvent) controller.mEvent;
// process updates
// plays, drives, game info
            if (update instanceof TorqPlaysUpdate) {
                // A type 1 plays update, with more than one event action, puts the event's last
                // play at firstPlayPos, above the old first play. firstPlayPos keeps its value, so
                // it now names the new row. The old first play, now one lower, is refreshed so it
                // loses the first-play flag when rebound.
                if (update.isType(1) && controller.mEvent.getEventActionsCount() > 1) {
                    ArrayList<SportsAction> plays = footballEvent.getPlays();
                    if (plays.size() > 0) {
                        SportsAction lastPlay = plays.get(plays.size() - 1);
                        FootballPlayRV playRV = new FootballPlayRV(controller, lastPlay);
                        // Rows from firstPlayPos down shift by one, and the stored header and
                        // chart positions are not adjusted. They stay valid only while those rows
                        // sit above the first play.
                        if (firstPlayPos != -1 && firstPlayPos < mItems.size()) {
                            mItems.add(firstPlayPos, playRV);
                            notifyItemInserted(firstPlayPos);
// refresh the previous first play
                            notifyItemChanged(firstPlayPos + 1);
                            return;
                        }
                    }
                }
            } else if (update instanceof TorqDrivesUpdate) {
                // A type 2 drives update copies the event's last drive into the current header and
                // the drive chart, then refreshes both rows. It returns only when the header
                // position is known. Otherwise it falls through to buildItems.
                if (update.isType(2)
                        && currentDriveHeader != null) {
                    currentDriveHeader.setDriveInfo(footballEvent.getLastTorqDrive());
                    if (driveChartPos != -1) {
                        Object o = mItems.get(driveChartPos);
                        if (o instanceof FootballDriveChartRV) {
                            ((FootballDriveChartRV) o).drive = footballEvent.getLastTorqDrive();
                        }
                        notifyItemChanged(driveChartPos);
                    }
                    if (currentDriveHeaderPos != -1) {
                        notifyItemChanged(currentDriveHeaderPos);
                        return;
                    }
                }

            } else if (update instanceof TorqScoreboardUpdate) {
                // A scoreboard update of type 16 without type 32 only refreshes the drive chart.
                // Other scoreboard updates rebuild the list.
                if (!update.isType(32) && update.isType(16)) {
                    if (driveChartPos != -1) {
                        Object o = mItems.get(driveChartPos);
                        if (o instanceof FootballDriveChartRV) {
                            ((FootballDriveChartRV) o).drive = footballEvent.getLastTorqDrive();
                        }
                        notifyItemChanged(driveChartPos);
                    }
                    return;
                }
            } else {
                return;
            }
        }
        // otherwise do a full refresh
        buildItems();
    }

    @Override
    public void onConfigurationChanged() {
        // Lets the video view that is playing, if there is one, react to the new orientation.
        TelviNexView telviNexView = TelviNexView.getCurrentPlayingView();
        if (telviNexView != null) {
            telviNexView.onCheckFullScreen();
        }
    }

    /**
     * Marks the thumbnail closed on the controller and rebuilds. buildItems then leaves the video
     * row out, sets liveVideoIndex to -1 and redraws the whole list.
     */
    View.OnClickListener onCloseThumbListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            controller.setClosedLiveThumbnail(true);
            buildItems();
        }
    };

    /**
     * Each clicked view carries its video holder as its tag. Tapping during playback toggles the
     * controls. Otherwise the playback property picks the route: "internal_browser" or "browser"
     * hands off to VideoHelper, and anything else asks the controller for an alternate-feed
     * prompt. If there is no prompt, the main feed plays inline.
     */
    View.OnClickListener onClickLiveVideo = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            try {
                // The holder tracked before this click is captured, so the prompt's handler can
                // reset its state when another row takes over.
                final LiveVideoItemRV.ViewHolder originalVideoItem = currentVideoItemRV;
                currentVideoItemRV = (LiveVideoItemRV.ViewHolder) v.getTag();
                if (currentVideoItemRV.videoView.isPlaying()) {
                    if (currentVideoItemRV.hiddenControls) {
                        currentVideoItemRV.showControls();
                        currentVideoItemRV.lazyHideControls();
                    } else {
                        currentVideoItemRV.hideControls();
                    }
                } else {
                    String playback = currentVideoItemRV.newsItem.getPropertyValue("playback");
                    boolean internalPlayback = "internal_browser".equals(playback);
                    boolean externalPlayback = "browser".equals(playback);
                    if (internalPlayback || externalPlayback) {
                        LiveVideoItem videoItem = (LiveVideoItem) currentVideoItemRV.newsItem;
                        VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig.create(v.getContext());
                        config.setOmnitureData(controller.getOmnitureData());
                        config.setVideoUrl(videoItem.getVideoItem().getPropertyValue("Href"));
                        config.setTitle(controller.getTitle(controller.getLiveVideoItem(), false, true));
                        config.setImageUrl(videoItem.getPropertyValue("large_thumbnail")).
                                setGuid(currentVideoItemRV.newsItem.getPropertyValue("guid"));
                        config.setInternalBrowser(internalPlayback).setUseExternalBrowser(externalPlayback);

                        config.setDuration(0L);
                        config.setContentType("live video");
                        config.setTrackAction(externalPlayback ? "liveVideoThumbnailExternal" : "liveVideoThumbnailInternal");
                        VideoHelper.startVideo(config);
                        // The video now plays outside the list, so no holder stays tracked.
                        currentVideoItemRV = null;
                    } else {
                        // The button tag "alt" plays the alternate feed and "broadcast" plays the
                        // main one. Clearing isVideoPrepared makes playLiveVideo load the new
                        // source before it toggles playback.
                        QuickActionPopover qa = controller.getAltVideoPrompt(v, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (originalVideoItem != null && originalVideoItem.baseItem.isVideoPlaying) {
                                        originalVideoItem.baseItem.isVideoPrepared = false;
                                        // Setting this false means the toggle in playLiveVideo
                                        // flips it back to true and starts playback instead of
                                        // pausing.
                                        currentVideoItemRV.baseItem.isVideoPlaying = false;
                                    }
                                    if (currentVideoItemRV != null && "alt".equals(v.getTag())) {
                                        currentVideoItemRV.baseItem.isVideoPrepared = false;
                                        playLiveVideo(currentVideoItemRV, ((LiveVideoItem) currentVideoItemRV.newsItem).getAltVideoItem(), true);
                                    } else if ("broadcast".equals(v.getTag())) {
                                        currentVideoItemRV.baseItem.isVideoPrepared = false;
                                        playLiveVideo(currentVideoItemRV, ((LiveVideoItem) currentVideoItemRV.newsItem).getVideoItem(), false);
                                    }
                                } catch (Exception e) {
                                    Diagnostics.e(TAG, e);
                                }
                            }
                        });
                        if (qa == null) {
                            playLiveVideo(currentVideoItemRV, ((LiveVideoItem) currentVideoItemRV.newsItem).getVideoItem(), false);
                        } else {
                            qa.show();
                        }
                    }
                }
            } catch (Exception e) {
                Diagnostics.e(TAG, e);
            }
        }
    };


    /**
     * Holder of the live video this adapter last started or took back from the non-scrolling
     * frame. pause, destroy and the click handler read it.
     */
    private LiveVideoItemRV.ViewHolder currentVideoItemRV;

    /**
     * When a cast session is connected, playback is handed to VideoHelper. Otherwise it runs
     * inline and toggles between play and pause. For example, on the first call isVideoPrepared is
     * false and isVideoPlaying is false, so the video loads, the progress view shows, the flag
     * becomes true, start runs and the pause icon is set.
     */
    private void playLiveVideo(final LiveVideoItemRV.ViewHolder vh, SportsObject item, boolean altVideo) {
        try {
            VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig.create(vh.root.getContext());
            config.setOmnitureData(controller.getOmnitureData());
            config.setVideoUrl(item.getPropertyValue("Href")).setPid(item.getPropertyValue("pid"));
            config.setTitle(controller.getTitle(controller.getLiveVideoItem(), altVideo, false));
            config.setIsLive(true);
            config.setImageUrl(videoItem.getPropertyValue("large_thumbnail")).setGuid(vh.newsItem.getPropertyValue("guid"));
            config.setDuration(Utils.ParseLong(item.getPropertyValue("duration")));
            if (SportCaster.getCastManager() != null && SportCaster.getCastManager().isConnected()) {
                VideoHelper.startVideo(config);
            } else if (vh != null && vh.videoView != null) {
                if (!vh.baseItem.isVideoPrepared) {
                    vh.videoView.play(config);
                    vh.video_progress.setVisibility(View.VISIBLE);
                }
                vh.video_layout.setVisibility(View.VISIBLE);
                vh.baseItem.isVideoPlaying = !vh.baseItem.isVideoPlaying;
                if (vh.baseItem.isVideoPlaying) {
                    vh.videoView.start();
                } else {
                    vh.videoView.pause();
                }
                vh.video_play_pause.setImageResource(vh.baseItem.isVideoPlaying ? R.drawable.wr_pause  : R.drawable.wr_play);
                if (altVideo) {
                    // Marks the full-screen button so the alternate feed can be told apart when it
                    // is used.
                    vh.video_full_screen.setTag(R.id.video_full_screen, altVideo);
                }
            }
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    /**
     * Binding errors are logged and not thrown, so one bad row leaves the rest of the list
     * working.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            Object item = getItem(position);
            if (item instanceof FootballPlayRV) {
                ((FootballPlayRV) item).bindToHolder((FootballPlayRV.ViewHolder) holder.rootHolder, position == firstPlayPos);
            } else if (item instanceof FootballDriveRV) {
                ((FootballDriveRV) item).bindToHolder((FootballDriveRV.ViewHolder) holder.rootHolder);
            } else if (item instanceof AdItemRV) {
                AdItemRV rv = (AdItemRV) item;
                rv.bindToHolder((AdItemRV.AdViewHolder) holder.rootHolder);
                // Ad and video rows are kept out of the recycle pool so their views and playback
                // state are not reused for other rows.
                holder.setIsRecyclable(false);
            } else if (item instanceof LiveVideoItemRV) {
                LiveVideoItemRV videoItem = (LiveVideoItemRV) item;
                LiveVideoItemRV.ViewHolder videoViewHolder = (LiveVideoItemRV.ViewHolder)holder.rootHolder;

                videoItem.bindToHolder(videoViewHolder, onClickLiveVideo, onCloseThumbListener);
                holder.setIsRecyclable(false);
                // A video parked in the non-scrolling frame is brought back into this row. The
                // frame is cleared, the main feed restarts with the pause icon, and the holder
                // becomes the one tracked.
                if (controller.getNonScrollingVideoChild() != null) {
                    controller.clearNonScrollingVideoView();
                    videoViewHolder.video_layout.setVisibility(View.VISIBLE);
                    videoViewHolder.video_play_pause.setImageResource(R.drawable.wr_pause);
                    SportsObject liveVideoItem = ((LiveVideoItem)(videoViewHolder).baseItem.newsItem).getVideoItem();
                    VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig.create(controller.getContext());
                    config.setOmnitureData(controller.getOmnitureData());
                    config.setVideoUrl(liveVideoItem.getPropertyValue("Href")).setPid(liveVideoItem.getPropertyValue("pid"));
                    config.setTitle(controller.getTitle(controller.getLiveVideoItem(), false, false));
                    config.setImageUrl(videoViewHolder.baseItem.newsItem.getVideoThumbnailUrl());
                    config.setGuid(videoViewHolder.baseItem.newsItem.getPropertyValue("guid"));
                    config.setDuration(Utils.ParseLong(videoViewHolder.baseItem.newsItem.getPropertyValue("duration")));
                    videoViewHolder.videoView.play(config);
                    videoViewHolder.videoView.start();

                    currentVideoItemRV = videoViewHolder;
                }
            } else if (item instanceof FootballDriveChartRV) {
                ((FootballDriveChartRV) item).bindToHolder((FootballDriveChartRV.ViewHolder) holder.rootHolder);
            }
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Stays 0 when the position is out of range or the item's class is not one of the five
        // handled here.
        int rv = 0;
        Object o = getItem(position);
        if (o instanceof FootballPlayRV) {
            rv = VIEW_TYPE_PLAY;
        } else if (o instanceof FootballDriveRV) {
            rv = VIEW_TYPE_DRIVE_SUMMARY;
        } else if (o instanceof AdItemRV) {
            rv = VIEW_TYPE_AD;
        } else if (o instanceof LiveVideoItemRV) {
            rv = VIEW_TYPE_LIVE_VIDEO;
        } else if (o instanceof FootballDriveChartRV) {
            rv =  VIEW_TYPE_DRIVE_CHART;
        }

        return rv;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type that none of the branches match.
        View view = null;
        if (VIEW_TYPE_PLAY == viewType) {
            view = FootballPlayRV.createViewForHolder(parent);
        } else if (VIEW_TYPE_DRIVE_SUMMARY == viewType) {
            view = FootballDriveRV.createViewForHolder(parent);
        } else if (VIEW_TYPE_AD == viewType) {
            view = AdItemRV.createViewForHolder(parent);
        } else if (VIEW_TYPE_LIVE_VIDEO == viewType) {
            view = LiveVideoItemRV.createViewForHolder(parent);
        } else if (VIEW_TYPE_DRIVE_CHART == viewType) {
            view = FootballDriveChartRV.createViewForHolder(parent);
        }

        return new MyViewHolder(view, viewType);
    }

    @Override
    public void pause() {
        if (adItem != null) {
            adItem.pause();
        }
        // The tracked video is closed only when the controller reports that it is paused.
        // Otherwise it keeps playing.
        if (currentVideoItemRV != null && controller.isPaused) {
            currentVideoItemRV.onCloseVideo();
            currentVideoItemRV = null;
        }
    }

    @Override
    public void resume() {
        if (adItem != null) {
            adItem.resume();
        }
    }

    @Override
    public void destroy() {
        if (adItem != null) {
            adItem.destroy();
        }
        // keep a playing video alive by moving it to the non-scrolling frame
        if (!controller.isFinishing() && currentVideoItemRV != null) {
            if (controller.getNonScrollingVideoChild() == null) {
                ViewGroup parent = (ViewGroup) currentVideoItemRV.root.getParent();
                parent.removeView(currentVideoItemRV.root);
                controller.setNonScrollingVideoView(currentVideoItemRV.root, currentVideoItemRV.videoView);
            }
        }
    }

    /**
     * Returns null for any position outside the list, so callers must check the type of what they
     * get.
     */
    public Object getItem(int position) {
        if (position >= 0 && position < mItems.size()) {
            return mItems.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Returns 0 while mItems has not been built yet.
        return mItems != null ? mItems.size() : 0;
    }

    /**
     * Wraps the holder for one row type in rootHolder. Bind code casts rootHolder according to the
     * item's class, so the item class and the view type must agree.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        Object rootHolder;
        int viewType;

        public MyViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            if (VIEW_TYPE_PLAY == viewType) {
                rootHolder = FootballPlayRV.generateHolder(itemView);
            } else if (VIEW_TYPE_DRIVE_SUMMARY == viewType) {
                rootHolder = FootballDriveRV.generateHolder(itemView);
            } else if (VIEW_TYPE_AD == viewType) {
                rootHolder = AdItemRV.generateHolder(itemView);
            } else if (VIEW_TYPE_LIVE_VIDEO == viewType) {
                rootHolder = LiveVideoItemRV.generateHolder(itemView);
            } else if (VIEW_TYPE_DRIVE_CHART == viewType) {
                rootHolder = FootballDriveChartRV.generateHolder(itemView);
            }
        }
    }
}
