/*
 * Gives typed access to a thumbnail layout whose RelativeLayout root holds a duration TextView and
 * a PercentageCropImageView. Both inflate methods create the root and pass it to bind, which finds
 * the two children and builds the holder. A missing child ends in a NullPointerException that
 * names its ID, and a root of another type fails the cast.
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

public final class RedzoneHighlightsThumbnailIncludeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView redzoneHighlightVideoDuration;

  @NonNull
  public final PercentageCropImageView rzHighlightThumbnailImage;

  /**
   * Holds the same object as rootView, because bind assigns the one cast root to both fields.
   */
  @NonNull
  public final RelativeLayout rzHighlightsLayout;

  private RedzoneHighlightsThumbnailIncludeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView redzoneHighlightVideoDuration,
      @NonNull PercentageCropImageView rzHighlightThumbnailImage,
      @NonNull RelativeLayout rzHighlightsLayout) {
    this.rootView = rootView;
    this.redzoneHighlightVideoDuration = redzoneHighlightVideoDuration;
    this.rzHighlightThumbnailImage = rzHighlightThumbnailImage;
    this.rzHighlightsLayout = rzHighlightsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedzoneHighlightsThumbnailIncludeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedzoneHighlightsThumbnailIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params here and the single addView below does the attaching. A true attachToParent needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.redzone_highlights_thumbnail_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedzoneHighlightsThumbnailIncludeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // IDs are checked in order and the first absent one stops the search. If the duration TextView
    // is missing, id still holds its ID and the thumbnail image is never looked up.
    missingId: {
      id = R.id.redzone_highlight_video_duration;
      TextView redzoneHighlightVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (redzoneHighlightVideoDuration == null) {
        break missingId;
      }

      id = R.id.rz_highlight_thumbnail_image;
      PercentageCropImageView rzHighlightThumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (rzHighlightThumbnailImage == null) {
        break missingId;
      }

      RelativeLayout rzHighlightsLayout = (RelativeLayout) rootView;

      // Casts the root to RelativeLayout, so a layout with a different root type throws
      // ClassCastException here, after both children were found.
      return new RedzoneHighlightsThumbnailIncludeBinding((RelativeLayout) rootView,
          redzoneHighlightVideoDuration, rzHighlightThumbnailImage, rzHighlightsLayout);
    }
    // This line is reached only through a break, so id holds the resource ID of the child that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
