/*
 * Binds the preview_recap_video_list_item layout, a RelativeLayout row made of a play button
 * image, a cropped preview image, a duration text with its indicator image, and a title text.
 * Inflation goes through bind, which casts the root and then resolves the five child views by id.
 * If any child is missing, bind throws NullPointerException naming that id. The newsVideoListItem
 * field is not a child: it refers to the root itself, so it and getRoot return the same object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class PreviewRecapVideoListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout newsVideoListItem;

  @NonNull
  public final ImageView previewRecapPlayButton;

  @NonNull
  public final TextView previewRecapVideoListItemVideoDuration;

  @NonNull
  public final ImageView previewRecapVideoListItemVideoDurationInd;

  @NonNull
  public final TextView previewRecapVideoListItemVideoTitle;

  /**
   * Typed as the crop image view class, so the layout must declare that exact class (or a
   * subclass) at this id.
   */
  @NonNull
  public final PercentageCropImageView previewRecapVideoListVideoImage;

  private PreviewRecapVideoListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout newsVideoListItem, @NonNull ImageView previewRecapPlayButton,
      @NonNull TextView previewRecapVideoListItemVideoDuration,
      @NonNull ImageView previewRecapVideoListItemVideoDurationInd,
      @NonNull TextView previewRecapVideoListItemVideoTitle,
      @NonNull PercentageCropImageView previewRecapVideoListVideoImage) {
    this.rootView = rootView;
    this.newsVideoListItem = newsVideoListItem;
    this.previewRecapPlayButton = previewRecapPlayButton;
    this.previewRecapVideoListItemVideoDuration = previewRecapVideoListItemVideoDuration;
    this.previewRecapVideoListItemVideoDurationInd = previewRecapVideoListItemVideoDurationInd;
    this.previewRecapVideoListItemVideoTitle = previewRecapVideoListItemVideoTitle;
    this.previewRecapVideoListVideoImage = previewRecapVideoListVideoImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewRecapVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached row without parent layout params; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewRecapVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the returned view as the row root, which bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.preview_recap_video_list_item, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true with a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewRecapVideoListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails immediately
      // with ClassCastException, ahead of any missing-view check.
      RelativeLayout newsVideoListItem = (RelativeLayout) rootView;

      id = R.id.preview_recap_play_button;
      ImageView previewRecapPlayButton = rootView.findViewById(id);
      if (previewRecapPlayButton == null) {
        break missingId;
      }

      // This id is taken from a different R class than the other lookups; the view must carry that
      // exact id value for the lookup to succeed.
      id = com.handmark.sportcaster.R.id.preview_recap_video_list_item_video_duration;
      TextView previewRecapVideoListItemVideoDuration = rootView.findViewById(id);
      if (previewRecapVideoListItemVideoDuration == null) {
        break missingId;
      }

      id = R.id.preview_recap_video_list_item_video_duration_ind;
      ImageView previewRecapVideoListItemVideoDurationInd = rootView.findViewById(id);
      if (previewRecapVideoListItemVideoDurationInd == null) {
        break missingId;
      }

      id = R.id.preview_recap_video_list_item_video_title;
      TextView previewRecapVideoListItemVideoTitle = rootView.findViewById(id);
      if (previewRecapVideoListItemVideoTitle == null) {
        break missingId;
      }

      id = R.id.preview_recap_video_list_video_image;
      // The declared type drives findViewById's inferred cast, so a plain ImageView at this id
      // throws ClassCastException.
      PercentageCropImageView previewRecapVideoListVideoImage = rootView.findViewById(id);
      if (previewRecapVideoListVideoImage == null) {
        break missingId;
      }

      // The root is passed twice, once as the private rootView and once as newsVideoListItem, so
      // both fields refer to the same view.
      return new PreviewRecapVideoListItemBinding((RelativeLayout) rootView, newsVideoListItem,
          previewRecapPlayButton, previewRecapVideoListItemVideoDuration,
          previewRecapVideoListItemVideoDurationInd, previewRecapVideoListItemVideoTitle,
          previewRecapVideoListVideoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
