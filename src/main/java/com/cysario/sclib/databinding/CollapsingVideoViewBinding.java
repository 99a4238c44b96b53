/*
 * Binds the collapsing_video_view layout, a ConstraintLayout root with 22 child views for a video
 * player and its controls, to typed final fields. Callers either use inflate, which builds the
 * tree and then calls bind, or call bind on a tree that already exists. bind resolves each child
 * by id in alphabetical order of id name, records the current id before each search, and stops at
 * the first view it cannot find, turning that id into a resource name for the exception. Only
 * after all 22 lookups succeed is the root cast and the private constructor run.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.uvpvideowrapper.SportsVideoView;
import com.cydevia.widget.ClosedCaptionButton;
import com.cysario.sclib.R;

public final class CollapsingVideoViewBinding implements ViewBinding {
    /**
     * Reached only through getRoot; unlike the nested controlsOverlay it has no public field of
     * its own.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like every public field here, final and non-null once bind returns, since bind throws rather
     * than passing a null to the constructor.
     */
    @NonNull
    public final AppCompatSeekBar autoplaySeekbar;

    @NonNull
    public final ImageView autoplayThumbnail;

    @NonNull
    public final TextView autoplayTimerDurationMarker;

    /**
     * A project-specific view class; because the lookup result is assigned to this type, a view of
     * another class under collapsible_video_view_captions fails with ClassCastException inside
     * bind.
     */
    @NonNull
    public final ClosedCaptionButton collapsibleVideoViewCaptions;

    @NonNull
    public final TextView collapsibleVideoViewLiveTitle;

    @NonNull
    public final LinearLayout collapsibleVideoViewTimestamp;

    @NonNull
    public final TextView collapsibleVideoViewTitleExpanded;

    @NonNull
    public final LinearLayout collapsibleVideoViewTitleGroup;

    /**
     * Same typing rule as the captions button: the view found under collapsible_video_view_video
     * must be a SportsVideoView or bind throws.
     */
    @NonNull
    public final SportsVideoView collapsibleVideoViewVideo;

    @NonNull
    public final ImageView collapsibleVideoViewVideoClose;

    @NonNull
    public final TextView collapsibleVideoViewVideoDescription;

    @NonNull
    public final TextView collapsibleVideoViewVideoDurationEnd;

    @NonNull
    public final TextView collapsibleVideoViewVideoDurationStart;

    @NonNull
    public final ProgressBar collapsibleVideoViewVideoProgress;

    @NonNull
    public final LinearLayout controls;

    /**
     * A second ConstraintLayout distinct from the root, found by id like every other child.
     */
    @NonNull
    public final ConstraintLayout controlsOverlay;

    @NonNull
    public final ImageView headerVideoExpand;

    @NonNull
    public final ImageView headerVideoPlayPause;

    @NonNull
    public final TextView liveStationFlag;

    @NonNull
    public final ImageView mute;

    @NonNull
    public final ImageView noAutoplayPlay;

    @NonNull
    public final TextView videoStatusTag;

    /**
     * Private, so instances come only from bind; arguments arrive in the same alphabetical order
     * as the lookups.
     */
    private CollapsingVideoViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatSeekBar autoplaySeekbar, @NonNull ImageView autoplayThumbnail,
            @NonNull TextView autoplayTimerDurationMarker,
            @NonNull ClosedCaptionButton collapsibleVideoViewCaptions,
            @NonNull TextView collapsibleVideoViewLiveTitle,
            @NonNull LinearLayout collapsibleVideoViewTimestamp,
            @NonNull TextView collapsibleVideoViewTitleExpanded,
            @NonNull LinearLayout collapsibleVideoViewTitleGroup,
            @NonNull SportsVideoView collapsibleVideoViewVideo,
            @NonNull ImageView collapsibleVideoViewVideoClose,
            @NonNull TextView collapsibleVideoViewVideoDescription,
            @NonNull TextView collapsibleVideoViewVideoDurationEnd,
            @NonNull TextView collapsibleVideoViewVideoDurationStart,
            @NonNull ProgressBar collapsibleVideoViewVideoProgress, @NonNull LinearLayout controls,
            @NonNull ConstraintLayout controlsOverlay, @NonNull ImageView headerVideoExpand,
            @NonNull ImageView headerVideoPlayPause, @NonNull TextView liveStationFlag,
            @NonNull ImageView mute, @NonNull ImageView noAutoplayPlay,
            @NonNull TextView videoStatusTag) {
        this.rootView = rootView;
        this.autoplaySeekbar = autoplaySeekbar;
        this.autoplayThumbnail = autoplayThumbnail;
        this.autoplayTimerDurationMarker = autoplayTimerDurationMarker;
        this.collapsibleVideoViewCaptions = collapsibleVideoViewCaptions;
        this.collapsibleVideoViewLiveTitle = collapsibleVideoViewLiveTitle;
        this.collapsibleVideoViewTimestamp = collapsibleVideoViewTimestamp;
        this.collapsibleVideoViewTitleExpanded = collapsibleVideoViewTitleExpanded;
        this.collapsibleVideoViewTitleGroup = collapsibleVideoViewTitleGroup;
        this.collapsibleVideoViewVideo = collapsibleVideoViewVideo;
        this.collapsibleVideoViewVideoClose = collapsibleVideoViewVideoClose;
        this.collapsibleVideoViewVideoDescription = collapsibleVideoViewVideoDescription;
        this.collapsibleVideoViewVideoDurationEnd = collapsibleVideoViewVideoDurationEnd;
        this.collapsibleVideoViewVideoDurationStart = collapsibleVideoViewVideoDurationStart;
        this.collapsibleVideoViewVideoProgress = collapsibleVideoViewVideoProgress;
        this.controls = controls;
        this.controlsOverlay = controlsOverlay;
        this.headerVideoExpand = headerVideoExpand;
        this.headerVideoPlayPause = headerVideoPlayPause;
        this.liveStationFlag = liveStationFlag;
        this.mute = mute;
        this.noAutoplayPlay = noAutoplayPlay;
        this.videoStatusTag = videoStatusTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root cast in bind, the top of the whole inflated tree.
        return rootView;
    }

    @NonNull
    public static CollapsingVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollapsingVideoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned View is the root itself, which bind then casts;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.collapsing_video_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CollapsingVideoViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Leaving this block by break means a lookup failed, and id still holds that lookup's id;
        // falling through to the return means none did.
        missingId: {
            id = R.id.autoplay_seekbar;
            // If rootView is not a ViewGroup, findChildViewById returns null on this first search,
            // so bind reports autoplay_seekbar as missing even though the real problem is the
            // root.
            AppCompatSeekBar autoplaySeekbar = ViewBindings.findChildViewById(rootView, id);
            if (autoplaySeekbar == null) {
                break missingId;
            }

            id = R.id.autoplay_thumbnail;
            // findChildViewById checks the direct children in order and returns the first match,
            // so with duplicate ids the view under the earliest child wins.
            ImageView autoplayThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (autoplayThumbnail == null) {
                break missingId;
            }

            id = R.id.autoplay_timer_duration_marker;
            TextView autoplayTimerDurationMarker = ViewBindings.findChildViewById(rootView, id);
            if (autoplayTimerDurationMarker == null) {
                break missingId;
            }

            id = R.id.collapsible_video_view_captions;
            ClosedCaptionButton collapsibleVideoViewCaptions = ViewBindings.findChildViewById(rootView, id);
            if (collapsibleVideoViewCaptions == null) {
                break missingId;
            }

            id = R.id.collapsible_video_view_live_title;
            TextView collapsibleVideoViewLiveTitle = ViewBindings.findChildViewById(rootView, id);
            if (collapsibleVideoViewLiveTitle == null) {
                break missingId;
            }

            id = R.id.collapsible_video_view_timestamp;
            LinearLayout collapsibleVideoViewTimestamp = ViewBindings.findChildViewById(rootView, id);
            if (collapsibleVideoViewTimestamp == null) {
                break missingId;
            }

            id = R.id.collapsible_video_view_title_expanded;
            TextView collapsibleVideoViewTitleExpanded = ViewBindings.findChildViewById(rootView, id);
            if (collapsibleVideoViewTitleExpanded == null) {
                break missingId;
            }

            id = R.id.collapsible_video_view_title_group;
            LinearLayout collapsibleVideoViewTitleGroup = ViewBindings.findChildViewById(rootView, id);
            if (collapsibleVideoViewTitleGroup == null) {
                break missingId;
            }

            // The video view is searched like any other child; nothing here checks that it has
            // been set up.
            id = R.id.collapsible_video_view_video;
            SportsVideoView collapsibleVideoViewVideo = ViewBindings.findChildViewById(rootView, id);
            if (collapsibleVideoViewVideo == null) {
                break missingId;
            }

            id = R.id.collapsible_video_view_video_close;
            ImageView collapsibleVideoViewVideoClose = ViewBindings.findChildViewById(rootView, id);
            if (collapsibleVideoViewVideoClose == null) {
                break missingId;
            }

            id = R.id.collapsible_video_view_video_description;
            TextView collapsibleVideoViewVideoDescription = ViewBindings.findChildViewById(rootView, id);
            if (collapsibleVideoViewVideoDescription == null) {
                break missingId;
            }

            id = R.id.collapsible_video_view_video_duration_end;
            TextView collapsibleVideoViewVideoDurationEnd = ViewBindings.findChildViewById(rootView, id);
            if (collapsibleVideoViewVideoDurationEnd == null) {
                break missingId;
            }

            id = R.id.collapsible_video_view_video_duration_start;
            TextView collapsibleVideoViewVideoDurationStart = ViewBindings.findChildViewById(rootView, id);
            if (collapsibleVideoViewVideoDurationStart == null) {
                break missingId;
            }

            id = R.id.collapsible_video_view_video_progress;
            ProgressBar collapsibleVideoViewVideoProgress = ViewBindings.findChildViewById(rootView, id);
            if (collapsibleVideoViewVideoProgress == null) {
                break missingId;
            }

            // controls and controls_overlay are separate ids, each searched on its own, so both
            // must be present.
            id = R.id.controls;
            LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
            if (controls == null) {
                break missingId;
            }

            id = R.id.controls_overlay;
            ConstraintLayout controlsOverlay = ViewBindings.findChildViewById(rootView, id);
            if (controlsOverlay == null) {
                break missingId;
            }

            id = R.id.header_video_expand;
            ImageView headerVideoExpand = ViewBindings.findChildViewById(rootView, id);
            if (headerVideoExpand == null) {
                break missingId;
            }

            id = R.id.header_video_play_pause;
            ImageView headerVideoPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (headerVideoPlayPause == null) {
                break missingId;
            }

            id = R.id.live_station_flag;
            TextView liveStationFlag = ViewBindings.findChildViewById(rootView, id);
            if (liveStationFlag == null) {
                break missingId;
            }

            id = R.id.mute;
            // Worked case: if the layout lacks mute but has every earlier view, id is R.id.mute
            // when the break runs, the message names mute, and no_autoplay_play and
            // video_status_tag are never searched.
            ImageView mute = ViewBindings.findChildViewById(rootView, id);
            if (mute == null) {
                break missingId;
            }

            id = R.id.no_autoplay_play;
            ImageView noAutoplayPlay = ViewBindings.findChildViewById(rootView, id);
            if (noAutoplayPlay == null) {
                break missingId;
            }

            id = R.id.video_status_tag;
            TextView videoStatusTag = ViewBindings.findChildViewById(rootView, id);
            if (videoStatusTag == null) {
                break missingId;
            }

            // The cast runs only after all 22 lookups succeed, so a root of the wrong ViewGroup
            // type that has every child throws ClassCastException here rather than the
            // missing-view error.
            return new CollapsingVideoViewBinding((ConstraintLayout) rootView, autoplaySeekbar,
                    autoplayThumbnail, autoplayTimerDurationMarker, collapsibleVideoViewCaptions,
                    collapsibleVideoViewLiveTitle, collapsibleVideoViewTimestamp,
                    collapsibleVideoViewTitleExpanded, collapsibleVideoViewTitleGroup,
                    collapsibleVideoViewVideo, collapsibleVideoViewVideoClose,
                    collapsibleVideoViewVideoDescription, collapsibleVideoViewVideoDurationEnd,
                    collapsibleVideoViewVideoDurationStart, collapsibleVideoViewVideoProgress,
                    controls, controlsOverlay, headerVideoExpand, headerVideoPlayPause,
                    liveStationFlag, mute, noAutoplayPlay, videoStatusTag);
        }
        // Resolves only the first missing id; other absent views stay unreported until that one is
        // added.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views surface as NullPointerException carrying the id's resource name, so
        // callers catching other exception types will not see them.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
