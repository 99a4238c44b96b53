/*
 * Binds a layout whose root is itself a LineScoreView, exposing it both through getRoot and as
 * lineScoreBasketball. bind only casts the view; there is no child lookup.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydevia.eventdetails.v2.basketball.ui.LineScoreView;
import com.cysario.sclib.R;

public final class LineScoreBasketballItemBinding implements ViewBinding {
  @NonNull
  private final LineScoreView rootView;

  /**
   * The same object as rootView, assigned from the single cast in bind.
   */
  @NonNull
  public final LineScoreView lineScoreBasketball;

  private LineScoreBasketballItemBinding(@NonNull LineScoreView rootView,
      @NonNull LineScoreView lineScoreBasketball) {
    this.rootView = rootView;
    this.lineScoreBasketball = lineScoreBasketball;
  }

  @Override
  @NonNull
  public LineScoreView getRoot() {
    return rootView;
  }

  @NonNull
  public static LineScoreBasketballItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineScoreBasketballItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view to it.
    View root = inflater.inflate(R.layout.line_score_basketball_item, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineScoreBasketballItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when rootView is not a LineScoreView.
    LineScoreView lineScoreBasketball = (LineScoreView) rootView;

    return new LineScoreBasketballItemBinding((LineScoreView) rootView, lineScoreBasketball);
  }
}
