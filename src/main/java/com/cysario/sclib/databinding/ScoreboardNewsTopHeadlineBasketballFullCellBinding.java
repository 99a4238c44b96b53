/*
 * Gives final typed references to one layout's LinearLayout root and its watch button. Both
 * inflate overloads inflate the layout and call bind on the result, and bind can also be called
 * directly on an existing root. bind casts the root, stores that one object in two fields and
 * throws with the button's resource name when the button is absent below the root.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class ScoreboardNewsTopHeadlineBasketballFullCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind passes the one cast root into both fields.
   */
  @NonNull
  public final LinearLayout scoreboardNewsFootballRoot;

  @NonNull
  public final PrimeButton watchButton;

  private ScoreboardNewsTopHeadlineBasketballFullCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout scoreboardNewsFootballRoot, @NonNull PrimeButton watchButton) {
    this.rootView = rootView;
    this.scoreboardNewsFootballRoot = scoreboardNewsFootballRoot;
    this.watchButton = watchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreboardNewsTopHeadlineBasketballFullCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardNewsTopHeadlineBasketballFullCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater set layout params from it while deferring the
    // attach. If attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.scoreboard_news_top_headline_basketball_full_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardNewsTopHeadlineBasketballFullCellBinding bind(@NonNull View rootView) {
    // The cast precedes the lookup, so a root that is not a LinearLayout throws a
    // ClassCastException before the button is searched for.
    LinearLayout scoreboardNewsFootballRoot = (LinearLayout) rootView;

    int id = R.id.watch_button;
    PrimeButton watchButton = ViewBindings.findChildViewById(rootView, id);
    if (watchButton == null) {
      // Resolves the numeric ID to its resource name for a readable message, and throws instead of
      // returning a null binding.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ScoreboardNewsTopHeadlineBasketballFullCellBinding((LinearLayout) rootView,
        scoreboardNewsFootballRoot, watchButton);
  }
}
