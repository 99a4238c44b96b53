/*
 * Binds the children of the video_playlist_common_include layout after they have been added
 * directly into a container that the caller supplies. Unlike the sibling bindings, inflate
 * requires a parent, inflates the layout into it and then binds the parent itself. getRoot
 * therefore returns that parent, not a view defined by this layout. bind also accepts any view
 * whose subtree holds the seven required IDs, and it throws at the first one missing.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class VideoPlaylistCommonIncludeBinding implements ViewBinding {
  /**
   * Typed as plain View, because it is whatever container was passed in, not a view this layout
   * defines.
   */
  private final View rootView;

  public final ImageView videoPlaylistItemAudioIndicator;

  public final View videoPlaylistItemFade;

  public final ImageView videoPlaylistItemHqThumbnail;

  public final AppCompatTextView videoPlaylistItemTag;

  public final PercentageCropImageView videoPlaylistItemThumbnail;

  public final FrameLayout videoPlaylistItemThumbnailContainer;

  public final AppCompatTextView videoPlaylistItemTitle;

  private VideoPlaylistCommonIncludeBinding(View rootView, ImageView videoPlaylistItemAudioIndicator,
      View videoPlaylistItemFade, ImageView videoPlaylistItemHqThumbnail,
      AppCompatTextView videoPlaylistItemTag, PercentageCropImageView videoPlaylistItemThumbnail,
      FrameLayout videoPlaylistItemThumbnailContainer,
      AppCompatTextView videoPlaylistItemTitle) {
    this.rootView = rootView;
    this.videoPlaylistItemAudioIndicator = videoPlaylistItemAudioIndicator;
    this.videoPlaylistItemFade = videoPlaylistItemFade;
    this.videoPlaylistItemHqThumbnail = videoPlaylistItemHqThumbnail;
    this.videoPlaylistItemTag = videoPlaylistItemTag;
    this.videoPlaylistItemThumbnail = videoPlaylistItemThumbnail;
    this.videoPlaylistItemThumbnailContainer = videoPlaylistItemThumbnailContainer;
    this.videoPlaylistItemTitle = videoPlaylistItemTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * No parent-free overload exists here, because the inflated views must be added to an existing
   * container.
   */
  public static VideoPlaylistCommonIncludeBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the new views to parent, because parent is non-null. Its
    // return value is ignored and parent is bound instead, so every lookup searches the whole
    // parent subtree.
    inflater.inflate(R.layout.video_playlist_common_include, parent);
    return bind(parent);
  }

  public static VideoPlaylistCommonIncludeBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order audio indicator, fade, hq thumbnail, tag, thumbnail, thumbnail
    // container, title. id keeps the last one tried, so a break reports the first view that is
    // missing.
    missingId: {
      id = com.handmark.sportcaster.R.id.video_playlist_item_audio_indicator;
      ImageView videoPlaylistItemAudioIndicator = rootView.findViewById(id);
      if (videoPlaylistItemAudioIndicator == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.video_playlist_item_fade;
      View videoPlaylistItemFade = rootView.findViewById(id);
      if (videoPlaylistItemFade == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.video_playlist_item_hq_thumbnail;
      ImageView videoPlaylistItemHqThumbnail = rootView.findViewById(id);
      if (videoPlaylistItemHqThumbnail == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.video_playlist_item_tag;
      AppCompatTextView videoPlaylistItemTag = rootView.findViewById(id);
      if (videoPlaylistItemTag == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.video_playlist_item_thumbnail;
      PercentageCropImageView videoPlaylistItemThumbnail = rootView.findViewById(id);
      if (videoPlaylistItemThumbnail == null) {
        break missingId;
      }

      // Only this ID comes from the library's own R class, while the rest come from another R
      // class. findViewById matches on the integer value alone.
      id = R.id.video_playlist_item_thumbnail_container;
      FrameLayout videoPlaylistItemThumbnailContainer = rootView.findViewById(id);
      if (videoPlaylistItemThumbnailContainer == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.video_playlist_item_title;
      AppCompatTextView videoPlaylistItemTitle = rootView.findViewById(id);
      if (videoPlaylistItemTitle == null) {
        break missingId;
      }

      // rootView is stored uncast, so bind never throws ClassCastException here, whatever the
      // root's type.
      return new VideoPlaylistCommonIncludeBinding(rootView, videoPlaylistItemAudioIndicator, videoPlaylistItemFade, videoPlaylistItemHqThumbnail, videoPlaylistItemTag, videoPlaylistItemThumbnail, videoPlaylistItemThumbnailContainer, videoPlaylistItemTitle);
    }
    // The missing ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
