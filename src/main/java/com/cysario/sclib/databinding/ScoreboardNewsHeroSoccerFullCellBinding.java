/*
 * Wraps one layout's LinearLayout root and its watch button in final typed fields. Each inflate
 * overload inflates the layout and passes the root to bind, which callers can also use on a view
 * they already hold. bind casts the root, keeps that object in two fields and throws with the
 * button's resource name if the lookup finds nothing.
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

public final class ScoreboardNewsHeroSoccerFullCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind uses one cast root for both arguments.
   */
  @NonNull
  public final LinearLayout scoreboardNewsFootballRoot;

  @NonNull
  public final PrimeButton watchButton;

  private ScoreboardNewsHeroSoccerFullCellBinding(@NonNull LinearLayout rootView,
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
  public static ScoreboardNewsHeroSoccerFullCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardNewsHeroSoccerFullCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-based layout params without attaching it. A
    // null parent with attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.scoreboard_news_hero_soccer_full_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardNewsHeroSoccerFullCellBinding bind(@NonNull View rootView) {
    // Because the cast happens first, a non-LinearLayout root fails with a ClassCastException
    // before any lookup.
    LinearLayout scoreboardNewsFootballRoot = (LinearLayout) rootView;

    int id = R.id.watch_button;
    PrimeButton watchButton = ViewBindings.findChildViewById(rootView, id);
    if (watchButton == null) {
      // Uses getResourceName so the exception shows the readable ID of the missing button instead
      // of its number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ScoreboardNewsHeroSoccerFullCellBinding((LinearLayout) rootView,
        scoreboardNewsFootballRoot, watchButton);
  }
}
