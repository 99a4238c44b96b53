/*
 * Binds the line_score_baseball_item layout, whose root is itself a LineScoreView, and looks up no
 * children by id. The root is exposed twice, through getRoot() and through lineScoreBaseball, and
 * both refer to the same object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydevia.eventdetails.v2.baseball.ui.LineScoreView;
import com.cysario.sclib.R;

public final class LineScoreBaseballItemBinding implements ViewBinding {
  @NonNull
  private final LineScoreView rootView;

  /**
   * Same object as rootView, set from a cast of the root rather than found by id.
   */
  @NonNull
  public final LineScoreView lineScoreBaseball;

  private LineScoreBaseballItemBinding(@NonNull LineScoreView rootView,
      @NonNull LineScoreView lineScoreBaseball) {
    this.rootView = rootView;
    this.lineScoreBaseball = lineScoreBaseball;
  }

  @Override
  @NonNull
  public LineScoreView getRoot() {
    return rootView;
  }

  @NonNull
  public static LineScoreBaseballItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineScoreBaseballItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies layout params and the view is attached
    // separately. With attachToParent true, a null parent throws in addView.
    View root = inflater.inflate(R.layout.line_score_baseball_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineScoreBaseballItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A cast rather than a lookup, so no missing-id message exists here. A root of another class
    // throws ClassCastException, which is the only failure besides a null root.
    LineScoreView lineScoreBaseball = (LineScoreView) rootView;

    return new LineScoreBaseballItemBinding((LineScoreView) rootView, lineScoreBaseball);
  }
}
