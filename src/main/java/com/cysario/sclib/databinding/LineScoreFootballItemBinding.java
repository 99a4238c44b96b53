/*
 * Binds the football line score layout, whose root view is itself the LineScoreView, so the root
 * and the one exposed view are a single object. Both inflate paths end in bind, and getRoot
 * returns the view typed as LineScoreView.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydevia.eventdetails.v2.football.ui.LineScoreView;
import com.cysario.sclib.R;

/**
 * A view binding for the standard football line score view
 * {@link LineScoreView}.
 */
public final class LineScoreFootballItemBinding implements ViewBinding {
  @NonNull
  private final LineScoreView rootView;

  @NonNull
  public final LineScoreView lineScoreFootball;

  private LineScoreFootballItemBinding(@NonNull LineScoreView rootView,
      @NonNull LineScoreView lineScoreFootball) {
    this.rootView = rootView;
    this.lineScoreFootball = lineScoreFootball;
  }

  @Override
  @NonNull
  public LineScoreView getRoot() {
    return rootView;
  }

  @NonNull
  public static LineScoreFootballItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineScoreFootballItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means parent, when given, only supplies layout params; the addView
    // below does the attaching, and with attachToParent true a null parent throws there.
    View root = inflater.inflate(R.layout.line_score_football_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineScoreFootballItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a LineScoreView.
    LineScoreView lineScoreFootball = (LineScoreView) rootView;

    return new LineScoreFootballItemBinding((LineScoreView) rootView, lineScoreFootball);
  }
}
