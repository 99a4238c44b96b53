/*
 * Gives typed access to the podcast_cell layout's category text, image and title views. Both
 * inflate overloads finish in bind, which finds the three children by id in order and throws on
 * the first one not found, so a returned binding never holds a null view.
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

import com.cysario.sclib.R;

public final class PodcastCellBinding implements ViewBinding {
  /**
   * Set by casting the view passed to bind, so podcast_cell must have a ConstraintLayout at its
   * top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView podcastCategory;

  @NonNull
  public final ImageView podcastImage;

  @NonNull
  public final TextView podcastTitle;

  private PodcastCellBinding(@NonNull ConstraintLayout rootView, @NonNull TextView podcastCategory,
      @NonNull ImageView podcastImage, @NonNull TextView podcastTitle) {
    this.rootView = rootView;
    this.podcastCategory = podcastCategory;
    this.podcastImage = podcastImage;
    this.podcastTitle = podcastTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, because attaching here would make
    // inflate return the parent instead of the new root. The parent still supplies the root's
    // LayoutParams, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.podcast_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastCellBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so breaking out of this block leaves id set to the view that
    // was not found. For example, an absent podcast_image stops the search before podcast_title is
    // tried.
    missingId: {
      id = R.id.podcast_category;
      TextView podcastCategory = ViewBindings.findChildViewById(rootView, id);
      if (podcastCategory == null) {
        break missingId;
      }

      id = R.id.podcast_image;
      ImageView podcastImage = ViewBindings.findChildViewById(rootView, id);
      if (podcastImage == null) {
        break missingId;
      }

      id = R.id.podcast_title;
      TextView podcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (podcastTitle == null) {
        break missingId;
      }

      return new PodcastCellBinding((ConstraintLayout) rootView, podcastCategory, podcastImage,
          podcastTitle);
    }
    // getResourceName turns the numeric id into its package:id/name string, which the message
    // below appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
