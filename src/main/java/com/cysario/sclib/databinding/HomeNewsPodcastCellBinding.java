/*
 * Binds the podcast cell layout, whose root is itself a PercentageCropImageView with no children
 * to look up. inflate loads the layout and passes the root to bind. bind casts the root and stores
 * it as both rootView and homeNewsPodcastListItemImage, so both fields hold the same view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

/**
 * A view binding class for the layout {@code home_news_podcast_cell.xml}
 */
public final class HomeNewsPodcastCellBinding implements ViewBinding {
  @NonNull
  private final PercentageCropImageView rootView;

  /**
   * {@link #homeNewsPodcastListItemImage} Corresponds to view with ID
   * {@code home_news_podcast_list_item_image}
   */
  @NonNull
  public final PercentageCropImageView homeNewsPodcastListItemImage;

  private HomeNewsPodcastCellBinding(@NonNull PercentageCropImageView rootView,
      @NonNull PercentageCropImageView homeNewsPodcastListItemImage) {
    this.rootView = rootView;
    this.homeNewsPodcastListItemImage = homeNewsPodcastListItemImage;
  }

  @Override
  @NonNull
  public PercentageCropImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNewsPodcastCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNewsPodcastCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_news_podcast_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNewsPodcastCellBinding bind(@NonNull View rootView) {
    // No ID lookup happens here, so this explicit check is the only guard against a null root. It
    // throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class throws ClassCastException here, since the layout's single
    // view must be the image.
    PercentageCropImageView homeNewsPodcastListItemImage = (PercentageCropImageView) rootView;

    return new HomeNewsPodcastCellBinding((PercentageCropImageView) rootView,
        homeNewsPodcastListItemImage);
  }
}
