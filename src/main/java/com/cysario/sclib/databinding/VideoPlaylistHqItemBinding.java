/*
 * Binds one HQ playlist row. inflate builds R.layout.video_playlist_hq_item and passes its root to
 * bind. bind looks up four TextViews and one ImageView by id beneath the LinearLayout root. The
 * binding is constructed only after all five are found; the first one missing ends bind with a
 * NullPointerException naming its id. The root is exposed both via getRoot and as
 * videoPlaylistItemRoot.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class VideoPlaylistHqItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hqPlaylistActiveItemDuration;

  @NonNull
  public final ImageView hqPlaylistItemAudioIndicator;

  @NonNull
  public final TextView hqPlaylistItemDuration;

  @NonNull
  public final TextView hqPlaylistItemPreviouslyOnHq;

  @NonNull
  public final TextView hqPlaylistItemTitle;

  /**
   * Same object as rootView. bind sets it by casting the root, so no id lookup can fail for it.
   */
  @NonNull
  public final LinearLayout videoPlaylistItemRoot;

  /**
   * Stores the references only; bind has already ensured that none of them is null.
   */
  private VideoPlaylistHqItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hqPlaylistActiveItemDuration,
      @NonNull ImageView hqPlaylistItemAudioIndicator, @NonNull TextView hqPlaylistItemDuration,
      @NonNull TextView hqPlaylistItemPreviouslyOnHq, @NonNull TextView hqPlaylistItemTitle,
      @NonNull LinearLayout videoPlaylistItemRoot) {
    this.rootView = rootView;
    this.hqPlaylistActiveItemDuration = hqPlaylistActiveItemDuration;
    this.hqPlaylistItemAudioIndicator = hqPlaylistItemAudioIndicator;
    this.hqPlaylistItemDuration = hqPlaylistItemDuration;
    this.hqPlaylistItemPreviouslyOnHq = hqPlaylistItemPreviouslyOnHq;
    this.hqPlaylistItemTitle = hqPlaylistItemTitle;
    this.videoPlaylistItemRoot = videoPlaylistItemRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlaylistHqItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlaylistHqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag keeps root as the item's own LinearLayout, which bind casts. Passing
    // parent still lets the inflater derive layout params for the root.
    View root = inflater.inflate(R.layout.video_playlist_hq_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlaylistHqItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is hq_playlist_active_item_duration, hq_playlist_item_audio_indicator,
    // hq_playlist_item_duration, hq_playlist_item_previously_on_hq, hq_playlist_item_title. For
    // example, if the title and the audio indicator are both missing, the message names the audio
    // indicator, which is checked second.
    missingId: {
      id = R.id.hq_playlist_active_item_duration;
      TextView hqPlaylistActiveItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (hqPlaylistActiveItemDuration == null) {
        break missingId;
      }

      id = R.id.hq_playlist_item_audio_indicator;
      ImageView hqPlaylistItemAudioIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hqPlaylistItemAudioIndicator == null) {
        break missingId;
      }

      id = R.id.hq_playlist_item_duration;
      TextView hqPlaylistItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (hqPlaylistItemDuration == null) {
        break missingId;
      }

      id = R.id.hq_playlist_item_previously_on_hq;
      TextView hqPlaylistItemPreviouslyOnHq = ViewBindings.findChildViewById(rootView, id);
      if (hqPlaylistItemPreviouslyOnHq == null) {
        break missingId;
      }

      id = R.id.hq_playlist_item_title;
      TextView hqPlaylistItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (hqPlaylistItemTitle == null) {
        break missingId;
      }

      // Cast after all lookups: a root that is not a LinearLayout fails here with
      // ClassCastException rather than with the missing-view exception.
      LinearLayout videoPlaylistItemRoot = (LinearLayout) rootView;

      return new VideoPlaylistHqItemBinding((LinearLayout) rootView, hqPlaylistActiveItemDuration,
          hqPlaylistItemAudioIndicator, hqPlaylistItemDuration, hqPlaylistItemPreviouslyOnHq,
          hqPlaylistItemTitle, videoPlaylistItemRoot);
    }
    // Reached only through a break, with id holding the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
