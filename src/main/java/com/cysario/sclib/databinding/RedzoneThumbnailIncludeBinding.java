/*
 * Binds the redzone_thumbnail_include layout, a RelativeLayout holding a duration label and two
 * PercentageCropImageView images. inflate creates the layout and passes its root to bind, which
 * finds the three children by id and also exposes the root as rzHighlightsLayout.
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

public final class RedzoneThumbnailIncludeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView redzoneVideoDuration;

  /**
   * Same object as rootView; bind takes it from the root by cast, not by lookup.
   */
  @NonNull
  public final RelativeLayout rzHighlightsLayout;

  @NonNull
  public final PercentageCropImageView rzThumbnailImage;

  @NonNull
  public final PercentageCropImageView rzThumbnailImageGradient;

  private RedzoneThumbnailIncludeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView redzoneVideoDuration, @NonNull RelativeLayout rzHighlightsLayout,
      @NonNull PercentageCropImageView rzThumbnailImage,
      @NonNull PercentageCropImageView rzThumbnailImageGradient) {
    this.rootView = rootView;
    this.redzoneVideoDuration = redzoneVideoDuration;
    this.rzHighlightsLayout = rzHighlightsLayout;
    this.rzThumbnailImage = rzThumbnailImage;
    this.rzThumbnailImageGradient = rzThumbnailImageGradient;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedzoneThumbnailIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedzoneThumbnailIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root for bind; attaching is done
    // by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.redzone_thumbnail_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedzoneThumbnailIncludeBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the view just sought, so the throw below names the first missing
    // one in the order duration, image, gradient.
    missingId: {
      id = R.id.redzone_video_duration;
      TextView redzoneVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (redzoneVideoDuration == null) {
        break missingId;
      }

      // The cast comes after the duration lookup, so a root of the wrong type without a
      // redzone_video_duration child reports that missing view, while one with that child throws
      // ClassCastException here.
      RelativeLayout rzHighlightsLayout = (RelativeLayout) rootView;

      id = R.id.rz_thumbnail_image;
      PercentageCropImageView rzThumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (rzThumbnailImage == null) {
        break missingId;
      }

      id = R.id.rz_thumbnail_image_gradient;
      PercentageCropImageView rzThumbnailImageGradient = ViewBindings.findChildViewById(rootView, id);
      if (rzThumbnailImageGradient == null) {
        break missingId;
      }

      return new RedzoneThumbnailIncludeBinding((RelativeLayout) rootView, redzoneVideoDuration,
          rzHighlightsLayout, rzThumbnailImage, rzThumbnailImageGradient);
    }
    // getResourceName gives a package:id/name string, e.g. one ending in
    // id/rz_thumbnail_image_gradient when only the gradient is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
