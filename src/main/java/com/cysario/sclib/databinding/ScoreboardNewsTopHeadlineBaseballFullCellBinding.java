/*
 * Connects one layout's LinearLayout root and its watch button to final typed fields. The inflate
 * overloads inflate the layout and forward the root to bind, which can also bind a root from
 * elsewhere. bind casts the root, stores it in two fields and, if the button cannot be found under
 * the root, throws an exception carrying the button's resource name.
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

public final class ScoreboardNewsTopHeadlineBaseballFullCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView; a single cast in bind supplies both.
   */
  @NonNull
  public final LinearLayout scoreboardNewsFootballRoot;

  @NonNull
  public final PrimeButton watchButton;

  private ScoreboardNewsTopHeadlineBaseballFullCellBinding(@NonNull LinearLayout rootView,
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
  public static ScoreboardNewsTopHeadlineBaseballFullCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardNewsTopHeadlineBaseballFullCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while attaching is left to the step below. attachToParent
    // true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.scoreboard_news_top_headline_baseball_full_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardNewsTopHeadlineBaseballFullCellBinding bind(@NonNull View rootView) {
    // The cast runs before the button lookup, so a root of any other type throws a
    // ClassCastException before the search.
    LinearLayout scoreboardNewsFootballRoot = (LinearLayout) rootView;

    int id = R.id.watch_button;
    PrimeButton watchButton = ViewBindings.findChildViewById(rootView, id);
    if (watchButton == null) {
      // Converts the numeric ID to its resource name so the message identifies the missing button;
      // throwing keeps the result non-null.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ScoreboardNewsTopHeadlineBaseballFullCellBinding((LinearLayout) rootView,
        scoreboardNewsFootballRoot, watchButton);
  }
}
