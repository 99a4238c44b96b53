/*
 * Gives typed access to the LinearLayout root of one layout and to its watch button. Both inflate
 * overloads inflate the layout and then call bind, which can also be called on an existing root.
 * bind casts the root, stores it in two fields and requires the button to be present, throwing
 * with the button's resource name if it is not.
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

public final class ScoreboardNewsHeroBaseballFullCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind stores the single cast root in both fields.
   */
  @NonNull
  public final LinearLayout scoreboardNewsFootballRoot;

  @NonNull
  public final PrimeButton watchButton;

  private ScoreboardNewsHeroBaseballFullCellBinding(@NonNull LinearLayout rootView,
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
  public static ScoreboardNewsHeroBaseballFullCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardNewsHeroBaseballFullCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, or addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.scoreboard_news_hero_baseball_full_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardNewsHeroBaseballFullCellBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a LinearLayout fails with a
    // ClassCastException before the button is ever searched.
    LinearLayout scoreboardNewsFootballRoot = (LinearLayout) rootView;

    int id = R.id.watch_button;
    PrimeButton watchButton = ViewBindings.findChildViewById(rootView, id);
    if (watchButton == null) {
      // Resolves the numeric ID to its resource name for the message. Throwing here keeps the
      // NonNull return true for every caller.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ScoreboardNewsHeroBaseballFullCellBinding((LinearLayout) rootView,
        scoreboardNewsFootballRoot, watchButton);
  }
}
