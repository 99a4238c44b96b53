/*
 * Binds one tombstone row. inflate builds R.layout.video_player_vod_tombstone_row and hands the
 * root to bind. bind casts the root to RelativeLayout and then looks up its two ShimmerView
 * children by id. It constructs the binding only after both are found; otherwise it throws, naming
 * the first missing id. The root is exposed both through getRoot and as videoPlayerVodTombstone.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.ShimmerView;
import com.cysario.sclib.R;

public final class VideoPlayerVodTombstoneRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout videoPlayerVodTombstone;

  @NonNull
  public final ShimmerView videoPlaylistTombstoneItemThumbnail;

  @NonNull
  public final ShimmerView videoPlaylistTombstoneItemTitle;

  private VideoPlayerVodTombstoneRowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout videoPlayerVodTombstone,
      @NonNull ShimmerView videoPlaylistTombstoneItemThumbnail,
      @NonNull ShimmerView videoPlaylistTombstoneItemTitle) {
    this.rootView = rootView;
    this.videoPlayerVodTombstone = videoPlayerVodTombstone;
    this.videoPlaylistTombstoneItemThumbnail = videoPlaylistTombstoneItemThumbnail;
    this.videoPlaylistTombstoneItemTitle = videoPlaylistTombstoneItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerVodTombstoneRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerVodTombstoneRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the returned view is the row's own root. A true
    // attachToParent then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.video_player_vod_tombstone_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerVodTombstoneRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The thumbnail is checked before the title, so when both are missing the exception names the
    // thumbnail id.
    missingId: {
      RelativeLayout videoPlayerVodTombstone = (RelativeLayout) rootView;

      id = R.id.video_playlist_tombstone_item_thumbnail;
      ShimmerView videoPlaylistTombstoneItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoPlaylistTombstoneItemThumbnail == null) {
        break missingId;
      }

      id = R.id.video_playlist_tombstone_item_title;
      ShimmerView videoPlaylistTombstoneItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoPlaylistTombstoneItemTitle == null) {
        break missingId;
      }

      return new VideoPlayerVodTombstoneRowBinding((RelativeLayout) rootView,
          videoPlayerVodTombstone, videoPlaylistTombstoneItemThumbnail,
          videoPlaylistTombstoneItemTitle);
    }
    // id still holds the id of the lookup that broke out of the block, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
