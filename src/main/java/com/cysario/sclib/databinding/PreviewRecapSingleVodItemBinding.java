/*
 * Binds preview_recap_single_vod_item, exposing a duration TextView, a title TextView and a
 * PercentageCropImageView thumbnail found under the root. inflate builds the tree and calls bind,
 * which fetches the three children in a fixed order and either returns a binding holding them or
 * throws naming the first id it could not find. The root is kept as a plain View, so no cast on
 * the root can fail.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class PreviewRecapSingleVodItemBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, so getRoot() makes no promise about what kind of
   * view the root is.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView previewRecapSingleVideoItemVideoDuration;

  @NonNull
  public final TextView previewRecapSingleVideoItemVideoTitle;

  @NonNull
  public final PercentageCropImageView previewRecapSingleVideoThumbnail;

  private PreviewRecapSingleVodItemBinding(@NonNull View rootView,
      @NonNull TextView previewRecapSingleVideoItemVideoDuration,
      @NonNull TextView previewRecapSingleVideoItemVideoTitle,
      @NonNull PercentageCropImageView previewRecapSingleVideoThumbnail) {
    this.rootView = rootView;
    this.previewRecapSingleVideoItemVideoDuration = previewRecapSingleVideoItemVideoDuration;
    this.previewRecapSingleVideoItemVideoTitle = previewRecapSingleVideoItemVideoTitle;
    this.previewRecapSingleVideoThumbnail = previewRecapSingleVideoThumbnail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewRecapSingleVodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewRecapSingleVodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding afterwards keeps one path into bind whether or not
    // the view ends up attached; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.preview_recap_single_vod_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewRecapSingleVodItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so when a lookup returns null and the break runs, id
    // still names that view; a missing title, for example, stops before the thumbnail is looked up
    // and the message names preview_recap_single_video_item_video_title.
    missingId: {
      id = R.id.preview_recap_single_video_item_video_duration;
      TextView previewRecapSingleVideoItemVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (previewRecapSingleVideoItemVideoDuration == null) {
        break missingId;
      }

      id = R.id.preview_recap_single_video_item_video_title;
      TextView previewRecapSingleVideoItemVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewRecapSingleVideoItemVideoTitle == null) {
        break missingId;
      }

      id = R.id.preview_recap_single_video_thumbnail;
      PercentageCropImageView previewRecapSingleVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (previewRecapSingleVideoThumbnail == null) {
        break missingId;
      }

      return new PreviewRecapSingleVodItemBinding(rootView, previewRecapSingleVideoItemVideoDuration, previewRecapSingleVideoItemVideoTitle, previewRecapSingleVideoThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
