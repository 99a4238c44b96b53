/*
 * Binds the hockey line score layout, whose root is the hockey LineScoreView and is also exposed
 * as lineScoreHockey. Both inflate overloads funnel into bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydevia.eventdetails.v2.hockey.ui.LineScoreView;
import com.cysario.sclib.R;

/**
 * A view binding for the standard hockey line score view
 * {@link LineScoreView}.
 */
public final class LineScoreHockeyItemBinding implements ViewBinding {
  @NonNull
  private final LineScoreView rootView;

  @NonNull
  public final LineScoreView lineScoreHockey;

  private LineScoreHockeyItemBinding(@NonNull LineScoreView rootView,
      @NonNull LineScoreView lineScoreHockey) {
    this.rootView = rootView;
    this.lineScoreHockey = lineScoreHockey;
  }

  @Override
  @NonNull
  public LineScoreView getRoot() {
    return rootView;
  }

  @NonNull
  public static LineScoreHockeyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineScoreHockeyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only lends layout params; addView attaches it
    // afterwards, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.line_score_hockey_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineScoreHockeyItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast, not looked up by id, so any other view type throws ClassCastException
    // here.
    LineScoreView lineScoreHockey = (LineScoreView) rootView;

    return new LineScoreHockeyItemBinding((LineScoreView) rootView, lineScoreHockey);
  }
}
