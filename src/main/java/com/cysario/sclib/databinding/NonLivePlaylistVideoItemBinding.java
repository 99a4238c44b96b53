/*
 * Gives typed access to the six views of the non_live_playlist_video_item layout, rooted at a
 * ConstraintLayout: a favourite icon, an up-next label, duration and title texts, and two
 * PercentageCropImageView thumbnails. Every instance comes from bind, called directly or from
 * either inflate overload. bind looks each id up under the root in field order and throws on the
 * first miss, so no field of a returned binding is null. getRoot returns the view bind was given.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class NonLivePlaylistVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView nonLivePlaylistItemFav;

  @NonNull
  public final TextView nonLivePlaylistItemUpNextLabel;

  @NonNull
  public final TextView nonLivePlaylistItemVideoDuration;

  @NonNull
  public final PercentageCropImageView nonLivePlaylistItemVideoThumbnail;

  @NonNull
  public final PercentageCropImageView nonLivePlaylistItemVideoThumbnailGradient;

  @NonNull
  public final TextView nonLivePlaylistItemVideoTitle;

  /**
   * Only bind calls this, and only once all six lookups have returned views, so the arguments are
   * never null.
   */
  private NonLivePlaylistVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView nonLivePlaylistItemFav,
      @NonNull TextView nonLivePlaylistItemUpNextLabel,
      @NonNull TextView nonLivePlaylistItemVideoDuration,
      @NonNull PercentageCropImageView nonLivePlaylistItemVideoThumbnail,
      @NonNull PercentageCropImageView nonLivePlaylistItemVideoThumbnailGradient,
      @NonNull TextView nonLivePlaylistItemVideoTitle) {
    this.rootView = rootView;
    this.nonLivePlaylistItemFav = nonLivePlaylistItemFav;
    this.nonLivePlaylistItemUpNextLabel = nonLivePlaylistItemUpNextLabel;
    this.nonLivePlaylistItemVideoDuration = nonLivePlaylistItemVideoDuration;
    this.nonLivePlaylistItemVideoThumbnail = nonLivePlaylistItemVideoThumbnail;
    this.nonLivePlaylistItemVideoThumbnailGradient = nonLivePlaylistItemVideoThumbnailGradient;
    this.nonLivePlaylistItemVideoTitle = nonLivePlaylistItemVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NonLivePlaylistVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NonLivePlaylistVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, not parent, so bind searches the right
    // tree; attaching by hand afterwards means parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.non_live_playlist_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NonLivePlaylistVideoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.non_live_playlist_item_fav;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, so
      // an id set on the root view would count as missing.
      ImageView nonLivePlaylistItemFav = ViewBindings.findChildViewById(rootView, id);
      if (nonLivePlaylistItemFav == null) {
        break missingId;
      }

      id = R.id.non_live_playlist_item_up_next_label;
      TextView nonLivePlaylistItemUpNextLabel = ViewBindings.findChildViewById(rootView, id);
      if (nonLivePlaylistItemUpNextLabel == null) {
        break missingId;
      }

      id = R.id.non_live_playlist_item_video_duration;
      TextView nonLivePlaylistItemVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (nonLivePlaylistItemVideoDuration == null) {
        break missingId;
      }

      // Both thumbnails share the PercentageCropImageView type, so only their ids tell them apart;
      // each field gets whichever view carries its own id.
      id = R.id.non_live_playlist_item_video_thumbnail;
      PercentageCropImageView nonLivePlaylistItemVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (nonLivePlaylistItemVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.non_live_playlist_item_video_thumbnail_gradient;
      PercentageCropImageView nonLivePlaylistItemVideoThumbnailGradient = ViewBindings.findChildViewById(rootView, id);
      if (nonLivePlaylistItemVideoThumbnailGradient == null) {
        break missingId;
      }

      id = R.id.non_live_playlist_item_video_title;
      TextView nonLivePlaylistItemVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (nonLivePlaylistItemVideoTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException after all six lookups pass.
      return new NonLivePlaylistVideoItemBinding((ConstraintLayout) rootView,
          nonLivePlaylistItemFav, nonLivePlaylistItemUpNextLabel, nonLivePlaylistItemVideoDuration,
          nonLivePlaylistItemVideoThumbnail, nonLivePlaylistItemVideoThumbnailGradient,
          nonLivePlaylistItemVideoTitle);
    }
    // If the favourite icon and up-next label are found but non_live_playlist_item_video_duration
    // is not, id was last set to that id, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
