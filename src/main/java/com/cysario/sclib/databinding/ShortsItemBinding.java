/*
 * Binds one shorts_item layout: a ConstraintLayout holding a SportsVideoView, a VideoSpinner, a
 * title text view, an image view and a MaterialCardView. inflate produces the tree and passes its
 * root to bind, which resolves all five children by ID and fails with the first ID not found.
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

import com.cydevia.uvpvideowrapper.SportsVideoView;
import com.cydevia.widget.VideoSpinner;
import com.google.android.material.card.MaterialCardView;
import com.cysario.sclib.R;

public final class ShortsItemBinding implements ViewBinding {
  /**
   * Returned by getRoot with its ConstraintLayout type. bind casts to that type, so a different
   * root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SportsVideoView autoplayVideoView;

  @NonNull
  public final VideoSpinner autoplayingProgress;

  @NonNull
  public final TextView shortTitle;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final MaterialCardView thumbnailCard;

  private ShortsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SportsVideoView autoplayVideoView, @NonNull VideoSpinner autoplayingProgress,
      @NonNull TextView shortTitle, @NonNull ImageView thumbnail,
      @NonNull MaterialCardView thumbnailCard) {
    this.rootView = rootView;
    this.autoplayVideoView = autoplayVideoView;
    this.autoplayingProgress = autoplayingProgress;
    this.shortTitle = shortTitle;
    this.thumbnail = thumbnail;
    this.thumbnailCard = thumbnailCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the item is inflated detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root, not the parent.
    // Attaching is done just below when requested.
    View root = inflater.inflate(R.layout.shorts_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.autoplay_video_view;
      // The result is cast to the declared local type on assignment, so a view with this ID but an
      // incompatible type fails with ClassCastException rather than null.
      SportsVideoView autoplayVideoView = ViewBindings.findChildViewById(rootView, id);
      if (autoplayVideoView == null) {
        break missingId;
      }

      id = R.id.autoplaying_progress;
      VideoSpinner autoplayingProgress = ViewBindings.findChildViewById(rootView, id);
      if (autoplayingProgress == null) {
        break missingId;
      }

      id = R.id.short_title;
      TextView shortTitle = ViewBindings.findChildViewById(rootView, id);
      if (shortTitle == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_card;
      MaterialCardView thumbnailCard = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailCard == null) {
        break missingId;
      }

      // Reached only once all five lookups have returned non-null views.
      return new ShortsItemBinding((ConstraintLayout) rootView, autoplayVideoView,
          autoplayingProgress, shortTitle, thumbnail, thumbnailCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
