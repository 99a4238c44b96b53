/*
 * Binds the football_boxscore_passing_empty_item layout, which needs one FrameLayout with id
 * boxscore_emptypassing_stat_fpts under a LinearLayout root. inflate always ends in bind, and bind
 * either returns a full binding or throws.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.football_boxscore_passing_empty_item, whose root must be a LinearLayout.
 */
public final class FootballBoxscorePassingEmptyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed FrameLayout, not TextView; the lookup result is cast to FrameLayout, so that id must
   * name a FrameLayout or a subclass in the layout.
   */
  @NonNull
  public final FrameLayout boxscoreEmptypassingStatFpts;

  private FootballBoxscorePassingEmptyItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout boxscoreEmptypassingStatFpts) {
    this.rootView = rootView;
    this.boxscoreEmptypassingStatFpts = boxscoreEmptypassingStatFpts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballBoxscorePassingEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballBoxscorePassingEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so bind always gets the inflated root
    // itself.
    View root = inflater.inflate(R.layout.football_boxscore_passing_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscorePassingEmptyItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.boxscore_emptypassing_stat_fpts;
      // With a single required view, a failed lookup here is the only way bind reaches the
      // NullPointerException below.
      FrameLayout boxscoreEmptypassingStatFpts = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreEmptypassingStatFpts == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FootballBoxscorePassingEmptyItemBinding((LinearLayout) rootView,
          boxscoreEmptypassingStatFpts);
    }
    // Example: with the FrameLayout removed from the layout, id is
    // R.id.boxscore_emptypassing_stat_fpts and the message ends with its name in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
