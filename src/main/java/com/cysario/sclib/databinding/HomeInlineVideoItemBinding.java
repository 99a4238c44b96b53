/*
 * Binds the home_inline_video_item layout, whose root ConstraintLayout holds an autoplay video
 * view, its spinner, a thumbnail, play and mute icons, a mute click region, a player wrapper, text
 * views, metadata and overflow views, and a FrameLayout slot. The inflate overloads inflate the
 * layout and pass its root to bind. bind resolves all thirteen child views by ID and hands them to
 * the private constructor. Because bind is the only caller of that constructor, every public field
 * of an instance is non-null. A missing view aborts construction with a NullPointerException that
 * names its resource.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataView;
import com.cydevia.leaguesections.home.common.ui.views.ContentOverflowMenuView;
import com.cydevia.uvpvideowrapper.SportsVideoView;
import com.cydevia.widget.VideoSpinner;
import com.cysario.sclib.R;

/**
 * View binding for {@code home_inline_video_item.xml}.
 */
public final class HomeInlineVideoItemBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. It is private, so callers reach it only
     * through that accessor.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SportsVideoView autoplayVideoView;

    @NonNull
    public final VideoSpinner autoplayingProgress;

    @NonNull
    public final TextView duration;

    @NonNull
    public final FrameLayout hudSlot;

    @NonNull
    public final TextView inlineVideoContentLabel;

    @NonNull
    public final ImageView inlineVideoMuteUnmute;

    @NonNull
    public final ImageView inlineVideoPlayIcon;

    @NonNull
    public final FrameLayout muteClickRegion;

    @NonNull
    public final ConstraintLayout playerWrapper;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ContentMetaDataView videoMetaData;

    @NonNull
    public final ContentOverflowMenuView videoOverflowMenu;

    @NonNull
    public final TextView videoTitle;

    private HomeInlineVideoItemBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull SportsVideoView autoplayVideoView,
                                       @NonNull VideoSpinner autoplayingProgress,
                                       @NonNull TextView duration,
                                       @NonNull FrameLayout hudSlot,
                                       @NonNull TextView inlineVideoContentLabel,
                                       @NonNull ImageView inlineVideoMuteUnmute,
                                       @NonNull ImageView inlineVideoPlayIcon,
                                       @NonNull FrameLayout muteClickRegion,
                                       @NonNull ConstraintLayout playerWrapper,
                                       @NonNull ImageView thumbnail,
                                       @NonNull ContentMetaDataView videoMetaData,
                                       @NonNull ContentOverflowMenuView videoOverflowMenu,
                                       @NonNull TextView videoTitle) {
        this.rootView = rootView;
        this.autoplayVideoView = autoplayVideoView;
        this.autoplayingProgress = autoplayingProgress;
        this.duration = duration;
        this.hudSlot = hudSlot;
        this.inlineVideoContentLabel = inlineVideoContentLabel;
        this.inlineVideoMuteUnmute = inlineVideoMuteUnmute;
        this.inlineVideoPlayIcon = inlineVideoPlayIcon;
        this.muteClickRegion = muteClickRegion;
        this.playerWrapper = playerWrapper;
        this.thumbnail = thumbnail;
        this.videoMetaData = videoMetaData;
        this.videoOverflowMenu = videoOverflowMenu;
        this.videoTitle = videoTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeInlineVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeInlineVideoItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params for the
        // root without adding it. The explicit addView below does the attaching and needs parent
        // to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.home_inline_video_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeInlineVideoItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and the first absent ID breaks out of this block with id
        // left at that ID. For example, if autoplay_video_view and autoplaying_progress exist but
        // duration does not, id equals R.id.duration at the break. The message then ends with that
        // resource's name.
        missing: {
        id = R.id.autoplay_video_view;
        // The explicit cast checks the class of the found view. A view under this ID with another
        // type throws ClassCastException here rather than the NullPointerException below.
        SportsVideoView autoplay = (SportsVideoView) ViewBindings.findChildViewById(rootView, id);
        if (autoplay == null) {
            break missing;
        }

        id = R.id.autoplaying_progress;
        VideoSpinner autoplayProgress = (VideoSpinner) ViewBindings.findChildViewById(rootView, id);
        if (autoplayProgress == null) {
            break missing;
        }

        id = R.id.duration;
        TextView duration = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (duration == null) {
            break missing;
        }

        id = R.id.hud_slot;
        FrameLayout hudSlot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (hudSlot == null) {
            break missing;
        }

        id = R.id.inline_video_content_label;
        TextView contentLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (contentLabel == null) {
            break missing;
        }

        id = R.id.inline_video_mute_unmute;
        ImageView muteUnmute = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (muteUnmute == null) {
            break missing;
        }

        id = R.id.inline_video_play_icon;
        ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (playIcon == null) {
            break missing;
        }

        id = R.id.mute_click_region;
        FrameLayout muteClickRegion = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (muteClickRegion == null) {
            break missing;
        }

        id = R.id.player_wrapper;
        ConstraintLayout playerWrapper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (playerWrapper == null) {
            break missing;
        }

        id = R.id.thumbnail;
        ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (thumbnail == null) {
            break missing;
        }

        id = R.id.video_meta_data;
        ContentMetaDataView metaData = (ContentMetaDataView) ViewBindings.findChildViewById(rootView, id);
        if (metaData == null) {
            break missing;
        }

        id = R.id.video_overflow_menu;
        ContentOverflowMenuView overflow = (ContentOverflowMenuView) ViewBindings.findChildViewById(rootView, id);
        if (overflow == null) {
            break missing;
        }

        id = R.id.video_title;
        TextView videoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (videoTitle == null) {
            break missing;
        }

        // Reached only when all thirteen lookups returned non-null. The root cast requires the
        // layout's top element to be a ConstraintLayout.
        return new HomeInlineVideoItemBinding((ConstraintLayout) rootView, autoplay,
                autoplayProgress, duration, hudSlot, contentLabel,
                muteUnmute, playIcon, muteClickRegion, playerWrapper,
                thumbnail, metaData, overflow, videoTitle);
        }
        String missingId;
        // getResourceName turns the numeric ID into a readable name in package:type/entry form.
        // This line is reached only after a break, so id is always one of the IDs assigned above.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
