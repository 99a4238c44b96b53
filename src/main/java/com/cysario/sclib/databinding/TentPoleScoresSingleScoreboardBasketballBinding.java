/*
 * Inflates the tent_pole_scores_single_scoreboard_basketball layout, or wraps an existing view
 * built from it, and exposes its FrameLayout root twice: through getRoot() and through the public
 * tentPoleSingleScoreboardBaseballRoot field. Both inflate overloads finish in bind, which only
 * null-checks and casts the root, because no child is looked up by id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class TentPoleScoresSingleScoreboardBasketballBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout that getRoot() returns, as set in bind.
   */
  @NonNull
  public final FrameLayout tentPoleSingleScoreboardBaseballRoot;

  private TentPoleScoresSingleScoreboardBasketballBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout tentPoleSingleScoreboardBaseballRoot) {
    this.rootView = rootView;
    this.tentPoleSingleScoreboardBaseballRoot = tentPoleSingleScoreboardBaseballRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TentPoleScoresSingleScoreboardBasketballBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TentPoleScoresSingleScoreboardBasketballBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params; attaching is done below by addView, and
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.tent_pole_scores_single_scoreboard_basketball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TentPoleScoresSingleScoreboardBasketballBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both constructor arguments are this one cast root; a root that is not a FrameLayout throws
    // ClassCastException.
    FrameLayout tentPoleSingleScoreboardBaseballRoot = (FrameLayout) rootView;

    return new TentPoleScoresSingleScoreboardBasketballBinding((FrameLayout) rootView,
        tentPoleSingleScoreboardBaseballRoot);
  }
}
