/*
 * Holds typed references to one layout's LinearLayout root and its watch button. Both inflate
 * overloads inflate the layout and hand the root to bind, which also accepts an existing root.
 * bind casts the root, stores the same object in two fields and throws with the button's resource
 * name when the button is missing from the root's descendants.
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

public final class ScoreboardNewsHeroHockeyFullCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because both fields receive the single cast root in bind.
   */
  @NonNull
  public final LinearLayout scoreboardNewsFootballRoot;

  @NonNull
  public final PrimeButton watchButton;

  private ScoreboardNewsHeroHockeyFullCellBinding(@NonNull LinearLayout rootView,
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
  public static ScoreboardNewsHeroHockeyFullCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardNewsHeroHockeyFullCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this step. Passing attachToParent true with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.scoreboard_news_hero_hockey_full_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardNewsHeroHockeyFullCellBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root that is not a LinearLayout throws a
    // ClassCastException before the button is checked.
    LinearLayout scoreboardNewsFootballRoot = (LinearLayout) rootView;

    int id = R.id.watch_button;
    PrimeButton watchButton = ViewBindings.findChildViewById(rootView, id);
    if (watchButton == null) {
      // The numeric ID is resolved to its resource name for the message, and the throw guarantees
      // the NonNull result.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ScoreboardNewsHeroHockeyFullCellBinding((LinearLayout) rootView,
        scoreboardNewsFootballRoot, watchButton);
  }
}
