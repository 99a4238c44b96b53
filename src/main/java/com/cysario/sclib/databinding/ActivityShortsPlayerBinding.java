/*
 * Binds the shorts player layout: a toolbar, a ViewPager2, a callout text and a loading spinner,
 * plus the root itself exposed as rootContainer. Every inflation path ends in bind, which casts
 * the root and then finds the four children by id, throwing with the first missing id's name. The
 * root is not looked up by id, so its absence can never be what the exception reports.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cydevia.widget.VideoSpinner;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class ActivityShortsPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, obtained by a cast in bind rather than by an id search.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final MaterialToolbar shortsToolbar;

  @NonNull
  public final ViewPager2 shortsViewpager;

  @NonNull
  public final TextView swipeUpCallout;

  /**
   * It is found by id like the others. If the videos_loading view is not a VideoSpinner, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final VideoSpinner videosLoading;

  private ActivityShortsPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull MaterialToolbar shortsToolbar,
      @NonNull ViewPager2 shortsViewpager, @NonNull TextView swipeUpCallout,
      @NonNull VideoSpinner videosLoading) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.shortsToolbar = shortsToolbar;
    this.shortsViewpager = shortsViewpager;
    this.swipeUpCallout = swipeUpCallout;
    this.videosLoading = videosLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortsPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortsPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes layout params; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shorts_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortsPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any child lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before an id is checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // Lookups go in field order, so if both the toolbar and the spinner are missing, the message
      // names shorts_toolbar.
      id = R.id.shorts_toolbar;
      MaterialToolbar shortsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (shortsToolbar == null) {
        break missingId;
      }

      id = R.id.shorts_viewpager;
      ViewPager2 shortsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (shortsViewpager == null) {
        break missingId;
      }

      id = R.id.swipe_up_callout;
      TextView swipeUpCallout = ViewBindings.findChildViewById(rootView, id);
      if (swipeUpCallout == null) {
        break missingId;
      }

      id = R.id.videos_loading;
      VideoSpinner videosLoading = ViewBindings.findChildViewById(rootView, id);
      if (videosLoading == null) {
        break missingId;
      }

      return new ActivityShortsPlayerBinding((ConstraintLayout) rootView, rootContainer,
          shortsToolbar, shortsViewpager, swipeUpCallout, videosLoading);
    }
    // getResourceName turns the recorded id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
