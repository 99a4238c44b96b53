/*
 * Binds the video_playlist_item layout, a FrameLayout root holding a thumbnail area, a fade
 * overlay, a tag, a title and an audio indicator. It looks up the same seven child IDs as
 * VideoPlaylistCommonIncludeBinding, but it inflates as a standalone view. It also exposes its
 * root a second time as videoPlaylistItemRoot. inflate hands the new view to bind, and bind throws
 * at the first required child that is missing.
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

public final class VideoPlaylistItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView videoPlaylistItemAudioIndicator;

  public final View videoPlaylistItemFade;

  public final ImageView videoPlaylistItemHqThumbnail;

  /**
   * Same object as rootView, set from the cast inside bind.
   */
  public final FrameLayout videoPlaylistItemRoot;

  public final AppCompatTextView videoPlaylistItemTag;

  public final PercentageCropImageView videoPlaylistItemThumbnail;

  public final FrameLayout videoPlaylistItemThumbnailContainer;

  public final AppCompatTextView videoPlaylistItemTitle;

  private VideoPlaylistItemBinding(FrameLayout rootView, ImageView videoPlaylistItemAudioIndicator,
      View videoPlaylistItemFade, ImageView videoPlaylistItemHqThumbnail,
      FrameLayout videoPlaylistItemRoot, AppCompatTextView videoPlaylistItemTag,
      PercentageCropImageView videoPlaylistItemThumbnail,
      FrameLayout videoPlaylistItemThumbnailContainer,
      AppCompatTextView videoPlaylistItemTitle) {
    this.rootView = rootView;
    this.videoPlaylistItemAudioIndicator = videoPlaylistItemAudioIndicator;
    this.videoPlaylistItemFade = videoPlaylistItemFade;
    this.videoPlaylistItemHqThumbnail = videoPlaylistItemHqThumbnail;
    this.videoPlaylistItemRoot = videoPlaylistItemRoot;
    this.videoPlaylistItemTag = videoPlaylistItemTag;
    this.videoPlaylistItemThumbnail = videoPlaylistItemThumbnail;
    this.videoPlaylistItemThumbnailContainer = videoPlaylistItemThumbnailContainer;
    this.videoPlaylistItemTitle = videoPlaylistItemTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static VideoPlaylistItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VideoPlaylistItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached with parent's layout params and attached only when asked.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.video_playlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoPlaylistItemBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it naming the failed view. For example,
    // if tag and title are both absent, the message names tag, because tag is checked first.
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

      // The cast sits partway through the lookups. A root that is not a FrameLayout throws
      // ClassCastException before tag, thumbnail, container and title are checked.
      FrameLayout videoPlaylistItemRoot = (FrameLayout) rootView;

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

      // This ID comes from the library's own R class, while its neighbours come from another R
      // class. The lookup matches the integer value alone.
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

      // rootView is cast a second time for the typed root field. It has already passed the cast
      // above, so this cast cannot fail.
      return new VideoPlaylistItemBinding((FrameLayout) rootView, videoPlaylistItemAudioIndicator,
          videoPlaylistItemFade, videoPlaylistItemHqThumbnail, videoPlaylistItemRoot,
          videoPlaylistItemTag, videoPlaylistItemThumbnail, videoPlaylistItemThumbnailContainer,
          videoPlaylistItemTitle);
    }
    // getResourceName gives the readable name of the missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
