/*
 * Binds the picks_sportsline_early_edge layout: a ConstraintLayout root with a duration text, two
 * PercentageCropImageView instances and a play image. Both inflate forms create the view tree and
 * hand the root to bind. bind checks the four children in field order and constructs the binding
 * only when none is missing.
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

public final class PicksSportslineEarlyEdgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView duration;

  /**
   * earlyEdgeGradient and image share a type, so only the argument order keeps them apart.
   * Swapping them in bind's constructor call would compile and silently bind each field to the
   * other view.
   */
  @NonNull
  public final PercentageCropImageView earlyEdgeGradient;

  @NonNull
  public final PercentageCropImageView image;

  @NonNull
  public final ImageView playVideoImage;

  private PicksSportslineEarlyEdgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView duration, @NonNull PercentageCropImageView earlyEdgeGradient,
      @NonNull PercentageCropImageView image, @NonNull ImageView playVideoImage) {
    this.rootView = rootView;
    this.duration = duration;
    this.earlyEdgeGradient = earlyEdgeGradient;
    this.image = image;
    this.playVideoImage = playVideoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksSportslineEarlyEdgeBinding inflate(@NonNull LayoutInflater inflater) {
    // This returns a detached tree; nothing is added to any parent, and the root gets no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksSportslineEarlyEdgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.picks_sportsline_early_edge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksSportslineEarlyEdgeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.duration;
      // ViewBindings.findChildViewById searches only beneath rootView, so a root that itself
      // carried the id duration would not satisfy this lookup. A child of the wrong type fails the
      // cast on assignment.
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.early_edge_gradient;
      PercentageCropImageView earlyEdgeGradient = ViewBindings.findChildViewById(rootView, id);
      if (earlyEdgeGradient == null) {
        break missingId;
      }

      id = R.id.image;
      PercentageCropImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.play_video_image;
      ImageView playVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (playVideoImage == null) {
        break missingId;
      }

      return new PicksSportslineEarlyEdgeBinding((ConstraintLayout) rootView, duration,
          earlyEdgeGradient, image, playVideoImage);
    }
    // Resources.getResourceName turns the int id back into its package:type/name form. For a
    // missing play_video_image, the message would end with id/play_video_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
