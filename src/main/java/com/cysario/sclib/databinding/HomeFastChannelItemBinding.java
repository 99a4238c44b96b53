/*
 * Holds typed references into the home_fast_channel_item layout: ten required child views under a
 * ConstraintLayout root, including a video view, its progress spinner, a thumbnail, and play and
 * mute controls. Either inflate overload builds the tree and passes it to bind. bind checks the
 * children in alphabetical id order and either returns an instance with every field set or throws,
 * naming the first absent id. getRoot hands back the root so the caller can place the whole item.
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
import com.cydevia.uvpvideowrapper.SportsVideoView;
import com.cydevia.widget.VideoSpinner;
import com.cysario.sclib.R;

public final class HomeFastChannelItemBinding implements ViewBinding {
  /**
   * Distinct from fastChannelPlayerWrapper, which bind locates by its own id among the root's
   * descendants even though it has the same type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fastChannelLiveTag;

  @NonNull
  public final ContentMetaDataView fastChannelMetaData;

  @NonNull
  public final FrameLayout fastChannelMuteClickRegion;

  @NonNull
  public final ImageView fastChannelMuteUnmute;

  @NonNull
  public final ImageView fastChannelPlayIcon;

  @NonNull
  public final ConstraintLayout fastChannelPlayerWrapper;

  @NonNull
  public final VideoSpinner fastChannelProgress;

  @NonNull
  public final ImageView fastChannelThumbnail;

  @NonNull
  public final TextView fastChannelTitle;

  @NonNull
  public final SportsVideoView fastChannelVideoView;

  /**
   * Takes the ten checked views in the same order bind finds them and stores them as they are.
   */
  private HomeFastChannelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fastChannelLiveTag, @NonNull ContentMetaDataView fastChannelMetaData,
      @NonNull FrameLayout fastChannelMuteClickRegion, @NonNull ImageView fastChannelMuteUnmute,
      @NonNull ImageView fastChannelPlayIcon, @NonNull ConstraintLayout fastChannelPlayerWrapper,
      @NonNull VideoSpinner fastChannelProgress, @NonNull ImageView fastChannelThumbnail,
      @NonNull TextView fastChannelTitle, @NonNull SportsVideoView fastChannelVideoView) {
    this.rootView = rootView;
    this.fastChannelLiveTag = fastChannelLiveTag;
    this.fastChannelMetaData = fastChannelMetaData;
    this.fastChannelMuteClickRegion = fastChannelMuteClickRegion;
    this.fastChannelMuteUnmute = fastChannelMuteUnmute;
    this.fastChannelPlayIcon = fastChannelPlayIcon;
    this.fastChannelPlayerWrapper = fastChannelPlayerWrapper;
    this.fastChannelProgress = fastChannelProgress;
    this.fastChannelThumbnail = fastChannelThumbnail;
    this.fastChannelTitle = fastChannelTitle;
    this.fastChannelVideoView = fastChannelVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFastChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is built without container-derived LayoutParams and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFastChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams here; attaching happens on the
    // next lines, so root stays the item's own top view, which bind expects.
    View root = inflater.inflate(R.layout.home_fast_channel_item, parent, false);
    // With attachToParent true, a null parent reaches addView and throws NullPointerException;
    // with false, the parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs the root of a home_fast_channel_item view tree; the final cast requires that root to be
   * a ConstraintLayout.
   */
  @NonNull
  public static HomeFastChannelItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup and each miss breaks out of the labeled block, so the
    // statements after it see the id that failed; the block ends in a return, so success never
    // falls through to the throw.
    missingId: {
      // Checks run in order and stop at the first miss: if fast_channel_thumbnail and
      // fast_channel_title are both absent, only fast_channel_thumbnail is reported.
      id = R.id.fast_channel_live_tag;
      TextView fastChannelLiveTag = ViewBindings.findChildViewById(rootView, id);
      if (fastChannelLiveTag == null) {
        break missingId;
      }

      id = R.id.fast_channel_meta_data;
      ContentMetaDataView fastChannelMetaData = ViewBindings.findChildViewById(rootView, id);
      if (fastChannelMetaData == null) {
        break missingId;
      }

      id = R.id.fast_channel_mute_click_region;
      FrameLayout fastChannelMuteClickRegion = ViewBindings.findChildViewById(rootView, id);
      if (fastChannelMuteClickRegion == null) {
        break missingId;
      }

      id = R.id.fast_channel_mute_unmute;
      ImageView fastChannelMuteUnmute = ViewBindings.findChildViewById(rootView, id);
      if (fastChannelMuteUnmute == null) {
        break missingId;
      }

      id = R.id.fast_channel_play_icon;
      ImageView fastChannelPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (fastChannelPlayIcon == null) {
        break missingId;
      }

      id = R.id.fast_channel_player_wrapper;
      // Looked up like any other child; a view with this id that is not a ConstraintLayout fails
      // with ClassCastException at this assignment, not at the null check.
      ConstraintLayout fastChannelPlayerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fastChannelPlayerWrapper == null) {
        break missingId;
      }

      id = R.id.fast_channel_progress;
      VideoSpinner fastChannelProgress = ViewBindings.findChildViewById(rootView, id);
      if (fastChannelProgress == null) {
        break missingId;
      }

      id = R.id.fast_channel_thumbnail;
      ImageView fastChannelThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (fastChannelThumbnail == null) {
        break missingId;
      }

      id = R.id.fast_channel_title;
      TextView fastChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (fastChannelTitle == null) {
        break missingId;
      }

      id = R.id.fast_channel_video_view;
      SportsVideoView fastChannelVideoView = ViewBindings.findChildViewById(rootView, id);
      if (fastChannelVideoView == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views, which is what lets every public
      // field carry @NonNull.
      return new HomeFastChannelItemBinding((ConstraintLayout) rootView, fastChannelLiveTag,
          fastChannelMetaData, fastChannelMuteClickRegion, fastChannelMuteUnmute, fastChannelPlayIcon,
          fastChannelPlayerWrapper, fastChannelProgress, fastChannelThumbnail, fastChannelTitle,
          fastChannelVideoView);
    }
    // Turns the int id into its package:id/name resource name for the message, for example one
    // ending in id/fast_channel_live_tag when that is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
