/*
 * Binds preview_recap_vod_list_item_v2, a RelativeLayout row holding a duration TextView, a title
 * TextView and a PercentageCropImageView thumbnail. inflate creates the tree and passes it to
 * bind, which searches for the three children in order, casts the root to RelativeLayout and
 * returns a binding, or throws once a child is missing.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class PreviewRecapVodListItemV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView previewRecapVideoListItemVideoDuration;

  @NonNull
  public final TextView previewRecapVideoListItemVideoTitleV2;

  @NonNull
  public final PercentageCropImageView previewRecapVideoListThumbnail;

  private PreviewRecapVodListItemV2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView previewRecapVideoListItemVideoDuration,
      @NonNull TextView previewRecapVideoListItemVideoTitleV2,
      @NonNull PercentageCropImageView previewRecapVideoListThumbnail) {
    this.rootView = rootView;
    this.previewRecapVideoListItemVideoDuration = previewRecapVideoListItemVideoDuration;
    this.previewRecapVideoListItemVideoTitleV2 = previewRecapVideoListItemVideoTitleV2;
    this.previewRecapVideoListThumbnail = previewRecapVideoListThumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewRecapVodListItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewRecapVodListItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while parent still supplies layout params; the
    // explicit addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.preview_recap_vod_list_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewRecapVodListItemV2Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and lands on the throw, with id left
    // at the view that was not found.
    missingId: {
      id = R.id.preview_recap_video_list_item_video_duration;
      TextView previewRecapVideoListItemVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (previewRecapVideoListItemVideoDuration == null) {
        break missingId;
      }

      id = R.id.preview_recap_video_list_item_video_title_v2;
      TextView previewRecapVideoListItemVideoTitleV2 = ViewBindings.findChildViewById(rootView, id);
      if (previewRecapVideoListItemVideoTitleV2 == null) {
        break missingId;
      }

      id = R.id.preview_recap_video_list_thumbnail;
      // A view under this id whose type is not PercentageCropImageView fails the cast on
      // assignment with ClassCastException rather than yielding null.
      PercentageCropImageView previewRecapVideoListThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (previewRecapVideoListThumbnail == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new PreviewRecapVodListItemV2Binding((RelativeLayout) rootView,
          previewRecapVideoListItemVideoDuration, previewRecapVideoListItemVideoTitleV2,
          previewRecapVideoListThumbnail);
    }
    // getResourceName gives the full package:id/name form, so the message says which id was absent
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
